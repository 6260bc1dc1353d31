package com.dranetor.sdk.occa.report.lib;

/**
 * An exception carrying an integer SDK error code, which getSDKError maps to a ReportSDKError.
 */
public class ReportSDKException extends ReportSDKExceptionBase
{
	public ReportSDKException(int sdkError, String srcErrorMsg )
	{
		super( sdkError, srcErrorMsg );
	}

	public ReportSDKException(int sdkError, String srcErrorMsg, Throwable srcError)
	{
		 super( sdkError, srcErrorMsg, srcError );
	}


	public ReportSDKError getSDKError()
	{
		return ReportSDKError.from_int(errorCode());
	}

	/**
	* Throws a ReportSDKException with a different error message than the one used by the
	* original exception.
	*/
	static public void throwReportSDKException(String srcErrorMsg, com.dranetor.sdk.occa.report.lib.ReportSDKException ex) throws com.dranetor.sdk.occa.report.lib.ReportSDKException
	{
		// Keeps the original's error code and chains the original as the cause; only the message
		// changes.
		throw new ReportSDKException(ex.errorCode(), srcErrorMsg, ex);
	}

	/**
	* Throws a ReportSDKException with the given error code
	*/
	static public void throwReportSDKException(int errorCode, String srcErrorMsg) throws com.dranetor.sdk.occa.report.lib.ReportSDKException
	{
		throw new ReportSDKException(errorCode, srcErrorMsg);
	}

	/**
	* Throws a ReportSDKException with the given error code
	*/
	static public void throwReportSDKException(int errorCode, String srcErrorMsg, Throwable innerException) throws com.dranetor.sdk.occa.report.lib.ReportSDKException
	{
		throw new ReportSDKException(errorCode, srcErrorMsg, innerException);
	}
	
	public String toString()
	{
	    // Appends the error code's name after the base text.
	    StringBuffer out = new StringBuffer( super.toString() );
	    out.append(" Error code name:");
	    out.append( getSDKError().toString() );
	    return out.toString();
	}
}
