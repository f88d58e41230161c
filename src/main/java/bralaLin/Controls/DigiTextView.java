/*
 * Text view that applies a custom typeface from app assets when Settings has a property code. The
 * font path comes from the view's digiFont_customTypeface attribute, and if that cannot be
 * applied, from a one-entry string array named by ResourceFinder. Loaded typefaces are cached in a
 * static map keyed by asset path and shared by all instances. Only the constructors that receive
 * attributes apply a font.
 */
package bralaLin.Controls;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;

import bralaLin.Startup.R;

import java.util.HashMap;
import java.util.Map;

public class DigiTextView extends TextView
{
    /**
     * Created on first use by setFont and shared across all instances; only successful loads are
     * stored, so a failing path is retried each time.
     */
    private static Map<String, Typeface> mFonts;


    public DigiTextView(Context context)
	{
        super(context);
    }
	
    public DigiTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs); 
        
        setFont(context, attrs);
    }
    
    public DigiTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        setFont(context, attrs);
    }
    
    private void setFont(Context context, AttributeSet attrs)
    {
        // Without a property code no custom font is applied and the theme's font stays.
        if (Settings.getInstance().getPropertyCode() != null)
        {
            if (mFonts == null)
            {
                mFonts = new HashMap<String, Typeface>();
            }

            // recycle below returns this TypedArray once the attribute has been read.
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DigiCustomFont, 0, 0);

            if (array != null)
            {
                String fontAccessPath = array.getString(R.styleable.DigiCustomFont_digiFont_customTypeface);
                boolean isFontSet = SetFont(context, fontAccessPath);

                if (!isFontSet)
                {
                    // Fallback used when the attribute is missing or fails to load; an id of 0 or
                    // less means the style was not found.
                    int id = ResourceFinder.getInstance().getStyle("Common_System_BaseLayoutFontCustom");

                    if(id > 0)
                    {
                        String[] baseDefaultFont = getResources().getStringArray(id);
                        // The fallback is used only when the array has exactly one entry; empty or
                        // longer arrays leave the default font.
                        if (baseDefaultFont.length == 1)
                        {
                            SetFont(context, baseDefaultFont[0]);
                        }
                    }
                }

                array.recycle();
            }
        }
    }

    private boolean SetFont(Context context, String fontAccessPath)
    {
        boolean fontSet = false;

        if (fontAccessPath != null)
        {
            Typeface font;

            // A cached typeface is reused instead of reading the asset again.
            if (mFonts.containsKey(fontAccessPath))
            {
                font = mFonts.get(fontAccessPath);

            }
            else
            {
                AssetManager assets = context.getAssets();

                try
                {
                    font = Typeface.createFromAsset(assets, fontAccessPath);
                    mFonts.put(fontAccessPath, font);
                }
                catch (Exception e)
                {
                    // Any load failure returns false so the caller can try the fallback font.
                    font = null;
                }
            }

            if (font != null)
            {
                setTypeface(font);
                fontSet = true;
            }
            else
            {
                fontSet = false;
            }
        }

        return fontSet;
    }
    

}
