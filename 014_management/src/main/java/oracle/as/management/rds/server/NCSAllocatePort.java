/*
 * Handles the AllocatePort RPC by resolving the configured port ranges for the requested endpoint
 * and reserving a port from the manager's allocated-port map. The retry check runs before any
 * reservation. Ports the client already tried, plus any port it reports as failed, are passed to
 * the reservation and echoed back in the response. When no port can be reserved, a fixed-port
 * configuration fails with an error naming a conflicting endpoint, and a range configuration fails
 * with one listing the ranges.
 */
package oracle.as.management.rds.server;

import java.util.Collection;
import java.util.HashSet;
import java.util.logging.Level;

import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.rpc.AllocatePortReq;
import oracle.as.management.rds.message.rpc.AllocatePortResp;
import oracle.as.management.rds.message.rpc.RdsRpcResponse;
import oracle.eons.rpc.RpcRequest;

class NCSAllocatePort extends RPCWorker {
  
  public NCSAllocatePort() {
  }
  
  public RdsRpcResponse execute(RpcRequest rpcRequest) throws RDSServerException {
    RDSManager manager = RDSManagerFactory.getInstance();
    AllocatePortReq request = null;
    
    try {
      request = new AllocatePortReq(rpcRequest);
    } catch (RDSMessageException e) {
      throw processInvalidRPCRequest(rpcRequest, "AllocatePort",e);
    }
    
    manager.checkRPCWorkerNeedRetry(request);
    
    String id = request.getEndpointId(); 
    NCSPortRangeType rangeType=null;
    rangeType = getPortRangeType(request.getConfigPath(), id, request.getOwnerId(), request.getComponentType(),request.getIsStandAlone(), request.getProcessIndex());
    
    Collection<Range> configuredRanges = rangeType.getPortRangeList();
    Collection<RDSServiceEndpointImpl> takenPorts = null;
    
    // takenPorts stays null for range configurations; for a fixed port it is an empty set handed
    // to reservePort, and its non-null value later selects the fixed-port error.
    boolean isFixedPort = RdsUtil.hasFixedPort(configuredRanges);
    if (isFixedPort) {
      takenPorts = new HashSet<RDSServiceEndpointImpl>();
    }
    
    String alreadyTriedPorts = request.getAlreadyTriedPorts();
    // Appends the failed port to the comma-separated tried list, e.g. tried "7001" and failed 7002
    // give "7001,7002".
    if (request.getFailedPort() != null) {
      alreadyTriedPorts += "," + request.getFailedPort();
    }
    RDSServiceEndpoint endpoint = manager.getAllocatedPortList().reservePort(rangeType, request, alreadyTriedPorts, takenPorts);
    
    if (endpoint == null) {
      // The full report is generated only when FINEST logging is on, as a diagnostic before the
      // failure is thrown.
      if (RDSServerLogger.logger.isLoggable(Level.FINEST)) {
        manager.generateReport();
      }
      
      if (takenPorts != null) {
        // Names the port and endpoint id of the first endpoint found in takenPorts.
        RDSServiceEndpointImpl ep = takenPorts.iterator().next();
        
        throw new RDSServerException("MAS-6136", 
                                     new String[]{id, Integer.toString(ep.getPort()), ep.getEndpointId()},
                                     1006,
                                     new String[]{id, Integer.toString(ep.getPort()), ep.getEndpointId()});
        
      } else {
        throw new RDSServerException("MAS-6137",
                                     new String[]{id, RdsUtil.portRangesToString(configuredRanges)},
                                     1007,
                                     new String[]{id, RdsUtil.portRangesToString(configuredRanges)});
                                    
      }
    }
    
    // The response carries the tried-port list and the fixed-port flag back along with the port
    // and its attributes.
    RdsRpcResponse resp = new AllocatePortResp(endpoint.getPort(),alreadyTriedPorts, rangeType.getPortAttr(),isFixedPort);

    RDSServerLogger.logger.log(Level.FINE, "Successfully processed NCSAllocatePort RPC call for " + ((RDSServiceEndpointImpl)endpoint).getId());
    
    return resp;
  }
}
