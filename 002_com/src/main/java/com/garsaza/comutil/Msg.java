package com.garsaza.comutil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Formats and emits messages whose texts and options come from resource bundles named after a
 * class, searching that class, its interfaces and its superclasses. Descriptors go into one static
 * MsgCache shared by every instance. Texts for further locales are added to a cached descriptor on
 * demand.
 */
public class Msg {


/* Message utilities.
 * Reads externalized messages and formats a message with substitutions.
 * A message is made up of several texts and options.
 * The messages can have locale specific versions.
 *
 */

// Messages.properties entries take the format:
//   <messageid>.string=<string>
//   <messageid>.text=<totransmitwithsubstitutionpatterns>
//   <messageid>.logtext=<tologwithsubstitutionpatterns>
//   <messageid>.types=<loggingtype><space>[...]
//   <messageid>.severity=<severity>
//   <messageid>.diagnostic=<diagnosticclass>
//   <messageid>.exception=<exceptionclass>
// Where: messageid is the entry reference
//        string is the target of a getString request
//        text is the message text with substitution patterns
//        logtext is the message text to be logged with substitution patterns
//        loggingtype is the type ie. audit, security, mau
//        severity is the severity ie. info, warning, error, severe, unrecoverable
//        diagnosticclass it the class to call to process a diagnostic request
//        exceptionclass it the class to call to process a exception request
// Missing entries take defaults:
//   <messageid>.severity=info
//   <messageid>.diagnostic=<none processed>
//   <messageid>.exception=<none processed>


    // globals
    private static final String classname = Msg.class.getName();

    private Log log = null;
    private OutputStream outputstream = null;
    private PrintWriter out = null;
    private Locale locale = Locale.getDefault();
    /**
     * Static, so a descriptor built by one instance, in that instance's locale, is reused by all
     * others.
     */
    private static MsgCache cache = new MsgCache();


    // default message resource location
    public static final String MSGSDIR = "messages";

    // message resource suffixes
    public static final String STRING       = ".string";
    public static final String TEXT         = ".text";
    public static final String LOGTEXT      = ".logtext";
    public static final String DIAGNOSTIC   = ".diagnostic";
    public static final String EXCEPTION    = ".exception";
    public static final String TYPES        = ".types";
    public static final String SEVERITY     = ".severity";


    // MsgNotFound fail-over message
    static {
        try {
            // The fail-over descriptor is cached under Msg's own class name, so formatMsg can find
            // it without any resource bundle. {0} and {1} name the reporting class and method; {2}
            // to {5} describe the lookup that failed. If this throws, the failure is ignored and
            // formatMsg is left with only its fixed string.
            MsgDescriptor md = new MsgDescriptor("MsgNotFound",
                                                 Locale.getDefault(),
                                                 "Unable to format message for classname, {2}, message identifier, {3}, for suffix, {4}, with these arguments: {5}",
                                                 "{0}.{1}: Unable to format message for classname, {2}, message identifier, {3}, for suffix, {4}, with these arguments: {5}",
                                                 null,
                                                 "severe",
                                                 null, null);
            cache.add(classname,md); }
        catch (Exception e) {}
    } // static initialization


//********************************************************************************************
//********************************************************************************************
// CONSTRUCTORS
//********************************************************************************************
//********************************************************************************************
  

    public Msg() {

        // Default; message output via write() goes to System.err
        // message context must be supplied with each write() call
        // locale can be changed using the setLocale() method

    } // Msg()


    public Msg(OutputStream pOut)
    {
        // message context must be supplied with each write() call
        // locale can be changed using the setLocale() method

        setOutputStream(pOut);

    } // Msg(OutputStream)



    public Msg(String pFile) throws Exception {

        // file pFile is open for appending
        // message context must be supplied with each write() call
        // locale can be changed using the setLocale() method

        try { setOutputStream(new FileOutputStream(pFile,true)); } 
        catch (IOException e) {
            // The error is reported to System.err by building a throwaway Msg. The new IOException
            // then keeps only the original exception's message.
            new Msg(System.err,
                    classname,
                    "UnableToAppendFile",
                    new Object[] { classname, "Msg", pFile, e.toString() });
            throw new IOException(e.getMessage());
        }

    } // Msg(String)



