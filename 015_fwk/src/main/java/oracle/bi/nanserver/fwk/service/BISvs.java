package oracle.bi.nanserver.fwk.service;

import oracle.bi.nanserver.fwk.exception.BISvsException;

/**
 * A service found through BISvsManagerBase.getService and run through invoke.
 */
public interface BISvs
{
    /**
     * Runs the service's public method of the given name whose parameters take the arguments.
     */
    Object invoke(String methodName, Object... args) throws BISvsException;

    /** Whether invokeAsync may run this service. */
    boolean supportsAsyncExec();

    /** Releases what the service holds; false when it cannot be shut down. */
    boolean shutdown() throws BISvsException;
}
