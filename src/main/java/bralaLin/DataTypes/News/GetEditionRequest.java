/*
 * Holds the XML request for a single edition chosen by Id, with the shared request header; both
 * elements are required.
 */
package bralaLin.DataTypes.News;

import bralaLin.DataTypes.Common.RequestHeader;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "GetEditionRequest")
public class GetEditionRequest {

	@Element(name = "Id")
	public int Id;

	@Element(name = "RequestHeader")
	public RequestHeader RequestHeader;
}
