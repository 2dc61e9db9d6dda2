/*
 * Announces an agent startup carrying a generation number. The number is sent as decimal text in
 * element agentGeneration and parsed back with Integer.parseInt.
 */
package oracle.as.management.rds.message.notify;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodySegment;
import oracle.eons.MessageNotification;

public class AgentStartupActionNotify extends RDSNotify {

    /**
     * Holds Java's default 0 until a constructor or fromBodySegment assigns it.
     */
    private int agentGenerationNumber;

    public AgentStartupActionNotify(int generationNumber) {
        this.agentGenerationNumber = generationNumber;
    }

    public AgentStartupActionNotify(MessageNotification msg) throws RDSMessageException {
        super(msg);
    }

    public int getAgentGenerationNumber() {
        return agentGenerationNumber;
    }

    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
        // Integer.parseInt throws NumberFormatException for non-numeric text: "7" yields 7, but
        // "7a" fails.
        agentGenerationNumber = Integer.parseInt(bs.getElement("agentGeneration").getValue());
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        bs.addNewElement("agentGeneration", Integer.toString(agentGenerationNumber));
    }
    
}
