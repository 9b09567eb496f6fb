package lanceur;

import java.lang.reflect.Field;

import org.microemu.app.Common;
import org.microemu.app.Main;

/**
 * Lanceur du téléphone (MicroEmulator 2.0.4) : ouvre la suite donnée en argument, puis oublie son
 * URL. Sans cela, la commande Start du menu rouvre la suite, ce qui remet la sélection au premier
 * MIDlet, et lance toujours celui-ci.
 */
public class Suite {

    public static void main(String[] args) throws Exception {
        Main.main(args);
        Field instance = Common.class.getDeclaredField("instance");
        Field url = Common.class.getDeclaredField("midletClassOrUrl");
        instance.setAccessible(true);
        url.setAccessible(true);
        url.set(instance.get(null), null);
    }
}
