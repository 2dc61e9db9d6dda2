package oracle.xdo.enterpriseScheduler.jmswrapper.service;

import javax.jms.Session;

/**
 * Service options.
 */
public class ServiceOptions
{
    /**
     * Defaults are a shared connection, a non-transacted session, AUTO_ACKNOWLEDGE and
     * auto-reconnect enabled.
     */
    protected boolean mPrivateConnection = false;
    protected boolean mTransacted        = false;
    protected int     mAcknowledgeMode   = Session.AUTO_ACKNOWLEDGE;
    protected boolean mAutoReconnect     = true;

    /**
     * All defaults come from the field initializers.
     */
    public ServiceOptions() {
        // nop
    }

    /**
     * True if a new connection should be created.
     */
    public boolean isPrivateConnection() {
        return mPrivateConnection;
    }

    /**
     * When true, a new connection is created rather than a shared one being used.
     */
    public void setPrivateConnection(boolean privateConnection) {
        mPrivateConnection = privateConnection;
    }

    /**
     * True if this session should be transacted.
     */
    public boolean isTransacted() {
        return mTransacted;
    }

    public void setTransacted(boolean transacted) {
        mTransacted = transacted;
    }

    /**
     * Session acknowledge mode.
     */
    public int getAcknowledgeMode() {
        return mAcknowledgeMode;
    }

    public void setAcknowledgeMode(int acknowledgeMode) {
        // the given mode is ignored; always AUTO_ACKNOWLEDGE
        mAcknowledgeMode = Session.AUTO_ACKNOWLEDGE;
    }

    /**
     * True if auto-reconnect is enabled.
     */
    public boolean isAutoReconnect() {
        return mAutoReconnect;
    }

    public void setAutoReconnect(boolean autoReconnect) {
        mAutoReconnect = autoReconnect;
    }
}
