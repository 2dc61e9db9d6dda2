package oracle.bi.nanserver.svs.viewgen.dvt.chart;

import oracle.dss.gauge.GaugeXMLWriterCallback;

/**
 * Supplies the id, cell indexes and click hooks that are written into gauge XML for the client
 * handler.
 */
public class BIGaugeXMLWriterCallback extends GaugeXMLWriterCallback
{
    private static final String NOOP = "0";
    
    private String m_id = null;
    /**
     * Both indexes stay -1 until they are set, so before that the custom property reads "-1,-1".
     */
    private int    m_rowIndex = -1;
    private int    m_columnIndex = -1;

    public BIGaugeXMLWriterCallback(String id)
    {
        m_id = id;
    }
    
    public void setRowIndex(int r)
    {
        m_rowIndex = r;
    }

    public int getRow()
    {
        return m_rowIndex;
    }
    
    public void setColumnIndex(int c)
    {
        m_columnIndex = c;
    }

    public int getColumn()
    {
        return m_columnIndex;
    }

    public String getId()
    {
        return m_id;
    }

    /**
     * Returns the indexes as "row,column", for example "2,5". The client handler parses this
     * format.
     */
    public String getCustomProperty()
    {
        // The custom property can be just about anything, as long as the
        // javascript handler can make use of it.
        if(_isComponentInteractive())
            return m_rowIndex + "," + m_columnIndex;
        else
            return null;
    }

    public String getOnClickJavaScript()
    {
        // For many components, the callback function passed in getOnClickJavaScript or
        // getOnHoverJavaScript is "bi_click" or "bi_hover" respectively.  In these cases,
        // the marshaller (a. k. a. client handler) has full implementation and needs nothing
        // below.  However, if the onclick and onhover javascript functions are both null and
        // the component is interactive, the marshaller will check for the name of an
        // alternate marshaller function.  If the marshaller function name is not null, the
        // client component will call the alternative function
        if(_isComponentInteractive())
            return NOOP;
        else
            return null;
    }
    
    //FUTURE: determine how to properly publish gauge as interactive...
    private boolean _isComponentInteractive()
    {
        // This always returns true, so the custom property and the click script are never null.
        return true;
    }
}
