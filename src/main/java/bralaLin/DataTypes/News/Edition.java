/*
 * Maps one edition element of an XML message onto public fields through Simple XML annotations;
 * with strict set to false, elements that match no field are skipped. Sections is filled from a
 * nested list of Section elements when present.
 */
package bralaLin.DataTypes.News;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Edition {
	@Element(name = "Id", required = false)
	public int Id;

	@Element(name = "Name", required = false)
	public String Name;

	@Element(name = "PublicationDate", required = false)
	public String PublicationDate;

	@Element(name = "PublicationDateLong", required = false)
	public String PublicationDateLong;

	@Element(name = "PublicationDateShort", required = false)
	public String PublicationDateShort;

	/**
	 * This is the only element the class requires, so Simple XML fails to read an Edition that
	 * lacks it.
	 */
	@Element(name = "PublicationDateTicks")
	public Long PublicationDateTicks;

	@Element(name = "Logo", required = false)
	public String Logo;

	@Element(name = "Button", required = false)
	public String Button;

	@ElementList(name = "Sections", required = false)
	public List<Section> Sections;
}
