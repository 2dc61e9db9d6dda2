package oracle.xdo.semantic;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a field path such as "/cube1/Year::dimension::xsd:string" into its cube id, names, field
 * type and data type. It also derives the hashes used for its data path.
 */
class QueryField {

    enum FieldType { DIMENSION, MEASURE, MEASURES, GENERATION, HIERARCHY, ATTRIBUTE, MEASURE_MEMBER };  // Field type
    
    enum FieldDataType { TEXT, NUMBER, DATE };                          // Field Data type
    
    enum FunctionType { COUNT, COUNTDISTRICT, SUM, AVG, MAX, MIN };     // Function type
    
    enum OperatorType { ALL, IN, NOT_IN, LESS, GREATER, 
                        LESS_OR_EQUAL, GREATER_OR_EQUAL, BETWEEN, CONTAINS_ANY, 
                        CONTAINS_ALL, BEGINS_WITH, ENDS_WITH, LIKE, NOT_LIKE };           // Filter operator

    private Object                   mValue = null;                   // Filter value
    private OperatorType             mOperator = null;                // Filter operator
    private FieldType                mType = null;                    // Field Type
    private FieldDataType            mDataType = null;                // Field Data Type
    private String                   mCubeId = null;                  // Cube ID   
    private String                   mHierarchy = null;               // Hierarchy
    private String                   mGeneration = null;              // Generation
    private String                   mGenerationNumber = null;        // Generation Number
    private List<String>             mDimensions = new ArrayList<>(); // Dimension. Shared dimension may be found in multiple dimensions.
    private String                   mDimension = null;               // Dimension
    @Deprecated
    private String                   mMeasure = null;                 // Measure      // deprecated. use mMeasures
    private String                   mMeasures = null;                // Measures
    private String                   mMeasureMember = null;            // Measure Member
    private String                   mAttribute = null;               // Attribute
    private String                   mPath = null;                    // Field full path
    private String                   mHash = null;                    // Hash string to make unique
    private String                   mCubeHash = null;                // Hash string to make unique as well
    /**
     * Prefix for the hash of the full path, so every field hash starts with "f".
     */
    private String                   mHashPrefix = "f";
    private boolean                  mIsAggregatable = false;         // Aggregatable attribute or not
    private String                   mOriginalDataType = null;        // Original data type taken from cube description
    private FunctionType             mFunctionType = null;            // Function type
    private String                   mRepeatingGroup = null;          // Repeating group name
    private String                   mDataPathGroup = null;          // Data path group

    /**
     * These are the aggregation markers that getAttributePath writes into the first parameter of
     * an attribute segment.
     */
    static final String              PARAM_NON_AGGREGATABLE = "noaggr";
    static final String              PARAM_AGGREGATABLE = "aggr";

    // Data Types
    static final String              DATATYPE_STRING = "xsd:string";
    static final String              DATATYPE_DATE    = "xsd:date";
    static final String              DATATYPE_DOUBLE  = "xsd:double";
    static final String              DATATYPE_INTEGER  = "xsd:integer";

    /**
     * Segment parts are split on this separator, so a name that contains "::" is split into extra
     * parts and shifts the parameters that follow.
     */
    static final String              TYPE_SEPARATOR = "::";                // Type separator
    static final String              TYPE_GENERATION = "generation";       // Type Generation
    static final String              TYPE_HIERARCHY = "hierarchy";         // Type Hierarchy
    static final String              TYPE_ATTRIBUTE = "attribute";         // Type Attribute
    static final String              TYPE_DIMENSIONS = "dimensions";       // Type Dimensions
    static final String              TYPE_FOLDER = "folder";               // Type Folder 
    static final String              TYPE_DIMENSION = "dimension";         // Type Dimension
    static final String              TYPE_MEASURES = "measures";           // Type Measures
    static final String              TYPE_MEASURE_MEMBER = "measure-member";         // Type Measure Member
    static final String              TYPE_MEASURE = "measure";             // Type Measure
    static final String              TYPE_CUBE = "cube";           // Type Cube

    /**
     * The path is parsed at once, so a bad path makes construction fail with
     * InvalidFieldPathException.
     */
    QueryField(String pPath) throws InvalidFieldPathException {
        mPath = pPath;
        
        parse();
    }
    
    /**
     * Generate hash string from full path and hash prefix
     * @param pHashPrefix
     *             hash prefix
     * @param pPath
     *             full path
     * @return hash string
     */
     static String generateHash(String pHashPrefix, String pPath) {
        // String.hashCode may be negative, and toHexString prints it unsigned, so a hashCode of -1
        // gives "ffffffff" and, with prefix "f", "fffffffff". Paths with equal hashCodes get equal
        // hashes and therefore equal data paths.
        return pHashPrefix + Integer.toHexString(pPath.hashCode());
    }

