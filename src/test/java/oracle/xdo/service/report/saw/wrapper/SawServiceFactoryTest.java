/*
 * Exercises SawServiceFactory's v7 session and XML view services against the SOAP server that
 * StandInSoapServer.start runs on a free local port. The first test builds HTTP endpoints from a
 * saw.dll URL prefix and checks log-on with a wrong and a right password. It then runs an inline
 * SQL report into result pages and checks that logoff invalidates the session id. The second test
 * points BieeSoapFactory at the same server through a BieeConfigImpl and asks for a session
 * service in tcp mode without a URL. It resets that process-wide configuration afterwards.
 */
package oracle.xdo.service.report.saw.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import java.rmi.RemoteException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import oracle.bi.web.soap.internal.StandInSoapServer;
import oracle.xdo.service.report.saw.BieeConfigImpl;
import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.tcp.BieeSoapFactory;
import org.junit.Test;

public class SawServiceFactoryTest
{
  @Test
  public void logsOnAndRunsReportOverSoap() throws Exception
  {
    // Port 0 lets the system choose any free port; the port actually bound is read back from the
    // server's address.
    HttpServer server = StandInSoapServer.start(0);
    try
    {
      // Each service's endpoint is this prefix followed by the service name.
      String prefix = "http://localhost:" + server.getAddress().getPort() + "/analytics/saw.dll?SoapImpl=";
      SawServiceFactory f = SawServiceFactory.getInstance();
      SawSessionService session = f.createSessionService("v7", prefix + "SAWSessionService");
      try
      {
        // A wrong password must fail with RemoteException before the right one is tried.
        session.logon("administrator", "wrong");
        fail("a wrong password is refused");
      }
      catch (RemoteException expected)
      {
      }
      // Every later call identifies the user by the session id returned here.
      String sid = session.logon("administrator", "administrator");
      assertEquals("administrator", session.getCurUser(sid));
      // The session environment reports the user's home folder under /users.
      assertEquals("/users/administrator", session.getSessionEnvironment(sid).getHomeDirectory().getPath());

      SawXmlViewService view = f.createXmlViewService("v7", prefix + "XmlViewService");
      // The report reference is built from inline report XML holding the SQL, not from a catalog
      // path.
      Object ref = view.createReportRefForXML(
        "<report><sql>select Region, Revenue from \"Sample Sales\".\"Sales\" order by Revenue</sql></report>");
      List<String> pages = view.getXMLQueryResults(ref, "SAWRowset.data", false, null, 2, true, sid);
      // The test expects exactly three pages, the first of them a rowset containing a Column1
      // value of 900.
      assertEquals(3, pages.size());
      assertTrue(pages.get(0), pages.get(0).startsWith("<rowset") && pages.get(0).contains("<Column1>900</Column1>"));
      // After logoff, the same id has to be refused.
      session.logoff(sid);
      try
      {
        session.getCurUser(sid);
        fail("a closed session is refused");
      }
      catch (RemoteException expected)
      {
      }
    }
    finally
    {
      // Stopping with a delay of 0 closes the server at once, even when an assertion has failed.
      server.stop(0);
    }
  }

  @Test
  public void tcpSessionReachesTheConfiguredServer() throws Exception
  {
    HttpServer server = StandInSoapServer.start(0);
    BieeConfigImpl config = new BieeConfigImpl(null);
    config.setConfigParam(Constants.BieeConfigParam.BipsSAWServerHost, "127.0.0.1");
    config.setConfigParam(Constants.BieeConfigParam.BipsSAWServeerPort, String.valueOf(server.getAddress().getPort()));
    // setBieeConfig is static, so this configuration holds for the whole process until the finally
    // block resets it.
    BieeSoapFactory.setBieeConfig(config);
    try
    {
      Map<Constants.Soap, String> tcp = new EnumMap<Constants.Soap, String>(Constants.Soap.class);
      // In tcp mode with a null URL, the factory has to reach the server configured in
      // BieeSoapFactory.
      tcp.put(Constants.Soap.Mode, "tcp");
      SawSessionService session = SawServiceFactory.getInstance().createSessionService("v7", null, tcp);
      String sid = session.logon("administrator", "administrator");
      assertEquals("administrator", session.getCurUser(sid));
    }
    finally
    {
      // Resetting to null keeps the static configuration from affecting other tests.
      BieeSoapFactory.setBieeConfig(null);
      server.stop(0);
    }
  }
}
