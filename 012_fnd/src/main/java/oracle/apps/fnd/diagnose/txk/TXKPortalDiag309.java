/*
 * Declares only a public version header string; the class has no behaviour.
 */
package oracle.apps.fnd.diagnose.txk;

public class TXKPortalDiag309 
{
  public static final String RCS_ID = "$Header: TXKPortalDiag309.java 120.1 2006/08/14 05:07:17 author2 noship $";
}
