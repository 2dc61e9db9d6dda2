/*
 * Signals a failure while reading the topology file, holding a message id, optional parameters and
 * a cause; the constructors chain, so the three-argument form sets all three fields.
 */
package oracle.as.management.rds.common;

/**
 * Exception for errors while reading the topology xml file.
 */
public class RdsInstanceTopologyXmlException extends Exception {

    private String msgId;
    private String[] parameters;
    /**
     * The cause is held only in this field and is not passed to Exception, so callers read it back
     * through getThrowable.
     */
    private Throwable t;

    public RdsInstanceTopologyXmlException(String msgId) {
        this.msgId = msgId;
    }

    public RdsInstanceTopologyXmlException(String msgId, String[] parameters) {
        this(msgId);
        // The array is copied, so later changes by the caller don't reach this exception; a null
        // array throws NullPointerException here.
        this.parameters = parameters.clone();
    }

    public RdsInstanceTopologyXmlException(String msgId, String[] parameters, Throwable t) {
        this(msgId, parameters);
        this.t = t;
    }

    public RdsInstanceTopologyXmlException(Throwable t) {
        this.t = t;
    }

    public RdsInstanceTopologyXmlException(String msgId, Throwable t) {
        this(msgId);
        this.t = t;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public String[] getParameters() {
        return this.parameters;
    }

    public Throwable getThrowable() {
        return this.t;
    }
}
