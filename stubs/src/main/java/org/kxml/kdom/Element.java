// Petit remplaçant de l'Element kDOM de kXML 1 : nom, attributs et enfants
// (éléments, de type 60, et textes en String).
package org.kxml.kdom;

import java.io.IOException;
import java.util.Vector;

import org.kxml.Attribute;
import org.kxml.parser.ParseEvent;
import org.kxml.parser.StartTag;
import org.kxml.parser.XmlParser;

public class Element {

    private String name;
    private Vector attributes;
    private Vector enfants = new Vector();

    /** Lit les enfants jusqu'à la balise fermante de debut */
    Element(XmlParser parser, StartTag debut) throws IOException {
        name = debut.getName();
        attributes = debut.getAttributes();
        ParseEvent e;
        while (!(e = parser.read()).endCheck(debut)) {
            if (e.getType() == 8)
                throw new IOException("balise " + name + " non fermée");
            if (e.getType() == 64)
                enfants.addElement(new Element(parser, (StartTag) e));
            else if (e.getType() == 128)
                enfants.addElement(e.getText());
        }
    }

    public String getName() {
        return name;
    }

    public int getChildCount() {
        return enfants.size();
    }

    /** 60 pour un élément, 128 pour un texte */
    public int getType(int i) {
        return enfants.elementAt(i) instanceof Element ? 60 : 128;
    }

    public Object getChild(int i) {
        return enfants.elementAt(i);
    }

    public Attribute getAttribute(String name) {
        for (int i = 0; i < attributes.size(); i++) {
            Attribute a = (Attribute) attributes.elementAt(i);
            if (a.getName().equals(name))
                return a;
        }
        return null;
    }
}
