/*
 * Reads data-cell values for a cube-view query cursor through an internal session and exposes them
 * as typed row arrays, one DataCellsProperty per cell property. Properties are created lazily by
 * getDataCellsProperties: two fixed pre-70 properties (value and attribute) unless the helper says
 * only the 70 interface is used, followed by one Property per driver-reported property.
 * fetchDataCells asks the session to prefetch a window of pages and rows and records its bounds;
 * Property row getters then read from that window, from per-page PageBuffer segments, or straight
 * from the session, as the AdditionalDataInfoHelper flags decide. The window fields, the string
 * list and the property arrays are shared outer state used by every inner class.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPQryCubeViewEdge;
import com.brinera.ap.dataquery.DataCellsProperty;
import com.brinera.ap.dataquery.Variant;

import java.util.Date;
import java.util.Vector;

public class HssQryCubeViewData
{
    /**
     * Keeps the cube view, session and helper for later session calls and starts with the fetched
     * total at -1, which every row lookup treats as no active fetch window. The session argument
     * is cast to IAP_InternalConnSession6, so a session of another kind throws ClassCastException
     * here. The string list is read once, only when the view reports a positive count; otherwise
     * it stays null.
     */
    public HssQryCubeViewData(HssQryCubeView rCV, IAP_InternalConnSession3 rSession, 
                AdditionalDataInfoHelper rAdditionalInfo) throws APException
    {
        m_rCV = rCV;
        m_rSession = (IAP_InternalConnSession6)rSession;
        m_rAdditionalInfo = rAdditionalInfo; 
        m_iFetchedTotalRowCount = -1;
        
        // Put default values for the buffer
        m_iFetchingStartPage = 0;
        m_iFetchingStartRow = 0;
        m_iFetchedPageCount = 0;
        m_aiFetchedRowCount = null;
        
        int count = rCV.getStringListCount();
        if (count > 0)
        {
            m_arstStringList = new String[count];
            m_rSession.HssQryGetStringList(m_rCV.m_cursor, m_arstStringList);
        }
    }
    
    /**
     * Linear search by exact ID over getDataCellsProperties, so the first call also builds the
     * property list. Returns null when no property matches; with duplicate IDs the first one in
     * array order wins, which puts the two pre-70 properties ahead of driver properties.
     */
    public DataCellsProperty getDataCellsProperty(String rstPropertyID) throws APException
    {
        DataCellsProperty[] arProperty = getDataCellsProperties();
        
        for(int i=0; i<arProperty.length; i++)
        {
            if (arProperty[i].getID().equals(rstPropertyID))
                return arProperty[i];
        }
        return null;
    }
    
    /**
     * Drops every Property page buffer before fetching, because buffered segments belong to the
     * previous window and would otherwise be read at the wrong offsets. The session returns the
     * total fetched row count, or -1 on failure, and fills the page count and per-page row counts
     * through one-element out arrays. On -1 the window fields are reset, so later lookups go back
     * to the row edge.
     */
    public int fetchDataCells(int iStartPage, int iStartRow, int iMaxRowCount) throws APException
    {
        int[] aiEndPage = new int[1];
        int[][] aaiRowCount = new int[1][];
        
        // clear all the buffer before fetching new data.
        clearBuffer();
        
        m_iFetchedTotalRowCount = m_rSession.HssQryFetchDataCells(m_rCV.m_cursor, iStartPage, iStartRow, iMaxRowCount, aiEndPage, aaiRowCount);
        
        if (m_iFetchedTotalRowCount != -1)
        {
            m_iFetchingStartPage = iStartPage;
            m_iFetchingStartRow = iStartRow;
            m_iFetchedPageCount = aiEndPage[0];
            m_aiFetchedRowCount = aaiRowCount[0];
        }
        else
        {
            m_iFetchingStartPage = 0;
            m_iFetchingStartRow = 0;
            m_iFetchedPageCount = 0;
            m_aiFetchedRowCount = null;
        }
        
        return m_iFetchedTotalRowCount;
    }
    
    public int getFetchedPageCount() throws APException
    {
        return m_iFetchedPageCount;
    }
    
    /**
     * Maps an absolute page to its slot in the fetched row-count array. With start page 3 and two
     * fetched pages, page 4 reads slot 1 while pages 2 and 5 return 0, and after a failed fetch
     * every page returns 0.
     */
    public int getFetchedRowCount(int iPage) throws APException
    {
        //if fetchDAtaCells failed
        if (m_aiFetchedRowCount == null)
            return 0;
        
        if (m_iFetchedPageCount == -1)
            return 0;
        
        if (iPage < m_iFetchingStartPage)
            return 0;
        
        if (iPage >= (m_iFetchedPageCount + m_iFetchingStartPage))
            return 0;
        
        return m_aiFetchedRowCount[iPage - m_iFetchingStartPage];
    }
    
    /**
     * Only Property instances keep buffers; the pre-70 properties read straight from the session
     * and are skipped. Does nothing before the property list exists.
     */
    public void clearBuffer()
    {
        if (m_arProperties == null)
            return;
        
        for (int i=0; i<m_arProperties.length; i++)
        {
            if (m_arProperties[i] instanceof Property)
                ((Property)m_arProperties[i]).clearBuffer();
        }
    }
    
    /**
     * Clears a single page slot in every Property. In layout 2 all pages share slot 0, so only
     * page 0 actually drops buffered data there.
     */
    public void clearBuffer(int iPage)
    {
        if (m_arProperties == null)
            return;
        
        for (int i=0; i<m_arProperties.length; i++)
        {
            if (m_arProperties[i] instanceof Property)
                ((Property)m_arProperties[i]).clearBuffer(iPage);
        }
    }
    
    /**
     * Releases the cube view, session and string list references; nothing here resets the property
     * list or the fetch window.
     */
    public void close()
    {
        m_rCV = null;
        m_rSession = null;
        m_arstStringList = null;
    }
    
    /**
     * Built once and cached, so later calls return the same objects and their buffers. In mixed
     * mode slots 0 and 1 hold the pre-70 properties and driver property i lands at i + 2: with
     * three driver properties the array has length 5 and Property(0) sits at index 2. The ID, name
     * and type arrays are sized to the driver count and indexed by Property.m_iIndex, not by array
     * position. The session is asked to fill them only when the count is positive.
     */
    DataCellsProperty[] getDataCellsProperties() throws APException
    {
        if (m_arProperties == null)
        {
            int iCount = m_rAdditionalInfo.getDataPropertiesCount();
            m_arstPropertyIDs = new String[iCount];
            m_arstPropertyDisplayNames = new String[iCount];
            m_aiPropertyDataTypes = new int[iCount];
            
            int iBase = 0;
            if (!m_rAdditionalInfo.isDataCellUse70InterfaceOnly())
            {
                m_arProperties = new DataCellsProperty[iCount +2];
                m_arProperties[0] = new Pre70ValueProperty();
                m_arProperties[1] = new Pre70AttributeProperty();
                iBase = 2;
            }
            else
            {
                m_arProperties = new Property[iCount];
            }
            
            if (iCount > 0)
                m_rSession.HssQryGetDataPropertyTypes(m_rCV.m_cursor, m_arstPropertyIDs, m_arstPropertyDisplayNames, m_aiPropertyDataTypes);

            for (int i=0; i < iCount; i++)
            {
                m_arProperties[iBase + i] = new Property(i);
            }
        }
        
        return m_arProperties;
    }
    
    /**
     * Holds the rows a driver returned for one property, as a list of segments appended in fetch
     * order. In layouts 0 and 2 a segment is a flat primitive or String array of rows times
     * m_iColumnSize cells; in layout 1 it is an Object[] whose elements are whole rows. A null
     * segment marks the buffer as always empty.
     */
    class PageBuffer
    {
        public PageBuffer(int iType, int iColumnSize)
        {
            m_iType = iType;
            m_iDataLayout = m_rAdditionalInfo.dataReturnedLayout();
            m_iColumnSize = iColumnSize;
            m_bIsAlwaysEmpty= false;
        }
        
        /**
         * Allocates one empty row of the element type matching the type code; codes 10 and 20 both
         * map to double[]. Any other code throws exception 7033 carrying the code.
         */
        public Object AllocateMemory() throws APException
        {
            switch(m_iType)
            {
                case 4:
                    return new boolean[m_iColumnSize];
                case 9:
                    return new long[m_iColumnSize];
                case 7:
                    return new float[m_iColumnSize];
                case 10:
                case 20:
                    return new double[m_iColumnSize];
                case 12:
                    return new short[m_iColumnSize];
                case 8:
                    return new int[m_iColumnSize];
                case 14:
                    return new long[m_iColumnSize];
                case 3:
                    return new String[m_iColumnSize];
                case 15:
                    return new int[m_iColumnSize];
                case 11:
                    return new byte[m_iColumnSize];
                default:
                    String[] args = {""+m_iType};
                    throw HssEnvironment.createException(this, "7033", args, m_rCV.getLocale());
            }        
        }
        
        /**
         * Returns -1 once a null segment was added, which ends the fetch loop in getArrayAsObject.
         * Layout 2 counts only the first segment, as that one segment is meant to hold every
         * fetched row; other layouts sum the rows of all segments.
         */
        int getAllRowCount() throws APException
        {
            if (m_bIsAlwaysEmpty)
                return -1;
            
            if (m_rvSegments == null)
                return 0;
            
            int iRows = 0;
            if (m_iDataLayout == 2)
            {
                Object rSegment = m_rvSegments.elementAt(0);
                return getRowCount(rSegment);
            }
            
            for (int i=0; i<m_rvSegments.size(); i++)
            {
                Object rSegment = m_rvSegments.elementAt(i);
                iRows += getRowCount(rSegment);
            }
            
            return iRows;
        }

        /**
         * Layout 2 copies row iRow from the single segment starting at cell iRow * columns: with 4
         * columns, row 3 is cells 12 to 15. Other layouts walk the segments, subtracting earlier
         * segment sizes. With two 5-row segments, row 7 is local row 2 of the second; layout 1
         * returns that element itself, layout 0 copies cells 8 to 11. Returns null past the end or
         * for any other layout, and a fresh empty row when the buffer is marked empty.
         */
        Object getRow(int iRow) throws APException
        {
            if (m_bIsAlwaysEmpty)
                return AllocateMemory();
            
            if (m_rvSegments == null)
                return null;
            
            int iRows = 0;
            int iCurrentRowCount = 0;
            if (m_iDataLayout == 2)
            {
                Object rSegment = m_rvSegments.elementAt(0);
                
                // Need to allocate an array and copy data.
                Object rDest = AllocateMemory();
                System.arraycopy(rSegment, iRow*m_iColumnSize,rDest, 0, m_iColumnSize);
                return rDest;
            }
            
            for (int i=0; i<m_rvSegments.size(); i++)
            {
                Object rSegment = m_rvSegments.elementAt(i);
                iCurrentRowCount = getRowCount(rSegment);
                if ((iRows + iCurrentRowCount) > iRow)
                {
                    if (m_iDataLayout == 1)
                        return ((Object[])rSegment)[iRow - iRows];
                    else if (m_iDataLayout == 0)
                    {
                        // Need to allocate an array and copy data.
                        Object rDest = AllocateMemory();
                        System.arraycopy(rSegment, (iRow - iRows) * m_iColumnSize, rDest, 0, m_iColumnSize);
                        return rDest;
                    } 
                    
                }
                else
                    iRows += iCurrentRowCount;
            }
            return null;
        }
        
        /**
         * A null segment never gets stored; it only sets the empty flag, and the segment list is
         * created on the first real segment.
         */
        void addSegment(Object rSegment)
        {
            if (rSegment == null)
            {
                m_bIsAlwaysEmpty = true;
                return;
            }
            
            if (m_rvSegments == null)
                m_rvSegments = new Vector<Object>();
            m_rvSegments.addElement(rSegment);
        }
        
        /**
         * A layout 1 segment holds one row per element. Flat segments divide their cell count by
         * the column count, with integer division: 10 cells over 4 columns gives 2 rows. A
         * non-positive column count returns 0 instead of dividing by zero.
         */
        private int getRowCount(Object rObj) throws APException
        {
            if (m_iDataLayout == 1)
                return ((Object[])rObj).length;
            
            if (m_iColumnSize <= 0)
                return 0;
            
            switch(m_iType)
            {
                case 4:
                    return ((boolean[])rObj).length / m_iColumnSize;
                case 9:
                    return ((long[])rObj).length / m_iColumnSize;
                case 7:
                    return ((float[])rObj).length / m_iColumnSize;
                case 10:
                case 20:
                    return ((double[])rObj).length / m_iColumnSize;
                case 12:
                    return ((short[])rObj).length / m_iColumnSize;
                case 8:
                    return ((int[])rObj).length / m_iColumnSize;
                case 14:
                    return ((long[])rObj).length / m_iColumnSize;
                case 3:
                    return ((String[])rObj).length / m_iColumnSize;
                case 15:
                    return ((int[])rObj).length / m_iColumnSize;
                case 11:
                    return ((byte[])rObj).length / m_iColumnSize;
                default:
                    String[] args = {""+m_iType};
                    throw HssEnvironment.createException(this, "7033", args, m_rCV.getLocale());
            }        
        }
        
        
        
        private int m_iType;
        private int m_iColumnSize;
        private int m_iDataLayout;
        private boolean m_bIsAlwaysEmpty;
        /**
         * Segments in arrival order; null until the first non-null segment arrives.
         */
        Vector m_rvSegments;
    }
    
    /**
     * Base for the pre-70 properties: every typed getter throws exception 7031 with the requested
     * type name, and each subclass overrides only the one getter matching its type. Row sizes come
     * from the cube view edges: edge 1 gives columns, edge 0 rows and edge 2 pages.
     */
    abstract class Pre70Property implements DataCellsProperty
    {
        public Variant[] getVariantRow(int page, int row) throws APException
        {
            String[] args = {"Variant[]"};
            throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
        }

        public boolean[] getBooleanRow(int iPage, int iRow) throws APException
        {
            String[] args = {"boolean[]"};
            throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
        }
        
        public byte[] getByteRow(int iPage, int iRow) throws APException
        {
            String[] args = {"byte[]"};
            throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
        }
        
        public Date[] getDateRow(int iPage, int iRow) throws APException
        {
            String[] args = {"Date[]"};
            throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
        }
        
        public double[] getDoubleRow(int iPage, int iRow) throws APException
        {
            String[] args = {"double[]"};
            throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
        }
        
        public int[] getEnumerationInts() throws APException
        {
            String[] args = {"Enumeration int"};
            throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
        }
        
        public String[] getEnumerationStrings() throws APException
        {
            String[] args = {"Enumeration String"};
            throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
        }
        
        public float[] getFloatRow(int iPage, int iRow) throws APException
        {
            String[] args = {"float[]"};
            throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
        }
        
        public int[] getIntRow(int iPage, int iRow) throws APException
        {
            String[] args = {"int[]"};
            throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
        }
        
        public long[] getLongRow(int iPage, int iRow) throws APException
        {
            String[] args = {"long[]"};
            throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
        }
        
        public short[] getShortRow(int iPage, int iRow) throws APException
        {
            String[] args = {"short[]"};
            throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
        }
        
        public String[] getStringRow(int iPage, int iRow) throws APException
        {
            String[] args = {"String[]"};
            throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
        }
        
        /**
         * The column count is read per page from edge 1 with argument 2, so each call allocates a
         * row sized for that page.
         */
        int getColumnCount(int iPage) throws APException
        {
            IAPQryCubeViewEdge rColEdge = m_rCV.getEdge(1);
            return rColEdge.getResultCount(2, iPage);
        }
        
        private int getPageCount() throws APException
        {
            IAPQryCubeViewEdge rPageEdge = m_rCV.getEdge(2);
            return rPageEdge.getResultCount();
        }
        
        private int getRowCount(int iPage) throws APException
        {
            IAPQryCubeViewEdge rRowEdge = m_rCV.getEdge(0);
            return rRowEdge.getResultCount(2, iPage);            
        }
    }
    
    /**
     * Exposes cell values as double rows, type code 10, read directly from the session on each
     * call with no buffering.
     */
    class Pre70ValueProperty extends Pre70Property
    {
        public String getDisplayName()
        {
            // Hard-coded English name.
            return "Value";  //$NON-NLS-1$
        }
        
        public String getID()
        {
            return "Value"; //$NON-NLS-1$
        }
        
        public int getType()
        {
            return 10;
        }
        
        /**
         * Allocates a fresh array per call, sized from the column edge, for the session to fill,
         * so callers may keep the result.
         */
        public double[] getDoubleRow(int iPage, int iRow) throws APException
        {
            double [] abl = new double[getColumnCount(iPage)];
            m_rSession.HssQryGetData(m_rCV.m_cursor, iPage, iRow, abl);
            return abl;
        }
    }
    
    /**
     * Exposes cell attributes as int rows, type code 8, read directly from the session on each
     * call.
     */
    class Pre70AttributeProperty extends Pre70Property
    {
        public String getDisplayName()
        {
            // Hard-coded English name.
            return "Attribute";  //$NON-NLS-1$
        }
        
        public String getID()
        {
            return "Attribute"; //$NON-NLS-1$
        }
        
        public int getType()
        {
            return 8;
        }
        
        /**
         * A fresh int array per call, filled by the session's attribute query.
         */
        public int[] getIntRow(int iPage, int iRow) throws APException
        {
            int[] aiAttribute = new int[getColumnCount(iPage)];
            m_rSession.HssQryGetAttribute(m_rCV.m_cursor, iPage, iRow, aiAttribute);
            return aiAttribute;
        }
    }
    
    /**
     * A driver-reported data property. m_iIndex selects its ID, display name and type from the
     * outer parallel arrays, and every typed getter first checks that type code, throwing 7031 on
     * a mismatch.
     */
    class Property implements DataCellsProperty
    {
        public Property(int iIndex)
        {
            m_iIndex = iIndex;
        }
    
        /**
         * Only type 20. Values come as doubles, either into the reused double buffer when the
         * caller allocates, or from getArrayAsObject when the driver does, and a separate session
         * call fills the per-cell data types. Cells of data type 21 hold a string-list index in
         * their double value, so a value of 2.0 yields the string list's third entry.
         */
        public Variant[] getVariantRow(int iPage, int iRow) throws APException
        {
            if (getType() != 20)
            {
                String[] args = {"Variant[]"};
                throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
            }
            
            int columnSize = getColumnCount(iPage);
            
            double [] values = null;
            if (!m_rAdditionalInfo.isDriverAllocateMemory())
            {
                if (m_doubleBuffer == null || m_doubleBuffer.length != columnSize)
                    m_doubleBuffer = new double[columnSize];
                    
                Object[] arObj = new Object[1];
                arObj[0] = m_doubleBuffer;
                getDataCellProperty(iPage, iRow, arObj);
                values = (double[])arObj[0];
            }
            else
            {
                values = (double[])getArrayAsObject(iPage, iRow);
            }
            
            if (m_dataTypeBuffer == null || m_dataTypeBuffer.length != columnSize)
                m_dataTypeBuffer = new short[columnSize];
            m_rSession.HssQryGetDataType(m_rCV.m_cursor, iPage, iRow, m_dataTypeBuffer);

            
            // The variant, type and double buffers are reused while the column count stays the
            // same, and reallocated when it changes. Each call overwrites and returns that array.
            if (m_variantBuffer == null || m_variantBuffer.length != columnSize)
            {
                m_variantBuffer = new VariantImpl[columnSize];
                
                for (int i1=0; i1 < columnSize; i1++)
                    m_variantBuffer[i1] = new VariantImpl();
            }
            
            short dataType;
            String strValue;
            for (int i1=0; i1 < columnSize; i1++)
            {
                m_variantBuffer[i1].setDouble(values[i1]);
                dataType = m_dataTypeBuffer[i1];
                m_variantBuffer[i1].setDataType(m_dataTypeBuffer[i1]);
                
                // String cells carry an index into the string list
                if (dataType == 21)
                {
                    strValue = m_arstStringList[(int)values[i1]];
                    m_variantBuffer[i1].setString(strValue);
                }
            }
            return m_variantBuffer;
        }
        
        /**
         * Type 4 only; the array comes from getArrayAsObject, so it may be a buffer-held row or a
         * copy depending on the layout.
         */
        public boolean[] getBooleanRow(int iPage, int iRow) throws APException
        {
            if (getType() != 4)
            {
                String[] args = {"boolean[]"};
                throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
            }
                        
            return (boolean[])getArrayAsObject(iPage, iRow);
        }
        
        public byte[] getByteRow(int iPage, int iRow) throws APException
        {
            if (getType() != 11)
            {
                String[] args = {"byte[]"};
                throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
            }
                        
            return (byte[])getArrayAsObject(iPage, iRow);
        }
        
        /**
         * Type 9 cells arrive as long values, and each becomes a Date via the millisecond
         * constructor, so a fresh Date array is returned every time.
         */
        public Date[] getDateRow(int iPage, int iRow) throws APException
        {
            if (getType() != 9)
            {
                String[] args = {"Date[]"};
                throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
            }
            
            long[] al = (long[])getArrayAsObject(iPage, iRow);
            Date[] rDate = new Date[al.length];
            for (int i=0; i<al.length; i++)
                rDate[i] = new Date(al[i]);
            return rDate;
        }
        
        /**
         * Indexed by m_iIndex, which is the driver position, not the position in the outer
         * property array.
         */
        public String getDisplayName()
        {
            return m_arstPropertyDisplayNames[m_iIndex];
        }
        
        public double[] getDoubleRow(int iPage, int iRow) throws APException
        {
            if (getType() != 10)
            {
                String[] args = {"double[]"};
                throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
            }
                        
            return (double[])getArrayAsObject(iPage, iRow);
        }
        
        /**
         * Type 15 only; the enumeration is read from the session once and cached in m_rEnumInfo.
         */
        public int[] getEnumerationInts() throws APException
        {
            if (getType() != 15)
            {
                String[] args = {"Enumeration int"};
                throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
            }
            
            if (m_rEnumInfo == null)
                loadEnumeration();
            
            return m_rEnumInfo.getEnumInts();
        }
        
        /**
         * Same type check and lazy load as getEnumerationInts, returning the cached names.
         */
        public String[] getEnumerationStrings() throws APException
        {
            if (getType() != 15)
            {
                String[] args = {"Enumeration String"};
                throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
            }

            if (m_rEnumInfo == null)
                loadEnumeration();
            
            return m_rEnumInfo.getEnumStrings();
        }
        
        public float[] getFloatRow(int iPage, int iRow) throws APException
        {
            if (getType() != 7)
            {
                String[] args = {"float[]"};
                throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
            }
                        
            return (float[])getArrayAsObject(iPage, iRow);
        }
        
        public String getID()
        {
            return m_arstPropertyIDs[m_iIndex];
        }
        
        /**
         * Accepts type 8 or type 15, since type 15 cells are int codes in int[] storage.
         */
        public int[] getIntRow(int iPage, int iRow) throws APException
        {
            // Enumeration properties are returned as their int values.
            if (getType() == 8)
                return (int[])getArrayAsObject(iPage, iRow);
            if (getType() == 15)
            {
                loadEnumeration();
                return (int[])getArrayAsObject(iPage, iRow);
            }
            
            String[] args = {"int[]"};
            throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
        }
        
        public long[] getLongRow(int iPage, int iRow) throws APException
        {
            if (getType() != 14)
            {
                String[] args = {"long[]"};
                throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
            }
                        
            return (long[])getArrayAsObject(iPage, iRow);            
        }
        
        public short[] getShortRow(int iPage, int iRow) throws APException
        {
            if (getType() != 12)
            {
                String[] args = {"short[]"};
                throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
            }
                        
            return (short[])getArrayAsObject(iPage, iRow);
        }
        
        /**
         * Type 3 returns strings as stored. For type 15 each int code is mapped through the cached
         * enumeration, giving a new String array of the same length.
         */
        public String[] getStringRow(int iPage, int iRow) throws APException
        {
            if (getType() == 3)
                return (String[])getArrayAsObject(iPage, iRow);
            
            if (getType() == 15)
            {
                loadEnumeration();
                int[] aiEnumInts = (int[])getArrayAsObject(iPage, iRow);
                
                String arstEnumStrings[] = new String[aiEnumInts.length];
                for (int i=0; i<aiEnumInts.length; i++)
                    arstEnumStrings[i] = m_rEnumInfo.getString(aiEnumInts[i]);

                return arstEnumStrings;
            }
            
            String[] args = {"String[]"};
            throw HssEnvironment.createException(this, "7031", args, m_rCV.getLocale());
        }
        
        /**
         * This code is what every getter compares against and what PageBuffer uses to pick array
         * types.
         */
        public int getType()
        {
            return m_aiPropertyDataTypes[m_iIndex];
        }
        
        /**
         * Dropping the whole array also drops the page count it was sized with; the next access
         * rebuilds it.
         */
        public void clearBuffer()
        {
            m_arPageBuffer = null;
        }
        
        public void clearBuffer(int iPage)
        {
            if (m_arPageBuffer == null)
                return;
            
            m_arPageBuffer[iPage] = null;
        }
        
        /**
         * Three paths. Without driver allocation, a new row of the right type is handed to the
         * session to fill. With driver allocation and multi-row support, rows come from the page
         * buffers, filling them as needed. Otherwise the session returns one driver-allocated row
         * per call.
         */
        private Object getArrayAsObject(int iPage, int iRow) throws APException
        {
            if (!m_rAdditionalInfo.isDriverAllocateMemory())
            {
                // Caller allocates the buffer for the driver to fill.
                Object[] arObj = new Object[1];
                arObj[0] = AllocateMemory(iPage);
                getDataCellProperty(iPage, iRow, arObj);
                return arObj[0];
            }

            // Working with a Driver that allocates memory.
            if (m_rAdditionalInfo.canGetMultipleRows())
            {
                // A null result means the buffer has not yet been filled for this page, either
                // because the buffer was just created or because the row is not in it yet.
                Object rObj = getPropertyFromBuffer(iPage, iRow);
                if (rObj == null)
                {
                    //Need more data
                    Object[] arObj = new Object[1];
                    int iRowsSpecified = 0;
                    int iAllRowCount = 0;
                    int iIterRow = 0;
                    // Each pass requests rows starting at the count already buffered and appends
                    // the driver's segment. For a 10-row page returned 4, 4 and 2 rows at a time,
                    // requests start at rows 0, 4 and 8, the totals reach 4, 8 and 10, and the
                    // loop ends. A null segment makes the count -1, which also ends it.
                    do 
                    {
                        getDataCellProperty(iPage, iIterRow, arObj);
                        addPropertyToBuffer(iPage, arObj[0]);

                        iAllRowCount = getRowCountInBuffer(iPage);
                        iRowsSpecified = iAllRowCount;
                        iIterRow = iRowsSpecified;
                    } while ((iRowsSpecified < getRowCount(iPage)) && (iRowsSpecified != -1)); 
                    // Read again now that segments exist; if the row is still not covered this may
                    // return null.
                    rObj = getPropertyFromBuffer(iPage, iRow);
                    return rObj;
                }
                return rObj;
            }
            else
            {
                Object[] arObj = new Object[1];
                getDataCellProperty(iPage, iRow, arObj);
                return arObj[0];
            }
        }
        
        private int getColumnCount(int iPage) throws APException
        {
            IAPQryCubeViewEdge rColEdge = m_rCV.getEdge(1);
            return rColEdge.getResultCount(2, iPage);
        }
        
        /**
         * The property is named by its ID, and the session fills or replaces arObj[0] depending on
         * who allocates memory.
         */
        private void getDataCellProperty(int iPage, int iRow, Object[] arObj) throws APException
        {
            m_rSession.HssQryGetDataProperty(m_rCV.m_cursor, iPage, iRow, getID(), arObj);   
        }
        
        /**
         * Without a page edge the view counts as a single page, so page buffers still get one
         * slot.
         */
        private int getPageCount() throws APException
        {
            IAPQryCubeViewEdge rPageEdge = m_rCV.getEdge(2);
            if (rPageEdge == null)
                return 1;
            return rPageEdge.getResultCount();
        }
        
        /**
         * The first call only sizes the page-buffer array and returns null, and so does the first
         * access to a slot, which signals the caller to fetch. Layout 2 keeps every page in slot
         * 0. With an active fetch window the index counts from the window start; otherwise it
         * assumes every page has page 0's row count, so with 10 rows per page, page 2 row 3 is
         * index 23.
         */
        private Object getPropertyFromBuffer(int iPage, int iRow) throws APException
        {
            if (m_arPageBuffer == null)
            {
                m_arPageBuffer = new PageBuffer[getPageCount()];
                return null;
            }
            
            if (m_rAdditionalInfo.dataReturnedLayout() == 2)
            {
                if (m_arPageBuffer[0] == null)
                {
                    m_arPageBuffer[0] = new PageBuffer(getType(), getColumnCount(0));
                    
                    return null;
                }
                
                if (m_iFetchedTotalRowCount != -1)
                {
                    // Sums rows of the fetched pages before iPage. When that sum is 0 the index is
                    // taken relative to the start row: start row 3 and row 5 give index 2.
                    // Otherwise iRow is added to the sum: after one 7-row page, row 1 of the next
                    // page gives index 8.
                    int iRowsInPreviousPage = 0;
                    for (int i= m_iFetchingStartPage; i<iPage; i++)
                        iRowsInPreviousPage += getRowCount(i);
                    
                    int iIndexInBuffer;
                    if (iRowsInPreviousPage == 0)
                        iIndexInBuffer = iRow - m_iFetchingStartRow;
                    else
                        iIndexInBuffer = iRowsInPreviousPage + iRow;
                    
                    if (iIndexInBuffer >= 0 && iIndexInBuffer < m_iFetchedTotalRowCount)
                        return m_arPageBuffer[0].getRow(iIndexInBuffer);
                    else
                    {
                        // Indexes outside the fetched total throw exception 7301 with the window
                        // bounds and the requested page and row.
                        String rst = "FetchingStartPage="+m_iFetchingStartPage+" FetchingStartRow="+m_iFetchingStartRow+" FetchedTotalRowCount="+m_iFetchedTotalRowCount+" SpecifiedPage="+iPage+" SpecifiedRow="+iRow;
                        Object[] args = {rst};
                        throw HssEnvironment.createException(null, "7301", args, m_rCV.getLocale());
                    }
                }
                else
                    return m_arPageBuffer[0].getRow((iPage*getRowCount(0)) + iRow);
            }
            else
            {
                if (m_arPageBuffer[iPage] == null)
                {
                    m_arPageBuffer[iPage] = new PageBuffer(getType(), getColumnCount(iPage));
                    return null;
                }
                
                return m_arPageBuffer[iPage].getRow(iRow);
            }
        }
        
        /**
         * With no fetch window the page's row count comes from edge 0, or 0 if that edge is
         * missing; inside a window it is the fetched count, which is 0 for pages outside the
         * window.
         */
        private int getRowCount(int iPage) throws APException
        {
            if (m_iFetchedTotalRowCount == -1)
            {
                IAPQryCubeViewEdge rRowEdge = m_rCV.getEdge(0);
                if (rRowEdge == null)
                    return 0;
                return rRowEdge.getResultCount(2, iPage);
            }
            else
                return getFetchedRowCount(iPage);
        }
        
        /**
         * Creates the page-buffer array and the slot if absent, so a count can be taken before any
         * segment exists; a new slot reports 0 rows.
         */
        private int getRowCountInBuffer(int iPage) throws APException
        {
            if (m_arPageBuffer == null)
                m_arPageBuffer = new PageBuffer[getPageCount()];
            
            // Layout 2 keeps all pages in slot 0; otherwise the slot is the page itself, as in
            // getPropertyFromBuffer.
            if (m_rAdditionalInfo.dataReturnedLayout() == 2)
                iPage = 0;
            
            if (m_arPageBuffer[iPage] == null)
                m_arPageBuffer[iPage] = new PageBuffer(getType(), getColumnCount(iPage));
            
            return m_arPageBuffer[iPage].getAllRowCount();
        }
        
        /**
         * Allocates one row for the caller-allocates path, sized by the page's column count. Type
         * 20 is not listed here, so it reaches the 7033 default; getVariantRow supplies its own
         * double buffer on that path instead.
         */
        private Object AllocateMemory(int iPage) throws APException
        {
            switch(getType())
            {
                case 4:
                    return new boolean[getColumnCount(iPage)];
                case 9:
                    return new long[getColumnCount(iPage)];
                case 7:
                    return new float[getColumnCount(iPage)];
                case 10:
                    return new double[getColumnCount(iPage)];
                case 12:
                    return new short[getColumnCount(iPage)];
                case 8:
                    return new int[getColumnCount(iPage)];
                case 14:
                    return new long[getColumnCount(iPage)];
                case 3:
                    return new String[getColumnCount(iPage)];
                case 15:
                    return new int[getColumnCount(iPage)];
                case 11:
                    return new byte[getColumnCount(iPage)];
                default:
                    String[] args = {""+getType()};
                    throw HssEnvironment.createException(this, "7033", args, m_rCV.getLocale());
            }        
        }
        
        /**
         * Creating the array and slot here as well lets segments be added in any order relative to
         * the count and read calls.
         */
        private void addPropertyToBuffer(int iPage, Object rRows) throws APException
        {
            if (m_arPageBuffer == null)
                m_arPageBuffer = new PageBuffer[getPageCount()];
            
            // Uses the same slot as getRowCountInBuffer and getPropertyFromBuffer, so segments are
            // added where they are counted and read.
            if (m_rAdditionalInfo.dataReturnedLayout() == 2)
                iPage = 0;
            
            if (m_arPageBuffer[iPage] == null)
                m_arPageBuffer[iPage] = new PageBuffer(getType(), getColumnCount(iPage));
            
            m_arPageBuffer[iPage].addSegment(rRows);
        }
        
        /**
         * Two session calls: the first gets the entry count, the second fills parallel code and
         * name arrays of that size. The helper's sort flag is passed on to CVEnumPropertyInfo, and
         * the result is cached so later calls return early.
         */
        private void loadEnumeration() throws APException
        {
            if (m_rEnumInfo != null)
                return;

            int[] aiCount = new int[1];
            m_rSession.HssQryGetDataPropertyEnumCount(m_rCV.m_cursor, getID(), aiCount);

            int[] aiEnumInts = new int[aiCount[0]];
            String[] arstEnumStrings = new String[aiCount[0]];
            m_rSession.HssQryGetDataPropertyEnum(m_rCV.m_cursor, getID(), arstEnumStrings, aiEnumInts);

            m_rEnumInfo = new CVEnumPropertyInfo(aiEnumInts, arstEnumStrings, m_rAdditionalInfo.isEnumerationSorted());
        }
        
        private int m_iIndex;
        private CVEnumPropertyInfo m_rEnumInfo = null;    
        /**
         * One slot per page, or only slot 0 in layout 2; null until first buffered access and
         * after clearBuffer.
         */
        private PageBuffer[] m_arPageBuffer = null;
        
        /**
         * Reused between getVariantRow calls and reallocated only when the column count changes,
         * so a returned variant array is overwritten by the next call.
         */
        private double[] m_doubleBuffer;
        private short[] m_dataTypeBuffer;
        private VariantImpl[] m_variantBuffer;
    }

    private HssQryCubeView m_rCV;
    private IAP_InternalConnSession6 m_rSession;
    private AdditionalDataInfoHelper m_rAdditionalInfo;
        
    private int[] m_aiPropertyDataTypes;
    private DataCellsProperty[] m_arProperties;
    private String[] m_arstPropertyDisplayNames;
    private String[] m_arstPropertyIDs;
    /**
     * -1 whenever no fetch window is active; the start page, start row, page count and per-page
     * counts below are only meaningful when this is not -1.
     */
    private int m_iFetchedTotalRowCount; 
    private int m_iFetchingStartPage; 
    private int m_iFetchingStartRow;
    private int m_iFetchedPageCount;
    private int[] m_aiFetchedRowCount;

    /**
     * Indexed by the double value of type 21 variant cells; null when the view reported no
     * strings.
     */
    private String[] m_arstStringList;
}
