// Petit remplaçant de ParseEvent de kXML 1 : un événement de l'analyseur
// (64 balise ouvrante, 16 balise fermante, 128 texte, 8 fin du document).
package org.kxml.parser;

import java.util.Vector;

public class ParseEvent {

    int type;
    String name;
    String text;
    Vector attributes;

    public ParseEvent() {
    }

    ParseEvent(int type, String name, String text) {
        this.type = type;
        this.name = name;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /** Les attributs (org.kxml.Attribute) d'une balise ouvrante */
    public Vector getAttributes() {
        return attributes;
    }

    public String getText() {
        return text;
    }

    /** Vrai si cet événement ferme la balise ouvrante donnée */
    public boolean endCheck(StartTag start) {
        return type == 16 && name.equals(start.getName());
    }
}
