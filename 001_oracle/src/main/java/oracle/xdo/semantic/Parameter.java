package oracle.xdo.semantic;

import oracle.xdo.XDORuntimeException;

/**
 * A data model parameter. Parameter objects affect the data query at run time and
 * maintain the actual parameter values(see {@link Parameter#setValue(java.lang.Object) }).
 *
 * Composition tree -
 * <ul>
 *  <li><code>DataModel</code></li>
 *  <li><b><code>Parameter</code></b></li>
 * </ul>
 * 
 */
public class Parameter 
{
    /**
     * Data types.
     */
    public enum DataType{ INTEGER, STRING, DATE, BOOLEAN, FLOAT, DOUBLE, LONG };
    /**
     * Display types. Used to display element in the UI <code>Parameter</code>.
     */
    public enum DisplayType{ TEXT, DATE, MENU, RADIOBUTTON, CHECKBOX };
    /**
     * Operators. Used to create predicates in the data query.
     */
    public enum OperatorType{ IN, NOT_IN, LESS, GREATER, LESS_OR_EQUAL, GREATER_OR_EQUAL,
        BETWEEN, CONTAINS_ANY, CONTAINS_ALL, BEGINS_WITH, ENDS_WITH, LIKE, NOT_LIKE };

    private String mName;
    private Object mValue;
    private Object mDefaultValue;
    private String mLabel;
    /**
     * The type has no default. bindParameters in DataModel switches on it, so a parameter that has
     * a value needs a type set.
     */
    private DataType mType;
    private String mDateFormat;
    private String mLovName;
    private boolean mIsMultipleSelectionAllowed = false;
    private boolean mIsSelectAllAllowed = false;
    private String mValueForSelectAll = "none";
    private String mRowPlacement = "1";
    private DisplayType mDisplayType = DisplayType.TEXT;
    private boolean mIsVisible = true;
    private OperatorType mOperator = OperatorType.IN;
    private boolean mAutoRefreshEnabled = false;
    
    /**
     * A value that itself contains ";;;" comes back as several values when read back.
     */
    public static final String VALUE_DELIMITER = ";;;";
    
    public Parameter()
    {
    }

    public String getName() {
        return mName;
    }

    /**
     * Set parameter name. Parameter name must be unique in the DataModel.
     * @param pName
     */
    public void setName(String pName) {
        mName = pName;
    }

    /**
     * Return the <i>current</i> data value of this Parameter. It can be either of
     * String or String[]. 
     * @return current data value of this Parameter
     */
    public Object getValue() {
        return mValue;
    }

    /**
     * Set the current parameter data value.
     *
     * @param pValue either String or String[] is accepted.
     */
    public void setValue(Object pValue) {
        this.mValue = pValue;
    }

    /**
     * Default data value of this Parameter.
     * @return can be either of String or String[]
     */
    public Object getDefaultValue() {
        return mDefaultValue;
    }

    /**
     * Set default data value.
     * @param pDefaultValue either String or String[] is accepted
     */
    public void setDefaultValue(Object pDefaultValue) {
        this.mDefaultValue = pDefaultValue;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String pLabel) {
        this.mLabel = pLabel;
    }

    public DataType getType() {
        return mType;
    }

    /**
     * Type (optional).
     * @param pType
     */
    public void setType(DataType pType) {
        this.mType = pType;
    }

    public String getDateFormat() {
        return mDateFormat;
    }

    public void setDateFormat(String pDateFormat) {
        this.mDateFormat = pDateFormat;
    }

    public String getLovName() {
        return mLovName;
    }

    public void setLovName(String pLovName) {
        this.mLovName = pLovName;
    }

    public boolean isIsMultipleSelectionAllowed() {
        return mIsMultipleSelectionAllowed;
    }

    public void setIsMultipleSelectionAllowed(boolean pIsMultipleSelectionAllowed) {
        this.mIsMultipleSelectionAllowed = pIsMultipleSelectionAllowed;
    }

