// Remplace l'interface WMLDocument d'Enhydra : un document WML.
package org.enhydra.wireless.wml.dom;

public interface WMLDocument extends org.apache.wml.WMLDocument {
}
