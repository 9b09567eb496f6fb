// Petit remplaçant de PrefixMap de kXML 1 : liste chaînée préfixe -> espace de noms.
package org.kxml;

public class PrefixMap {

    public final PrefixMap parent;
    public final String prefix;
    public final String namespace;

    public PrefixMap(PrefixMap parent, String prefix, String namespace) {
        this.parent = parent;
        this.prefix = prefix;
        this.namespace = namespace;
    }
}
