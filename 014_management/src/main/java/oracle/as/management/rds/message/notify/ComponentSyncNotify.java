/*
 * Carries a collection of component UIDs. On the wire the UIDs become the names of elements, all
 * with empty values, inside a nested segment named ComponentUIDList. Reading back collects those
 * names into a new HashSet.
 */
package oracle.as.management.rds.message.notify;

import java.util.Collection;
import java.util.HashSet;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodyElement;
import oracle.eons.BodySegment;
import oracle.eons.MessageNotification;

public class ComponentSyncNotify extends RDSNotify {

    private Collection<String> componentUIDList;

    public ComponentSyncNotify(Collection<String> componentUIDList) {
        this.componentUIDList = componentUIDList;
    }

    public ComponentSyncNotify(String notifyId, Collection<String> componentUIDList) {
        super(notifyId);
        this.componentUIDList = componentUIDList;
    }

    public ComponentSyncNotify(MessageNotification msg) throws RDSMessageException {
        super(msg);
    }

    public Collection<String> getComponentUIDList() {
        return componentUIDList;
    }

    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);

        BodySegment idBS = bs.getSegment("ComponentUIDList");
        // A HashSet keeps no order and drops repeats, so the restored collection may differ in
        // order from the one that was sent.
        componentUIDList = new HashSet<String>();
        for (BodyElement be : idBS.getElements()) {
            componentUIDList.add(be.getName());
        }
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);

        BodySegment bs1 = bs.addNewSegment("ComponentUIDList");
        // componentUIDList must be non-null here, or the for-each throws NullPointerException.
        for (String component : componentUIDList) {
            // The value is empty because only the element name carries data.
            bs1.addNewElement(component, "");
        }
    }

    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        if (componentUIDList == null) {
            throw new RDSMessageException("empty componentUIDList in ComponentSyncNotify");
        }
    }
}
