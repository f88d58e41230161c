package com.daldaro.common;

/**
 * Thrown on purpose from the hidden password prompts to check that crash reporting works.
 * Unchecked, so it leaves the click handler uncaught.
 */
public class CrashlyticsTestException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public CrashlyticsTestException(String message)
	{
		super(message);
	}
}