    /**
     * Output happens inside the constructor, so an exception class configured for the message
     * propagates from here.
     */
    public Msg(String pClassName, String pMsgId, Object[] pSubs) throws Exception { 

        // pClassName is the message context
        // message output goes to System.err

        write(pClassName,pMsgId,pSubs); 

    } // Msg(String,String,Object[])



    public Msg(OutputStream pOut, String pClassName, String pMsgId, Object[] pSubs) throws Exception {

        // pClassName is the message context
        // pOut specifies the output stream to an external resource

        out = new PrintWriter(pOut, true);
        write(pClassName,pMsgId,pSubs);

    } // Msg(OutputStream,String,String,Object[])



//********************************************************************************************
//********************************************************************************************
// FACADE METHODS
//********************************************************************************************
//********************************************************************************************


    public void write(String pClassName, String pMsgId, Object[] pSubs) throws Exception {

        // Order matters: the text is printed and logged and the diagnostic runs before any
        // configured exception is thrown. Calling processException earlier would skip the other
        // steps.
        processMsg(pClassName,pMsgId,pSubs);
        processLog(pClassName,pMsgId,pSubs);
        processDiagnostic(pClassName,pMsgId,pSubs);
        processException(pClassName,pMsgId,pSubs);

    } // write()



    private void processMsg(String pClassName, String pMsgId, Object[] pSubs) {

        // Lazy default. Autoflush makes each println reach the stream at once.
        if (out == null) out = new PrintWriter(System.err, true);

        String msg = getMsg(pClassName,pMsgId,pSubs);
        if (msg != null) out.println(msg);

    } // processMsg()



    private void processLog(String pClassName, String pMsgId, Object[] pSubs) {

        // get msg to check for logging
        String msg = getLogMsg(pClassName,pMsgId,pSubs);
        if (msg != null) {
            // With no Log set, entries go to the application-wide log.
            if (log == null) ApplicationLog.logMsg(msg);
            else log.addLogEntry(msg);
        }

    } // processLog()



    private void processDiagnostic(String pClassName, String pMsgId, Object[] pSubs) {

        // The diagnostic class needs a public (String, Object[]) constructor, which gets the
        // message id and substitutions. The instance is discarded, so its work must happen in the
        // constructor. Any failure is swallowed.
        MsgDescriptor md = getMsgDescriptor(pClassName, pMsgId);
        String name = null;
        if (md != null && (name = md.getDiagnosticClass()) != null) {
            try {
                Class cls = Class.forName(name);
                Constructor con = cls.getConstructor(Class.forName("java.lang.String"), 
                                                     Class.forName("[Ljava.lang.Object;"));
                con.newInstance(pMsgId,pSubs);
            }
            catch (Throwable e) {}
        }

    } // processDiagnostic()



    private void processException(String pClassName, String pMsgId, Object[] pSubs) throws Exception {

        MsgDescriptor md = getMsgDescriptor(pClassName, pMsgId);
        String name = null;
        Exception exc = null;
        if (md != null && (name = md.getExceptionClass()) != null) {
            try {
                Class cls = Class.forName(name);
                Constructor con = cls.getConstructor(Class.forName("java.lang.String"), 
                                                     Class.forName("[Ljava.lang.Object;"));
                // The built object must be an Exception. A class that can't be loaded or built, or
                // that isn't an Exception, is ignored, because the cast failure is caught with the
                // rest.
                exc = (Exception)con.newInstance(pMsgId,pSubs);
            }
            catch (Throwable e) {}
        }
        if (exc != null) throw exc;

    } // processException()



//********************************************************************************************
//********************************************************************************************
// MESSAGE FORMATTING METHODS
//********************************************************************************************
//********************************************************************************************


