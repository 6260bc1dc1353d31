package com.dranetor.reports.enterpriserepository;

/**
 * Stand-in for the failure type of the enterprise repository (CMS) client library: the server
 * cannot be reached, or a request on its entries fails.
 */
public class EnterpriseException extends Exception
{
    public EnterpriseException(String message)
    {
        super(message);
    }
}
