/*
 * When started, prints four application properties to standard output and then stays idle.
 * getAppProperty returns null for a property absent from the descriptor and manifest, so that line
 * prints "null".
 */
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class afficheProprietes extends MIDlet {

    public void startApp() throws MIDletStateChangeException {
        //Affiche les différentes informations
        System.out.println("Vendeur : " + getAppProperty("MIDlet-Vendor"));
        System.out.println("Description : " + getAppProperty("MIDlet-Description"));
        System.out.println("Version du fichier JAD : " + getAppProperty("JAD-Version"));
        System.out.println("Taille du MIDlet : " + getAppProperty("MIDlet-Data-Size"));
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
