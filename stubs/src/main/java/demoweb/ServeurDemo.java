// Bouchon : remplace les serveurs web de démonstration du livre (pages ASP et fichiers de
// www.sample.example, servlets de demo.example et de 127.0.0.1:8080, service SOAP de
// convert.example). Écoute sur 127.0.0.1:80 et 127.0.0.1:8080 et répond d'après la requête reçue.
package demoweb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serveur HTTP minimal : une requête par connexion, la réponse, puis la fermeture.
 * Les chemins sont comparés sans tenir compte de la casse, comme sur le serveur d'origine.
 * Les textes partent en ISO-8859-1 : les MIDlets lisent un caractère par octet.
 */
public class ServeurDemo implements Runnable {

    /** Francs pour un euro */
    private static final double TAUX = 6.55957;
    private static final String SOAP_NS = "urn:soapserver/soap:convertModule";
    private static boolean demarre;
    /** Actions tenues par ServletXML : ticker -> {valeur, société} */
    private static final Map<String, String[]> actions = new LinkedHashMap<String, String[]>();

    private final Socket s;
    private int code = 200;
    private String type = "text/plain";

    private ServeurDemo(Socket s) {
        this.s = s;
    }

    public static void main(String[] args) throws Exception {
        demarre();
        System.out.println("Serveur de démonstration sur 127.0.0.1:80 et 127.0.0.1:8080");
        Thread.currentThread().join();
    }

    /** Démarre l'écoute en tâche de fond, une seule fois par JVM */
    public static synchronized void demarre() throws IOException {
        if (!demarre) {
            ecoute(80);
            ecoute(8080);
            demarre = true;
        }
    }

