/*
 * Describes a video for XML binding: its address, whether it is widescreen, and its length.
 */
package bralaLin.DataTypes.Common;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Element(name="Video")
@Root( strict=false )
public class Video {
	
	@Element( name="Url" )
	public String Url;
	@Element( name="IsWideScreen" )
	public boolean IsWideScreen;
	@Element( name="Length" )
	public int Length;
}
