/*
 * Calls the ShowSession servlet's doGet with a request that did not come from the test page and
 * checks that the body holds the refusal text. The request is a proxy over a stub request that
 * throws IllegalStateException on getSession once the output stream has been flushed. The response
 * is a proxy that answers getOutputStream with a stream writing into a byte buffer, and every
 * other method with null.
 */
package oracle.apps.fnd.common;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.ServletStubs;

import org.junit.Test;

/** The session page answers only requests that come from the test page (aoljtest.jsp). */
public class ShowSessionTest
{
  @Test
  public void refusesARequestThatDidNotComeFromTheTestPage() throws Exception
  {
    ServletStubs http = new ServletStubs();
    final HttpServletRequest request = http.request();
    final ByteArrayOutputStream body = new ByteArrayOutputStream();
    // A one-element array lets the anonymous stream set the flag and the request proxy's lambda
    // read it.
    final boolean[] committed = new boolean[1];
    // As a web container does: a flushed response is committed, and no session is created after.
    final ServletOutputStream out = new ServletOutputStream()
    {
      public void write(int b) { body.write(b); }
      public void flush() { committed[0] = true; }
      public boolean isReady() { return true; }
      public void setWriteListener(WriteListener listener) { }
    };
    HttpServletRequest visitor = (HttpServletRequest)Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class<?>[]{HttpServletRequest.class}, (p, m, a) -> {
        // Because of this, the servlet fails here if it asks for a session after it has flushed
        // its refusal.
        if (m.getName().equals("getSession") && committed[0])
          throw new IllegalStateException("Response is committed");
        return m.invoke(request, a);
      });
    HttpServletResponse response = (HttpServletResponse)Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class<?>[]{HttpServletResponse.class},
      (p, m, a) -> m.getName().equals("getOutputStream") ? out : null);
    ShowSession servlet = new ShowSession();
    servlet.init(http.config());
    servlet.doGet(visitor, response);
    assertTrue(body.toString("UTF-8"), body.toString("UTF-8").contains("This page can only be accessed through"));
  }
}
