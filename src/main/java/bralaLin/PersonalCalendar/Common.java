/*
 * Converts a 24-hour time, given as hour and minute or as an "H:M" string, into 12-hour text such
 * as "1 : 05PM", with hour 0 shown as 12 AM.
 */
package bralaLin.PersonalCalendar;

public class Common
{
	public static String getTime(String time)
	{
		String[] ta = time.split(":");

		return getTime(Integer.parseInt(ta[0]), Integer.parseInt(ta[1]));
	}

	public static String getTime(int hour, int minute)
	{
		if(hour >= 12)
		{
			return String.format("%d : %02dPM", hour == 12 ? 12 : hour - 12, minute);
		}
		else if(hour == 0)
		{
			return String.format("%d : %02dAM", 12, minute);
		}
		return String.format("%d : %02dAM", hour, minute);
	}
}
