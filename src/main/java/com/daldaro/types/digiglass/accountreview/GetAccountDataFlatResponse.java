/*
 * Holds the account data of a reply. AccountData starts as an object with empty message and
 * transaction lists, so getAccountData is not null, while the account number, crew flag and totals
 * start null. Only the account number and the messages have setters; IsCrew, the totals and the
 * transactions have getters only.
 */
package com.daldaro.types.digiglass.accountreview;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One guest's folio: account totals, messages and transactions in a single flat list.
 */
public class GetAccountDataFlatResponse extends BaseResponse
{
    private AccountData AccountData = new AccountData();

    public AccountData getAccountData()
    {
        return AccountData;
    }

    public static class AccountData
    {
        private String AccountNumber;
        /**
         * Boxed, so an absent flag reads as null rather than false, and unboxing it straight into
         * a boolean throws NullPointerException.
         */
        private Boolean IsCrew;
        /**
         * Each message is HTML.
         */
        private List<String> Messages = new ArrayList<String>();
        /**
         * Total and TotalCredit start null, unlike the lists, so check them before reading Value
         * or Text.
         */
        private Amount Total;
        private Amount TotalCredit;
        /**
         * getTransactions returns this same list, not a copy, so adding to or clearing the
         * returned list changes the response.
         */
        private List<Transaction> Transactions = new ArrayList<Transaction>();

        public String getAccountNumber()
        {
            return AccountNumber;
        }

        public void setAccountNumber(String accountNumber)
        {
            AccountNumber = accountNumber;
        }

        public Boolean getIsCrew()
        {
            return IsCrew;
        }

        public List<String> getMessages()
        {
            return Messages;
        }

        public void setMessages(List<String> messages)
        {
            Messages = messages;
        }

        public Amount getTotal()
        {
            return Total;
        }

        public Amount getTotalCredit()
        {
            return TotalCredit;
        }

        public List<Transaction> getTransactions()
        {
            return Transactions;
        }
    }
}
