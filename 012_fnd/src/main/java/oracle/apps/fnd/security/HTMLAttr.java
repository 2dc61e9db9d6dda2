/*
 * Holds one HTML attribute as name, value and delimiter strings fixed at construction. The
 * two-argument form leaves the name null. The three-argument form lowercases the name, so "HREF"
 * becomes "href", and throws NullPointerException on a null name.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

class HTMLAttr
{
  public static final String RCS_ID =
        "$Header: HTMLAttr.java 120.0 2005/05/07 11:00:38 builduser noship $";

  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

  private String name;
  private String val;
  private String delim;

  HTMLAttr(String v, String d)
  {
      val = v;
      delim = d;
  }
  HTMLAttr(String n, String v, String d)
  {
      name = n.toLowerCase();
      val = v;
      delim = d;
  }
  
  public String getName()  { return name; }
  public String getValue() { return val;  }
  public String getDelim() { return delim; }

}
