/*
 * Routes requests for a fixed set of built-in dialog and redirect pages, chosen by the "_t"
 * request parameter, through a replaceable dispatcher. getGenericEntryURL and getJSP build links
 * that end in "_t=<entry>". serviceGeneric and service handle the incoming request: they reject
 * unknown entries with a 400 error, build a ServletRenderingContext, apply the locale and
 * first-day-of-week parameters, prepare the response and pass control to the dispatcher. The
 * default dispatcher checks the entry against a static set and calls the matching page's service
 * method. A dispatcher stored as an application attribute replaces that default for both entry
 * points.
 */
package oracle.cabo.ui.jsps;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import oracle.bali.share.nls.LocaleUtils;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.nls.MutableFirstDayOfWeekContext;
import oracle.cabo.share.nls.MutableLocaleContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.laf.base.BaseLafUtils;

/**
 * Utility class used to dispatch JSPs.
 */
public class GenericEntry {
    /**
     * Hook for replacing page dispatch; the default instance just forwards to the static
     * _isValidEntry and _service.
     */
    public static class GenericDispatcher {

        /**
         * Being final, a subclass can change how pages are served but must keep the built-in entry
         * set as the validation rule.
         */
        public final boolean isValidEntry(String entry) {
            return GenericEntry._isValidEntry(entry);
        }

        /**
         * An overriding dispatcher receives only entries that isValidEntry has already accepted,
         * because both callers check first.
         */
        public void service(ServletRenderingContext context, String entry) throws ServletException, IOException {
            GenericEntry._service(context, entry);
        }

        public GenericDispatcher() {
        }
    }

    /**
     * _VALID_ENTRIES and _service use string literals rather than these constants, so changing a
     * value here does not change routing.
     */
    public static final String COLOR_PICKER_ENTRY = "cp";
    public static final String CALENDAR_DIALOG_ENTRY = "cd";
    public static final String HIJRAH_CALENDAR_DIALOG_ENTRY = "hcd";
    public static final String INLINE_DATE_PICKER_ENTRY = "idp";
    public static final String NEW_FRAME_REDIRECT_ENTRY = "fred";
    public static final String OLD_FRAME_REDIRECT_ENTRY = "frameRedirect";
    public static final String RECODING_FRAME_REDIRECT_ENTRY = "fredRC";
    public static final String JS_CACHE_ENTRY = "jsCache";
    public static final String CALENDAR_DIALOG_JSP = "cd";
    public static final String NEW_FRAME_REDIRECT_JSP = "fred";
    public static final String OLD_FRAME_REDIRECT_JSP = "frameRedirect";
    public static final String RECODING_FRAME_REDIRECT_JSP = "fredRC";
    public static final String JS_CACHE_JSP = "jsCache";
    /**
     * Returned by both getGenericDispatcher overloads when no dispatcher attribute has been
     * stored.
     */
    private static final GenericDispatcher _GENERIC_DISPATCHER = new GenericDispatcher();
    /**
     * The URL builders and request readers below use the literal "_t" rather than this field.
     */
    static final String __ENTRY_KEY_PARAM = "_t";
    private static final String _JSP_NAME = "a.jsp";
    /**
     * A private Object key means only this class can read or write the stored path property.
     */
    private static final Object _GENERIC_ENTRY_PATH_KEY = new Object();
    /**
     * Holds the GenericDispatcher class name, set in the static initializer and used as the
     * attribute name in both scopes.
     */
    private static final String _GENERIC_DISPATCHER_KEY;
    private static final Set _VALID_ENTRIES;
    /**
     * Stays null when the reflective lookup in the static initializer fails.
     */
    private static final Method _OJSP_SET_REQ_CHAR_ENCODING;
    private static final Method _SRVLT_SET_REQ_CHAR_ENCODING;

    public static String getGenericEntryURL(RenderingContext context, String entry) {
        return getGenericEntryURL(context, entry, true);
    }

    public static String getGenericEntryURL(RenderingContext context, String entry, boolean relative) {
        String path = getGenericEntryPath(context, relative);
        // Capacity is path, separator, "_t", '=' and entry; for example "a.jsp" and "cd" give
        // 5+1+2+1+2 = 11 characters for "a.jsp?_t=cd". A null entry throws at entry.length().
        StringBuffer url = new StringBuffer(path.length() + 1 + "_t".length() + 1 + entry.length());
        url.append(path);
        // A path that already has a query string is joined with '&', so "x.jsp?a=1" becomes
        // "x.jsp?a=1&_t=cd".
        if(path.indexOf('?') == -1)
            url.append('?');
        else
            url.append('&');
        url.append("_t");
        url.append('=');
        url.append(entry);
        return url.toString();
    }

    public static void setGenericEntryPath(RenderingContext context, String path) {
        // serviceGeneric calls this with its path argument, so URLs generated while rendering
        // point back at the calling servlet.
        context.setProperty("http://xmlns.oracle.com/uix/ui", _GENERIC_ENTRY_PATH_KEY, path);
    }

