package com.daldaro.common;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Calls a method of the property's JSON services off the main thread: the request's JSON is POSTed
 * to address/service/method and the answer is handed to the listener on the main thread. A call
 * cancelled before it ends reaches no listener. Like any AsyncTask, an instance runs once.
 */
public class WebServiceAsync extends AsyncTask<WebServiceRequest, Void, WebServiceResponse>
{
	private static final String LOG_TAG = "WebServiceAsync";

	/**
	 * In milliseconds, for opening the connection and for each wait for data.
	 */
	private static final int TIMEOUT = 10000;

	private final WebServiceListener<WebServiceResponse> mListener;

	public WebServiceAsync(WebServiceListener<WebServiceResponse> listener)
	{
		mListener = listener;
	}

	/**
	 * Only the first request is sent.
	 */
	@Override
	protected WebServiceResponse doInBackground(WebServiceRequest... requests)
	{
		WebServiceRequest request = requests[0];
		HttpURLConnection connection = null;

		try
		{
			URL url = new URL(request.address + "/" + request.service + "/" + request.method);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			connection.setRequestProperty("Accept", "application/json");
			connection.setDoOutput(true);

			OutputStream output = connection.getOutputStream();
			output.write(request.json.getBytes(StandardCharsets.UTF_8));
			output.close();

			int status = connection.getResponseCode();
			if (status < 200 || status > 299)
			{
				Log.w(LOG_TAG, request.service + "/" + request.method + " answered " + status);
				return new WebServiceResponse(request.method, "", false);
			}

			InputStream input = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = input.read(buffer)) != -1)
				body.write(buffer, 0, count);
			input.close();

			return new WebServiceResponse(request.method, body.toString("UTF-8"), true);
		}
		catch (Exception ex)
		{
			Log.w(LOG_TAG, request.service + "/" + request.method + " failed", ex);
			return new WebServiceResponse(request.method, "", false);
		}
		finally
		{
			if (connection != null)
				connection.disconnect();
		}
	}

	@Override
	protected void onPostExecute(WebServiceResponse result)
	{
		mListener.onWebServiceTaskComplete(result);
	}

	public interface WebServiceListener<T>
	{
		public void onWebServiceTaskComplete(T result);
	}
}
