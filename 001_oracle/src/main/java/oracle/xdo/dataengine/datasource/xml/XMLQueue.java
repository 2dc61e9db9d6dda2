package oracle.xdo.dataengine.datasource.xml;

import java.util.LinkedList;

/**
 * Rows handed from the parsing thread to the reader. get() waits for a row until the producer
 * calls end(); after that it returns the rows left, then null.
 */
public class XMLQueue
{
  private final LinkedList<Object> m_items = new LinkedList<Object>();
  private boolean m_end = false;

  public synchronized void put(Object item)
  {
    m_items.addLast(item);
    notifyAll();
  }

  public synchronized Object get()
  {
    while (m_items.isEmpty() && !m_end)
    {
      try
      {
        wait();
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
        return null;
      }
    }
    return m_items.isEmpty() ? null : m_items.removeFirst();
  }

  public synchronized boolean isEmpty()
  {
    return m_items.isEmpty();
  }

  public synchronized boolean isEnd()
  {
    return m_end;
  }

  public synchronized void end()
  {
    m_end = true;
    notifyAll();
  }
}