    /**
     * With relative true only the last path segment is kept, e.g. "/x/jsps/a.jsp" becomes "a.jsp";
     * a path without '/' is returned whole. With no path set, true gives the bare "a.jsp" and false
     * prefixes the configured JSP directory.
     */
    public static String getGenericEntryPath(RenderingContext context, boolean relative) {
        Object storedPath = context.getProperty("http://xmlns.oracle.com/uix/ui", _GENERIC_ENTRY_PATH_KEY);
        if(storedPath == null) {
            if(relative)
                return "a.jsp";
            else
                return BaseLafUtils.getLocalOrSharedConfiguredURL(context, Configuration.JSPS_DIRECTORY) + "a.jsp";
        } else {
            // Any stored object is accepted; its toString value is used as the path.
            String path = storedPath.toString();
            if(relative) {
                int lastSlash = path.lastIndexOf('/');
                if(lastSlash >= 0)
                    path = path.substring(lastSlash + 1);
            }
            return path;
        }
    }

    public static void setGenericDispatcher(PageContext pageContext, GenericDispatcher dispatcher) {
        // Application scope shares storage with the ServletContext overload under the same key.
        pageContext.setAttribute(_GENERIC_DISPATCHER_KEY, dispatcher, PageContext.APPLICATION_SCOPE);
    }

    public static GenericDispatcher getGenericDispatcher(PageContext pageContext) {
        // Application scope is the same storage as the ServletContext attribute, so a dispatcher
        // set by either overload is found here.
        Object dispatcher = pageContext.getAttribute(_GENERIC_DISPATCHER_KEY, PageContext.APPLICATION_SCOPE);
        if(dispatcher == null)
            return _GENERIC_DISPATCHER;
        else
            return (GenericDispatcher)dispatcher;
    }

    public static void setGenericDispatcher(ServletContext servletContext, GenericDispatcher dispatcher) {
        servletContext.setAttribute(_GENERIC_DISPATCHER_KEY, dispatcher);
    }

    public static GenericDispatcher getGenericDispatcher(ServletContext servletContext) {
        Object dispatcher = servletContext.getAttribute(_GENERIC_DISPATCHER_KEY);
        if(dispatcher == null)
            return _GENERIC_DISPATCHER;
        else
            return (GenericDispatcher)dispatcher;
    }

    public static void serviceGeneric(PageContext pageContext) throws ServletException, IOException {
        // A missing parameter gives a null entry, which the validity check rejects with a 400
        // error.
        service(pageContext, pageContext.getRequest().getParameter("_t"));
    }

    public static void serviceGeneric(ServletRequest request, ServletResponse response, ServletConfig config, String path) throws ServletException, IOException {
        GenericDispatcher dispatcher = getGenericDispatcher(config.getServletContext());
        String entry = request.getParameter("_t");
        // An invalid entry ends the request here, before a rendering context or response setup is
        // created.
        if(!dispatcher.isValidEntry(entry)) {
            ((HttpServletResponse)response).sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }
        ServletRenderingContext context = new ServletRenderingContext(request, response, config);
        // Only this servlet entry point records a path; the PageContext variant leaves the default
        // "a.jsp" path in effect.
        setGenericEntryPath(context, path);
        JspUtils.configureRenderingContext(request, context);
        // A non-numeric value such as "abc" makes Integer.valueOf throw NumberFormatException. "1"
        // sets the first day to 1 while the mutable copy keeps every other locale setting.
        String firstDayOfWeek = request.getParameter("firstDOW");
        if(firstDayOfWeek != null) {
            MutableLocaleContext localeContext = new MutableLocaleContext(context.getLocaleContext());
            MutableFirstDayOfWeekContext firstDayOfWeekContext = new MutableFirstDayOfWeekContext();
            firstDayOfWeekContext.setEnabled(true);
            firstDayOfWeekContext.setFirstDayOfWeek(Integer.valueOf(firstDayOfWeek));
            localeContext.setFirstDayOfWeekContext(firstDayOfWeekContext);
            context.setLocaleContext(localeContext);
        }
        // The response is prepared before dispatch, and the finally block runs finishResponse even
        // if the page throws.
        context.prepareResponse(JspUtils.getEncoding(request), true);
        try {
            dispatcher.service(context, entry);
        }
        finally {
            context.finishResponse();
        }
    }

