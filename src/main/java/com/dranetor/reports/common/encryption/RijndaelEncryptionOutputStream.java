/*
 * Wraps an output stream so that the bytes written through it reach that stream encrypted. The
 * constructor builds the cipher and writes the IV straight away, so the IV comes before any
 * ciphertext. Each write then passes its bytes through Cipher.update. The static cipher method
 * builds the same key for either direction from the password and salt.
 */
package com.dranetor.reports.common.encryption;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts with AES (Rijndael) in counter mode. The key comes from the password and salt through
 * PBKDF2; a random 16-byte IV is written first. Counter mode keeps no partial block, so every byte
 * is out after flush and the stream need not be closed.
 */
public class RijndaelEncryptionOutputStream extends OutputStream
{
    private final OutputStream out;
    private final Cipher cipher;

    public RijndaelEncryptionOutputStream(OutputStream out, String password, byte[] salt) throws IOException
    {
        this.out = out;
        // A fresh random IV for each stream keeps the same password and salt from giving the same
        // keystream twice.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        this.cipher = cipher(Cipher.ENCRYPT_MODE, password, salt, iv);
        // Written plain, so a reader takes the first 16 bytes as the IV before it decrypts the
        // rest.
        out.write(iv);
    }

    /**
     * The cipher for both directions; decrypt with the IV the stream starts with.
     */
    public static Cipher cipher(int mode, String password, byte[] salt, byte[] iv) throws IOException
    {
        try
        {
            // 10000 PBKDF2 iterations and a 128-bit key, which makes the cipher AES-128.
            // Encryption and decryption must use the same values.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 128);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
            // Counter mode with no padding keeps the ciphertext exactly as long as the plaintext.
            c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return c;
        }
        catch (GeneralSecurityException e)
        {
            throw new IOException(e);
        }
    }

    @Override
    public void write(int b) throws IOException
    {
        write(new byte[] {(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
        // Counter mode gives back as many bytes as it is fed. A null result, for example when len
        // is 0, writes nothing.
        byte[] encrypted = cipher.update(b, off, len);
        if (encrypted != null)
        {
            out.write(encrypted);
        }
    }

    @Override
    public void flush() throws IOException
    {
        // Only forwards the flush, because update has already passed on every encrypted byte.
        out.flush();
    }

    @Override
    public void close() throws IOException
    {
        // Closes the wrapped stream as well.
        out.close();
    }
}
