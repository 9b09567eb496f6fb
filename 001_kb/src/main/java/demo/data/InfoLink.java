/*
 * Holds a result's title for display and the oid used to fetch its details.
 */
package demo.data;

public class InfoLink {

	private String titre;
	private String oid;

	public InfoLink(String titre, String oid) {
		super();
		this.titre = titre;
		this.oid = oid;

	}

	public String getTitre() {
		return this.titre;
	}

	public String getOid() {
		return this.oid;
	}

}
