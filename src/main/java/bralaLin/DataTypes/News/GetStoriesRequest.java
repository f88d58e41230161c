/*
 * Holds the XML request for stories of one section, with StartIndex and MaximumItems sent as
 * paging values; all four elements are required, so reading fails if any is absent.
 */
package bralaLin.DataTypes.News;

import bralaLin.DataTypes.Common.RequestHeader;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "GetStoriesRequest")
public class GetStoriesRequest {
	@Element(name = "MaximumItems")
	public int MaximumItems;

	@Element(name = "RequestHeader")
	public RequestHeader RequestHeader;

	@Element(name = "SectionId")
	public int SectionId;

	@Element(name = "StartIndex")
	public int StartIndex;
}
