package com.daldaro.common;

import android.app.Activity;
import android.content.Intent;

/**
 * Moves between the app's screens from the activity in front, which each screen registers through
 * setCurrentActivity when it resumes. Screens are started for a result, so a screen's result reaches
 * the one that opened it; home is the class given to initialize.
 */
public class Navigator
{
	/**
	 * Request code of navigate(Intent). A code of 0 or more is needed for the opening screen to get
	 * onActivityResult.
	 */
	private static final int DEFAULT_REQUEST_CODE = 0;

	private static Navigator instance = null;

	private final Class<?> mHomeClass;
	private Activity mCurrentActivity = null;

	private Navigator(Class<?> homeClass)
	{
		mHomeClass = homeClass;
	}

	public static synchronized void initialize(Class<?> homeClass)
	{
		instance = new Navigator(homeClass);
	}

	public static synchronized Navigator getInstance()
	{
		return instance;
	}

	public void setCurrentActivity(Activity activity)
	{
		mCurrentActivity = activity;
	}

	public void navigate(Intent intent)
	{
		navigate(intent, DEFAULT_REQUEST_CODE);
	}

	public void navigate(Intent intent, int requestCode)
	{
		mCurrentActivity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Opens a module chosen from a side menu. From a module's screen the screens back to home are
	 * closed first, so Back from the new module returns home.
	 */
	public void menuNavigate(Intent intent, boolean isHomeActivity)
	{
		menuNavigate(intent, isHomeActivity, true);
	}

	/**
	 * @param closeScreens false keeps the screens in front as they are, so Back returns to them.
	 */
	public void menuNavigate(Intent intent, boolean isHomeActivity, boolean closeScreens)
	{
		if (isHomeActivity || !closeScreens)
			mCurrentActivity.startActivity(intent);
		else
			mCurrentActivity.startActivities(new Intent[] { getHomeIntent(), intent });
	}

	/**
	 * Returns to the home screen, closing every screen above it.
	 */
	public void goHome()
	{
		mCurrentActivity.startActivity(getHomeIntent());
	}

	public void finishActivity()
	{
		mCurrentActivity.finish();
	}

	private Intent getHomeIntent()
	{
		Intent intent = new Intent(mCurrentActivity, mHomeClass);
		// SINGLE_TOP keeps the home screen that is already there instead of creating it again.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}
}
