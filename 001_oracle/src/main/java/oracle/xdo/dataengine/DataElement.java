package oracle.xdo.dataengine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.xdo.XDOException;
import oracle.xdo.common.formula2.FPParsedFormula;
import oracle.xdo.common.formula2.FPVariable;
import oracle.xdo.dataengine.definition.DataElementObject;
import oracle.xdo.dataengine.util.DEUtil;

public class DataElement implements DataElementObject 
{
    public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/dataengine/DataElement.java /bipub_11.1.1.7.0/3 2013/09/17 10:56:38 devuser Exp $";

    private String                   m_name;
    private String                   m_startNameTag;
    private String                   m_endNameTag;
    private String                   m_endAndCloseNameTag;

    private DataGroup                m_parentGroup;

    private String                   m_oldValue;
    private String                   m_newValue;
    private AggrType     m_aggrSubType                              = DataElementObject.AggrType.None;
    private Type   m_aggrFunType                              = DataElementObject.Type.None;
    private String                   m_columnSource;
    private int                      m_columnIndex;
    private int                      m_dataType                    = Integer.MAX_VALUE;

    protected List<DataElement> m_groupColumns;
    protected int                    m_summaryCount                = 0;
    protected int                    m_rowCount                    = 0;
    protected double                 m_numericValue;
    protected String                 m_currencyCode                = "USD";
    protected boolean                m_isFirst                     = false;
    protected String                 m_valueIfNull;
    protected boolean                m_isNumeric                   = true;
    protected String                 m_reset;
    private boolean                  m_lobObject                   = false;        // To find if the current dataelement is LOB
    protected int                    m_lobLength                   = 0;                                // Length of the LOB column in bytes
    protected long                   m_lobPointer                  = -1;            // Pointer identifying the location of the LOB column
    protected int                    m_OldLobLength                = 0;                                // Length of the LOB column in bytes
    protected long                   m_OldLobPointer               = -1;            // Pointer identifying the location of the LOB column
    private int                      m_XmlType;
    private FPParsedFormula          m_formula;
    private FPVariable[]             m_referenceVar;

    /* Property: COMPLEXVALUE
     * Holds the value of a complex data type
     */  
    private Object                   mComplexValue;


    private List<BindAttribute> m_bindVariables;
    private int                      m_sortOrder                   = 0;

    private String                   m_label;
    private String                   m_srcDataType;
   
    
    /**
     * Format Mask to round the number to n decimal places
     */
    protected int                    m_roundDecimals               = 3;
    
    /**
     * Format Mask to format a Number or Date column.
     */
    protected String                 m_formatMask= "";

    protected DataElement(String name) 
    {
        m_name = name;
        m_groupColumns = new ArrayList<DataElement>();
    }

    protected void init(int tagCase) 
    {
        // Tags are built from the case-adjusted name; the tag getters return null until init has
        // run.
        String name = DEUtil.getStringCase(m_name, tagCase);
        m_startNameTag = "<"+name+">";
        m_endNameTag = "</"+name+">";
        m_endAndCloseNameTag = "<"+ name+"/>";
    }

    /*****************************************************************************
     ** Public Methods
     *****************************************************************************/
    /**
     * Set the function type for the current DataElement
     * @param type
     */
    public void setType(Type type)
    {
        m_aggrFunType = type;        
    }

    /**
     * Get the function type for the current DataElement
     */
    public Type getType()
    {
        return m_aggrFunType;
    }

    /**
     * Set the old value for this DataElement
     * @param value String value
     */
    public void setOldValue(String value) 
    {
        // The value is kept unless it is null or the literal "null" (any case) and a non-empty
        // m_valueIfNull exists; only then does m_valueIfNull replace it.
        if( value != null && !value.equalsIgnoreCase("null") || m_valueIfNull == null || m_valueIfNull.length() <= 0 )
        {
            m_oldValue = value; 
        }
        else
        {
            m_oldValue = m_valueIfNull;
        }
    }

    /**
     * Returns the old value for this DataElement
     * @return String value
     */
    public String getOldValue() 
    {

        // This returns the aggregate result for summary elements, not always the raw value;
        // getCurrentValue returns m_oldValue unchanged.
        if( getType() == Type.None )
        {
            return m_oldValue;
        }
        else if( getType() == Type.Expr || getType() == Type.Plsql)
        {
            return m_oldValue;
        }
        else if( getType() == Type.Summary )
        {
            if( getAggrSubType() == AggrType.Average )
            {
                // Average is the summed m_numericValue divided by the row count: a sum of 30 over
                // 4 rows gives "7.5".
                return String.valueOf(m_numericValue/m_rowCount);
            }
            else if( getAggrSubType() == AggrType.Count )
            {
                return String.valueOf(m_rowCount);
            }
            else if( getAggrSubType() == AggrType.First || getAggrSubType() == AggrType.Last )
            {
                return m_oldValue;
            }
            // handle min and max on non-numerics
            else if ( getAggrSubType() == AggrType.Min || getAggrSubType() == AggrType.Max )
            {
                // Once a value fails to parse, m_isNumeric stays false and Min/Max fall back to
                // the string held in m_oldValue.
                if( m_dataType != 3 && m_isNumeric )
                {
                    return String.valueOf(m_numericValue);
                }
                else
                {
                    return m_oldValue;
                }
            }
            else
            {
                return String.valueOf(m_numericValue);
            }
        }
        else
        {
            return m_oldValue;
        }
    }

