package bralaLin.DataTypes.RestaurantStatus;

import bralaLin.DataTypes.Common.ResponseHeader;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict=false,name="GetRestaurantsResponse")
public class GetRestaurantStatusResponse {
	
	@Element(name="RestaurantStatuses", required=false)
	public RestaurantsMobileList RestaurantStatuses;
	
	@Element(name="ResponseHeader")
	public ResponseHeader ResponseHeader;
	
	
	/**
	 * RestaurantStatuses stays null when its optional element is absent, and this dereferences it
	 * directly.
	 */
	public List<RestaurantStatus> GetRestaurants()  {
		return RestaurantStatuses.Items;
	} 

}
