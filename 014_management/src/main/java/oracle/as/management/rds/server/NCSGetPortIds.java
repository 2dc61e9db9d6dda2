/*
 * Handles the GetPortIds RPC by parsing the RDS configuration at the request's config path and
 * returning the endpoint ids configured for the request's owner id.
 */
package oracle.as.management.rds.server;

import java.util.Collection;
import java.util.logging.Level;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.rpc.GetPortIdsReq;
import oracle.as.management.rds.message.rpc.GetPortIdsResp;
import oracle.as.management.rds.message.rpc.RdsRpcResponse;
import oracle.eons.rpc.RpcRequest;

class NCSGetPortIds extends RPCWorker {
  
  public NCSGetPortIds() {
  }
  
  public RdsRpcResponse execute(RpcRequest rpcRequest) throws RDSServerException {
    GetPortIdsReq req = null;
    try {
      req = new GetPortIdsReq(rpcRequest);
    } catch (RDSMessageException e) {
      throw processInvalidRPCRequest(rpcRequest, "GetPortIds",e);
    }
    
    try {
      RdsConfigParser parser = new RdsConfigParser(req.getConfigPath(), false);
      
      Collection<String> ids = parser.getEndpointIds(req.getOwnerId());
      // The ids are returned as the parser gives them, with no filtering.
      GetPortIdsResp resp = new GetPortIdsResp(ids);
      
      RDSServerLogger.logger.log(Level.FINE, "Successfully processed NCSGetPortIds RPC call for " + req);
      
      return resp;
    } catch (RDSServerException e) {     
      throw new RDSServerException("MAS-6140",
                                   new String[]{req.getConfigPath()},
                                   e,
                                   1002,
                                   new String[]{req.getConfigPath()});
    }
    
  }
}
