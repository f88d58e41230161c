package bralaLin.DataTypes.Common;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** One form field for list views - no field details. */
@Root( strict=false )
public class FormFieldForListType {
	
	/** Gets or sets the FieldId. */
	@Element( name="FieldId" ) 
	public int FieldId;
	/** Gets or sets the FieldLabel. */
	@Element( name="FieldLabel" ) 
	public String FieldLabel;
	/** Gets or sets the FieldType. */
	@Element( name="FieldType" ) 
	public int FieldType;
	/** Gets the choices for this field (no choice details). */
	@ElementList( name="Choices", required=false ) 
	public List<FormFieldChoiceForListType> Choices;
}
