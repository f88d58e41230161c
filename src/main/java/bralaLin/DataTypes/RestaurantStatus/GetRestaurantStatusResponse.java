package bralaLin.DataTypes.RestaurantStatus;

import bralaLin.DataTypes.Common.ResponseHeader;

import java.util.ArrayList;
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
	 * RestaurantStatuses stays null when its optional element is absent, and this then returns
	 * an empty list.
	 */
	public List<RestaurantStatus> GetRestaurants()  {
		return RestaurantStatuses == null ? new ArrayList<RestaurantStatus>() : RestaurantStatuses.Items;
	} 

}