    /**
     * Parse path and set metadata (e.g. Field Type)
     */
    void parse() throws InvalidFieldPathException {
        // The path must start with "/": "/c1/Year::dimension" splits into "", "c1",
        // "Year::dimension", and element 1 is read as the cube id.
        String[] paths = mPath.split("\\/");   // Split the path in "/"
        String[] values = null;
        if (paths.length == 1) {
            throw new InvalidFieldPathException("The given path is not a path. No slashes (/) found. :" + mPath);
        }
        String s = null;           // string
        String name = null;        // name
        String type = null;        // type
        String param1 = null;      // param for generation/data type
        String param2 = null;      // param for generation
        String param3 = null;      // param for generation
        
        mCubeId = paths[1];        // Get cube id
        
        // Segments from index 2 on are read in order. Each typed segment overwrites the type and
        // data type, so the last segment decides them, while dimension names build up in
        // mDimensions. Empty segments, as from "//", are skipped.
        for (int i = 2; i < paths.length; i++) {
            s = paths[i];            
            if (s.length() > 0) {
                // Split name and type with "::"
                values = s.split(TYPE_SEPARATOR);
                // Missing trailing parts become null, and a null data type maps to TEXT. A segment
                // with no "::" has a null type and ends in the exception below.
                name = values.length > 0? values[0] : null;
                type = values.length > 1? values[1] : null;
                param1 = values.length > 2? values[2] : null;
                param2 = values.length > 3? values[3] : null;
                param3 = values.length > 4? values[4] : null;

                // For example "Year::dimension::xsd:date" gives dimension Year with data type
                // DATE. This matches getDimensionPath.
                if (TYPE_DIMENSION.equals(type)) {
                    // Dimension // ex) Year::dimension
                    mDimensions.add(name);
                    mDimension = name;
                    mType = FieldType.DIMENSION;
                    mDataType = getDataType(param1);
                    mOriginalDataType = param1;
                } else if (TYPE_ATTRIBUTE.equals(type)) {
                    // The layout is name::attribute::aggr-or-noaggr::dataType, the same as
                    // getAttributePath writes.
                    mAttribute = name;
                    mType = FieldType.ATTRIBUTE;
                    mIsAggregatable = DataAccessHelper.isAggregatable(param1);
                    mDataType = getDataType(param2);
                    mOriginalDataType = param2;
                } else if (TYPE_GENERATION.equals(type)) {
                    // The layout is name::generation::number::hierarchy::dataType, as
                    // getGenerationPath writes. The number stays a string here.
                    mGeneration = name;
                    mGenerationNumber = param1;
                    mHierarchy = param2;
                    mDataType = getDataType(param3);
                    mOriginalDataType = param3;
                    mType = FieldType.GENERATION;
                } else if (TYPE_MEASURE_MEMBER.equals(type)) {
                    mMeasureMember = name;
                    // Both the measures name and the deprecated single measure get param1. param2
                    // holds the data type, as getMeasureMemberPath writes.
                    mMeasures = param1;       // param1 -> measure(generation name)
                    mMeasure = param1;       // param1 -> measure(generation name)
                    mDataType = getDataType(param2);  // param2 should be original data type
                    mOriginalDataType = param2;
                    mType = FieldType.MEASURE_MEMBER;
                } else if (TYPE_MEASURES.equals(type)) {
                    // A measures segment sets no data type, so any value set by an earlier segment
                    // stays, or null if none did.
                    mMeasures = name;
                    mMeasure = param1;  // param1 -> measure(generation name)
                    mType = FieldType.MEASURES;
                } else if (TYPE_HIERARCHY.equals(type)) {                    
                    // A hierarchy segment changes neither data type nor dimension.
                    mHierarchy = name;
                    mType = FieldType.HIERARCHY;
                } else {                    
                    // Any unknown or missing type rejects the whole path.
                    throw new InvalidFieldPathException("This is an invalid field path." + mPath);
                }
            }
                    
            // Generate hash
            mHash = generateHash(mHashPrefix, mPath);
            
            // Generate Cube Hash.
            mCubeHash = Cube.generateHash(mCubeId);
        }
    }


    /**
     * Get hierarchy
     * @return hierarchy name
     */
    String getHierarchy() {
        return mHierarchy;
    }

    /**
     * Get generation
     * @return generation name
     */
    String getGeneration() {
        return mGeneration;
    }

    /**
     * Get dimension name
     * @return dimension name
     */
    String getDimension() {
        return mDimension;
    }

    /**
     * Get list of dimension name. Shared dimensions may exist in 2 or more dimensions.
     * @return List of dimension names
     */
    List<String> getDimensions() {
        // This returns the live list, so a caller's changes show up in this field.
        return mDimensions;
    }

