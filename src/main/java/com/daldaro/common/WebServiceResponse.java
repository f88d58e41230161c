package com.daldaro.common;

/**
 * The answer to a WebServiceRequest. A listener shared by several calls tells them apart by method.
 */
public class WebServiceResponse
{
	public String method;

	/**
	 * The body of the answer; "" when the call failed.
	 */
	public String response;

	/**
	 * True when the server answered with a 2xx status.
	 */
	public boolean isSuccess;

	public WebServiceResponse(String method, String response, boolean isSuccess)
	{
		this.method = method;
		this.response = response;
		this.isSuccess = isSuccess;
	}
}
