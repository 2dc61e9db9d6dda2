/*
 * Holds what is known about one message: its id, one msgtext/logtext pair per locale, optional log
 * type names, a severity index and the names of a diagnostic class and an exception class. The
 * constructor runs the setters in order, so a null id is rejected before any text is stored, and
 * an unknown severity name is rejected only after the texts and log types are in place. Texts live
 * in a Vector searched linearly by exact Locale equality, where a null locale stands for the JVM
 * default at the moment of the call. Severity is stored as an index into MSGSEVERITY and turned
 * back into its name on read.
 */
package com.garsaza.comutil;

import java.util.Locale;
import java.util.Vector;

public class MsgDescriptor implements Util {

/***
 * A message descriptor consists of this:
 *  . message identifier; a unique identifier that identifies the message resource; 
 *  . message texts; a Vector of 0..n Texts objects; a Texts object contains the message text strings for a particular locale (as specified in a Locale):
 *      . message text for sending publically (msgtext)
 *      . message text for logging (logtext)
 *  . logtypes; an optional string array that contains the list of log operations that can be used for this message
 *  . severity; the severity level; defaulted if not specified
 *  . diagnostic class; the class to be called for diagnostic processing
 *  . java exception class; the class to called for java exception processing
 *
 ***/

    //********************************************************************************************
    //********************************************************************************************
    // GLOBALS
    //********************************************************************************************
    //********************************************************************************************

    public static final String[] MSGSEVERITY = { "info",
                                                 "warning",
                                                 "error",
                                                 "severe",
                                                 "unrecoverable" };

    /**
     * Inner, non-static class, so each instance also holds a reference to its enclosing
     * descriptor; its fields are set once in the constructor and have no setters.
     */
    private class Texts {

    // immutable entities

        // private fields
        private Locale locale;
        private String text;
        private String logtext;

        // constructor
        Texts(Locale pLocale, String pText, String pLogText) {
            // The default locale is fixed at construction, so a later change of the JVM default
            // does not move an existing entry to the new locale.
            locale = (pLocale == null ? Locale.getDefault() : pLocale);
            text = pText;
            logtext = pLogText;
        }

        // interface
        Locale getLocale() { return locale; }
        String getMsgText() { return text; }
        String getLogText() { return logtext; }

        // debugging support
        public String toString() {
            Debug debug = new Debug(this, Texts.class.getName());
            // locale is never null here because the constructor replaced null with the default.
            debug.append("locale(hashcode)=" + locale.hashCode());
            debug.append(", text=" + text);
            debug.append(", logtext=" + logtext);
            return debug.toString();
        }

    } // class Texts



    //********************************************************************************************
    //********************************************************************************************
    // CONSTRUCTORS
    //********************************************************************************************
    //********************************************************************************************

    public MsgDescriptor(String pId, Locale pLocale, String pMsgText, String pLogText, String [] pLogTypes, String pSeverity, String pDiagnosticClass, String pExceptionClass) throws UtilException
    {
        setMsgId(pId);
        setTexts(pLocale, pMsgText, pLogText);
        setLogTypes(pLogTypes);
        setSeverity(pSeverity);
        setDiagnosticClass(pDiagnosticClass);
        setExceptionClass(pExceptionClass);
    }



    //********************************************************************************************
    //********************************************************************************************
    // ACCESS
    //********************************************************************************************
    //********************************************************************************************

    public void setMsgId(String pId) throws UtilException {

        // Only null is rejected; an empty id string is accepted.
        if (pId == null) UtilException.rethrow("InvalidMsgId", new Object[] { classname,
                                                                              "setMsgId",
                                                                              "null" });

        id = pId;

    } // setMsgId()


    public String getMsgId() {

        return id;

    } // getMsgId()



    public void setTexts(Locale pLocale, String pMsgText, String pLogText) {

        // The first texts stored for a locale win: setTexts(Locale.FRENCH, "a", "b") followed by
        // setTexts(Locale.FRENCH, "c", "d") keeps "a" and "b". A null locale collides with the
        // default locale's entry.
        Texts temp = find(pLocale);     // insure no duplicates
        if (temp == null) texts.addElement(new Texts(pLocale, pMsgText, pLogText));

    } // setTexts()



    public String getMsgText(Locale pLocale) {

        Texts temp = find(pLocale);

        // Returns null both when no entry exists for the locale and when the stored text itself
        // was null, so callers cannot tell the two apart; Msg reacts to null by loading the texts
        // again through getTexts.
        return (temp == null ? null : temp.getMsgText());
    }