    private String formatMsg(String pClassName, String pMsgId, Object[] pSubs, String pSuffix) {

        MsgDescriptor md = null;
        String msg = null;

        try {

            // A missing descriptor and a missing text both throw, so they take the same fail-over
            // path below.
            if ((md = getMsgDescriptor(pClassName,pMsgId)) == null) throw new Exception("No message skeleton");

            // A null text for the current locale also takes the fail-over path, for example a
            // message with no .logtext entry.
            if ((msg = getMsg(md, pClassName, pSuffix)) == null) throw new Exception("No message skeleton");

            MessageFormat mf = new MessageFormat(msg, locale == null ? Locale.getDefault() : locale);
            StringBuffer sb = new StringBuffer("");
            mf.setLocale(locale);
            sb = mf.format(pSubs, sb, null);
            msg = sb.toString();
        }
        catch (Exception e) {

            // open the list of parms
            StringBuffer subs = new StringBuffer();

            // Guards against recursion: if the fail-over message itself can't be formatted, a
            // fixed string is returned instead of calling back into formatMsg.
            if (pMsgId.equals("MsgNotFound")) return "No message skeleton";

            // Substitutions are joined with ", " and null elements print as "null", e.g. {"a",
            // null, 3} gives "a, null, 3". A null pSubs gives an empty list.
            for (int idx = 0; pSubs != null && idx < pSubs.length; idx++) {
                if (idx > 0) subs.append(", ");
                subs.append(pSubs[idx] == null ? "null" : pSubs[idx]);
            }

            // The fail-over text is found under Msg's class name, where the static block cached
            // it. It is logged here and also returned, so the caller prints or logs it as well.
            msg = getLogMsg(classname, "MsgNotFound", new Object[] { classname,
                                                                     "formatMsg",
                                                                     pClassName,
                                                                     pMsgId,
                                                                     pSuffix,
                                                                     subs });
            ApplicationLog.logMsg(msg);
        }

        return msg;

    } // formatMsg()



    private String getMsg(MsgDescriptor pMsgDescriptor, String pClassName, String pSuffix) {

        String msg = "";
        if (pMsgDescriptor != null) {
            // Suffixes are compared by reference, so only the TEXT and LOGTEXT constants select a
            // text. Any other suffix yields "", as does a null descriptor.
            if (pSuffix == TEXT && (msg = pMsgDescriptor.getMsgText(locale)) == null) {
                // Texts for this locale aren't loaded yet, so load them and retry once. setTexts
                // keeps the first entry per locale, so a null loaded here stays null for good.
                getTexts(pMsgDescriptor,pClassName);
                msg = pMsgDescriptor.getMsgText(locale);
            }
            else if (pSuffix == TEXT) {}
            else if (pSuffix == LOGTEXT && (msg = pMsgDescriptor.getLogText(locale)) == null) {
                getTexts(pMsgDescriptor,pClassName);
                msg = pMsgDescriptor.getLogText(locale);
            }
        }

        return msg;

    } // getMsg()



    private void getTexts(MsgDescriptor pMsgDescriptor, String pClassName) {

        // Each text is resolved independently through the full hierarchy search.
        String msgtext = getResource(pClassName, pMsgDescriptor.getMsgId() + TEXT);
        String logtext = getResource(pClassName, pMsgDescriptor.getMsgId() + LOGTEXT);
        pMsgDescriptor.setTexts(locale, msgtext, logtext);

    } // getTexts()



    public String getMsg(String pClassName, String pMsgId, Object[] pSubs) {

        return formatMsg(pClassName, pMsgId, pSubs, TEXT);

    } // getMsg()



    public String getLogMsg(String pClassName, String pMsgId, Object[] pSubs) {

        return formatMsg(pClassName, pMsgId, pSubs, LOGTEXT);

    } // getLogMsg()



    public String getString(String pClassName, String pMsgId) {

        return getResource(pClassName, pMsgId + STRING);

    } // getString()



