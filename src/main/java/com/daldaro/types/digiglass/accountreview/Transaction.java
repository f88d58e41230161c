/*
 * Holds one folio line from the server. Only the account number and description can be set here;
 * the amounts, receipt number and date have getters only, so they get values only from whatever
 * fills the private fields directly.
 */
package com.daldaro.types.digiglass.accountreview;

/**
 * One folio line. Debit and credit amounts are each null when absent.
 */
public class Transaction
{
    private String AccountNumber;
    /**
     * Credit and debit are separate objects rather than one signed amount, so a caller tells a
     * line's direction by which of the two is non-null.
     */
    private Amount CreditAmount;
    private Amount DebitAmount;
    private String Description;
    private String ReceiptNumber;
    private DateInfo TransactionDate;

    public String getAccountNumber()
    {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber)
    {
        AccountNumber = accountNumber;
    }

    public Amount getCreditAmount()
    {
        return CreditAmount;
    }

    public Amount getDebitAmount()
    {
        return DebitAmount;
    }

    public String getDescription()
    {
        return Description;
    }

    public void setDescription(String description)
    {
        Description = description;
    }

    public String getReceiptNumber()
    {
        return ReceiptNumber;
    }

    public DateInfo getTransactionDate()
    {
        return TransactionDate;
    }
}