    public String getLogText(Locale pLocale) {

        Texts temp = find(pLocale);

        return (temp == null ? null : temp.getLogText());
    }



    private Texts find(Locale pLocale) {

        Texts temp = null;
        // Matching uses Locale.equals, so language, country and variant must all agree; an entry
        // for fr_CA is not returned for fr, and there is no fallback to a more general locale.
        Locale locale = (pLocale == null ? Locale.getDefault() : pLocale);
        for (int idx = 0; idx < texts.size(); idx++) {
            temp = (Texts)texts.elementAt(idx);
            if (locale.equals(temp.getLocale())) break;
            // Reset so that a loop ending without a match returns null rather than the last entry
            // examined.
            temp = null;
        }

        return temp;

    } // find()



    public void setLogTypes(String [] pLogTypes) throws UtilException {

        // The caller's array is stored as is, so later changes to it show through getLogTypes and
        // isLogType.
        logtypes = pLogTypes;

    } // setLogTypes()



    public String [] getLogTypes() {

        return logtypes;

    } // getLogTypes()



    public boolean isLogType(String pName) {

        boolean islogtype = false;
        // A null logtypes array gives false; pName must be non-null whenever the array has
        // entries.
        for (int idx = 0; logtypes != null && idx < logtypes.length; idx++) {
            // Case-insensitive: "AUDIT" matches a stored "audit".
            if (pName.equalsIgnoreCase(logtypes[idx])) {
                islogtype = true;
                break;
            }
        }

        return islogtype;

    } // isLogType()



    public void setSeverity(String pSeverity) throws UtilException {

        int idx = 0;
        // On a match the loop breaks with idx at that position, e.g. "Warning" stops at 1; without
        // a match idx ends at MSGSEVERITY.length, which the check below uses to detect an unknown
        // name.
        for (idx = 0; pSeverity != null && idx < MSGSEVERITY.length; idx++) 
            if (pSeverity.equalsIgnoreCase(MSGSEVERITY[idx])) {
                severity = idx;
                break;
            }

        // set default
        if (pSeverity == null) severity = 0;
        else if (idx >= MSGSEVERITY.length) UtilException.rethrow("InvalidSeverity", new Object[] { classname,
                                                                                                    "setSeverity",
                                                                                                    pSeverity });

    } // setSeverity()



    public String getSeverity() {

        // Maps the index back to its canonical lowercase name whatever case was passed in, e.g. 3
        // gives "severe".
        return MSGSEVERITY[severity];

    } // getSeverity()



    public void setDiagnosticClass(String pClassname) throws UtilException {

        // Only the name is kept; Msg loads the class by reflection when a message is written.
        diagnosticclass = pClassname;

    } // setDiagnosticClass()



    public String getDiagnosticClass() {

        return diagnosticclass;

    } // getDiagnosticClass()



    public void setExceptionClass(String pClassname) throws UtilException {

        exceptionclass = pClassname;

    } // setExceptionClass()



    public String getExceptionClass() {

        return exceptionclass;

    } // getExceptionClass()



    //********************************************************************************************
    //********************************************************************************************
    // INSTANCE MEMBERS
    //********************************************************************************************
    //********************************************************************************************

    // message identifier
    private String id = null;

    // list of message texts
    private Vector texts = new Vector(2);

    // logtypes
    private String [] logtypes = null;

    // severity
    private int severity = 0;

    // diagnostic class
    private String diagnosticclass = null;

    // exception class
    private String exceptionclass = null;

    // constants
    private static final String classname = MsgDescriptor.class.getName();



    //********************************************************************************************
    //********************************************************************************************
    // DEBUG AND SUPPORT 
    //********************************************************************************************
    //********************************************************************************************

    public String toString() {

        Debug debug = new Debug(this, classname);

        debug.append("id=" + id);
        // Arrays do not override toString, so this prints the array's type and identity hash, not
        // the log type names.
        debug.append(", logtypes=" + logtypes); 
        debug.append(", severity=" + severity); 
        debug.append(", diagnosticclass=" + diagnosticclass); 
        debug.append(", exceptionclass=" + exceptionclass); 
        // Vector.toString calls each Texts.toString, listing every locale entry.
        debug.append(", texts=" + texts); 

        return debug.toString();

    } // toString()



} // MsgDescriptor
