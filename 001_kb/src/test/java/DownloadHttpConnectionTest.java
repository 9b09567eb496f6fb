import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class DownloadHttpConnectionTest {

    @Test
    public void afficheLeFichier() throws Exception {
        demoweb.ServeurDemo.demarre();
        TextBox t = (TextBox) Telephone.ecran(Telephone.lance("downloadHttpConnection"));
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/src/main/resources/demoweb/livre/fichier.txt")),
                "UTF-8"), t.getString());
    }
}
