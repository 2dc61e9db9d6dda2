/*
 * Entry points for building the session cache factory, and for building configs that pair a
 * caller's config with a defaults properties file from the classpath. One defaults file serves UI
 * integration and the other serves sudo sessions.
 */
package com.garbeno.analytics.web.jaxwsutils.sessionscache;

import com.garbeno.analytics.utils.AbstractConfig;
import com.garbeno.analytics.utils.DualConfig;
import com.garbeno.analytics.utils.PropertyFileConfig;

import java.io.IOException;
import java.io.InputStream;

import oracle.bi.web.jaxwsutils.BIPSSessionsCacheFactory;

public class BIPSSessionsCacheFactoryMaker
{
  public static BIPSSessionsCacheFactory createFactory(AbstractConfig config, Object sessionService)
    throws Exception
  {
    return new BIPSSessionsCacheFactoryImpl(sessionService, config);
  }

  public static AbstractConfig createDefaultConfigForUIIntegration(AbstractConfig existingConfig)
  {
    return createConfigWithDefaults(existingConfig, "com/garbeno/analytics/web/jaxwsutils/sessionscache/UIIntegrationDefaultConfig.properties");
  }
  public static AbstractConfig createDefaultConfigForSudoAccess(AbstractConfig existingConfig) {
    return createConfigWithDefaults(existingConfig, "com/garbeno/analytics/web/jaxwsutils/sessionscache/SudoSessionsDefaultConfig.properties");
  }

  private static AbstractConfig createConfigWithDefaults(AbstractConfig existingConfig, String className) {
    // Loads the named properties resource through this class's loader. With an existing config,
    // both go into a DualConfig with the existing one listed first; with null, the defaults alone
    // are returned.
    InputStream dpis = BIPSSessionsCacheFactoryMaker.class.getClassLoader().getResourceAsStream(className);
    try
    {
      AbstractConfig mdpioConfig = new PropertyFileConfig(dpis, "Unknown");
      if (existingConfig != null)
      {
        mdpioConfig = new DualConfig(new AbstractConfig[] { existingConfig, mdpioConfig });
      }
      return mdpioConfig;
    }
    catch (IOException ioe)
    {
      // I/O errors while reading the defaults surface as unchecked exceptions, so callers need no
      // throws clause.
      throw new RuntimeException(ioe);
    }
    finally
    {
      // The stream is closed whether loading succeeded or failed, and close errors are ignored.
      try
      {
        dpis.close();
      }
      catch (IOException ex)
      {
      }
    }
  }
}
