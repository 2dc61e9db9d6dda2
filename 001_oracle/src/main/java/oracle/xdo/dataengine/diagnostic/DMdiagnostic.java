/*
 * Collects timings, counts and memory samples of one data model run and logs them as a single
 * message. Per-data-set counters live in a three-slot array that any setter creates on first use,
 * so the setters can be called in any order. Execution times are summed per name. enableDiagnostic
 * only gates printDMdiagnosticDetails, whose durations mean something only after
 * setStartParsingTime, setEndParsingTime and setStartTime have run.
 */
package oracle.xdo.dataengine.diagnostic;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.DataModelProps;

/**
 * Diagnostics of one data model run: its data sets with their element counts, fetch sizes,
 * timeouts and execution times, the trigger count, parse and run times and memory. They are
 * logged at the end of a run when diagnostics are enabled.
 */
public class DMdiagnostic
{
  /**
   * The flag is off by default. While it is off the setters still record, and only the logging is
   * skipped.
   */
  private boolean m_enabled = false;
  /**
   * Data sets keep their first-use order, which is the order in which they are logged.
   */
  private final Map<String, int[]> m_dataSets = new LinkedHashMap<String, int[]>();
  private final Map<String, Long> m_times = new LinkedHashMap<String, Long>();
  private int m_triggerCount;
  private long m_startParsing;
  private long m_endParsing;
  private long m_start;
  private long m_parsingMemory;
  private long m_processingMemory;

  public void enableDiagnostic()
  {
    m_enabled = true;
  }

  // per data set: {elements, fetch size, query timeout}
  private int[] dataSet(String name)
  {
    int[] d = m_dataSets.get(name);
    if (d == null)
    {
      // A new array is all zero, so a data set with no fetch size or timeout set logs 0 for both.
      d = new int[3];
      m_dataSets.put(name, d);
    }
    return d;
  }

  public void addDataSet(String name)
  {
    dataSet(name);
  }

  public void addElement(String dataSet, String dataType)
  {
    // dataType is not used, and only the element count grows.
    dataSet(dataSet)[0]++;
  }

  public void setDBFetchSize(String dataSet, int size)
  {
    dataSet(dataSet)[1] = size;
  }

  public void setQueryTimeout(String dataSet, int timeout)
  {
    dataSet(dataSet)[2] = timeout;
  }

  public void setExecutionTime(String name, long millis)
  {
    // Times add up per name: calls with 120 and 80 for the same name give 200.
    Long t = m_times.get(name);
    m_times.put(name, Long.valueOf(millis + (t == null ? 0 : t.longValue())));
  }

  public void setTriggerCount(int count)
  {
    m_triggerCount = count;
  }

  public void setStartParsingTime()
  {
    m_startParsing = System.currentTimeMillis();
  }

  public void setEndParsingTime()
  {
    m_endParsing = System.currentTimeMillis();
  }

  public void setStartTime()
  {
    m_start = System.currentTimeMillis();
  }

  private static long usedMemory()
  {
    Runtime rt = Runtime.getRuntime();
    // Heap in use at the moment of the call, total minus free. It is a single sample, not a peak.
    return rt.totalMemory() - rt.freeMemory();
  }

  public void setParsingMemroy()
  {
    m_parsingMemory = usedMemory();
  }

  public void setProcessingMemroy()
  {
    m_processingMemory = usedMemory();
  }

  /**
   * Logs the diagnostics of a run whose data model enabled them.
   */
  public static void printDMdiagnosticDetails(DMdiagnostic d, DataModelProps props, XmlSizeTracker tracker)
  {
    // A null object or disabled diagnostics log nothing.
    if (d == null || !d.m_enabled)
      return;
    StringBuffer sb = new StringBuffer("Data model diagnostics\n");
    sb.append("  parsing: ").append(d.m_endParsing - d.m_startParsing).append(" ms, memory ")
      .append(d.m_parsingMemory).append(" bytes\n");
    // Processing time runs up to the moment of printing, not to a recorded end.
    sb.append("  processing: ").append(System.currentTimeMillis() - d.m_start).append(" ms, memory ")
      .append(d.m_processingMemory).append(" bytes\n");
    sb.append("  triggers: ").append(d.m_triggerCount).append('\n');
    for (Map.Entry<String, int[]> e : d.m_dataSets.entrySet())
    {
      Long t = d.m_times.get(e.getKey());
      sb.append("  data set ").append(e.getKey()).append(": elements ").append(e.getValue()[0])
        .append(", fetch size ").append(e.getValue()[1]).append(", timeout ").append(e.getValue()[2])
        .append(", time ").append(t == null ? 0 : t.longValue()).append(" ms\n");
    }
    // Trigger time is kept in m_times under "Triggers" and is printed only when something recorded
    // it.
    Long t = d.m_times.get("Triggers");
    if (t != null)
      sb.append("  trigger time: ").append(t).append(" ms\n");
    if (tracker != null)
      sb.append("  XML size: ").append(tracker.getM_xmlStrSize()).append('\n');
    Logger.log(sb.toString(), 3);
  }
}
