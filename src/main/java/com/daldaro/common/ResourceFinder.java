package com.daldaro.common;

import android.content.Context;
import android.content.res.Resources;

/**
 * Finds the brand's resources by name: a key such as "FullMenu_HomePage_Title" stands for the
 * resource "ncl_FullMenu_HomePage_Title". getString gives its text; the other methods give its id,
 * or 0 when there is no such resource. Graphics and colours are string resources whose value is a
 * drawable reference or a colour ("@drawable/…", "#aarrggbb").
 */
public class ResourceFinder
{
	private static final String BRAND_CODE = "ncl";

	private static ResourceFinder instance = null;

	private final Resources mResources;
	private final String mPackageName;

	private ResourceFinder(Context context)
	{
		mResources = context.getResources();
		mPackageName = context.getPackageName();
	}

	public static synchronized void initialize(Context context)
	{
		instance = new ResourceFinder(context);
	}

	public static synchronized ResourceFinder getInstance()
	{
		return instance;
	}

	public int getLayout(String key)
	{
		return find(key, "layout");
	}

	/**
	 * The screens take the text itself (several pass it on through a getString(String) of their
	 * own). Throws Resources.NotFoundException when there is no such string.
	 */
	public String getString(String key)
	{
		return mResources.getString(find(key, "string"));
	}

	public int getGraphic(String key)
	{
		return find(key, "string");
	}

	public int getColor(String key)
	{
		return find(key, "string");
	}

	public int getStyle(String key)
	{
		return find(key, "style");
	}

	private int find(String key, String type)
	{
		return mResources.getIdentifier(BRAND_CODE + "_" + key, type, mPackageName);
	}
}
