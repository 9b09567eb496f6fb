/*
 * Renders the detail page for one info record. It reads the id request parameter, loads the record
 * through kbManager, and builds the Details page for the client's markup. It then fills in type,
 * heading and content, or, when no record comes back, replaces the info element with an error
 * message.
 */
package kb.presentation;

import com.lutris.appserver.server.Enhydra;
import com.lutris.appserver.server.httpPresentation.HttpPresentationComms;
import com.lutris.appserver.server.httpPresentation.HttpPresentationException;
import com.lutris.logging.LogChannel;

import kb.business.kbManager;
import kb.data.InfoDO;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Details
extends BasePO {
	protected LogChannel log = Enhydra.getLogChannel( );

	public void run( HttpPresentationComms comms )
	throws HttpPresentationException {
		String lsId = comms.request.getParameter("id"); //get the id of the required object
	
		kbManager lmManager = new kbManager();
	
		InfoDO dos = lmManager.getInfo(lsId);
	
		// The cast needs the page class chosen by getPageName to be a DetailsPage.
		DetailsPage page = (DetailsPage) super.create(comms,"kb.presentation.Details");

		Element elInfo = page.getTagInfo();
	
		//I don't need the info id.
		elInfo.removeAttribute("id");
		// The id attributes are removed from the type, titre and contenu elements as well as the
		// info element.
		page.getTagType().removeAttribute("id");
		page.getTagTitre().removeAttribute("id");
		page.getTagContenu().removeAttribute("id");
		
		Node parentInfo = elInfo.getParentNode();

		// A null record swaps the whole info element for an em message and writes the page at
		// once.
		if (dos == null) {
		//something went wrong
			Node msg = page.createElement("em");
			msg.appendChild(page.createTextNode("Erreur lors de la récupération des informations dans la base de données"));
			parentInfo.replaceChild(msg, elInfo);
			comms.response.writeDOM(page);
			return;
		} 

		try	{
			// The heading joins type and titre with a space, so type FAQ and titre Install give
			// FAQ Install.
			String heading = dos.getType() + " " + dos.getTitre();
			String lscontenu = dos.getContenu();
			page.setTextType(dos.getType());
			page.setTextTitre(heading);
			page.setTextContenu(lscontenu);
		} catch (Exception e) {
			// A failure while reading fields is printed and logged at level 2. The page is still
			// written with whatever text was already set.
			e.printStackTrace(System.out);
			log.write(2, "Erreur lors la récupération du DOs");
			log.write(2,e.toString()); 
		}

		comms.response.writeDOM( page ); // Write out HTML from page object
	}
}
