package com.daldaro.types.digiglass.common;

import java.io.Serializable;

/**
 * Header of every response from the property's server: whether the call succeeded and, when it did
 * not, the error's code and description.
 */
public class ResponseHeader implements Serializable
{
    private static final long serialVersionUID = 1L;

    public boolean IsSuccess;
    public int ErrorCode;
    public String ErrorDescription;
}
