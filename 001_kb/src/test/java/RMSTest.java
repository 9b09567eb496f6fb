import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Magasin "myDB" ; chaque lancement a son magasin en mémoire, vide au départ */
public class RMSTest {

    private static String lance(String midlet, String fin) throws Exception {
        Telephone.console.reset();
        Telephone.demarre(midlet);
        return Telephone.ecrit(fin);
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
        String s = lance("testRMSdelete", "L'enregistrement 2");
        assertTrue(s, s.contains("Enregistrement 1 ajout\u00e9."));
        assertTrue(s.contains("L'enregistrement 1 est supprim\u00e9."));
        assertTrue(s.contains("L'enregistrement 2 n'existe pas."));
    }

    @Test
    public void parcoursDesIdentifiants() throws Exception {
        String s = lance("testRMSenum", "enregistrements.");
        assertTrue(s, s.contains("0 enregistrements."));
    }

    @Test
    public void enumeration() throws Exception {
        String s = lance("testEnumeration", "trouv\u00e9s");
        assertTrue(s, s.contains("0 enregistrements trouv\u00e9s"));
        assertTrue(!s.contains("Erreur"));
    }

    @Test
    public void ecouteurDesEnregistrements() throws Exception {
        String s = lance("testRecordListener", "supprim\u00e9.");
        assertTrue(s, s.contains("Ajout de l'enregistrement 1 d\u00e9tect\u00e9."));
        assertTrue(s.contains("Enregistrement 1 ajout\u00e9."));
        assertTrue(s.contains("Suppression de l'enregistrement 1 d\u00e9tect\u00e9e."));
    }
}
