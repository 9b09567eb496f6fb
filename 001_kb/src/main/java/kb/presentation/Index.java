/*
 * Request handler whose run passes the comms object and the name kb.presentation.Index to the
 * inherited create method, then writes the returned DOM as the response.
 */
package kb.presentation;

import com.lutris.appserver.server.Enhydra;
import com.lutris.appserver.server.httpPresentation.HttpPresentationComms;
import com.lutris.appserver.server.httpPresentation.HttpPresentationException;
import com.lutris.logging.LogChannel;

public class Index extends BasePO {
	
  protected LogChannel log = Enhydra.getLogChannel();
  
  
  public Index() {
  }

  public void run(HttpPresentationComms comms)
  throws HttpPresentationException {
  	comms.response.writeDOM(this.create(comms, "kb.presentation.Index"));
  }
}
