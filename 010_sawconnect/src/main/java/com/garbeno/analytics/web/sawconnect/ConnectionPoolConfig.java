/*
 * Holds connection-pool settings as public fields with built-in defaults. It can make a shallow
 * copy and can hash every setting in a fixed order, so two configurations can be compared by
 * digest.
 */
package com.garbeno.analytics.web.sawconnect;

import com.garbeno.analytics.utils.EncryptionUtils;
import com.garbeno.analytics.utils.ssl.SSLContextFactory;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class ConnectionPoolConfig implements Cloneable{
  public int            m_nMinConnections               = 0;
  public int            m_nMaxConnections               = 128;
  /**
   * 100*60*60 is 360000 ms, which is 6 minutes; the reader replaces it with seconds times 1000.
   */
  public long           m_lIdleDurationMls              = 100*60*60;
  public long           m_lIdleCheckFreqMls             = 1000*30;
  public long           m_lShortHeartbeatFreqMls        = 10000;
  public long           m_lLongHeartbeatFreqMls         = 30000;
  public String         m_strDefaultHost                = "localhost";
  public int            m_nDefaultPort                  = 9710;
  public SSLContextFactory.SSLConfig m_sslConfig        = null;
  public boolean        m_bUseNewSocketForHearbeat      = false;
  public boolean        m_bTcpNoDelay                   = true;
  public int            m_nWaitFoSocketTimeoutMls       = 60*1000;

  /**
   * Shallow copy: the SSL config object is shared between the original and the clone.
   */
  public ConnectionPoolConfig cloneMe() {
    try {
      return (ConnectionPoolConfig)super.clone();
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Builds an MD5 digest over all fields by feeding them through updateHash; a missing algorithm
   * is rethrown unchecked.
   */
  public byte[] getHash() {
    MessageDigest hf = null;
    try {
      hf = MessageDigest.getInstance("MD5");
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
    updateHash(hf);
    return hf.digest();
  }
  /**
   * The order of fields fixes the digest value. A null SSL config adds nothing, unlike an empty
   * one, which adds its own fields.
   */
  public void updateHash(MessageDigest hf) {
    EncryptionUtils.addToMessageDigest(hf, m_nMinConnections);
    EncryptionUtils.addToMessageDigest(hf, m_nMaxConnections);
    EncryptionUtils.addToMessageDigest(hf, m_lIdleDurationMls);
    EncryptionUtils.addToMessageDigest(hf, m_lIdleCheckFreqMls);
    EncryptionUtils.addToMessageDigest(hf, m_lShortHeartbeatFreqMls);
    EncryptionUtils.addToMessageDigest(hf, m_lLongHeartbeatFreqMls);
    EncryptionUtils.addToMessageDigest(hf, Charset.forName("UTF-8"), m_strDefaultHost);
    EncryptionUtils.addToMessageDigest(hf, m_nDefaultPort);
    if(m_sslConfig != null)
      m_sslConfig.updateHash(hf);
    EncryptionUtils.addToMessageDigest(hf, m_bUseNewSocketForHearbeat);
    EncryptionUtils.addToMessageDigest(hf, m_bTcpNoDelay);
    EncryptionUtils.addToMessageDigest(hf, m_nWaitFoSocketTimeoutMls);
  }
}