    private static void ecoute(int port) throws IOException {
        final ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress("127.0.0.1", port));
        Thread t = new Thread() {
            public void run() {
                while (true) {
                    try {
                        new Thread(new ServeurDemo(ss.accept())).start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    public void run() {
        try {
            InputStream in = s.getInputStream();
            // A request line without a path, or a header line without a colon, throws. The
            // connection then closes with no reply, where an HTTP server answers 400.
            String[] req = ligne(in).split(" ");
            Map<String, String> entetes = new HashMap<String, String>();
            for (String l = ligne(in); l.length() > 0; l = ligne(in)) {
                int i = l.indexOf(':');
                entetes.put(l.substring(0, i).trim().toLowerCase(), l.substring(i + 1).trim());
            }
            String lg = entetes.get("content-length");
            // Only Content-Length sets the body length. A chunked body is left unread and the text
            // is empty, whereas an HTTP/1.1 server decodes it.
            byte[] corps = new byte[lg == null ? 0 : Integer.parseInt(lg)];
            new DataInputStream(in).readFully(corps);
            String uri = req[1];
            int q = uri.indexOf('?');
            String chemin = (q < 0 ? uri : uri.substring(0, q)).toLowerCase();
            String texte = new String(corps, "UTF-8");
            String rep;
            if (chemin.equals("/livre/httpget.asp") || chemin.equals("/livre/httppost.asp")
                    || chemin.equals("/servlets/httppost")) {
                // nom vient de l'URL ou du formulaire envoyé, comme Request("nom") en ASP
                String nom = parametre("nom", (q < 0 ? "" : uri.substring(q + 1)) + "&" + texte);
                rep = "Bonjour " + (nom == null ? "" : nom + " ") + "!";
            } else if (chemin.equals("/getname")) {
                rep = "Message reçu : " + texte + "\nLangue : " + entetes.get("content-language")
                        + "\nLogiciel : " + entetes.get("user-agent");
            } else if (chemin.equals("/servlets/servletxml")) {
                rep = servletXML(entetes);
            } else if (chemin.equals("/livre/demosoap1.asp")) {
                rep = soap(corps);
            } else {
                rep = fichier(chemin);
            }
            byte[] b = rep.getBytes("ISO-8859-1");
            OutputStream out = s.getOutputStream();
            // Une requête HTTP/0.9 ne reçoit que le corps
            if (req.length > 2 && !req[2].equals("HTTP/0.9")) {
                // Every code other than 200 gets the phrase Erreur, where an HTTP server sends Not
                // Found or Internal Server Error.
                out.write(("HTTP/1.0 " + code + (code == 200 ? " OK" : " Erreur")
                        + "\r\nServer: ServeurDemo\r\nContent-Type: " + type
                        + "; charset=ISO-8859-1\r\nContent-Length: " + b.length
                        + "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
            }
            if (!req[0].equals("HEAD")) {
                out.write(b);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                s.close();
            } catch (IOException e) {}
        }
    }

    /** Ligne de la requête, sans sa fin (\n ou \r\n) */
    private static String ligne(InputStream in) throws IOException {
        StringBuffer sb = new StringBuffer();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    /** Valeur d'un paramètre de formulaire (nom=valeur&...), ou null */
    private static String parametre(String nom, String donnees) throws IOException {
        for (String p : donnees.split("&")) {
            if (p.startsWith(nom + "=")) {
                return URLDecoder.decode(p.substring(nom.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    /** ServletXML : les en-têtes ticker, valeur, societe ajoutent une action ; sans eux, la liste en XML */
    private String servletXML(Map<String, String> entetes) {
        String ticker = entetes.get("ticker");
        synchronized (actions) {
            if (ticker != null) {
                String[] a = {entetes.get("valeur"), entetes.get("societe")};
                actions.put(ticker, a);
                return "Action " + ticker + " (" + a[1] + ") : " + a[0];
            }
            type = "text/xml";
            StringBuffer x = new StringBuffer("<cours>");
            for (Map.Entry<String, String[]> a : actions.entrySet()) {
                x.append("<action ticker=\"" + xml(a.getKey()) + "\" valeur=\"" + xml(a.getValue()[0])
                        + "\">" + xml(a.getValue()[1]) + "</action>");
            }
            return x.append("</cours>").toString();
        }
    }

    /** demosoap1.asp : convertModule/doConvert, francs en euros si francs n'est pas 0, sinon euros en francs */
    private String soap(byte[] corps) {
        type = "text/xml";
        String env = "http://schemas.xmlsoap.org/soap/envelope/";
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Node n = f.newDocumentBuilder().parse(new ByteArrayInputStream(corps))
                    .getElementsByTagNameNS(env, "Body").item(0).getFirstChild();
            while (!(n instanceof Element)) {
                n = n.getNextSibling();
            }
            if (!SOAP_NS.equals(n.getNamespaceURI()) || !"convertModule".equals(n.getLocalName())) {
                throw new IllegalArgumentException("méthode inconnue : " + n.getNodeName());
            }
            double francs = Double.parseDouble(valeur((Element) n, "francs"));
            double euros = Double.parseDouble(valeur((Element) n, "euros"));
            double montant = francs != 0 ? francs / TAUX : euros * TAUX;
            return enveloppe("<m:convertModuleResponse xmlns:m=\"" + SOAP_NS
                    + "\"><return xsi:type=\"xsd:double\">" + montant + "</return></m:convertModuleResponse>");
        } catch (Exception e) {
            code = 500;
            return enveloppe("<SOAP-ENV:Fault><faultcode>SOAP-ENV:Client</faultcode><faultstring>"
                    + xml(e.toString()) + "</faultstring></SOAP-ENV:Fault>");
        }
    }

    private static String valeur(Element e, String nom) {
        return e.getElementsByTagNameNS("*", nom).item(0).getTextContent().trim();
    }

    private static String enveloppe(String contenu) {
        return "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><SOAP-ENV:Body>" + contenu
                + "</SOAP-ENV:Body></SOAP-ENV:Envelope>";
    }

    private static String xml(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** Fichier livré avec le serveur (ressources demoweb/) */
    private String fichier(String chemin) throws IOException {
        InputStream in = ServeurDemo.class.getResourceAsStream(chemin.substring(1));
        // un chemin sans extension est un dossier : pas de liste
        if (in == null || chemin.indexOf('.') < 0) {
            code = 404;
            return "Page introuvable : " + chemin;
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1;) {
            b.write(c);
        }
        in.close();
        type = chemin.endsWith(".html") ? "text/html" : "text/plain";
        return b.toString("UTF-8");
    }
}
