package oracle.as.management.rds.server;

import java.util.LinkedList;

/**
 * The queue of the agent's sync timers, run in start order by one ActionRunnable thread that
 * is started when a timer is added and ends when the queue is empty.
 */
class RDSSyncTimers
{
  /**
   * Time given to peer agents and clients to sync before a timer acts, in milliseconds.
   */
  static final long SYNC_DELAY = 3000L;

  private final RDSManager manager;

  private final LinkedList<ActionTimer> timers = new LinkedList<ActionTimer>();

  private ActionRunnable runnable;

  private Thread thread;

  RDSSyncTimers(RDSManager manager)
  {
    this.manager = manager;
  }

  void addAgentStartupTimer()
  {
    add(new AgentStartupSyncTimer(manager));
  }

  void addAgentDeletedTimer(String instanceName)
  {
    add(new AgentDeletedSyncTimer(manager, instanceName));
  }

  /**
   * Drops the waiting timers and stops the thread.
   */
  synchronized void cancelAll()
  {
    synchronized (timers)
    {
      timers.clear();
    }
    if (thread != null)
      thread.interrupt();
    thread = null;
    runnable = null;
  }

  private synchronized void add(RDSSyncTimer timer)
  {
    timer.setStartTime(System.currentTimeMillis());
    synchronized (timers)
    {
      timers.addLast(timer);
      if (runnable != null && runnable.isActive())
        return;
    }
    runnable = new ActionRunnable(timers, RDSServerLogger.logger);
    thread = new Thread(runnable, "RDSSyncTimers");
    thread.setDaemon(true);
    thread.start();
  }
}
