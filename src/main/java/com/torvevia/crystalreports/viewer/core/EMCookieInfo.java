/*
 * Holds a cookie name and value, read from a record and passed to the sink's writeCookieInfo. It
 * renders itself as name=value with only the value encoded.
 */
package com.torvevia.crystalreports.viewer.core;

import com.dranetor.Utilities.EncoderDecoder;

import java.io.IOException;

public class EMCookieInfo extends EM_Object
{
  private String cookieName;
  private String cookieValue;

  public EMCookieInfo()
  {
  }

  public EMCookieInfo(String name, String value)
  {
    cookieName = name;
    cookieValue = value;
  }

  public String getCookieName()
  {
    return this.cookieName;
  }

  public String getCookieValue()
  {
    return this.cookieValue;
  }

  /**
   * A failed read returns false without calling the sink. If only the second read fails, the name
   * is already set.
   */
  public boolean init(TSLVRecord record, ObjectSink sink) {
    try {
      this.cookieName = record.readUTF8String();
      this.cookieValue = record.readUTF8String();
    } catch (IOException ioe) {
      return false;
    }

    return init(sink);
  }

  public boolean init(ObjectSink sink) {
    sink.writeCookieInfo(this);
    return true;
  }

  public String toString() {
    // The name is appended unchanged, while the value goes through EncoderDecoder.encode; for
    // example, name "a" gives "a=" followed by the encoded value.
    return this.cookieName + "=" + EncoderDecoder.encode(this.cookieValue);
  }
}
