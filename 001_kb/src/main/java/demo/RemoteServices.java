/*
 * Fetches search results and item details over HTTP GET from two fixed services and turns each XML
 * reply into domain objects. Each request builds its URL, opens a read connection, asks for XML,
 * parses the whole stream into a kXML Document and hands that to XMLServices. getResults yields a
 * Vector of InfoLink and getDetails an Info. Every call opens its own connection and stream and
 * closes both in a finally block, so an IOException still propagates to the caller after cleanup.
 */
package demo;

import org.kxml.kdom.Document;
import org.kxml.parser.XmlParser;

import demo.data.Info;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class RemoteServices {

    private static final String RESULT_SERVICE = "http://services.example:9000/Result.po";
    private static final String DETAILS_SERVICE = "http://services.example:9000/Details.po";

    private static RemoteServices instance;

    protected RemoteServices() {}

    public static RemoteServices getInstance() {

        if (instance==null)
            return new RemoteServices();

        return instance;
    }

    /**
     * Returns the links that XMLServices builds from the reply; the Vector is empty, not null,
     * when the reply's root holds no InfoLink elements.
     */
    public Vector getResults(String type, String titre, String contenu) throws IOException
    {

        HttpConnection httpConnection=null;
        InputStream inputStream=null;
        Vector infoLinks = null;
        try {
            // Parameters are URL-encoded, so spaces, '&', '=' or accents stay in their values.
            StringBuffer url = new StringBuffer(RESULT_SERVICE);
            url.append("?type=");
            url.append(encode(type));
            url.append("&titre=");
            url.append(encode(titre));
            url.append("&contenu=");
            url.append(encode(contenu));

            // The third argument asks the platform to raise timeout exceptions rather than block
            // indefinitely on a stalled connection.
            httpConnection = (HttpConnection) Connector.open(url.toString() , Connector.READ, true);

            // Set the request method to GET
            httpConnection.setRequestMethod(HttpConnection.GET);

            // Set request headers
            httpConnection.setRequestProperty("Accept", "text/xml");
            httpConnection.setRequestProperty("Content-Language", "en-US");

            inputStream = httpConnection.openInputStream();

            /* parse xml */
            XmlParser parser = new XmlParser(new InputStreamReader(inputStream));

            Document doc = new Document();
            doc.parse(parser);

            infoLinks = XMLServices.getInstance().deserializeInfoLinks(doc);
        }
        finally {
            // Either may still be null if opening failed, so each close is guarded; the stream is
            // closed before the connection it came from.
            if (inputStream!=null)
                inputStream.close();

            if (httpConnection!=null)
                httpConnection.close();
        }

        return infoLinks;
    }

    /**
     * Returns one item's Info built from the reply's Type, Titre and Contenu elements. Unlike
     * getResults, the id is appended to the URL as is, without encode.
     */
    public Info getDetails(String oid) throws IOException
    {
        HttpConnection httpConnection=null;
        InputStream inputStream=null;
        Info info = null;
        try {

            StringBuffer url = new StringBuffer(DETAILS_SERVICE);
            url.append("?id=");
            url.append(oid);

            httpConnection = (HttpConnection) Connector.open(url.toString() , Connector.READ, true);

            // Set the request method to GET
            httpConnection.setRequestMethod(HttpConnection.GET);

            // Set request headers
            httpConnection.setRequestProperty("Accept", "text/xml");
            httpConnection.setRequestProperty("Content-Language", "en-US");

            inputStream = httpConnection.openInputStream();

            /* parse xml */
            XmlParser parser = new XmlParser(new InputStreamReader(inputStream));

            Document doc = new Document();
            doc.parse(parser);

            info = XMLServices.getInstance().deserializeInfo(doc);
        }
        finally {
            if (inputStream!=null)
                inputStream.close();

            if (httpConnection!=null)
                httpConnection.close();
        }

        return info;

    }

    /**
     * URL-encodes a parameter value: its UTF-8 bytes, as %XX except letters, digits and -_.*
     */
    private static String encode(String valeur) throws IOException {
        // Works on UTF-8 bytes, not chars, so a non-ASCII letter becomes several escapes. For
        // example, "é" is the bytes C3 A9 and encodes to "%C3%A9", while a space becomes "%20".
        byte[] octets = valeur.getBytes("UTF-8");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < octets.length; i++) {
            // Masking makes the byte unsigned, so 0xC3 stays 195 instead of -61 and can safely
            // index the hex digits below.
            int b = octets[i] & 0xff;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
                    || "-_.*".indexOf(b) >= 0) {
                sb.append((char) b);
            } else {
                // The high nibble gives the first hex digit and the low nibble the second; for
                // example, '&' (38, 0x26) gives "%26".
                sb.append('%').append("0123456789ABCDEF".charAt(b >> 4)).append("0123456789ABCDEF".charAt(b & 15));
            }
        }
        return sb.toString();
    }


}
