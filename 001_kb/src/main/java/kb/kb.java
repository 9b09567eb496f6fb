package kb;

import com.lutris.appserver.server.ApplicationException;
import com.lutris.appserver.server.StandardApplication;
import com.lutris.appserver.server.httpPresentation.HttpPresentationComms;
import com.lutris.util.Config;

/**
 * Application entry point. It only delegates to StandardApplication.
 */
public class kb extends StandardApplication {

	/**
	 * Only the base startup runs with the given configuration, so any application-wide setup
	 * belongs after the super call.
	 */
	public void startup(Config conf) throws ApplicationException {
		super.startup(conf);
		// vous pouvez placer ici votre code spécifique à l'initialisation de l'application
	}

	public boolean requestPreprocessor(HttpPresentationComms comms) throws Exception  {
		// The base class decision whether to go on with the response is returned unchanged.
		boolean doResponse =  super.requestPreprocessor(comms);
		// vous pouvez placer ici votre code spécifique à la préparation du traitement d'une requête
		return doResponse;
	}

	/**
	 * Fixed label for the application.
	 */
	public String toHtml() {
		return "Application CRM";
	}
}
