// Petit remplaçant du transport HTTP de kSOAP 1 : poste la requête dans une enveloppe
// SOAP 1.1 et rend la première valeur de l'élément de réponse.
package org.ksoap.transport;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import org.kxml.PrefixMap;
import org.kxml.kdom.Document;
import org.kxml.kdom.Element;
import org.kxml.parser.XmlParser;
import org.ksoap.ClassMap;
import org.ksoap.SoapObject;

public class HttpTransport {

    private String url;
    private String soapAction;
    private ClassMap classMap = new ClassMap();

    public HttpTransport(String url, String soapAction) {
        this.url = url;
        this.soapAction = soapAction;
    }

    public void setClassMap(ClassMap classMap) {
        this.classMap = classMap;
    }

    public Object call(SoapObject request) throws IOException {
        StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope");
        for (PrefixMap p = classMap.prefixMap; p != null; p = p.parent)
            xml.append(" xmlns:" + p.prefix + "=\"" + p.namespace + "\"");
        xml.append("><SOAP-ENV:Body>");
        request.ecris(xml, classMap.prefixMap);
        xml.append("</SOAP-ENV:Body></SOAP-ENV:Envelope>");

        HttpConnection conn = (HttpConnection) Connector.open(url);
        try {
            conn.setRequestMethod(HttpConnection.POST);
            conn.setRequestProperty("SOAPAction", soapAction);
            conn.setRequestProperty("Content-Type", "text/xml");
            OutputStream os = conn.openOutputStream();
            os.write(xml.toString().getBytes("UTF-8"));
            os.close();
            Document doc = new Document();
            doc.parse(new XmlParser(new InputStreamReader(conn.openInputStream(), "UTF-8")));
            // Envelope, Body, puis l'élément de réponse
            Element reponse = enfant(enfant(doc.getRootElement(), "Body"), null);
            // The result is the first child of the first element inside the response element,
            // returned as a text String or an Element, whereas kSOAP deserializes the result
            // through the ClassMap.
            return enfant(reponse, null).getChild(0);
        } finally {
            conn.close();
        }
    }

    /** Premier élément enfant de ce nom local (ou le premier tout court si nom est null) */
    private static Element enfant(Element e, String nom) {
        for (int i = 0; i < e.getChildCount(); i++) {
            if (e.getType(i) == 60) {
                Element f = (Element) e.getChild(i);
                String n = f.getName();
                if (nom == null || n.substring(n.indexOf(':') + 1).equals(nom))
                    return f;
            }
        }
        return null;
    }
}
