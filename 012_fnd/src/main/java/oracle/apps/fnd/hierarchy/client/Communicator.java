package oracle.apps.fnd.hierarchy.client;

import oracle.ewt.thread.TaskScheduler;

/**
 * What the tree's parts ask of the viewer that holds them: messages, questions, the busy cursor,
 * the session check and the task scheduler. TreeViewer implements it.
 */
public interface Communicator
{
  boolean checkSession();
  TaskScheduler getTaskScheduler();
  void disableEvents();
  void enableEvents();
  void errorMessage(String appName, String key);
  void messageLine(String appName, String key);
  void messageLine(String key);
  void clearMessageLine();
  void messagePopup(String appName, String mesg);
  int questionPopup(String appName, String mesg);
  int questionPopup(String appName, String mesg, int dfltButton);
  void beep();
  void setCursorBusy();
  void resetCursor();
  void oracleError(String key, int errorCode);
}
