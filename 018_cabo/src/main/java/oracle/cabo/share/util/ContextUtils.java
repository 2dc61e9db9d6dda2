package oracle.cabo.share.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;

/**
 * Utility methods for managing a <code>ServletContext</code> object.
 * This is server-independent code that uses reflection to access
 * <code>ServletContext</code> methods that may be missing from older
 * versions of the servlet API.
 */
public class ContextUtils
{
    /**
     * Gets a resource from the given <code>ServletContext</code>
     * and given path.
     * This is similar to <code>ServletContext.getResource</code> with
     * support for cross context references and the context path of
     * the servlet context.
     *
     * @param servletContext The <code>ServletContext</code> to 
     * 	retrieve the resource from.
     * @param path The path where to retrieve the resource.
     *
     * @see javax.servlet.ServletContext#getResource(String)
     */
    public static URL getResource(
        ServletContext servletContext,
        String path)
    throws MalformedURLException
    {
        // 1. First check in the web module's root.
        URL url = _getResource(servletContext,path);
        // A hit here wins, so a resource present in both this context and the root is taken from
        // this context.
        if (url != null)
        {
            return url;
        }
        // 2. Now check in the root servlet context. This is the
        // first cross context reference.
        ServletContext rootServletContext = servletContext.getContext("/");
        // getContext is called directly here, not through _sGET_CONTEXT. A container may return
        // null, for instance when cross-context access is not allowed, and the root lookup is then
        // skipped.
        if (rootServletContext != null)
        {
            URL rootServletResourceUrl = _getResource(rootServletContext,path);
            if (rootServletResourceUrl != null)
            {
                return rootServletResourceUrl;
            }
        }
        // 3. If the path starts with the context path of servletContext,
        // strip that prefix and look the remainder up relative to
        // servletContext.
        
        String servletPath = getServletContextPath(servletContext);
        if (path != null)
        {
            // With context path "/app", "/app/x.jsp" becomes "/x.jsp". Because this is a plain
            // prefix test, "/appx" also matches; it becomes "x" and then "/x".
            if (servletPath != null && path.startsWith(servletPath) == true)
            {
                // 3.1 The path starts with the context path, so remove it.
                path = path.substring(servletPath.length());
                // ServletContext.getResource expects a path that starts with "/".
                if (path.startsWith("/") == false)
                {
                    path = "/" + path;
                }
                URL contextResourceUrl = _getResource(servletContext,path);
                if (contextResourceUrl != null)
                {
                    return contextResourceUrl;
                }
            }
        }
        // 4. We weren't able to find the specified URL assuming the path
        // is specified relative to this context, or relative to the root.
        // 
        // In the following algorithm, we check for each successively
        // longer prefix of the path whether a context is mapped to it.
        // If so, the resource is searched for in that context, first with
        // the full path and then with the prefix removed. For example,
        // given a URL "/foo/bar.jsp"
        // 
        //   "/foo"         - is the context present?
        //     - yes - get resource "/foo/bar.jsp", then "/bar.jsp"
        //     - no  - continue ...
        //   "/foo/bar.jsp" - is the context present?
        //     - yes - has parsed too deep in the context/resource path,
        //		terminate.
        //     
        // If a best match wasn't found, resource resolution cannot be
        // done.
        if (path == null || path.indexOf('/') == -1)
        {
            // A null path, or one without a slash, has no prefix to try as a context path.
            return null;
        }
        // StringTokenizer skips empty tokens, so repeated slashes yield no empty segment. buf is
        // rebuilt from the tokens, starting with a single "/".
        StringTokenizer tokens = new StringTokenizer(path,"/");
        StringBuffer buf = new StringBuffer();
        buf.append('/');
        
        // Now loop, get and parse each successive token 
        // comprising the path
        while (tokens.hasMoreTokens())
        {
            // buf grows as "/foo", then "/foo/bar", and so on; each value is tried as a context
            // path.
            buf.append(tokens.nextToken());
            // is the context present?
            ServletContext sPrime = servletContext.getContext(buf.toString());
            // For "/foo/bar.jsp", buf is "/foo" with length 4, so the second lookup below uses
            // path.substring(4), which is "/bar.jsp". The length check before it returns null once
            // nothing is left after the prefix.
            if (sPrime != null)
            {
                // we have a context, search for resource
                URL urlPrime = _getResource(sPrime, path);
                if (urlPrime != null)
                {
                    return urlPrime;
                }
                // not found, try using non-context prefixed
                // path relative to current context
                //
                // e.g., /foo/bar/raq.jsp ==> /bar/raq.jsp
                if (path.length() <= buf.length())
                {
                    // we've parsed too far, won't
                    // find anything
                    return null;
                }
                urlPrime =
                        _getResource(sPrime,path.substring(buf.length()));
                if (urlPrime != null)
                {
                    // found using context relative path
                    return urlPrime;
                }
            }
            // Adds the separator for the next token, so the next prefix is "/foo/bar", not
            // "/foobar".
            buf.append('/');
        }
        // No prefix mapped to a context that held the resource.
        return null;
    }    

    /*
     * The method for "getResource", looked up reflectively so this
     * class doesn't link against it directly.
     */
    private static Method _sGET_RESOURCE = null;

    /*
     * The method for "setAttribute", looked up reflectively so this
     * class doesn't link against it directly.
     */
    private static Method _sSET_ATTRIBUTE = null;

    /*
     * The method for "getResourcePaths", looked up reflectively so this
     * class doesn't link against it directly.
     */
    private static Method _sGET_RESOURCE_PATHS = null;

