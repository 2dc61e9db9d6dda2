/*
 * Provides static entry points for logging through one shared Msg and the log registered as "log".
 * Message calls look up a descriptor and formatted text by class name and message id. The entry
 * goes to the descriptor's log types, or to the default log when there is no descriptor.
 */
package com.garsaza.comutil;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

/**
 * 
 *	ApplicationLog class implementation 
 */

public class ApplicationLog implements Util {
    /**
     * name of the current class
     */
    private static final String classname = ApplicationLog.class.getName();
    
    private static Msg msg = new Msg();
    /**
     * ApplicationLogs.create(null) resolves to the log named "log" and creates it if it is not yet
     * registered.
     */
    private static Log log = ApplicationLogs.create(null);

    public static Log getLog() {
        return(log);
    }
    
    public static Msg getMsg() {
        return(msg);
    }

    /**
     * Log a message (each log defines its severity for what is to be logged)
     */
    public static String logMsg(String pClassname, String pMsgId, Object[] pArgs) {
            MsgDescriptor desc = msg.getMsgDescriptor(pClassname,pMsgId);
            // The formatted text is both written to the log and returned, so callers can reuse it,
            // for example in an exception.
            String str = msg.getLogMsg(pClassname, pMsgId, pArgs);
            logMsg( desc, str);
            return(str);
    }
    public static void logMsg(String pMsg) {
            logMsg( (MsgDescriptor) null, pMsg);
    }
    public static void logMsg(MsgDescriptor pDesc, String pMsg) {
            if(pDesc==null) {
                    ApplicationLogs.addLogEntries(null,pMsg);
            }
            else {
                    ApplicationLogs.addLogEntries(pDesc.getLogTypes(), pMsg);
            }
    } 

    /**
     * Add an alternate log file
     */	
    public static Log addLog(String pName) {
            return(ApplicationLogs.create(pName));
    }

    /**
     * Writes three entries to each target log: the formatted message, the exception's toString and
     * its full stack trace. It returns the message and exception joined by ": ". Any exception
     * raised along the way is swallowed and an empty string is returned.
     */
    public static String logException(String pClassname, String pMsgId, Object[] pArgs, Throwable pExc) {
        try {
             ByteArrayOutputStream strm = new ByteArrayOutputStream(4096);
             PrintWriter writer = new PrintWriter(strm);
            pExc.printStackTrace(writer);
            // Without the flush, PrintWriter could keep the trace in its buffer, and strm.toString
            // would return partial or empty text.
            writer.flush();
            String[] msgs = new String[3];
            MsgDescriptor desc = msg.getMsgDescriptor(pClassname,pMsgId);
            msgs[0] = msg.getLogMsg(pClassname, pMsgId, pArgs);
            msgs[1] = pExc.toString();
            msgs[2]=  strm.toString(); 
        
            // The array overload adds all three strings; a missing descriptor sends them to the
            // default log.
            ApplicationLogs.addLogEntries( ((desc==null)?(String[]) null:desc.getLogTypes()), msgs);
            return(msgs[0]+": "+msgs[1]);
        } catch (Exception e) {
            return("");
        }
    }

    /**
     * Note: only shows primary log entry
     */
    public String toString() {
            // Reports the shared static log and msg, because the class has no instance state.
            Debug debug = new Debug(this, classname);
            debug.append("log="+log);
            debug.append(", msg="+msg);
            return(debug.toString());
    }
}
