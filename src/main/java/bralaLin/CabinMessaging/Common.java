/*
 * Integer request and result codes; the category page reports its save or cancel outcome with the
 * result codes.
 */
package bralaLin.CabinMessaging;

class Common
{
	public static final int REQUEST_CODE_MESSAGE_DETAILS = 1;
	public static final int REQUEST_CODE_MESSAGE_CATEGORY = 0;

	public static final int RESULT_CODE_MESSAGE_CATEGORY_SAVE = 0;
	public static final int RESULT_CODE_MESSAGE_CATEGORY_CANCEL = 1;
}
