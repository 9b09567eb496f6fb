// Remplace l'interface WMLCardElement d'Enhydra : une carte (card) d'un document WML.
package org.enhydra.wireless.wml.dom;

public interface WMLCardElement extends org.apache.wml.WMLCardElement {
}