    /**
     * Set the new value for this DataElement
     * @param value String value
     */
    public void setNewValue(String value) 
    {
        // Only a Java null is replaced here; unlike setOldValue, the literal string "null" is kept
        // as it is.
        if( value == null && m_valueIfNull != null && m_valueIfNull.length() > 0 )
        {
            m_newValue = m_valueIfNull;
        }
        else
        {    
            m_newValue = value;
        }   
    }

    /**
     * Returns the new value for this DataElement
     * @return String
     */
    public String getNewValue() 
    {
        return m_newValue;
    }

    /**
     * Set the parent data group for this DataElement
     * @param group
     */
    public void setDataGroup(DataGroup group) 
    {
        m_parentGroup = group;
    }

    /**
     * Get the parent data group for this DataElement
     * @return DataGroup object
     */
    public DataGroup getDataGroup() 
    {
        return m_parentGroup;
    }

    /**
     * Set the aggregate sub type for this DataElement
     * @param fun
     */
    public void setAggrSubType(AggrType fun) 
    {
        m_aggrSubType = fun;
    }

    /**
     * Get the aggregate sub type for this DataElement
     * @return AggrType
     */
    public AggrType getAggrSubType() 
    {
        return m_aggrSubType;
    }

    /**
     * Set the column name for the sql select statement that this DataElement gets its
     * values from
     * @param source column name
     */
    public void setColumnSource(String source) 
    {
        m_columnSource = source;
    }

    /**
     * Get the column name that this DataElement is based on
     * @return column name
     */
    public String getColumnSource() 
    {
        return m_columnSource;
    }

    /**
     * Return this DataElement's name
     * @return String DataElement name
     */
    public String getName() 
    {
        return m_name;
    }

    /**
     * Return this DataElements's start tag name value
     * @return String DataElement start tag name
     */
    public String getStartNameTag() 
    {
        return m_startNameTag;
    }

    /**
     * Return this DataElements's end tag name value
     * @return String DataElement end tag name
     */
    public String getEndNameTag() 
    {
        return m_endNameTag;
    }

    /**
     * Return this DataElements's end and close tag name value
     * @return String DataElement end and close tag name
     */
    public String getEndAndCloseNameTag() 
    {
        return m_endAndCloseNameTag;
    }

    /*****************************************************************************
     ** Protected/Private Methods
     *****************************************************************************/

    /*
     * Update the old value with the new value as we process a new record from the input
     */
    protected void updateOldValue() 
    {
        // For LOB elements the value strings are left alone and only the LOB length and pointer
        // are moved to their old slots.
        if ( !isLobObject() )
        { 
            m_oldValue = m_newValue;
        }
        else
        {
            m_OldLobLength=m_lobLength;
            m_OldLobPointer=m_lobPointer;
        }
    }

    protected void addGroupElement(DataElement de) 
    {
        m_groupColumns.add(de);
    }

    /**
     * Return the list of group column DataElements associated with the current column
     * This is used by the implicit summary creation logic
     * @return Iterator list of DataElements
     */
    public Iterator<DataElement> getGroupElementList() 
    {
        return m_groupColumns.iterator();
    }

    protected void updateGroupColumn() 
    {
        Iterator<DataElement> it = m_groupColumns.iterator();
        // Declared outside the loop, so a group column whose function skips parsing receives the
        // base value from an earlier pass, or 0.
        double baseValue = 0;

        while (it.hasNext()) 
        {
            DataElement de = it.next();
            // Null values are not counted in the group column's row count.
            if (m_oldValue != null)
            {
                de.addRowCount();
            }
            //Now get the type of summarization to be used by the group column.
            AggrType function = de.getAggrSubType();

            // Only numeric values feed the summary base value
            if (function != AggrType.Count && function != AggrType.First
                && function != AggrType.Last) 
            {
                if ( m_oldValue != null &&
                     !m_oldValue.equals("")
                     && m_dataType != 3 && m_isNumeric ) 
                {
                    try {
                        baseValue = Double.valueOf(m_oldValue).doubleValue();
                    } 
                    catch (Exception e) {
                        // One unparsable value turns this element non-numeric for all later rows,
                        // and the flag is copied to each group column below.
                        m_isNumeric = false;
                    }
                }
            }

            // Group columns inherit numeric state and data type so that their getOldValue picks
            // the same numeric or string path.
            de.m_isNumeric = m_isNumeric;
            de.setDataType(m_dataType);
            // Update the columns with the summary values
            updateSummaryColumn(de, function, baseValue);
        }
    }

