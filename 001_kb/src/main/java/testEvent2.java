import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.midlet.MIDlet;

/**
 * Prints a message on each date change and copies the chosen date into a calendar that nothing
 * reads.
 */
public class testEvent2 extends MIDlet {
  /**
   * Set when the instance is created; pauseApp clears it and startApp takes it again on resume.
   */
  Display display = Display.getDisplay(this);
  public void startApp() {
    display = Display.getDisplay(this);
    // Creation du formulaire
    Form form = new Form("Changement de la date");
    // Declaration de l'ecouteur du champ 
    form.setItemStateListener(new ItemStateListener() {
      Calendar cal = Calendar.getInstance(TimeZone.getDefault());
      public void itemStateChanged(Item item){
        // The cast assumes the form holds only DateFields; getDate can return null if no date is
        // set.
        cal.setTime(((DateField) item).getDate());
        System.out.println("\nLa date a chang\u00e9");
      }
    });
    Date date = new Date();
    // Creation et ajout du controle
    DateField dfldDate = new DateField("Date du jour:", DateField.DATE);
    // Seeds the field with the current time; setting it from code does not call the listener.
    dfldDate.setDate(date);
    form.append(dfldDate);
    display.setCurrent(form);
  }
  public void pauseApp() {
    display = null;
  }
  public void destroyApp(boolean unconditional) {
    notifyDestroyed();
  }
}
