// Remplace le serveur d'applications Enhydra. Enhydra donne aux pages le journal et la base de
// l'application ; main sert l'application décrite par un fichier .conf (001_kb/kb.conf) sur
// 127.0.0.1 : /X.po lance l'objet de présentation X après le requestPreprocessor de
// l'application, / donne la page par défaut.
package com.lutris.appserver.server;

import com.lutris.appserver.server.httpPresentation.HttpPresentation;
import com.lutris.appserver.server.httpPresentation.HttpPresentationComms;
import com.lutris.appserver.server.httpPresentation.HttpPresentationException;
import com.lutris.appserver.server.httpPresentation.HttpPresentationRequest;
import com.lutris.appserver.server.sql.DatabaseManager;
import com.lutris.logging.LogChannel;
import com.lutris.util.Config;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.apache.xml.serialize.HTMLSerializer;
import org.apache.xml.serialize.Method;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.enhydra.xml.xmlc.XMLCFactory;
import org.enhydra.xml.xmlc.XMLObject;
import org.w3c.dom.Document;
import org.w3c.dom.html.HTMLDocument;

public class Enhydra {
    /**
     * Unlike Enhydra, whose getLogChannel and getDatabaseManager answer for the application tied
     * to the calling thread, this stub keeps one log and one database for the whole JVM; base
     * stays null until StandardApplication.startup assigns it.
     */
    private static final LogChannel journal = new LogChannel();
    static DatabaseManager base;

    public static LogChannel getLogChannel() {
        return journal;
    }

    public static DatabaseManager getDatabaseManager() {
        return base;
    }

    /** Démarre l'application du fichier .conf donné, puis sert ses pages (rend la main). */
    public static void main(String[] args) throws Exception {
        Config conf = new Config();
        InputStream in = new FileInputStream(args[0]);
        try {
            conf.load(in);
        } finally {
            in.close();
        }
        StandardApplication appli =
                (StandardApplication) Class.forName(conf.getProperty("Server.ClassName")).newInstance();
        appli.startup(conf);
        String paquet = conf.getProperty("Server.PresentationPrefix");
        String accueil = conf.getProperty("Server.DefaultPage");
        int port = Integer.parseInt(conf.getProperty("Server.Port"));
        HttpServer serveur = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        serveur.createContext("/", ex -> sert(ex, appli, paquet, accueil));
        serveur.start();
        System.out.println("Application " + appli.getClass().getName() + " sur http://127.0.0.1:" + port + "/");
    }

    private static void sert(HttpExchange ex, StandardApplication appli, String paquet, String accueil)
            throws IOException {
        try {
            String page = ex.getRequestURI().getPath().substring(1);
            if (page.isEmpty())
                page = accueil;
            Map<String, String> parametres = new HashMap<String, String>();
            lit(parametres, ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                Scanner corps = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
                if (corps.hasNext())
                    lit(parametres, corps.next());
            }
            HttpPresentationRequest requete = new HttpPresentationRequest() {
                public String getHeader(String nom) {
                    return ex.getRequestHeaders().getFirst(nom);
                }

                public String getParameter(String nom) {
                    return parametres.get(nom);
                }
            };
            HttpPresentationComms comms =
                    new HttpPresentationComms(requete, xo -> ecrit(ex, xo), new XMLCFactory());
            Class<?> po;
            try {
                if (!page.endsWith(".po"))
                    throw new ClassNotFoundException(page);
                po = Class.forName(paquet + "." + page.substring(0, page.length() - 3).replace('/', '.'));
            } catch (ClassNotFoundException e) {
                envoie(ex, 404, "text/plain; charset=UTF-8", ("Page inconnue : " + page).getBytes("UTF-8"));
                return;
            }
            if (appli.requestPreprocessor(comms))
                ((HttpPresentation) po.newInstance()).run(comms);
        } catch (Exception e) {
            e.printStackTrace();
            envoie(ex, 500, "text/plain; charset=UTF-8", e.toString().getBytes("UTF-8"));
        } finally {
            ex.close();
        }
    }

    /** Ajoute les paramètres d'une chaîne a=1&b=2 (le premier venu l'emporte). */
    private static void lit(Map<String, String> parametres, String chaine) throws IOException {
        if (chaine != null)
            for (String p : chaine.split("&")) {
                int i = p.indexOf('=');
                if (i > 0)
                    parametres.putIfAbsent(URLDecoder.decode(p.substring(0, i), "UTF-8"),
                            URLDecoder.decode(p.substring(i + 1), "UTF-8"));
            }
    }

    /** Écrit le document de la page (DOCTYPE compris), avec son type MIME et son encodage. */
    private static void ecrit(HttpExchange ex, XMLObject page) throws HttpPresentationException {
        Document doc = page.getDocument();
        String type = page.getMIMEType() == null ? "text/xml" : page.getMIMEType();
        String encodage = page.getEncoding() == null ? "UTF-8" : page.getEncoding();
        try {
            ByteArrayOutputStream sortie = new ByteArrayOutputStream();
            if (doc instanceof HTMLDocument) // DOCTYPE HTML 4.01 par défaut
                new HTMLSerializer(sortie, new OutputFormat(Method.HTML, encodage, false)).serialize(doc);
            else
                new XMLSerializer(sortie, new OutputFormat(doc, encodage, false)).serialize(doc);
            envoie(ex, 200, type + "; charset=" + encodage, sortie.toByteArray());
        } catch (IOException e) {
            throw new HttpPresentationException("Écriture de la page impossible", e);
        }
    }

    private static void envoie(HttpExchange ex, int code, String type, byte[] corps) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, corps.length);
        ex.getResponseBody().write(corps);
    }
}
