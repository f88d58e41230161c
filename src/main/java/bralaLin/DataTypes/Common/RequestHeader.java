package bralaLin.DataTypes.Common;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Every element is required, so Simple XML fails if any field is null when writing.
 */
@Element(name="RequestHeader")
@Root( strict=false )
public class RequestHeader {

	/** Gets or sets the DeviceId. */
	@Element( name="DeviceId" )
	public String DeviceId;

	/** Gets or sets the DeviceType. */
	@Element( name="DeviceType" )
	public CommonTypes.DeviceType DeviceType;

	/** Gets or sets the ShipCode. */
	@Element( name="ShipCode" )
	public String ShipCode;
	
	/** Gets or sets the LanguageCode. */
	@Element( name="LanguageCode" )
	public String LanguageCode;
}
