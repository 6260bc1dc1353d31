/*
 * Repository-service error that carries an integer code and a message, with an optional cause, all
 * passed straight to ReportSDKException.
 */
package com.torvevia.sdk.enterpriserepositoryservice;

import com.dranetor.sdk.occa.report.lib.ReportSDKException;

/**
 * A failure of the repository services: bad parameters, or a repository request that failed
 * (then the repository's exception is the cause).
 */
public class ReportSDKEnterpriseException extends ReportSDKException
{
    public ReportSDKEnterpriseException(int errorCode, String message)
    {
        super(errorCode, message);
    }

    /**
     * Use this form to keep the underlying failure attached as the cause.
     */
    public ReportSDKEnterpriseException(int errorCode, String message, Throwable cause)
    {
        super(errorCode, message, cause);
    }
}
