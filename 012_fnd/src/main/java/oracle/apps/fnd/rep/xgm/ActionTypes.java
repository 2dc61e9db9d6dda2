/*
 * Holds the integer codes that identify transformation action types, and turns a numeric condition
 * operator into the text used to display it. The codes are plain constants with no behaviour of
 * their own, and getCondOperator is a pure lookup with no shared state.
 */
package oracle.apps.fnd.rep.xgm;

import oracle.apps.fnd.common.VersionInfo;

/** This class stores the action types and related constants for
  * those actions.  Each action type has a unique integer identifier.
  */

public class ActionTypes
{
  /**
   * Header identifier handed to VersionInfo when the class is initialized.
   */
  public static final String RCS_ID="$Header: ActionTypes.java 120.0 2005/05/07 08:54:29 appldev noship $";
  /**
   * Evaluated once during class initialization, so the version-recording call runs as a side
   * effect of first loading this class.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Every member is static, so an instance carries no state.
   */
  public ActionTypes()
  {
  }

  // Action type identifiers
  public static final int PROCEDURE_CALL=1050;
  public static final int CREATE_GLOBAL=10;
  public static final int DERIVE_ADDR_ID_FROM_LOC=6000;
  public static final int CONVERT_FROM_OAG_AMOUNT=2110;
  public static final int CONVERT_FROM_OAG_DATETIME=2030;
  public static final int CONVERT_FROM_OAG_OPAMNT=2040;
  public static final int CONVERT_FROM_OAG_QUANTITY=2050;
  public static final int CONVERT_TO_OAG_AMOUNT=2100;
  public static final int CONVERT_TO_OAG_DATETIME=2000;
  public static final int CONVERT_TO_OAG_OPAMNT=2010;
  public static final int CONVERT_TO_OAG_QUANTITY=2020;
  public static final int DERIVE_PARENT_ID_FROM_LOC=6010;
  public static final int ASSIGN_VAR_VALUE=30;
  public static final int SEND_ERROR_MSG=1120;
  public static final int PERFORM_CONCAT=3040;
  public static final int ASSIGN_NEXT_SEQ=40;
  public static final int EXECUTE_FUNC_CALL=100;
  public static final int ADD=4000;
  public static final int DIVIDE=4030;
  public static final int MULTIPLY=4020;
  public static final int SUBTRACT=4010;
  public static final int EXIT_PROGRAM=3020;
  public static final int GET_PREDEFINED_VAR=1130;
  public static final int PERFORM_SUBSTRING=3030;
  public static final int INSERT_INTO_TABLE=3000;

    // Function to return the string value of a condition expression
    // relational operator based on the number.
  static public String getCondOperator(int oper)
  {
    // Starts empty so a code outside 0 to 7 falls through the switch and returns an empty string
    // instead of failing. For example, getCondOperator(6) returns "is NULL" and getCondOperator(9)
    // returns "".
    String relOper="";
    switch(oper)
    {
      case 0: relOper="=";
              break;
      case 1: relOper="!=";
              break;
      case 2: relOper=">";
              break;
      case 3: relOper="<";
              break;
      case 4: relOper=">=";
              break;
      case 5: relOper="<=";
              break;
      case 6: relOper="is NULL";
              break;
      case 7: relOper="is NOT NULL";
              break;
    }
    return relOper;
  }


}
