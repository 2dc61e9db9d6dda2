/*
 * Loads the argument values of a concurrent request into a transient view object as one row of
 * Attribute1 to Attribute100. Each populate method resets the view object and runs
 * initAttributeOrder on the transaction's JDBC connection. It then calls a PL/SQL routine with the
 * request id and a block of VARCHAR out binds, and copies them into a single inserted row.
 * populateMlsProgramParameters fills that row only when its routine reports success.
 */
package oracle.apps.fnd.cp.srs.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

/**
 * ParametersDFVOImpl -- querybased transient vo implementation can
 * populate parameters from conc request
 */
public class ParametersDFVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID =
    "$Header: ParametersDFVOImpl.java 120.1 2008/01/15 07:22:34 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.webui");

  /**
   * This is the default constructor (do not remove)
   */
  public ParametersDFVOImpl() {
  }

  public void populateMlsProgramParameters(String requestId) {

    // Fetch size 0 stops the view object running its own query, and clearCache drops earlier rows,
    // so only the row inserted below remains.
    if (this.getMaxFetchSize() != 0) {
      this.setMaxFetchSize(0);
    }

    this.clearCache();

    // Binds are :1 the request id, :2 the value 0, :3 to :102 the 100 arguments, and :103 'T' or
    // 'F', converted from the boolean result so it can be read as a VARCHAR.
    String lQuery =
      "DECLARE result boolean; retval varchar2(1); BEGIN result := fnd_set_copy.set_program_args(:1, :2 ";
    for (int i = 3; i <= 102; i++) {
      lQuery += ", :" + i;
    }

    lQuery =
lQuery + ");" + " if ( result ) then  retval := \'T\'; else retval := \'F\'; end if; " +
":103 := retval; end;";


    CallableStatement lStmt = null;

    OADBTransactionImpl dbTran =
      (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction();
    Connection conn = dbTran.getJdbcConnection();

    try {
      initAttributeOrder(conn);
      lStmt = conn.prepareCall(lQuery);

      lStmt.setInt(1, Integer.parseInt(requestId));
      lStmt.setInt(2, Integer.parseInt("0"));
      for (int i = 3; i <= 103; i++) {
        lStmt.registerOutParameter(i, java.sql.Types.VARCHAR);
      }

      lStmt.execute();

      Row paramRow = createRow();
      String retValue = lStmt.getString(103);

      // Attribute i reads bind i+2, e.g. Attribute1 from :3; on 'F' the row is still inserted,
      // with no attributes set.
      if ("T".equalsIgnoreCase(retValue)) {
        for (int i = 1; i <= 100; i++) {
          String tmp = lStmt.getString(i + 2);
          paramRow.setAttribute("Attribute" + i, lStmt.getString(i + 2));
        }
      }
      lStmt.close();
      this.insertRow(paramRow);
    } catch (Exception e) {
      throw new OAException(e.getMessage());
    } finally {
      try {
        if (lStmt != null) {
          lStmt.close();
        }
      } catch (SQLException e1) {
        throw new OAException(e1.getMessage());
      }
    }

  }


  public void populateParameters(String requestId) {

    if (this.getMaxFetchSize() != 0) {
      this.setMaxFetchSize(0);
    }

    this.clearCache();

    // Binds are :1 the request id and :2 to :101 the 100 arguments, so Attribute i reads bind i+1,
    // e.g. Attribute100 from :101.
    String lQuery = "DECLARE BEGIN fnd_request_copy.request_args(:1 ";
    for (int i = 2; i <= 101; i++) {
      lQuery = lQuery + ", :" + i;
    }

    lQuery = lQuery + "); end;";


    CallableStatement lStmt = null;

    OADBTransactionImpl dbTran =
      (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction();
    Connection conn = dbTran.getJdbcConnection();

    try {
      initAttributeOrder(conn);
      lStmt = conn.prepareCall(lQuery);

      lStmt.setInt(1, Integer.parseInt(requestId));
      for (int i = 2; i <= 101; i++) {
        lStmt.registerOutParameter(i, java.sql.Types.VARCHAR);
      }

      lStmt.execute();

      Row paramRow = createRow();

      for (int i = 1; i <= 100; i++) {
        String tmp = lStmt.getString(i + 1);
        paramRow.setAttribute("Attribute" + i, lStmt.getString(i + 1));
      }
      lStmt.close();
      this.insertRow(paramRow);
    } catch (Exception e) {
      throw new OAException(e.getMessage());
    } finally {
      try {
        if (lStmt != null) {
          lStmt.close();
        }
      } catch (SQLException e1) {
        throw new OAException(e1.getMessage());
      }
    }


  }

  /**
   * Both populate methods run this init call on the same connection before preparing their
   * argument call; a failure becomes an OAException and stops the populate.
   */
  private void initAttributeOrder(Connection conn) {

    String initQuery =
      "DECLARE BEGIN fnd_conc_request_pkg.fndcpqcr_init(true, true); end;";


    CallableStatement initStmt = null;

    try {
      initStmt = conn.prepareCall(initQuery);
      initStmt.execute();
      initStmt.close();
    } catch (Exception e) {
      throw new OAException(e.getMessage());
    } finally {
      try {
        if (initStmt != null) {
          initStmt.close();
        }
      } catch (SQLException e1) {
        throw new OAException(e1.getMessage());
      }
    }
  }
}
