package com.garsaza.comutil;

import java.util.Vector;

/**
 * The ApplicationLog class provides a simple handler for writing to 
 *  a (single) default log file, but can then be used for multiple logs.
 *  Several logs can be created so that they can be used for different purposes.<p>
 *
 * Note: if no log name is given then the log named "log" is used.
 */
public class ApplicationLogs implements Util {
    /**
     * name of the current class
     */
    private static final String classname = ApplicationLogs.class.getName();
    
    /**
     * default list of log correlations
     */
    private static final Vector logs = new Vector(3);

    static {
        Log defaultlog = new Log();
        logs.addElement(new ApplicationLogs(defaultlog.getName(),defaultlog));
    }
        
    /**
     * Name of log
     */
    private String name = null;
    
    /**
     * Log instance
     */
    private Log log = null;
    
    /**
     * Create a name-log correlation
     */
    public ApplicationLogs(String pName, Log pLog) {
        name = pName;
        log = pLog;
    }

    /**
     * Retrieve the name of the log being accessed
     * @return {@link String} containing name of log
     */
    public String getName() { return(name); }
        
    /**
     * Retrieve the log associated with this log
     * @return {@link Log} of this log
     */
    public Log getLog() { return(log); }
    
    /**
     * Retrieve a log given its name
     * @param pName log name
     * @return {@link Log} for pName
     */
    public static Log getLog(String pName) {
        Log alog = null;
        for(int idx=0; idx<logs.size(); idx++) {
            ApplicationLogs alogs = (ApplicationLogs) logs.elementAt(idx);
            if (pName.equalsIgnoreCase(alogs.getName())) {
                //found the name
                alog = alogs.getLog();
                break;
            }
        }
        return(alog);
    }

    /**
     * Clears the entries of all logs
     */
    public static void clearLogs() {
        for(int idx=0; idx<logs.size(); idx++) {
            ((ApplicationLogs) logs.elementAt(idx)).getLog().clearLog();
        }
    }
    
    /**
     * Stop the logs and releases the log files
     */
    public static synchronized void Shutdown() {
        for(int idx=0; idx<logs.size(); idx++) {
            ((ApplicationLogs) logs.elementAt(idx)).getLog().Shutdown();
        }
    }

    /**
     * Create a named log
     * @param pName log name
     * @return {@link Log} of pName
     */
    public static Log create(String pName) {
        Log alog = null;
        if (pName != null) {
            for(int idx=0; idx<logs.size(); idx++) {
                ApplicationLogs alogs = (ApplicationLogs) logs.elementAt(idx);
                if (pName.equalsIgnoreCase(alogs.getName())) {
                    //found the name
                    alog = alogs.getLog();
                    break;
                }
            }
            if (alog==null) {
                //name not found; create it
                ApplicationLogs nlogs = new ApplicationLogs(pName,new Log());
                logs.addElement(nlogs);
                alog = nlogs.getLog();
            }
            return(alog);
        }
        alog = create("log");
        return(alog);
    }
    
    /**
     * Add log entry(s) into write list
     */
    public static synchronized void addLogEntries(String[] pLogNames, String pLogMsg) {
        try {
            if (pLogNames != null) {
                for(int idx=0; idx<pLogNames.length; idx++) {
                    Log log = ApplicationLogs.create(pLogNames[idx]);
                    if(log != null) {
                        log.addLogEntry(pLogMsg);
                    }
                }
            }
            else {
                ApplicationLogs.create(null).addLogEntry(pLogMsg);
            }
        } catch (Exception e) { }
    }
    
    /**
     * Add log entry(s) into write list
     */
    public static synchronized void addLogEntries(String[] pLogNames, String[] pLogMsgs) {
        try {
            if (pLogNames != null) {
                for(int idx=0; idx<pLogNames.length; idx++) {
                    Log log = ApplicationLogs.create(pLogNames[idx]);
                    if(log != null) {
                        log.addLogEntry(pLogMsgs);
                    }
                }
            }
            else {
                ApplicationLogs.create(null).addLogEntry(pLogMsgs);
            }
        } catch (Exception e) { }
    }

    /**
     * Transform the instance to a string representation
     * @return {@link String} representing the instance
     */
    public String toString() {
        Debug debug = new Debug(this, classname);
        debug.append("name="+name);
        debug.append(", log="+log);
        return(debug.toString());
    }
}
