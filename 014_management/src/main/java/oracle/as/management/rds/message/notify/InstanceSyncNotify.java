/*
 * Carries an instance name together with a map of component UIDs to string values. The name is
 * element instanceName. The map goes into a nested segment ComponentUIDMap with one element per
 * entry, the key as element name and the value as element value, and is rebuilt into a fresh
 * HashMap when read. validate requires both fields to be non-null, checking the map first.
 */
package oracle.as.management.rds.message.notify;

import java.util.HashMap;
import java.util.Map;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodyElement;
import oracle.eons.BodySegment;
import oracle.eons.MessageNotification;

public class InstanceSyncNotify extends RDSNotify {

    private String instanceName;
    private Map<String, String> componentUIDMap;

    public InstanceSyncNotify(String instanceName, Map<String, String> componentUIDMap) {
        this.instanceName = instanceName;
        this.componentUIDMap = componentUIDMap;
    }

    public InstanceSyncNotify(String notifyId, String instanceName, Map<String, String> componentUIDMap) {
        super(notifyId);
        this.instanceName = instanceName;
        this.componentUIDMap = componentUIDMap;
    }

    public InstanceSyncNotify(MessageNotification msg) throws RDSMessageException {
        super(msg);
    }

    public Map<String, String> getComponentUIDMap() {
        return componentUIDMap;
    }

    public String getInstanceName() {
        return instanceName;
    }

    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
        instanceName = bs.getElement("instanceName").getValue();

        BodySegment idBS = bs.getSegment("ComponentUIDMap");
        // A new map is created on every read, so this message never shares its map with an earlier
        // one; entry order is not preserved.
        componentUIDMap = new HashMap<String, String>();
        for (BodyElement be : idBS.getElements()) {
            componentUIDMap.put(be.getName(), be.getValue());
        }
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        bs.addNewElement("instanceName", instanceName);

        BodySegment bs1 = bs.addNewSegment("ComponentUIDMap");
        // For example, the entry c1 -> p1 becomes element c1 with value p1 inside ComponentUIDMap,
        // and fromBodySegment turns it back into the same entry.
        for (Map.Entry<String, String> entry : componentUIDMap.entrySet()) {
            bs1.addNewElement(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        if (componentUIDMap == null) {
            throw new RDSMessageException("empty componentUIDMap in InstanceSyncNotify");
        }
        if (instanceName == null) {
            throw new RDSMessageException("empty instanceName in InstanceSyncNotify");
        }
    }
}
