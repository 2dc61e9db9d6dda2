/*
 * Handles the AckSetState RPC: parses the request into an AckStateChangeReq, reports its id to the
 * manager's agent acknowledgement collector, logs, and returns an empty RdsRpcResponse.
 */
package oracle.as.management.rds.server;

import java.util.logging.Level;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.rpc.AckStateChangeReq;
import oracle.as.management.rds.message.rpc.RdsRpcResponse;
import oracle.eons.rpc.RpcRequest;

class NCSAckSetState extends RPCWorker {

  public NCSAckSetState() {

  }

  public RdsRpcResponse execute(RpcRequest rpcRequest) throws RDSServerException {
    AckStateChangeReq req = null;

    try {
      req = new AckStateChangeReq(rpcRequest);
    } catch (RDSMessageException e) {
      // A request that cannot be parsed is turned into an exception by the RPCWorker helper, so no
      // acknowledgement is recorded.
      throw processInvalidRPCRequest(rpcRequest, "AckSetState",e);
    }

    RDSManagerFactory.getInstance().getAgentAckCollector().ack(req.getId());

    RdsRpcResponse resp = new RdsRpcResponse();
    RDSServerLogger.logger.log(Level.FINE, "Successfully processed NCSAckSetState RPC call for " + req.getId());

    return resp;
  }
}
