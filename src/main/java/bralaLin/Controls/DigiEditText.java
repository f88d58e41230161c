package bralaLin.Controls;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;

import bralaLin.Startup.R;

import java.util.HashMap;
import java.util.Map;

/**
 * EditText that applies a typeface loaded from assets when Settings has a property code. Typefaces
 * are cached in one static map that all instances share.
 */
public class DigiEditText extends EditText
{
	private static Map<String, Typeface> mFonts;
	
	/**
	 * No attributes here, so no custom font is applied.
	 */
	public DigiEditText(Context context) 
	{
		super(context);
	}

	public DigiEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setFont(context, attrs);
	}
	
	public DigiEditText(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		setFont(context, attrs);
	}
	
	private void setFont(Context context, AttributeSet attrs)
	{
		//If custom fonts are enabled
		if (Settings.getInstance().getPropertyCode() != null)
		{
		    // The map is created lazily. SetFont relies on it being non-null and is only reached
		    // after this point.
		    if (DigiEditText.mFonts == null)
		    {
		    	//This should only be created once, all other DigiText's will share the fonts map
		    	DigiEditText.mFonts = new HashMap<String, Typeface>();
		    }

		    TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DigiCustomFont, 0, 0);

		    if (array != null)
		    {
				String fontAccessPath = array.getString(R.styleable.DigiCustomFont_digiFont_customTypeface);
				
				// The font from the attribute is tried first. The style's string array is used
				// only if that fails, and only when the array holds exactly one entry.
				boolean isFontSet = SetFont(context, fontAccessPath);
	
				if (isFontSet == false)
				{
					int id = ResourceFinder.getInstance().getStyle("Common_System_BaseLayoutFontCustom");
					
					if (id > 0)
					{
						//In order to get an array, you have to convert the id to the string array, otherwise, it won't find it
						String[] baseDefaultFont = this.getResources().getStringArray(id);
						
						//If this is a valid custom font, set it.
						if(baseDefaultFont.length == 1)
						{
							SetFont(context, baseDefaultFont[0]);
						}
					}
				}
					
				// Recycled once reading is done; the array must not be used after this.
				array.recycle(); 
		    }
		}
	}
	
	/**
	 * Returns true only when a typeface was applied. A null path returns false. A path that fails
	 * to load is not cached, so the next view tries it again.
	 */
	private boolean SetFont(Context context, String fontAccessPath)
	{
		boolean fontSet = false;
		
		if (fontAccessPath != null)
		{
			Typeface font = null;
			
		    //If a font with that accessPath already exists
		    if (mFonts.containsKey(fontAccessPath))
		    {
			    //Reuse the font from memory
		    	font = mFonts.get(fontAccessPath);
		    }
		    else
		    {
		    	AssetManager assets = context.getAssets();	
		    	
		    	try
		    	{
		    		//Create the font and add it to the list of fonts.
		    		font = Typeface.createFromAsset(assets, fontAccessPath);
		    		mFonts.put(fontAccessPath, font);
		    	}
		    	catch(Exception ex)
				{
					// On a load failure the current typeface is kept and false is returned.
					font = null;
				}
		    }
		    
		    //If a font was found or created, set it.
		    if (font != null)
		    {
		    	this.setTypeface(font);
		    	fontSet = true;
		    }
		}
		
		return fontSet;
	}

}
