/*
 * Mutable bean that holds one batch of query output: data text, a finished flag, a log message and
 * a ViewDefList. Its state is read and written only through plain getters and setters.
 */
package oracle.xdo.vo.webservice;

public class QueryResults {

    private String m_data = null;
    private boolean m_isFinished = false;
    private String m_logMsg = null;
    /**
     * Starts as a new ViewDefList rather than null, so the getter returns a list unless a caller
     * stores null. Because of the m_ prefix in the accessors, JavaBeans introspection names this
     * property "m_viewDefList", not "viewDefList".
     */
    private ViewDefList m_viewDefList = new ViewDefList();


    public QueryResults() {
        super();
    }

    public String getData() {
        return m_data;
    }

    public void setData(String data) {
        this.m_data = data;
    }

    public boolean isFinished() {
        return m_isFinished;
    }

    public void setFinished(boolean isFinished) {
        this.m_isFinished = isFinished;
    }

    public String getLogMsg() {
        return m_logMsg;
    }

    public void setLogMsg(String logMsg) {
        this.m_logMsg = logMsg;
    }

    public ViewDefList getM_viewDefList() {
        return m_viewDefList;
    }

    public void setM_viewDefList(ViewDefList m_viewDefList) {
        this.m_viewDefList = m_viewDefList;
    }
}
