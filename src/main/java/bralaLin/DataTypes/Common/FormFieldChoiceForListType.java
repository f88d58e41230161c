package bralaLin.DataTypes.Common;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** One choice (out of possibly many) of a form field, for list views - no choice details. */
@Root( strict=false )
public class FormFieldChoiceForListType {
	
	/** Gets or sets the ChoiceId. */
	@Element( name="ChoiceId" ) 
	public int ChoiceId;
	/** Gets or sets the ChoiceLabel. */
	@Element( name="ChoiceLabel" ) 
	public String ChoiceLabel;
	/** Gets or sets the FieldId. */
	@Element( name="FieldId" ) 
	public int FieldId;
}
