/*
 * Holds one set of CMS logon data and renders it as an '&'-joined key=value string whose keys all
 * begin with "aps". The data comes from a record in init, from key/value pairs through setData (as
 * CMSLogonInfoTable uses it), or from the setters. The authentication type is stored as an index
 * into a vector of known types, and setting it by id appends a new type when none matches. init
 * passes the object to the sink's writeCMSLogonInfo.
 */
package com.torvevia.crystalreports.viewer.core;

import com.dranetor.Utilities.EncoderDecoder;

import java.io.IOException;
import java.util.Vector;

/**
 * Collects logon data for the CMS: its name, the authentication
 * type, the user name and the password.
 */
public class EMCMSLogonInfo extends EM_Object
{
	/**
	 * init sets this to true; CMSLogonInfoTable renders the entry only when it is false.
	 */
	private boolean needsInfo;

	private String cmsName = "";
	private int authenticationTypeIndex;
	private String userName = "";
	private String password = "";

	private Vector authenticationTypes = new Vector();


	/**
	 * Matching is by case-insensitive prefix, so "APSUser1" counts. The literals repeat the key
	 * constants at the end of the class.
	 */
	public static boolean isOneOf(String key)
	{	key = key.toLowerCase();

		return key.startsWith("apsname") ||
			key.startsWith("apsauthtype") || 
			key.startsWith("apsuser") ||
			key.startsWith("apspassword");
	}

	public boolean needsInfo()
	{	return needsInfo;
	}

	public void needsInfo(boolean on)
	{	needsInfo = on;
	}

	public String getCMSName()
	{	return cmsName;
	}

	public void setCMSName(String _newCMSName)
	{	cmsName = _newCMSName;
	}

	/**
	 * Vector.elementAt throws ArrayIndexOutOfBoundsException when the index is outside the vector,
	 * for example index 0 with no types added.
	 */
	public EMAuthenticationType getAuthenticationType()
	{	return (EMAuthenticationType) authenticationTypes.
			elementAt(authenticationTypeIndex);
	}

	public Vector getAuthenticationTypes()
	{	return authenticationTypes;
	}

	/** Sets the authentication type by the index number it has
	    in the vector. */
	public void setAuthenticationType(int index)
	{	authenticationTypeIndex = index;
	}

	/**
	 * The id lookup ignores case. With two stored types and no match, the index becomes 2 and a
	 * new type with that id, using the id as its description, is appended at position 2.
	 */
	public void setAuthenticationType(String id)
	{	int count = authenticationTypes.size();
		for (int i = 0; i < count; i++)
		{	if (((EMAuthenticationType) authenticationTypes.elementAt(i)).
				getID().equalsIgnoreCase(id))
			{	authenticationTypeIndex = i;
				return;
			}
		}

		// need to add it to the list
		authenticationTypeIndex = count;
		authenticationTypes.addElement(new EMAuthenticationType(id));
	}

	public String getUserName()
	{	return userName;
	}

	public void setUserName(String _newUserName)
	{	userName = _newUserName;
	}

	public String getPassword()
	{	return password;
	}

	public void setPassword(String _newPassword)
	{	password = _newPassword;
	}

	/**
	 * The key is lower-cased and matched by prefix in this order, and any other key is ignored.
	 * For example, "APSPassword" sets the password.
	 */
	public void setData(String key, String value)
	{	key = key.toLowerCase();

		if (key.startsWith(CMS_NAME_KEY))
			setCMSName(value);
		else if (key.startsWith(AUTH_TYPE_KEY))
			setAuthenticationType(value);
		else if (key.startsWith(USER_KEY))
			setUserName(value);
		else if (key.startsWith(PASSWORD_KEY))
			setPassword(value);
	}


	public boolean init(TSLVRecord _record, ObjectSink _sink)
	{	_sink.requireVersion(2048);

		// This is set before reading, so it stays true even when a read fails.
		needsInfo = true;
		try
		{	cmsName = _record.readUTF8String();
			_record.readUnsignedByte(); // unused
			// The index is a single unsigned byte, 0 to 255, and is not checked against the types
			// vector here.
			authenticationTypeIndex = _record.readUnsignedByte();
			userName = _record.readUTF8String();
		}
		catch (IOException ioex)
		{	return false;
		}

		return init(_sink);
	}


	public boolean init(ObjectSink _sink)
	{	_sink.writeCMSLogonInfo(this);
		return true;
	}


	public void addAuthenticationType(EMAuthenticationType _authType)
	{	authenticationTypes.addElement(_authType);
	}


	public String toString()
	{	return toString(null);
	}

	/**
	 * The CMS name and authentication type are emitted only when present. User and password are
	 * always emitted, each passed through EMPublicKey.encryptAndEncode with pk and then through
	 * EncoderDecoder.encode. For example, name "cms" with no types gives
	 * "apsname=cms&apsuser=…&apspassword=…".
	 */
	public String toString(EMPublicKey pk)
	{	StringBuffer sb = new StringBuffer();
		// CMS name
		if (cmsName.length() > 0)
		{	sb.append(CMS_NAME_KEY).append('=');
			sb.append(EncoderDecoder.encode(cmsName));
			sb.append('&');
		}

		// auth type
		int count = authenticationTypes.size();
		// This is guarded on a non-empty vector because getAuthenticationType reads the vector by
		// index.
		if (count > 0)
		{	sb.append(AUTH_TYPE_KEY).append('=');
			sb.append(EncoderDecoder.encode(getAuthenticationType().getID()));
			sb.append('&');
		}

		// user
		sb.append(USER_KEY).append('=');
		sb.append(EncoderDecoder.encode(
			EMPublicKey.encryptAndEncode(userName, pk)));
		sb.append('&');
		// password
		sb.append(PASSWORD_KEY).append('=');
		sb.append(EncoderDecoder.encode(
			EMPublicKey.encryptAndEncode(password, pk)));

		return sb.toString();
	}


	/**
	 * These keys serve both setData and toString. They must stay lower case because setData
	 * lower-cases incoming keys before comparing.
	 */
	private static final String CMS_NAME_KEY = "apsname";
	private static final String AUTH_TYPE_KEY = "apsauthtype";
	private static final String USER_KEY = "apsuser";
	private static final String PASSWORD_KEY = "apspassword";
}
