package oracle.xdo.semantic;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.xdo.XDOException;

/**
 * Abstract class for Query classes to process various cubes.
 */
abstract class Query {

    private Cube                     mCube = null;                 // Cube instance
    /**
     * Each map is keyed by the field's data path and keeps insertion order, so the query signature
     * lists fields in the order they were added.
     */
    private Map<String, QueryField>  mColumnFields = new LinkedHashMap<>(); // Column Fields. Key: data path
    private Map<String, QueryField>  mRowFields = new LinkedHashMap<>(); // Row fields. Key: data path
    private Map<String, QueryField>  mMeasureFields = new LinkedHashMap<>(); // Measure Fields. Key: data path
    private Map<String, QueryField>  mFunctionFields = new LinkedHashMap<>(); // Function fields. Key: data path
    private Map<String, QueryField>  mFilterFields = new LinkedHashMap<>(); // Filter fields. Key: data path
    private String                   mDataPathGroup = null;        // Data path identifier group
    private boolean                  mHasRepeatingSection = false; // Repeating section flag
    
    static final String              DATA_PATH_ROOT = "DATA";
    static final String              DATA_PATH_ROW = "ROW";
    private String                   mId = null;                   // Query Id

    /**
     * Protected constructor.
     * @param pCube Cube instance
     */
    protected Query(Cube pCube) throws XDOException {
        mCube = pCube;
    }

    /**
     * Set Data path identifier group
     * @param pDataPathGroup
     *          Data path identifier group
     *          
     */
    void setDataPathGroup(String pDataPathGroup) {
        mDataPathGroup = pDataPathGroup;
    }

    /**
     * Get Data path identifier group
     * @return Data path identifier group 
     */
    String getDataPathGroup() {
        return mDataPathGroup;
    }
    
    /**
     * Return query signature which is a string concatenating 
     * all query signatures in the query
     * @return query signature
     */
    String getQuerySignature() {
        // Sections always come in the order cube, columns, rows, measures, filters, functions.
        // Queries with the same fields added in the same order give equal signatures.
        StringBuffer sig = new StringBuffer();   // StringBuffer for the signature
        // The cube must be set, because a null cube makes this call throw.
        sig.append("[cube]").append(mCube.toString()).append(" ");
        
        // Add path of columns.
        sig.append("[columns]");
        for (QueryField f : mColumnFields.values()) {
            sig.append(f.getPath()).append(" ");
        }
                
        // Add path of Rows.
        sig.append("[rows]");
        for (QueryField f : mRowFields.values()) {
            sig.append(f.getPath()).append(" ");
        }

        // Add path of measures.
        sig.append("[measures]");
        for (QueryField f : mMeasureFields.values()) {
            sig.append(f.getPath()).append(" ");
        }

        // Add path of filters.
        sig.append("[filters]");
        for (QueryField f : mFilterFields.values()) {
            // Every filter field needs an operator set before this runs, or toString throws. The
            // value is appended as-is, so a null value prints as "null".
            sig.append(f.getPath()).append(':').append(f.getOperator().toString()).append('=').append(f.getValue()).append(" ");
        }

        // Add path of Functions
        sig.append("[functions]");
        for (QueryField f : mFunctionFields.values()) {
            // Every function field needs a function type set before this runs, or toString throws.
            sig.append(f.getPath()).append(':').append(f.getFunctionType().toString()).append('=').append(f.getValue()).append(" ");
        }
        
        return sig.toString();
    }

    /**
     * Get data path prefix
     * @return data path prefix
     */
    String getDataPathPrefix() {
        // If no group was set, the prefix holds the text "null", for example "/DATA/null/ROW".
        return getDataPathPrefix(getDataPathGroup());
    }

    /**
     * Get data path prefix
     * @param pCubeHash Cube hash
     * @return data path prefix
     */
    static String getDataPathPrefix(String pCubeHash) {
        // For pCubeHash "c1" this gives "/DATA/c1/ROW". QueryField.getDataPathPrefix builds its
        // prefix here too, so both classes agree on the layout.
        return "/" + Query.DATA_PATH_ROOT + "/" + pCubeHash + "/" + Query.DATA_PATH_ROW;
    }

    /*
     * Add a dimension
     * @param pField
     *         field path
     */
    abstract void addDimension(QueryField pField) throws XDOException;

    /*
     * Add a series
     * @param pField
     *         field path
     */
    abstract void addSeries(QueryField pField) throws XDOException;

    /*
     * Add a measure
     * @param pField
     *         field path
     */
    abstract void addMeasure(QueryField pField) throws XDOException;

