package bralaLin.DataTypes.Common;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** Result of a field. */
@Root(name = "FieldResult", strict=false)
public class FieldResult {
	
	/** Gets or sets the ChoiceId. */
	@Element(name = "ChoiceId", required = false)
	public int ChoiceId;
	/** Gets or sets the FieldId. */
	@Element(name = "FieldId", required = false)
	public int FieldId;
	/** Gets or sets the TextEntry. */
	@Element(name = "TextEntry", required = false)
	public String TextEntry;
}
