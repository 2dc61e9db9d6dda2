package oracle.as.management.rds.message.rpc;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSRpcRespMessage;
import oracle.eons.BodyBlock;
import oracle.eons.BodySegment;
import oracle.eons.ONSFactory;

/**
 * RDS base response message for RPC endpoint.
 * 
 */
public class RdsRpcResponse implements RDSRpcRespMessage {
    /**
     * Default constructor.
     */
    public RdsRpcResponse() {
    }

    /**
     * Constructor that creates object from response bytes.
     * 
     * @param respBytes the byte-array form of response message.
     * 
     * @throws RDSMessageException if a failure is encountered.
     */
    public RdsRpcResponse(final byte[] respBytes) throws RDSMessageException {
        // The whole message lives in one segment named "BodySegment"; this name must match the one
        // toRpcResponse writes, or parsing finds nothing.
        BodyBlock bb = ONSFactory.generateBodyBlock(respBytes);
        BodySegment bs = bb.getSegment("BodySegment");
        fromBodySegment(bs);
        // Validation runs after parsing, so bytes that lack required fields make this constructor
        // throw instead of yielding a partial response.
        validate();
    }
   
    /**
     * Obtain the response-bytes for this message.
     * 
     * @return the response-bytes for this message.
     * 
     * @throws RDSMessageException if a failure occurs.
     */
    public byte[] toRpcResponse() throws RDSMessageException {
        BodyBlock bb = ONSFactory.createBodyBlock();
        BodySegment bs = bb.addNewSegment("BodySegment");
        // Validation runs before serializing, so an invalid response never becomes bytes, and
        // subclasses can rely on validate having rejected the nulls they dereference in
        // toBodySegment.
        validate();
        toBodySegment(bs);
        return bb.generateBody();
    }

    /**
     * Deserialize the specified {@linkplain BodySegment} to instance fields of this class.
     * 
     * @param bs the {@linkplain BodySegment} to deserialize.
     * 
     * @throws RDSMessageException if a failure occurs
     */
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
    }
    
    /**
     * Serialize instance fields of this class to the specified {@linkplain BodySegment}.
     * 
     * @param bs the {@linkplain BodySegment} to serialize to.
     * 
     * @throws RDSMessageException if a failure occurs.
     */
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
    }
    
    /**
     * Validates the instance fields of this class.
     * 
     * @throws RDSMessageException if validation has failed.
     */
    public void validate() throws RDSMessageException {
    }
}
