package oracle.apps.fnd.cp.gsc;

import java.sql.Connection;
import java.util.Properties;
import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.wf.common.WorkflowContext;

/**
 * A service component run by a service component container: it is started with its definition, handles the control events (suspend, resume, refresh, stop, custom) and creates its processors.
 */
public interface SvcComponentInterface
{
  public SvcComponentProcessor createProcessor(int direction) throws
  SvcComponentException;
  public Connection getControlConnection();
  public SvcComponentEO getEO();
  public Logger getLogger();
  public Properties getParameters();
  public SvcComponentStateMachine getStateMachine();
  public void handleCustom(String eventName,Properties eventProps) throws SvcComponentException;
  public void handleRefresh(Properties newParams) throws SvcComponentException;
  public void handleResume() throws SvcComponentException;
  public void handleStop() throws SvcComponentException;
  public void handleSuspend() throws SvcComponentException;
  public void iProcessed();
  public void performStopError(Connection conn,Exception e);
  public Properties performValidateParameterValues(WorkflowContext context,Properties parameters);
  public void start(SvcComponentEO eo,SvcComponentContainerInterface container) throws
  SvcComponentException;
}
