/*
 * Lets Result fill either result page through its row-pattern anchor and a setter for the anchor's
 * text.
 */
package kb.presentation;

import org.enhydra.xml.xmlc.XMLObject;
import org.w3c.dom.Element;

public interface ResultPage extends XMLObject {

	public Element getTagInfoTemplate();

	public void setTextInfoTemplate(String str);

}
