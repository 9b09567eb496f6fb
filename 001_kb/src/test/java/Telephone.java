import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Aide des tests : lance un MIDlet dans MicroEmulator sans écran, avec le descripteur de la suite,
 * et lit ce qu'il affiche et écrit sur la console. Une JVM par classe de test (voir le pom).
 */
public class Telephone {

    /** Sortie console capturée depuis le lancement */
    public static final ByteArrayOutputStream console = new ByteArrayOutputStream();

    /** Démarre le MIDlet sans attendre, avec ces options de MicroEmulator en plus */
    public static void demarre(String classe, String... options) throws Exception {
        // Installs the capture once per JVM. Wrapping it again would copy every byte into console
        // twice.
        if (!(System.out instanceof Capture)) {
            System.setOut(new Capture(System.out));
        }
        java.util.List<String> arguments = new java.util.ArrayList<>(java.util.Arrays.asList(options));
        // Caller options come first, then the fixed arguments, with the MIDlet class last.
        arguments.addAll(java.util.Arrays.asList("--appclassloader", "system",
                "--propertiesjad", "001_kb/src/main/jad/001_kb.jad", classe));
        Headless.main(arguments.toArray(new String[0]));
    }

    /** Lance le MIDlet et attend qu'il soit le MIDlet courant */
    public static MIDlet lance(String classe) throws Exception {
        demarre(classe);
        // The current MIDlet must be of this class, not just any, since an earlier one may still
        // be current.
        attend(() -> MIDletBridge.getCurrentMIDlet() != null
                && MIDletBridge.getCurrentMIDlet().getClass().getName().equals(classe));
        return MIDletBridge.getCurrentMIDlet();
    }

    /** Écran courant du MIDlet, une fois affiché */
    public static Displayable ecran(MIDlet m) throws Exception {
        attend(() -> Display.getDisplay(m).getCurrent() != null);
        return Display.getDisplay(m).getCurrent();
    }

    /** Lance le MIDlet et rend le texte de la TextBox qu'il affiche */
    public static String texte(String classe) throws Exception {
        return ((javax.microedition.lcdui.TextBox) ecran(lance(classe))).getString();
    }

    /** Écran qui remplace l'écran donné (setCurrent passe par la file d'événements) */
    public static Displayable change(MIDlet m, Displayable ancien) throws Exception {
        // Compares by identity, so a new screen object counts as a change even if it looks the
        // same.
        attend(() -> Display.getDisplay(m).getCurrent() != ancien);
        return Display.getDisplay(m).getCurrent();
    }

    /** Déclenche la commande portant ce libellé sur l'écran courant */
    public static void commande(MIDlet m, String libelle) throws Exception {
        Displayable d = ecran(m);
        // Both methods are called by reflection with setAccessible, so they need not be public.
        Method cmds = Displayable.class.getDeclaredMethod("getCommands");
        Method ecouteur = Displayable.class.getDeclaredMethod("getCommandListener");
        cmds.setAccessible(true);
        ecouteur.setAccessible(true);
        for (Object c : (java.util.Vector<?>) cmds.invoke(d)) {
            if (((Command) c).getLabel().equals(libelle)) {
                ((CommandListener) ecouteur.invoke(d)).commandAction((Command) c, d);
                return;
            }
        }
        // A missing label fails the test at once instead of waiting.
        throw new AssertionError("pas de commande " + libelle + " sur " + d);
    }

    /** Vrai quand le MIDlet n'est plus le MIDlet courant (notifyDestroyed rend la main au lanceur) */
    public static boolean termine(MIDlet m) throws Exception {
        attend(() -> MIDletBridge.getCurrentMIDlet() != m);
        // attend returns silently on timeout, so the condition is tested again to give the result.
        return MIDletBridge.getCurrentMIDlet() != m;
    }

    /** Attend que la console contienne ce texte et la rend */
    public static String ecrit(String texte) throws Exception {
        attend(() -> sortie().contains(texte));
        return sortie();
    }

    public static String sortie() {
        try {
            return console.toString("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface Condition {
        boolean vraie() throws Exception;
    }

    /** Attend au plus 10 s que la condition soit vraie */
    public static void attend(Condition c) throws Exception {
        // 200 tries of 50 ms make the 10 s limit. On timeout it returns without error, so callers
        // must check the condition themselves.
        for (int i = 0; i < 200 && !c.vraie(); i++) {
            Thread.sleep(50);
        }
    }

    /** Copie la console dans {@link #console} */
    static class Capture extends PrintStream {
        Capture(final PrintStream autre) throws java.io.UnsupportedEncodingException {
            super(new java.io.OutputStream() {
                // Synchronized so each byte reaches console and the real output together when
                // several threads print.
                public synchronized void write(int b) {
                    console.write(b);
                    autre.write(b);
                }
            }, true, "UTF-8");
        }
    }
}
