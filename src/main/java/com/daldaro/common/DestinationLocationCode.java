/*
 * Carries one module code, which callers set through setModuleCode.
 */
package com.daldaro.common;

public class DestinationLocationCode
{
	private String ModuleCode;

	public void setModuleCode(String moduleCode)
	{
		ModuleCode = moduleCode;
	}
}
