package oracle.as.management.rds.server;

import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Slightly custom Runnables that support ActionTimers.
 */
class ActionRunnable implements Runnable
{
  /**
   * Shared with the code that fills it; every access to the list must hold its lock.
   */
  private LinkedList<ActionTimer> timers;

  private Logger logger;
  
  boolean active = true;

  /**
   * Create a new ActionRunnable given a list of ActionTimers
   */
  public ActionRunnable(LinkedList<ActionTimer> timers, Logger logger)
  {
    this.timers = timers;
    this.logger = logger;
  }
  
  public boolean isActive()
  {
    return active;
  }

  /**
   * Wait for the given action timers, execute them as soon as possible,
   * or after the given action time.  Return when the given list is empty.
   */
  public void run()
  {      
    try {
      ActionTimer timer = null;
      while (true) {    
        // get next timer
        synchronized (timers) {
          // An empty list ends the thread. The active flag is cleared while the list lock is still
          // held.
          if (timers.isEmpty()) {
            active = false;
            return;
          }
          timer = timers.removeFirst();
        }
        
        // pause until action time, if necessary
        long duration = timer.getActionTime() - System.currentTimeMillis();
        // A timer whose time has already passed runs without waiting.
        if (duration > 0) 
          Thread.sleep(duration);
        else 
          Thread.sleep(0);

        // perform the action
        try {
          // A failing action is logged only at FINE, and the loop goes on to the next timer.
          timer.action();          
        }
        catch (Throwable e) {
          logger.log(Level.FINE, "Action failed in SyncTimer thread", e); 
        }
      }
    } catch (InterruptedException e) {
      // do nothing
    } catch (Throwable e) {
      logger.log(Level.FINE, "SyncTimer thread failure", e); 
    } finally {
      active = false;
      // Drops the list, so a finished runnable cannot serve any more timers.
      timers = null;
    }
  }
} // end class ActionRunnable
