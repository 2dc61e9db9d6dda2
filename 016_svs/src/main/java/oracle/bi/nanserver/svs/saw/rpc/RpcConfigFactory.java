/*
 * Builds AbstractConfig property sets that tell RPC calls how to reach a presentation server:
 * either over a TCP transport with host, port, server list and optional SSL settings, or over an
 * HTTP bridge URL ending in "/saw.dll". getDefaultConfig hands out one lazily created, cached
 * RpcConfig per transport mode, whose values come first from the session context and then from a
 * fallback AbstractConfig stored under "nanserver.fwk.sawConfig". getConfig instead builds a fresh
 * RpcConfig from a non-default JBIPSConnection's own fields. populateDefaultConfig works in the
 * other direction, copying context-resolved values back into a connection. Every RpcConfig starts
 * from three fixed SOAP defaults and adds the other keys as the branch it takes allows.
 */
package oracle.bi.nanserver.svs.saw.rpc;

import com.garbeno.analytics.utils.AbstractConfig;
import com.garbeno.analytics.utils.AbstractConfigException;

import java.util.Properties;
import java.util.logging.Logger;

import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.fwk.context.ContextSvs;
import oracle.bi.nanserver.fwk.context.Scope;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.message.FwkMessage;
import oracle.bi.nanserver.svs.service.BISvsManager;

public class RpcConfigFactory
{
  private final static Logger logger = Logger.getLogger(RpcConfigFactory.class.getPackage()
                                                            .getName());
  /**
   * Cached config for bridge-URL mode. Its constructor reads the context once, so whatever values
   * the context holds at the first call stay in this shared instance for as long as the class is
   * loaded.
   */
  private static AbstractConfig _config;
  /**
   * Cached config for TCP mode, created the same way and with the same one-time capture of context
   * values.
   */
  private static AbstractConfig _configSawTcp;

  /**
   * Private constructor: the factory is used only through its static methods.
   */
  private RpcConfigFactory()
  {
    super();
  }

  /**
   * true returns the shared TCP-mode instance and false the shared bridge-URL instance; callers
   * get the same object on every call, not a copy.
   */
  public static AbstractConfig getDefaultConfig(boolean useSawTcp)
  {
    if (useSawTcp)
    {
      return getConfigSawTcp();
    }
    return getConfigNoSawTcp();
  }

  /**
   * A null or default connection always gets the shared TCP-mode config, whatever its own
   * isUseSawTcp flag says. Any other connection gets a new, uncached RpcConfig on each call.
   */
  public static AbstractConfig getConfig(JBIPSConnection jbipsConn)
    throws BISvsException
  {
    if ((jbipsConn == null) || (jbipsConn.isDefault()))
    {
      return getDefaultConfig(true);
    }
    else
    {
      return new RpcConfig(jbipsConn);
    }
  }

  /**
   * Both lazy getters are static synchronized, so they share the class lock and concurrent first
   * calls create only one instance per mode.
   */
  private static synchronized AbstractConfig getConfigNoSawTcp()
  {
    if (_config == null)
    {
      _config = new RpcConfig(false);
    }
    return _config;
  }

  /**
   * Package-private, so code in this package can reach the TCP-mode instance directly.
   */
  static synchronized AbstractConfig getConfigSawTcp()
  {
    if (_configSawTcp == null)
    {
      _configSawTcp = new RpcConfig(true);
    }
    return _configSawTcp;
  }

