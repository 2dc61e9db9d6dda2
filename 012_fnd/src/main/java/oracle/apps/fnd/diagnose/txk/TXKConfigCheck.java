/*
 * Declares only a public version header string; the class has no behaviour.
 */
package oracle.apps.fnd.diagnose.txk;

public class TXKConfigCheck 
{
  public static final String RCS_ID = "$Header: TXKConfigCheck.java 120.1 2006/08/14 05:05:53 author2 noship $";
}
