/*
 * Holds the XML request for the list of editions; IncludeSections may be absent, leaving the
 * primitive field false.
 */
package bralaLin.DataTypes.News;

import bralaLin.DataTypes.Common.RequestHeader;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "GetEditionsRequest")
public class GetEditionsRequest {

	@Element(name = "IncludeSections", required = false)
	public boolean IncludeSections;

	@Element(name = "RequestHeader")
	public RequestHeader RequestHeader;
}
