// Remplace OutputOptions de XMLC : les options d'écriture du texte préformaté des modèles. La
// page étant écrite depuis son DOM, ce texte ne sert pas : les options sont reçues sans effet.
package org.enhydra.xml.io;

public class OutputOptions {
    public static final int FORMAT_AUTO = 0;

    public void setFormat(int format) {
    }

    public void setXmlEncoding(String encodage) {
    }

    public void setPrettyPrinting(boolean oui) {
    }

    public void setIndentSize(int taille) {
    }

    public void setPreserveSpace(boolean oui) {
    }

    public void setOmitXMLHeader(boolean oui) {
    }

    public void setOmitDocType(boolean oui) {
    }

    public void setOmitEncoding(boolean oui) {
    }

    public void setDropHtmlSpanIds(boolean oui) {
    }

    public void setOmitAttributeCharEntityRefs(boolean oui) {
    }

    public void setPublicId(String id) {
    }

    public void setSystemId(String id) {
    }

    public void setMIMEType(String type) {
    }

    public void markReadOnly() {
    }
}
