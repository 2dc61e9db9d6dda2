/*
 * Response holding the routing relationships returned for a GetRoutingRelationshipReq. Each
 * relationship is stored as its own nested segment named by its id. It is written by
 * RDSRoutingRelationshipImpl.toBodySegment and read back through the RDSRoutingRelationshipImpl
 * constructor.
 */
package oracle.as.management.rds.message.rpc;

import java.util.Collection;
import java.util.HashSet;

import oracle.as.management.rds.client.RDSRoutingRelationship;
import oracle.as.management.rds.common.RDSRoutingRelationshipImpl;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodySegment;

/**
 * The message is for get routing relationship request response,contains all routing relationship 
 * 
 *
 */
public class GetRoutingRelationshipResp extends RdsRpcResponse 
{
    private Collection<RDSRoutingRelationship> rrs;
    
    public GetRoutingRelationshipResp(Collection<RDSRoutingRelationship> rrs)
    {
        this.rrs = rrs;
    }

    public GetRoutingRelationshipResp(byte[] respBytes) throws RDSMessageException
    {
        super(respBytes);
    }
    
    public Collection<RDSRoutingRelationship> getRrs()
    {
        return rrs;
    }


    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException
    {
        super.fromBodySegment(bs);
        // Every nested segment of bs is taken as one relationship and collected into a fresh
        // HashSet, replacing any collection given to the constructor.
        rrs = new HashSet<RDSRoutingRelationship>();
        for (BodySegment rrSeg : bs.getSegments())
        {
            rrs.add(new RDSRoutingRelationshipImpl(rrSeg));
        }
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException
    {
        super.toBodySegment(bs);

        for (RDSRoutingRelationship rr : rrs)
        {
            // The cast requires every element of rrs to be an RDSRoutingRelationshipImpl; any
            // other RDSRoutingRelationship throws ClassCastException.
            RDSRoutingRelationshipImpl rrm = (RDSRoutingRelationshipImpl) rr;
            rrm.toBodySegment(bs.addNewSegment(rr.getId()));
        }
    }

   

    @Override
    public void validate() throws RDSMessageException
    {
        super.validate();
        // An empty collection passes; only a null one is refused.
        if (rrs == null)
            throw new RDSMessageException("empty rrs in GetRoutingRelationshipResp");
       
    }

}
