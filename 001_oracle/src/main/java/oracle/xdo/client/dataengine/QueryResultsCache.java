/*
 * Passes result chunks for one query from a producer thread to a consumer thread, alongside that
 * query's QueryStatus, QueryResults and QueryKey. addData appends strings to m_data, and getData
 * removes them oldest first; both are synchronized on this instance and wake each other with
 * notifyAll, and setM_eof(true) ends the stream. m_qr must be set before getData is called,
 * because every call writes into and returns that same object.
 */
package oracle.xdo.client.dataengine;

import java.util.Vector;

public class QueryResultsCache {
    private QueryStatus m_qs = null;
    private QueryResults m_qr = null;
    private QueryKey m_key=null;
    /**
     * Chunks in arrival order; index 0 is the next one getData returns.
     */
    private Vector m_data=new Vector();
    private boolean m_eof=false;
    private Exception m_exception=null;
    private Object m_ob = new Object();
    private StringBuffer m_logMsg = new StringBuffer();
    public QueryStatus getM_qs() {
        return m_qs;
    }

    public void setM_qs(QueryStatus m_qs) {
        this.m_qs = m_qs;
    }

    public QueryResults getM_qr() {
        return m_qr;
    }

    public void setM_qr(QueryResults m_qr) {
        this.m_qr = m_qr;
    }

    public QueryKey getM_key() {
        return m_key;
    }

    public void setM_key(QueryKey m_key) {
        this.m_key = m_key;
    }

    // Producer side: waits once for the consumer when 10 chunks are buffered
    public synchronized void addData(String data){
        try
        {
            // With 10 chunks buffered, the 11th call waits here until getData removes one and
            // calls notifyAll; an interrupt is ignored and the chunk is added anyway.
            if(m_data.size()>=10){
                wait();}
         }
        catch( InterruptedException e){}
        synchronized(m_ob) {
        m_data.add(data);
        notifyAll();
        }
    }

    // Consumer side: blocks until a chunk is available or the producer has finished
    public synchronized QueryResults getData() {
               // The check is repeated after every wake-up, so the loop ends only with at least
               // one chunk buffered or with m_eof set.
               while(!m_eof &&  m_data.size()==0){
                   try {
                       wait();
                   }catch(InterruptedException e) {}
               }
        synchronized(m_ob) {
        // Buffered data is returned before the end is reported, so chunks added before
        // setM_eof(true) are still delivered.
        if(m_data.size()>0){
        String data= (String)m_data.get(0);
        m_qr.setData(data);
        m_data.remove(0);
        // Wakes a producer waiting in addData now that a slot is free.
        notifyAll();
        return m_qr;}
        else
           if(m_eof && m_data.size()==0){
               // Reached only when the buffer is drained after eof: data becomes null and the text
               // gathered by logMsg is copied in, and later calls return this same finished state.
               m_qr.setIsFinished(true);
               m_qr.setData(null);
               m_qr.setLogmsg(m_logMsg.toString());
              
           }
        }
        notifyAll();
        return m_qr;
    }

    public boolean isM_eof() {
        return m_eof;
    }

    public void setM_eof(boolean m_eof) {
        synchronized(this) {
        this.m_eof = m_eof;
        // Wakes a consumer blocked in getData so it can report the end.
        notifyAll();
        }
    }

    public Exception getM_exception() {
        return m_exception;
    }

    public void setM_exception(Exception m_exception) {
        this.m_exception = m_exception;
    }

    public synchronized void logMsg(String msg) {
     m_logMsg.append(msg);
    }
    public synchronized String getLogMsg() {
        return m_logMsg.toString();
    }
}
