// Remplace le LogChannel d'Enhydra : le journal, écrit sur la sortie d'erreur.
package com.lutris.logging;

public class LogChannel {
    public void write(int niveau, String message) {
        System.err.println("[" + niveau + "] " + message);
    }
}
