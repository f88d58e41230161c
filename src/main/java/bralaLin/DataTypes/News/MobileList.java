/*
 * Wraps a list of stories read from the Items element together with the StartingIndex and
 * TotalCount values sent alongside it; all three elements are required.
 */
package bralaLin.DataTypes.News;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MobileList {

	@ElementList(name = "Items")
	public List<Story> Items;

	@Element(name = "StartingIndex")
	public int StartingIndex;

	@Element(name = "TotalCount")
	public int TotalCount;
}
