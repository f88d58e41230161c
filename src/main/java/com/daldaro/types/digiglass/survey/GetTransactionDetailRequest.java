/*
 * Names a survey transaction by an Integer id, null until set, to fetch the items already answered
 * in it.
 */
package com.daldaro.types.digiglass.survey;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetTransactionDetailRequest extends BaseRequest
{
    private Integer TransactionId;

    public Integer getTransactionId()
    {
        return TransactionId;
    }

    public void setTransactionId(Integer transactionId)
    {
        TransactionId = transactionId;
    }
}
