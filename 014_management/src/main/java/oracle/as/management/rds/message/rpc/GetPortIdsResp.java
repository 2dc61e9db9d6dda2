/*
 * RPC response that lists port ids, each written as the name of an element with an empty value
 * directly in the body. Reading takes the name of every element in the segment and collects them
 * into a HashSet, so duplicates collapse and the order is lost. validate requires a non-null
 * collection, and an empty one passes.
 */
package oracle.as.management.rds.message.rpc;

import java.util.Collection;
import java.util.HashSet;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodyElement;
import oracle.eons.BodySegment;

public class GetPortIdsResp extends RdsRpcResponse {
    private Collection<String> ids;
    
    public GetPortIdsResp(Collection<String> ids) {
        this.ids = ids;
    }
    
    public GetPortIdsResp(byte[] respBytes) throws RDSMessageException {
        super(respBytes);
    }    

    public Collection<String> getIds() {
        return ids;
    }

    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
        ids = new HashSet<String>();
        // Every element directly under this segment counts as an id; values are ignored.
        for (BodyElement be : bs.getElements()) {
            ids.add(be.getName());
        }
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        for (String id : ids) {
            // Only the element name carries the id, so each id must be usable as an element name.
            bs.addNewElement(id, "");
        }
    }

    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        if (this.ids == null) {
            throw new RDSMessageException("empty ids in GetPortIdsResp");
        }
    }
}
