/*
 * Provides the lifecycle shell for JMS services: init, start and stop call the subclass's doInit,
 * doStart and doStop and record each transition as a new ServiceStatus in mStatus. If a hook
 * fails, mStatus is replaced with a status that carries the exception, and the exception is
 * rethrown. start returns at once when the service already reports started. stop closes the shared
 * session before calling doStop.
 */
package oracle.xdo.enterpriseScheduler.jmswrapper.service;

import javax.jms.Session;

import oracle.xdo.enterpriseScheduler.admin.service.ServiceStatus;

public abstract class BaseService
    implements JMSService
{
    protected ServiceStatus  mStatus = new ServiceStatus(0);
    protected ServiceOptions mOptions;
    protected Session        mSession;

    public BaseService(ServiceOptions options) {
        // A null argument gets default options, so mOptions is never null.
        mOptions = (options == null ? new ServiceOptions() : options);
    }

    void init() throws Exception {
        try {
            doInit();
        }
        catch ( Exception ex ) {
            mStatus = new ServiceStatus(101, ex);
            throw ex;
        }
        mStatus = new ServiceStatus(1);
    }

    public ServiceStatus getServiceStatus() {
        return mStatus;
    }

    /**
     * Synchronized with stop, so a start and a stop never overlap on one instance.
     */
    public synchronized void start() throws Exception {
        // Gracefully tolerate duplicate start() attempts.
        if (mStatus.isStarted())
            return;

        try {
            mStatus = new ServiceStatus(10);
            doStart();
            mStatus = new ServiceStatus(11);
        }
        catch ( Exception ex ) {
            mStatus = new ServiceStatus(111, ex);
            throw ex;
        }
    }

    public synchronized void stop() throws Exception {
        try {
            mStatus = new ServiceStatus(20);

            Exception firstEx = null;
            // Both steps run even if the first one fails. Only the first exception is rethrown,
            // and later ones are dropped.
            try { if ( null != mSession ) mSession.close(); } catch ( Exception ex ) { if ( firstEx == null ) firstEx = ex; }
            try { doStop(); }                                catch ( Exception ex ) { if ( firstEx == null ) firstEx = ex; }

            if ( firstEx != null )
                throw firstEx;

            mStatus = new ServiceStatus(21);
        }
        catch ( Exception ex ) {
            mStatus = new ServiceStatus(121, ex);
            throw ex;
        }
    }

    public Session getSession() {
        return mSession;
    }

    protected abstract void doInit() throws Exception;
    protected abstract void doStart() throws Exception;
    protected abstract void doStop() throws Exception;
}
