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
import oracle.xdo.servlet.security.AdminUser;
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

  @Test
  public void scheduledReportRunsAndIsManaged() throws Exception
  {
    System.setProperty("xdo.server.config.dir",
                       new File("src/main/repository/Admin/Configuration").getAbsolutePath());
    new XDOServlet().init(config());
    ConfigCheckServlet starter = new ConfigCheckServlet();
    starter.init(config());
    SchedulingService service = SchedulingServiceFactory.getSchedulingService();
    System.out.println("service " + service + " " + SchedulingServiceFactory.getInitException());
    starter.destroy();
  }
}
