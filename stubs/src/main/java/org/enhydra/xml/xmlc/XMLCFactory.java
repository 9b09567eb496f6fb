// Remplace XMLCFactory de XMLC : crée une page à partir du nom de sa classe générée.
package org.enhydra.xml.xmlc;

public class XMLCFactory {
    public XMLObject create(String classe) throws ReflectiveOperationException {
        return (XMLObject) Class.forName(classe).newInstance();
    }
}
