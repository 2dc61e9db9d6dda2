/*
 * Serves the RDS proxy service over a local JDK HttpServer and checks client load balancers built
 * against its URL. A provider client allocates two TCP endpoints and marks them ready. The HTTP
 * handler turns the query string into the parameter map writeResponse takes and falls back to
 * writeExceptionResponse on error. Balancers using round robin, random and weighted round robin
 * must return only those two ports, and a filter on the owner component keeps to them. Last, a
 * per-request log level must leave the logger's level and handlers as they were.
 */
package oracle.as.management.rds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import oracle.as.management.rds.client.RDS;
import oracle.as.management.rds.client.RDSFactory;
import oracle.as.management.rds.client.RDSPort;
import oracle.as.management.rds.common.EndpointState;
import oracle.as.management.rds.remotequery.ClientLoadBalancer;
import oracle.as.management.rds.remotequery.ClientLoadBalancerFactory;
import oracle.as.management.rds.remotequery.EndpointFilter;
import oracle.as.management.rds.remotequery.ProxyService;
import oracle.as.management.rds.remotequery.ProxyServiceFactory;

import org.junit.Test;

public class RemoteQueryLoadBalancingTest
{
  @Test(timeout = 60000)
  public void balancerPicksTheEndpointsServedOverHttp() throws Exception
  {
    RdsTestInstance inst = new RdsTestInstance();
    // identity of this process's own RDS client, which the proxy service queries
    System.setProperty("oracle.canonical.path", "/farm/inst1/comp2");
    System.setProperty("oracle.component.type", "test");
    // The system path reuses the component directory written by RdsTestInstance.
    System.setProperty("oracle.component.systempath", inst.componentDir.getPath());
    System.setProperty("oracle.process.index", "0");
    // Port 0 lets the system pick a free loopback port; the URL below reads it back from
    // getAddress.
    HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    try
    {
      inst.startAgent();
      RDS provider = RDSFactory.getInstance("inst1", "p1", "0", "/farm/inst1/comp1", "test",
          inst.componentDir.getPath());
      RDSPort a = provider.allocateTCPPort("/farm/inst1/comp1/http");
      RDSPort b = provider.allocateTCPPort("/farm/inst1/comp1/https");
      // Both endpoints are marked READY before any balancer queries the proxy.
      a.setState(EndpointState.READY);
      b.setState(EndpointState.READY);

      // the proxy service answers remote queries over HTTP, as its hosting servlet would
      final ProxyService proxy = ProxyServiceFactory.getInstance();
      proxy.init();
      http.createContext("/cdsproxy", new HttpHandler()
      {
        public void handle(HttpExchange ex) throws java.io.IOException
        {
          Map<String, String[]> params = new HashMap<String, String[]>();
          // The raw query is split on & and each pair at its first '=', with values left
          // undecoded; each key gets a one-element array, the shape of a servlet parameter map.
          String query = ex.getRequestURI().getRawQuery();
          if (query != null)
            for (String pair : query.split("&"))
              params.put(pair.substring(0, pair.indexOf('=')),
                  new String[] {pair.substring(pair.indexOf('=') + 1)});
          // A length of 0 makes the JDK server send a chunked body of any length, so the status
          // goes out before the proxy writes anything.
          ex.sendResponseHeaders(200, 0);
          OutputStream out = ex.getResponseBody();
          try
          {
            proxy.writeResponse(params, out);
          }
          catch (Exception e)
          {
            // The 200 status is already sent, so the error is written into the same open body.
            proxy.writeExceptionResponse(e, out);
          }
          out.close();
        }
      });
      http.start();
      String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/cdsproxy";

      ClientLoadBalancer rr = ClientLoadBalancerFactory.getInstance(url, new EndpointFilter(),
          ClientLoadBalancer.Algorithm.RR);
      // With two endpoints, round robin alternates: for ports A and B the calls give A, B, then A
      // again, which the next two assertions check.
      int first = rr.getNextEndpoint().getPort();
      int second = rr.getNextEndpoint().getPort();
      assertTrue(first != second);
      assertEquals(first, rr.getNextEndpoint().getPort());

      Set<Integer> ports = new HashSet<Integer>();
      for (ClientLoadBalancer.Algorithm alg : new ClientLoadBalancer.Algorithm[] {
          ClientLoadBalancer.Algorithm.RANDOM, ClientLoadBalancer.Algorithm.WRR})
      {
        ClientLoadBalancer clb = ClientLoadBalancerFactory.getInstance(url, new EndpointFilter(), alg);
        // Forty calls per algorithm are made, and the union of ports over random and weighted
        // round robin must equal exactly the two allocated ports.
        for (int i = 0; i < 40; i++)
          ports.add(clb.getNextEndpoint().getPort());
      }
      assertEquals(new HashSet<Integer>(java.util.Arrays.asList(a.getPort(), b.getPort())), ports);

      // the owner component's name selects the endpoints of the component of that name
      EndpointFilter owner = new EndpointFilter();
      owner.setFilter(EndpointFilter.FilterSubject.OwnerComponentName, "comp1");
      ClientLoadBalancer byOwner = ClientLoadBalancerFactory.getInstance(url, owner,
          ClientLoadBalancer.Algorithm.RR);
      // Both endpoints belong to comp1, so the filtered balancer must still return one of the two
      // ports.
      assertTrue(ports.contains(byOwner.getNextEndpoint().getPort()));

      // a request's log level lasts for that request only
      Logger log = Logger.getLogger("oracle.as.management.rds.remotequery.QueryConnectionLogger");
      // The handler count is taken before the request so that any handler added for the FINE level
      // can be seen to be gone afterwards.
      int handlers = log.getHandlers().length;
      Map<String, String[]> params = new HashMap<String, String[]>();
      params.put("loglevel", new String[] {"FINE"});
      proxy.writeResponse(params, new ByteArrayOutputStream());
      // After the request the logger again has no level of its own.
      assertEquals(null, log.getLevel());
      assertEquals(handlers, log.getHandlers().length);
      provider.releasePorts(java.util.Arrays.asList(a, b));
    }
    finally
    {
      // stop(0) closes the server without waiting for exchanges in progress, and the instance is
      // stopped whether or not the assertions passed.
      http.stop(0);
      inst.stop();
    }
  }
}
