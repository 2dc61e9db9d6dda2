/*
 * Feeds ConnectionPoolConfigReader a map-backed AbstractConfig and checks how values are
 * converted. Ports are parsed, seconds become milliseconds including fractions, and SSL settings
 * are read under the oracle.bi prefix. The protocol list is split on commas, and the maximum
 * connection count is derived from the processor count. A port that is not a number is rejected.
 */
package com.garbeno.analytics.web.sawconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garbeno.analytics.utils.AbstractConfig;
import com.garbeno.analytics.utils.AbstractConfigException;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ConnectionPoolConfigReaderTest
{
  private static AbstractConfig config(final Map<String, String> m)
  {
    return new AbstractConfig()
    {
      public String getConfigParam(String p)
      {
        // A key missing from the map reads as null.
        return m.get(p);
      }

      public String getMyJavaServerInfo()
      {
        return null;
      }
    };
  }

  @Test
  public void readsSecondsAndSslSettingsUnderTheirPrefix() throws Exception
  {
    Map<String, String> m = new HashMap<String, String>();
    m.put("oracle.bi.presentation.SAWServer.Port", "9999");
    m.put("oracle.bi.presentation.sawconnect.ConnectionPool.ConnectionIdleTimeInSec", "5");
    m.put("oracle.bi.presentation.sawconnect.ConnectionPool.WaitForSocketTimeoutSec", "1.5");
    m.put("oracle.bi.Secure", "true");
    m.put("oracle.bi.ssl.TrustAnyPeer", "yes");
    m.put("oracle.bi.ssl.Protocol", "TLSv1.2, TLSv1.3");
    ConnectionPoolConfig c = new ConnectionPoolConfigReader().readConnectionPoolConfig(config(m));
    // No host key is set, so the default host stays null.
    assertNull(c.m_strDefaultHost);
    assertEquals(9999, c.m_nDefaultPort);
    // Seconds become milliseconds: "5" gives 5000, and the fractional "1.5" below gives 1500.
    assertEquals(5000, c.m_lIdleDurationMls);
    assertEquals(1500, c.m_nWaitFoSocketTimeoutMls);
    // "yes" counts as true for TrustAnyPeer.
    assertTrue(c.m_sslConfig.trustAnyPeer);
    // The list "TLSv1.2, TLSv1.3" is split on the comma and the space is trimmed, so the second
    // entry is exactly "TLSv1.3".
    assertEquals("TLSv1.3", c.m_sslConfig.enabledProtocols[1]);
    // With no limit configured, the maximum is the processor count times 4.92, rounded up, plus
    // 118; for 8 processors, 8 * 4.92 = 39.36, which gives 40 and then 158.
    assertEquals(Math.ceil(Runtime.getRuntime().availableProcessors() * 4.92) + 118, c.m_nMaxConnections, 0);
  }

  @Test(expected = AbstractConfigException.class)
  public void refusesAPortThatIsNoNumber() throws Exception
  {
    Map<String, String> m = new HashMap<String, String>();
    // Nothing else is set, so the bad port alone must trigger the exception.
    m.put("oracle.bi.presentation.SAWServer.Port", "ninety");
    new ConnectionPoolConfigReader().readConnectionPoolConfig(config(m));
  }
}
