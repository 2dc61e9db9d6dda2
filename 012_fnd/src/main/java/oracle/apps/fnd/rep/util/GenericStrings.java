package oracle.apps.fnd.rep.util;

import oracle.apps.fnd.common.VersionInfo;

// Generic String utilities
public class GenericStrings
{

  public static final String RCS_ID=
    "$Header: GenericStrings.java 120.0.12010000.2 2008/10/23 13:11:07 dev02 ship $";
 public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%"); 

  /**
   * Replaces * with %, upper-cases the value and appends a
   * trailing % for wildcard search.
   */
   
  public static String appendtoString (String strToChange)
  {
    // Null input returns null. For example, "ab*c" becomes "AB%C%". Upper-casing uses the default
    // locale.
    String returnValue = null;
    
    if (strToChange != null)      
    {
      strToChange = strToChange.replace('*', '%');
      strToChange=strToChange.toUpperCase();
      strToChange=strToChange + "%";
      returnValue = strToChange;
    }
    return returnValue;
  }
  
}
