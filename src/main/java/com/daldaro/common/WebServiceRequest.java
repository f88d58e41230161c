package com.daldaro.common;

/**
 * One call to the property's JSON services: the body is POSTed to address/service/method.
 */
public class WebServiceRequest
{
	public String address;
	public String service;
	public String method;
	public String json;

	public WebServiceRequest(String address, String service, String method, String json)
	{
		this.address = address;
		this.service = service;
		this.method = method;
		this.json = json;
	}
}
