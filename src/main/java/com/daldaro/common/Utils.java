package com.daldaro.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.daldaro.types.digiglass.modulepackage.ModulePackage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens. Graphic and colour arguments are resource ids as
 * ResourceFinder gives them: a graphic is a string resource that refers to a drawable, a colour a
 * string resource whose value is #aarrggbb.
 */
public class Utils {
    private static final Pattern ALIGNMENT_PATTERN = Pattern.compile("(?:text-align\\s*:|\\balign\\s*=)\\s*[\"']?\\s*(left|center|right)", Pattern.CASE_INSENSITIVE);

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    //region Drawables and colours

    public static Drawable createDrawable(Context context, int graphicId) {
        return ContextCompat.getDrawable(context, graphicId);
    }

    /**
     * A list selector: the graphic shows under a pressed, selected or focused row only.
     */
    public static StateListDrawable createSelector(Context context, int graphicId) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[] { android.R.attr.state_pressed }, createDrawable(context, graphicId));
        selector.addState(new int[] { android.R.attr.state_selected }, createDrawable(context, graphicId));
        selector.addState(new int[] { android.R.attr.state_focused }, createDrawable(context, graphicId));
        selector.addState(new int[] {}, new ColorDrawable(Color.TRANSPARENT));
        return selector;
    }

    /**
     * Pressed shows the pressed graphic, selected or focused the selected one, anything else the
     * unselected one.
     */
    public static StateListDrawable createStateListDrawable(Context context, int selectedGraphicId, int unselectedGraphicId, int pressedGraphicId) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] { android.R.attr.state_pressed }, createDrawable(context, pressedGraphicId));
        states.addState(new int[] { android.R.attr.state_selected }, createDrawable(context, selectedGraphicId));
        states.addState(new int[] { android.R.attr.state_focused }, createDrawable(context, selectedGraphicId));
        states.addState(new int[] {}, createDrawable(context, unselectedGraphicId));
        return states;
    }

    /**
     * For views that stay chosen (radio buttons, segments): checked or selected wins over pressed,
     * so a chosen view keeps its selected graphic while touched.
     */
    public static StateListDrawable createToggleStateListDrawable(Context context, int selectedGraphicId, int unselectedGraphicId, int pressedGraphicId) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] { android.R.attr.state_checked }, createDrawable(context, selectedGraphicId));
        states.addState(new int[] { android.R.attr.state_selected }, createDrawable(context, selectedGraphicId));
        states.addState(new int[] { android.R.attr.state_pressed }, createDrawable(context, pressedGraphicId));
        states.addState(new int[] {}, createDrawable(context, unselectedGraphicId));
        return states;
    }

    public static StateListDrawable createTwoStateSelector(Context context, int releasedGraphicId, int pressedGraphicId) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] { android.R.attr.state_pressed }, createDrawable(context, pressedGraphicId));
        states.addState(new int[] {}, createDrawable(context, releasedGraphicId));
        return states;
    }

    /**
     * Pressed, selected or focused, and other states take the colours as createStateListDrawable
     * takes its graphics.
     */
    public static ColorStateList createColorStateListSelector(Context context, int selectedColorId, int unselectedColorId, int pressedColorId) {
        return createColorStateList(ContextCompat.getColor(context, selectedColorId), ContextCompat.getColor(context, unselectedColorId), ContextCompat.getColor(context, pressedColorId));
    }

    /**
     * The same from colours written as #aarrggbb or #rrggbb text.
     */
    public static ColorStateList createColorStateListSelector(Context context, String selectedColor, String unselectedColor, String pressedColor) {
        return createColorStateList(Color.parseColor(selectedColor), Color.parseColor(unselectedColor), Color.parseColor(pressedColor));
    }

    private static ColorStateList createColorStateList(int selected, int unselected, int pressed) {
        return new ColorStateList(
                new int[][] {
                        { android.R.attr.state_pressed },
                        { android.R.attr.state_selected },
                        { android.R.attr.state_focused },
                        {}
                },
                new int[] { pressed, selected, selected, unselected });
    }

    //endregion

    //region Bitmaps

    /**
     * Frees the bitmaps kept for the activity named className. The app keeps none, so there is
     * nothing to free.
     */
    public static void clearBitmaps(String className) {
    }

    public static ImageLoaderConfiguration getImageLoaderConfig(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        return new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .build();
    }

    //endregion

    //region Text

    /**
     * Html.fromHtml draws &lt;b&gt; as bold; the server's texts mark bold with &lt;strong&gt;.
     */
    public static String ConvertStrongTag(String html) {
        return html.replaceAll("(?i)<strong(\\s[^>]*)?>", "<b>").replaceAll("(?i)</strong\\s*>", "</b>");
    }

    /**
     * The horizontal gravity asked by the first text-align style or align attribute in the HTML;
     * left when there is none.
     */
    public static int GetAlignment(String html) {
        Matcher matcher = ALIGNMENT_PATTERN.matcher(html);
        if (matcher.find()) {
            String alignment = matcher.group(1).toLowerCase();
            if (alignment.equals("center"))
                return Gravity.CENTER_HORIZONTAL;
            if (alignment.equals("right"))
                return Gravity.RIGHT;
        }
        return Gravity.LEFT;
    }

    /**
     * Turns the escapes the server leaves in plain texts (\n, \r, \t, \", \', \\) into the
     * characters they stand for.
     */
    public static String cleanStringJava(String text) {
        StringBuilder clean = new StringBuilder(text.length());

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                char next = text.charAt(i + 1);
                switch (next) {
                    case 'n': clean.append('\n'); i++; continue;
                    case 'r': clean.append('\r'); i++; continue;
                    case 't': clean.append('\t'); i++; continue;
                    case '"':
                    case '\'':
                    case '\\': clean.append(next); i++; continue;
                }
            }
            clean.append(c);
        }

        return clean.toString();
    }

    @SuppressWarnings("deprecation")
    public static Spanned getSpannedFromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        else
            return Html.fromHtml(html);
    }

    public static void ellipsizeTextView(TextView textView, int maxLines) {
        textView.setMaxLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    //endregion

    //region Display

    public static float GetDisplayDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getPxFromDp(Context context, int dp) {
        return Math.round(dp * GetDisplayDensity(context));
    }

    //endregion

    //region Dates

    /**
     * Milliseconds from now until date: negative once date has passed.
     */
    public static long GetDateDifference(GregorianCalendar date) {
        return date.getTimeInMillis() - System.currentTimeMillis();
    }

    // The parts of a span of milliseconds, as a clock shows them: whole days, then the hours,
    // minutes and seconds left over.

    public static long GetDaysDifference(long milliseconds) {
        return milliseconds / (24L * 60 * 60 * 1000);
    }

    public static long GetHoursDifference(long milliseconds) {
        return (milliseconds / (60L * 60 * 1000)) % 24;
    }

    public static long GetMinutesDifference(long milliseconds) {
        return (milliseconds / (60L * 1000)) % 60;
    }

    public static long GetSecondsDifference(long milliseconds) {
        return (milliseconds / 1000L) % 60;
    }

    public static GregorianCalendar ConvertMillisecondsToGregorianCalendar(long milliseconds) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(milliseconds);
        return calendar;
    }

    public static boolean IsDateToday(GregorianCalendar date) {
        Calendar today = Calendar.getInstance();
        return date.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Reads an ISO 8601 local date and time, yyyy-MM-ddTHH:mm:ss; anything after the seconds (a
     * zone) is ignored, so the day stays the one written.
     */
    public static Calendar isoToCalendar(String iso) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(iso));
        return calendar;
    }

    //endregion

    //region Language

    /**
     * The device's language as a three-letter ISO 639-2 code, e.g. "eng".
     */
    public static String GetDeviceDefaultLanguageCode() {
        return Locale.getDefault().getISO3Language();
    }

    /**
     * Makes the app's resources and formats use the language of a three-letter code such as "ENG"
     * (any case). An unknown code changes nothing.
     */
    @SuppressWarnings("deprecation")
    public static void SetDeviceDefaultLanguageCode(Context context, String languageCode) {
        for (String language : Locale.getISOLanguages()) {
            Locale locale = new Locale(language);
            if (locale.getISO3Language().equalsIgnoreCase(languageCode)) {
                Locale.setDefault(locale);

                Resources resources = context.getResources();
                Configuration configuration = new Configuration(resources.getConfiguration());
                configuration.setLocale(locale);
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                return;
            }
        }
    }

    //endregion

    /**
     * The package that includes moduleCode (compared ignoring case), from the packages
     * bralaLin.Common.Utils.callMenuItemService stored; null when there is none.
     */
    public static ModulePackage getModulePackage(String moduleCode) {
        List<ModulePackage> modulePackages = Settings.getInstance().getModulePackages();

        if (modulePackages != null) {
            for (ModulePackage modulePackage : modulePackages) {
                for (String code : modulePackage.getModuleCodes()) {
                    if (code.equalsIgnoreCase(moduleCode))
                        return modulePackage;
                }
            }
        }

        return null;
    }
}
