package bralaLin.DataTypes.Common;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Element(name="GuestsForListType")
@Root( strict=false )
public class GuestForListType implements Serializable {

	/**
	 * Fixed version; changing it stops older serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 1L;
	
	/** Gets or sets the GuestId. */
	@Element(name = "GuestId")
	public Integer GuestId;
	/** Gets or sets the GuestName. */
	@Element(name = "GuestName")
	public String GuestName;
	
	
}
