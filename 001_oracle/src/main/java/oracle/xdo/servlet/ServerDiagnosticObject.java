/*
 * Keeps the viewer's recent diagnostic messages in one shared list and the core properties beside
 * it. createMessage builds the text once, addMessage appends and trims the list, and
 * getLatestMessages copies a tail of it; the last two synchronize on this object so a reader never
 * sees a half-trimmed list.
 */
package oracle.xdo.servlet;

import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Properties;

import oracle.xdo.common.diagnostic.DiagnosticMessage;
import oracle.xdo.common.diagnostic.DiagnosticObject;
import oracle.xdo.common.diagnostic.MessageResultSet;

/**
 * Diagnostics of the report viewer: the messages the viewer adds while it renders a report, and
 * the document engine properties used for it, shown in the viewer's diagnostics dialog.
 */
public class ServerDiagnosticObject implements DiagnosticObject
{
  /** the number of messages kept; older ones are dropped */
  private static final int MAX_MESSAGES = 100;

  private final LinkedList<DiagnosticMessage> m_messages = new LinkedList<DiagnosticMessage>();
  private Properties m_coreProperties = new Properties();

  private static class Message implements DiagnosticMessage
  {
    private final String m_code;
    private final String m_message;

    Message(String code, String message)
    {
      m_code = code;
      m_message = message;
    }

    public String getCode()
    {
      return m_code;
    }

    /**
     * The locale is ignored; the text fixed in createMessage is returned.
     */
    public String getMessage(Locale locale)
    {
      return m_message;
    }
  }

  public DiagnosticMessage createMessage(String code, String defaultMessage,
                                         String componentName, String[] callerInfo)
  {
    String text = defaultMessage;
    // Example: component "Viewer", message "done" and callerInfo {"Cls","run"} give "[Viewer] done
    // (Cls.run)"; with a one-element callerInfo nothing is appended.
    if (componentName != null && componentName.length() > 0)
      text = MessageFormat.format("[{0}] {1}", componentName, defaultMessage);
    if (callerInfo != null && callerInfo.length > 1)
      text = text + " (" + callerInfo[0] + "." + callerInfo[1] + ")";
    return new Message(code, text);
  }

  public synchronized void addMessage(DiagnosticMessage message)
  {
    if (message == null)
      return;
    m_messages.addLast(message);
    // Drops the oldest entries so at most MAX_MESSAGES remain after each add.
    while (m_messages.size() > MAX_MESSAGES)
      m_messages.removeFirst();
  }

  public boolean isEnabled()
  {
    return true;
  }

  /**
   * The last count messages, oldest first.
   */
  public synchronized MessageResultSet getLatestMessages(int count)
  {
    LinkedList<DiagnosticMessage> list = new LinkedList<DiagnosticMessage>();
    // With 100 stored and count 10, skip is 90 and entries 90 to 99 are returned; a count above
    // the size returns everything.
    int skip = Math.max(0, m_messages.size() - count);
    int i = 0;
    for (DiagnosticMessage m : m_messages)
    {
      if (i++ >= skip)
        list.add(m);
    }
    return new ViewerMessageResultSet(list);
  }

  public void setCoreProperties(Properties properties)
  {
    // A null argument is replaced by an empty set, so getCoreProperties never returns null.
    m_coreProperties = properties != null ? properties : new Properties();
  }

  public Properties getCoreProperties()
  {
    return m_coreProperties;
  }
}
