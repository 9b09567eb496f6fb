/*
 * Shared contract for the HTML and WML details pages: fetch the info, type, titre and contenu
 * elements, and set the text of the last three.
 */
package kb.presentation;

import org.enhydra.xml.xmlc.XMLObject;
import org.w3c.dom.Element;

public interface DetailsPage
extends XMLObject {

    public Element getTagInfo();

    public Element getTagType();

    public Element getTagTitre();

    public Element getTagContenu();

    public void setTextType(String s);

    public void setTextTitre(String s);

    public void setTextContenu(String s);
}
