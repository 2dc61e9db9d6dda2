/*
 * Picks a free loopback port, sets it as the port property before starting the server, then
 * connects to the RMI connector on that port once with an administrator's name and password and
 * once with neither.
 */
package oracle.xdo.jmx;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;

import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import oracle.xdo.servlet.ServerHarness;

import org.junit.After;
import org.junit.Test;

/**
 * The remote JMX connector that the port setting oracle.xdo.jmxremote.port starts.
 */
public class XDOMBeanManagerTest
{
  @After
  public void stop()
  {
    XDOMBeanManager.unregisterMBeans();
    ServerHarness.stop();
  }

  /** An administrator of the server connects with the name and password; a client without them is refused. */
  @Test
  public void connectorTakesTheServersAdministrators() throws Exception
  {
    int port;
    // Port 0 lets the system pick a free port; the socket is closed at once so the connector can
    // bind that port.
    try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
    {
      port = socket.getLocalPort();
    }
    System.setProperty("java.rmi.server.hostname", "127.0.0.1");
    System.setProperty("oracle.xdo.jmxremote.port", String.valueOf(port));
    ServerHarness.start(ServerHarness.copyRepository());
    // Called before connecting; its return value is not used.
    XDOMBeanManager.getRegisteredMBeanNames();
    // The connector is looked up under the JNDI name xmlpserver in the RMI registry on the chosen
    // port.
    JMXServiceURL url = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://127.0.0.1:" + port + "/xmlpserver");

    // CREDENTIALS takes a two-element array of name then password.
    try (JMXConnector admin = JMXConnectorFactory.connect(url, Collections.singletonMap(
           JMXConnector.CREDENTIALS, new String[] { "admin", "admin" })))
    {
      assertTrue(admin.getMBeanServerConnection().getMBeanCount() > 0);
    }
    // Connecting with no environment must throw SecurityException; reaching fail means an
    // anonymous client got in.
    try (JMXConnector anyone = JMXConnectorFactory.connect(url))
    {
      fail("connected without a name and password");
    }
    catch (SecurityException e)
    {
    }
  }
}