    /**
     * Method for handling when a formula based column has to be
     * recalculated based on changes to group and summary columns
     *
     */
    protected void updateFormulaColumn() throws XDOException
    {

        // Take the numeric value from the current value
        if ( m_isNumeric )
        {
            // Only non-null values are converted; a null leaves the previous numeric value in
            // place.
            if ( m_oldValue != null )
                m_numericValue = Double.valueOf(m_oldValue).doubleValue();
        }
    }

    /**
     * Method for updating group and summary columns associated with a summary RepeatColumn
     *
     */
    protected void updateSummaryGroupColumn() 
    {
        // Summary-of-summary columns take this element's accumulated number; Count summaries pass
        // their row count instead.
        double baseValue = m_numericValue;

        if (getAggrSubType() == AggrType.Count) 
        {
            baseValue = m_rowCount;
        }

        Iterator<DataElement> it = m_groupColumns.iterator();
        while (it.hasNext()) 
        {
            DataElement de = it.next();

            // Unlike updateGroupColumn, every call counts a row, whatever the value.
            de.addRowCount();

            AggrType function = de.getAggrSubType();
            de.setDataType(m_dataType);
            de.m_isNumeric = m_isNumeric;
            updateSummaryColumn(de, function, baseValue);
        }
    }

    
    /**
     * Method for updating a single summary column for a repeat group column.
     * @param de
     * @param function
     * @param baseValue
     */
    private void updateSummaryColumn(DataElement de, AggrType function,
                                      double baseValue) 
    {
        if (function == AggrType.Sum || function == AggrType.Average) 
        {
            de.setNumericValue(de.m_numericValue + baseValue);
        } 
        else if (function == AggrType.Min) 
        {
            // When the data type is 3, values are compared as timestamps parsed with the mask
            // below rather than as numbers.
            if (m_dataType == 3) {
                if (de.m_oldValue == null)                   
                    de.setOldValue(m_oldValue);
                else {
                    if (m_oldValue != null &&
                        Format.getDateObject("YYYY-MM-DD\"T\"HH24:MI:SS.FF3TZH:TZM",
                                                 de.m_oldValue).getTime() >
                                                  Format.getDateObject("YYYY-MM-DD\"T\"HH24:MI:SS.FF3TZH:TZM",
                            m_oldValue).getTime())
                        de.setOldValue(m_oldValue);
                }
            } 
            else 
            {
                // handle values that may be non numeric
                // allow for first min to actually set the value to min in the case of
                // negative numerics
                if( m_isNumeric )
                {
                    // m_numericValue starts at 0, so without the first-row check a series of
                    // positive values such as 7 and 9 would keep a minimum of 0.
                    if ( de.m_numericValue > baseValue || de.m_rowCount == 1 ) 
                    {
                        de.setNumericValue(baseValue);
                    }
                }
                else
                {
                    // Non Numeric min if less than old min or no existing
                    if( de.m_oldValue == null )
                    {
                        de.setOldValue(m_oldValue);
                    }
                    else if( m_oldValue != null &&
                            (de.m_oldValue.compareTo(m_oldValue) > 0 ))
                    {
                        de.setOldValue(m_oldValue);    
                    }

                }
            }
        } 
        else if (function == AggrType.Max) 
        {
            if (m_dataType == 3) {
                if (de.m_oldValue == null)
                    de.m_oldValue = m_oldValue;
                else {
                    if (m_oldValue != null &&
                        Format.getDateObject("YYYY-MM-DD\"T\"HH24:MI:SS.FF3TZH:TZM",
                                                 de.m_oldValue).getTime() <
                                                 Format.getDateObject("YYYY-MM-DD\"T\"HH24:MI:SS.FF3TZH:TZM",
                            m_oldValue).getTime())
                        de.setOldValue(m_oldValue);
                }
            } 
            else 
            {
                if ( m_isNumeric )
                {
                    if ( de.m_numericValue < baseValue || de.m_rowCount == 1 )
                        de.setNumericValue(baseValue);
                }
                else
                {
                    // handle for non as well
                    if( de.m_oldValue == null )
                    {
                        de.setOldValue(m_oldValue);
                    }
                    else if( m_oldValue != null &&
                             (de.m_oldValue.compareTo(m_oldValue) < 1) )
                    {
                        de.setOldValue(m_oldValue);
                    }
                }
            }
        } 
        else if (function == AggrType.curr) 
        {
            // curr holds only the latest base value and does not accumulate.
            de.setNumericValue(baseValue);
        } 
        else if (function == AggrType.First && de.m_isFirst == false) 
        {
            // m_isFirst latches after the first call, so later rows never overwrite First.
            de.m_isFirst = true;
                de.setOldValue(m_oldValue);
        } 
        else if (function == AggrType.Last) 
        {
            de.setOldValue(m_oldValue);
        }
    }

