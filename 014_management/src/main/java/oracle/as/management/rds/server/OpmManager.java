/*
 * Contract for a process manager that callers start and shut down, with two callbacks reporting
 * that a named component process exited.
 */
package oracle.as.management.rds.server;

import oracle.as.management.pcs.agent.exception.PcsAgentException;

public interface OpmManager {
    public void start() throws PcsAgentException;
    public void shutdown() throws PcsAgentException;
    void handleProcessExited(String componentName, String instanceName, int exitState);
    void handleOldProcessExited(String componentName, String instanceName, int exitCode);
}
