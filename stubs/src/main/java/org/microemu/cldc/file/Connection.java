// Bouchon : remplace le système de fichiers du téléphone pour les connexions « file: » du GCF,
// que MicroEmulator cherche sous ce nom de classe. Ouvre en écriture le fichier nommé, relatif au
// dossier courant (« file:c:/fichier.txt » donne le dossier c: sous ce dossier), en ajout si
// append=true.
package org.microemu.cldc.file;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.OutputConnection;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, OutputConnection {

    private File fichier;
    private boolean ajout;

    public javax.microedition.io.Connection open(String nom) throws IOException {
        String[] parties = nom.substring(nom.indexOf(':') + 1).split(";");
        fichier = new File(parties[0]);
        for (int i = 1; i < parties.length; i++) {
            ajout |= parties[i].equals("append=true");
        }
        return this;
    }

    public OutputStream openOutputStream() throws IOException {
        // crée les dossiers manquants
        fichier.getAbsoluteFile().getParentFile().mkdirs();
        return new FileOutputStream(fichier, ajout);
    }

    public DataOutputStream openDataOutputStream() throws IOException {
        return new DataOutputStream(openOutputStream());
    }

    public void close() {
    }
}
