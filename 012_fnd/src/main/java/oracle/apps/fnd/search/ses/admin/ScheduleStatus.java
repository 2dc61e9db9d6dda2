/*
 * Carries crawl status for a schedule: error log text, last and next crawl times, a status string
 * and its translated form. Values come in through protected setters from this package or
 * subclasses and go out through public getters. Only the next-crawl setter alters what it is
 * given.
 */
package oracle.apps.fnd.search.ses.admin;

import java.util.Calendar;

/**
 * Holds schedule status info.
 */
public class ScheduleStatus
{
    public static final String RCS_ID = "$Header: ScheduleStatus.java 120.5.12010000.3 2009/04/14 14:25:09 builduser ship $";

    /**
    * Constructor
    */
    public ScheduleStatus()
    {

    }

    private String errorLog;
    private Calendar lastCrawled;
    private Calendar nextCrawl;
    private String status;
    private String translatedStatus;

    protected void setErrorLog(String errorLog)
    {
        this.errorLog = errorLog;
    }

    public String getErrorLog()
    {
        return errorLog;
    }

    protected void setLastCrawled(Calendar lastCrawled)
    {
        this.lastCrawled = lastCrawled;
    }

    public Calendar getLastCrawled()
    {
        return lastCrawled;
    }

    /**
     * A next crawl more than 20 years ahead is treated as not scheduled.
     * @param nextCrawl
     */
    protected void setNextCrawl(Calendar nextCrawl)
    {
        if (nextCrawl != null)
        {
            // The cutoff is measured from the current clock at each call, so a next crawl 21 years
            // ahead becomes null while one 19 years ahead is kept.
            Calendar dateIn20Years = Calendar.getInstance();
            dateIn20Years.add(Calendar.YEAR, 20);
            // after is strict, so a time exactly at the cutoff is kept.
            if (nextCrawl.after(dateIn20Years))
                nextCrawl = null;
        }
        // A null input passes straight through, so getNextCrawl returns null both when no crawl
        // was set and when it was too far ahead.
        this.nextCrawl = nextCrawl;
    }

    public Calendar getNextCrawl()
    {
        return nextCrawl;
    }

    protected void setStatus(String status)
    {
        this.status = status;
    }

    public String getStatus()
    {
        return status;
    }
    
    protected void setTranslatedStatus(String tStatus)
    {
        this.translatedStatus = tStatus;
    }

    public String getTranslatedStatus()
    {
        return translatedStatus;
    }
}
