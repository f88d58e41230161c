package bralaLin.Survey;

/**
 *  Checked exception to be thrown by any AnswerFragment if there is a problem with the user entered data.
 */
public class AnswerException extends Exception 
{
	/**
	 * Constructor.
	 * 
	 * @param msg		Error message to display.
	 */
	public AnswerException(String msg)
	{
		// The message becomes this exception's getMessage() text.
		super(msg);
	}
}
