// Remplace LazyDocument de LazyDOM : un document modèle, ou une page copiée d'un modèle. Les
// nœuds du modèle portent un numéro que leurs copies gardent : getNodeById(n) donne le nœud
// numéro n. Ici la page est copiée en entier, pas à la demande.
package org.enhydra.xml.lazydom;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.enhydra.xml.io.OutputOptions;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.UserDataHandler;

public interface LazyDocument extends Document {
    String NUMERO = "lazydom.numero";

    /** Passe le numéro d'un nœud à sa copie dans une autre page. */
    UserDataHandler COPIE = (operation, cle, numero, noeud, copie) -> {
        if (operation == UserDataHandler.NODE_IMPORTED)
            copie.setUserData(cle, numero, LazyDocument.COPIE);
    };

    static <N extends Node> N numerote(N noeud, int numero) {
        noeud.setUserData(NUMERO, numero, COPIE);
        return noeud;
    }

    default LazyElement createTemplateElement(String nom, int numero, String texte) {
        return numerote((LazyElement) createElement(nom), numero);
    }

    default Text createTemplateTextNode(String valeur, int numero, String texte) {
        return numerote(createTextNode(valeur), numero);
    }

    default LazyAttr createTemplateAttribute(String nom, int numero) {
        return numerote(new LazyAttr(this, nom), numero);
    }

    /**
     * Attributes are not searched, so a numbered LazyAttr gives null here, while LazyDOM returns
     * any template node by its number.
     */
    default Node getNodeById(int numero) {
        return cherche(this, numero);
    }

    static Node cherche(Node noeud, Integer numero) {
        if (numero.equals(noeud.getUserData(NUMERO)))
            return noeud;
        for (Node n = noeud.getFirstChild(); n != null; n = n.getNextSibling()) {
            Node trouve = cherche(n, numero);
            if (trouve != null)
                return trouve;
        }
        return null;
    }

    /** Options du texte préformaté du modèle : la page est écrite depuis son DOM, elles ne servent pas. */
    default void setPreFormatOutputOptions(OutputOptions options) {
    }

    /** Le document XML, fait d'éléments LazyElementNS et LazyElementNoNS. */
    class XML extends CoreDocumentImpl implements LazyDocument {
        public Element createElement(String nom) {
            return new LazyElementNoNS(this, nom);
        }

        public Element createElementNS(String ns, String nom) {
            return new LazyElementNS(this, ns, nom);
        }

        public Node cloneNode(boolean deep) {
            XML copie = new XML();
            cloneNode(copie, deep);
            return copie;
        }
    }
}
