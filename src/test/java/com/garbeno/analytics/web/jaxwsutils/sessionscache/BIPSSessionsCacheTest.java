/*
 * Both tests build a session cache over an in-process SAWSessionServiceSoapImpl. The cache is
 * configured to answer only the housekeeping frequency and makes sessions by logging on as
 * administrator. The first test checks that two handles share a session, runs housekeeping and a
 * keep-alive, and sees cache shutdown log the session off. The second fills one session to four
 * open handles and checks that shutdown logs it off too. Each test shuts down the cache before the
 * factory that made it.
 */
package com.garbeno.analytics.web.jaxwsutils.sessionscache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.garbeno.analytics.utils.AbstractConfig;
import com.garbeno.analytics.utils.AbstractConfigException;

import java.util.Collections;
import java.util.Map;

import oracle.bi.web.jaxwsutils.BIPSSessionsCache;
import oracle.bi.web.jaxwsutils.BIPSSessionsCacheFactory;
import oracle.bi.web.soap.internal.SAWSessionServiceSoap;
import oracle.bi.web.soap.internal.SAWSessionServiceSoapImpl;

import org.junit.Test;

public class BIPSSessionsCacheTest
{
  @Test
  public void logsOnSharesKeepsAliveAndLogsOff() throws Exception
  {
    final SAWSessionServiceSoap soap = new SAWSessionServiceSoapImpl();
    AbstractConfig config = new AbstractConfig()
    {
      public String getConfigParam(String p) throws AbstractConfigException
      {
        // Only the housekeeping frequency is answered, with "0"; every other parameter reads as
        // null.
        return "oracle.bi.presentation.soap.bipssessionscache.HousekeepingFrequencySec".equals(p) ? "0" : null;
      }

      public String getMyJavaServerInfo()
      {
        return null;
      }
    };
    BIPSSessionsCacheFactory factory = BIPSSessionsCacheFactory.createFactory(config, soap);
    BIPSSessionsCache cache = factory.createBIPSSoapCache(new BIPSSessionsCacheFactory.SessionFactory()
    {
      public String createSession(Map<String, String> params) throws Exception
      {
        // The params map is ignored: every new session is a fresh logon with the same fixed
        // credentials, and only its id is returned.
        return soap.logonex("administrator", "administrator", null).getSessionID();
      }
    }, "Cache", BIPSSessionsCacheFactoryMaker.createDefaultConfigForSudoAccess(config));

    BIPSSessionsCache.SessionHandle h1 = cache.getSession();
    BIPSSessionsCache.SessionHandle h2 = cache.getSession();
    // the default sudo configuration shares a session among up to four handles
    assertEquals(h1.getSessionID(), h2.getSessionID());
    // This lookup succeeds while the session is logged on; after logoff the same call throws
    // IllegalStateException, which is how the test detects shutdown.
    assertNotNull(soap.getSessionEnvironment(h1.getSessionID()));
    h1.close();
    h2.close();

    // Housekeeping is run directly after both handles are closed, then the session is kept alive
    // by id. Neither call is asserted on, so the test only requires that they do not throw.
    factory.doHousekeeping();
    soap.keepAlive(Collections.singletonList(h1.getSessionID()));

    // Shutting the cache down must log off the shared session, which the next lookup shows by
    // throwing.
    cache.shutdown();
    try
    {
      soap.getSessionEnvironment(h1.getSessionID());
      fail("session still logged on after shutdown");
    }
    catch (IllegalStateException expected)
    {
    }
    // The factory is shut down last, after the cache it created.
    factory.shutdown();
  }

  @Test
  public void shutdownLogsOffASessionAtItsUsageLimit() throws Exception
  {
    final SAWSessionServiceSoap soap = new SAWSessionServiceSoapImpl();
    AbstractConfig config = new AbstractConfig()
    {
      public String getConfigParam(String p) throws AbstractConfigException
      {
        return "oracle.bi.presentation.soap.bipssessionscache.HousekeepingFrequencySec".equals(p) ? "0" : null;
      }

      public String getMyJavaServerInfo()
      {
        return null;
      }
    };
    // Set up exactly as in the first test, so only the number of handles differs.
    BIPSSessionsCacheFactory factory = BIPSSessionsCacheFactory.createFactory(config, soap);
    BIPSSessionsCache cache = factory.createBIPSSoapCache(new BIPSSessionsCacheFactory.SessionFactory()
    {
      public String createSession(Map<String, String> params) throws Exception
      {
        return soap.logonex("administrator", "administrator", null).getSessionID();
      }
    }, "Cache", BIPSSessionsCacheFactoryMaker.createDefaultConfigForSudoAccess(config));

    // four handles take the shared session to its usage limit
    BIPSSessionsCache.SessionHandle h = cache.getSession();
    // Starts at 1 because h is already the first handle, so three more calls make four, all on h's
    // session; none of them is closed.
    for (int i = 1; i < 4; i++)
      assertEquals(h.getSessionID(), cache.getSession().getSessionID());

    // Shutdown happens with all four handles still open.
    cache.shutdown();
    try
    {
      soap.getSessionEnvironment(h.getSessionID());
      fail("session at its usage limit still logged on after shutdown");
    }
    catch (IllegalStateException expected)
    {
    }
    factory.shutdown();
  }
}
