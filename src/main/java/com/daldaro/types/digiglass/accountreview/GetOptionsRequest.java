/*
 * Adds no members to BaseRequest, so it holds only what BaseRequest holds.
 */
package com.daldaro.types.digiglass.accountreview;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetOptionsRequest extends BaseRequest
{
}
