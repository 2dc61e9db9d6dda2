package oracle.as.management.rds.server;

import java.util.logging.Level;

import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.ComponentCleanupNotify;
import oracle.as.management.rds.message.notify.ProcessExitedActionNotify;
import oracle.eons.MessageNotification;

/**
 * This class handle process exit action notification from PCS.
 */
class CDSProcessExitedAction extends NotificationWorker {

    /**
     * Handle process exited action notification.
     */
    @Override
    public void execute(MessageNotification message)
        throws RDSServerException, RDSMessageException {

        ProcessExitedActionNotify exitNotify =
                new ProcessExitedActionNotify(message);
        RdsUtil.logReceiverMessage(exitNotify, "PCS", "LocalCDSAgent");
        // forward the process exit message tp other CDS agents
        RDSManager manager = RDSManagerFactory.getInstance();
        if (manager.isLocalMessage(message)) {
            // Peers get the exit before the stale check, so each agent decides on its own map.
            manager.sendToPeerCDSAgents(exitNotify);
        }

        String componentUID = exitNotify.getComponentUID();
        String processUID = exitNotify.getProcessUID();
        String oldProcessUID =
                manager.getConfirmedComponentUIDMap().get(componentUID);
        // If a different process UID is confirmed for the component, a newer process has
        // registered since. For example, with P2 confirmed, an exit for P1 is ignored so P2's
        // endpoints survive. With no entry at all, cleanup still runs.
        if (oldProcessUID != null && !oldProcessUID.equals(processUID)) {
            RDSServerLogger.logger.log(Level.FINE,
                                       "Ignore PCS processExited call because the same component has came back alive! component UID = {0} and processUID = {1}",
                                       new Object[] {componentUID, processUID});
            return;
        }

        // Process component cleanup.
        // we report from RDSManager if it has performed
        // any work. If we have not performed any work
        // during the cleanup; and we are ever synced
        // then it is redundant notifcations which can
        // be suppressed.
        boolean hasEndpoints = manager.componentCleanup(componentUID);
        // The notification is suppressed only for a known component whose cleanup removed nothing,
        // once this agent is synced. Unknown components and an unsynced agent always notify.
        if (oldProcessUID == null || !manager.isLocallySynced() ||
            hasEndpoints) {
            // now send process exit notification to CDS clients
            ComponentCleanupNotify componentCleanupNotify =
                new ComponentCleanupNotify(exitNotify.getNotifyId(),
                                           componentUID);
            manager.sendToLocalCdsClients(componentCleanupNotify);
        }
    }
}
