/*
 * Maps parsed kXML documents onto the app's data classes. Both methods scan only the root's direct
 * children and skip any node that is not an element. deserializeInfo takes the leading text of the
 * Type, Titre and Contenu elements. deserializeInfoLinks turns each InfoLink element into an
 * InfoLink, using its text as the anchor and, as the id, the part of its href after the first '='.
 */
package demo;

import org.kxml.kdom.Document;
import org.kxml.kdom.Element;

import demo.data.Info;
import demo.data.InfoLink;

import java.util.Vector;

class XMLServices {

    private static XMLServices instance;

    protected XMLServices() {}

    public static XMLServices getInstance() {

        if (instance==null)
            return new XMLServices();

        return instance;
    }

    /**
     * A field whose element is absent stays null in the returned Info. If an element name repeats,
     * the later one wins, and each element's first child is cast to String, so its content must
     * begin with text.
     */
    public Info deserializeInfo(Document document)
    {
        Element root;
        Element element = null;
        String name = null;
        String type = null;
        String titre = null;
        String contenu = null;
        int count;

        root=document.getRootElement();
        count = root.getChildCount();

        for (int i=0;i<count;i++) {
            // 60 is the element node type
            if (root.getType(i)==60) {
                element=(Element) root.getChild(i);
                name=element.getName();

                if (name.equals("Type"))
                    type = (String) element.getChild(0);
                else if (name.equals("Titre"))
                    titre = (String) element.getChild(0);
                else if (name.equals("Contenu"))
                    contenu = (String) element.getChild(0);
            }
        }
        return new Info(type, titre, contenu);
    }

    /**
     * Links keep document order, and children with any other element name are ignored.
     */
    public Vector deserializeInfoLinks(Document document)
    {
        Element root;
        Element element;
        Vector infoLinks = new Vector();
        String name;
        int count;

        root=document.getRootElement();
        count = root.getChildCount();

        for (int i=0;i<count;i++) {
            // 60 is the element node type
            if (root.getType(i)==60) {

                element=null;

                element=(Element) root.getChild(i);
                name=element.getName();

                if (name.equals("InfoLink"))
                {
                    String anchor = (String) element.getChild(0);
                    // Each InfoLink element needs an href attribute; its id is cut out by parseOid
                    // below.
                    String url = element.getAttribute("href").getValue();
                    String oid = parseOid(url);
                    InfoLink infoLink = new InfoLink(anchor, oid);
                    infoLinks.addElement(infoLink);
                }
            }
        }
        return infoLinks;
    }

    private String parseOid(String value)
    {
        // Keeps everything after the first '='. For example, "Details.po?id=42" gives "42", and
        // "a=1&b=2" gives "1&b=2". With no '=', indexOf returns -1, so the whole string comes
        // back.
        int index = value.indexOf("=");
        return value.substring(index+1, value.length());
    }
}
