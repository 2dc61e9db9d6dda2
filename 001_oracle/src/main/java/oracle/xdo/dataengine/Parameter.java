package oracle.xdo.dataengine;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;

/**
 * Represents a standard Parameter Object used for Dynamic SQL Statements and Parameter Substitution.
 *
 */
public class Parameter implements Serializable {
  public static final String RCS_ID =
    "$Header: xdo/src/oracle/xdo/dataengine/Parameter.java /bipub_11.1.1.7.0/1 2013/03/27 10:25:56 devuser1 Exp $";

  private String m_name;

  /**
   * Integer.MAX_VALUE marks the data type as unset; getters and setValue test for this exact
   * value, so any other int counts as an explicit type.
   */
  protected int m_dataType = Integer.MAX_VALUE;

  private Object m_value;

  private Object m_defaultValue;

  /**
   * Kept as text, not a boolean; ParameterList writes the parameter only when this equals "true",
   * ignoring case.
   */
  protected String m_include_in_output = "true";

  private String m_label;

  public static final int NUMBER = 1;

  public static final int STRING = 2;

  public static final int DATE = 3;

  public static final int BOOLEAN = 4;

  protected String m_format = null;

  protected boolean m_multiple = false;

  protected boolean m_all = false;
  protected boolean m_allValue = false;
  protected boolean m_refreshParameters = false;

  /**
   * Gets the name of the parameter.
   * @return name String representing the name of a Parameter.
   */
  public String getName() {
    return m_name;
  }

  /**
   * Sets the name of this parameter.
   * @param name String representing name of the parameter.
   */
  public void setName(String name) {
    m_name = name;
  }

  public String getDataType() {
    // Unset or unrecognised type codes fall through to "CHARACTER", so this never returns null.
    switch (m_dataType) {
    case NUMBER:
      return "NUMBER";
    case STRING:
      return "CHARACTER";
    case DATE:
      return "DATE";
    case BOOLEAN:
      return "BOOLEAN";
    default:
      return "CHARACTER"; // Set default data type to Character   
    }
  }

  /**
   * Gets the data type of the parameter
   * <p>
   * Data types are in the Parameter object such as Parameter.STRING,
   * parameter may contain only one data type
   * @return one of the Parameter data type constants, default is Parameter.STRING
   */
  public int getParameterDataType() {
    // Any explicitly set code is returned unchanged, even one outside the four constants.
    if (m_dataType != Integer.MAX_VALUE) {
      return m_dataType;
    } else {
      return STRING; // Set default data type to String
    }
  }

  /**
   * Gets the Object Value of the parameter
   * @return Object representing the value of a Parameter.
   */
  public Object getValue() {
    return m_value;
  }

  /**
   * Gets the default Object Value of the parameter
   * @return Object representing the Default value of a Parameter.
   */
  public Object getDefaultValue() {
    return m_defaultValue;
  }

  /**
   * Sets the data type of the parameter.
   * @param dataType The data type to set
   */
  public void setDataType(int dataType) {
    m_dataType = dataType;
  }

  /**
   * Sets the Object Value of the parameter
   * @param value Object representing the Value of a Parameter.
   */
  public void setValue(Object value) {
    // Null is stored directly and never changes the inferred data type.
    if (value == null) {
      m_value = value;
      return;
    }

    try {
      // This also catches java.sql.Date and Timestamp, so every stored date is a Timestamp;
      // nanoseconds below one millisecond are lost.
      if (value instanceof Date) {
        // Convert to java.sql.Timestamp
        value = new Timestamp(((Date)value).getTime());
      }

      // The type is inferred only while still unset, so the first typed value fixes it and later
      // values of another class do not change it.
      if (m_dataType == Integer.MAX_VALUE) {
        getTypeFromValue(value);
      }
      m_value = value;
    } catch (Exception e) {
      Logger.log(e);
    }
  }

  /**
   * Sets the default Object Value of the parameter
   * @param value Object representing Default the Value of a Parameter.
   */
  public void setDefaultValue(Object value) {
    if (value == null) {
      return;
    }

    try {
      // Once a type is set, the type stays as it is; the exception is only logged and the default
      // below is stored anyway.
      if (m_dataType != Integer.MAX_VALUE) {
        throw new XDOException("Invalid Object assignment...");
      }
      getTypeFromValue(value);
    } catch (Exception e) {
      Logger.log(e);
    }

    // Need to include a check for valid object types

    m_defaultValue = value;
  }

  // The hierarchy of the data objects is important,
  // Cast corresponding exception and pass here.
  private void getTypeFromValue(Object value) {
    // The date test comes first so date values are typed as DATE before any broader check. Arrays
    // and unsupported classes leave the type unset, so a later value can still set it.
    if (value instanceof java.sql.Date || value instanceof Timestamp ||
        value instanceof Date) {
      m_dataType = DATE;
    } else if (value instanceof Number) {
      m_dataType = NUMBER;
    } else if (value instanceof String) {
      m_dataType = STRING;
    } else if (value instanceof Boolean) {
      m_dataType = BOOLEAN;
    } else if (value instanceof Object[]) {
      // arrays leave the data type unset
    } else {
      Logger.log(value.getClass().toString(), Logger.EXCEPTION);
      Logger.log("Invalid Object Type assignment.. The Only supported Objects are : Number, Date, String.",
                 Logger.EXCEPTION);
    }
  }

  // Accessors
  public String getLabel() {
    // Falls back to the name when the label is null or empty.
    if ((m_label == null) || (m_label.equals(""))) {
      return m_name;
    } else {
      return m_label;
    }
  }

  /**
   * Sets the label of this parameter.
   * @param string String representing label of the parameter.
   */
  public void setLabel(String string) {
    m_label = string;
  }

  public String getM_include_in_output() {
    return this.m_include_in_output;
  }

  public String getM_format() {
    return m_format;
  }

  public void setM_format(String m_format) {
    this.m_format = m_format;
  }

  public boolean isM_multiple() {
    return m_multiple;
  }

  public void setM_multiple(boolean m_multiple) {
    this.m_multiple = m_multiple;
  }

  public boolean isM_all() {
    return m_all;
  }

  public void setM_all(boolean m_all) {
    this.m_all = m_all;
  }

  public boolean isM_allValue() {
    return m_allValue;
  }

  public void setM_allValue(boolean m_allValue) {
    this.m_allValue = m_allValue;
  }

  public boolean isM_refreshParameters() {
    return m_refreshParameters;
  }

  public void setM_refreshParameters(boolean m_refreshParameters) {
    this.m_refreshParameters = m_refreshParameters;
  }
    
}
