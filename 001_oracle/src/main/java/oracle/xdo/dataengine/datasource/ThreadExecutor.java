package oracle.xdo.dataengine.datasource;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.definition.DataSourceObject;

/**
 * The primary class used to process web service, URL or file datasource.
 * This class used as part of thread to process web service.
 */
public class ThreadExecutor implements Runnable{

    protected XMLStatement m_dsStatement=null; //DS statement required for various purposes.
    /**
     * execute polls this flag and m_processedFlag every 100 ms rather than waiting for a notify.
     */
    protected volatile boolean m_terminate = false; //Variable needed by caller if they want to terminate the Thread
    protected volatile boolean m_processedFlag = false; //Used by caller thread , to check if the message is processed or not.
    protected Thread m_thread = null; // Thread stopped by terminate()

    public ThreadExecutor() {

    }

    /**
     * Set the statement object associated with DS.
     * @param stmt DataSetStatement
     */
    public ThreadExecutor (DataSetStatement stmt) {
        // The statement must be an XMLStatement; any other DataSetStatement throws
        // ClassCastException here.
        m_dsStatement = (XMLStatement)stmt;
    }

    /**
     * This will be used once Thread is started for processing web service & URL extraction.
     */
     public void run () {
        // Skips the work if terminate ran before the thread started. Errors are stored on the
        // statement for the caller. The finally block always sets both flags, so the wait loop in
        // execute ends.
        try {
            //Processing Web service.
            if(!m_terminate)
               process();
            
        }catch (Exception e) {
            Logger.log (e, Logger.ERROR);
             // store the exception
             m_dsStatement.m_exception=e;
        } finally {
            m_processedFlag = true;
            // in any case , terminate current Thread
            m_terminate=true;
        }
    }

     /**
     * This will be the main method used to process web service datasource.
     * @return RowSet
     */
    public RowSet process() throws DataAccessException {

        try {
            if (m_dsStatement.m_datasource.getDataSourceType() == DataSourceObject.Type.http) {
                String url = ((String)m_dsStatement.m_datasource.getParameter("url")).trim();

                // The url is trimmed and checked without regard to case. A url starting with
                // "file" is read through executeURL; anything else goes over HTTP.
                if (url.toLowerCase().startsWith("file")) {
                    m_dsStatement.executeURL();
                }else {
                    m_dsStatement.executeHTTP();
                }
            }else if (m_dsStatement.m_datasource.getDataSourceType() == DataSourceObject.Type.webService) {
                m_dsStatement.executeWS();
            }else if (m_dsStatement.m_datasource.getDataSourceType() == DataSourceObject.Type.file) {
                m_dsStatement.executeXMLFile();
            }

        }catch (Exception e) {
            Logger.log (e, Logger.ERROR);
            throw new DataAccessException(e);
        }

        // Types other than http, webService and file do nothing and return the current mResultset.
        return m_dsStatement.mResultset;
    }

    /**
     * Used by caller to run the Thread and will wait until processing is finished.
     */
    public synchronized void execute() {
        // Blocks until run finishes or terminate is called. Interrupts are ignored and waiting
        // continues.
        Logger.log ("Start processing in a new thread..:"+m_dsStatement.m_datasource.getDataSourceType() , 3);
        Thread th = new Thread(this);
        m_thread = th;
        th.start();
    while (!(m_processedFlag || m_terminate)) {
            try {
                wait(100);
            }catch(InterruptedException ex) {}
        }
        Logger.log ("End of Thread processing...",3);
    }

    /**
     * if caller wants to terminate the thread, then this will mark processing as
     * finished and stop the thread held in m_thread.
     */
    public synchronized void terminate() {
       // Setting both flags lets execute return within one 100 ms poll.
       m_terminate=true;
       m_processedFlag=true;
       if (m_thread != null)
            m_thread.stop();
    }
}
