/*
 * Reads a short count from a record and keeps it; init(sink) does nothing more and always returns
 * true, so a failed read is the only way init returns false.
 */
package com.torvevia.crystalreports.viewer.core;

import java.io.IOException;

public class EMCookieInfoHeader extends EM_Object
{
  private int count;

  public boolean init(TSLVRecord record, ObjectSink sink)
  {
    try {
      this.count = record.readShort();
    } catch (IOException ioe) {
      return false;
    }

    return init(sink);
  }

  public boolean init(ObjectSink sink) {
    return true;
  }
}
