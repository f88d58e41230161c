/*
 * Maps a section element whose code, id, logo and name are all optional, and is Serializable so
 * instances can be written with Java serialization.
 */
package bralaLin.DataTypes.News;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Section implements Serializable{

	/**
	 * Java serialization compares this value when reading a Section back, and a changed value
	 * makes previously written instances fail to load.
	 */
	private static final long serialVersionUID = -5689260004564451116L;
	@Element(name = "Code", required = false)
	public String Code;

	@Element(name = "Id", required = false)
	public int Id;

	@Element(name = "Logo", required = false)
	public String Logo;

	@Element(name = "Name", required = false)
	public String Name;
	
}
