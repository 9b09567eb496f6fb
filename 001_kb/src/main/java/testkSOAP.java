/*
 * Shows a form with francs and euros fields and sends both values to a SOAP service through kSOAP
 * when OK is pressed. It then writes the reply, cut to two decimals, or the exception text into a
 * string item on the same form. The form is built and wired once in the constructor, so startApp
 * only displays it and a resume keeps the typed values. Each press starts a new thread that builds
 * the nested request, sets the namespace prefix and makes the call.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.ksoap.ClassMap;
import org.ksoap.SoapObject;
import org.ksoap.transport.HttpTransport;
import org.kxml.PrefixMap;

public class testkSOAP extends MIDlet implements CommandListener {
  static final String serviceNamespace = "urn:soapserver/soap:convertModule";

  Form mainForm = new Form("Convertisseur euros");
  /**
   * NUMERIC restricts entry to integer input of at most five characters, starting from 100.
   */
  TextField txtFrancs = new TextField("Francs :", "100", 5, TextField.NUMERIC);
  TextField txtEuros = new TextField("Euros :", "100", 5, TextField.NUMERIC);
  StringItem txtResultat = new StringItem("", "");

  Command getCommand = new Command("OK", Command.SCREEN, 1);

  public testkSOAP() {
    // Ajout des controles au formulaire
    mainForm.append(txtFrancs);
    mainForm.append(txtEuros);
    mainForm.append(txtResultat);

    // Ajout de commande et d'ecouteur
    mainForm.addCommand(getCommand);
    mainForm.setCommandListener(this);
  }

  public void startApp() {
    // Affichage du formulaire
    Display.getDisplay(this).setCurrent(mainForm);
  }

  public void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
  }

  /**
   * There is no check on c, so any command on the form starts a call.
   */
  public void commandAction(Command c, Displayable d) {
    // Appel du service dans son propre thread, hors de celui des commandes
    new Thread() {
      public void run() {
        HttpTransport transport = new HttpTransport(
            "http://convert.example:80/livre/demosoap1.asp",
            "\"" + serviceNamespace + "\"");
        try {
          // Recuperation des parametres de recherche
          SoapObject doConvert = new SoapObject(serviceNamespace, "doConvert");
          doConvert.addProperty("francs", txtFrancs.getString());
          doConvert.addProperty("euros", txtEuros.getString());

          SoapObject request = new SoapObject(serviceNamespace, "convertModule");
          request.addProperty("doConvert", doConvert);

          ClassMap cm = new ClassMap();
          // Chains a mapping of the prefix m to the service namespace onto the existing prefix
          // map.
          cm.prefixMap = new PrefixMap(cm.prefixMap, "m", serviceNamespace);
     
          transport.setClassMap(cm);
          String result = transport.call(request).toString();
          System.out.println(result);
      
          // Keeps two digits after the first dot, so "65.5959" becomes "65.59"; a result without a
          // dot or with fewer digits after it is shown whole.
          int point = result.indexOf(".");
          if (point >= 0 && result.length() > point + 3)
            result = result.substring(0, point + 3);
          txtResultat.setLabel("Montant :");
 

          txtResultat.setText(" " + result);
 
            
        } catch (Exception e) {
          txtResultat.setLabel("Erreur:");
          txtResultat.setText(e.toString());
        }
      }
    }.start();
  }
}
