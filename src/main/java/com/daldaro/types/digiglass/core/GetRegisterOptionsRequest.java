/*
 * Asks how this device may be registered, sending only the header.
 */
package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetRegisterOptionsRequest extends BaseRequest
{
}
