// Remplace l'interface WMLAElement d'Enhydra : un lien (a) d'un document WML.
package org.enhydra.wireless.wml.dom;

public interface WMLAElement extends org.apache.wml.WMLAElement {
}
