package oracle.xdo.servlet.reportset;

import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportRepository;

/**
 * A report of a report set: its title, its catalog path, the report loaded from that path, and
 * the parameters the set gives it.
 */
public class MemberReport
{
  private final String m_title;
  private final String m_path;
  private Report m_report;
  private final Vector m_parameters = new Vector();

  public MemberReport(String title, String path)
  {
    m_title = title;
    m_path = path;
  }

  /** The report at the member's path; null when it cannot be loaded. */
  public Report getReport()
  {
    if (m_report == null)
    {
      try
      {
        m_report = ReportRepository.getReport(m_path);
      }
      catch (CreateException e)
      {
        Logger.log("Report set member " + m_title + " (" + m_path + ") cannot be loaded: " +
                   e.getMessage(), Logger.EXCEPTION);
      }
    }
    return m_report;
  }

  public void addParameter(Parameter parameter)
  {
    m_parameters.addElement(parameter);
  }
}
