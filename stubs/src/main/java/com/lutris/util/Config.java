// Remplace Config d'Enhydra : les réglages de l'application, lus dans son fichier .conf
// (forme la plus simple : lignes clé = valeur).
package com.lutris.util;

import java.util.Properties;

public class Config extends Properties {
}
