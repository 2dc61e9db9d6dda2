/*
 * Serializable request carrying a string options array, stored and returned as given, with
 * constant names for agent report, agent restart, process-exit handling and group-leave requests.
 */
package oracle.as.management.rds.common;

import java.io.Serializable;

public class RDSMaintenanceReq implements Serializable {
  private static final long serialVersionUID = -1570842740400054816L;
  public static final String AGENT_REPORT = "AgentReport";
  public static final String AGENT_RESTART = "AgentRestart";
  public static final String PCS_HANDLE_PROCESS_EXITED = "HandleProcessExited";
  public static final String PCS_HANDLE_OLD_PROCESS_EXITED = "HandleOldProcessExited";
  public static final String ONS_LEAVE_GROUP = "LeaveGroup";
  private String[] options;
  
  public RDSMaintenanceReq(String [] options)
  {
      this.options = options;
  }
  
  public String[] getOptions()
  {
      return options;
  }
 }
