/*
 * Handles the NCSClientSync RPC by having the manager's allocated-port map send endpoints for the
 * requesting component and process. Which endpoint list is sent depends on whether the manager
 * reports that component and process as synced.
 */
package oracle.as.management.rds.server;

import java.util.Collection;
import java.util.logging.Level;

import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.rpc.NCSClientSyncReq;
import oracle.as.management.rds.message.rpc.RdsRpcResponse;
import oracle.eons.rpc.RpcRequest;

class NCSClientSync extends RPCWorker {

  public NCSClientSync() {
  }

  public RdsRpcResponse execute(RpcRequest rpcRequest) throws RDSServerException {
    RDSManager man = RDSManagerFactory.getInstance();
    NCSClientSyncReq req = null;
    
    try {
      req = new NCSClientSyncReq(rpcRequest);
    } catch (RDSMessageException e) {
      throw processInvalidRPCRequest(rpcRequest, "NCSClientSync",e);
    }
    
    // The client's list is read up front but used only on the unsynced path.
    Collection<RDSServiceEndpoint> clientSyncEndpoints = req.getEndpointList();

    String componentUID = req.getComponentUID();
    String processUID = req.getProcessUID();

    if (man.isComponentSynced(componentUID, processUID)) {
      // the NCS Agent is synced. Use the agent's discovery list to do the propagation
      man.getAllocatedPortList().sendNCSAgentEndpoints(componentUID, processUID);
      RDSServerLogger.logger.log(Level.FINEST, "propagate NCSClientSync using NCS agent's discovery list");
    } else {
      // the NCS Agent with the client doesn't know some of the endpoints
      man.updateFreePortRanges();
      RDSServerLogger.logger.log(Level.FINEST, "update free ranges");

      man.getAllocatedPortList().sendNCSAgentEndpoints(componentUID, processUID, clientSyncEndpoints);
      RDSServerLogger.logger.log(Level.FINEST, "propagate NCSClientSync using NCS client's discovery list");
    }

    RdsRpcResponse resp = new RdsRpcResponse();

    // The response is empty; success shows only in the log.
    RDSServerLogger.logger.log(Level.FINE, "Successfully processed NCSClientSync RPC call for component = {0}, process = {1}", new Object[] { componentUID, processUID });

    return resp;
  }
}
