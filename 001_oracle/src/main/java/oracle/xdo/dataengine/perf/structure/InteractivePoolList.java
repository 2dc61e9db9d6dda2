/*
 * Sends table rows to a DataSetWriter shared through the StringList session state, so the list
 * built with an output stream and later lists built with the no-arg constructor write to the same
 * writer. For a new session, the output stream constructor creates the writer, loads the business
 * view into it, stores it with the tag case and applies the size tracker's file limit. Data set
 * and column names pass through DEUtil.getStringCase with the stored tag case before reaching the
 * writer. close() ends the writer, closes the business view stream and removes the session state,
 * while cleanup() does nothing.
 */
package oracle.xdo.dataengine.perf.structure;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.stream.XMLStreamException;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.diagnostic.XmlSizeTracker;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.template.online.dms.dataset.DataSetWriter;

/**
 * A String pool implementation for InteractivePool list
 */
public class InteractivePoolList extends StructureList {
    
    
    protected OutputStream m_os;
    
    protected InputStream m_businessViewInputStream;

    protected DataSetWriter m_pool;

    private int m_tagCase;

    private static final String S_TAG_CASE = "XDO:TAG_CASE";
    
    
    public InteractivePoolList() {
        m_pool = (DataSetWriter)getSessionValue(StructurePoolListFactory.s_STRUCTURE_POOL_REF_KEY);
        m_tagCase = (Integer)getSessionValue(S_TAG_CASE);

        m_xmlSizeTracker = (XmlSizeTracker)getSessionValue(XML_DATA_SIZE_TACKER);
    }
    
    /**
     * The implicit superclass constructor already called initSessionIfNecessary while m_os was
     * still null, so the call is repeated here once the fields are set.
     */
    public InteractivePoolList(OutputStream os,
                               InputStream businessViewFile, int tagCase) {
        m_os = os;
        m_businessViewInputStream = businessViewFile;
        m_tagCase = tagCase;
        initSessionIfNecessary();
        m_pool = (DataSetWriter)getSessionValue(StructurePoolListFactory.s_STRUCTURE_POOL_REF_KEY);
        // The tag case stored in the session replaces the argument, so a session that already had
        // state keeps its earlier tag case.
        m_tagCase = (Integer)getSessionValue(S_TAG_CASE);
        m_xmlSizeTracker = (XmlSizeTracker)getSessionValue(XML_DATA_SIZE_TACKER);
    }
    
    protected boolean initSessionIfNecessary() {
        // Only an instance holding an output stream may create session state; no-arg instances use
        // state already created.
        if( m_os == null ) {
            return false;
        }
        
        if (super.initSessionIfNecessary()) {
            // Add new, empty state for this sessionID if one doesn't already
            // exist.
            try {
                DataSetWriter dsw = new DataSetWriter(m_os, true);
                dsw.readBusinessView(m_businessViewInputStream);
                //Add the Session Poolreference
                putSessionValue(StructurePoolListFactory.s_STRUCTURE_POOL_REF_KEY, dsw);
                putSessionValue(S_TAG_CASE, m_tagCase);
                // Now cache the xmlSizeTracker fetched from the session
                m_xmlSizeTracker = (XmlSizeTracker)getSessionValue(XML_DATA_SIZE_TACKER);
                if( m_xmlSizeTracker != null ) {
                    long maxSize = m_xmlSizeTracker.getM_fileSizeLimit();
                    // A limit of zero or less is not passed to the writer.
                    if( maxSize > 0 ) {
                        dsw.setLimit(maxSize);
                    }
                }
                return true;
            } catch( Exception e) {
                Logger.log(e);
            }
        }
        return false;
    }


    public void selectDataSet(String xpath) throws XDOException {
        m_pool.selectTable(DEUtil.getStringCase(xpath, m_tagCase));
    }

    public int getColumnByField(String columnName)  {
        return m_pool.getColumnByField(DEUtil.getStringCase(columnName, m_tagCase));
    }

    public void insertRow() throws XDOException {
        try {
            // IOException is rethrown. Any other exception is also rethrown as an XDOException.
            m_pool.insertRow();
        } catch (IOException e) {
            throw new XDOException(e);
        } catch (Exception e) {
            throw new XDOException(e);
        }
    }

    public void setObject(int idx, Object value) throws XDOException {
        // String.valueOf turns null into "null"; a value equal to NULL_ELEMENT_VALUE is skipped,
        // so that column is not set.
        if( ! String.valueOf(value).equals(NULL_ELEMENT_VALUE)) {
            m_pool.setString(idx, String.valueOf(value));
        }
    }

    public void close() throws XDOException {
        try {
            // The inner finally closes the business view stream even when closing the writer
            // fails, and the outer finally removes the session state in every case.
            try {
                m_pool.close();
            } finally {
                if( m_businessViewInputStream != null ) {
                    m_businessViewInputStream.close();
                    m_businessViewInputStream = null;
                }
            }
        } catch( IOException e ) {
            throw new XDOException(e);
        } finally {
            super.removeSession();
        }
    }
    
    

    




    /**
     * Does nothing; the session state is removed by close().
     */
    public void cleanup() {
    }

    @Override
    public void insertXML(InputStream fin) throws XDOException {
        try {
            m_pool.insertXML(fin);
        } catch (Exception e) {
            throw new XDOException(e);
        }
    }

    @Override
    public void setXML(InputStream fin) throws XDOException {
        try {
            m_pool.readXML(fin);
        } catch (IOException e) {
            throw new XDOException(e);
        } catch (XMLStreamException e) {
            throw new XDOException(e);
        }
    }
}
