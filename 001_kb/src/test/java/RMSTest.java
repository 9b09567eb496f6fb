/*
 * Checks the record store MIDlets by their console output. lance clears the captured console,
 * starts a MIDlet and waits for its closing line. Most tests use the in-memory store, so each
 * launch starts empty. apresDeuxAjouts uses the file store under a temporary home, first emptied
 * and then filled by two testRMSadd runs, so the MIDlet under test sees two records.
 */
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Magasin "myDB" : en mémoire, vide à chaque lancement ; sur fichier (--rms file, dans un dossier
 * personnel temporaire), gardé d'un lancement à l'autre.
 */
public class RMSTest {

    @BeforeClass
    public static void dossierPersonnel() throws Exception {
        // This runs before any launch, so the emulator's file store is created under a new
        // temporary directory.
        System.setProperty("user.home", Files.createTempDirectory("rms").toString());
    }

    private static String lance(String midlet, String fin, String... options) throws Exception {
        // Without the reset, ecrit could match a closing line printed by an earlier MIDlet in the
        // same JVM.
        Telephone.console.reset();
        Telephone.demarre(midlet, options);
        return Telephone.ecrit(fin);
    }

    /** Lance le MIDlet sur un magasin sur fichier vidé, puis rempli par deux lancements de testRMSadd */
    private static String apresDeuxAjouts(String midlet, String fin) throws Exception {
        File magasins = new File(System.getProperty("user.home"), ".microemulator");
        if (magasins.exists())
            Files.walk(magasins.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        for (int i = 1; i <= 2; i++)
            lance("testRMSadd", "Enregistrement " + i + " ajout\u00e9.", "--rms", "file");
        return lance(midlet, fin, "--rms", "file");
    }

    @Test
    public void ouvertureEtFermeture() throws Exception {
        String s = lance("testRMSopen", "ferm\u00e9.");
        assertTrue(s, s.contains("Record store ouvert.\n"));
        assertTrue(s.contains("Record store ferm\u00e9."));
    }

    @Test
    public void ajout() throws Exception {
        String s = lance("testRMSadd", "ajout\u00e9.");
        assertTrue(s, s.contains("Enregistrement 1 ajout\u00e9."));
    }

    @Test
    public void suppression() throws Exception {
        // The record 2 line comes last, so waiting for it lets all three outcomes be checked.
        String s = lance("testRMSdelete", "L'enregistrement 2");
        assertTrue(s, s.contains("Enregistrement 1 ajout\u00e9."));
        assertTrue(s.contains("L'enregistrement 1 est supprim\u00e9."));
        assertTrue(s.contains("L'enregistrement 2 n'existe pas."));
    }

    @Test
    public void parcoursDesIdentifiants() throws Exception {
        String s = apresDeuxAjouts("testRMSenum", "Enregistrement 2 lu.");
        // A single contains call fixes the order: the count first, then records 1 and 2.
        assertTrue(s, s.contains("2 enregistrements.\nEnregistrement 1 lu.\nEnregistrement 2 lu.\n"));
    }

    @Test
    public void enumeration() throws Exception {
        apresDeuxAjouts("testEnumeration", "Enregistrement 1 lu.");
        // apresDeuxAjouts returns as soon as record 1 is read, so this second wait is needed
        // before checking the rest.
        String s = Telephone.ecrit("Enregistrement 2 lu.");
        assertTrue(s, s.contains("2 enregistrements trouv\u00e9s"));
        assertTrue(!s.contains("Erreur"));
    }

    @Test
    public void ecouteurDesEnregistrements() throws Exception {
        String s = lance("testRecordListener", "supprim\u00e9.");
        // Each listener line sits just before the MIDlet's own line, so the listener reports
        // before the operation's message is printed.
        assertTrue(s, s.contains("Ajout de l'enregistrement 1 d\u00e9tect\u00e9.\nEnregistrement 1 ajout\u00e9.\n"));
        assertTrue(s.contains("Modification de l'enregistrement 1 d\u00e9tect\u00e9e.\nEnregistrement 1 modifi\u00e9.\n"));
        assertTrue(s.contains("Suppression de l'enregistrement 1 d\u00e9tect\u00e9e."));
    }
}
