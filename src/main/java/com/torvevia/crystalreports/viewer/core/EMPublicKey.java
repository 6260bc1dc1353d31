/*
 * Wraps a public key and turns logon text into encrypted Base64 text; a null wrapper passes the
 * text through unchanged.
 */
package com.torvevia.crystalreports.viewer.core;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.util.Base64;
import javax.crypto.Cipher;

/**
 * The server's public key, used to encrypt logon values before they go into a request.
 */
public class EMPublicKey
{
	private final PublicKey key;

	public EMPublicKey(PublicKey _key)
	{	key = _key;
	}

	/**
	 * Without a key the text is returned as it is. With one, its UTF-8 bytes are encrypted with
	 * the key and the result is Base64 text.
	 */
	public static String encryptAndEncode(String text, EMPublicKey pk)
	{	if (pk == null)
			return text;

		// Failures, including input too long for the key, come out as an unchecked
		// IllegalStateException that wraps the cause.
		try
		{	Cipher cipher = Cipher.getInstance(pk.key.getAlgorithm());
			cipher.init(Cipher.ENCRYPT_MODE, pk.key);
			byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(encrypted);
		}
		catch (GeneralSecurityException gsex)
		{	throw new IllegalStateException(gsex);
		}
	}
}