  public static class RpcConfig
    implements AbstractConfig
  {
    /**
     * The field initializer runs before either constructor body, so the put calls below add to, or
     * overwrite, the three defaults.
     */
    private Properties _properties = getDefaultProperties();

    RpcConfig(boolean useSawTcp)
    {
      // TCP mode: the transport flag is always set, while host, port and server list are copied
      // only when a context or config value exists; an absent key makes getConfigParam return
      // null.
      if (useSawTcp)
      {
        _properties.put("oracle.bi.presentation.usesoaptcptransport",
                        "Y");
        Object sawHost = getSAWContextOrConfigVal("oracle.bi.presentation.sawserver.Host");
        Object sawPort = getSAWContextOrConfigVal("oracle.bi.presentation.sawserver.Port");
        Object sawServers = getSAWContextOrConfigVal("oracle.bi.presentation.sawservers");
        logger.info("SAW Server Host: " + sawHost);
        logger.info("SAW Server Port: " + sawPort);
        logger.info("SAW Servers: " + sawServers);
        if (sawHost != null)
        {
          _properties.put("oracle.bi.presentation.sawserver.Host",
                          sawHost);
        }
        if (sawPort != null)
        {
          _properties.put("oracle.bi.presentation.sawserver.Port",
                          sawPort);
        }
        if (sawServers != null)
        {
          _properties.put("oracle.bi.presentation.sawservers",
                          sawServers);
        }
        Object secure = getSAWContextOrConfigVal("oracle.bi.Secure");
        logger.info("SAW Secure scheme: " + secure);
        if (secure != null)
        {
          // The secure value is stored exactly as found. The SSL keys below are read only when its
          // string form parses as true: Boolean.parseBoolean accepts "true" in any case, so a
          // value such as "Y" stores oracle.bi.Secure but adds no SSL keys.
          _properties.put("oracle.bi.Secure",
                          secure);
          if (Boolean.parseBoolean(secure.toString()))
          {
            Object sslProtocol = null;
            sslProtocol = getSAWContextOrConfigVal("oracle.bi.ssl.Protocol");
            logger.fine("SAW SSL Protocol: " + sslProtocol);
            if (sslProtocol != null)
            {
              _properties.put("oracle.bi.ssl.Protocol",
                              sslProtocol);
            }
            Object sslCertStore = getSAWContextOrConfigVal("oracle.bi.ssl.CertStoreFile");
            logger.fine("SAW SSL Certificate Store File: " + sslCertStore);
            if (sslCertStore != null)
            {
              _properties.put("oracle.bi.ssl.CertStoreFile",
                              sslCertStore);
            }
            Object sslTrustAnyPeer = getSAWContextOrConfigVal("oracle.bi.ssl.TrustAnyPeer");
            logger.fine("SAW SSL Trust Any Peer: " + sslTrustAnyPeer);
            if (sslTrustAnyPeer != null)
            {
              _properties.put("oracle.bi.ssl.TrustAnyPeer",
                              sslTrustAnyPeer);
            }
            Object sslUseDefaultCertPasswords = getSAWContextOrConfigVal("oracle.bi.ssl.UseDefaultCertStorePasswords");
            logger.fine("SAW SSL Use Default Certificate Store Passwords: " + sslUseDefaultCertPasswords);
            if (sslUseDefaultCertPasswords != null)
            {
              _properties.put("oracle.bi.ssl.UseDefaultCertStorePasswords",
                              sslUseDefaultCertPasswords);
            }
            Object sslTrustStore = getSAWContextOrConfigVal("oracle.bi.ssl.TrustStoreFile");
            logger.fine("SAW SSL Trust Store File: " + sslTrustStore);
            if (sslTrustStore != null)
            {
              _properties.put("oracle.bi.ssl.TrustStoreFile",
                              sslTrustStore);
            }
            Object sslCertAlias = getSAWContextOrConfigVal("oracle.bi.ssl.CertAlias");
            logger.fine("SAW SSL Certificate Alias: " + sslCertAlias);
            if (sslCertAlias != null)
            {
              _properties.put("oracle.bi.ssl.CertAlias",
                              sslCertAlias);
            }
            Object hwAcceleration = getSAWContextOrConfigVal("oracle.bi.presentation.OracleHardwareAcceleration");
            logger.fine("SAW Use HW Accesleration: " + hwAcceleration);
            if (hwAcceleration != null)
            {
              _properties.put("oracle.bi.presentation.OracleHardwareAcceleration",
                              hwAcceleration);
            }
          }
        }
      }
      else
      {
        // Bridge-URL mode: when no base URL can be found, only a warning is logged and
        // oracle.bi.presentation.url stays unset.
        String valSawBridgeURL = null;
        String analyticsURL = getAnalyticsURL();
        if (analyticsURL == null)
        {
          logger.warning("Unable to determine SAW Bridge Base URL");
        }
        else
        {
          // For a base URL "base/analytics", the stored value becomes "base/analytics/saw.dll".
          valSawBridgeURL = analyticsURL + "/saw.dll";
          logger.info("SAW Bridge base URL: " + valSawBridgeURL);
          _properties.put("oracle.bi.presentation.url",
                          valSawBridgeURL);
        }
      }
    }

    /**
     * Called from the field initializer, so each new RpcConfig gets its own Properties object.
     */
    private Properties getDefaultProperties()
    {
      Properties res = new Properties();
      res.put("oracle.bi.presentation.soap.useembeddedwsdl",
              "Y");
      res.put("oracle.bi.presentation.soap.EnableHTTPChunking",
              "N");
      res.put("oracle.bi.presentation.soap.usepublicstubs",
              "N");
      return res;
    }

    RpcConfig(JBIPSConnection jbipsConn)
      throws BISvsException
    {
      if (jbipsConn == null)
      {
        logger.severe("Invalid Connection for configuration");
        FwkMessage.throwGenericFwkError();
      }
      // This constructor mirrors the context-based one, but takes every value from the
      // connection's getters.
      if (jbipsConn.isUseSawTcp())
      {
        _properties.put("oracle.bi.presentation.usesoaptcptransport",
                        "Y");
        String sawHost = jbipsConn.getSawHost();
        String sawPort = jbipsConn.getSawPort();
        String sawServers = jbipsConn.getSawServers();
        logger.info("SAW Server Host: " + sawHost);
        logger.info("SAW Server Port: " + sawPort);
        logger.info("SAW Servers: " + sawServers);
        if (sawHost != null)
        {
          _properties.put("oracle.bi.presentation.sawserver.Host",
                          sawHost);
        }
        if (sawPort != null)
        {
          _properties.put("oracle.bi.presentation.sawserver.Port",
                          sawPort);
        }
        if (sawServers != null)
        {
          _properties.put("oracle.bi.presentation.sawservers",
                          sawServers);
        }
        logger.info("SAW Secure scheme: " + jbipsConn.isSecure());
        if (jbipsConn.isSecure())
        {
          // Stored as a Boolean rather than a string; getConfigParam turns it into "true" through
          // String.valueOf. For a non-secure connection, oracle.bi.Secure is not set at all.
          _properties.put("oracle.bi.Secure",
                          jbipsConn.isSecure());
          String sslProtocol = null;
          sslProtocol = jbipsConn.getSslProtocol();
          logger.fine("SAW SSL Protocol: " + sslProtocol);
          if (sslProtocol != null)
          {
            _properties.put("oracle.bi.ssl.Protocol",
                            sslProtocol);
          }
          String sslCertStore = jbipsConn.getSslCertStore();
          logger.fine("SAW SSL Certificate Store File: " + sslCertStore);
          if (sslCertStore != null)
          {
            _properties.put("oracle.bi.ssl.CertStoreFile",
                            sslCertStore);
          }
          logger.fine("SAW SSL Trust Any Peer: " + jbipsConn.isSslTrustAnyPeer());
          // Unlike the nullable string settings, trust-any-peer, default-cert-password and
          // hardware-acceleration flags are always put as Booleans once the connection is secure.
          _properties.put("oracle.bi.ssl.TrustAnyPeer",
                          jbipsConn.isSslTrustAnyPeer());
          logger.fine("SAW SSL Use Default Certificate Store Passwords: " + jbipsConn.isSslUseDefaultCertPasswords());
          _properties.put("oracle.bi.ssl.UseDefaultCertStorePasswords",
                          jbipsConn.isSslUseDefaultCertPasswords());
          String sslTrustStore = jbipsConn.getSslTrustStore();
          logger.fine("SAW SSL Trust Store File: " + sslTrustStore);
          if (sslTrustStore != null)
          {
            _properties.put("oracle.bi.ssl.TrustStoreFile",
                            sslTrustStore);
          }
          String sslCertAlias = jbipsConn.getSslCertAlias();
          logger.fine("SAW SSL Certificate Alias: " + sslCertAlias);
          if (sslCertAlias != null)
          {
            _properties.put("oracle.bi.ssl.CertAlias",
                            sslCertAlias);
          }
          logger.fine("SAW Use HW Accesleration: " + jbipsConn.isUseHWAcceleration());
          _properties.put("oracle.bi.presentation.OracleHardwareAcceleration",
                          jbipsConn.isUseHWAcceleration());
        }
      }
      else
      {
        // A null bridge URL from the connection leaves the key unset, so no "null/saw.dll" value
        // can be stored.
        String valSawBridgeURL = (jbipsConn.getBipsURL() == null) ? null : jbipsConn.getBipsURL() + "/saw.dll";
        logger.info("SAW Bridge URL: " + valSawBridgeURL);
        if (valSawBridgeURL != null)
        {
          _properties.put("oracle.bi.presentation.url",
                          valSawBridgeURL);
        }
      }
    }

    /**
     * Builds a temporary context-based config in the connection's mode and writes four values into
     * the connection. In TCP mode the URL key is never set, so setBipsURL receives null. In URL
     * mode setSawHost, setSawPort and setSawServers receive null. A null connection is ignored.
     */
    public static void populateDefaultConfig(JBIPSConnection jbipsConn)
      throws AbstractConfigException
    {
      if (jbipsConn == null)
      {
        return;
      }
      RpcConfig c = new RpcConfig(jbipsConn.isUseSawTcp());
      jbipsConn.setSawHost(c.getConfigParam("oracle.bi.presentation.sawserver.Host"));
      jbipsConn.setSawPort(c.getConfigParam("oracle.bi.presentation.sawserver.Port"));
      jbipsConn.setSawServers(c.getConfigParam("oracle.bi.presentation.sawservers"));
      jbipsConn.setBipsURL(c.getConfigParam("oracle.bi.presentation.url"));
    }

    /**
     * Lookup order: the current session context value first, then the AbstractConfig held as
     * config property "nanserver.fwk.sawConfig". A missing fallback, a null param or an
     * AbstractConfigException (logged as a warning) all give null.
     */
    private static Object getSAWContextOrConfigVal(String key)
    {
      ContextSvs contextSvs = BISvsManager.getContextSvs();
      // get config value from session context
      Object sawVal = contextSvs.getValue(key);
      if (sawVal == null)
      {
        // if value is not found in session context, then get from config
        Object sawConfigFactory = contextSvs.getConfigProperty(
            "nanserver.fwk.sawConfig");
        if (sawConfigFactory == null)
        {
          return null;
        }
        // The config property is assumed to hold an AbstractConfig; any other type fails this
        // cast.
        AbstractConfig sawConfig = (AbstractConfig)sawConfigFactory;
        try
        {
          String configParam = sawConfig.getConfigParam(key);
          if (configParam == null)
          {
            return null;
          }
          sawVal = configParam;
        }
        catch (AbstractConfigException e)
        {
          logger.warning(e.getMessage());
        }
      }
      return sawVal;
    }

    /**
     * Tries, in order, a URL from the request or user session, then BISvsManager's unprotected
     * analytics URL, then the system-scope biPresentationServicesURL. The first non-null wins, and
     * the result is null if all three are absent.
     */
    private static String getAnalyticsURL()
    {
      ContextSvs contextSvs = BISvsManager.getContextSvs();
      String valSawBridgeURL = (String)contextSvs.getValue(
          "oracle.bi.presentation.url",
          Scope.REQUEST_OR_USER_SESSION);
      if (valSawBridgeURL != null)
      {
        return valSawBridgeURL;
      }
      valSawBridgeURL = BISvsManager.getUnprotectedAnalyticsURL();
      if (valSawBridgeURL != null)
      {
        return valSawBridgeURL;
      }
      return (String)contextSvs.getValue("biPresentationServicesURL",
                                         Scope.SYSTEM);
    }

    /**
     * Stored values can be Strings or Booleans; all are returned as strings, and a missing key
     * returns null rather than throwing.
     */
    public String getConfigParam(String param)
      throws AbstractConfigException
    {
      Object o = _properties.get(param);
      if (o == null)
      {
        return null;
      }
      return String.valueOf(o);
    }

    /**
     * Properties extends Hashtable, so a null param or null data throws NullPointerException
     * instead of clearing the key.
     */
    public void setConfigParam(String param,
                               Object data)
    {
      if (_properties == null)
      {
        _properties = new Properties();
      }
      _properties.put(param,
                      data);
    }

    /**
     * Fixed label, independent of any property.
     */
    public String getMyJavaServerInfo()
      throws AbstractConfigException
    {
      return "NAN Rpc Calls";
    }

    @Override
    public String toString()
    {
      // Dumps every stored key and value, including SSL file paths and alias, in Hashtable's
      // brace-and-comma form.
      if (_properties == null)
      {
        return null;
      }
      return _properties.toString();
    }
  }
}
