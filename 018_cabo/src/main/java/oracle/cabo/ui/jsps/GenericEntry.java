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
     * Default routing of entry ids. service may be overridden to route differently, but validation
     * always uses the fixed id set.
     */
    public static class GenericDispatcher {

        public final boolean isValidEntry(String s) {
            return GenericEntry._isValidEntry(s);
        }

        public void service(ServletRenderingContext servletRenderingContext, String s) throws ServletException, IOException {
            GenericEntry._service(servletRenderingContext, s);
        }

        public GenericDispatcher() {
        }
    }

    /**
     * Entry ids travel in the "_t" parameter; any new id must be added to the static block's set
     * and to _service.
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
    private static final GenericDispatcher _GENERIC_DISPATCHER = new GenericDispatcher();
    static final String __ENTRY_KEY_PARAM = "_t";
    private static final String _JSP_NAME = "a.jsp";
    private static final Object _GENERIC_ENTRY_PATH_KEY = new Object();
    private static final String _GENERIC_DISPATCHER_KEY;
    private static final Set _VALID_ENTRIES;
    private static final Method _OJSP_SET_REQ_CHAR_ENCODING;
    private static final Method _SRVLT_SET_REQ_CHAR_ENCODING;

    public static String getGenericEntryURL(RenderingContext renderingcontext, String s) {
        return getGenericEntryURL(renderingcontext, s, true);
    }

    public static String getGenericEntryURL(RenderingContext renderingcontext, String s, boolean flag) {
        String s1 = getGenericEntryPath(renderingcontext, flag);
        // Capacity is exact for path, separator, "_t", '=' and entry. For path "a.jsp" and entry
        // "cd" it is 5 + 1 + 2 + 1 + 2 = 11.
        StringBuffer stringbuffer = new StringBuffer(s1.length() + 1 + "_t".length() + 1 + s.length());
        stringbuffer.append(s1);
        // A path that already carries a query string gets '&' instead of a second '?'.
        if(s1.indexOf('?') == -1)
            stringbuffer.append('?');
        else
            stringbuffer.append('&');
        stringbuffer.append("_t");
        stringbuffer.append('=');
        stringbuffer.append(s);
        return stringbuffer.toString();
    }

    public static void setGenericEntryPath(RenderingContext renderingcontext, String s) {
        renderingcontext.setProperty("http://xmlns.oracle.com/uix/ui", _GENERIC_ENTRY_PATH_KEY, s);
    }

    /**
     * With flag true only the last path segment is kept, e.g. "/x/jsps/a.jsp" becomes "a.jsp"; a
     * path without '/' is returned whole. With no path set, true gives the bare "a.jsp" and false
     * prefixes the configured JSP directory.
     */
    public static String getGenericEntryPath(RenderingContext renderingcontext, boolean flag) {
        Object obj = renderingcontext.getProperty("http://xmlns.oracle.com/uix/ui", _GENERIC_ENTRY_PATH_KEY);
        if(obj == null) {
            if(flag)
                return "a.jsp";
            else
                return BaseLafUtils.getLocalOrSharedConfiguredURL(renderingcontext, Configuration.JSPS_DIRECTORY) + "a.jsp";
        } else {
            String s = obj.toString();
            if(flag) {
                int i = s.lastIndexOf('/');
                if(i >= 0)
                    s = s.substring(i + 1);
            }
            return s;
        }
    }

    public static void setGenericDispatcher(PageContext pagecontext, GenericDispatcher genericdispatcher) {
        // Scope 4 is PageContext.APPLICATION_SCOPE, so this shares storage with the ServletContext
        // overload under the same key.
        pagecontext.setAttribute(_GENERIC_DISPATCHER_KEY, genericdispatcher, 4);
    }

    public static GenericDispatcher getGenericDispatcher(PageContext pagecontext) {
        Object obj = pagecontext.getAttribute(_GENERIC_DISPATCHER_KEY, 4);
        // Falls back to the shared default dispatcher when none is registered.
        if(obj == null)
            return _GENERIC_DISPATCHER;
        else
            return (GenericDispatcher)obj;
    }

    public static void setGenericDispatcher(ServletContext servletcontext, GenericDispatcher genericdispatcher) {
        servletcontext.setAttribute(_GENERIC_DISPATCHER_KEY, genericdispatcher);
    }

    public static GenericDispatcher getGenericDispatcher(ServletContext servletcontext) {
        Object obj = servletcontext.getAttribute(_GENERIC_DISPATCHER_KEY);
        if(obj == null)
            return _GENERIC_DISPATCHER;
        else
            return (GenericDispatcher)obj;
    }

    public static void serviceGeneric(PageContext pagecontext) throws ServletException, IOException {
        service(pagecontext, pagecontext.getRequest().getParameter("_t"));
    }

    public static void serviceGeneric(ServletRequest servletrequest, ServletResponse servletresponse, ServletConfig servletconfig, String s) throws ServletException, IOException {
        GenericDispatcher genericdispatcher = getGenericDispatcher(servletconfig.getServletContext());
        String s1 = servletrequest.getParameter("_t");
        // isValidEntry is final, so a registered dispatcher cannot widen this check. A missing
        // "_t" is null, which the set never holds, so it also gets 400 before any rendering
        // context is built.
        if(!genericdispatcher.isValidEntry(s1)) {
            ((HttpServletResponse)servletresponse).sendError(400);
            return;
        }
        ServletRenderingContext servletrenderingcontext = new ServletRenderingContext(servletrequest, servletresponse, servletconfig);
        // Only this servlet path records the entry path. The PageContext path uses whatever is
        // already set or the default.
        setGenericEntryPath(servletrenderingcontext, s);
        JspUtils.configureRenderingContext(servletrequest, servletrenderingcontext);
        String s2 = servletrequest.getParameter("firstDOW");
        if(s2 != null) {
            MutableLocaleContext mutablelocalecontext = new MutableLocaleContext(servletrenderingcontext.getLocaleContext());
            MutableFirstDayOfWeekContext mutablefirstdayofweekcontext = new MutableFirstDayOfWeekContext();
            mutablefirstdayofweekcontext.setEnabled(true);
            // A non-numeric "firstDOW" throws NumberFormatException out of this method before the
            // response is prepared.
            mutablefirstdayofweekcontext.setFirstDayOfWeek(Integer.valueOf(s2));
            mutablelocalecontext.setFirstDayOfWeekContext(mutablefirstdayofweekcontext);
            servletrenderingcontext.setLocaleContext(mutablelocalecontext);
        }
        servletrenderingcontext.prepareResponse(JspUtils.getEncoding(servletrequest), true);
        try {
            genericdispatcher.service(servletrenderingcontext, s1);
        }
        finally {
            // Runs even when the entry throws.
            servletrenderingcontext.finishResponse();
        }
    }

    public static void service(PageContext pagecontext, String s) throws ServletException, IOException {
        GenericDispatcher genericdispatcher = getGenericDispatcher(pagecontext);
        if(!genericdispatcher.isValidEntry(s)) {
            ((HttpServletResponse)pagecontext.getResponse()).sendError(400);
            return;
        }
        ServletRenderingContext servletrenderingcontext = new ServletRenderingContext(pagecontext);
        JspUtils.configureRenderingContext(pagecontext.getRequest(), servletrenderingcontext);
        HttpServletRequest httpservletrequest = (HttpServletRequest)ServletRenderingContext.getServletRequest(servletrenderingcontext);
        String s1 = httpservletrequest.getParameter("loc");
        if(s1 != null)
            servletrenderingcontext.setLocaleContext(new LocaleContext(LocaleUtils.getLocaleForIANAString(s1)));
        String s2 = httpservletrequest.getParameter("firstDOW");
        if(s2 != null) {
            // Wraps the current locale context, including any "loc" override, so only the first
            // day of week changes.
            MutableLocaleContext mutablelocalecontext = new MutableLocaleContext(servletrenderingcontext.getLocaleContext());
            MutableFirstDayOfWeekContext mutablefirstdayofweekcontext = new MutableFirstDayOfWeekContext();
            mutablefirstdayofweekcontext.setEnabled(true);
            mutablefirstdayofweekcontext.setFirstDayOfWeek(Integer.valueOf(s2));
            mutablelocalecontext.setFirstDayOfWeekContext(mutablefirstdayofweekcontext);
            servletrenderingcontext.setLocaleContext(mutablelocalecontext);
        }
        servletrenderingcontext.prepareResponse(JspUtils.getEncoding(pagecontext.getRequest()), true);
        // Runs after prepareResponse; when neither setter was found this changes nothing.
        _setRequestCharEncoding(pagecontext);
        try {
            genericdispatcher.service(servletrenderingcontext, s);
        }
        finally {
            servletrenderingcontext.finishResponse();
        }
    }

    public static String getJSP(String s) {
        // Unlike getGenericEntryURL, this always uses the bare "a.jsp" and '?', ignoring any
        // configured path.
        StringBuffer stringbuffer = new StringBuffer("a.jsp".length() + 1 + "_t".length() + 1 + s.length());
        stringbuffer.append("a.jsp");
        stringbuffer.append('?');
        stringbuffer.append("_t");
        stringbuffer.append('=');
        stringbuffer.append(s);
        return stringbuffer.toString();
    }

    private static void _service(ServletRenderingContext servletrenderingcontext, String s) throws ServletException, IOException {
        // Keep this chain in step with _VALID_ENTRIES. A valid id with no branch here writes
        // nothing. "fredRC" reuses FredJSP with the extra true argument.
        if("fred".equals(s))
            FredJSP.service(servletrenderingcontext);
        else
        if("frameRedirect".equals(s))
            FrameRedirectJSP.service(servletrenderingcontext);
        else
        if("cd".equals(s))
            CalendarDialogJSP.service(servletrenderingcontext);
        else
        if("hcd".equals(s))
            HijrahCalendarDialogJSP.service(servletrenderingcontext);
        else
        if("idp".equals(s))
            InlineDatePickerJSP.service(servletrenderingcontext);
        else
        if("cp".equals(s))
            ColorPickerJSP.service(servletrenderingcontext);
        else
        if("jsCache".equals(s))
            JavaScriptCacheJSP.service(servletrenderingcontext);
        else
        if("fredRC".equals(s))
            FredJSP.service(servletrenderingcontext, true);
    }

    static boolean _isValidEntry(String s) {
        return _VALID_ENTRIES.contains(s);
    }

    // Sets the request encoding through whichever setter is available; failures are ignored.
    private static void _setRequestCharEncoding(PageContext pagecontext) {
        try {
            String s = "8859_1";
            // The servlet API setter takes precedence. The static helper is only tried when it is
            // absent and receives the request as its first argument.
            if(_SRVLT_SET_REQ_CHAR_ENCODING != null) {
                Object aobj[] = { s };
                _SRVLT_SET_REQ_CHAR_ENCODING.invoke(pagecontext.getRequest(), aobj);
            } else
            if(_OJSP_SET_REQ_CHAR_ENCODING != null) {
                Object aobj1[] = { pagecontext.getRequest(), s };
                _OJSP_SET_REQ_CHAR_ENCODING.invoke(null, aobj1);
            }
        }
        catch(Exception exception) { }
    }

    private GenericEntry() {
    }

    static  {
        // The attribute key is the nested class's fully qualified name, the same string for
        // page-context and servlet-context lookups.
        _GENERIC_DISPATCHER_KEY = oracle.cabo.ui.jsps.GenericEntry.GenericDispatcher.class.getName();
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
            // Looked up reflectively so this class still loads where HttpServletRequest has no
            // such setter; the field stays null when it is absent.
            method = HttpServletRequest.class.getMethod("setCharacterEncoding", new Class[] {
                java.lang.String.class
            });
        }
        catch(NoSuchMethodException nosuchmethodexception) { }
        _SRVLT_SET_REQ_CHAR_ENCODING = method;
        method = null;
        try {
            // Optional container helper; if the class or the method is missing, the field stays
            // null and only the servlet setter, if any, is used.
            Class publicUtilClass = Class.forName("oracle.jsp.util.PublicUtil");
            method = publicUtilClass.getMethod("setReqCharacterEncoding", new Class[] {
                javax.servlet.http.HttpServletRequest.class, java.lang.String.class
            });
        }
        catch(ClassNotFoundException classnotfoundexception) { }
        catch(NoSuchMethodException nosuchmethodexception1) { }
        _OJSP_SET_REQ_CHAR_ENCODING = method;
    }
}
