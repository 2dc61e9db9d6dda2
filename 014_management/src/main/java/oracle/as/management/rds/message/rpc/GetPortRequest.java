/*
 * Received request naming the ids whose ports are wanted; the values are gathered from the body
 * into a set, so repeated ids collapse to one entry.
 */
package oracle.as.management.rds.message.rpc;

import java.util.HashSet;
import java.util.Set;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodyElement;
import oracle.eons.BodySegment;
import oracle.eons.rpc.RpcRequest;

public class GetPortRequest extends RdsRpcRequest
{
    private Set<String> ids = new HashSet<String>();
    
    public Set<String> getIds()
    {
        return ids;
    }
    
    public GetPortRequest(RpcRequest req) throws RDSMessageException
    {
        super(req);
    }



    public void fromBodySegment(BodySegment bs) throws RDSMessageException
    {
        for(BodyElement elem: bs.getElements())
        {
            // Any element whose name contains Id. anywhere counts, so portId.0=a and portId.1=a
            // yield {a}, while an element named just id is skipped.
            if(elem.getName().indexOf("Id.")!=-1)
            {
                ids.add( elem.getValue());
            }
        }
    }

    public void toBodySegment(BodySegment bs) throws RDSMessageException
    {
    }

    
    public void validate() throws RDSMessageException
    {
    }
    
   

}
