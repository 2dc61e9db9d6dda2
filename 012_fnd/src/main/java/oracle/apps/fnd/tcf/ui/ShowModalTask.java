package oracle.apps.fnd.tcf.ui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

/**
 * Wraps showing a window as an oracle.ewt Task so the caller can hand it to the task runner.
 */
public class ShowModalTask implements Task
{
    public static final String RCS_ID = "$Header: ShowModalTask.java 120.0 2005/05/07 11:12:46 builder ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.ui");
    
    private LWWindow m_window;

    public ShowModalTask(LWWindow win)
    {
		m_window = win;
    }
  
    /**
     * Shows the window and makes it active.
     * @param e TaskEvent object that holds information about the event
     */
    public void runTask(TaskEvent e)
    {
		// Show the modal variety.
		m_window.setVisible(true);
		// Activated only after it has been made visible.
		m_window.setActive(true);
    }   
}
