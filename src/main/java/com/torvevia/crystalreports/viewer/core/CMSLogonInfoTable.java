/*
 * Keeps a single CMS logon entry at index 0 of a vector; both update methods either add that first
 * element or change the one at index 0, so through them the table never holds more than one.
 * toString renders that entry only once it is complete.
 */
package com.torvevia.crystalreports.viewer.core;

import java.util.Enumeration;
import java.util.Vector;

public class CMSLogonInfoTable implements InfoTable
{
	private Vector logonInfos = new Vector();

	public int size()
	{
		return logonInfos.size();
	}

	public Enumeration getElements()
	{
		return logonInfos.elements();
	}

	public boolean update(EMCMSLogonInfo newInfo)
	{
		// An empty table gets the entry appended; otherwise the entry at index 0 is replaced.
		if (logonInfos.size() == 0)
			logonInfos.addElement(newInfo);
		else
			logonInfos.setElementAt(newInfo, 0);
		return true;
	}

	public void update(String key, String value)
	{
		// A key/value update on an empty table first creates a blank entry, so setData always has
		// a target.
		if (logonInfos.size() == 0)
			logonInfos.addElement(new EMCMSLogonInfo());
		EMCMSLogonInfo info = (EMCMSLogonInfo) logonInfos.elementAt(0);
		info.setData(key, value);
	}

	public String toString()
	{	return toString(null);
	}

	public String toString(EMPublicKey pk)
	{	if (logonInfos.size() == 0)
			return null;

		StringBuffer sb = new StringBuffer();
		EMCMSLogonInfo info = (EMCMSLogonInfo) logonInfos.elementAt(0);
		// The result is null, not an empty string, while the entry still needs info or has an
		// empty user name.
		if (info.needsInfo() == false && info.getUserName().length() > 0)
			sb.append(info.toString(pk));

		return (sb.length()==0) ? null : sb.toString();
	}

}
