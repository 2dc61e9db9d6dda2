package oracle.apps.fnd.search.defimpl;

import static org.junit.Assert.assertFalse;

import java.sql.Connection;

import org.junit.Test;

/** The stand-alone context of the feed generator, over the connection settings of the DBC file. */
public class DefaultContextImplTest
{
  @Test
  public void givesAnOpenConnectionAfterOneIsReleased() throws Exception
  {
    DefaultContextImpl ctx = new DefaultContextImpl("src/main/repository/fnd/secure/xdo.dbc", null);
    ctx.releaseConnection(ctx.getConnection());
    Connection conn = ctx.getConnection();
    try
    {
      assertFalse(conn.isClosed());
      conn.createStatement().executeQuery("SELECT 1").close();
    }
    finally
    {
      ctx.releaseConnection(conn);
    }
  }
}
