/*
 * Abstract notification carrying a collection of service endpoints and a string map of component
 * UIDs to process UIDs. On the wire it adds two nested segments after the notify id:
 * "ComponentUIDMap", with one element per map entry, and "EndpointList", with one sub-segment per
 * endpoint that the endpoint fills itself. Reading rebuilds the map as a HashMap and the endpoints
 * as an ArrayList of RDSServiceEndpointImpl. validate requires both to be non-null, and empty ones
 * pass.
 */
package oracle.as.management.rds.message.notify;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodyElement;
import oracle.eons.BodySegment;
import oracle.eons.MessageNotification;

public abstract class SyncNotify extends RDSNotify {
    
    private Collection<RDSServiceEndpoint> endpointList;
    private Map<String, String> componentUIDMap;

    /**
     * The notify id comes from the RDSNotify default constructor.
     */
    public SyncNotify(Collection<RDSServiceEndpoint> endpointList, Map<String, String> componentUIDMap) {
        this.endpointList = endpointList;
        this.componentUIDMap = componentUIDMap;
    }

    public SyncNotify(String notifyId, Collection<RDSServiceEndpoint> endpointList, Map<String, String> componentUIDMap) {
        super(notifyId);
        this.endpointList = endpointList;
        this.componentUIDMap = componentUIDMap;
    }

    public SyncNotify(Collection<RDSServiceEndpoint> endpointList, String componentUID, String processUID) {
        this.endpointList = endpointList;
        // Collections.singletonMap makes an immutable one-entry map, componentUID to processUID,
        // so callers of getComponentUIDMap cannot add to it.
        this.componentUIDMap = Collections.singletonMap(componentUID, processUID);
    }

    public SyncNotify(MessageNotification msg) throws RDSMessageException {
        super(msg);
    }

    public Collection<RDSServiceEndpoint> getEndpointList() {
        return endpointList;
    }

    public Map<String, String> getComponentUIDMap() {
        return componentUIDMap;
    }

    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        if (componentUIDMap == null) {
            throw new RDSMessageException("empty componentUIDMap in SyncNotify");
        }
        if (endpointList == null) {
            throw new RDSMessageException("empty endpointList in SyncNotify");
        }
    }
    
    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
        BodySegment idBS = bs.getSegment("ComponentUIDMap");
        // A fresh HashMap replaces any earlier map; if element names repeat, the last value wins.
        componentUIDMap = new HashMap<String, String>();
        for (BodyElement be : idBS.getElements()) {
            componentUIDMap.put(be.getName(), be.getValue());
        }
        BodySegment elBS = bs.getSegment("EndpointList");
        endpointList = new ArrayList<RDSServiceEndpoint>();
        for (BodySegment subSeg : elBS.getSegments()) {
            // Sub-segment names are ignored on reading; each endpoint is rebuilt from its
            // sub-segment's content.
            RDSServiceEndpointImpl ep = new RDSServiceEndpointImpl(subSeg);
            endpointList.add(ep);
        }

    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);

        BodySegment bs1 = bs.addNewSegment("ComponentUIDMap");
        for (Map.Entry<String, String> entry : componentUIDMap.entrySet()) {
            bs1.addNewElement(entry.getKey(), entry.getValue());
        }
        BodySegment bs2 = bs.addNewSegment("EndpointList");
        for (RDSServiceEndpoint endpoint : endpointList) {
            // Each endpoint must be an RDSServiceEndpointImpl; any other implementation throws
            // ClassCastException here.
            RDSServiceEndpointImpl ep = (RDSServiceEndpointImpl) endpoint;
            BodySegment subSeg = bs2.addNewSegment(ep.getId());
            ep.toBodySegment(subSeg);
        }
    }
}
