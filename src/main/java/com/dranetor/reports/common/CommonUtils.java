/*
 * Holds output helpers shared by the exporters. writeBytes turns binary data into lowercase hex
 * text for an RTF writer.
 */
package com.dranetor.reports.common;

import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.IRTFWriter;

import java.io.IOException;

/**
 * Small shared output helpers.
 */
public final class CommonUtils
{
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    // Bytes per line of hex output; RTF readers ignore the line breaks inside the data.
    private static final int BYTES_PER_LINE = 64;

    private CommonUtils()
    {
    }

    /**
     * Writes the bytes as RTF hex data, two digits per byte, breaking the lines every 64 bytes.
     */
    public static void writeBytes(byte[] data, IRTFWriter writer) throws IOException
    {
        StringBuilder line = new StringBuilder(2 * BYTES_PER_LINE + 2);
        for (int i = 0; i < data.length; i++)
        {
            // The high nibble comes first and is masked after the shift because byte is signed, so
            // byte 0xA7 writes "a7".
            line.append(HEX_DIGITS[(data[i] >> 4) & 0xF]).append(HEX_DIGITS[data[i] & 0xF]);
            // A break follows every 64th byte unless that byte is the last. So 130 bytes give
            // lines of 64, 64 and 2, and 128 bytes end without a break.
            if ((i + 1) % BYTES_PER_LINE == 0 && i + 1 < data.length)
            {
                writer.write(line.append("\r\n").toString());
                line.setLength(0);
            }
        }
        writer.write(line.toString());
    }
}
