/*
 * Handles the set-port-state RPC. It looks up the allocated endpoint, stores the new state,
 * chooses an add, delete or state-change notification from the old and new states, and sends it to
 * the local CDS agent. When the request asks to wait, it then registers an RDSClientAcker in the
 * manager's ack collector, announces it with AddAckerNotify, and blocks on the acker's semaphore
 * until every agent has acked, the timeout passes or the thread is interrupted. In standalone mode
 * the call returns right after the state change.
 */
package oracle.as.management.rds.server;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import oracle.as.management.pcs.agent.module.PCSEndpointManager;
import oracle.as.management.rds.client.RDSServiceProviderEventCallback;
import oracle.as.management.rds.common.EndpointState;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.common.Validator;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.AddAckerNotify;
import oracle.as.management.rds.message.notify.AddEndpointNotify;
import oracle.as.management.rds.message.notify.DeleteEndpointNotify;
import oracle.as.management.rds.message.notify.EndpointNotify;
import oracle.as.management.rds.message.notify.StateChangeEndpointNotify;
import oracle.as.management.rds.message.rpc.RdsRpcResponse;
import oracle.as.management.rds.message.rpc.SetPortStateReq;
import oracle.eons.rpc.RpcRequest;

/**
 * This class implements the NCSSetPortState remote procedure call.
 *
 */
class NCSSetPortState extends RPCWorker {
    /*
     * Create a new acker for collecting the acks for the state change
     * notification and then send the notification to all the agents
     */
    private RDSClientAcker generateAcker(long waitTimeout, String ackId,
            RDSServiceEndpointImpl ep) throws RDSServerException {
        RDSManager rdsManager = RDSManagerFactory.getInstance();
        int numAgents = rdsManager.getAgentList().size();
        int numSub = rdsManager.getCdsClientInfoList()
                .getCallbackSubscriberCount(ep);
        // With a single agent and no subscribers for this endpoint there is nobody to ack, so no
        // acker is made and the caller skips waiting.
        if (numAgents == 1 && numSub == 0) {
            RDSServerLogger.logger.log(Level.FINEST, "SetPortState: no client is interested in ep {0}.", ep.getId());
            return null;
        }
        // One ack is expected per agent in the agent list, counted at this moment.
        RDSClientAcker acker = new RDSClientAcker(ackId, waitTimeout, numAgents);
        RDSServerLogger.logger.log(Level.FINEST, "{0} agents will ack instance {1} endpoint {2} state" +
                    " within {3} milliseconds.",
                new Object[]{Integer.toString(numAgents),
                    rdsManager.getInstanceName(), ep.getId(),
                    Long.toString(waitTimeout)});
        // Registered in the collector before AddAckerNotify goes out, so acks that answer that
        // notify already find their acker.
        rdsManager.getClientAckCollector().add(acker);
        AddAckerNotify notify = new AddAckerNotify(ackId, Long
                .toString(waitTimeout), ep);
        rdsManager.sendToLocalCDSAgent(notify,
                "LocalNCSAgent(RPC:NCSSetPortState)");
        return acker;
    }

