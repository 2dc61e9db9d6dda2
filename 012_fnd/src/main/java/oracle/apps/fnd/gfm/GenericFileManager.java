package oracle.apps.fnd.gfm;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;

/**
 * Files of the file manager (FND_LOBS) and the PL/SQL calls of its package, run on the context's
 * connection.
 */
public class GenericFileManager
{
  public static final int IN = 1;
  public static final int OUT = 2;
  public static final int IN_OUT = 3;

  public static final int TYPE_NUMBER = 1;
  public static final int TYPE_VARCHAR = 2;

  protected AppsContext mCtx;

  public GenericFileManager(AppsContext pCtx)
  {
    mCtx = pCtx;
  }

  protected GenericFileManager(AppsContext pCtx, GenericFileManager pGfm)
  {
    mCtx = pCtx;
  }

  /**
   * Runs a PL/SQL block: each parameter is IN (1), OUT (2) or IN OUT (3), of type NUMBER (1) or
   * VARCHAR (2). Returns the OUT values in order, or null (with the error on the context's error
   * stack) when the call fails.
   */
  protected String[] makeCall(String pSQL, String[] pParams, int[] pInOut, int[] pTypes,
                              String pRoutine)
  {
    Connection conn = mCtx.getJDBCConnection();
    CallableStatement cs = null;
    try
    {
      cs = conn.prepareCall(pSQL);
      int outs = 0;
      for( int i = 0; i < pParams.length; i++ )
      {
        int sqlType = pTypes[i] == TYPE_NUMBER ? Types.NUMERIC : Types.VARCHAR;
        if( pInOut[i] != OUT )
        {
          if( pParams[i] == null )
          {
            cs.setNull(i + 1, sqlType);
          }
          else
          {
            cs.setString(i + 1, pParams[i]);
          }
        }
        if( pInOut[i] != IN )
        {
          cs.registerOutParameter(i + 1, sqlType);
          outs++;
        }
      }
      cs.execute();
      String[] result = new String[outs];
      int k = 0;
      for( int i = 0; i < pParams.length; i++ )
      {
        if( pInOut[i] != IN )
        {
          result[k++] = cs.getString(i + 1);
        }
      }
      return result;
    }
    catch( SQLException e )
    {
      ErrorStack es = mCtx.getErrorStack();
      es.addMessage("FND", "SQL_PLSQL_ERROR");
      es.addToken("ERRNO", e.getErrorCode());
      es.addToken("REASON", e.toString());
      es.addToken("ROUTINE", pRoutine);
      return null;
    }
    finally
    {
      if( cs != null )
      {
        try { cs.close(); } catch( SQLException e ) { }
      }
    }
  }

  /**
   * Stores a value under a one-time ticket that expires after the given seconds; returns the
   * ticket, or null when the call fails.
   */
  public String oneTimeUseStore(String pValue, long pExpireSeconds, String pPurpose)
  {
    String[] out = makeCall("BEGIN :1 := FND_GFM.one_time_use_store(:2, :3, :4); END;",
                            new String[] { null, pValue, String.valueOf(pExpireSeconds), pPurpose },
                            new int[] { OUT, IN, IN, IN },
                            new int[] { TYPE_VARCHAR, TYPE_VARCHAR, TYPE_NUMBER, TYPE_VARCHAR },
                            "GenericFileManager.oneTimeUseStore");
    return out == null ? null : out[0];
  }

  /**
   * The value stored under a one-time ticket for the purpose, or null when the ticket is unknown,
   * expired, already used or stored for another purpose.
   */
  public String oneTimeUseRetrieve(String pTicket, String pPurpose)
  {
    String[] out = makeCall("BEGIN :1 := FND_GFM.one_time_use_retrieve(:2, :3); END;",
                            new String[] { null, pTicket, pPurpose },
                            new int[] { OUT, IN, IN },
                            new int[] { TYPE_VARCHAR, TYPE_VARCHAR, TYPE_VARCHAR },
                            "GenericFileManager.oneTimeUseRetrieve");
    return out == null ? null : out[0];
  }

  /**
   * The file of an id, or null when there is none.
   */
  protected LOB downloadLOBFromDB(Connection pConn, int pFileId) throws SQLException
  {
    PreparedStatement ps = pConn.prepareStatement(
      "SELECT file_name, file_content_type, file_data FROM fnd_lobs WHERE file_id = ?");
    try
    {
      ps.setInt(1, pFileId);
      ResultSet rs = ps.executeQuery();
      try
      {
        return rs.next() ? new LOB(pFileId, rs.getString(1), rs.getString(2), rs.getBytes(3)) : null;
      }
      finally
      {
        rs.close();
      }
    }
    finally
    {
      ps.close();
    }
  }
}
