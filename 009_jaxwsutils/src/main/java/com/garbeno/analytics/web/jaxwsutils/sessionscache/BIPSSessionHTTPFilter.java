/*
 * Servlet filter that closes, at the end of each request, the cache session handles registered on
 * the request thread. Code on that thread adds handles through addRequestSessionHandle into a
 * per-thread list. When the filter chain finishes normally, each handle gets a plain close. When
 * the chain throws, each handle is closed with the exception instead. exceptionOccured lets other
 * code close them with an error early. The list is emptied afterwards in every case.
 */
package com.garbeno.analytics.web.jaxwsutils.sessionscache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import oracle.bi.web.jaxwsutils.BIPSSessionsCache;

public class BIPSSessionHTTPFilter
  implements Filter
{
  public void init(FilterConfig filterConfig)
    throws ServletException
  {
  }

  public void destroy()
  {
  }

  /**
   * Each thread gets its own list, created lazily on first get. Servlet threads are pooled, so
   * entries stay until doFilter or exceptionOccured clears them.
   */
  static ThreadLocal<List<BIPSSessionsCache.SessionHandle>> requestSessionHandles = new ThreadLocal()
  {
    protected synchronized List<BIPSSessionsCache.SessionHandle> initialValue()
    {
      return new ArrayList();
    }
  };

  public static void addRequestSessionHandle(BIPSSessionsCache.SessionHandle sh)
  {
    List rshs = (List)requestSessionHandles.get();
    rshs.add(sh);
  }

  public static void exceptionOccured(Exception e)
  {
    List<BIPSSessionsCache.SessionHandle> rshs = requestSessionHandles.get();
    for (BIPSSessionsCache.SessionHandle h : rshs)
    {
      h.close(e);
    }
    // Clearing here means doFilter's finally block finds no handles left to close a second time.
    rshs.clear();
  }

  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
    throws IOException, ServletException
  {
    HttpServletRequest req = (HttpServletRequest)request;

    boolean bErrors = false;
    try {
      chain.doFilter(req, response);
    }
    catch (Exception osfe)
    {
      bErrors = true;

      // Each handle is told about the failure, and bErrors makes the finally block skip the plain
      // close. ServletException and IOException are rethrown as they are; anything else is wrapped
      // in a ServletException.
      for (BIPSSessionsCache.SessionHandle h : requestSessionHandles.get()) {
        h.close(osfe);
      }
      if ((osfe instanceof ServletException))
        throw ((ServletException)osfe);
      if ((osfe instanceof IOException)) {
        throw ((IOException)osfe);
      }
      throw new ServletException(osfe);
    }
    finally
    {
      if (!bErrors)
        for (BIPSSessionsCache.SessionHandle h : requestSessionHandles.get())
          h.close();
      // the thread serves other requests next: their handles start from an empty list
      requestSessionHandles.get().clear();
    }
  }
}
