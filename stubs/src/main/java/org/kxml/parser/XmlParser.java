// Petit remplaçant de XmlParser de kXML 1 : lit un document XML événement par événement.
// La déclaration XML, le DOCTYPE et les commentaires sont sautés.
package org.kxml.parser;

import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

import org.kxml.Attribute;

public class XmlParser {

    private static final String[] ENTITES = {"lt", "gt", "amp", "quot", "apos"};

    private Reader reader;
    /** Caractère lu d'avance, -2 si aucun */
    private int car = -2;
    /** Balise fermante d'une balise vide, rendue au read suivant */
    private ParseEvent enAttente;

    public XmlParser(Reader reader) {
        this.reader = reader;
    }

    /** Événement suivant ; à la fin du document, toujours un événement de type 8 */
    public ParseEvent read() throws IOException {
        if (enAttente != null) {
            ParseEvent e = enAttente;
            enAttente = null;
            return e;
        }
        if (courant() == -1)
            return new ParseEvent(8, null, null);
        if (courant() != '<') {
            StringBuffer texte = new StringBuffer();
            while (courant() != -1 && courant() != '<')
                texte.append(caractere());
            return new ParseEvent(128, null, texte.toString());
        }
        lit();
        // A CDATA section is dropped up to its first '>' here, unlike kXML, which returns its
        // text.
        if (courant() == '?' || courant() == '!') {
            // saute jusqu'au '>' final
            while (lit() != '>') {
            }
            return read();
        }
        if (courant() == '/') {
            lit();
            String nom = nom();
            espaces();
            lit();
            return new ParseEvent(16, nom, null);
        }
        String nom = nom();
        Vector attributs = new Vector();
        espaces();
        while (courant() != '/' && courant() != '>') {
            String attribut = nom();
            espaces();
            lit();
            espaces();
            int guillemet = lit();
            StringBuffer valeur = new StringBuffer();
            while (courant() != guillemet)
                valeur.append(caractere());
            lit();
            attributs.addElement(new Attribute(attribut, valeur.toString()));
            espaces();
        }
        if (lit() == '/') {
            lit();
            enAttente = new ParseEvent(16, nom, null);
        }
        return new StartTag(nom, attributs);
    }

    private int courant() throws IOException {
        if (car == -2)
            car = reader.read();
        return car;
    }

    /** Consomme un caractère ; la fin du document ici est une erreur */
    private int lit() throws IOException {
        int c = courant();
        if (c == -1)
            throw new IOException("fin du document inattendue");
        car = -2;
        return c;
    }

    /** Un caractère de texte, entité décodée */
    private char caractere() throws IOException {
        char c = (char) lit();
        if (c != '&')
            return c;
        StringBuffer e = new StringBuffer();
        while ((c = (char) lit()) != ';')
            e.append(c);
        String s = e.toString();
        for (int i = 0; i < ENTITES.length; i++)
            if (ENTITES[i].equals(s))
                return "<>&\"'".charAt(i);
        // A character reference such as &#65; fails here, where kXML decodes it.
        throw new IOException("entité inconnue : " + s);
    }

    private String nom() throws IOException {
        espaces();
        StringBuffer nom = new StringBuffer();
        while (" \t\r\n/>=".indexOf(courant()) < 0)
            nom.append((char) lit());
        return nom.toString();
    }

    private void espaces() throws IOException {
        while (" \t\r\n".indexOf(courant()) >= 0)
            lit();
    }
}
