// Remplace l'interface WMLEmElement d'Enhydra : un texte en valeur (em) d'un document WML.
package org.enhydra.wireless.wml.dom;

public interface WMLEmElement extends org.apache.wml.WMLEmElement {
}
