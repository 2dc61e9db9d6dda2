/*
 * Stand-in for the maker's diagnostics test tool, which is not served: only the members that the
 * project's files call.
 */
package oracle.apps.jtf.regress.qatool.base;

import java.util.Hashtable;

import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.report.Report;
import oracle.apps.jtf.regress.qatool.report.ReportContext;

/**
 * A support test: it declares its inputs (the user and responsibility, and its own) and writes
 * its findings into a report.
 */
public abstract class DiagBase extends QATestImpl
{
  private String mTestName;
  private String mTestDesc;
  private Report mReport;

  protected DiagBase()
  {
    setupInputs();
  }

  protected void setTestName(String name)
  {
    mTestName = name;
  }

  protected void setTestDesc(String desc)
  {
    mTestDesc = desc;
  }

  public String getTestName()
  {
    return mTestName;
  }

  public String getTestDesc()
  {
    return mTestDesc;
  }

  protected void setupInputs()
  {
    addInput(new QATestInput("Username", ""));
    addInput(new QATestInput("Responsibility ID", ""));
  }

  public abstract void runSupportTest(Report report);

  /** Runs the test with the values given by input name and prints its report, as the host shows it. */
  public boolean runTest(Hashtable inputs)
  {
    mReport = new Report(new ReportContext(inputs));
    runSupportTest(mReport);
    System.out.println(mReport.getHtml());
    return true;
  }

  /** Runs the test with the values given so far, else the defaults. */
  public boolean runTest()
  {
    Hashtable values = new Hashtable();
    for (String name : getInputs().keySet())
    {
      Object v = getInputValue(name);
      if (v != null)
        values.put(name, v);
    }
    return runTest(values);
  }

  public String getReport()
  {
    return mReport == null ? "" : mReport.getHtml();
  }
}
