/*
 * Builds a report-access occurrence from a report request or from explicit names, copying the
 * request's attributes under readable names before registering with the monitors.
 */
package oracle.xdo.servlet.monitor;

import java.util.Enumeration;

import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.burst.BurstRequest;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 *  Represents an access to a report. Useful subclass
 *  of AbstractOccurrence that people can use for any
 *  events which are associated with a report and referenced
 *  as an occurrence (e.g. page view, starting a report).
 *
 */
public abstract class AbstractReportRequestEvent extends AbstractOccurrence
  implements ReportAccessEvent
{
  protected AbstractReportRequestEvent (ReportRequest request)
  {
    String reportname = request.getReportAbsPath();
    // Falls back to the _xdo request attribute when the request has no absolute report path.
    if (reportname == null || reportname.length() == 0)
    {
      reportname = (String) request.getAttribute("_xdo");
    }
    String username = ((XDOPrincipal)GlobalUser.get()).getName();
    if (request instanceof BurstRequest)
    {
      this.setAttribute("bursting", new Boolean(true));
    }
    for (Enumeration e=request.getAttributeNames();e.hasMoreElements();)
    {
      String aName  = (String) e.nextElement();
      Object  value = request.getAttribute(aName);
      if (value != null)
      {
        // Null-valued request attributes are skipped; the reportName and userName set afterwards
        // override any copied entries of the same name.
        this.setAttribute(this.getAttributeName(aName), value);
      }
    }
    this.setAttribute("reportName", reportname);
    this.setAttribute("userName",   username);

    // Registration comes last, once attributes are filled, because the no-argument base
    // constructor used here does not register.
    registerEvent(reportname, username);
  }


  protected AbstractReportRequestEvent (String reportname, String username)
  {
    this.setAttribute("reportName", reportname);
    this.setAttribute("userName",   username);

    registerEvent(reportname, username);
  }

  protected AbstractReportRequestEvent()
  {
  }

  private String getAttributeName (String name)
  {
    // Maps short request keys to attribute names, e.g. _xf becomes format; any other key passes
    // through unchanged.
    if      (name.equals("_xf"))     return "format";
    else if (name.equals("_xl"))     return "locale";
    else if (name.equals("_xt"))     return "templateName";
    else if (name.equals("_xtz"))    return "timezone";
    else if (name.equals("_xrepub")) return "outputId";
    return name;
  }

}
