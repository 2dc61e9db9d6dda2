package oracle.xdo.service.report.disco;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The shared pool of worksheet-server clients: a released client is handed out again only to a
 * caller of the same server and account.
 */
public class DiscoUtilTest
{
  @Test
  public void pooledServiceKeepsItsServerAndAccount() throws Exception
  {
    DiscoService one = DiscoUtil.getPooledDiscoService("v1", "http://localhost:9/one", "admin1", "pw1");
    DiscoUtil.releaseFromPool(one);
    DiscoService two = DiscoUtil.getPooledDiscoService("v1", "http://localhost:9/two", "admin2", "pw2");
    assertNotSame(one, two);
    DiscoUtil.releaseFromPool(two);
    assertSame(one, DiscoUtil.getPooledDiscoService("v1", "http://localhost:9/one", "admin1", "pw1"));
  }
}
