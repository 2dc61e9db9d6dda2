/*
 * Binds the positional query parameters of a printer list view object.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class PrinterLOVVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID ="$Header: PrinterLOVVOImpl.java 120.0 2006/05/25 07:10:00 builduser noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

  /**
   * This replaces all four where-clause parameters at once: KeyVal1 goes to position 0 and KeyVal2
   * to positions 1, 2 and 3. It does not execute the query.
   */
  public void initQuery(String KeyVal1, String KeyVal2)
  {
  Object[] bvArr = new Object[4];
  bvArr[0]=KeyVal1; 
  bvArr[1]=KeyVal2;
  bvArr[2]=KeyVal2;
  bvArr[3]=KeyVal2;
  this.setWhereClauseParams(bvArr);
  }

}