    public MsgDescriptor getMsgDescriptor(String pClassName, String pId) {

        MsgDescriptor md = cache.find(pClassName, pId);
        if (md == null) {
            try {
                Vector paths = new Vector();
                // paths collects the class names from pClassName down to the level where the entry
                // was found. A descriptor found in the cache is then cached under every one of
                // them; a newly built one is cached under pClassName only.
                Object object = getResource(pClassName,pId, TEXT, paths);
                if (object != null) {
                    // A String means the text came from a bundle and a descriptor must be built. A
                    // MsgDescriptor means a cache hit at some level of the hierarchy.
                    if (object instanceof String) {
                        String msgtext = (String)object;
                        // These entries are searched again from pClassName, so they may come from
                        // a different level than the text did.
                        String logtext = getResource(pClassName, pId + LOGTEXT);
                        String temp = getResource(pClassName, pId + TYPES);
                        // .types is split on whitespace: "audit security" gives {"audit",
                        // "security"}. With no .types entry, logtypes stays null.
                        StringTokenizer parser = (temp == null ? null :new StringTokenizer(temp));
                        String logtypes [] = (temp == null ? null : new String[parser.countTokens()]);
                        int idx = 0;
                        while (parser != null && parser.hasMoreTokens()) {
                            logtypes[idx] = parser.nextToken();
                            idx++;
                        }
                        String severity = getResource(pClassName, pId + SEVERITY);
                        String diagnostic = getResource(pClassName, pId + DIAGNOSTIC);
                        String exception = getResource(pClassName, pId + EXCEPTION);
                        // An unknown severity makes this throw. The exception is logged below,
                        // null is returned and nothing is cached, so the same lookup runs again on
                        // every call.
                        md = new MsgDescriptor(pId, locale, msgtext, logtext, logtypes, severity, diagnostic, exception);
                        cache.add(pClassName, md);
                        return md;
                    }
                    else if  (object instanceof MsgDescriptor) {
                        md = (MsgDescriptor)object;
                        for (int idx = 0; idx < paths.size(); idx++) {
                            cache.add((String)paths.elementAt(idx), md);
                        }
                        return md;
                    }
                }
            }
            catch (Exception e) { ApplicationLog.logException(classname, "ExceptionCaught", new Object[] { classname,
                                                                                                           "getMsgDescriptor",
                                                                                                           e.getMessage() }, e); }
        }

        return md;

    } // getMsgDescriptor()



//********************************************************************************************
//********************************************************************************************
// FIELD ACCESS METHODS
//********************************************************************************************
//********************************************************************************************


    public void setLocale(String[] pLocale) {
        // Takes at most three elements: language, country, variant. Missing trailing elements
        // default to empty; a fourth element overflows loc.
        String [] loc = { "", "", "" };
        for (int idx = 0; idx < pLocale.length; idx++) loc[idx] = pLocale[idx];
        locale = new Locale(loc[0], loc[1], loc[2]);
    } // setLocale(String[])


    public void setLocale(Locale pLocale) {
        // null is allowed: bundles then load for the default locale, and getLocaleAsString returns
        // null.
        locale = pLocale;
    } // setLocale(Locale)


    public Locale getLocale() {
        return locale;
    } // getLocale()


    public String[] getLocaleAsString() {
        String[] buf = (String[])null;
        if (locale != null) {
            buf = new String[3];
            buf[0] = locale.getLanguage();
            buf[1] = locale.getCountry();
            buf[2] = locale.getVariant();
        }
        return buf;
    } // getLocaleAsString()


    public void setLog(Log pLog) {
        log = pLog;
    } // setLog()


    public Log getLog() {
        return log;
    } // getLog()


    public void setOutputStream(OutputStream pOut) {
        outputstream = pOut;
        // Autoflush, so each println is flushed to the stream.
        out = new PrintWriter(outputstream,true);
    } // setOutputStream()


    public OutputStream getOutputStream() {
        return outputstream;
    } // getOutputStream()


//********************************************************************************************
//********************************************************************************************
// RESOURCE LOCATION METHODS
//********************************************************************************************
//********************************************************************************************
 

