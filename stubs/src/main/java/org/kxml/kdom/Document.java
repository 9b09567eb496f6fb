// Petit remplaçant du Document kDOM de kXML 1 : l'arbre d'un document lu par XmlParser.
package org.kxml.kdom;

import java.io.IOException;

import org.kxml.parser.ParseEvent;
import org.kxml.parser.StartTag;
import org.kxml.parser.XmlParser;

public class Document {

    private Element racine;

    /** Lit le document jusqu'à sa fin ; le premier élément en est la racine */
    public void parse(XmlParser parser) throws IOException {
        ParseEvent e;
        while ((e = parser.read()).getType() != 8) {
            if (e.getType() == 64 && racine == null)
                racine = new Element(parser, (StartTag) e);
        }
    }

    public Element getRootElement() {
        return racine;
    }
}
