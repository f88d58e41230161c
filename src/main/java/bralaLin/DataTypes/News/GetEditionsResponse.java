/*
 * Holds the XML reply with a list of editions and a response header; the Editions list is required
 * here, unlike the optional Sections list inside each Edition.
 */
package bralaLin.DataTypes.News;

import bralaLin.DataTypes.Common.ResponseHeader;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(strict = false, name = "GetEditionsResponse")
public class GetEditionsResponse {

	@Element(name = "ResponseHeader")
	public ResponseHeader ResponseHeader;

	@ElementList(name = "Editions")
	public List<Edition> Editions;
}
