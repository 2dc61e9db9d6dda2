/*
 * Forwards each call made on a service proxy to the wrapped provider object by reflection, and
 * rethrows the provider's own exception rather than the reflection wrapper. When the provider
 * throws a connection exception carrying the timed-out code, and the context holds an
 * auto-reconnect flag set to true plus a reconnect reference, the proxy reconnects once and
 * repeats the call. A provider Error is logged and handed to FwkMessage.throwGenericFwkError.
 * Arguments and call time are logged only at finest level.
 */
package oracle.bi.nanserver.fwk.service;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.bi.nanserver.fwk.context.ContextSvs;
import oracle.bi.nanserver.fwk.exception.BISvsConnectionException;
import oracle.bi.nanserver.fwk.message.FwkMessage;

public final class BISvsProxy implements InvocationHandler
{

    protected static final Logger logger = 
        Logger.getLogger(BISvsProxy.class.getPackage().getName());

    /**
     * The provider is the object every call is forwarded to. getProvider exposes it so that
     * BISvsManagerBase can unwrap a proxied delegate.
     */
    public BISvsProxy(String svsName, Object provider)
    {
        this.svsName = svsName;
        this.provider = provider;
    }

    public Object getProvider()
    {
        return provider;
    }
 
    public Object invoke(Object proxy, Method method, Object[] args)
        throws Throwable 
    {
        long startTime = 0;
        boolean isFinest = logger.isLoggable(Level.FINEST);

        if (isFinest)
        {
            startTime = System.currentTimeMillis();
            logger.finest("Invoking thru proxy: " + svsName + " meth: " + method.getName() + 
                          " Args: " + BISvsManagerBase.getArgsString(args));
        }
        
        Object result = null;
        try 
        {
            // Method.invoke wraps whatever the provider throws in an InvocationTargetException,
            // which is unwrapped below so that callers see the original throwable.
            result = method.invoke(provider, args);
        } 
        catch (InvocationTargetException ex) 
        {
            Throwable targetEx = ex.getTargetException();
            if (targetEx instanceof BISvsConnectionException) // NOI18N
            {
                BISvsConnectionException connEx = (BISvsConnectionException)targetEx;
                if (FwkMessage.CONNECTION_TIMEDOUT.getCode().equals(connEx.getCode())) // NOI18N
                {
                    // Auto retry if we have auto reconnect info
                    ContextSvs contextSvs = BISvsManagerBase.getContextSvs();
                    Boolean autoReconnect = 
                        (Boolean) contextSvs.getValue("nanserver.fwk.autoReconnect");
                    // A missing flag counts as false, so the unboxing in the condition below never
                    // meets null.
                    if (autoReconnect == null)
                        autoReconnect = Boolean.FALSE;
                    ReconnectReference reconnectRef = 
                            (ReconnectReference) contextSvs.getValue("nanserver.fwk.autoReconnectRef");
                    if (autoReconnect && reconnectRef != null)
                    {
                        logger.info("Attempting auto re-connect on timeout...");
                        // If reconnect itself throws, that exception propagates in place of the
                        // original timeout.
                        reconnectRef.reconnect();
                        logger.info("Auto re-connect succeeded");

                        // Retry method exec
                        try 
                        {
                            // NOTE: targetEx verification occurs after block; include in try but exclude
                            // below in case not null
                            targetEx = null;
                            // Because targetEx was cleared first, a successful retry skips the
                            // rethrow below. A failed retry replaces targetEx with the new cause,
                            // and no further retry is attempted.
                            result = method.invoke(provider, args);
                        } 
                        catch (InvocationTargetException retryEx) 
                        {
                            targetEx = retryEx.getTargetException();
                        }
                    }
                }
            }
            if (targetEx instanceof Error)
            {
                logger.log(Level.SEVERE, "Error", targetEx); // NOI18N
                FwkMessage.throwGenericFwkError();
            }
            if (targetEx != null)
                throw targetEx;
        }

        if (isFinest)
        {
            logger.finest(method.getName() + " Invocation Time (ms): " + (System.currentTimeMillis() - startTime));
        }

        return result;
    }

    private String svsName;
    private Object provider;
}
