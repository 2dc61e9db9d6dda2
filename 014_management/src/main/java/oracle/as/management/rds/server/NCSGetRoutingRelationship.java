/*
 * Handles the routing-relationship RPC. It decodes the request, reads topology.xml from the config
 * path the request names, extracts the routing relationships with the worker's XPath, and returns
 * them in the response. A request that cannot be decoded is turned into an exception by
 * processInvalidRPCRequest before any file is opened.
 */
package oracle.as.management.rds.server;

import java.util.Collection;
import java.util.logging.Level;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import oracle.as.management.rds.client.RDSRoutingRelationship;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.common.TopologyUtil;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.rpc.GetRoutingRelationshipReq;
import oracle.as.management.rds.message.rpc.GetRoutingRelationshipResp;
import oracle.as.management.rds.message.rpc.RdsRpcResponse;
import oracle.eons.rpc.RpcRequest;

import org.w3c.dom.Document;

/**
 * This class implements the NCSGetRoutingRelationship remote procedure call.
 * It reads the routing relationships of the domain from topology.xml.
 *
 */
class NCSGetRoutingRelationship extends RPCWorker {

    /**
     * Created once when the worker is built and handed to TopologyUtil on every call, rather than
     * built for each request.
     */
    private final XPath xpath = XPathFactory.newInstance().newXPath();

    public RdsRpcResponse execute(RpcRequest rpcRequest) throws RDSServerException {

	GetRoutingRelationshipReq req = null;
        try { req = new GetRoutingRelationshipReq(rpcRequest); }
        catch(RDSMessageException e) {
            throw processInvalidRPCRequest(rpcRequest, "GetRoutingRelationship", e);
        }

        try {
            // parse topology.xml and get the routing relationships from domain
            Document document = RdsUtil.openAndParseXmlFile(req.getConfigPath(), "topology.xml");
            Collection<RDSRoutingRelationship> rrs = TopologyUtil.getRrsConfig(xpath, document);
	    
	    // send the response back
            RdsRpcResponse resp = new GetRoutingRelationshipResp(rrs);
            RDSServerLogger.logger.log(Level.FINE, "Successfully processed NCSGetRoutingRelationship " +
                                       "RPC call for " + req);
            return resp;
        }
        catch (RDSServerException e)
        {
            // Any RDSServerException from parsing or extraction is wrapped with code MAS-6167 and
            // the config path, so the caller sees which directory failed; req is never null here
            // because decoding errors have already left the method.
            throw new RDSServerException("MAS-6167",
                                         new String[] {req.getConfigPath() },
                                         e,
                                         1003, new String[] {req.getConfigPath()});
        }

    }

}
