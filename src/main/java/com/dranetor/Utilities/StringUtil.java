/*
 * Pairs escapeChars with unescapeChars around the escape character that EscStringTokenizer also
 * checks, so escaped delimiters survive splitting and can be removed afterwards.
 */
package com.dranetor.Utilities;

/**
 * Escaping with one escape character, shared with EscStringTokenizer.
 */
public class StringUtil
{
	static final char ESCAPE_CHAR = '\\';

	/**
	 * Puts the escape character before every character of charsToEscape and before every
	 * escape character, so the text round-trips through unescapeChars.
	 */
	public static String escapeChars(String s, String charsToEscape)
	{	StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{	char ch = s.charAt(i);
			// Escaping the escape character too is what makes the round trip work: otherwise an
			// existing backslash before a plain character would be dropped by unescapeChars.
			if (ch == ESCAPE_CHAR || charsToEscape.indexOf(ch) >= 0)
				sb.append(ESCAPE_CHAR);
			sb.append(ch);
		}
		return sb.toString();
	}

	// Drops one escape character before any character; a lone trailing one is kept.
	public static String unescapeChars(String s)
	{	StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{	char ch = s.charAt(i);
			if (ch == ESCAPE_CHAR && i + 1 < s.length())
				ch = s.charAt(++i);
			sb.append(ch);
		}
		return sb.toString();
	}
}
