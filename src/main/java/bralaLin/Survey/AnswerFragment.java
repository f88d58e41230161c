/*
 * Base for survey answer views: each subclass returns the user's answer as a Result from
 * getResult, or throws AnswerException.
 */
package bralaLin.Survey;

import android.support.v4.app.Fragment;

/**
 * UI for the user to answer an item in a survey.
 */
abstract class AnswerFragment extends Fragment
{
	public static class Result
	{
		/**
		 * Stays -1 when a Result is built from a value only; mIsStopper stays false unless the
		 * three-argument constructor sets it.
		 */
		private int mId = -1;
		private String mValue;
		private boolean mIsStopper;
		
		public Result(int id)
		{
			mId = id;
		}
		
		public Result(int id, String value, boolean isStopper)
		{
			mId = id;
			mValue = value;
			mIsStopper = isStopper;
		}
		
		public Result(String value)
		{
			mValue = value;
		}
		
		public boolean isStopper() { return mIsStopper; }
		public int getId() { return mId; }
		public String getValue() { return mValue; }
	}
	
	public abstract Result getResult() throws AnswerException;
}
