package bralaLin.DataTypes.Common;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** One form for list views - no form details. */
@Root( strict=false )
public class FormType {
	
	/** Text to display above form. */
	@Element( name="InformationText", required=false ) 
	public String InformationText;
	
	/** Gets the fields in this form for list views (no details). */
	@ElementList( name="Fields", required=false ) 
	public List<FormFieldForListType> Fields;
	
}