    /**
     * Get measure
     * @return measure name
     */
    @Deprecated
    String getMeasure() {
        return mMeasure;
    }

    /**
     * Get measures
     * @return measures name
     */
    String getMeasures() {
        return mMeasures;
    }

    /**
     * Get measure member
     * @return measure member name
     */
    String getMeasureMember() {
        return mMeasureMember;
    }
    
    String getAttribute() {
        return mAttribute;
    }

    /**
     * Get field type
     * @return field type like QueryField.FieldType
     */
    FieldType getType() {
        return mType;
    }

    /**
     * Get cube ID of the field.
     * @return cube ID of the field.
     */
    String getCubeId() {
        return mCubeId;
    }

    /**
     * Get generation number of the field.
     * @return generation number of the field.
     */
    String getGenerationNumber() {
        return mGenerationNumber;
    }

    /**
     * set field type like QueryField.FieldType
     * @param pType field type like QueryField.FieldType
     */
    void setType(FieldType pType) {
        mType = pType;
    }

    /**
     * set dimension.
     * @param pDimension dimension name
     */
    void setDimension(String pDimension) {
        mDimension = pDimension;
    }

    /**
     * add a dimension name.
     * @param pDimension dimension name
     */
    void addDimension(String pDimension) {
        // Duplicates are not checked, so the same dimension name can appear more than once.
        mDimensions.add(pDimension);
    }

    

