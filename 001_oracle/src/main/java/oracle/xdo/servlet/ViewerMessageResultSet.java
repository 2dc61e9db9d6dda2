/*
 * Exposes a caller-supplied list of viewer diagnostic messages through the MessageResultSet
 * interface.
 */
package oracle.xdo.servlet;

import java.util.LinkedList;

import oracle.xdo.common.diagnostic.DiagnosticMessage;
import oracle.xdo.common.diagnostic.MessageResultSet;

/**
 * Diagnostic messages of the report viewer, oldest first.
 */
public class ViewerMessageResultSet implements MessageResultSet
{
  private final LinkedList<DiagnosticMessage> m_messages;

  public ViewerMessageResultSet(LinkedList<DiagnosticMessage> messages)
  {
    // Keeps the given list object itself, so the caller's later additions appear in
    // getAllMessages.
    m_messages = messages;
  }

  public LinkedList<DiagnosticMessage> getAllMessages()
  {
    return m_messages;
  }
}
