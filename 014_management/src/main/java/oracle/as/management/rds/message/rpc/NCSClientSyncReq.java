/*
 * Request through which a component pushes its ports to NCS. The sender builds it from a
 * collection of RDSPort objects and writes each one as a PortRequest under a Ports segment. The
 * receiver, through RdsRpcRequest, reads those segments back as RDSServiceEndpointImpl objects. A
 * sent instance therefore holds portList with endpointList null, and a received one holds
 * endpointList with portList null.
 */
package oracle.as.management.rds.message.rpc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import oracle.as.management.rds.client.RDSPort;
import oracle.as.management.rds.client.RDSPortImpl;
import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodySegment;
import oracle.eons.rpc.RpcRequest;

/**
 * The message is used by client to update NCS with port, services etc.
 * 
 *
 */

public final class NCSClientSyncReq extends RdsComponentRpcReq 
{
    /**
     * Set only on the sending side; the receive path leaves it null.
     */
    private Collection<RDSPort> portList = null;
    private Collection<RDSServiceEndpoint> endpointList;
      
    public NCSClientSyncReq(String ownerId, String processIndex, String processUID, String componentUID, String componentType, String configPath, Collection<RDSPort> portList)
    {
        super(ownerId, processIndex, processUID, componentUID, componentType);
        
        this.portList = portList;
        this.endpointList = null;
    }

    public NCSClientSyncReq(RpcRequest rpcRequest) throws RDSMessageException
    {
        super(rpcRequest);
    }

    public final Collection<RDSPort> getPortList()
    {
        return portList;
    }
    
    public Collection<RDSServiceEndpoint> getEndpointList()
    {
        return endpointList;
    }

    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException
    {
        // The superclass fields must be read first, because each endpoint built below takes its
        // owner, process and component values from the base getters.
        super.fromBodySegment(bs);
       
        endpointList = new ArrayList<RDSServiceEndpoint>();
        BodySegment portListSeg = bs.getSegment("Ports");
        for (BodySegment subSeg: portListSeg.getSegments())
        {
            // Each port segment is validated before its endpoint is built, so one bad entry aborts
            // the whole read with RDSMessageException.
            PortRequest portRequest = new PortRequest(subSeg);   
            portRequest.validate();
            RDSServiceEndpointImpl ep = new RDSServiceEndpointImpl(getOwnerId(), getProcessUID(), getProcessIndex(), getComponentUID(), getComponentType(), portRequest);
            endpointList.add(ep);
        }
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException
    {
        super.toBodySegment(bs);
        
        BodySegment portListSeg = bs.addNewSegment("Ports");
       
        // The collection's own monitor is held during iteration, which excludes other code that
        // locks the same object, as Collections.synchronizedCollection wrappers do.
        synchronized(portList)
        {
            Iterator<RDSPort> iter = portList.iterator();
            while(iter.hasNext())
            {
                // Every element must be an RDSPortImpl or the cast throws; each one becomes a
                // sub-segment named by the port id.
                RDSPortImpl port = (RDSPortImpl)iter.next();
                PortRequest portRequest = new PortRequest(port);
                BodySegment subSeg = portListSeg.addNewSegment(port.getId());
                portRequest.validate();
                portRequest.toBodySegment(subSeg);
            }
        }
    }

    @Override
    public void validate() throws RDSMessageException
    {
        super.validate();
        if (portList == null && endpointList == null)
             throw new RDSMessageException("empty portList and endpointlist in NCSClientSyncReq");  
        // An empty endpoint list passes; each endpoint that is present must validate.
        if (endpointList != null)
        {
            Iterator<RDSServiceEndpoint> iter = endpointList.iterator();
            while (iter.hasNext())
            { 
                RDSServiceEndpointImpl ep = (RDSServiceEndpointImpl)iter.next();
                ep.validate();
            }
        }
    }
}