    public boolean isIsSelectAllAllowed() {
        return mIsSelectAllAllowed;
    }

    public void setIsSelectAllAllowed(boolean pIsSelectAllAllowed) {
        this.mIsSelectAllAllowed = pIsSelectAllAllowed;
    }

    public String getValueForSelectAll() {
        return mValueForSelectAll;
    }

    public void setValueForSelectAll(String pValueForSelectAll) {
        this.mValueForSelectAll = pValueForSelectAll;
    }

    public String getRowPlacement() {
        return mRowPlacement;
    }

    public void setRowPlacement(String pRowPlacement) {
        this.mRowPlacement = pRowPlacement;
    }
    
    /**
     * Returns data type based on the given data type string. 
     * Supported data type will be
     * <ul>
     *  <li>String or xsd:string</li>
     *  <li>Date or xsd:date</li>
     *  <li>Integer or xsd:integer</li>
     *  <li>Boolean or xsd:boolean</li>
     *  <li>Float or xsd:float</li>
     *  <li>Double or xsd:double</li>
     *  <li>Long</li>
     * </ul>
     * @param pType data type
     * @return data type
     */
    public static DataType getDataType(String pType) 
    {
        // Type names match ignoring case, but the xsd: forms match only exactly. LONG has no xsd:
        // form, and a null type throws NullPointerException.
        if( pType.equalsIgnoreCase( DataType.STRING.toString()) ||
            "xsd:string".equals(pType) )
            return DataType.STRING;

        if( pType.equalsIgnoreCase(DataType.DATE.toString()) ||
            "xsd:date".equals(pType) )
            return DataType.DATE;

        if( pType.equalsIgnoreCase( DataType.INTEGER.toString()) ||
            "xsd:integer".equals(pType) )
            return DataType.INTEGER;

        if( pType.equalsIgnoreCase( DataType.BOOLEAN.toString()) ||
            "xsd:boolean".equals(pType) )
            return DataType.BOOLEAN;

        if( pType.equalsIgnoreCase( DataType.FLOAT.toString() ) ||
            "xsd:float".equals(pType) )
            return DataType.FLOAT;

        if( pType.equalsIgnoreCase( DataType.DOUBLE.toString() ) ||
            "xsd:double".equals(pType) )
            return DataType.DOUBLE;

        if( pType.equalsIgnoreCase( DataType.LONG.toString() ) )
            return DataType.LONG;

        // Unknown names are not defaulted; they throw an unchecked exception.
        throw new XDORuntimeException("No such data type found: " + pType);
    }
    
    public static String getDataTypeString(DataType dataType)
    {
        if( dataType == DataType.STRING )
            return "xsd:string";
        
        if( dataType == DataType.INTEGER )
            return "xsd:integer";

        if( dataType == DataType.BOOLEAN )
            return "xsd:boolean";
        
        if( dataType == DataType.DATE )
            return "xsd:date";

        // DOUBLE is written as xsd:float and LONG falls through to xsd:string. Reading them back
        // through getDataType therefore gives FLOAT and STRING, not the original types.
        if( dataType == DataType.FLOAT || dataType == DataType.DOUBLE)
            return "xsd:float";

        // default is string
        return "xsd:string";
    }

    /**
     * Display type. Currently supported types are;
     * <ul>
     * <li>text</li>
     * <li>date</li>
     * <li>menu</li>
     * <li>radioButton</li>
     * <li>checkbox</li>
     * </ul>
     * @param pDisplayType
     */
    public void setDisplayType(DisplayType pDisplayType) {
        mDisplayType = pDisplayType;
    }

    public DisplayType getDisplayType() {
        return mDisplayType;
    }