    /**
     * Set the currency code for the current DataElement.
     * @param code
     */
    public void setCurrencyCode(String code) 
    {
        // Null or empty codes are ignored, leaving the previous code, "USD" by default.
        if (code != null && code.length() > 0) {
            m_currencyCode = code;
        }
    }

    /**
     * Add its related BindAttribute variables for the current DataElment
     * @param attribute
     */
    protected void addBindVariable(BindAttribute attribute) 
    {
        // The list is created on first use, so getBindVariableList returns null until a bind
        // variable is added.
        if (null == this.m_bindVariables) 
        {
            m_bindVariables = new ArrayList<BindAttribute>();
        }
        m_bindVariables.add(attribute);
    }

    /**
     * Get the current DataElement's BindAttribute parameter list
     * @return  List of BindAttribute objects
     */
    public List<BindAttribute> getBindVariableList() 
    {
        return m_bindVariables;
    }


    private void setNumericValue(double value) 
    {
        m_numericValue = value;
    }

    private void addRowCount() {
        m_rowCount++;
    }

    protected void setFormula(Object formula) 
    {
        // The argument must be an FPParsedFormula or the cast throws; referenced variables are
        // captured once here.
        m_formula = (FPParsedFormula)formula;
        m_referenceVar = m_formula.getVariables();
    }

    protected FPVariable[] getFPVariables() {
        return m_referenceVar;
    }

    protected FPParsedFormula getFormula() 
    {
        return m_formula;
    }

    public void setDataType(int dataType) {
        // Until this is called the type is Integer.MAX_VALUE, which never matches the type-3
        // comparisons above.
        m_dataType = dataType;
    }

    public int getDataType() {
        return m_dataType;
    }

  int getSortOrder()
  {
    return m_sortOrder;
  }

  void setSortOrder(int sortOrder)
  {
    m_sortOrder = sortOrder;
  }

    /**
     * Return the xml type bits (0x14) set for the current value
     * @return positive int value representing type id
     */
    protected int isXmlType()
    {
      // Only the 0x10 and 0x04 bits are kept; a result of 0 means neither bit is set.
      return m_XmlType & 0x14;
    }

    /**
     * Set this element as an xml type.
     * @param type
     */
    public void setXmlType(int type) 
    {
      m_XmlType = type;
    }
    
    public boolean isLobObject()
    {
        return m_lobObject;
    }
    
    public void setLobObject( boolean ptrLobObject)
    {
        m_lobObject = ptrLobObject;        
    }

    public int getColumnIndex()
    {
        return m_columnIndex;
    }

    public void setColumnIndex(int columnIndex)
    {
        this.m_columnIndex = columnIndex;
    }

    /**
     * @return complex Value Object
     */
    public Object getComplexValue()
    {
        return this.mComplexValue;
    }
    
    /**
     * Sets ComplexValue Object.
     * @param complexValue
     */
    public void setComplexValue(Object complexValue)
    {
        this.mComplexValue = complexValue;
    }

    public String getLabel()
    {
        // An empty or null label falls back to the element name.
        if( m_label != null && ! m_label.equals("") )
        {
            return m_label;
        }
        else
        {
            return m_name;
        }

    }

    public void setLabel(String mLabel)
    {
        this.m_label = mLabel;
    }

    public String getSrcDataType()
    {
        return m_srcDataType;
    }

    public void setSrcDataType(String srcDataType)
    {
        m_srcDataType = srcDataType;
    }    
    
    public String getCurrentValue()
    {
        return m_oldValue;
    }
    
    public void setValue(String value)
    {
    	    // Assigns directly, without the m_valueIfNull substitution done by setOldValue.
    	    m_oldValue = value; 
    }
    
    /** Returns the format mask to round numeric value to specific decimal places
     * @return
     */
    public int getRoundDecimals() {
		return m_roundDecimals;
	}
    
    /** Sets the format mask to round numeric value to specific decimal places
     */
	public void setRroundDecimals(int m_roundDecimals) {
		this.m_roundDecimals = m_roundDecimals;
	}

    public String getM_formatMask()
    {
        return m_formatMask;
    }

    public void setM_formatMask(String m_formatMask)
    {
        this.m_formatMask = m_formatMask;
    }
}
