/*
 * Converts RDS request objects to and from ONS RPC bytes, keeping every body in one segment named
 * BodySegment. Incoming requests are parsed and then validated, and outgoing requests are
 * validated before they are written.
 */
package oracle.as.management.rds.message.rpc;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSRpcReqMessage;
import oracle.eons.BodyBlock;
import oracle.eons.BodySegment;
import oracle.eons.ONSFactory;
import oracle.eons.rpc.RpcRequest;

abstract class RdsRpcRequest implements RDSRpcReqMessage
{   
    public RdsRpcRequest()
    {
    }

    public RdsRpcRequest(RpcRequest req) throws RDSMessageException
    {
        BodyBlock bb = ONSFactory.generateBodyBlock(req.getArgBytes());
        
        BodySegment bs = bb.getSegment("BodySegment");
               
        // This runs inside the superclass constructor, so subclass field initializers execute
        // afterwards and overwrite any field that fromBodySegment set and that also has an
        // initializer.
        fromBodySegment(bs);
        validate();
    }
    
    public byte[] toRpcRequest() throws RDSMessageException
    {
        BodyBlock bb = ONSFactory.createBodyBlock();
        
        BodySegment bs = bb.addNewSegment("BodySegment");
        validate();
        toBodySegment(bs);
        
        return bb.generateBody();
    }
}
