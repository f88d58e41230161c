package com.daldaro.types.digiglass.common;

import java.io.Serializable;

/**
 * Base of every response: its header tells whether the call succeeded.
 */
public class BaseResponse implements Serializable
{
    private static final long serialVersionUID = 1L;

    private ResponseHeader ResponseHeader = new ResponseHeader();

    public ResponseHeader getResponseHeader()
    {
        return ResponseHeader;
    }
}
