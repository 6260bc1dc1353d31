/*
 * Collects what decoded records produce. Single values overwrite each other, so the last write
 * wins, while database logons accumulate in a vector and CMS logons and cookies go into two
 * tables.
 */
package com.torvevia.crystalreports.viewer.core;

import java.util.Vector;

/**
 * The viewer state that decoded records feed: the protocol version they need, the int and
 * string results, the database logons to ask for, the CMS logon and the cookies.
 */
public class ObjectSink
{
	/**
	 * Starts at 0 and never goes down.
	 */
	private int requiredVersion;
	private int firstInt;
	private int secondInt;
	private int[] intArray;
	private String string;
	private Vector logonInfos = new Vector();
	/**
	 * Set by writeCMSLogonInfo, or created on demand by getLogonContext.
	 */
	private EMCMSLogonInfo logonContext;
	private CMSLogonInfoTable cmsLogonInfoTable = new CMSLogonInfoTable();
	private CookieInfoTable cookieInfoTable = new CookieInfoTable();

	// keeps the highest version any record asked for
	public void requireVersion(int version)
	{	requiredVersion = Math.max(requiredVersion, version);
	}

	public int getRequiredVersion()
	{	return requiredVersion;
	}

	// the CMS logon entry that authentication types attach to: the last one written, or a new
	// one when types arrive first
	public EMCMSLogonInfo getLogonContext()
	{	if (logonContext == null)
			logonContext = new EMCMSLogonInfo();
		// A context created here is not put into cmsLogonInfoTable; only writeCMSLogonInfo adds
		// entries to that table.
		return logonContext;
	}

	public void writeInt(int value)
	{	firstInt = value;
	}

	public int getInt()
	{	return firstInt;
	}

	public void writeSecondInt(int value)
	{	secondInt = value;
	}

	public int getSecondInt()
	{	return secondInt;
	}

	/**
	 * Keeps the caller's array itself, so later changes to that array show through getIntArray.
	 */
	public void writeIntArray(int[] values)
	{	intArray = values;
	}

	public int[] getIntArray()
	{	return intArray;
	}

	public void writeString(String value)
	{	string = value;
	}

	public String getString()
	{	return string;
	}

	public void writeLogonInfo(EMLogonInfo info)
	{	logonInfos.addElement(info);
	}

	/**
	 * Returns the live vector, so whatever a caller adds or removes changes the sink's list.
	 */
	public Vector getLogonInfos()
	{	return logonInfos;
	}

	public void writeCMSLogonInfo(EMCMSLogonInfo info)
	{	cmsLogonInfoTable.update(info);
		// Set after the table update so that authentication types decoded next attach to this
		// entry.
		logonContext = info;
	}

	public CMSLogonInfoTable getCMSLogonInfoTable()
	{	return cmsLogonInfoTable;
	}

	public void writeCookieInfo(EMCookieInfo info)
	{	cookieInfoTable.update(info);
	}

	public CookieInfoTable getCookieInfoTable()
	{	return cookieInfoTable;
	}
}
