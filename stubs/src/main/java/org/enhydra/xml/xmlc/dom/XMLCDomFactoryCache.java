// Remplace XMLCDomFactoryCache de XMLC : une fabrique de documents par classe, créée une fois.
package org.enhydra.xml.xmlc.dom;

import java.util.HashMap;
import java.util.Map;

public class XMLCDomFactoryCache {
    private static final Map<Class<?>, XMLCDomFactory> fabriques = new HashMap<Class<?>, XMLCDomFactory>();

    public static synchronized XMLCDomFactory getFactory(Class<?> classe) {
        XMLCDomFactory f = fabriques.get(classe);
        if (f == null)
            try {
                fabriques.put(classe, f = (XMLCDomFactory) classe.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Fabrique de documents " + classe, e);
            }
        return f;
    }
}
