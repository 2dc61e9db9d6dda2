/*
 * Stand-in for oracle.security.audit.Auditor, the standalone audit framework of the maker's
 * security platform, which is not served: it appends each accepted event as a line to
 * audit.log in the log directory.
 */
package oracle.security.audit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;

public class Auditor
{
  private final AuditFilterConfig m_filter;
  private final String m_dir;
  private Writer m_out;

  private Auditor(AuditFilterConfig filter, String dir)
  {
    m_filter = filter;
    m_dir = dir;
  }

  /**
   * An auditor for the component whose event definitions are given; the
   * definitions are not needed to write the log.
   */
  public static Auditor createAuditorForStandalone(InputStream componentEvents,
                                                   AuditFilterConfig filter,
                                                   AuditProperties props)
    throws AuditException
  {
    String dir = props.getLogDirectory();
    if (dir == null)
      throw new AuditException("No audit log directory");
    return new Auditor(filter, dir);
  }

  public String getBusstopDir()
  {
    return m_dir;
  }

  public boolean isEnabled(String eventType, boolean status, Map<String, Object> properties)
  {
    return m_filter.accepts(eventType);
  }

  public synchronized void log(AuditEvent event) throws AuditException
  {
    try
    {
      if (m_out == null)
      {
        File dir = new File(m_dir);
        dir.mkdirs();
        m_out = new OutputStreamWriter(new FileOutputStream(new File(dir, "audit.log"), true),
                                       "UTF-8");
      }
      m_out.write(System.currentTimeMillis() + "\t" + event + "\n");
      m_out.flush();
    }
    catch (IOException e)
    {
      throw new AuditException("Cannot write the audit log", e);
    }
  }

  public synchronized void shutdown()
  {
    if (m_out != null)
    {
      try
      {
        m_out.close();
      }
      catch (IOException e)
      {
        // nothing more to write
      }
      m_out = null;
    }
  }
}
