package com.torvevia.crystalreports.viewer.core;

import com.dranetor.Utilities.EncoderDecoder;
import com.dranetor.Utilities.EscStringTokenizer;
import com.dranetor.Utilities.StringUtil;

import java.io.IOException;

public class EMLogonInfo extends EM_Object
{	
	private boolean needsInfo;
	private String serverName = "";
	private String databaseName = "";
	private String subreportName = "";
	private String userId = "";
	private String password = "";
	private int index = -1;
	private String extraInfo1 = "";
	private String extraInfo2 = "";


	/**
	 * Accepts any key starting with user or password, case-insensitively, whatever suffix follows.
	 */
	public static boolean isOneOf(String key)
	{	key = key.toLowerCase();
		return key.startsWith(USER_PREFIX) ||
			key.startsWith(PASSWORD_PREFIX);
	}

	/**
	 * Returns the number after the prefix, e.g. "user2" gives 2. A bare "user", or a non-numeric
	 * suffix, gives -1.
	 */
	private static int parseIndex(String nameIndex)
	{	String lowerName = nameIndex.toLowerCase();
		int indexValue = -1;
		try
		{	if (lowerName.startsWith(USER_PREFIX))
				indexValue = Integer.parseInt(nameIndex.substring(USER_PREFIX.length()));
			else if (lowerName.startsWith(PASSWORD_PREFIX))
				indexValue = Integer.parseInt(nameIndex.substring(PASSWORD_PREFIX.length()));
		}
		catch (java.lang.NumberFormatException nfex)
		{	// ignored
		}

		return indexValue;
	}


	public EMLogonInfo()
	{
	}

	// sets up the logon info from a user/password key and its value
	public EMLogonInfo(String key, String value)
	{	parseConnectionString(key, value);
	}


	// normalize all the params and make sure we don't have null strings
	public EMLogonInfo(String _Server, String _Database, String _Subreport, String _UserId)
	{	serverName = _Server;	
		if (serverName == null)
			serverName = "";
		databaseName = _Database;
		if (databaseName == null)
			databaseName = "";
		subreportName = _Subreport;
		if (subreportName == null)
			subreportName = "";
		userId = _UserId;
		if (userId == null)
			userId = "";
		needsInfo = true;
	}


	public boolean needsInfo()
	{	return needsInfo;
	}

	public void needsInfo(boolean _set)
	{	needsInfo = _set;
	}

	public String getServerName()
	{	return serverName;
	}

	public String getDatabaseName()
	{	return databaseName;
	}

	public String getUserID()
	{	return userId;
	}
	
	public void setUserID(String _UserId)
	{	userId = _UserId;
	}

	public String getPassword()
	{	return password;
	}
	
	public void setPassword(String _Password)
	{	password = _Password;
	}

	public String getSubreportName()
	{	return subreportName;
	}

	public boolean isSubreportInfo()
	{	return (subreportName.length() > 0);
	}

	public int getIndex()
	{	return index;
	}



	// parses keys of the form "user<index>@subreport" or "user-server.database@subreport"
	// (likewise with "password") and stores the value as user id or password
	private void parseConnectionString(String key, String value)
	{	serverName = "";
		databaseName = "";
		subreportName = "";
		index = -1;

		// A dash before the first '@' selects the server form, e.g. "user-srv.db@sub" gives server
		// "srv", database "db", subreport "sub" and index -1; "user3@my-sub" keeps the index form.
		int dashIndex = key.indexOf(SERVER_SEPARATOR);
		int atIndex = key.indexOf(AT);
		if (dashIndex < 0 || (atIndex >= 0 && atIndex < dashIndex))
		{	EscStringTokenizer st = new EscStringTokenizer(key, AT);
			if (st.hasMoreTokens())
			{
				key = st.nextToken();
				subreportName = StringUtil.unescapeChars(st.restOfString());
			}
			index = parseIndex(key);
		}
		else
		{	EscStringTokenizer st =
				new EscStringTokenizer(key.substring(dashIndex + 1), DOT);
			if (st.hasMoreTokens())
			{	serverName = StringUtil.unescapeChars(st.nextToken());
				if (st.hasMoreTokens())
				{	EscStringTokenizer st2 =
					  new EscStringTokenizer(st.restOfString(), AT);
					if (st2.hasMoreTokens())
					{	databaseName = StringUtil.unescapeChars(st2.nextToken());
						subreportName = StringUtil.unescapeChars(st2.restOfString());
					}
				}
			}
		}

		// The prefix decides whether the value becomes the user id or the password, and the value
		// is stored as given.
		key = key.toLowerCase();
		if (key.startsWith(USER_PREFIX))
			userId = value;
		else if (key.startsWith(PASSWORD_PREFIX))
			password = value;
	}

	public boolean init(TSLVRecord _record, ObjectSink _sink)
	{	try
		{	needsInfo = _record.readBoolean();
			serverName = _record.readUTF8String();
			databaseName = _record.readUTF8String();
			// User id and password are never taken from the record. They start empty after every
			// load.
			userId = "";
			password = "";
			subreportName = _record.readUTF8String();
			// Unsigned byte, 0..255, replacing the -1 default.
			index = _record.readUnsignedByte();
			// requireVersion is reached only when both extra strings were read.
			try
			{	extraInfo1 = _record.readUTF8String();
				extraInfo2 = _record.readUTF8String();
				_sink.requireVersion(1793);
			}
			catch (IOException ioex2)
			{	// optional fields, missing in shorter records
				extraInfo1 = "";
				extraInfo2 = "";
			}
		}
		catch (IOException ioex)
		{	return false;
		}

		return init(_sink);
	}


	public boolean init(ObjectSink _sink)
	{	_sink.writeLogonInfo(this);
		return true;
	}


	public String toString()
	{	return toString(null);
	}

	/**
	 * Builds "user<suffix>=...&password<suffix>=..." with one shared URL-encoded suffix, matching
	 * what parseConnectionString reads. Server "s", database "d" and subreport "r" give "-s.d@r".
	 * Without a server the index is used, e.g. "3@r", or nothing when unset (-1), which the parser
	 * reads back as -1.
	 */
	public String toString(EMPublicKey pk)
	{	StringBuffer suffixSb = new StringBuffer();

		// construct suffix string -server.database@subreport or index@subreport
		if (serverName.length() > 0)
		{	suffixSb.append(SERVER_SEPARATOR);
			// The server name escapes both '.' and '@', the database name only '@'. The parser can
			// then split at the first '.' and then at '@'.
			suffixSb.append(StringUtil.escapeChars(serverName, DOT + AT));
			suffixSb.append(DOT);
			suffixSb.append(StringUtil.escapeChars(databaseName, AT));
		}
		else if (index >= 0)
			suffixSb.append(index);

		if (subreportName.length() > 0)
		{	suffixSb.append(AT).append(
			StringUtil.escapeChars(subreportName, ""));
		}

		String suffix = EncoderDecoder.encode(suffixSb.toString());

		StringBuffer sb = new StringBuffer();
		sb.append(USER_PREFIX).append(suffix).append('=');
		sb.append(EncoderDecoder.encode(EMPublicKey.encryptAndEncode(userId, pk)));
		sb.append('&');
		sb.append(PASSWORD_PREFIX).append(suffix).append('=');
		sb.append(EncoderDecoder.encode(EMPublicKey.encryptAndEncode(password, pk)));
		return sb.toString();
	}

	private static final String USER_PREFIX = "user";
	private static final String PASSWORD_PREFIX = "password";
	private static final String SERVER_SEPARATOR = "-";
	private static final String DOT = ".";
	private static final String AT = "@";
}
