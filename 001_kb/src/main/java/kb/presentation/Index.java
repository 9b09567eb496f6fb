package kb.presentation;

import com.lutris.appserver.server.Enhydra;
import com.lutris.appserver.server.httpPresentation.HttpPresentationComms;
import com.lutris.appserver.server.httpPresentation.HttpPresentationException;
import com.lutris.logging.LogChannel;

import org.enhydra.xml.xmlc.XMLObject;

public class Index extends BasePO {
	
  /**
   * Run for each request. The page is built through create in BasePO and the DOM is written
   * straight to the response.
   */
  protected LogChannel log = Enhydra.getLogChannel();
  
  
  public Index() {
  }

  public void run(HttpPresentationComms comms)
  throws HttpPresentationException {
  	XMLObject xmlc = this.create(comms,"kb.presentation.Index");
  	comms.response.writeDOM(xmlc);
  }
}
