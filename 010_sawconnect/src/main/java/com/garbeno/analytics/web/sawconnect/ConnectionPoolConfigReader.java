/*
 * Builds a ConnectionPoolConfig from a key/value configuration. Durations are given in seconds and
 * stored as milliseconds, and each absent key falls back to a built-in default. SSL settings are
 * read only when the secure flag is set, and the default maximum connection count scales with the
 * processor count.
 */
package com.garbeno.analytics.web.sawconnect;

import com.garbeno.analytics.utils.AbstractConfig;
import com.garbeno.analytics.utils.AbstractConfigException;
import com.garbeno.analytics.utils.AbstractConfigReader;
import com.garbeno.analytics.utils.ConfigWithPrefix;
import com.garbeno.analytics.utils.SystemCaps;
import com.garbeno.analytics.utils.ssl.SSLConfigReader;

public class ConnectionPoolConfigReader extends AbstractConfigReader {
  final String m_strSAWServerParam = "oracle.bi" + ".presentation.SAWServer.Host";
  final String m_strSAWServerPort = "oracle.bi" + ".presentation.SAWServer.Port";;
  final long m_lDefaultPort = 9710;

  final String m_strMinConnections = "oracle.bi" + ".presentation.sawconnect.ConnectionPool.MinConnections";
  final int m_lDefaultMinConections = 0;

  final String m_strMaxConnections = "oracle.bi" + ".presentation.sawconnect.ConnectionPool.MaxConnections";
  /**
   * Used by getDefaultMaxConnections: the slope is multiplied by the processor count and this
   * constant is added.
   */
  final double m_lMaxConnectionsSlope = 4.92;
  final int m_lMaxConnectionsConstant = 118;

  final String m_strConnectionIdleTime = "oracle.bi" + ".presentation.sawconnect.ConnectionPool.ConnectionIdleTimeInSec";
  final long m_lDefaultIdleDuration = 4*60;

  final String m_strIdleTimeEnforcerFreq = "oracle.bi" + ".presentation.sawconnect.ConnectionPool.IdleTimeEnforcerFreqInSec";
  final long m_lDefaultIdleTimeEnforcerFreq = 30;

  final String m_strShortHeartbeatFreq = "oracle.bi" + ".presentation.sawconnect.ConnectionPool.HeartbeatFreqInSec";
  final String m_strLongHeartbeatFreq = "oracle.bi" + ".presentation.sawconnect.ConnectionPool.LongHeartbeatFreqInSec";

  final String m_strNoDelayParam =  "oracle.bi" + ".presentation.sawconnect.ConnectionPool.TcpNoDelay";

  final long m_lShortHeartbeatFreqSec = 10;
  final long m_lLongHeartbeatFreqSec = 30;
  
  final String m_strSecure = "oracle.bi" + ".Secure";
  final String m_strSocketFactory = "oracle.bi" + ".presentation.SAWServer.SocketFactory";
  final String m_strUseNewSocketForHeartbeat = "oracle.bi" + ".presentation.sawconnect.ConnectionPool.UseNewSocketForHeartbeat";
  final String m_strWaitForSocketTimeout = "oracle.bi" + ".presentation.sawconnect.ConnectionPool.WaitForSocketTimeoutSec";

  public ConnectionPoolConfig readConnectionPoolConfig(AbstractConfig config) throws AbstractConfigException{
    ConnectionPoolConfig ret = new ConnectionPoolConfig();
    // The host has a null default, so a missing key leaves it null instead of the class's
    // "localhost" default.
    ret.m_strDefaultHost = getStringParam(config,m_strSAWServerParam, null, false);
    ret.m_nDefaultPort = (int)getLongParam(config,m_strSAWServerPort, m_lDefaultPort, false);
    ret.m_nMinConnections = (int)getLongParam(config,m_strMinConnections, m_lDefaultMinConections,false);
    // The seconds are narrowed to int before the multiplication; the default of 240 seconds gives
    // 240000 ms.
    ret.m_lIdleDurationMls = (int)getLongParam(config,m_strConnectionIdleTime, m_lDefaultIdleDuration,false)*1000;
    ret.m_lIdleCheckFreqMls = (int)getLongParam(config,m_strIdleTimeEnforcerFreq, m_lDefaultIdleTimeEnforcerFreq,false)*1000;

    // Heartbeat periods default to 10 and 30 seconds, giving 10000 and 30000 ms, which the pool
    // divides into a long-per-short ratio of 3.
    ret.m_lShortHeartbeatFreqMls = getLongParam(config,m_strShortHeartbeatFreq, m_lShortHeartbeatFreqSec,false)*1000l;
    ret.m_lLongHeartbeatFreqMls = getLongParam(config,m_strLongHeartbeatFreq, m_lLongHeartbeatFreqSec,false)*1000l;
    
    ret.m_bUseNewSocketForHearbeat = getBooleanParam(config,m_strUseNewSocketForHeartbeat,false,false);
    ret.m_bTcpNoDelay = getBooleanParam(config,m_strNoDelayParam,ret.m_bTcpNoDelay,false);
    // Read as a fractional number of seconds, so 2.5 becomes 2500 ms; the default is the field's
    // current 60000 ms, converted to 60.0 seconds.
    ret.m_nWaitFoSocketTimeoutMls =
        (int)(getDoubleParam(config,m_strWaitForSocketTimeout,ret.m_nWaitFoSocketTimeoutMls / 1000.,false)*1000);

    if(getBooleanParam(config,m_strSecure, false, false)){
      // SSL settings come from the same configuration, with their keys looked up under a fixed
      // prefix.
      ret.m_sslConfig = new SSLConfigReader().readSSLConfig(new ConfigWithPrefix(config,"oracle.bi.ssl."));
    }
    // Read last, with a default computed from the machine's processors unless the key is set.
    ret.m_nMaxConnections = (int)getLongParam(config,m_strMaxConnections,getDefaultMaxConnections(),false);
    return ret;
  }

  /**
   * Depending on the system resources, can be overridden to implement different policies.
   */
  protected int getDefaultMaxConnections(){
    // With 8 processors this is ceil(8 * 4.92) = ceil(39.36) = 40, plus 118, giving 158
    // connections.
    return (int)Math.ceil(SystemCaps.numProcessors()*m_lMaxConnectionsSlope)+m_lMaxConnectionsConstant;
  }
}
