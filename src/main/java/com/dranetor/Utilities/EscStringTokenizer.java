/*
 * Walks the text with one cursor, pos, that each nextToken call moves just past the delimiter it
 * stops at. hasMoreTokens and restOfString read the same cursor, so tokens can be taken one by one
 * and the remainder picked up whole.
 */
package com.dranetor.Utilities;

/**
 * Splits text at delimiter characters that are not escaped (StringUtil's escape character makes
 * the next character literal). Tokens keep their escapes, and empty tokens are not skipped.
 */
public class EscStringTokenizer
{
	private final String text;
	private final String delimiters;
	private int pos;

	public EscStringTokenizer(String _text, String _delimiters)
	{	text = _text;
		delimiters = _delimiters;
	}

	public boolean hasMoreTokens()
	{	return pos < text.length();
	}

	// The text up to the next unescaped delimiter, or the rest when there is none.
	public String nextToken()
	{	int start = pos;
		for (int i = pos; i < text.length(); i++)
		{	char ch = text.charAt(i);
			// Stepping i over the escaped character keeps a delimiter that follows an escape
			// inside the token, escape included.
			if (ch == StringUtil.ESCAPE_CHAR)
				i++;
			else if (delimiters.indexOf(ch) >= 0)
			{	pos = i + 1;
				return text.substring(start, i);
			}
		}
		pos = text.length();
		return text.substring(start);
	}

	// the unread text, still escaped
	public String restOfString()
	{	return text.substring(pos);
	}
}
