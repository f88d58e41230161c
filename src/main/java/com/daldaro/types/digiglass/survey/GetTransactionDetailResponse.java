/*
 * Returns the detail entries of a transaction, each carrying only the id of an answered item. The
 * list starts empty and the getter returns it live, so an empty list means no entries.
 */
package com.daldaro.types.digiglass.survey;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetTransactionDetailResponse extends BaseResponse
{
    /**
     * One entry per item already answered in the transaction.
     */
    private List<TransactionDetail> TransactionDetail = new ArrayList<TransactionDetail>();

    public List<TransactionDetail> getTransactionDetail()
    {
        return TransactionDetail;
    }

    public static class TransactionDetail
    {
        private Integer ItemId;

        public Integer getItemId()
        {
            return ItemId;
        }

        public void setItemId(Integer itemId)
        {
            ItemId = itemId;
        }
    }
}