    private static URL _getResource(ServletContext servletContext, String path)
    throws MalformedURLException
    {
        // Null when the static lookup failed at or before getResource; in that case no resource is
        // ever found.
        if (_sGET_RESOURCE != null)
        {
            try
            {
                return (URL)_sGET_RESOURCE.invoke(servletContext,
                        new Object[]
                        { path });
            }
            catch (InvocationTargetException e)
            {
                // Unchecked exceptions and MalformedURLException from the target are rethrown as
                // themselves. Anything else the target throws, including an Error, yields null.
                if (e.getTargetException() instanceof RuntimeException)
                {
                    throw (RuntimeException)e.getTargetException();
                }
                if (e.getTargetException() instanceof MalformedURLException)
                {
                    throw (MalformedURLException)e.getTargetException();
                }
                return null;
            }
            catch (IllegalAccessException e)
            {
                // ignore
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns only after a successful call. A missing or inaccessible method, or a target failure
     * that is not a RuntimeException, ends in UnsupportedOperationException.
     */
    public static void setAttribute(
        ServletContext servletContext, 
        String name, 
        Object value)
    {
        if (_sSET_ATTRIBUTE != null)
        {
            try
            {
                _sSET_ATTRIBUTE.invoke(servletContext,
                        new Object[]
                        { name, value });
                return;
            }
            catch (InvocationTargetException e)
            {
                if (e.getTargetException() instanceof RuntimeException)
                {
                    throw (RuntimeException)e.getTargetException();
                }
            }
            catch (IllegalAccessException e)
            {
                // ignore
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Returns null, not an empty set, when the method is missing or inaccessible, or when the
     * target threw something other than a RuntimeException or MalformedURLException.
     */
    public static Set getResourcePaths(
        ServletContext servletContext, 
        String path)
    throws MalformedURLException
    {
        if (_sGET_RESOURCE_PATHS != null)
        {
            try
            {
                return (Set)_sGET_RESOURCE_PATHS.invoke(servletContext,
                        new Object[]
                        { path });
            }
            catch (InvocationTargetException e)
            {
                if (e.getTargetException() instanceof RuntimeException)
                {
                    throw (RuntimeException)e.getTargetException();
                }
                if (e.getTargetException() instanceof MalformedURLException)
                {
                    throw (MalformedURLException)e.getTargetException();
                }
                return null;
            }
            catch (IllegalAccessException e)
            {
                // ignore
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * Return the ServletContext relative to this ServletContext, that is
     * mapped to the given relative path.
     * 
     * @param mappedPath The ServletContext path relative to this ServletContext 
     * 	to get a ServletContext object for.
     * @return the ServletContext object relative to this ServletContext, that
     * 	is mapped to mappedPath.
     */
    public static ServletContext
    getServletContext(ServletContext servletContext,
                      String mappedPath)
    throws MalformedURLException
    {
        try
        {
            // Only unchecked and MalformedURLException failures of the target propagate; any other
            // target failure, or an inaccessible method, yields null.
            return (ServletContext)_sGET_CONTEXT.invoke(servletContext,
                    new Object[]
                    { mappedPath });
        }
        catch (InvocationTargetException e)
        {
            if (e.getTargetException() instanceof RuntimeException)
            {
                throw (RuntimeException)e.getTargetException();
            }
            if (e.getTargetException() instanceof MalformedURLException)
            {
                throw (MalformedURLException)e.getTargetException();
            }
        }
        catch (IllegalAccessException e)
        {
            // Fall through and return null.
        }
        return null;
    }

    /**
     * The method for "getContext", looked up reflectively so this
     * class doesn't link against it directly.
     */
    private static Method _sGET_CONTEXT = null;

    /**
     * Returns the context path of the given servlet context.
     * 
     * @return the servlet context path, or null if the method fails.
     */
    public static String getServletContextPath(ServletContext ctx)
    {
        // Unchecked failures of the target propagate; every other failure returns null.
        try
        {
            // A null argument array is accepted for a method with no parameters. If
            // _sGET_CONTEXT_PATH is null, the NullPointerException is caught by the general catch
            // below and null is returned.
            return (String)_sGET_CONTEXT_PATH.invoke(ctx, null);
        }
        catch (InvocationTargetException e)
        {
            if (e.getTargetException() instanceof RuntimeException)
            {
                throw (RuntimeException)e.getTargetException();
            }
            // fall through and return null
        }
        catch (Exception e)
        {
            // fall through and return null
        }
        return null;
    }

    /**
     * The method for "getContextPath", looked up reflectively so this
     * class doesn't link against it directly.
     */
    private static Method _sGET_CONTEXT_PATH = null;

    // Once one method is missing, the following ones are not looked up.
    static
    {
        // The lookups run in this order inside one try, so the first missing method leaves its own
        // field and every field assigned after it null. Callers that test for null then return
        // null or throw UnsupportedOperationException.
        try
        {
            _sGET_RESOURCE = ServletContext.class.getMethod("getResource",
                    new Class[]
                    { String.class });
            _sSET_ATTRIBUTE = ServletContext.class.getMethod("setAttribute",
                    new Class[]
                    { String.class, Object.class });
            _sGET_RESOURCE_PATHS =
                    ServletContext.class.getMethod("getResourcePaths",
                            new Class[]
                            { String.class });
            _sGET_CONTEXT =
                    ServletContext.class.getMethod("getContext",
                            new Class[]
                            { String.class });
            _sGET_CONTEXT_PATH =
                    ServletContext.class.getMethod("getContextPath", null);
        }
        catch (NoSuchMethodException e)
        {
            // ignore
        }
    }
}
