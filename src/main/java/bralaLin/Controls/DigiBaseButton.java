/*
 * Button that applies a custom typeface from the app's assets when it is inflated with attributes,
 * and only while Settings reports a non-null property code. The font path comes from the
 * digiFont_customTypeface attribute. If that is absent or fails to load, the path falls back to a
 * one-entry string array found by name through ResourceFinder. Loaded Typefaces are kept in a
 * static cache shared by all instances of this class.
 */
package bralaLin.Controls;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;

import bralaLin.Startup.R;

import java.util.HashMap;
import java.util.Map;

public class DigiBaseButton extends Button {
	private static Map<String, Typeface> mFonts;

	/**
	 * This constructor never calls setFont, so buttons created in code keep the default typeface.
	 */
	public DigiBaseButton(Context context) {
		super(context);
	}

	public DigiBaseButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFont(context, attrs);
	}

	public DigiBaseButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFont(context, attrs);
	}

	private void setFont(Context context, AttributeSet attrs) {
		if (Settings.getInstance().getPropertyCode() != null) {
			// Created here, before SetFont is first called, because SetFont reads the map without
			// checking it.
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
						// The fallback applies only when the array holds exactly one path; an
						// empty or longer array leaves the default typeface.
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