    /**
     * @deprecated Use {@link #getDisplayType()} instead
     * @param pType
     * @return
     */
    @Deprecated
    public static DisplayType getDisplayType(String pType) 
    {
        // text, menu and date match ignoring case, while radioButton and checkbox match only
        // exactly. Anything else, null included, yields TEXT.
        if( "text".equalsIgnoreCase(pType) )
            return DisplayType.TEXT;
        
        if( "menu".equalsIgnoreCase(pType) )
            return DisplayType.MENU;
        
        if( "date".equalsIgnoreCase(pType) )
            return DisplayType.DATE;

        if( "radioButton".equals(pType) )
            return DisplayType.RADIOBUTTON;

        if( "checkbox".equals(pType) )
            return DisplayType.CHECKBOX;

        // default type is text. Display Type is not mandatory
        return DisplayType.TEXT;
    }
    
    /**
     * @deprecated
     * @param pType
     * @return
     */
    @Deprecated
    public static String getDisplayTypeString(DisplayType pType)
    {
        if( DisplayType.TEXT == pType )
        {
            return "text";
        }
        else if( DisplayType.MENU == pType )
        {
            return "menu";
        }
        else if( DisplayType.DATE == pType )
        {
            return "date";
        }
        else if( DisplayType.RADIOBUTTON == pType )
        {
            return "radioButton";
        }
        else if( DisplayType.CHECKBOX == pType )
        {
            return "checkbox";
        }
        else
        {
            // default type is text. Display Type is not mandatory
            return "text";
        }
    }

    /**
     * Determines if this Parameter is visible on the GUI or not.
     * @return <code>true</code> if this Parameter is visible on the GUI. Otherwise
     * this Parameter is not visible.
     */
    public boolean isVisible() {
        return mIsVisible;
    }

    /**
     * Controls the visibility on the GUI.
     * @param pIsVisible if <code>true</code>, a GUI component for this Parameter is visible
     */
    public void setVisible(boolean pIsVisible) {
        this.mIsVisible = pIsVisible;
    }

    /**
     * 
     * @deprecated Use {@link #getOperator() } instead.
     * @param op
     * @return
     */
    @Deprecated
    public static OperatorType getOpType(String op) 
    {
        // Names match exactly, and an unknown or null name yields IN.
        if( "in".equals(op) ) return OperatorType.IN;
        if( "notIn".equals(op)) return OperatorType.NOT_IN;
        if( "less".equals(op)) return OperatorType.LESS;
        if( "greater".equals(op)) return OperatorType.GREATER;
        if( "lessOrEqual".equals(op) ) return OperatorType.LESS_OR_EQUAL;
        if( "greaterOrEqual".equals(op)) return OperatorType.GREATER_OR_EQUAL;
        if( "between".equals(op)) return OperatorType.BETWEEN;
        if( "containsAny".equals(op)) return OperatorType.CONTAINS_ANY;
        if( "containsAll".equals(op)) return OperatorType.CONTAINS_ALL;
        if( "beginsWith".equals(op)) return OperatorType.BEGINS_WITH;
        if( "endsWith".equals(op)) return OperatorType.ENDS_WITH;
        if( "like".equals(op)) return OperatorType.LIKE;
        if( "notLike".equals(op)) return OperatorType.NOT_LIKE;

        return OperatorType.IN;
    }

    /**
     * @deprecated Use {@link #getOperator() } instead.
     * @param opType
     * @return
     */
    @Deprecated
    public static String getOpString( OperatorType opType )
    {
        // A null operator also yields "in".
        if( opType == OperatorType.IN )
            return "in";
        else if( opType == OperatorType.NOT_IN )
            return "notIn";
        else if( opType == OperatorType.LESS )
            return "less";
        else if( opType == OperatorType.GREATER )
            return "greater";
        else if( opType == OperatorType.LESS_OR_EQUAL )
            return "lessOrEqual";
        else if( opType == OperatorType.GREATER_OR_EQUAL )
            return "greaterOrEqual";
        else if( opType == OperatorType.BETWEEN )
            return "between";
        else if( opType == OperatorType.CONTAINS_ANY )
            return "containsAny";
        else if( opType == OperatorType.CONTAINS_ALL )
            return "containsAll";
        else if( opType == OperatorType.BEGINS_WITH )
            return "beginsWith";
        else if( opType == OperatorType.ENDS_WITH )
            return "endsWith";
        else if( opType == OperatorType.LIKE )
            return "like";
        else if( opType == OperatorType.NOT_LIKE)
            return "notLike";

        // default operator is in
        return "in";
    }

