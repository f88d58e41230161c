/*
 * Integer request and result codes shared by activities in the News package.
 */
package bralaLin.News;

class Common {
    public static final int REQUEST_CODE_SECTIONS = 1;

    public static final int REQUEST_CODE_STORY = 2;


    public static final int RESULT_CODE_SECTION_NEXT = 1;

    public static final int RESULT_CODE_SECTION_PREVIOUS = -1;
}
