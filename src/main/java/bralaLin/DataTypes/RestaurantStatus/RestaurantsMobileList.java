/*
 * Package-private wrapper for one list of restaurant statuses, used by
 * GetRestaurantStatusResponse; Items, StartingIndex and TotalCount are all required when it is
 * read.
 */
package bralaLin.DataTypes.RestaurantStatus;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict=false)
class RestaurantsMobileList {
	
	@ElementList(name="Items")
	public List<RestaurantStatus> Items;
	
	@Element(name="StartingIndex")
	public Integer StartingIndex;
	
	@Element(name="TotalCount")
	public Integer TotalCount;

}