    public OperatorType getOperator() {
        return mOperator;
    }

    /**
     * Sets comparison operator used in query predicate. The default is
     * <code>OperatorType.IN</code>
     * @param pOperator
     */
    public void setOperator(OperatorType pOperator) {
        this.mOperator = pOperator;
    }

    public boolean isAutoRefreshEnabled() {
        return mAutoRefreshEnabled;
    }

    /**
     * Sets the refresh option. If set to true, all queries in the report are refreshed when
     * the value of this parameter is changed. The default is false.
     * @param pAutoRefreshEnabled
     */
    public void setAutoRefreshEnabled(boolean pAutoRefreshEnabled) {
        this.mAutoRefreshEnabled = pAutoRefreshEnabled;
    }

    @Override
    public Parameter clone()
    {
        // Values are shared, not copied: a String[] value or default value is the same array in
        // both objects.
        Parameter p = new Parameter();

        p.setDateFormat(this.mDateFormat);
        p.setDefaultValue(this.mDefaultValue);
        p.setDisplayType(this.mDisplayType);
        p.setIsMultipleSelectionAllowed(this.mIsMultipleSelectionAllowed);
        p.setIsSelectAllAllowed(this.mIsSelectAllAllowed);
        p.setLabel(this.mLabel);
        p.setLovName(this.mLovName);
        p.setName(this.mName);
        p.setOperator(this.mOperator);
        p.setRowPlacement(this.mRowPlacement);
        p.setType(this.mType);
        p.setValue(this.mValue);
        p.setValueForSelectAll(this.mValueForSelectAll);
        p.setVisible(this.mIsVisible);
        p.setAutoRefreshEnabled(this.mAutoRefreshEnabled);

        return p;
    }

    /**
     * Reverses flattenParameterValueObject. Example: "a;;;b;;;c" gives {"a","b","c"}, while "a"
     * gives the String "a", so a one-element array comes back as a plain String. Newlines are
     * removed before splitting. Trailing empty values are dropped by split, so "a;;;" gives {"a"}.
     */
    public static Object constructParameterValueObject(String flattenedValue)
    {
        if( flattenedValue == null )
            return null;
        // newlines are stripped from the flattened value
        flattenedValue = flattenedValue.replaceAll("\n", "");

        // a single value case
        if( flattenedValue.indexOf(Parameter.VALUE_DELIMITER) == -1 )
            return flattenedValue;

        // otherwise multiple values
        return flattenedValue.split(Parameter.VALUE_DELIMITER);
    }

    /**
     * Flatten parameter value object using value delimeter as a separator
     * @param value parameter value
     * @return flat String of multiple parameter values
     */
    public static String flattenParameterValueObject(Object value)
    {
        if( value == null )
            return null;

        // A single String passes through unchanged, quotes included.
        if( value instanceof String)
            return (String)value;

        if( value instanceof String[] )
        {
            String[] v = (String[])value;
            StringBuilder sb = new StringBuilder();
            int l = v.length;
            
            for( int i = 0; i < l; i++ )
            {
                // strip double quotes from each value
                String s = v[i];
                if( s.contains("\"") )
                    s = s.replaceAll("\"", "");

                sb.append(s);
                // No delimiter follows the last element: {"a","b"} becomes "a;;;b".
                if( i != (l-1))
                    sb.append(";;;");
            }

            return sb.toString();
        }
        
        // Only String and String[] values can be flattened; any other type throws an unchecked
        // exception.
        throw new XDORuntimeException("Unexpected data type:"+ value.getClass().toString() );
    }
}
