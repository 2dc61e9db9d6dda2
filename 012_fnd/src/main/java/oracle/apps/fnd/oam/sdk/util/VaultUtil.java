package oracle.apps.fnd.oam.sdk.util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Secrets (such as the passwords of printers and servers) kept in the database vault, read by
 * service and key through FND_VAULT.GET and written through FND_VAULT.PUT.
 */
public class VaultUtil
{
  public static String get(Connection pConn, String pService, String pKey) throws SQLException
  {
    CallableStatement cs = pConn.prepareCall("BEGIN :1 := FND_VAULT.GET(:2, :3); END;");
    try
    {
      cs.registerOutParameter(1, Types.VARCHAR);
      cs.setString(2, pService);
      cs.setString(3, pKey);
      cs.execute();
      return cs.getString(1);
    }
    finally
    {
      cs.close();
    }
  }

  public static void put(Connection pConn, String pService, String pKey, String pValue)
    throws SQLException
  {
    CallableStatement cs = pConn.prepareCall("BEGIN FND_VAULT.PUT(:1, :2, :3); END;");
    try
    {
      cs.setString(1, pService);
      cs.setString(2, pKey);
      cs.setString(3, pValue);
      cs.execute();
    }
    finally
    {
      cs.close();
    }
  }
}
