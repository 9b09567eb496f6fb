/*
 * A MIDlet that shows a text box with three commands: Sortie, Get and Post. Get and Post each run
 * on a new thread. Get fetches XML from the servlet with an HTTP GET and feeds it to a kXML
 * parser. It then calls traverse, which walks the parse events recursively and collects one line
 * per event into the static textBoxString, shown in the static text box t. Post sends an HTTP POST
 * carrying three request properties and prints the reply to the console. Because traverse writes
 * to t, startApp must have created t before any Get completes.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.kxml.parser.ParseEvent;
import org.kxml.parser.XmlParser;

public class testkXMLSAX extends MIDlet implements CommandListener {

    private Command exitCommand;
	private Command xmlGetCommand;
	private Command xmlPostCommand;
	private Display display = Display.getDisplay(this);
	private static final String SERVLET_URL = "http://127.0.0.1:8080/servlets/ServletXML";
	/**
	 * Static so that the static traverse method can reach it; it is assigned only in startApp.
	 */
	private static TextBox t;
	/**
	 * Emptied before each Get, so the text box shows the trace of the last Get only.
	 */
	private static String textBoxString = "";
	
	public testkXMLSAX() {
		exitCommand = new Command("Sortie", Command.EXIT, 2);
		xmlGetCommand = new Command("Get", Command.SCREEN, 1);
		xmlPostCommand = new Command("Post", Command.SCREEN, 1);
	}

	public void startApp() {			
		// The capacity is 256 characters; TextBox.setString throws IllegalArgumentException for
		// longer text, and the Get thread's catch prints it.
		t = new TextBox("MIDlet XML SAX", "", 256, TextField.ANY);		
		t.addCommand(exitCommand);
		t.addCommand(xmlGetCommand);
		t.addCommand(xmlPostCommand);
		t.setCommandListener(this);		
		display.setCurrent(t);		
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public void commandAction(Command command, Displayable displayable) {		
		if (command == exitCommand) {
			// notifyDestroyed tells the application manager the MIDlet has ended, after destroyApp
			// runs its (empty) cleanup.
			destroyApp(true);
			notifyDestroyed();		
		}
		// Post et Get parlent au servlet dans leur propre thread, hors de celui des commandes
		else if (command == xmlPostCommand) {
			new Thread() {
				public void run() {
					try {
						doMIDPPost();
					} catch (IOException ioe) {
						ioe.printStackTrace();
					}
				}
			}.start();
		}
		else if (command == xmlGetCommand) {
			new Thread() {
				public void run() {
					try {
						// getXML throws IOException if the request failed; the catch below prints it.
						String xmlString = getXML();
						// getBytes and InputStreamReader both use the platform default encoding,
						// so the string decodes back to the same characters.
						byte [] xmlByteArray = xmlString.getBytes();			
						ByteArrayInputStream xmlStream = new ByteArrayInputStream(xmlByteArray);
						InputStreamReader xmlReader = new InputStreamReader(xmlStream);
						XmlParser parser = new XmlParser(xmlReader);
						textBoxString = "";
						traverse(parser, "");			
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
	}

	/*
	 * initiates a POST request
	 * inserts the arguments ticker, valeur, societe 
	 * and recovers the response from the servlet
	 */ 
	public void doMIDPPost() throws IOException {
		InputStream is = null;
	    OutputStream os = null;	    
	    HttpConnection conn = null;
	    try {
	    	StringBuffer buffer = new StringBuffer();
	    	int ch;
			conn = (HttpConnection) Connector.open(SERVLET_URL);
			conn.setRequestMethod(HttpConnection.POST);	
	        // The three values travel as HTTP request headers; no body bytes are written to os.
	        conn.setRequestProperty("ticker", "SUNW");	        
	        conn.setRequestProperty("valeur", "20");
	        conn.setRequestProperty("societe", "Sun Microsystems");
	        os = conn.openOutputStream();
	        os.flush();
	        is = conn.openDataInputStream();
	        // Each byte is cast to one char, so a multi-byte character arrives as several chars.
	        while ((ch = is.read()) != -1) {
	            buffer.append((char)ch);
	        }
	        System.out.println("R\u00e9sultats : " + buffer.toString());	        
	    } finally {
	        if (is != null) {
	            is.close();
	        }
	        if (conn != null) {
	            conn.close();
	        }
	        if (os != null) {
	            os.close();
	        }
	    }
	}
	
	/*
	 * initiates a GET request
	 * and recovers the XML response from the servlet
	 */ 
	public String getXML() throws IOException {
		HttpConnection 		conn = null;
		InputStream 		servletStream = null;
		OutputStream 		os = null;
		StringBuffer 		xmlBuffer = new StringBuffer();
		String xmlString = null;
		int ch;			         
		try {
			conn = (HttpConnection) Connector.open(SERVLET_URL);
			conn.setRequestMethod(HttpConnection.GET);
	        os = conn.openOutputStream();
	        os.flush();
	        servletStream = conn.openDataInputStream();	        
	        while ((ch = servletStream.read()) != -1) {
	            xmlBuffer.append((char)ch);		            
	        }	        
	        xmlString = xmlBuffer.toString();
	        System.out.println("Instructions : " + xmlString);	        
	    } finally {
	        if (servletStream != null) {
	            servletStream.close();
	        }
	        if (conn != null) {
	            conn.close();
	        }
	        if (os != null) {
	            os.close();
	        }
	    }
		// Never null here: if the request fails, the exception propagates past this return.
		return xmlString;
	}	
	
	
	/*
	 * walks the parse events recursively, one level per element,
	 * and appends a line per event to the text box
	 */
	public static void traverse(XmlParser parser, String indent)
		throws IOException {    
    	// Set by an end tag, which ends the current nesting level, or by the end of the document.
    	boolean leave = false;
    	String 	line = new String();
    do {			
		ParseEvent e = parser.read();
		switch (e.getType()) {
			// Other event types match no case and are skipped while the loop keeps reading.
			case 64: // start tag
			    line = indent+"start_tag: " + e.getName() + "; attributs: " + e.getAttributes();
			    System.out.println(line);
			    // Lines are appended with no separator, so the text box shows them run together.
			    textBoxString += line;
			    // The nested call consumes events up to the matching end tag and then returns. For
			    // <a><b/></a>, the top level reads start a; level "." reads start b; level ".."
			    // reads end b and returns; "." reads end a and returns; the top level then reads
			    // end of document.
			    traverse(parser, indent+".");			    
				break;
				
			case 8: // end of document
				line = indent + "Fin du document atteinte";
				textBoxString += line;
				leave = true;
				break;
				
			case 128: // text
				line = indent + "texte: " + e.getText();
				textBoxString += line;
			    break;
				    	
			case 16: // end tag
				line = indent+"/end_tag: " + e.getName();
				textBoxString += line;
				leave = true;
				break;
				
			}
    	} while (!leave);
	    // Each level updates the text box as it returns, so the display grows during the walk and
	    // the top-level call shows the full trace.
	    t.setString(textBoxString);
	}

}
