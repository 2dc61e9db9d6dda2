package oracle.xdo.dataengine;

import java.util.Date;

/**
 * Bind Variable representation object in data-template.
 */

public class BindAttribute {
     public static final String RCS_ID =
     "$Header";


     private String m_name;
     private String m_type;
     private Object m_valueSource;
     private Object m_source;
     private int m_index = 0;
     /**
      * Integer.MAX_VALUE stays here until setDataType stores a java.sql.Types code.
      */
     private int m_dataType = Integer.MAX_VALUE;
     private Object m_value;
     private String m_dataFormat;

    public BindAttribute () {
    }

    /**
     * Positional binding: DBGroupFilter passes index to the statement setters as the parameter
     * position.
     */
    public BindAttribute (String name,int index, String type, Object source) {
        m_name = name;
        m_index = index;
        m_type = type;
        m_source = source;
    }

     /**
      * Binding by value source: index stays 0 and type stays null.
      */
     public BindAttribute (String name, Object valueSource) {
         m_name = name;
         m_valueSource = valueSource;
     }

     public void setValueSource   (String valueSource) {
         m_valueSource = valueSource;
     }

    /**
     * Gives the text "null" when no value is set, unlike the static toString, which returns null.
     */
    public String getValueAsString () {
       return String.valueOf(m_value);
    }
    public void setValue(Object value) {
        m_value = value;
    }

    public Object getValue () {
        return m_value;
    }
     /**
      * Get the name of the parameter
      * @return Name of the parameter
      */
    public String getName () {
        return m_name;
    }
     /**
      * Set the name of the parameter
      * @param name Parameter name
      */
    public void setName ( String name) {
        m_name = name;
    }
     /**
      * Get the type of the parameter
      * @return Type of the parameter
      */
    public String getType () {
        return m_type;
    }
     /**
      * Set the type of the parameter
      * @param type Parameter type
      */
    public void setType ( String type) {
        m_type = type;
    }
      public Object getValueSource () {
        return m_valueSource;
    }

    /**
     * Get the position index of the parameter
     * @return index of the parameter
     */
    public int getIndex() {
        return m_index;
    }
    /**
     * Set the position index of the parameter
     * @param index Position index of the parameter
     */

    public void setIndex(int index) {
         m_index = index;
    }

    /**
     * Get the type of the parameter
     * @return type of the parameter
     * @see java.sql.Types
     */

    public int getDataType() {
       return m_dataType;
    }

    /**
     * Set the type of the parameter
     * @param dataType Type of the parameter
     * @see java.sql.Types
     */

    public void setDataType(int dataType) {
      m_dataType = dataType;
    }

    /**
     * Get the format of the parameter
     * @return format of the parameter
     */
  
    public String getDataFormat() {
      return m_dataFormat;
    }
    
    /**
     * Set the format of the parameter
     * @param dataFormat Format of the parameter
     */
    public void setDataFormat (String dataFormat) { 
      m_dataFormat = dataFormat ; 
    }

    public Object getSource ()   {
        return m_source;
    }

    public void setSource (Object source) {
        m_source = source;
    }
    
    /**
     * Null stays null. Dates go through Format.formatToCanonicalDate instead of Date.toString.
     * Anything else uses String.valueOf.
     */
    public static String toString(Object value) {
        String result = null;
        if(value == null) 
            return null;
        if(value instanceof Date) {
            result = Format.formatToCanonicalDate((Date)value);
        }
        else {
            result = String.valueOf(value);
        }
        return result;
    }
}
