/*
 * Handles the release-port RPC. Each requested endpoint id is looked up in the manager's
 * allocated-port map and removed. Removed endpoints not in NOT_READY state are announced as
 * deleted to the local CDS agent, and to PCS when RdsUtil says so, unless the manager is
 * standalone. Ids that are not found are gathered and reported together after the loop.
 */
package oracle.as.management.rds.server;

import java.util.Collection;
import java.util.logging.Level;

import oracle.as.management.pcs.agent.module.PCSEndpointManager;
import oracle.as.management.rds.client.RDSServiceProviderEventCallback;
import oracle.as.management.rds.common.EndpointState;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.DeleteEndpointNotify;
import oracle.as.management.rds.message.rpc.RdsRpcResponse;
import oracle.as.management.rds.message.rpc.ReleasePortsReq;
import oracle.eons.rpc.RpcRequest;

/**
 * This class implements the NCSReleasePort remote procedure call.
 */
class NCSReleasePort extends RPCWorker {

    public RdsRpcResponse execute(RpcRequest rpcRequest)
            throws RDSServerException {

        ReleasePortsReq req = null;
        try {
            req = new ReleasePortsReq(rpcRequest);
        } catch (RDSMessageException e) {
            throw processInvalidRPCRequest(rpcRequest, "ReleasePort", e);
        }
        RDSManager manager = RDSManagerFactory.getInstance();
        manager.checkRPCWorkerNeedRetry(req);
        Collection<String> ids = req.getIds();
        EndpointMap epList = manager.getAllocatedPortList();
        String invalidatePorts = null;
        String validatePorts = "";

        RDSServiceEndpointImpl ep;
        for (String id : ids) {
            ep = epList.get(id);
            if (ep != null) {
                // Removal happens for every found id, whatever its state or mode, before deciding
                // whether to notify.
                epList.remove(ep);
                if (!ep.getState().equals(EndpointState.NOT_READY)) {
                    // endpoints in the NOT_READY state need no further notification
                    if (!manager.isStandalone()) {
                        if (RdsUtil.needToNotifyPCS(ep)) {
                            RDSServerLogger.logger.log(Level.FINE, "notify pcs for endpoint delete: {0}", ep.toString());
                            PCSEndpointManager.setEndpointRemoved(ep);
                        }

                        // Always send the delete EP message, independent of
                        // whether a CDS client is interested in this EP.
                        DeleteEndpointNotify notify = new DeleteEndpointNotify(ep,
                                RDSServiceProviderEventCallback.DeleteEventReason.PORT_RELEASED, "0", null);
                        manager.sendToLocalCDSAgent(notify, "LocalNCSAgent(RPC:NCSReleasePort)");
                        // Only ids that produced a notification are listed for the debug log, each
                        // followed by a comma, e.g. a,b,.
                        validatePorts += id + ",";
                    }
                }
            } else {
                if (invalidatePorts == null) {
                    invalidatePorts = id;
                } else {
                    invalidatePorts += "," + id;
                }
            }
        }
        // Unknown ids fail the whole call with code 902, but only after the known ids in the same
        // request were already removed and announced; for ids a,x,b with x unknown, a and b are
        // released and the warning names x.
        if (invalidatePorts != null) {
            RDSServerLogger.logger.log(Level.WARNING, "MAS-6123",
                    new String[]{invalidatePorts, req.getProcessUID(), req.getComponentUID()});
            throw new RDSServerException(902);
        }
        RdsRpcResponse resp = new RdsRpcResponse();
        RDSServerLogger.logger.log(Level.FINE, "Successfully processed NCSReleasePort " +
                "RPC call for {0}", validatePorts);

        return resp;
    }

}
