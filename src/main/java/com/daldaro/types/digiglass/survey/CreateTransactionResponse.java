/*
 * Returns the new transaction's id as a Long together with the CompletedByGuest flag. That flag is
 * read-only here and may be null.
 */
package com.daldaro.types.digiglass.survey;

import com.daldaro.types.digiglass.common.BaseResponse;

/**
 * The transaction that records one guest's pass through a survey.
 */
public class CreateTransactionResponse extends BaseResponse
{
    private Long TransactionId;
    private Boolean CompletedByGuest;

    public Long getTransactionId()
    {
        return TransactionId;
    }

    public void setTransactionId(Long transactionId)
    {
        TransactionId = transactionId;
    }

    public Boolean getCompletedByGuest()
    {
        return CompletedByGuest;
    }
}
