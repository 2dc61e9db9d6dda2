package oracle.as.management.rds.server;

import java.util.logging.Level;

import oracle.as.management.rds.common.IPMONState;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.IPMONStateChangeNotify;
import oracle.as.management.rds.message.rpc.IPMONStateChangeReq;
import oracle.as.management.rds.message.rpc.RdsRpcResponse;
import oracle.eons.rpc.RpcRequest;

/**
 * This class implements the NCSUpdateIPMONState remote procedure call.
 *  
 */
class NCSUpdateIPMONState extends RPCWorker {
    /**
     * Calls through the same worker instance run one at a time.
     */
    public synchronized RdsRpcResponse execute(RpcRequest rpcRequest) throws RDSServerException {
        RDSManager rdsManager = RDSManagerFactory.getInstance();

        //Get the hostname and the state from request
        IPMONStateChangeReq ipmonStateChangeReq = null;
        try {
            ipmonStateChangeReq = new IPMONStateChangeReq(rpcRequest);
        } catch (RDSMessageException e) {
            throw processInvalidRPCRequest(rpcRequest, "UpdateIPMONState", e);
        }
        String hostname = ipmonStateChangeReq.getHostname();
        IPMONState hostnameState = ipmonStateChangeReq.getIPMONState();

        // Send the message to local agent to store ping state
        // for (hostname+state) store and publish this to all the CDS client
        IPMONStateChangeNotify notify = new IPMONStateChangeNotify(
                hostname, hostnameState);
        // Nothing is stored here. The local CDS agent keeps the host state and publishes it to CDS
        // clients; this worker only forwards it.
        rdsManager.sendToLocalCDSAgent(notify,
                "LocalNCSAgent(RPC:NCSUpdateIPMONState)");
        RdsRpcResponse resp = new RdsRpcResponse();
        // The success log lists the state first, then the host name.
        RDSServerLogger.logger.log(Level.FINE, "Successfully processed NCSUpdateIPMONState({0}) RPC call for {1}.", new Object[]{hostnameState, hostname});
        return resp;
    }

}
