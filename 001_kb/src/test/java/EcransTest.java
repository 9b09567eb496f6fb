/*
 * Covers the MIDlets that need only the emulated phone. Each test launches one by class name
 * through Telephone and reads its current screen. It then triggers commands by label, or calls
 * listener, paint and key methods directly. Finally it checks the screen, the console output, or
 * that the MIDlet is no longer current. Console checks go through Telephone.ecrit, which waits
 * only until its marker appears, so the marker is the last text the test expects.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;

/** Les MIDlets qui n'ont besoin que du téléphone : écrans, commandes et événements */
public class EcransTest {

    @Test
    public void midlet2ListeEncoreVousPuisSortie() throws Exception {
        MIDlet m = Telephone.lance("MIDlet2");
        List l = (List) Telephone.ecran(m);
        assertEquals(2, l.size());
        assertEquals("Encore", l.getString(0));
        assertEquals("vous ?", l.getString(1));
        Telephone.commande(m, "Sortie");
        assertTrue(Telephone.termine(m));
    }

    @Test
    public void premierMIDletSeulCmde1Termine() throws Exception {
        MIDlet m = Telephone.lance("premierMIDlet");
        TextBox t = (TextBox) Telephone.ecran(m);
        // Cmde 2 and Cmde 3 must leave the MIDlet current and the same TextBox showing; only Cmde
        // 1 ends it.
        Telephone.commande(m, "Cmde 2");
        Telephone.commande(m, "Cmde 3");
        assertSame(m, org.microemu.MIDletBridge.getCurrentMIDlet());
        assertSame(t, Telephone.ecran(m));
        Telephone.commande(m, "Cmde 1");
        assertTrue(Telephone.termine(m));
    }

    @Test
    public void myTextDessineBonjour() throws Exception {
        MIDlet m = Telephone.lance("myText");
        myCanvas c = (myCanvas) Telephone.ecran(m);
        final StringBuffer dessine = new StringBuffer();
        // This Graphics records only the text passed to drawString, so the check covers what paint
        // draws, not where it draws it.
        c.paint(new Graphics() {
            public void drawString(String s, int x, int y, int ancre) {
                dessine.append(s);
            }
        });
        assertEquals("Bonjour !", dessine.toString());
    }

    @Test
    public void testEventMenuOptionsRetourSortie() throws Exception {
        testEvent m = (testEvent) Telephone.lance("testEvent");
        List menu = (List) Telephone.ecran(m);
        // Telephone.commande only finds commands by label among those added to the screen.
        // SELECT_COMMAND is therefore handed straight to commandAction, as an implicit List
        // reports a selection.
        m.commandAction(List.SELECT_COMMAND, menu);
        assertEquals("Entrez un texte: ", Telephone.change(m, menu).getTitle());
        Displayable texte = Telephone.ecran(m);
        Telephone.commande(m, "Retour");
        assertSame(menu, Telephone.change(m, texte));
        // With item 1 selected, the same selection opens a different text screen with its own
        // title.
        menu.setSelectedIndex(1, true);
        m.commandAction(List.SELECT_COMMAND, menu);
        texte = Telephone.change(m, menu);
        assertEquals("Entrez un autre texte: ", texte.getTitle());
        Telephone.commande(m, "Retour");
        // Waiting for the menu to return makes the next commande search the menu's commands rather
        // than the text screen's.
        Telephone.change(m, texte);
        Telephone.commande(m, "Sortie");
        assertTrue(Telephone.termine(m));
    }

    @Test
    public void testEvent2SignaleLeChangementDeDate() throws Exception {
        MIDlet m = Telephone.lance("testEvent2");
        Form f = (Form) Telephone.ecran(m);
        DateField d = (DateField) f.get(0);
        // Setting a date and then calling notifyStateChanged fires the form's item state listener
        // as a user edit would. The listener's reaction is read from the console.
        d.setDate(new Date(0));
        d.notifyStateChanged();
        assertTrue(Telephone.ecrit("La date a chang\u00e9").contains("La date a chang\u00e9"));
        // pause puis reprise : le formulaire revient
        org.microemu.MIDletBridge.getMIDletAccess(m).pauseApp();
        org.microemu.MIDletBridge.getMIDletAccess(m).startApp();
        // After resume, the form shown is a new object rather than f.
        assertNotSame(f, Telephone.change(m, f));
    }

    @Test
    public void testEvent3AfficheLesTouches() throws Exception {
        MIDlet m = Telephone.lance("testEvent3");
        KeyTestCanvas c = (KeyTestCanvas) Telephone.ecran(m);
        c.keyPressed('5');
        c.keyReleased('5');
        // getKeyCode turns the LEFT game action into a key code. Pressing that key must produce an
        // action line holding the LEFT constant, plus the direction text.
        c.keyPressed(c.getKeyCode(Canvas.LEFT));
        String sortie = Telephone.ecrit("Vers la gauche");
        assertTrue(sortie.contains("keyPressed 5"));
        assertTrue(sortie.contains("keyReleased 5"));
        // The trailing newline pins the whole number, so a longer number with the same leading
        // digits would not match.
        assertTrue(sortie.contains("Action keyPressed " + Canvas.LEFT + "\n"));
        assertTrue(sortie.contains("Vers la gauche"));
        Telephone.commande(m, "Sortie");
        assertTrue(Telephone.termine(m));
    }

    @Test
    public void afficheProprietesDuDescripteur() throws Exception {
        // demarre does not wait for a screen, because this MIDlet only prints descriptor
        // properties. ecrit waits for the size line, which is checked last.
        Telephone.demarre("afficheProprietes");
        String sortie = Telephone.ecrit("Taille du MIDlet");
        assertTrue(sortie, sortie.contains("Vendeur : Livre J2ME"));
        assertTrue(sortie.contains("Description : Exemples"));
        assertTrue(sortie.contains("Version du fichier JAD : 1.0"));
        assertTrue(sortie.contains("Taille du MIDlet : 8192"));
        // No property read from the descriptor may come back as null.
        assertTrue(!sortie.contains("null"));
    }
}
