/*
 * Stand-in for Task of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.thread;

/** Work that a task scheduler runs. */
public interface Task
{
  void runTask(TaskEvent e);
}
