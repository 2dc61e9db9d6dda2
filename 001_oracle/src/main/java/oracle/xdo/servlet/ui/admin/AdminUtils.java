package oracle.xdo.servlet.ui.admin;

import java.io.InputStream;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.ConfigHelper;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.ServerConfig;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.util.IOUtil;

/**
 * Helpers of the administration pages.
 */
public class AdminUtils
{
  static final String SERVER_CONFIG = "/Configuration/xmlp-server-config.xml";

  private AdminUtils()
  {
  }

  /**
   * The server configuration as its file holds it now, read afresh, so a
   * page may change it and write it back; empty while there is no file yet.
   */
  public static ServerConfig getCurrentServerConfig() throws CreateException
  {
    ServerConfig config = new ServerConfig();
    InputStream in = null;
    try
    {
      in = GlobalContext.getConfigProvider().getConfigInputStream(SERVER_CONFIG);
      ConfigHelper.configure(config, in);
    }
    catch (ResourceNotFoundException e)
    {
      Logger.log("No server configuration yet: " + e.getMessage(), 1);
    }
    finally
    {
      IOUtil.closeInputStream(in);
    }
    return config;
  }
}
