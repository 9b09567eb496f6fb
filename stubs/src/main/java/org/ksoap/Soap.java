// Petit remplaçant de la classe Soap de kSOAP 1 : préfixes de l'enveloppe SOAP 1.1
// et des schémas XML de 2001 (prefixMap) ou de 1999 (prefixMap1999).
package org.ksoap;

import org.kxml.PrefixMap;

public class Soap {

    public static final PrefixMap prefixMap = prefixes("http://www.w3.org/2001/XMLSchema");
    public static final PrefixMap prefixMap1999 = prefixes("http://www.w3.org/1999/XMLSchema");

    static PrefixMap prefixes(String xsd) {
        return new PrefixMap(new PrefixMap(new PrefixMap(null, "SOAP-ENV",
                "http://schemas.xmlsoap.org/soap/envelope/"), "xsd", xsd), "xsi", xsd + "-instance");
    }
}
