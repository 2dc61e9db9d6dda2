/*
 * View object for delivery options. insertEmptyRow adds one new blank row, and DeliveryAMImpl
 * scans the rows fetched here when deleting an option.
 */
package oracle.apps.fnd.cp.delivery.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class DeliveryOptionsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: DeliveryOptionsVOImpl.java 120.0.12010000.1 2010/04/13 06:48:22 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: DeliveryOptionsVOImpl.java 120.0.12010000.1 2010/04/13 06:48:22 devuser noship $",
          "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public DeliveryOptionsVOImpl()
  {
  }

    public void insertEmptyRow()
  {
    // A max fetch size of 0 stops later queries from fetching database rows, so the set keeps only
    // inserted rows; the setter is skipped when it is already 0.
    if (getMaxFetchSize() != 0)
    {
      setMaxFetchSize(0);
    }
    OAViewRowImpl delRow = (OAViewRowImpl)createRow();
    insertRow(delRow);
  }
}
