/*
 * Answers a VerifyServiceDescription RPC by resolving the request's topology ids in topology.xml
 * under its config path. It returns the SSL settings, unmanaged endpoints, and load-balancing
 * algorithm and local affinity that those ids yield. An explicit node type option bypasses the
 * file: it is only checked against the routing relationship type, and the defaults are returned.
 * Otherwise each id's node type is looked up, and any type outside the accepted set fails the
 * call. SSL and load-balancing settings are read only when exactly one id is given, while
 * unmanaged endpoints accumulate over all ids.
 */
package oracle.as.management.rds.server;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import oracle.as.management.rds.common.ClbConfig;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.common.SSLConfigPropertiesImpl;
import oracle.as.management.rds.common.TopologyUtil;
import oracle.as.management.rds.common.UnmanagedEndpoint;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.rpc.RdsRpcResponse;
import oracle.as.management.rds.message.rpc.VerifyServiceDescriptionReq;
import oracle.as.management.rds.message.rpc.VerifyServiceDescriptionResp;
import oracle.eons.rpc.RpcRequest;

import org.w3c.dom.Document;

/**
 * CDS VerifyServiceDescription RPC worker class.
 */
class CDSVerifyServiceDescription extends RPCWorker {
    
    /**
     * Built once per worker and passed to every TopologyUtil lookup instead of being created per
     * request.
     */
    private final XPath xpath = XPathFactory.newInstance().newXPath();
    
    @Override
    public RdsRpcResponse execute(RpcRequest rpcRequest) throws
    RDSServerException {
        
        // A request that cannot be decoded is reported through processInvalidRPCRequest outside
        // the main try, so it is not wrapped in MAS-6167.
        VerifyServiceDescriptionReq req = null;
        try {
            req = new VerifyServiceDescriptionReq(rpcRequest);
        }
        catch (RDSMessageException e) {
            throw processInvalidRPCRequest(rpcRequest, "VerifyServiceDescription", e);
        }
        try {
            // These are the values returned when nothing overrides them: a new SSL config, an
            // empty endpoint list, and a null algorithm and affinity.
            SSLConfigPropertiesImpl ssl = new SSLConfigPropertiesImpl();
            List<UnmanagedEndpoint> umepList = new ArrayList<UnmanagedEndpoint>();
            
            ClbConfig clb = null;
            String algorithm = null;
            Boolean localAffinity = null;
            
            String explicitNodeType = null;
            // With no options map, no explicit node type is taken and the topology ids decide.
            if(req.getOptions() != null) {
                explicitNodeType = req.getOptions().get("ExplicitNodeType");
            }
            
            // With an explicit node type, topology.xml is never opened, so the reply carries only
            // the defaults unless the type is rejected.
            if(explicitNodeType != null) {
                String nodeType = explicitNodeType;
                // an explicit routing relationship node type is rejected
                if ("oracle.as.management.topology.RoutingRelationship".equals(nodeType)) {
                    throw new RDSServerException("MAS-6127");
                }
            } else if (req.getTopologyIds().size() > 0) {
                // The file is parsed only when there is at least one id; an empty id list with no
                // explicit type also yields the defaults.
                Document document =
                    RdsUtil.openAndParseXmlFile(req.getConfigPath(),
                                                "topology.xml");
                String nodeType = null;
                
                for(String topologyId : req.getTopologyIds()) {
                    try {
                        // A failed lookup is rethrown as MAS-6128 naming the id and owner, and the
                        // outer catch then wraps it again in MAS-6167.
                        nodeType = TopologyUtil.getReferencedTopologyType(xpath, document, topologyId);
                    }
                    catch (RDSServerException e) {
                        throw new RDSServerException("MAS-6128", new String[] { topologyId, req.getOwnerId() }, e,
                                                     1013,
                                                     new String[] { topologyId });
                    }
                    
                    // Seven node types are accepted; any other, including a null type, ends the
                    // call with MAS-6129.
                    if("oracle.as.management.topology.SystemComponent".equals(nodeType) ||
                       "oracle.as.management.topology.ASInstance".equals(nodeType) ||
                       "oracle.as.management.topology.SystemComponentListeningEndpoint".equals(nodeType) ||
                       "oracle.as.management.topology.UnmanagedComponentListeningEndpoint".equals(nodeType) ||
                       "oracle.as.management.topology.ComponentGroup".equals(nodeType) || // Group.
                       "oracle.as.management.topology.GroupListeningEndpoint".equals(nodeType) ||
                       "oracle.as.management.topology.RoutingRelationship".equals(nodeType)) {
                        
                        // SSL and load-balancing settings come only from a single-id request. For
                        // example, a routing relationship sent with a second id gets default SSL
                        // and null algorithm, but still contributes its unmanaged endpoints below.
                        if (req.getTopologyIds().size() == 1) {
                            if ("oracle.as.management.topology.RoutingRelationship".equals(nodeType)) {
                                ssl = TopologyUtil.getSSLForRR(xpath, document, topologyId);
                                clb = TopologyUtil.getClbForRR(xpath, document, topologyId);
                            } 
                            // Group - only the top level in the request
                            else if ("oracle.as.management.topology.ComponentGroup".
                                equals(nodeType)) {
                                clb =
                                    TopologyUtil.getClbConfigForGroup(xpath, document, 
                                                                      topologyId);
                            } 
                            // endpoint - only the top level in the request
                            else if ("oracle.as.management.topology.GroupListeningEndpoint".
                                equals(nodeType)) {
                                // For a group listening endpoint, the group's load-balancing
                                // config is looked up under the id that chopShortName returns for
                                // the endpoint id.
                                String gid = RdsUtil.chopShortName(topologyId);
                                clb =
                                   TopologyUtil.getClbConfigForGroup(xpath, document,
                                                                      gid);
                            }
                        }
                        
                        // This step runs for every accepted id, whatever the id count, so the
                        // unmanaged endpoints of all routing relationships in the request are
                        // collected.
                        if("oracle.as.management.topology.RoutingRelationship".equals(nodeType)) {
                            TopologyUtil.addUMEPForRR(xpath, document, topologyId, umepList);
                        }
                        if("oracle.as.management.topology.UnmanagedComponentListeningEndpoint".equals(nodeType)) {
                            // The owner id from the request is passed along when adding an
                            // unmanaged component endpoint.
                            TopologyUtil.addUMEPForEP(xpath, document, topologyId, req.getOwnerId(), umepList);
                        }
                    } else {
                        throw new RDSServerException("MAS-6129", new String[] { nodeType, topologyId },
                                                     1014,
                                                     new String[] { nodeType, topologyId });
                    }
                }
            }
            
            // Load-balancing config is null unless one routing relationship, group or group
            // endpoint was requested; algorithm and affinity then stay null in the reply.
            if (clb != null) {
                algorithm = clb.getAlgorithm();
                localAffinity = clb.getLocalAffinity();
            }
            
            RdsRpcResponse resp =
                     new VerifyServiceDescriptionResp(ssl, umepList,
                                                      algorithm,
                                                      localAffinity);
                                                      
            RDSServerLogger.logger.log(Level.FINE,
                                       "Successfully processed CDSVerifyServiceDescription RPC call for " + req);
            return resp;
        }
        catch (RDSServerException e) {
            // Every server error raised above, including MAS-6127, MAS-6128 and MAS-6129, reaches
            // the caller as MAS-6167 naming the config path, with the original error as its cause.
            throw new RDSServerException("MAS-6167", new String[] { req.getConfigPath() }, e,
                                         1003,
                                         new String[] { req.getConfigPath() });
        }
    }
}
