package oracle.apps.fnd.profiles.server;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ProfileValidationObject;
import oracle.apps.fnd.common.VersionInfo;

// ---------------------------------------------------------------------------

public class LookupUtils {

// ---------------------------------------------------------------------------

  public static final String RCS_ID = "$Header: LookupUtils.java 120.0 2005/05/07 10:44:03 appldev noship $";

  /**
   * Evaluated once at class initialisation to record this class's version header.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

  /**
   * Converts a value shown in a list of values into its internal value. Null or empty input
   * returns "". Without validation SQL the input is returned unchanged. If the SQL fails
   * validation the result is null. A value absent from the list throws.
   */
  public static String getInternalValue(AppsContext    appsCtx,
                                        String         visibleValue,
                                        String         ProfileOptionName,
                                        String         SqlValidation)
    throws Exception
  {
    if (visibleValue == null) // the case of no LOV if null is passed in UIX LOV
      return "";
    else if (visibleValue.equals("")) // the case of selecting "-- None --" in the UIX LOV
      return "";
    else if (SqlValidation == null) // the case of an open field with no LOV
      return visibleValue;

    Connection    conn = appsCtx.getJDBCConnection();
    ProfileValidationObject   pv = null;
    pv = new ProfileValidationObject(ProfileOptionName, SqlValidation);

    if (pv.validate(null,conn,appsCtx)) // test the SQL, variables and internal settings
      {
        String[][] visibleValues = pv.getVisibleListOfValues(conn, appsCtx);

        // Every column of every visible row is compared, and a match in any column selects that
        // row. For example, a match at visibleValues[2][1] returns internalValues[2]. Both lists
        // must therefore come back in the same row order.
        for (int i = 0; i < visibleValues.length; ++i) {
          for (int j = 0; j < visibleValues[i].length; ++j) {
            if (visibleValue.equals(visibleValues[i][j]))
              {
                String[] internalValues = pv.getListOfValues(conn, appsCtx);
                return internalValues[i];
              } // If visible value found in pv, get corresponding internal
          }
        }  // for i < visibleValues
        // Reached only when validation passed but no visible entry equals visibleValue.
        throw new Exception();
      }
    else
      return null;

  } // getInternalValue

  // provide a method to get the visible lov. values for a
  // corresponding internal value
  public static String getVisibleValue(AppsContext appsCtx,
                                       String internalValue,
                                       String ProfileOptionName,
                                       String SqlValidation)

    throws Exception
  {
    // The single | evaluates both operands. "".equals(null) returns false, so a null value is
    // never dereferenced here and returns "".
    if (internalValue==null | "".equals(internalValue)) // the case of an empty int value
      return "";
    else if (SqlValidation == null) // the case of an open field with no LOV
      return internalValue;
     
    Connection    conn = appsCtx.getJDBCConnection();
    ProfileValidationObject pv = null;
    try{
        pv = new ProfileValidationObject(ProfileOptionName, SqlValidation);
    }catch (Exception PersoEx)
    {
        // Any failure while building the validation object becomes a plain Exception with no
        // message.
        throw new Exception();     
    }
    
    if (pv.validate(null, conn, appsCtx)) // test the SQL, variables and internal settings
    {
      String[] internalValues = pv.getListOfValues(conn, appsCtx);

      // Only the first internal value equal to internalValue is used. Its row's column 0 is taken
      // as the visible text.
      for (int i = 0; i < internalValues.length; ++i)
        if (internalValues[i].equals(internalValue))
        {
          String[][] visibleValues = pv.getVisibleListOfValues(conn, appsCtx);
         try{  
            return visibleValues[i][0];
          }catch (NullPointerException npe)
          {
            throw new Exception();
          }                   
        }   // If internal value found in pv, get corresponding visible
    } // if (pv.validate
    else
    return "";
    // Reached only when validation passed and no internal value matched.
    throw new Exception();
  }// getVisibleValue
}
