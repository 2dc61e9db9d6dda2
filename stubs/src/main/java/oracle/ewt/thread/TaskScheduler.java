/*
 * Stand-in for TaskScheduler of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.thread;

import java.awt.EventQueue;

/** Runs tasks on the event dispatch thread after a delay in milliseconds. */
public class TaskScheduler
{
  public void schedule(final Task task, int delay)
  {
    final TaskEvent e = new TaskEvent(this);
    if (delay <= 0)
    {
      EventQueue.invokeLater(new Runnable()
      {
        public void run()
        {
          task.runTask(e);
        }
      });
      return;
    }
    javax.swing.Timer timer = new javax.swing.Timer(delay, new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        task.runTask(e);
      }
    });
    timer.setRepeats(false);
    timer.start();
  }
}
