/*
 * Carries one fetch's answer to a query's consumer: the current chunk of data, whether the query
 * has finished, the gathered log text and a list of VODef entries. QueryResultsCache reuses one
 * instance and overwrites these fields on each getData call.
 */
package oracle.xdo.client.dataengine;

import java.util.ArrayList;
import java.util.List;

public class QueryResults {
    private String m_data = null;
    private boolean m_isFinished = false;
    private String m_logMsg = null;
   
    protected List<VODef> m_list = new ArrayList<VODef>();

    public String getData() {
        return m_data;
    }

    public void setData(String m_data) {
        this.m_data = m_data;
    }

    public boolean isFinished() {
        return m_isFinished;
    }

    public void setIsFinished(boolean m_isFinished) {
        this.m_isFinished = m_isFinished;
    }
    public String getLogMsg() {
        return m_logMsg;
    }

    public void setLogmsg(String msg) {
        this.m_logMsg = msg;
    }

    public List<VODef> getM_list() {
        return m_list;
    }

    public void setM_list(List<VODef> m_list) {
        this.m_list = m_list;
    }
}
