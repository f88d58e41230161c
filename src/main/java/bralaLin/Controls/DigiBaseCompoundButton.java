/*
 * CompoundButton that, when inflated with attributes and while Settings reports a non-null
 * property code, loads a typeface from the app's assets. It first uses the path in
 * digiFont_customTypeface, then a single path from a string array found by name through
 * ResourceFinder. Typefaces are cached by path in a static map owned by this class, kept apart
 * from DigiBaseButton's cache.
 */
package bralaLin.Controls;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;

import bralaLin.Startup.R;

import java.util.HashMap;
import java.util.Map;

public class DigiBaseCompoundButton extends CompoundButton{
	private static Map<String, Typeface> mFonts;

	/**
	 * No attributes reach this constructor, so setFont is skipped and the default typeface stays.
	 */
	public DigiBaseCompoundButton(Context context) {
		super(context);
	}

	public DigiBaseCompoundButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFont(context, attrs);
	}

	public DigiBaseCompoundButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFont(context, attrs);
	}

	private void setFont(Context context, AttributeSet attrs) {
		if (Settings.getInstance().getPropertyCode() != null) {
			// Must exist before SetFont runs, since SetFont calls containsKey on it directly.
			if (mFonts == null) {
				mFonts = new HashMap<String, Typeface>();
			}

			TypedArray array = context.getTheme().obtainStyledAttributes(
					attrs, R.styleable.DigiCustomFont, 0, 0);
			if (array != null) {
				String fontAccessPath = array
						.getString(R.styleable.DigiCustomFont_digiFont_customTypeface);
				boolean isFontSet = SetFont(context, fontAccessPath);
				// Key not set yet - see if global is set at a high level
				if (!isFontSet) {
					int id = ResourceFinder.getInstance().getStyle(
							"Common_System_BaseLayoutFontCustom");
					if (id > 0) {
						String[] baseDefaultFont = getResources()
								.getStringArray(id);
						// Only a one-element array counts as a fallback font; any other length
						// leaves the typeface unchanged.
						if (baseDefaultFont.length == 1) {
							SetFont(context, baseDefaultFont[0]);
						}
					}
				}

				array.recycle();
			}
		}
	}

	private boolean SetFont(Context context, String fontAccessPath) {
		boolean fontSet = false;

		if (fontAccessPath != null) {
			Typeface font;
			if (mFonts.containsKey(fontAccessPath)) {
				font = mFonts.get(fontAccessPath);
			} else {
				AssetManager assets = context.getAssets();
				try {
					font = Typeface.createFromAsset(assets, fontAccessPath);
					mFonts.put(fontAccessPath, font);
				} catch (Exception e) {
					font = null;
				}
			}
			if (font != null) {
				setTypeface(font);
				fontSet = true;
			} else
				fontSet = false;
		}

		return fontSet;
	}
}
