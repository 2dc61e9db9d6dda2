/*
 * Response carrying the NCS port range that answers a GetPortRangeReq. The range writes itself
 * into the same segment the base response uses and is rebuilt from that segment by the
 * NCSPortRangeType constructor, so its element names share one namespace with the base response's.
 */
package oracle.as.management.rds.message.rpc;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.server.NCSPortRangeType;
import oracle.eons.BodySegment;

/**
 * The message is for get NCS port range request response 
 * 
 *
 */
public class GetPortRangeResp extends RdsRpcResponse
{
    private NCSPortRangeType range;
    
    public GetPortRangeResp(NCSPortRangeType range)
    {
        this.range = range;
    }

    public GetPortRangeResp(byte[] respBytes) throws RDSMessageException
    {
        super(respBytes);
    }
    
    public final NCSPortRangeType getRange()
    {
        return range;
    }

    public final void setRange(NCSPortRangeType range)
    {
        this.range = range;
    }

    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException
    {
        super.fromBodySegment(bs);
        // A new range object is built on every read, replacing anything set by the constructor or
        // setRange.
        range = new NCSPortRangeType(bs);
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException
    {
        super.toBodySegment(bs);
        range.toBodySegment(bs);
    }

    @Override
    public void validate() throws RDSMessageException
    {
        super.validate();
        // A null range fails here; otherwise the range checks its own content.
        if (range == null)
            throw new RDSMessageException("empty range in GetPortRangeResp"); 
        else
            range.validate();       
   }
}
