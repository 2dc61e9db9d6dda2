/*
 * Drives the servlet in-process with serialized calls, without a container. A call is a
 * Serializable array: its first element is an Integer operation code from EssServerFramework, and
 * the rest are that operation's arguments. call serializes the array into a request body, runs
 * doPost, and deserializes whatever the servlet wrote to the response. The request, response,
 * config and context are dynamic proxies built by proxy. Each test runs init before its calls and
 * destroy after them.
 */
package com.ralnetia.server.plugins.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnetia.server.framework.EssServerFramework;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.servlet.ReadListener;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/**
 * The provider servlet answering serialized method calls: sign on, then an MDX query.
 */
public class RalnetiaEnterpriseTest
{
  private static Object proxy(Class type, final Object[][] answers)
  {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler()
    {
      public Object invoke(Object p, Method m, Object[] args)
      {
        for (int i = 0; i < answers.length; i++)
          if (answers[i][0].equals(m.getName()))
            return answers[i][1];
        return null;
      }
    });
  }

  /**
   * Round-trips one call: the array is written with ObjectOutputStream and fed to doPost through a
   * ServletInputStream over those bytes. The bytes doPost writes are then read back as one object.
   * An empty answer makes the ObjectInputStream constructor throw EOFException, which the refusal
   * test expects.
   */
  private static Serializable call(RalnetiaEnterprise servlet, Serializable[] call) throws Exception
  {
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(body);
    out.writeObject(call);
    out.close();
    final ByteArrayInputStream in = new ByteArrayInputStream(body.toByteArray());
    final ByteArrayOutputStream answer = new ByteArrayOutputStream();
    ServletInputStream sin = new ServletInputStream()
    {
      public int read() { return in.read(); }
      // Reports the body finished once every byte has been read.
      public boolean isFinished() { return in.available() == 0; }
      public boolean isReady() { return true; }
      public void setReadListener(ReadListener l) { }
    };
    ServletOutputStream sout = new ServletOutputStream()
    {
      public void write(int b) { answer.write(b); }
      public boolean isReady() { return true; }
      public void setWriteListener(WriteListener l) { }
    };
    HttpServletRequest req = (HttpServletRequest) proxy(HttpServletRequest.class, new Object[][] { { "getInputStream", sin } });
    HttpServletResponse res = (HttpServletResponse) proxy(HttpServletResponse.class, new Object[][] { { "getOutputStream", sout } });
    servlet.doPost(req, res);
    return (Serializable) new ObjectInputStream(new ByteArrayInputStream(answer.toByteArray())).readObject();
  }

  @Test
  public void signOnAndQuery() throws Exception
  {
    RalnetiaEnterprise servlet = new RalnetiaEnterprise();
    ServletContext context = (ServletContext) proxy(ServletContext.class, new Object[0][]);
    servlet.init((ServletConfig) proxy(ServletConfig.class, new Object[][] { { "getServletContext", context } }));
    // A successful sign-on answers with a String, which the query call passes back as its second
    // element.
    Serializable session = call(servlet, new Serializable[] { Integer.valueOf(EssServerFramework.SIGN_ON), "admin", "welcome1" });
    assertTrue(String.valueOf(session), session instanceof String);
    // Besides the session, the query call carries four strings, the last of them the MDX text; the
    // answer holds one string per cell, here one for each of the two columns.
    Serializable cells = call(servlet, new Serializable[] { Integer.valueOf(EssServerFramework.MDX_QUERY), session, "localhost",
        "Sample", "Basic", "SELECT {[Jan], [Feb]} ON COLUMNS FROM Sample.Basic WHERE ([Sales], [East], [Cola])" });
    assertArrayEquals(new String[] { "100", "110" }, (String[]) cells);
    // A wrong password comes back as an EssException object in the answer, not as a thrown
    // exception.
    Serializable refused = call(servlet, new Serializable[] { Integer.valueOf(EssServerFramework.SIGN_ON), "admin", "wrong" });
    assertTrue(String.valueOf(refused), refused instanceof com.ralnetia.api.base.EssException);
    servlet.destroy();
  }

  @Test
  public void callHoldingAnotherClassIsNotRead() throws Exception
  {
    RalnetiaEnterprise servlet = new RalnetiaEnterprise();
    ServletContext context = (ServletContext) proxy(ServletContext.class, new Object[0][]);
    servlet.init((ServletConfig) proxy(ServletConfig.class, new Object[][] { { "getServletContext", context } }));
    try
    {
      // A Date stands in the password's place.
      Serializable answer = call(servlet, new Serializable[] { Integer.valueOf(EssServerFramework.SIGN_ON), "admin", new java.util.Date() });
      fail("answered " + answer);
    }
    catch (EOFException e)
    {
      // refused before any object of the call was made, so nothing is answered
    }
    servlet.destroy();
  }
}
