/*
 * Base for presentation objects. create builds an XMLC document through the comms factory under a
 * name chosen from the request's Accept header, and subclasses supply run. Failures in either step
 * are printed and produce null.
 */
package kb.presentation;

import com.lutris.appserver.server.httpPresentation.HttpPresentation;
import com.lutris.appserver.server.httpPresentation.HttpPresentationComms;

import org.enhydra.xml.xmlc.XMLObject;

abstract public class BasePO
  implements HttpPresentation{

  public XMLObject create( HttpPresentationComms comms, String poName ) {
    XMLObject xo = null;

    try{
	xo = comms.xmlcFactory.create(getPageName( comms, poName ));
    } catch( Exception ex ) {
      System.out.println( "Trouble creating page" +
			  ex );
    }
    return xo;
  }
	
/**
 * For example, poName kb.presentation.Details with an Accept header containing text/xml gives
 * kb.presentation.DetailsXML. text/xml is tested before WML, and any other header gets the HTML
 * suffix, while a missing header returns null.
 */
public String getPageName(HttpPresentationComms comms, String poName) {
	String accept=null;
	// browser accept type
		
	try	{
		accept = comms.request.getHeader("Accept");
		
		// look for wireless-capable markup
		if (accept == null)
			return null;
		else if (accept.indexOf("text/xml") != -1)
			return poName + "XML";
		else if (accept.indexOf("text/vnd.wap.wml") != -1)
			return poName+"WML";
		else
			return poName+"HTML";// default filename
	} catch (Exception e) {
    		System.out.println( "Trouble getting proper name:" + e );
		return null;
	}
 }

  abstract public void run( HttpPresentationComms comms )
    throws Exception;		
}
