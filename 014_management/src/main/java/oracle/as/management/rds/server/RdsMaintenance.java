package oracle.as.management.rds.server;

import java.io.Serializable;

import oracle.as.management.rds.common.RDSMaintenanceReq;

/**
 *  RPCWorker executed on server to perform maintenance operations.
 *  The first request option selects the command.
 */
class RdsMaintenance extends RPCWorker
{
  /**
   * options[0] selects the command. Null or empty options do nothing and return null.
   */
  @Override
  public Serializable execute(Serializable object)
    throws RDSServerException
  {
    RDSMaintenanceReq req = (RDSMaintenanceReq) object;
    RDSManager manager = RDSManagerFactory.getInstance();
    
    if (req.getOptions() == null || req.getOptions().length == 0)
    {
      return null;
    }
    
    // Allowed whether or not the manager is in maintenance mode.
    if (req.getOptions()[0].equals("AgentReport"))
    {
      // collect RDS status report
      return manager.generateReport();
    }
    
    // The Handle* commands need maintenance mode and at least four options; otherwise the request
    // falls through and returns null. A non-numeric options[3] throws an unchecked
    // NumberFormatException, not RDSServerException.
    if (manager.isMaintenanceMode()
        && req.getOptions().length >= 4
        && req.getOptions()[0].equals("HandleProcessExited"))
    {
      // Only available in maintenance mode.
      manager.handleProcessExited(req.getOptions()[1],
                                  req.getOptions()[2],
                                  Integer.parseInt(req.getOptions()[3]));
    }
    else if (manager.isMaintenanceMode()
             && req.getOptions().length >= 4
             && req.getOptions()[0].equals("HandleOldProcessExited"))
    {
      // Only available in maintenance mode.
      manager.handleOldProcessExited(req.getOptions()[1],
                                     req.getOptions()[2],
                                     Integer.parseInt(req.getOptions()[3]));
    }
    else if (manager.isMaintenanceMode()
             && req.getOptions()[0].equals("LeaveGroup"))
    {
      // Only available in maintenance mode.
      // Close the agent sub and process the leave-group notification
      manager.getAgentSub().close();
      // Runs only after the agent subscription has been closed.
      manager.processLeaveGroupNotification();
    }
    return null;
  }
}