    private String getResource(String pClassName, String pKey) {

        // search for entry from most-specific to most-general
        // this search goes to the bottom looking for the closest match to
        // the unknown calling class

        String value = null;
        // Lookup order: the class's own bundle first, then each directly implemented interface
        // recursively, then the superclass chain; the first hit wins. Any failure (missing bundle,
        // missing key, class not loadable) counts as not found, so null means no match anywhere in
        // the hierarchy. A class name that can't be loaded has only its own bundle searched.
        ResourceBundle rb = null;
        try {
            String rbname = composeResourcePathName(pClassName);
            if (locale == null) rb = ResourceBundle.getBundle(rbname);
            else rb = ResourceBundle.getBundle(rbname, locale);
            value = rb.getString(pKey);
        }
        catch (Throwable e) {}

        if (value == null) {
            try {
                Class[] interfaces = Class.forName(pClassName).getInterfaces();
                int idx = 0;
                while (idx < interfaces.length && value == null) {
                    value = getResource(interfaces[idx].getName(), pKey);
                    idx++;
                }
            }
            catch (Throwable e) {}
        }

        if (value == null) {
            try {
                Class clazz = Class.forName(pClassName);
                if (clazz != null) clazz = clazz.getSuperclass();
                if (clazz != null) value = getResource(clazz.getName(), pKey);
            }
            catch (Throwable e) {}
        }

        return value;

    } // getResource(String,String)



    private  Object getResource(String pClassName, String pId, String pSuffix, Vector pPath) {

        // search for entry from most-specific to most-general
        // this search goes to the bottom looking for the closest match to
        // the unknown calling class

        Object value = null;
        ResourceBundle rb = null;

        try {
            // Each level checks the descriptor cache first, so an entry already built for a
            // supertype is reused.
            if ((value = cache.find(pClassName, pId)) == null) {
                String rbname = composeResourcePathName(pClassName);
                if (locale == null) rb = ResourceBundle.getBundle(rbname);
                else rb = ResourceBundle.getBundle(rbname, locale);
                value = rb.getString(pId + pSuffix);
            }
        }
        catch (Throwable e) {}

        if (value == null) {
            try {
                Class[] interfaces = Class.forName(pClassName).getInterfaces();
                int idx = 0;
                while (idx < interfaces.length && value == null) {
                    value = getResource(interfaces[idx].getName(), pId, pSuffix, pPath);
                    idx++;
                }
            }
            catch (Throwable e) {}
        }

        if (value == null) {
            try {
                Class clazz = Class.forName(pClassName);
                if (clazz != null) clazz = clazz.getSuperclass();
                if (clazz != null) value = getResource(clazz.getName(), pId, pSuffix, pPath);
            }
            catch (Throwable e) {}
        }

        // Names are added while the recursion unwinds, innermost first. If the entry is found in
        // the bundle of superclass B of A, paths ends as [B, A].
        if (pPath != null && value != null) pPath.addElement(pClassName);

        return value;

    } // getResource(String,String,String,Vector)



    /**
     * Prints every key of the class's bundle and its supertypes' bundles to System.out, in the
     * default locale. It visits superclasses before interfaces, the reverse of the lookup order,
     * so the output order doesn't show which value wins. Errors are ignored.
     */
    public void dump(String pClassName) {

        try {
            String rbname = composeResourcePathName(pClassName);
            ResourceBundle rb = ResourceBundle.getBundle(rbname);
            Enumeration myenum = rb.getKeys();
            while (myenum.hasMoreElements()) {
                String key = (String)myenum.nextElement();
                System.out.println(key + "=\"" + rb.getString(key) + "\"");
            }

        }
        catch (Throwable e) {}

        try {
            Class clazz = null;
            if ((clazz = Class.forName(pClassName)) != null) 
                if ((clazz = clazz.getSuperclass()) != null) dump(clazz.getName());
        }
        catch (Throwable e) {}

        try {
            Class[] interfaces = Class.forName(pClassName).getInterfaces();
            for (int idx = 0; idx < interfaces.length; idx++) dump(interfaces[idx].getName());
        }
        catch (Throwable e) {}

    } // dump()


//********************************************************************************************
//********************************************************************************************
// UTILITIES
//********************************************************************************************
//********************************************************************************************


    public static String composeResourceFileName(String pClassName) { return composeResourcePathName(pClassName) + ".properties"; }
    /**
     * Example: "com.garsaza.comutil.Msg" gives "messages.com_garsaza_comutil_Msg", which
     * ResourceBundle loads from messages/com_garsaza_comutil_Msg.properties and its locale
     * variants.
     */
    public static String composeResourcePathName(String pClassName) { return MSGSDIR + "." + composeResourceName(pClassName); }
    public static String composeResourceName(String pClassName) { return pClassName.replace('.','_'); }


} // Msg