    /*
     * Add a parameter
     * @param pField
     *         field path
     */
    abstract void addParameter(QueryField pField) throws XDOException;

    /*
     * Create Query object instance.
     * @param pCube
     *         cube instance
     */
    static Query createInstance(Cube pCube) throws XDOException {
        // The cube is checked first because the switch below reads its connection.
        if (pCube == null) {
            throw new XDOException("The given cube is null. Cube may be deteled?");
        }
        Query q = null;
        // HFM, OAW, MSOLAP, PLANNING and SAPBW share the Ralnetia implementation. Any other
        // connection type reaches default and returns null, so callers must handle a null query.
        switch (pCube.getConnection().getType()) {
        case RALNETIA        : 
            q = new RalnetiaQuery(pCube);
            break;
            
        case OBIEE          : q = new OBIEEQuery(pCube);
            break;
        case JBIPS          : q = new JBIPSQuery(pCube);
            break;
        case HFM            :
        case OAW            :
        case MSOLAP         :
        case PLANNING       :
        case SAPBW          : q = new RalnetiaQuery(pCube);
            break;
        default             :
            break;
        }
        return q;
    }

    /**
     * Get cube object
     * @return cube object
     */
    Cube getCube() {
        return mCube;
    }

    /**
     * Add a QueryField object to column field list
     * @param pQueryField QueryField object
     */
    protected void addColumnField(QueryField pQueryField) {
        // The first field with a given data path wins and later duplicates are ignored. The key is
        // taken at insertion, so changing the field's group, repeating group or hash afterwards
        // leaves it under the old key.
        if (mColumnFields.get(pQueryField.getDataPath()) == null) {
            mColumnFields.put(pQueryField.getDataPath(), pQueryField);
        }
    }

    /**
     * Add a QueryField object to row field list
     * @param pQueryField QueryField object
     */
    protected void addRowField(QueryField pQueryField) {
        if (mRowFields.get(pQueryField.getDataPath()) == null) {
            mRowFields.put(pQueryField.getDataPath(), pQueryField);
        }
    }

    /**
     * Add a QueryField object to measure field list
     * @param pQueryField QueryField object
     */
    protected void addMeasureField(QueryField pQueryField) {
        if (mMeasureFields.get(pQueryField.getDataPath()) == null) {
            mMeasureFields.put(pQueryField.getDataPath(), pQueryField);
        }
    }

    /**
     * Add a QueryField object to filter field list
     * @param pQueryField QueryField object
     */
    protected void addFilterField(QueryField pQueryField) {
        if (mFilterFields.get(pQueryField.getDataPath()) == null) {
            mFilterFields.put(pQueryField.getDataPath(), pQueryField);
        }
    }

    /**
     * Add a QueryField object to function field list
     * @param pField QueryField object
     */
    protected void addFunctionField(QueryField pField) {
        // Unlike the other add methods, this replaces an existing entry, so the last function
        // field for a data path wins.
        mFunctionFields.put(pField.getDataPath(), pField);
    }

    /**
     * Get column field list
     * @return collection of ColumnField object
     */
    protected Map<String, QueryField> getColumnFields() {
        // This returns the live map, so changes made by a caller also change this query and its
        // signature.
        return mColumnFields;
    }

    /**
     * Get row field list
     * @return collection of ColumnField object
     */
    protected Map<String, QueryField> getRowFields() {
        return mRowFields;
    }

    /**
     * Get measure field list
     * @return collection of MeasureField object
     */
    protected Map<String, QueryField> getMeasureFields() {
        return mMeasureFields;
    }

    /**
     * Get filter field list
     * @return collection of FilterField object
     */
    protected Map<String, QueryField> getFilterFields() {
        return mFilterFields;
    }

    /**
     * Get function field list
     * @return collection of FunctionField object
     */
    protected Map<String, QueryField> getFunctionFields() {
        return mFunctionFields;
    }

    /**
     * Check if query has repeating sections.
     * @return true if query has repeating section
     */
    protected boolean hasRepeatingSection() {
        return mHasRepeatingSection;
    }

    /**
     * Set "has repeating section" flag.
     * @param pHasRepeatingSection true if query has repeating section
     */
    protected void setHasRepeatingSection(boolean pHasRepeatingSection) {
        mHasRepeatingSection = pHasRepeatingSection;
    }

    /**
     * Set Query ID.
     * @param pId Query Id.
     */
    protected void setId(String pId) {
        mId = pId;
    }

    /**
     * Get Query ID.
     * @return Query Id.
     */
    protected String getId() {
        return mId;
    }
}
