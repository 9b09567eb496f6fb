// Remplace l'interface WMLPElement d'Enhydra : un paragraphe (p) d'un document WML.
package org.enhydra.wireless.wml.dom;

public interface WMLPElement extends org.apache.wml.WMLPElement {
}
