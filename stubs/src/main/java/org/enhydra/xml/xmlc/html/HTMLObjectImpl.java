// Remplace HTMLObjectImpl de XMLC : la base des pages HTML générées.
package org.enhydra.xml.xmlc.html;

import org.enhydra.xml.xmlc.XMLObjectImpl;

public abstract class HTMLObjectImpl extends XMLObjectImpl implements HTMLObject {
}
