/*
 * Names for the monitoring console and its categories; the report and user categories resolve to
 * XMLP_Reports and XMLP_Users.
 */
package oracle.xdo.servlet.monitor;

public class DmsConstants
{
  public  static final String CONSOLE_NAME = "xmlpserver";
  public  static final String BASE_CATEGORY = "XMLP";
  public  static final String REPORT_CATEGORY =
    BASE_CATEGORY + "_" + "Reports";
  public  static final String USER_CATEGORY =
    BASE_CATEGORY + "_" + "Users";
}