    /**
     * Does nothing.
     * @param newDataPathGroup new data path group
     */
    @Deprecated
    void refreshDataPath(String newDataPathGroup) {
    }

    
    /**
     * Get data path prefix, including the repeating group if set.
     * @return data path prefix
     */
    String getDataPathPrefix() {
        // A data path group, when set, replaces the cube hash. With cube hash "c1", no group and
        // repeating group "R", this gives "/DATA/c1/ROW/R".
        String prefix = Query.getDataPathPrefix(mDataPathGroup==null? mCubeHash : mDataPathGroup);  
        if (mRepeatingGroup != null) {
            prefix += "/" + mRepeatingGroup;
        }
        return prefix;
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
     * Get data path of the field.
     * @return data path
     */
    String getDataPath() {
        // For example "/DATA/c1/ROW/R/f1a2b". The result changes whenever the group, repeating
        // group or hash is set, so it should be read only after they are final.
        return getDataPathPrefix() + "/" + mHash;
    }
    
    /**
     * Get full path of the field.
     * @return full path
     */
    String getPath() {
        return mPath;
    }

    /**
     * Get hash string
     * @return hash string
     */
    String getHash() {
        return mHash;
    }

    /**
     * set hash string
     * @param pHash hash string
     */
    void setHash(String pHash) {
        // Changing the hash also changes getDataPath.
        mHash = pHash;
    }

    /**
     * Get cube hash string
     * @return cube hash string
     */
    String getCubeHash() {
        return mCubeHash;
    }

    /**
     * set data type
     * @param pDataType data type like FieldDataType
     */
    void setDataType(FieldDataType pDataType) {
        mDataType = pDataType;
    }

    /**
     * get data type  like FieldDataType
     * @return data type like FieldDataType
     */
    FieldDataType getDataType() {
        return mDataType;
    }

    /**
     * get data type string like xsd:string
     * @return data type string like xsd:string
     */
    String getDataTypeString() {
        return getDataTypeString(mDataType);
    }

    /**
     * set aggregatable or not
     * @param isAggregatable true if Aggregatable
     */
    void setIsAggregatable(boolean isAggregatable) {
        mIsAggregatable = isAggregatable;
    }

    /**
     * get Aggregatable flag 
     * @return true if Aggregatable
     */
    boolean isAggregatable() {
        return mIsAggregatable;
    }
    
    /**
     * set function type
     * @param pFunctionType function type like FunctionType
     */
    void setFunctionType(FunctionType pFunctionType) {
        mFunctionType = pFunctionType;
    }

    /**
     * get function  type like FunctionType
     * @return function type like FunctionType
     */
    FunctionType getFunctionType() {
        return mFunctionType;
    }
    
    /**
     * get filter value
     * @return filter value
     */
    Object getValue() {
        return mValue;
    }
    
    /**
     * set filter value
     * @param pValue filter value
     */
    void setValue(Object pValue) {
        mValue = pValue;
    }


    /**
     * get filter operator
     * @return filter operator like OperatorType
     */
    OperatorType getOperator() {
        return mOperator;
    }
    
    /**
     * set filter operator
     * @param pOperator filter operator like OperatorType
     */
    void setOperator(OperatorType pOperator) {
        mOperator = pOperator;
    }
 
    /**
     * get original data type
     * @return original data type string
     */
    String getOriginalDataType() {
        return mOriginalDataType;
    }


    /**
     * set repeating group name
     * @param pRepeatingGroup repeating group name
     */
    void setRepeatingGroup(String pRepeatingGroup) {
        mRepeatingGroup = pRepeatingGroup;
    }

    /**
     * get repeating group name
     * @return repeating group name
     */
    String getRepeatingGroup() {
        return mRepeatingGroup;
    }


    
    //
    // Static methods
    //
    
    /**
     * get FieldDataType from original data type string
     * @param dataTypeStr original data type string
     * @return FieldDataType
     */
    private static FieldDataType getDataType(String dataTypeStr) {
        // Both xsd:double and xsd:integer map to NUMBER, and null or any unknown string maps to
        // TEXT.
        if (dataTypeStr == null) {
            return FieldDataType.TEXT;
        }else if (DATATYPE_DATE.equals(dataTypeStr)) {
            return FieldDataType.DATE;
        }else if (DATATYPE_DOUBLE.equals(dataTypeStr) || DATATYPE_INTEGER.equals(dataTypeStr)) {
            return FieldDataType.NUMBER;
        } else {
            return FieldDataType.TEXT;
        }
    }
    
    /**
     * Get data type string
     * @param type FieldDataType value
     * @return data type string
     */
    private static String getDataTypeString(FieldDataType type) {
        // This mapping loses detail: NUMBER always gives xsd:double even when the source was
        // xsd:integer. mOriginalDataType keeps the source string.
        if (type == null) {
            return DATATYPE_STRING;
        }
        
        switch (type) {
        case TEXT    : return DATATYPE_STRING;
        case DATE    : return DATATYPE_DATE;
        case NUMBER  : return DATATYPE_DOUBLE;
        }

        // Java does not treat a switch over an enum as covering every case, so this return is
        // still needed. It also covers constants added later.
        return DATATYPE_STRING;
    }


    /**
     * Get dimension folder path. 
     * @param dimension  dimension name
     * @return dimension folder path string
     */
    static String getDimensionFolderPath(String dimension) {
        // The path builders below write segments in the layout that parse reads, so parameter
        // order must stay the same on both sides.
        return dimension + TYPE_SEPARATOR + TYPE_DIMENSION;
    }

    /**
     * Get dimension path. 
     * @param dimension  dimension name
     * @param dataType   data type
     * @return dimension path string
     */
    static String getDimensionPath(String dimension, String dataType) {
        return dimension + TYPE_SEPARATOR + TYPE_DIMENSION + TYPE_SEPARATOR + dataType;
    }

    /**
     * Get attribute path.
     * @param attr       attribute name
     * @param isAggregatable  attribute type
     * @param dataType   data type
     * @return attribute path string
     */
    static String getAttributePath(String attr, boolean isAggregatable, String dataType) {
        return attr + TYPE_SEPARATOR + TYPE_ATTRIBUTE + TYPE_SEPARATOR + (isAggregatable? PARAM_AGGREGATABLE : PARAM_NON_AGGREGATABLE) + TYPE_SEPARATOR + dataType;
    }

    /**
     * Get hierarchy folder path. 
     * @param hierarchy  hierarchy name
     * @return hierarchy folder path string
     */
    static String getHierarchyFolderPath(String hierarchy) {
        return hierarchy + TYPE_SEPARATOR + TYPE_HIERARCHY;
    }

    /**
     * Get generation path.
     * @param generation      generation name
     * @param level           generation number
     * @param hierarchy       hierarchy name
     * @param dataType   data type
     * @return generation path string
     */
    static String getGenerationPath(String generation, int level, String hierarchy, String dataType) {
        // The int level is written as decimal text, and parse reads it back as the generation
        // number string.
        return generation + TYPE_SEPARATOR + TYPE_GENERATION + TYPE_SEPARATOR + level + TYPE_SEPARATOR + hierarchy + TYPE_SEPARATOR + dataType;
    }

    /**
     * Get Measures folder path. 
     * @param measures measures name
     * @return measures folder path string
     */
    static String getMeasuresFolderPath(String measures) {
        return measures + TYPE_SEPARATOR + TYPE_MEASURES;
    }
    
    /**
     * Get Measure Member path. 
     * @param member   measure member name
     * @param measure  measures name
     * @param dataType data type
     * @return measure member path string
     */
    static String getMeasureMemberPath(String member, String measure, String dataType) {
        return member + TYPE_SEPARATOR + TYPE_MEASURE_MEMBER + TYPE_SEPARATOR + measure + TYPE_SEPARATOR + dataType;
    }
    
}
