// Petit remplaçant du Document kDOM de kXML 1 : l'arbre d'un document lu par XmlParser.
package de.tornezo.kdom;

import java.io.IOException;

import de.tornezo.parser.ParseEvent;
import de.tornezo.parser.StartTag;
import de.tornezo.parser.XmlParser;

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
