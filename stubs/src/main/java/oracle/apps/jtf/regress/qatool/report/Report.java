/*
 * Stand-in for the maker's diagnostics test tool, which is not served: only the members that the
 * project's files call.
 */
package oracle.apps.jtf.regress.qatool.report;

import java.sql.Connection;

import oracle.apps.fnd.sso.Utils;

/** The HTML report of a test run, in sections, with the connection the test queries through. */
public class Report
{
  private final ReportContext mContext;
  private final StringBuffer mHtml = new StringBuffer();

  public Report(ReportContext context)
  {
    mContext = context;
  }

  public ReportContext getReportContext()
  {
    return mContext;
  }

  /** The connection of the thread's applications context. */
  public Connection getConnection()
  {
    return Utils.getAppsContext().getJDBCConnection();
  }

  public String getHtml()
  {
    return mHtml.toString();
  }

  private static String escape(String s)
  {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  public void beginSection(String title)
  {
    mHtml.append("<h3>").append(escape(title)).append("</h3>\n<div>\n");
  }

  public void endSection()
  {
    mHtml.append("</div>\n");
  }

  public void print(String text)
  {
    mHtml.append(escape(text));
  }

  public void println()
  {
    mHtml.append("<br>\n");
  }

  public void println(String text)
  {
    mHtml.append(escape(text)).append("<br>\n");
  }

  public void printNotice(String text)
  {
    mHtml.append("<p>Notice: ").append(escape(text)).append("</p>\n");
  }

  public void printWarning(String problem, String action)
  {
    mHtml.append("<p>Warning: ").append(escape(problem)).append("<br>Action: ").append(escape(action)).append("</p>\n");
  }

  public void printError(String problem, String action)
  {
    mHtml.append("<p>Error: ").append(escape(problem)).append("<br>Action: ").append(escape(action)).append("</p>\n");
  }

  public void printException(Exception e, String where)
  {
    mHtml.append("<p>Exception ").append(escape(String.valueOf(e))).append(' ').append(escape(where)).append("</p>\n");
  }

  /** A reference to a support note, as text (no support site is reached from here). */
  public String formatNoteLink(String text, String noteId)
  {
    return text + " (Note " + noteId + ")";
  }

  public void printNoteLink(String prefix, String noteId, String title)
  {
    println(prefix + noteId + ": " + title);
  }
}
