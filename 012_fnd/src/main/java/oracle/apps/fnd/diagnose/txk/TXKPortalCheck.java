/*
 * Declares only a public version header string; the class has no behaviour.
 */
package oracle.apps.fnd.diagnose.txk;

public class TXKPortalCheck 
{
  public static final String RCS_ID = "$Header: TXKPortalCheck.java 120.1 2006/08/14 05:06:41 author2 noship $";
}
