/*
 * Runs one view-object query on a worker thread and signals its QueryResultsCache when done. init
 * must be called before run, because run reads the fields it sets. run fetches a RowSet through
 * VOServiceImpl and processes it under the view object's definition name. In all cases it then
 * releases the application module and marks the cached query finished.
 */
package oracle.xdo.client.dataengine;

import oracle.jbo.RowSet;

public class VOExecutor implements Runnable {
    protected VOServiceImpl m_voserviceImpl;
    private String m_appModuleName;
    private String m_voName;
    private ParameterList m_params;
    private PropertyList m_props;
    private QueryKey m_qkey;
    private Exception m_exception = null;
    private String m_rowSetName=null;
    
    public VOExecutor(VOServiceImpl voserviceImpl) {
    
      m_voserviceImpl = voserviceImpl;
    }
    
    public void init(String appModuleName, String voName, ParameterList params,
                     PropertyList props,QueryKey qkey) {
        m_appModuleName=appModuleName;
        m_voName=voName;
        m_params=params;
        m_props=props;
        m_qkey=qkey;
       
    }
    public void run() {
        try {

            RowSet rs =

                m_voserviceImpl.getRowSet(m_appModuleName, m_voName, m_params,
                                           m_props, m_qkey);
           
            if (rs != null) {
                // processRowSet receives the view object's definition name, looked up on the
                // service's m_AM after getRowSet returns, rather than m_voName.
                m_rowSetName=m_voserviceImpl.m_AM.findViewObject(m_voName).getDefName();
                m_voserviceImpl.processRowSet( m_rowSetName,rs);
            } 

        } catch(Exception e)  {
            // The exception is kept for the cache entry below, not rethrown, so the thread ends
            // normally.
            m_exception = e;
            e.printStackTrace();
        } finally {
            // Runs whether or not the fetch failed.
            m_voserviceImpl.releaseAppModule();
            
            // Only with a query key: setM_eof(true) then wakes any thread blocked in that entry's
            // getData, which returns the remaining chunks and then the finished state.
            if(m_qkey!=null){
           QueryResultsCache qrc = VOSessionCache.getQueryDetails(m_qkey.getKey());
            qrc.getM_qs().setStatus("ResultsReady");
               qrc.setM_eof(true);
               if(m_exception!=null)
                   qrc.setM_exception(m_exception);
              
            }
            
        }
    }
}
