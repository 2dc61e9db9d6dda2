package oracle.apps.fnd.cp.srs.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

/**
 * ParametersVOImpl -- browsable plsql view implementation can
 * insert records
 */
public class ParametersVOImpl extends OAPlsqlViewObjectImpl {

  public static final String RCS_ID =
    "$Header: ParametersVOImpl.java 120.0 2005/05/07 06:55:09 builder ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");

  /**
   * This is the default constructor (do not remove)
   */
  public ParametersVOImpl() {
  }

  /**
   * Inserts records into Parameters View Object.
   *
   * @param paramValues - contains values in the parameter fields in the
   *                      layout order.
   */
  public void insertData(String[] paramValues) {

    if (this.getMaxFetchSize() != 0) {
      this.setMaxFetchSize(0);
    }

    // Adds one row per array element in array order. An empty array adds nothing. A last()/next()
    // move comes before insertRow here, so each row is added at the end.
    for (int i = 0; i < paramValues.length; i++) {
      OAViewRowImpl paramRow = (OAViewRowImpl)this.createRow();
      paramRow.setAttribute("Paramvalue", paramValues[i]);
      last();
      next();
      this.insertRow(paramRow);
    }
  }

  public void insertData(String paramValue) {

    if (this.getMaxFetchSize() != 0) {
      this.setMaxFetchSize(0);
    }

    OAViewRowImpl paramRow = (OAViewRowImpl)this.createRow();
    paramRow.setAttribute("Paramvalue", paramValue);
    // Moving past the last row makes insertRow add the new row at the end rather than at the
    // current position.
    last();
    next();
    this.insertRow(paramRow);
  }

  public void insertData(Vector paramValue) {

    if (this.getMaxFetchSize() != 0) {
      this.setMaxFetchSize(0);
    }

    for (int i = 0; i < paramValue.size(); i++) {
      OAViewRowImpl paramRow = (OAViewRowImpl)this.createRow();
      // Each element must be a String, or the cast throws ClassCastException.
      paramRow.setAttribute("Paramvalue", (String)paramValue.elementAt(i));
      last();
      next();
      this.insertRow(paramRow);
    }
  }
}
