/*
 * Maps each cookie name to its EMCookieInfo in a hashtable and joins all entries into one
 * '&'-separated string. An update with an empty value deletes the cookie instead of storing it,
 * and with allowAdd false only names already present can change.
 */
package com.torvevia.crystalreports.viewer.core;

import java.util.Enumeration;
import java.util.Hashtable;

public class CookieInfoTable implements InfoTable
{
  private Hashtable cookies = new Hashtable();

  public int size() {
    return cookies.size();
  }

  public Enumeration getElements() {
    return cookies.elements();
  }

  public boolean update(EMCookieInfo newInfo)
  {
    return update(newInfo, true);
  }

  public boolean update(EMCookieInfo newInfo, boolean allowAdd) {
    String cookieName = newInfo.getCookieName();
    // With allowAdd false an unknown name is rejected: the method returns false and the table is
    // unchanged.
    if ((allowAdd == false) && (cookies.containsKey(cookieName) == false)) {
      return false;
    }
    String cookieValue = newInfo.getCookieValue();
    // A non-empty value stores or replaces the entry; an empty value removes the name, so no entry
    // with an empty value is ever kept.
    if (cookieValue.length() > 0)
      cookies.put(cookieName, newInfo);
    else {
      cookies.remove(cookieName);
    }

    return true;
  }

  public Object clone() {
    CookieInfoTable clonedTable = new CookieInfoTable();
    // The copy gets its own hashtable, so adding or removing in one table does not affect the
    // other, but the EMCookieInfo objects are shared.
    clonedTable.cookies = ((Hashtable)cookies.clone());
    return clonedTable;
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    EMCookieInfo info;
    for (Enumeration e = cookies.elements(); e.hasMoreElements(); ) {
      info = (EMCookieInfo)e.nextElement();
      if (sb.length() > 0)
        sb.append('&');
      sb.append(info.toString());
    }

    String s = sb.toString();
    // An empty table yields null; pairs come in hashtable enumeration order, not insertion order.
    return (s.length() == 0) ? null : s;
  }
}
