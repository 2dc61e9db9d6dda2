package oracle.xdo.servlet.resources;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.config.delivery.CUPSServerData;
import oracle.xdo.servlet.util.IOUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The CUPS print servers known to the server, kept in Admin/Delivery/cupsprinters.cfg as
 * &lt;cupsServers&gt;&lt;server name host port/&gt;...&lt;/cupsServers&gt;. Each repository type
 * says where the file is read from and written to.
 */
public abstract class CUPSConfig
{
  private CUPSServerData[] m_servers = new CUPSServerData[0];

  public abstract InputStream getInputStream() throws ResourceNotFoundException;

  public abstract OutputStream getOutputStream() throws ResourceNotFoundException;

  /**
   * Reads the servers; a missing or unreadable file leaves none.
   */
  public synchronized void init()
  {
    List<CUPSServerData> servers = new ArrayList<CUPSServerData>();
    InputStream in = null;
    try
    {
      in = getInputStream();
      if (in != null)
      {
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                                               .getElementsByTagName("server");
        for (int i = 0; i < nodes.getLength(); i++)
        {
          Element server = (Element) nodes.item(i);
          String port = server.getAttribute("port");
          servers.add(new CUPSServerData(server.getAttribute("name"), server.getAttribute("host"),
                                         port.length() == 0 ? 631 : Integer.parseInt(port)));
        }
      }
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    finally
    {
      IOUtil.closeInputStream(in);
    }
    m_servers = servers.toArray(new CUPSServerData[servers.size()]);
  }

  public synchronized CUPSServerData[] getServers()
  {
    return m_servers.clone();
  }
}
