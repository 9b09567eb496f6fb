// Petit remplaçant de StartTag de kXML 1 : balise ouvrante et ses attributs.
package org.kxml.parser;

import java.util.Vector;

public class StartTag extends ParseEvent {

    StartTag(String name, Vector attributes) {
        super(64, name, null);
        this.attributes = attributes;
    }
}
