/*
 * Runs TestInputOutput and TestOutput as separate Java processes, because they call System.exit.
 * The demo server is started in this JVM, and each child gets stubs/hosts as its hosts file. Each
 * test gets a fresh temporary folder, used as the child's working directory.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** TestInputOutput et TestOutput finissent par System.exit : chacun tourne dans sa propre JVM */
public class ProgrammesTest {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    @BeforeClass
    public static void serveur() throws Exception {
        demoweb.ServeurDemo.demarre();
    }

    /** Lance le programme dans ce dossier et rend sa sortie */
    private static String lance(String classe, File dir) throws Exception {
        // The child reuses this JVM's java binary and class path. redirectErrorStream merges
        // stderr into the returned text, so errors appear in failure messages.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Djdk.net.hosts.file=" + new File("stubs/hosts").getAbsolutePath(),
                "-cp", System.getProperty("java.class.path"), classe)
                .directory(dir).redirectErrorStream(true).start();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        // The output is read to its end before waitFor, so a child with much output cannot block
        // on a full pipe.
        for (int c; (c = in.read()) != -1;) {
            b.write(c);
        }
        p.waitFor();
        return b.toString("UTF-8");
    }

    @Test
    public void testInputOutputAfficheLaPage() throws Exception {
        String page = lance("TestInputOutput", dossier.getRoot());
        assertTrue(page, page.contains("<title>Serveur de d&eacute;monstration</title>"));
    }

    @Test
    public void testOutputAjouteUneLigneParLancement() throws Exception {
        // Both runs share one folder: the second run appends to the file the first created, so it
        // ends with two lines.
        lance("TestOutput", dossier.getRoot());
        lance("TestOutput", dossier.getRoot());
        String nl = System.lineSeparator();
        // The expected file is joined under the temporary folder that served as both runs' working
        // directory.
        assertEquals("Coucou" + nl + "Coucou" + nl,
                new String(Files.readAllBytes(new File(dossier.getRoot(), "c:/fichier.txt").toPath()), "UTF-8"));
    }
}
