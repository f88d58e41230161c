/*
 * Holds the XML reply to a single-edition request: an Edition and a response header, both required
 * when reading.
 */
package bralaLin.DataTypes.News;

import bralaLin.DataTypes.Common.ResponseHeader;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "GetEditionResponse")
public class GetEditionResponse {
	@Element(name = "Edition")
	public Edition Edition;

	@Element(name = "ResponseHeader")
	public ResponseHeader ResponseHeader;
}