    /**
     * Unlike serviceGeneric, this variant honours the "loc" parameter and forces the request
     * character encoding.
     */
    public static void service(PageContext pageContext, String entry) throws ServletException, IOException {
        GenericDispatcher dispatcher = getGenericDispatcher(pageContext);
        if(!dispatcher.isValidEntry(entry)) {
            ((HttpServletResponse)pageContext.getResponse()).sendError(HttpServletResponse.SC_BAD_REQUEST);
            return;
        }
        ServletRenderingContext context = new ServletRenderingContext(pageContext);
        JspUtils.configureRenderingContext(pageContext.getRequest(), context);
        HttpServletRequest request = (HttpServletRequest)ServletRenderingContext.getServletRequest(context);
        // The locale is replaced first, so any first-day-of-week override below is layered on the
        // new locale.
        String localeName = request.getParameter("loc");
        if(localeName != null)
            context.setLocaleContext(new LocaleContext(LocaleUtils.getLocaleForIANAString(localeName)));
        String firstDayOfWeek = request.getParameter("firstDOW");
        if(firstDayOfWeek != null) {
            MutableLocaleContext localeContext = new MutableLocaleContext(context.getLocaleContext());
            MutableFirstDayOfWeekContext firstDayOfWeekContext = new MutableFirstDayOfWeekContext();
            firstDayOfWeekContext.setEnabled(true);
            firstDayOfWeekContext.setFirstDayOfWeek(Integer.valueOf(firstDayOfWeek));
            localeContext.setFirstDayOfWeekContext(firstDayOfWeekContext);
            context.setLocaleContext(localeContext);
        }
        context.prepareResponse(JspUtils.getEncoding(pageContext.getRequest()), true);
        // Runs after prepareResponse and before dispatch so the page reads parameters with the
        // forced encoding.
        _setRequestCharEncoding(pageContext);
        try {
            dispatcher.service(context, entry);
        }
        finally {
            context.finishResponse();
        }
    }

    /**
     * Always relative and always starts the query with '?', ignoring any stored path; "cp" gives
     * "a.jsp?_t=cp".
     */
    public static String getJSP(String entry) {
        StringBuffer url = new StringBuffer("a.jsp".length() + 1 + "_t".length() + 1 + entry.length());
        url.append("a.jsp");
        url.append('?');
        url.append("_t");
        url.append('=');
        url.append(entry);
        return url.toString();
    }

    private static void _service(ServletRenderingContext context, String entry) throws ServletException, IOException {
        // Each of the eight entries in _VALID_ENTRIES has a branch. Comparing against the literal
        // means a null entry matches nothing, and "fredRC" reuses FredJSP with the extra flag set
        // to true.
        if("fred".equals(entry))
            FredJSP.service(context);
        else
        if("frameRedirect".equals(entry))
            FrameRedirectJSP.service(context);
        else
        if("cd".equals(entry))
            CalendarDialogJSP.service(context);
        else
        if("hcd".equals(entry))
            HijrahCalendarDialogJSP.service(context);
        else
        if("idp".equals(entry))
            InlineDatePickerJSP.service(context);
        else
        if("cp".equals(entry))
            ColorPickerJSP.service(context);
        else
        if("jsCache".equals(entry))
            JavaScriptCacheJSP.service(context);
        else
        if("fredRC".equals(entry))
            FredJSP.service(context, true);
    }

    static boolean _isValidEntry(String entry) {
        // HashSet.contains(null) returns false, so a missing "_t" parameter counts as invalid.
        return _VALID_ENTRIES.contains(entry);
    }

    // Sets the request encoding through whichever setter is available; failures are ignored.
    private static void _setRequestCharEncoding(PageContext pageContext) {
        try {
            // "8859_1" is Java's name for ISO-8859-1. The standard servlet setter is preferred,
            // and the static OJSP helper is used only when it is absent.
            String encoding = "8859_1";
            if(_SRVLT_SET_REQ_CHAR_ENCODING != null) {
                Object args[] = { encoding };
                _SRVLT_SET_REQ_CHAR_ENCODING.invoke(pageContext.getRequest(), args);
            } else
            if(_OJSP_SET_REQ_CHAR_ENCODING != null) {
                Object args[] = { pageContext.getRequest(), encoding };
                _OJSP_SET_REQ_CHAR_ENCODING.invoke(null, args);
            }
        }
        catch(Exception e) { }
    }

    private GenericEntry() {
    }

    static  {
        // Same key for the ServletContext attribute and the PageContext application-scope
        // attribute.
        _GENERIC_DISPATCHER_KEY = GenericDispatcher.class.getName();
        _VALID_ENTRIES = new HashSet();
        _VALID_ENTRIES.add("fred");
        _VALID_ENTRIES.add("frameRedirect");
        _VALID_ENTRIES.add("cd");
        _VALID_ENTRIES.add("hcd");
        _VALID_ENTRIES.add("idp");
        _VALID_ENTRIES.add("cp");
        _VALID_ENTRIES.add("fredRC");
        _VALID_ENTRIES.add("jsCache");
        Method method = null;
        try {
            // On a servlet API without setCharacterEncoding(String) the lookup fails and the field
            // stays null.
            method = HttpServletRequest.class.getMethod("setCharacterEncoding", new Class[] {
                String.class
            });
        }
        catch(NoSuchMethodException e) { }
        _SRVLT_SET_REQ_CHAR_ENCODING = method;
        method = null;
        try {
            // Optional vendor class; when it is missing from the classpath the field stays null
            // and _setRequestCharEncoding does nothing through it.
            Class publicUtilClass = Class.forName("oracle.jsp.util.PublicUtil");
            method = publicUtilClass.getMethod("setReqCharacterEncoding", new Class[] {
                HttpServletRequest.class, String.class
            });
        }
        catch(ClassNotFoundException e) { }
        catch(NoSuchMethodException e) { }
        _OJSP_SET_REQ_CHAR_ENCODING = method;
    }
}
