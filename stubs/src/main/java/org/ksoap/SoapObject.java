// Petit remplaçant de SoapObject de kSOAP 1 : objet nommé d'un espace de noms et ses
// propriétés, dans l'ordre d'ajout ; une valeur peut être un autre SoapObject.
package org.ksoap;

import java.util.Vector;

import org.kxml.PrefixMap;

public class SoapObject {

    private String namespace;
    private String name;
    private Vector noms = new Vector();
    private Vector valeurs = new Vector();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public void addProperty(String name, Object value) {
        noms.addElement(name);
        valeurs.addElement(value);
    }

    /** Écrit l'objet en XML, sous le préfixe de son espace de noms s'il en a un */
    public void ecris(StringBuffer xml, PrefixMap prefixes) {
        PrefixMap p = prefixes;
        while (p != null && !p.namespace.equals(namespace))
            p = p.parent;
        String balise = p == null ? name : p.prefix + ":" + name;
        xml.append("<" + balise + (p == null ? " xmlns=\"" + namespace + "\">" : ">"));
        proprietes(xml);
        xml.append("</" + balise + ">");
    }

    private void proprietes(StringBuffer xml) {
        for (int i = 0; i < noms.size(); i++) {
            Object v = valeurs.elementAt(i);
            xml.append("<" + noms.elementAt(i) + ">");
            if (v instanceof SoapObject)
                ((SoapObject) v).proprietes(xml);
            else {
                String s = String.valueOf(v);
                for (int j = 0; j < s.length(); j++) {
                    char c = s.charAt(j);
                    xml.append(c == '<' ? "&lt;" : c == '&' ? "&amp;" : String.valueOf(c));
                }
            }
            xml.append("</" + noms.elementAt(i) + ">");
        }
    }
}
