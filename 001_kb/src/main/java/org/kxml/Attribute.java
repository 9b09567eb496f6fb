/*
 * Holds one XML attribute as a namespace, a name and a value; toString renders it as name="value",
 * or as {namespace}name="value" when the namespace is non-empty.
 */
package org.kxml;

public class Attribute {

    String  namespace = "";
    String 	name;
    String 	value;

    public Attribute (String name, String value) {
        this.name = name;
        this.value = value;
    }

    public Attribute (String namespace, String name, String value) {
        // A null namespace becomes "", so toString's equals call always has a string to compare.
        this.namespace = namespace == null ? "" : namespace;
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String toString() {
        return (namespace.equals("") ? name :
                "{"+namespace+"}"+name) + "=\"" + value + "\"";
    }
}
