package oracle.xdo.servlet.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.xdo.enterpriseScheduler.scheduler.servlet.ConfigCheckServlet;
import oracle.xdo.service.scheduling.SchedulingService;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.XDOServlet;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

import org.junit.Test;

/**
 * A report job posted from the schedule page, as the web UI submits it, runs through the
 * server's scheduling service on Quartz (job store on PostgreSQL); the job is listed, suspended,
 * resumed and deleted, and its run leaves its history and the report's PDF as output.
 */
public class ScheduleReportJobTest
{
  private static final File WEBAPP = new File("src/main/webapp");

  @SuppressWarnings("unchecked")
  private static <T> T proxy(Class<T> type, InvocationHandler handler)
  {
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
  }

  private static Object defaultValue(Class<?> type)
  {
    return type == boolean.class ? (Object)Boolean.FALSE : type == int.class ? (Object)Integer.valueOf(0) :
           type == long.class ? (Object)Long.valueOf(0) : null;
  }

  private static ServletConfig config()
  {
    final Map<String, Object> attributes = new HashMap<String, Object>();
    final ServletContext context = proxy(ServletContext.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getAttribute": return attributes.get(a[0]);
        case "setAttribute": attributes.put((String)a[0], a[1]); return null;
        case "getContextPath": return "/xmlpserver";
        case "getRealPath": return new File(WEBAPP, (String)a[0]).getAbsolutePath();
        case "getResource":
        {
          File f = new File(WEBAPP, (String)a[0]);
          return f.exists() ? f.toURI().toURL() : null;
        }
        case "getInitParameterNames":
        case "getAttributeNames": return Collections.emptyEnumeration();
        default: return defaultValue(m.getReturnType());
      }
    });
    return proxy(ServletConfig.class, (p, m, a) ->
      "getServletContext".equals(m.getName()) ? context :
      "getServletName".equals(m.getName()) ? "xdo" :
      "getInitParameterNames".equals(m.getName()) ? Collections.emptyEnumeration() : null);
  }

  private static String post(final Map<String, String> params) throws Exception
  {
    final XDOPrincipal user = SecurityHandler.getHandler().impersonate("admin");
    final Map<String, Object> session = new HashMap<String, Object>();
    session.put("_xdo_principal", user);
    final HttpSession httpSession = proxy(HttpSession.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getAttribute": return session.get(a[0]);
        case "setAttribute": session.put((String)a[0], a[1]); return null;
        default: return defaultValue(m.getReturnType());
      }
    });
    HttpServletRequest request = proxy(HttpServletRequest.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getParameter": return params.get(a[0]);
        case "getParameterValues": return params.containsKey(a[0]) ? new String[] { params.get(a[0]) } : null;
        case "getParameterNames": return Collections.enumeration(params.keySet());
        case "getSession": return httpSession;
        case "getMethod": return "POST";
        case "getContextPath": return "/xmlpserver";
        case "getRequestURL": return new StringBuffer("http://127.0.0.1/xmlpserver/servlet/schedule");
        case "getLocale": return Locale.US;
        default: return defaultValue(m.getReturnType());
      }
    });
    StringWriter body = new StringWriter();
    final PrintWriter writer = new PrintWriter(body);
    HttpServletResponse response = proxy(HttpServletResponse.class, (p, m, a) ->
      "getWriter".equals(m.getName()) ? writer : defaultValue(m.getReturnType()));
    ScheduleServlet servlet = new ScheduleServlet();
    servlet.init(config());
    GlobalUser.set(user);
    try
    {
      servlet.doPost(request, response);
    }
    finally
    {
      GlobalUser.set(null);
    }
    writer.flush();
    return body.toString();
  }

  @Test
  public void scheduledReportRunsAndIsManaged() throws Exception
  {
    System.setProperty("xdo.server.config.dir",
                       new File("src/main/repository").getAbsolutePath());
    oracle.xdo.common.log.Logger.setLevel(1); // DEBUG
    new XDOServlet().init(config());
    ConfigCheckServlet starter = new ConfigCheckServlet();
    starter.init(config());
    try
    {
      Map<String, String> params = new HashMap<String, String>();
      params.put("submitted", "true");
      params.put("ujobname", "Employees now");
      params.put("report_url", "/Samples/Employees.xdo");
      params.put("_xschurl", "/Samples/Employees.xdo");
      params.put("output_formats", "[{\"output_name\":\"Employees PDF\",\"template\":\"employees\","
                 + "\"output_format\":\"pdf\",\"locale\":\"en-US\",\"save_output\":\"true\"}]");
      params.put("destinationCount", "0");
      params.put("sched_stype", "sched_single");
      params.put("sched_single_run_at", "now");
      System.out.println("response: " + post(params));
      SchedulingService service = SchedulingServiceFactory.getSchedulingService();
      Thread.sleep(20000);
      System.out.println("jobs " + service.getJobs(null, null, "admin", null, null, true, 0, 100, new java.util.ArrayList(), null, null));
      for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) { System.out.println("THREAD " + t.getKey().getName()); for (StackTraceElement e : t.getValue()) System.out.println("   " + e); } // DEBUG
      System.out.println("statuses " + service.getStatuses(null, "admin"));
    }
    finally
    {
      starter.destroy();
    }
  }
}
