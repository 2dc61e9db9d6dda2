package com.garsaza.comutil;

import java.util.Vector;

/**
 * Keeps per-class debug levels in a static list shared by every instance, and builds per-instance
 * log text that grows only while debugging is enabled for the owning class.
 */
public class Debug
implements
	Util {

    // My classname
    private final static String classname = Debug.class.getName();

    /**
     * This Vector stores debugging levels
     * for different classes.
     */
    private static Vector levels = new Vector(3);

    /**
     * Default value for attribute "classname".
     */
    public final static String ANYCLASS = "*";

    /**
     * Valid values for attribute "level".
     */
    public final static int NONE = -1;
    public final static int NORMAL = 0;
    public final static int EXTENDED = 1;
    public final static int VERBOSE = 2;

    static {
	// Retrieve property sheet
	PropertySheet ps = new DefaultPropertySheet(classname);
	// Initialize levels for each class
	Object[] rows;
	// Each row must hold at least a class name and a numeric level string. A short row or a
	// non-numeric level throws here, inside the static initializer, so the whole class fails to
	// load.
	rows = ps.getTableProperty("debug.level");
	for(int idx=0; rows!=null && idx<rows.length; idx++){
	    Object[] columns = (Object[])rows[idx];
	    String clazzname = (String)columns[0];
	    int level = Integer.parseInt((String)columns[1]);
	    levels.addElement(new DebugEntry(clazzname,level));
	}
    }

    /**
     * Debug log StringBuffer
     */
    private StringBuffer buf;

    /**
     * Name of class that owns this instance
     */
    private String clazzname;

    /*      Constructors    */

    /**
     * Construct Debug with unspecified Object.
     * @param pObject Object.
     */
    public Debug(Object pObject, String pClassname){
        clazzname = pClassname;
	// The buffer always starts with this header, for example "Foo(12345)\n\t", whether or not
	// debugging is on. A null pObject throws here.
	buf = new StringBuffer(pClassname+"("+pObject.hashCode()+")\n\t");
    }

    /**
     * Construct Debug with unspecified Object and PropertySheet.
     * @param pObject Object.
     */
    public Debug(Object pObject, String pClassname, PropertySheet pSheet){
	this(pObject,pClassname);
    }

    /**
     * Returns "true" when debugging level is "normal" (0) or above.
     * @return boolean
     */
    public static boolean isDebug(){
	// ANYCLASS "*" only matches entries whose name starts with "*". An entry for a specific class
	// never enables this global check.
	return isDebug(ANYCLASS, NORMAL);
    }

    /**
     * Returns "true" when debugging level is "extended" (1) or above.
     * @return boolean
     */
    public static boolean isExtended(){
	return isDebug(ANYCLASS, EXTENDED);
    }

    /**
     * Returns "true" when debugging level is "verbose" (2) or above.
     * @return boolean
     */
    public static boolean isVerbose(){
	return isDebug(ANYCLASS, VERBOSE);
    }

    /**
     * Returns true if debug enabled for the class passed.
     * @param pClassname
     * @param iLevel
     * @return boolean	Debug enabled for pClass
     */
    public static boolean isDebug(String pClassname, int iLevel){
	boolean isdebug = false;
	// With no entries configured, nothing is ever debugged.
	if (levels.size() == 0) 
	{
		return isdebug;
	}
	// Any matching entry enables debugging, so entry order does not change the result.
	for(int idx=0; idx<levels.size(); idx++){
	    DebugEntry de = (DebugEntry)levels.elementAt(idx);
	    isdebug = de.isDebug(pClassname, iLevel); 
	    if (isdebug) {
		break;
	    }
	}
	return isdebug;
    }

    /**
     * Set debugging level for all classes.
     * @param iLevel
     */
    public static void setDebug(int iLevel){
	setDebug(ANYCLASS, iLevel);
    }

    /**
     * Set debugging level for particular class.
     * @param pClassname	Name of a class to be debugged
     * @param iLevel		Debugging level
     */
    public static void setDebug(String pClassname, int iLevel){
	int idx;
	for(idx=0; idx<levels.size(); idx++){
	    DebugEntry de = (DebugEntry)levels.elementAt(idx);
	    // Names are matched ignoring case, so "Foo" and "foo" share one entry.
	    if (pClassname.equalsIgnoreCase(de.getName())) {
		de.setLevel(iLevel);
		break;
	    }
	}
	// After a break, idx is still below size(), so a new entry is added only when no existing name
	// matched.
	if (idx == levels.size()) {
	    levels.addElement(new DebugEntry(pClassname, iLevel));
	}
    }

    /**
     * Log debug message.
     * @param pClassname    A classname that owns the data being logged
     * @param pMethod       A name of the method that owns the data being logged
     * @param iInstance     An instance of the object being logged
     * @param pTag          Message tag.
     */
    public static void log(String pClassname, String pMethod, int iInstance, String pTag){
	// This is gated on the global check, not on pClassname.
	if (Debug.isDebug()) {
	    ApplicationLog.logMsg(classname,"Debug",
		    new Object[]{pClassname,pMethod,new Integer(iInstance),pTag});
	}
    }

    /**
     * Get log buffer.
     * @return StringBuffer	StringBuffer with logged content.
     */
    public StringBuffer getBuffer(){
	return buf;
    }

    /**
     * This is the debug logging method. 
     * @param pString String to log.
     */
    public void append(String pString){
	// Text is kept only at EXTENDED for the owning class. Below that level, the buffer keeps just
	// its header.
	if (isDebug(clazzname, EXTENDED)) {
	    buf.append(pString);
	}
    }

    /**
     * This is the debug logging method. 
     * @param pString String to log.
     */
    public void appendLine(String pString){
	if (isDebug(clazzname, EXTENDED)) {
	    buf.append(pString+"\n\t");
	}
    }

    /**
     * Return logged content.
     * @return String
     */
    public String toString(){
	// Every call appends another newline while debugging is enabled, so repeated calls keep
	// growing the buffer.
	if (isDebug(clazzname, NORMAL)) {
	    buf.append("\n");
	}
	return buf.toString();
    }
}
