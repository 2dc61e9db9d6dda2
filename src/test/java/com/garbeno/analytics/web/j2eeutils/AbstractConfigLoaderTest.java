/*
 * Checks the order in which AbstractConfigLoader takes configuration values. A properties file
 * named by the CONFIG_FILE_PATH_PARAM servlet init parameter overrides a servlet init parameter of
 * the same name. A value found only among the context parameters is still returned. params fakes
 * the servlet interfaces with dynamic proxies backed by maps.
 */
package com.garbeno.analytics.web.j2eeutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garbeno.analytics.utils.AbstractConfig;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.junit.Test;

public class AbstractConfigLoaderTest
{
  /**
   * Only getInitParameter, answered from the map, and getServletContext, answered with the given
   * context, are handled. Every other method returns null, so methods with a primitive return type
   * must not be called on these proxies.
   */
  private static <T> T params(Class<T> type, final Map<String, String> params, final Object context)
  {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler()
    {
      public Object invoke(Object proxy, Method m, Object[] args)
      {
        if (m.getName().equals("getInitParameter"))
          return params.get(args[0]);
        if (m.getName().equals("getServletContext"))
          return context;
        return null;
      }
    }));
  }

  @Test
  public void externalFileWinsOverInitParameters() throws Exception
  {
    File f = File.createTempFile("bridgeconfig", ".properties");
    f.deleteOnExit();
    FileWriter w = new FileWriter(f);
    // The file sets only the host, which the servlet parameters below also set to a different
    // value.
    w.write("oracle.bi.presentation.sawserver.Host=filehost\n");
    w.close();

    Map<String, String> app = new HashMap<String, String>();
    app.put("oracle.bi.presentation.sawserver.Port", "9710");
    Map<String, String> servlet = new HashMap<String, String>();
    servlet.put(AbstractConfigLoader.CONFIG_FILE_PATH_PARAM, f.getPath());
    servlet.put("oracle.bi.presentation.sawserver.Host", "webhost");
    // The context proxy has no servlet context of its own, which is why null is passed.
    ServletContext ctx = params(ServletContext.class, app, null);
    ServletConfig sc = params(ServletConfig.class, servlet, ctx);

    AbstractConfig c = AbstractConfigLoader.createAbstractConfig(sc, Logger.getLogger("test"));
    // The host comes from the file even though the servlet parameters give "webhost".
    assertEquals("filehost", c.getConfigParam("oracle.bi.presentation.sawserver.Host"));
    // The port appears only in the context map and is still found.
    assertEquals("9710", c.getConfigParam("oracle.bi.presentation.sawserver.Port"));
    // A name set nowhere reads as null rather than raising an exception.
    assertNull(c.getConfigParam("oracle.bi.presentation.url"));
  }
}
