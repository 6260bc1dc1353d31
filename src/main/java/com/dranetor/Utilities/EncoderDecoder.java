package com.dranetor.Utilities;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * URL encoding of request values: application/x-www-form-urlencoded in UTF-8.
 */
public class EncoderDecoder
{
	// null gives ""
	public static String encode(String s)
	{	return (s == null) ? "" : URLEncoder.encode(s, StandardCharsets.UTF_8);
	}
}
