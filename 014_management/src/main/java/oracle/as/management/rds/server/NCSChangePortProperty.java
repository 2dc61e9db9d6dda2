/*
 * Handles the ChangePortProperty RPC: after parsing and the retry check it looks up the endpoint
 * by id in the manager's allocated-port map, replaces its properties and version in place, and,
 * when the endpoint is past NOT_READY and the manager is not standalone, notifies the local CDS
 * agent. An unknown endpoint id fails with MAS-6122 before anything is changed.
 */
package oracle.as.management.rds.server;

import java.util.logging.Level;

import oracle.as.management.rds.common.EndpointState;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.ChangeEndpointByPropertyNotify;
import oracle.as.management.rds.message.rpc.ChangePortPropertyReq;
import oracle.as.management.rds.message.rpc.RdsRpcResponse;
import oracle.eons.rpc.RpcRequest;

class NCSChangePortProperty extends RPCWorker {
  
  public NCSChangePortProperty() {
  }
  
  public RdsRpcResponse execute(RpcRequest rpcRequest) throws RDSServerException {
    ChangePortPropertyReq req = null;
    
    try {
      req = new ChangePortPropertyReq(rpcRequest);
    } catch (RDSMessageException e) {   
      throw processInvalidRPCRequest(rpcRequest, "ChangePortProperty",e);
    }
    
    RDSManager man = RDSManagerFactory.getInstance();
    man.checkRPCWorkerNeedRetry(req);
    
    EndpointMap allocatedPortList = man.getAllocatedPortList();
    RDSServiceEndpointImpl port = allocatedPortList.get(req.getId());
    
    if (port == null) {
      throw new RDSServerException("MAS-6122",
                                   new String[]{req.getId(), req.getProcessUID(), req.getComponentUID()});
    }
    
    //put the new properties in the new version
    port.setProperties(req.getProperties());
    // Both updates happen before the state check, so they apply even to NOT_READY endpoints, which
    // are only kept from being propagated.
    port.setVersion(req.getVersion());
    
    if (!port.getState().equals(EndpointState.NOT_READY) && !man.isStandalone()) {
      // the endpoint is ready, update the CDS agent
      ChangeEndpointByPropertyNotify notify = new ChangeEndpointByPropertyNotify(port);
      man.sendToLocalCDSAgent(notify, "LocalNCSAgent(RPC:NCSChangePortProperty)");
    }
    
    RdsRpcResponse resp = new RdsRpcResponse();
                                             
    RDSServerLogger.logger.log(Level.FINE, "Successfully processed NCSChangePortProperty RPC call for " + port.getId());
                                             
    return resp;
  }
}
