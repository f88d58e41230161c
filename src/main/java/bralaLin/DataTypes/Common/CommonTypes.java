package bralaLin.DataTypes.Common;

/**
 * Enums shared by the data types; RequestHeader sends DeviceType.
 */
public class CommonTypes 
{
	/** Enumerated device types */
	public enum DeviceType
    {
/** undefined device. */
UNDEFINED,
/** Android device. */
ANDROID,
/** iPhone. */
IPHONE,
/** Windows Phone. */
WINDOWSPHONE,
/** iPad. */
IPAD,
    }
	
	//Show / Hide / Preview
	public enum Visibility
	{
		//showing
		Show,
		
		//hiding
		Hide,
		
		//preview
		Preview
	}
	
}
