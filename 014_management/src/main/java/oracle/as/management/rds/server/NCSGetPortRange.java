/*
 * Handles the GetPortRange RPC: after parsing the request and running the manager's retry check,
 * it resolves the NCSPortRangeType through the RPCWorker helper from config path, endpoint id,
 * owner id, component type, standalone flag and process index, and returns it wrapped in a
 * GetPortRangeResp.
 */
package oracle.as.management.rds.server;

import java.util.logging.Level;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.rpc.GetPortRangeReq;
import oracle.as.management.rds.message.rpc.GetPortRangeResp;
import oracle.as.management.rds.message.rpc.RdsRpcResponse;
import oracle.eons.rpc.RpcRequest;

class NCSGetPortRange extends RPCWorker {
  
  public NCSGetPortRange() {
  }
  
  public RdsRpcResponse execute(RpcRequest rpcRequest) throws RDSServerException {
    GetPortRangeReq request = null;
    
    try {
      request = new GetPortRangeReq(rpcRequest);
    } catch (RDSMessageException e) {
      throw processInvalidRPCRequest(rpcRequest, "GetPortRange",e);
    }
    
    RDSManager manager = RDSManagerFactory.getInstance();
    manager.checkRPCWorkerNeedRetry(request);
    
    String id = request.getEndpointId(); 
    NCSPortRangeType rangeType=null; 
    // The AllocatePort handler calls the same helper with the same arguments, so both see the same
    // ranges.
    rangeType = getPortRangeType(request.getConfigPath(),id, request.getOwnerId(), request.getComponentType(),request.getIsStandAlone(), request.getProcessIndex());
    GetPortRangeResp resp = new GetPortRangeResp(rangeType);
    RDSServerLogger.logger.log(Level.FINE, "Successfully processed NCSGetPortRange RPC call for " + id);
    return resp;
  }
}
