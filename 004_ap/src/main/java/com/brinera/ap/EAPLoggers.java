/*
 * Logger indices 0–12: message loggers take 0–7 and audit loggers take 8–12. NUM_LOGGERS (13)
 * gives the count, so an array of that size has one slot per index.
 */
package com.brinera.ap;

public class EAPLoggers
{
    // loggers for the QueryProcessor
    public static final int MSGLOG_CONNECTION               = 0;
    public static final int MSGLOG_DATAQRY                  = 1;
    public static final int MSGLOG_MEMQRY                   = 2;
    public static final int MSGLOG_CONNECTIONPOOL           = 3;
    public static final int MSGLOG_DRIVER_INTERFACE         = 4;
    public static final int MSGLOG_FRAMEWORK                = 5;
    public static final int MSGLOG_CSS                      = 6;			
    public static final int MSGLOG_SECURITY                 = 7;										// SECURITY

    /**
     * Audit indices continue straight after MSGLOG_SECURITY (7), so inserting a logger means
     * shifting these values and raising NUM_LOGGERS.
     */
    public static final int AUDIT_AUTH                      = 8;				  								
    public static final int AUDIT_MEMQRY                    = 9;
    public static final int AUDIT_DATAQRY                   = 10;
    public static final int AUDIT_DATAWRITEBACK             = 11; 	   
    public static final int AUDIT_METADATAWRITEBACK         = 12;

    // number of loggers used
    public static final int NUM_LOGGERS                     = 13;

}
