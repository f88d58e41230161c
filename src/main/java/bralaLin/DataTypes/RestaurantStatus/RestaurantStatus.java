/*
 * Maps one restaurant status element, with every field optional, and gives instances a natural
 * order by Name so lists of them can be sorted with Collections.sort or a sorted collection.
 */
package bralaLin.DataTypes.RestaurantStatus;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict=false)
public class RestaurantStatus implements Comparable<RestaurantStatus> {
		
	@Element(name="AlternateMessage",required=false)
	public String AlternateMessage;
	
	 @Element(name="DeckNumber",required=false)
	 public String DeckNumber;
	
	 @Element(name="Description",required=false)
	 public String Description;
	 
	 @Element(name="Key",required=false)
	 public String Key;
	
	 @Element(name="GraphicUrl",required=false)
	 public String GraphicUrl;
	 
	 @Element(name="Hours",required=false)
	 public String Hours;
	 
	 @Element(name="Name",required=false)
     public String Name ;
	 
	 @Element(name="Optional1",required=false)
	 public String Optional1;
	 
	 @Element(name="Optional2",required=false)
	 public String Optional2;
	 
	 /**
	  * Boxed so an absent Occupancy element reads back as null rather than zero.
	  */
	 @Element(name="Occupancy",required=false)
	 public Integer Occupancy;

	/**
	 * Orders by Name, case-sensitively by UTF-16 code unit, so "Zebra" sorts before "apple". Name
	 * is optional, and a null Name sorts before any non-null Name.
	 */
	@Override
	public int compareTo(RestaurantStatus compareRestaurant) {
		
        // Both branches read compareRestaurant.Name, so a null argument throws
        // NullPointerException.
        if (this.Name == null) {
            return compareRestaurant.Name == null ? 0 : -1;
        }
        if (compareRestaurant.Name == null) {
            return 1;
        }
        // Statuses with equal names compare as 0 even when their other fields differ, and equals
        // is not overridden, so a TreeSet keeps only one of two same-named statuses.
        return this.Name.compareTo(compareRestaurant.Name);
     
	}

}
