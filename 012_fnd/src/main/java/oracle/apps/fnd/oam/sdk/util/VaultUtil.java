package oracle.apps.fnd.oam.sdk.util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Secrets (such as the passwords of printers and servers) kept in the database vault, read by
 * service and key through FND_VAULT.GET.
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
}
