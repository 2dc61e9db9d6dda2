package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.HssDataAttributeHelper;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPMdCube;
import com.brinera.ap.IAPMdDataCell;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewEdge;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.dataquery.CubeView;
import com.brinera.ap.dataquery.DataCell;
import com.brinera.ap.dataquery.DataCellsProperty;

import java.io.BufferedInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class HssQryCubeView
        extends HssCompositeObject
        implements IAPQryCubeView,
        IAPQryBase,
        IAPQrySupportExpressions, CubeView {

    protected HssQryCubeViewEdgeCollection m_EdgeCollection;
    protected HssQryCubeViewFilter m_filter;
    protected HssQryCubeViewPropertySelection m_propertySelection;
    protected HssQryCubeViewSort m_sort;
    protected HssQryBase m_queryBase;
    protected Object m_cursor;
    protected int[] m_dataSize;
    protected int[] m_numberEdgeLayers;
    protected int m_countCells;
    protected int m_maxEdges;
    Hashtable m_dataCache;
    HssQryCubeViewData m_rCubeViewData = null;
    private IAPMdCube m_cube;
    private boolean m_convertLegacyDQToMDX = false;
    private boolean m_bCalc;

    public HssQryCubeView(boolean convertToMDX, HssConnSessionWrapper session) throws APException {
        super(session);

        m_cube = null;

        // Four edges match the four coordinate slots used by getDataCell.
        m_maxEdges = 4;
        m_countCells = 0;
        m_queryBase = new HssQryBase();

        m_EdgeCollection = null;

        m_propertySelection = new HssQryCubeViewPropertySelection(getSession(), this);
        m_filter = new HssQryCubeViewFilter(getSession(), this);
        m_sort = new HssQryCubeViewSort(getSession(), this);

        m_cursor = null;

        // Maybe not set this, but something the server decides on?
        m_dataSize = new int[14];
        m_numberEdgeLayers = new int[4];
        m_dataCache = new Hashtable();
        m_convertLegacyDQToMDX = convertToMDX;
    }

    /**
     * Returns ENABLE_DATAQUERY_MEMBER_PROPERTIES from /ADM.properties on the classpath. The result
     * is null if the resource or key is absent, and "" if an exception is thrown before the
     * lookup.
     */
    public static String getADMPropertiesValue(String key) {
        String value = "";
        try {
            FileWriter fw = new FileWriter("C:/temp/propertiesValue.txt", true);
            PrintWriter pw = new PrintWriter(fw);
            pw.println("*****Start getADMPropertiesValue() method****");
            pw.flush();
            pw.println("*****The level Number****");
            pw.flush();
            String xmlaPropertyFileName = "/ADM.properties";
            Properties xmlaProperty = new Properties();
            InputStream rInputStream = HssQryCubeView.class.getResourceAsStream(xmlaPropertyFileName);
            // A missing resource leaves the properties empty instead of failing.
            if (rInputStream != null) {
                rInputStream = new BufferedInputStream(rInputStream);
                xmlaProperty.load(rInputStream);
            }
            value = xmlaProperty.getProperty("ENABLE_DATAQUERY_MEMBER_PROPERTIES");
            pw.println(key);
            pw.flush();
            pw.close();
        } catch (Exception rException) {
            rException.printStackTrace();
        }
        return value;
    }
    
    public int getCountCells() {
        return m_countCells;
    }
    
    // IAPQryCubeView queryInterface
    @Override
    public int getCountEdges() {
        // Edge collections are created lazily on first access.
        if (m_EdgeCollection == null) {
            createChildCollections();
        }
        return m_EdgeCollection.getCount();
    }

    /**
     * Sets the Cube the current QueryCubeView hangs under
     * @param cube the cube
     * @return always true
     */
    public boolean setCube(IAPMdCube cube) {
        // A parent that is already an HssMdCube is kept and the argument ignored; the result is
        // still true.
        if (getParent() instanceof HssMdCube) {
            return true;
        }
        m_cube = cube;
        setParent((IAPBase) cube);

        return true;
    }

    /**
     * Get cube that this QueryCubeView object sits under
     * @return Cube
     */
    @Override
    public IAPMdCube getCube() {
        // The HssMdCube parent takes precedence over a cube stored by setCube.
        if (getParent() instanceof HssMdCube) {
            return (IAPMdCube) getParent();
        } else {
            return m_cube;
        }
    }

    public DataCell getDataCell(int iPage, int iRow, int iColumn) throws APException {
        // The order is row, column, page; the slicer slot is left at 0.
        int[] coordinate = new int[4];
        coordinate[0] = iRow;
        coordinate[1] = iColumn;
        coordinate[2] = iPage;

        return (DataCell) getDataCell(coordinate);
    }

    // IAPQryCubeView queryInterface
    @Override
    public IAPMdDataCell getDataCell(int[] coordinate) throws APException {
        // Exactly four coordinates are required: row, column, page and slicer.
        if (coordinate.length != 4) {
            throw HssEnvironment.createException(this, "1090", getLocale());
        }
        // A cached cell is returned as is, so values edited on it after the first fetch are kept
        // rather than re-read.
        IAPMdDataCell cell = (IAPMdDataCell) m_dataCache.get(genKey(coordinate));

        if (cell == null) {
            // With a column index given, the lookup returns a one-element array holding just that
            // cell.
            double[] datas = getDataCellsViaCoordinates(coordinate);
            double data = datas[0];
            if (getCube() == null) {
                throw HssEnvironment.createException(this, "1092", getLocale());
            }
            // Cell path is the cube path followed by one "|"-separated segment per member on every
            // edge at this cell's position. A member with no dimension falls under a bare "\Dim\"
            // prefix, so member Q1 gives "<cube>|\Dim\Mem\Q1".
            String path = ((HssCompositeObject) getCube()).getPath();
            IAPIterator it = getEdges();
            while (!it.done()) {
                IAPQryCubeViewEdge edge = (IAPQryCubeViewEdge) it.item();
                // The edge type is used directly as an index into the four-slot coordinate, so it
                // must lie between 0 and 3.
                int i = edge.getEdgeType();
                IAPIterator it1 = edge.getIndexMembers(coordinate[i]);
                while (!it1.done()) {
                    HssQryMemberReference mem = (HssQryMemberReference) it1.item();
                    IAPMdDimension dim = mem.getDimension();
                    String memPath = "Mem\\" + HssLeafObject.escapeName(mem.getName());
                    if (dim != null) {
                        path = path + '|' + ((HssLeafObject) dim).getLocalPath() + '\\' + memPath;
                    } else {
                        path = path + '|' + "\\Dim\\" + memPath;
                    }
                    it1.next();
                }
                it.next();
            }

            cell = new HssMdDataCell(path, getSession(), data);
            // Cells cached here are later laid over fresh server rows by
            // getDataCellsViaCoordinates.
            m_dataCache.put(genKey(coordinate), cell);
            return cell;
        } else {
            return cell;
        }
    }

    /**
     * <p>Description: DataCell Attribute property, via the coordinates obtain
     * the corresponding READ_WRITE property.</p>
     */
    @Override
    public int[] getDataCellAttributesViaCoordinates(int[] coordinates) throws APException {
        if (coordinates.length < 3) {
            throw HssEnvironment.createException(this, "1026", getLocale());
        }

        // To check the Coordinates called by Client is right or not, using the row,
        // column and pageNumber number of this CubeView to test it.
        IAPQryCubeViewEdge rColEdge = getEdge(1);
        int pageNumber = coordinates[2];
        // Column and row counts are taken per page, so valid ranges can differ from page to page.
        int colSize = rColEdge.getResultCount(2, pageNumber);

        IAPQryCubeViewEdge rRowEdge = getEdge(0);
        int rowSize = rRowEdge.getResultCount(2, pageNumber);

        int rowNumber = coordinates[0];
        if (rowNumber < 0 || rowNumber >= rowSize) {
            Object[] args = {Integer.toString(rowNumber)};
            throw HssEnvironment.createException(this, "2100", args, getLocale());
        }

        int columnNumber = coordinates[1];
        // A column of -1 asks for the whole row, so only other values are range-checked.
        if (columnNumber != -1) {
            if (columnNumber < 0 || columnNumber >= colSize) {
                Object[] args = {Integer.toString(columnNumber)};
                throw HssEnvironment.createException(this, "2100", args, getLocale());
            }
        }

        // Get the attribute property of this cubeView dataCell
        int[] attribute = null;
        DataCellsProperty rProperty = getDataCellsProperty("Attribute");
        if (rProperty != null) {
            attribute = rProperty.getIntRow(pageNumber, coordinates[0]);
        }

        // With no "Attribute" property, every column defaults to READONLY, one entry per column of
        // this page.
        if (attribute == null) {
            attribute = new int[colSize];
            for (int i = 0; i < colSize; i++) {
                attribute[i] = HssDataAttributeHelper.READONLY;
            }
        }

        // The whole row is returned for column -1; otherwise a one-element array.
        if (columnNumber == -1) {
            return attribute;
        } else {
            int[] singleAttr = new int[1];
            singleAttr[0] = attribute[columnNumber];
            return singleAttr;
        }
    }


    /**
     * The data object is built once, on first use, and shared by all data accessors.
     * getAdditionalDataInfo is read only at that moment.
     */
    public DataCellsProperty[] getDataCellsProperties() throws APException {
        if (m_rCubeViewData == null) {
            m_rCubeViewData = new HssQryCubeViewData(this, getSession(), getAdditionalDataInfo());
        }

        return m_rCubeViewData.getDataCellsProperties();
    }

    public int fetchDataCells(int iStartPage, int iStartRow, int iMaxRowCount) throws APException {
        if (m_rCubeViewData == null) {
            m_rCubeViewData = new HssQryCubeViewData(this, getSession(), getAdditionalDataInfo());
        }

        return m_rCubeViewData.fetchDataCells(iStartPage, iStartRow, iMaxRowCount);
    }

    public int getFetchedPageCount() throws APException {
        if (m_rCubeViewData == null) {
            m_rCubeViewData = new HssQryCubeViewData(this, getSession(), getAdditionalDataInfo());
        }

        return m_rCubeViewData.getFetchedPageCount();
    }

    public int getFetchedRowCount(int iPage) throws APException {
        if (m_rCubeViewData == null) {
            m_rCubeViewData = new HssQryCubeViewData(this, getSession(), getAdditionalDataInfo());
        }

        return m_rCubeViewData.getFetchedRowCount(iPage);
    }

    public DataCellsProperty getDataCellsProperty(String rstPropertyID) throws APException {
        if (m_rCubeViewData == null) {
            m_rCubeViewData = new HssQryCubeViewData(this, getSession(), getAdditionalDataInfo());
        }
        return m_rCubeViewData.getDataCellsProperty(rstPropertyID);
    }

    @Override
    public double[] getDataCellsViaCoordinates(int[] coordinates) throws APException {
        if (coordinates.length < 3) {
            throw HssEnvironment.createException(this, "1026", getLocale());
        }

        // To check the Coordinates called by Client is right or not, using the row,
        // column and pageNumber number of this CubeView to test it.
        IAPQryCubeViewEdge rColEdge = getEdge(1);
        int pageNumber = coordinates[2];
        int colSize = rColEdge.getResultCount(2, pageNumber);
        IAPQryCubeViewEdge rRowEdge = getEdge(0);
        int rowSize = rRowEdge.getResultCount(2, pageNumber);
        int rowNumber = coordinates[0];

        if (rowNumber < 0 || rowNumber >= rowSize) {
            Object[] args = {Integer.toString(rowNumber)};
            throw HssEnvironment.createException(this, "2100", args, getLocale());
        }

        int columnNumber = coordinates[1];
        if (columnNumber != -1) {
            if (columnNumber < 0 || columnNumber >= colSize) {
                Object[] args = {Integer.toString(columnNumber)};
                throw HssEnvironment.createException(this, "2100", args, getLocale());
            }
        }

        DataCellsProperty rProperty = getDataCellsProperty("Value");
        double[] data = rProperty.getDoubleRow(pageNumber, coordinates[0]);

        // must overwrite data if user has updated and/or paste new data
        if (m_dataCache.size() > 0) {
            Enumeration admEnum = m_dataCache.keys();
            while (admEnum.hasMoreElements()) {
                String key = (String) admEnum.nextElement();
                // chk row
                int index = key.indexOf("C");
                // Keys are parsed as one leading character, then row, "C", column, "P", page, "S",
                // slicer. A key in any other shape throws NumberFormatException or
                // StringIndexOutOfBoundsException.
                int row = Integer.parseInt(key.substring(1, index));
                if (coordinates[0] == -1 || row == coordinates[0]) {
                    // chk col
                    int index1 = key.indexOf("P");
                    int column = Integer.parseInt(key.substring(index + 1, index1));
                    if (coordinates[1] == -1 || column == coordinates[1]) {
                        // chk page
                        index = key.indexOf("S");
                        int page = Integer.parseInt(key.substring(index1 + 1, index));
                        if (coordinates[2] == -1 || page == coordinates[2]) {
                            // chk slicer
                            int slicer = Integer.parseInt(key.substring(index + 1));
                            if (coordinates[3] == -1 || slicer == coordinates[3]) {
                                IAPMdDataCell cell = (IAPMdDataCell) m_dataCache.get(key);
                                // overwrite
                                int pos = column;
                                data[pos] = cell.getValue();
                            }
                        }
                    }
                }
            }
        }


        if (columnNumber == -1) {
            return data;
        } else {
            double[] singleData = new double[1];
            singleData[0] = data[columnNumber];
            return singleData;
        }
    }

}
