package com.daldaro.common.logging;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs the app's errors to the system log and appends them to an error log in the app's files
 * (ERROR_LOG_FILE_NAME), each entry being the time and the stack trace.
 */
public class Logger
{
	private static final String LOG_TAG = "Logger";
	private static final String ERROR_LOG_FILE_NAME = "errorlog.txt";

	private static Logger instance = null;

	private final File mErrorLogFile;

	private Logger(Context context)
	{
		mErrorLogFile = new File(context.getFilesDir(), ERROR_LOG_FILE_NAME);
	}

	public static synchronized void initialize(Context context)
	{
		instance = new Logger(context);
	}

	public static synchronized Logger getInstance()
	{
		return instance;
	}

	/**
	 * Callers log from their catch blocks, so a failure to write the file is only reported to the
	 * system log.
	 */
	public synchronized void logError(Throwable error)
	{
		Log.e(LOG_TAG, error.toString(), error);

		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		try (FileWriter writer = new FileWriter(mErrorLogFile, true))
		{
			writer.write(time + " " + Log.getStackTraceString(error) + "\n");
		}
		catch (IOException ex)
		{
			Log.e(LOG_TAG, "Could not write " + mErrorLogFile, ex);
		}
	}
}
