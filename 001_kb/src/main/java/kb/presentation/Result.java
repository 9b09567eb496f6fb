/*
 * Handles a search request by reading type, titre and contenu from the query, asking kbManager for
 * matching InfoDO records, and filling a result page. The page comes from create and is cast to
 * ResultPage, the interface that both ResultHTML and ResultWML implement. The page's anchor with
 * id infoTemplate serves as a row pattern: for each record it is filled in and deep-copied into
 * its parent with a br after it. The anchor itself is removed at the end. With no records it is
 * replaced by an em message. The modified DOM is then written to the response.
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

public class Result extends BasePO {

    // Channel for logging messages
    protected LogChannel log = Enhydra.getLogChannel();

    public void run(HttpPresentationComms comms)
            throws HttpPresentationException {
        // A missing parameter comes back as null and is passed on unchanged to getNames.
        String lstype = comms.request.getParameter("type");
        String lstitre = comms.request.getParameter("titre");
        String lscontenu = comms.request.getParameter("contenu");
        kbManager manager = new kbManager();
        InfoDO[] list = manager.getNames(lstype, lstitre, lscontenu);
        ResultPage result = (ResultPage) create(comms,
                "kb.presentation.Result");
        Element template = result.getTagInfoTemplate();
        Node templateParent = template.getParentNode();
        // Removing id that links this element to its XMLC template
        template.removeAttribute("id");
        // A null result and an empty array are treated alike.
        if (list == null || list.length == 0) {
            Element errMsg = result.createElement("em");
            errMsg.appendChild(result
                    .createTextNode("Aucune information trouvée."));
            templateParent.replaceChild(errMsg, template);
        } else {
            try {
                // For a record with type doc, titre guide and handle 42, the link text becomes
                // "doc guide" and the href becomes Details.po?id=42.
                for (int i = 0; i < list.length; i++) {
                    String name = list[i].getType() + " "
                            + list[i].getTitre();
                    StringBuffer infoLink = new StringBuffer();
                    infoLink.append("Details.po?id=");
                    infoLink.append(list[i].getHandle());
                    // Fill the template with this entry, then append a copy
                    result.setTextInfoTemplate(name);
                    // The same template node is overwritten on every pass; only the copies
                    // appended below keep each record's values.
                    template.getAttributeNode("href").setValue(
                            infoLink.toString());
                    // Each copy is appended after all current children of templateParent, followed
                    // by a line break.
                    templateParent.appendChild(template.cloneNode(true));
                    templateParent.appendChild(result.createElement("br"));
                }
                // The template is removed only after the loop, leaving just the filled copies.
                templateParent.removeChild(template);
            } catch (Exception e) {
                // On error the trace is printed and two lines are logged at level 2. The page is
                // still written with whatever rows were already added, and the template stays in
                // place if the loop stopped early.
                e.printStackTrace(System.out);
                log.write(2, "Error in getting DOs");
                log.write(2, e.toString());
            }
        }
        // Write out the modified DOM.
        comms.response.writeDOM(result);
    }
}
