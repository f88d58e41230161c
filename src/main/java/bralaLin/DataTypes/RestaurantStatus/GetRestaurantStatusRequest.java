/*
 * Holds the XML request for restaurant statuses with the shared request header; the paging
 * elements are boxed Integers, so a null leaves them out of the message and an absent element
 * reads back as null.
 */
package bralaLin.DataTypes.RestaurantStatus;

import bralaLin.DataTypes.Common.RequestHeader;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict=false, name="GetRestaurantStatusRequest")
public class GetRestaurantStatusRequest {

	@Element(name = "RequestHeader")
	public RequestHeader RequestHeader;
	
	@Element(name = "StartingIndexRestaurants", required=false)
	public Integer StartingIndexRestaurants;
	
	@Element(name = "MaximumItemsRestaurants", required=false)
	public Integer MaximumItemsRestaurants;
}
