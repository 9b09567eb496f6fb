package demo.data;

/**
 * Holds the type, title and content of one record, as shown on the details screen.
 */
public class Info {

	private String type;
	private String titre;
	private String contenu;

	/**
	 * Values are stored as given, null included, and there are no setters, so a record never
	 * changes after construction.
	 */
	public Info(String type, String titre, String contenu) {
		super();
		this.type = type;
		this.titre = titre;
		this.contenu = contenu;
	}

	public String getType() {
		return this.type;
	}

	public String getTitre() {
		return this.titre;
	}

	public String getContenu() {
		return this.contenu;
	}
}
