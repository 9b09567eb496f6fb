// Petit remplaçant de ClassMap de kSOAP 1 : les réglages de SoapProperties
// (prefixMap des schémas de 2001), auxquels l'appelant ajoute ses préfixes.
package org.ksoap;

public class ClassMap extends SoapProperties {
}
