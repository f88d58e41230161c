/*
 * Maps one story element with optional body, headline, id, picture and source, and is Serializable
 * so stories can be passed or stored through Java serialization.
 */
package bralaLin.DataTypes.News;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root(strict = false)
public class Story implements Serializable{

	/**
	 * Java serialization checks this value on reading, so changing it breaks loading of Story
	 * objects written with the old value.
	 */
	private static final long serialVersionUID = 3703444708477247299L;

	@Element(name = "Body", required = false)
	public String Body;

	@Element(name = "Headline", required = false)
	public String Headline;

	@Element(name = "Id", required = false)
	public int Id;

	@Element(name = "Picture", required = false)
	public String Picture;

	@Element(name = "Source", required = false)
	public String Source;

}
