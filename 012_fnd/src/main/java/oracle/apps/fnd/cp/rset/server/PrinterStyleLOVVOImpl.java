/*
 * Binds the positional query parameters of a printer style list view object.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class PrinterStyleLOVVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID ="$Header: PrinterStyleLOVVOImpl.java 120.0 2006/05/25 07:19:29 builduser noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

  public void initQuery(String KeyVal1, String KeyVal2, String KeyVal3)
  {
  // KeyVal2 and KeyVal1 are parsed as ints into positions 0 and 1, in that swapped order, and
  // KeyVal3 fills positions 2 and 3. A non-numeric key throws NumberFormatException before any
  // parameter is set.
  Object[] bvArr = new Object[4];
  bvArr[0]= new Integer(Integer.parseInt(KeyVal2));
  bvArr[1]= new Integer(Integer.parseInt(KeyVal1));
  bvArr[2]= KeyVal3;
  bvArr[3]= KeyVal3;
  this.setWhereClauseParams(bvArr);
  }

}
