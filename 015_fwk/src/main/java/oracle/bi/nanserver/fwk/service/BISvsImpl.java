/*
 * Base for service providers: keeps the connection, version and page id set on it, and implements
 * invoke by reflection. findMethod picks a public method by name and argument types, and invoke
 * calls it on this object. Exceptions thrown by that method are unwrapped, so callers see a
 * BISvsException or an Error directly. Async execution is off and shutdown succeeds unless a
 * subclass overrides them.
 */
package oracle.bi.nanserver.fwk.service;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.util.TypeUtil;

/**
 * Base of the service providers: holds the connection, version and page the provider was made
 * for, and runs methods by name for invoke.
 */
public abstract class BISvsImpl implements BISvs
{
    protected JBIPSConnection connection;
    protected String version;
    protected String pageId;

    public JBIPSConnection getJBIPSConnection()
    {
        return connection;
    }

    public void setJBIPSConnection(JBIPSConnection connection)
    {
        this.connection = connection;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getPageId()
    {
        return pageId;
    }

    public void setPageId(String pageId)
    {
        this.pageId = pageId;
    }

    public Object invoke(String methodName, Object... args) throws BISvsException
    {
        // Searches the runtime class, so public methods that a subclass adds can be reached by
        // name.
        Method method = findMethod(getClass(), methodName, args);
        if (method == null)
            throw new BISvsException("No method " + methodName + " taking " + BISvsManagerBase.getArgsString(args)
                                     + " in service " + getClass().getName());
        try
        {
            return method.invoke(this, args);
        }
        catch (InvocationTargetException e)
        {
            // Unwraps the reflective wrapper: a BISvsException or Error from the method is
            // rethrown as it is, and any other throwable is wrapped in a new BISvsException.
            Throwable t = e.getTargetException();
            if (t instanceof BISvsException)
                throw (BISvsException)t;
            if (t instanceof Error)
                throw (Error)t;
            throw new BISvsException(t);
        }
        catch (IllegalAccessException e)
        {
            throw new BISvsException(e);
        }
    }

    /** The first public method of that name whose parameters accept the arguments. */
    static Method findMethod(Class<?> cls, String methodName, Object[] args)
    {
        // A null args array counts as no arguments, so only methods without parameters can match
        // it.
        int n = args == null ? 0 : args.length;
        // getMethods lists public methods, inherited ones included, in no fixed order, so when two
        // overloads both accept the arguments, which one is chosen is not defined.
        for (Method m : cls.getMethods())
        {
            if (!m.getName().equals(methodName) || m.getParameterTypes().length != n
                || !Modifier.isPublic(m.getModifiers()))
                continue;
            Class<?>[] types = m.getParameterTypes();
            boolean ok = true;
            for (int i = 0; i < n && ok; i++)
            {
                // A null argument fits any reference parameter but no primitive one.
                if (args[i] == null)
                    ok = !types[i].isPrimitive();
                else
                    ok = TypeUtil.wrap(types[i]).isInstance(args[i]);
            }
            if (ok)
                return m;
        }
        return null;
    }

    public boolean supportsAsyncExec()
    {
        // Returns false, so by the BISvs contract invokeAsync does not run a provider unless the
        // provider overrides this.
        return false;
    }

    public boolean shutdown() throws BISvsException
    {
        // Holds nothing to release at this level, so shutdown reports success.
        return true;
    }
}
