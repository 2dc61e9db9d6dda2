package oracle.bi.nanserver.svs.viewgen.dvt.chart;

import oracle.bi.nanserver.svs.datamodel.dvt.BaseDVTCubeDataModelAdapter;
import oracle.dss.graph.GraphXMLWriterCallback;

/**
 * Supplies the id, mapped slice indexes and the zoom/scroll marshaller name that are written into
 * graph XML.
 */
public class BIGraphXMLWriterCallback extends GraphXMLWriterCallback
{
    private static final String NOOP = "0";
    private static final String MARSHALLER_FUNCTION_NAME = "bi_zoom_scroll";
    
    private String m_id = null;
    private BaseDVTCubeDataModelAdapter m_dvtDataSource = null;
    /**
     * These hold slices mapped by the data source, not the raw series and group indexes. Each
     * stays -1 until it is set.
     */
    private int    m_rowSlice = -1;
    private int    m_colSlice = -1;

    public BIGraphXMLWriterCallback(String chartId, BaseDVTCubeDataModelAdapter dvtDataSource)
    {
        m_id = chartId;
        m_dvtDataSource = dvtDataSource;
    }
    
    public void setSeriesIndex(int s)
    {
        // The data source must not be null, because every set call goes through it.
        m_rowSlice = m_dvtDataSource.getMappedRowSliceForXML(s);
    }
    
    public void setGroupIndex(int g)
    {
        m_colSlice = m_dvtDataSource.getMappedColumnSliceForXML(g);
    }

    public String getCustomProperty()
    {
        // The custom property can be just about anything, as long as the
        // javascript handler can make use of it.  In regular chart components like this,
        // we use the proper memberKey index for each series and slice when called in this
        // function.
        if(m_rowSlice >= 0 || m_colSlice >= 0)
            return m_rowSlice + "," + m_colSlice;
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
        // client component will call the alternative function found instead of attempting to
        // run something with null (i. e. something undefined on the context menu).
        if(m_rowSlice >= 0 || m_colSlice >= 0)
            return NOOP;
        else
            return null;
    }
    
    /**
     * The name is returned whether or not any slice is set.
     */
    public String getMarshallerFunctionName()
    {
        return MARSHALLER_FUNCTION_NAME;
    }
    
    public String getId()
    {
        return m_id;
    }
    
    public int getSeries()
    {
        return m_rowSlice;
    }
    
    public int getGroup()
    {
        return m_colSlice;
    }
}