    public RdsRpcResponse execute(RpcRequest rpcRequest) throws RDSServerException {

        SetPortStateReq req = null;
        try {
            req = new SetPortStateReq(rpcRequest);
        } catch (RDSMessageException e) {
            throw processInvalidRPCRequest(rpcRequest, "SetPortState", e);
        }
        RDSManager rdsManager = RDSManagerFactory.getInstance();
        rdsManager.checkRPCWorkerNeedRetry(req);
        String timeoutStr = req.getWaitTime();
        String id = req.getId();
        EndpointState oldState = null;
        EndpointState newState = null;
        String ackId = req.getAckId();
        newState = req.getState();

        // Check the state of the endpoint.
        EndpointMap el = rdsManager.getAllocatedPortList();
        // Only endpoints in the allocated-port map can change state; an unknown id fails with
        // MAS-6122 before anything is changed.
        RDSServiceEndpointImpl ep = el.get(id);
        if (ep == null) {
            throw new RDSServerException("MAS-6122", new String[]{req.getId(),
                    req.getProcessUID(), req.getComponentUID()});
        }
        oldState = ep.getState();
        // Setting the same state again is only a warning: the endpoint, the agents and any waiters
        // are left untouched, and an empty response is returned.
        if (oldState == newState) {
            RDSServerLogger.logger.log(Level.WARNING, "MAS-6125",
                    new String[]{id, oldState.toString(), req.toString()});
            return new RdsRpcResponse();
        }


        long waitTimeout = 0; // Default: no wait.
        if (!Validator.isBlankOrNull(timeoutStr)) {
            // 0 means no wait, -1 means wait forever.
            if (timeoutStr.equals("WAIT_FOREVER")) {
                waitTimeout = -1;
            } else {
                // The request gives seconds and the acker needs milliseconds, e.g. "30" becomes
                // 30000; a value that is not a number makes Long.parseLong throw
                // NumberFormatException.
                waitTimeout = Long.parseLong(timeoutStr) * 1000;
            }
            // A wait needs an ack id. This check runs before the state is changed and the
            // notification sent.
            if (Validator.isBlankOrNull(ackId)) {
                throw new RDSServerException("MAS-6124");
            }
        }

        // Set the state of the endpoint.
        el.setEndpointState(id, newState);

        //For standalone mode don't send any other notification
        if (rdsManager.isStandalone()) {
            return new RdsRpcResponse();
        }

        // Send state change notification to the local CDS agent
        EndpointNotify notify;
        // Leaving NOT_READY is sent as an add, and entering it is sent as a delete with reason
        // NOT_READY; only these two cases may notify PCS, and any other pair of states goes out as
        // a state change carrying the wait time and ack id.
        if (oldState == EndpointState.NOT_READY) {
            // the state of this endpoint changes from "NotReady" to others.
            notify = new AddEndpointNotify(ep);
            if (RdsUtil.needToNotifyPCS(ep)) {
                RDSServerLogger.logger.log(Level.FINE, "notify pcs for endpoint add: {0}", ep.toString());
                PCSEndpointManager.setEndpointChanged(ep);
            }
        } else if (newState == EndpointState.NOT_READY) {
            // the state of this endpoint changes to "NotReady" from others.
            notify = new DeleteEndpointNotify(ep,
                    RDSServiceProviderEventCallback.DeleteEventReason.NOT_READY, timeoutStr, ackId);
            if (RdsUtil.needToNotifyPCS(ep)) {
                RDSServerLogger.logger.log(Level.FINE, "notify pcs for endpoint delete: {0}", ep.toString());
                PCSEndpointManager.setEndpointRemoved(ep);
            }
        } else {
            notify = new StateChangeEndpointNotify(ep, newState, timeoutStr,
                    ackId);
        }
        rdsManager.sendToLocalCDSAgent(notify,"LocalNCSAgent(RPC:NCSSetPortState)");
       
        // Wait for the port state change acks
        RDSClientAcker acker = null;
        // Waiting starts only after the notification is sent; with waitTimeout 0 no acker exists
        // and the call returns at once.
        if (waitTimeout != 0) {
            acker = generateAcker(waitTimeout, ackId, ep);
        }
        if (acker != null) {
            try {
                RDSServerLogger.logger.log(Level.FINE, "SetPortState: wait for acker {0} to collect all its acks.", ackId);
                // Now that we have the RDSClientAcker instance in hand, we wait for the acks.
                boolean everybodyAcked;
                if (waitTimeout < 0) {
                    // A timeout of -1 blocks with no limit until the acker's last ack releases a
                    // permit.
                    acker.getAckSync().acquire();
                    everybodyAcked = true;
                } else {
                    everybodyAcked = acker.getAckSync().tryAcquire(
                            waitTimeout, TimeUnit.MILLISECONDS);
                }
                if (everybodyAcked) {
                    RDSServerLogger.logger.log(Level.FINE, "SetPortState: all of the subscribers has " +
                            "acked {0}return RPC response back to user\n", ackId);
                } else {
                    RDSServerLogger.logger.log(Level.FINE, "SetPortState: for the acker id={0} it is " +
                            "timedout\n", ackId);
                    // On timeout the acker is dropped from the collector so that later acks for
                    // this id are ignored; the RPC still returns success.
                    rdsManager.getClientAckCollector()
                            .remove(acker.getAckId());
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag, then drops the acker just as on timeout; the
                // response is still a success.
                Thread.currentThread().interrupt();
                RDSServerLogger.logger.log(Level.WARNING, "MAS-6126", e);
                rdsManager.getClientAckCollector()
                        .remove(acker.getAckId());
            }
        }
        RdsRpcResponse resp = new RdsRpcResponse();
        RDSServerLogger.logger.log(Level.FINE, "Successfully processed " + "NCSSetPortState({0}) RPC call " +
                                   "for {1}.", new Object[] { id, newState });
        return resp;
    }

}
