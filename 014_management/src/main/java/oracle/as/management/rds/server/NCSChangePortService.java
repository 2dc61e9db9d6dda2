/*
 * Handles the ChangePortService RPC, which replaces the services of an allocated endpoint. After
 * parsing, the retry check and a lookup that fails with MAS-6122 for an unknown id, it writes each
 * service's settings into a parsed topology.xml from the request's config path. It then stores the
 * services and version on the endpoint and notifies the local CDS agent when the endpoint is past
 * NOT_READY and the manager is not standalone.
 */
package oracle.as.management.rds.server;

import java.util.logging.Level;

import oracle.as.management.rds.client.ServiceAttributes;
import oracle.as.management.rds.common.EndpointState;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.common.TopologyUtil;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.notify.ChangeEndpointByServiceNotify;
import oracle.as.management.rds.message.rpc.ChangePortServiceReq;
import oracle.as.management.rds.message.rpc.RdsRpcResponse;
import oracle.eons.rpc.RpcRequest;

import org.w3c.dom.Document;

class NCSChangePortService extends RPCWorker {
  
  public NCSChangePortService() {
  }
  
  public RdsRpcResponse execute(RpcRequest rpcRequest) throws RDSServerException {
    ChangePortServiceReq req = null;
    
    try {
      req = new ChangePortServiceReq(rpcRequest);
    } catch (RDSMessageException e) {   
      throw processInvalidRPCRequest(rpcRequest, "ChangePortService",e);
    }

    RDSManager man = RDSManagerFactory.getInstance();
    man.checkRPCWorkerNeedRetry(req);
    
    EndpointMap allocatedPortList = man.getAllocatedPortList();
    RDSServiceEndpointImpl port = allocatedPortList.get(req.getId());
    
    if (port == null) { 
      throw new RDSServerException("MAS-6122",
                                   new String[]{req.getId(), req.getProcessUID(), req.getComponentUID()});
    }
    
    try {
      // The topology file is parsed lazily on the first service and reused for the rest, so an
      // empty service map never opens it.
      Document document = null;
      for (ServiceAttributes service : req.getServices().values()) {
        // Service paths are the endpoint's component id plus the service name, e.g. component
        // "comp1" and service "svc" give "comp1/svc".
        String serviceCanonicalPath = port.getComponentId() + "/" + service.getName();
        if (document == null) document = RdsUtil.openAndParseXmlFile(req.getConfigPath(),"topology.xml");
        TopologyUtil.setRRAndVSForService(document,service, serviceCanonicalPath);
      }
    } catch (RDSServerException e) {    
      throw new RDSServerException("MAS-6167",
                                   new String[]{req.getConfigPath()},
                                   e,
                                   1003,
                                   new String[]{req.getConfigPath()});      
    }
    
    port.setServices(req.getServices());
    port.setVersion(req.getVersion());
    
    if (!port.getState().equals(EndpointState.NOT_READY) && !man.isStandalone()) {
      // the endpoint is ready, update the CDS agent
      ChangeEndpointByServiceNotify notify = new ChangeEndpointByServiceNotify(port);
      man.sendToLocalCDSAgent(notify, "LocalNCSAgent(RPC:NCSChangePortService)");
    }
    
    RdsRpcResponse resp = new RdsRpcResponse();
                                             
    RDSServerLogger.logger.log(Level.FINE, "Successfully processed NCSChangePortService RPC call for " + port.getId());
                                             
    return resp;
  }
}
