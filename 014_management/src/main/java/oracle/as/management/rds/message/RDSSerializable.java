/*
 * Contract for writing an object into a body segment, reading it back, and checking its fields.
 */
package oracle.as.management.rds.message;

import oracle.eons.BodySegment;

public interface RDSSerializable
{
    public void toBodySegment(BodySegment seg) throws RDSMessageException;
    public void fromBodySegment(BodySegment seg) throws RDSMessageException;
    public void validate() throws RDSMessageException;
}
