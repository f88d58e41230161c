/*
 * Holds the XML reply to a story request: a response header and a MobileList of stories with its
 * counts, both required.
 */
package bralaLin.DataTypes.News;

import bralaLin.DataTypes.Common.ResponseHeader;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "GetStoriesResponse")
public class GetStoriesResponse {
	@Element(name = "ResponseHeader")
	public ResponseHeader ResponseHeader;

	@Element(name = "Stories")
	public MobileList Stories;
}
