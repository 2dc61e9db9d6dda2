/*
 * Builds the application's configuration for a servlet, filter or servlet context. A config file
 * path is looked up in order: a JVM system property, then the container's init parameter of the
 * same name, then a fixed file under the domain config directory. When a path is found, a
 * property-file config and the container-backed config are combined in a DualConfig; otherwise
 * only the container-backed config is returned. Each public overload wraps its container object in
 * a ConfigSource so the lookup runs once in shared code.
 */
package com.garbeno.analytics.web.j2eeutils;

import com.garbeno.analytics.utils.AbstractConfig;
import com.garbeno.analytics.utils.DualConfig;
import com.garbeno.analytics.utils.PropertyFileConfig;

import java.io.File;
import java.util.logging.Logger;

import javax.servlet.FilterConfig;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public class AbstractConfigLoader {

	  final static String CONFIG_FILE_PATH_PARAM =
	    "oracle.bi.presentation.sawbridge.ConfigFilePath";

	  /**
	   * Adapter over the three container types, which all offer getInitParameter but share no
	   * common interface for it.
	   */
	  private interface ConfigSource {
	    String getInitParameter(String key);
	    AbstractConfig createConfig();
	  }

	  public static AbstractConfig createAbstractConfig(final ServletConfig baseConfig, Logger logger)
	    throws ServletException
	  {
	    return createAbstractConfigImpl(new ConfigSource() {
	        @Override
	        public AbstractConfig createConfig() {
	          return ServletConfigFactory.createConfig(baseConfig);
	        }
	        @Override
	        public String getInitParameter(String key) {
	          return baseConfig.getInitParameter(key);
	        }
	      }, logger);
	  }

	  public static AbstractConfig createAbstractConfig(final FilterConfig baseConfig, Logger logger)
	    throws ServletException
	  {
	    return createAbstractConfigImpl(new ConfigSource() {
	        @Override
	        public AbstractConfig createConfig() {
	          return ServletConfigFactory.createConfig(baseConfig);
	        }
	        @Override
	        public String getInitParameter(String key) {
	          return baseConfig.getInitParameter(key);
	        }
	      }, logger);
	  }

	  public static AbstractConfig createAbstractConfig(final ServletContext baseConfig, Logger logger)
	    throws ServletException
	  {
	    return createAbstractConfigImpl(new ConfigSource() {
	        @Override
	        public AbstractConfig createConfig() {
	          return ServletConfigFactory.createConfig(baseConfig);
	        }
	        @Override
	        public String getInitParameter(String key) {
	          return baseConfig.getInitParameter(key);
	        }
	      }, logger);
	  }

	  private static AbstractConfig createAbstractConfigImpl(ConfigSource source, Logger logger)
	    throws ServletException
	  {
	    try {
	      String configFilePath = null;
	      try {
	        // A SecurityException from a restricted property read is swallowed so the lookup falls
	        // through to the init parameter.
	        configFilePath = System.getProperty(CONFIG_FILE_PATH_PARAM);
	      }
	      catch (SecurityException se) {
	        // Ignore
	      }
	      // An empty string counts as unset, the same as null, at each fallback step.
	      if (configFilePath == null || configFilePath.isEmpty()) {
	        configFilePath = source.getInitParameter(CONFIG_FILE_PATH_PARAM);
	      }
	      if (configFilePath == null || configFilePath.isEmpty()) {
	        configFilePath = getExternalizedSAWBridgeConfigFile(logger);
	      }

	      AbstractConfig config = null;
	      if (configFilePath != null && !configFilePath.isEmpty()) {
	        logger.info("Getting SAWBridge config from external config file and web.xml");
	        AbstractConfig p = new PropertyFileConfig(configFilePath, null);
	        AbstractConfig web = source.createConfig();
	        // The file-based config is the first array element and the container config the
	        // second.
	        config = new DualConfig(new AbstractConfig[]{p,web});
	      }
	      else {
	        logger.info("Getting SAWBridge config from web.xml");
	        config = source.createConfig();
	      }
	      return config;
	    } catch (Exception e) {
	      throw new ServletException(e);
	    }
	  }

	  /**
	   * Returns null unless the domain config directory property is set, that directory exists,
	   * and the bridge properties file inside it exists.
	   */
	  private static String getExternalizedSAWBridgeConfigFile(Logger logger) {
	    String domainConfigDir = System.getProperty("oracle.domain.config.dir");
	    logger.info("oracle.domain.config.dir=" + domainConfigDir);
	    String configFile = null;
	    if (domainConfigDir != null) {
	      File f = new File(domainConfigDir);
	      if (f.exists()) {
	        // For a directory "/cfg" on a system using "/", this yields
	        // "/cfg/biinstances/coreapplication/bridgeconfig.properties".
	        String p = f + 
                File.separator + "biinstances" +
                File.separator + "coreapplication" + 
                File.separator + "bridgeconfig.properties";
	        logger.info("Externalized SAWBridge config file is " + p);
	        if (new File(p).exists())
	          configFile = p;
	      }
	    }
	    return configFile;
	  }

}
