/*
 * Holds the raw field values of one info record as public mutable fields, with a readOnly flag.
 * duplicate builds a new struct with a copy of each field.
 */
package kb.data;

import com.lutris.appserver.server.sql.DatabaseManagerException;
import com.lutris.appserver.server.sql.ObjectIdException;

import java.io.Serializable;

public class InfoDataStruct implements Cloneable, Serializable {
	public boolean readOnly = false;
	private byte[ ] copyByteArray(byte[] input) {
		byte[ ] copy = new byte[input.length];
		System.arraycopy(input, 0, copy, 0, input.length);
		return copy;
	}
	public String type = null;
	public String titre = null;
	public String contenu = null;
	public InfoDataStruct duplicate ()
	throws DatabaseManagerException, ObjectIdException {
		InfoDataStruct that = new InfoDataStruct();
		// Each field is rebuilt as a new String through a StringBuffer. A null field becomes the
		// four-character text null, because StringBuffer.append writes a null String that way.
		that.type = new StringBuffer().append(this.type).append("").toString( );
		that.titre = new StringBuffer().append(this.titre).append("").toString( );
		that.contenu = new StringBuffer().append(this.contenu).append("").toString( );
		return that;
	}
}
