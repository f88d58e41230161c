package bralaLin.DataTypes.Common;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Only ErrorDescription may be absent. With strict=false, unknown elements in the reply are
 * ignored instead of failing.
 */
@Element(name="ResponseHeader")
@Root( strict=false )
public class ResponseHeader implements Serializable {

	/**
	 * Changing this value breaks deserialization of previously serialized headers.
	 */
	private static final long serialVersionUID = 5612633831616038186L;
	
	/** Gets or sets the ErrorCode. */
	@Element(name = "ErrorCode")
	public Integer ErrorCode;
	/** Gets or sets the ErrorDescription. */
	@Element(name = "ErrorDescription", required = false)
	public String ErrorDescription;
	/** Gets or sets a value indicating whether IsSuccess. */
	@Element(name = "IsSuccess")
	public boolean IsSuccess;
	/** Gets or sets the ShipCode. */
	@Element(name = "ShipCode")
	public String ShipCode;
	
}
