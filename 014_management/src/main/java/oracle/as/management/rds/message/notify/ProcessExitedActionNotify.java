/*
 * Reports that a process exited, identified by a component UID and a process UID. Both are written
 * as elements componentUID and processUID after the parent's content and read back by the same
 * names. validate runs the parent checks and then requires each value to be non-null, componentUID
 * first.
 */
package oracle.as.management.rds.message.notify;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodySegment;
import oracle.eons.MessageNotification;

public class ProcessExitedActionNotify extends RDSNotify {

    /**
     * Declared together; both are null until set by the constructor or by fromBodySegment.
     */
    private String componentUID, processUID;

    public ProcessExitedActionNotify(String componentUID, String processUID) {
        this.componentUID = componentUID;
        this.processUID = processUID;
    }

    public ProcessExitedActionNotify(MessageNotification msg) throws RDSMessageException {
        super(msg);
    }

    public String getProcessUID() {
        return processUID;
    }

    public String getComponentUID() {
        return componentUID;
    }

    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
        componentUID = bs.getElement("componentUID").getValue();
        processUID = bs.getElement("processUID").getValue();
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        bs.addNewElement("componentUID", componentUID);
        bs.addNewElement("processUID", processUID);
    }

    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        if (componentUID == null) {
            throw new RDSMessageException("empty componentUID in ProcessExitedActionNotify");
        }
        // Only null is rejected; empty UIDs pass.
        if (processUID == null) {
            throw new RDSMessageException("empty processUID in ProcessExitedActionNotify");
        }
    }
}
