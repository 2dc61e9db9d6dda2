package oracle.xdo.servlet.data.bind;

import java.util.ArrayList;
import java.util.regex.Pattern;

import oracle.xdo.XDOException;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.SelectParameterDefinition;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.MergePreference;
import oracle.xdo.servlet.dataengine.DataProcessorFactory;

/**
 * ReportParameterBoundValue binds a value to a parameter of the report request.
 * When the request does not carry the parameter, the default value or the
 * first item of the parameter's list of values is used.
 */
public class ReportParameterBoundValue implements BoundValue {

  /**
   * The literal form of an escaped comma; ESCAPED_COMMA_PATTERN below matches it in any letter
   * case.
   */
  static final String ESCAPED_COMMA = "${comma}";

  // matches "${comma}" case-insensitively, the escaped form of a literal comma
  static final Pattern ESCAPED_COMMA_PATTERN =
      Pattern.compile("[$][{][Cc][Oo][Mm][Mm][Aa][}]");

  /**
   * paramName is the name of a handler's parameter
   */
  protected String m_paramName = null;

  // default value used when the parameter is missing
  protected String m_defaultValue;

  // whether the value is a CSV (Comma Separated Values) string
  protected boolean m_csv;

  // default value as a string array bound value
  protected StringArrayBoundValue m_defaultValueInArray;

  // default value split into its comma separated values
  protected String[] m_defaultCSV;

   /**
    * constructor with name of a handler's parameter and a default value
    * @param parameterName is the name of a handler's parameter
    * @param defaultValue  is the default value for the parameter when the
    * parameter value is missing.
    */
  public ReportParameterBoundValue(String parameterName, String defaultValue) {
    m_paramName = parameterName;
    m_defaultValue = defaultValue;
    if (null != m_defaultValue) {
      m_defaultValueInArray = new StringArrayBoundValue(m_defaultValue);
    }
  }// constructor with name of a handler's parameter

  /***
   *
   * When csv is true, the value is treated as a CSV(Comma Separated Values) string
   * @param parameterName
   * @param defaultValue
   * @param csv
   */
  public ReportParameterBoundValue(String parameterName, String defaultValue,
                                   boolean csv) {
    // The delegated constructor has already wrapped the whole default value in
    // m_defaultValueInArray; this constructor adds the split CSV form on top of it.
    this(parameterName, defaultValue);
    m_defaultValue = defaultValue;
    m_csv = csv;
    if (m_csv && null != defaultValue) {
      // The value is split before unescaping, so "${comma}" survives as part of one value. For
      // example "a, b${comma}c" gives {"a", " b,c"}. Pieces are not trimmed, and String.split
      // drops trailing empty pieces, so "a,b," gives {"a","b"}.
      String[] csvStrings = defaultValue.trim().split(",");
      ArrayList target = new ArrayList(csvStrings.length);
      for (int i = 0; i < csvStrings.length; i++) {
        String str = unescape(csvStrings[i]);
        if (null != str) {
          target.add(str);
        }
      }
      m_defaultCSV = (String[]) target.toArray(new String[target.size()]);
    }
  }

  /**
   * A null or empty piece becomes "", so empty values in the middle of a list are kept, as in
   * "a,,b" giving {"a","","b"}. The replacement "," holds no '$' or '\', so replaceAll inserts it
   * literally.
   */
  private String unescape(String input) {
    return (null == input || input.length() <= 0) ? "" :
        ESCAPED_COMMA_PATTERN.matcher(input).replaceAll(",");
  }

  /**
   * Get the bound data value.
   * @param request a report request
   * @param dataType the datetype of the data
   * @throw DataException if the dataType is invalid.
   * @return the bound data value
   */
  @Override
  public Object getValue(ReportRequest request, ReportContext ctx,
                         int dataType) throws DataException {
    // 30 requests a String and 32 a String[]. Any other type code fails rather than being
    // converted.
    if (dataType == 30) {
      // string
      return this.getString(request, ctx);
    } else if (dataType == 32) {
      // string array
      return this.getStringArray(request, ctx);
    } else {
      throw new DataException(
          "Requested data type does not match with existing data type");
    }
  }

  protected String getString(ReportRequest request,
                             ReportContext ctx) throws DataException {
    if (null != request) {
      String[] paramValues = request.getParameterValues(m_paramName);
      // A single value is trimmed. Several values, such as f=1&f=2, are joined as "1,2" without
      // trimming or escaping.
      if ((paramValues != null) && (paramValues.length == 1)) {
        String paramValue = request.getParameter(m_paramName);

        if (paramValue != null) {
          String escapedValue = null;

          return paramValue.trim();
        }// paramValue != null
      } else if ((paramValues != null) && (paramValues.length > 0)) {
        StringBuffer paramValueBuf = new StringBuffer();

        for (int i = 0; i < paramValues.length; i++) {
          paramValueBuf.append(paramValues[i]).append(",");
        }

        if (paramValueBuf.length() > 0) {
          // delete last comma
          paramValueBuf.deleteCharAt(paramValueBuf.length() - 1);
        }

        return paramValueBuf.toString();
      }
    }

    // Reached when there is no request or the parameter is absent or empty. It may return null
    // when there is neither a default value nor a LOV value.
    return getDefaultString(request, ctx);
  }// getString

  protected String getDefaultString(ReportRequest request,
                                    ReportContext ctx) throws DataException {
      // An explicit default, even "", takes precedence over the list of values.
      return (null != m_defaultValue) ?
          m_defaultValue :
          this.getFirstInLOV(request, ctx);
  }

  /**
   * get values as a string array;
   * The values come from:
   * <ul>
   * <li>a CSV value of the request parameter, if the parameter is a CSV
   * parameter; otherwise the CSV default value</li>
   * <li>Multivalued parameters, such as parameter in a url:
   * <blockquote><code>rwservlet?f=1&f=2&f=3</code></blockquote>
   * In this case the
   * getParameterValues(paramname) returns a String array with value
   * {"1", "2", "3"}</li>
   * <li>getDefaultStringArray, when the request has no value</li>
   * </ul>
   * @param request a ReportRequest object
   * @param ctx a ReportContext object
   * @throws DataException when getting parameter values fail
   * @return the array of values that the handler's parameter's holds
   */
  protected String[] getStringArray(ReportRequest request,
                                    ReportContext ctx) throws DataException {
    if (null != request) {

      // CSV mode reads only the first value of the parameter. A missing or blank value returns
      // m_defaultCSV, which is null when no default was given. This mode never falls back to the
      // LOV.
      if (m_csv) {
        String str = request.getParameter(m_paramName);
        if (null != str && (str = str.trim()).length() > 0) {
          String[] csvStrings = str.split(",");
          ArrayList target = new ArrayList(csvStrings.length);
          for (int i = 0; i < csvStrings.length; i++) {
            String st = unescape(csvStrings[i]);
            if (null != st) {
              target.add(st);
            }
          }
          return (String[]) target.toArray(new String[target.size()]);
        } else {
          return m_defaultCSV;
        }
      } else {
        String[] paramArray = request.getParameterValues(m_paramName);

        if (null != paramArray && paramArray.length > 0) {
          try {
            // Only a single dashboard-expression value on a semantic layer data model is split on
            // commas here; every other multi-valued request keeps its values whole.
            if ((request.getParameter("_dashboardexpr") != null) &&
                (paramArray.length == 1) &&
                DataProcessorFactory.isSemanticLayerDataModel(request.getReportAbsPath())) {
              paramArray = paramArray[0].split(",");

              // String.split never returns null, but a value made only of commas, such as ",,",
              // gives an empty array, which is returned as is.
              if ((null != paramArray) && (paramArray.length > 0)) {
                ArrayList target = new ArrayList(paramArray.length);

                for (int i = 0; i < paramArray.length; i++) {
                  String str = unescape(paramArray[i]);
                  if (null != str) {
                    target.add(str);
                  }
                }
                return (String[]) target.toArray(new String[target.size()]);
              } else {
                return paramArray;
              }
            }

            // Each value stays whole; only escaped commas inside it are turned into commas.
            ArrayList target = new ArrayList(paramArray.length);
            for (int i = 0; i < paramArray.length; i++) {
              String st = unescape(paramArray[i]);
              if (null != st) {
                target.add(st);
              }
            }
            return (String[]) target.toArray(new String[target.size()]);
          } catch (XDOException xde) {
            throw new DataException(xde);
          }
        }// paramArray != null
      }
    }// request != null

    // Reached when the request is null or, outside CSV mode, when the parameter has no values.
    return getDefaultStringArray(request, ctx);
  }// getStringArray

  /**
   * get default string array;
   * it returns:
   * <ul>
   * <li>the default value as a string array, if there is one</li>
   * <li>An array with a single value that the first item in a LOV.</li>
   * </ul>
   * @param request a ReportRequest object
   * @param ctx a ReportContext object
   * @throws DataException when getting the first value in a LOV fails
   * @return the default values, or null if there is none
   */
  protected String[] getDefaultStringArray(ReportRequest request,
                                           ReportContext ctx) throws
      DataException {
    if (null != m_defaultValueInArray) {
      return m_defaultValueInArray.getStringArray(request, ctx);
    } else {
      String value = this.getFirstInLOV(request, ctx);

      // Wraps the single LOV value so callers of getStringArray get an array or null, never an
      // empty array from this path.
      return (null == value) ? null : new String[]{ value };
    }
  }// getDefaultStringArray

  /**
   * If the parameter is a select parameter which <b>submitOnChange</b>,
   * it returns "*" when the LOV <b>has All item</b>, otherwise the first
   * item in the LOV.
   * @param request a ReportRequest object
   * @param ctx a ReportContext object
   * @throws DataException when getting the first value in a LOV fails when
   * <em>LOV.getValues</em> is called
   * @return null if the parameter isn't a select parameter, isn't
   * submitOnChange, or the LOV is empty
   */
  protected String getFirstInLOV(ReportRequest request,
                                 ReportContext ctx) throws DataException {
    // ctx must not be null here, even when request is null.
    ParameterDefinition pd = ctx.getParameterDefinition(m_paramName);

    if ((pd != null) && (pd instanceof SelectParameterDefinition)) {
      SelectParameterDefinition spd = (SelectParameterDefinition) pd;

      if (spd.isSubmitOnChange()) {
        if (spd.hasAll()) {
          // "*" stands for the All item, so it is returned without fetching the list's values.
          return "*";
        } else {
          String[] values = spd.getValues(request, ctx);

          if ((values != null) && (values.length > 0)) {
            return values[0];
          }
        }
      }
    }

    return null;
  }// getFirstInLOV

  /*
  * get paramName
  */
  String getParamName() {
    return m_paramName;
  }// getParamName

  public String getDefaultValue() {
    return m_defaultValue;
  }// getDefaultValue

  /*
  * get csv flag
  */
  boolean isCsv() {
    return m_csv;
  }// isCsv

  /*
  * get defaultValueInArray
  */
  StringArrayBoundValue getDefaultValueInArray() {
    return m_defaultValueInArray;
  }// getDefaultValueInArray

  /**
   * get defaultCSV
   */
  String[] getDefaultCSV() {
    return m_defaultCSV;
  }// getDefaultCSV

  /**
   * Merge the values from anotherObject to thisObj.
   * @param another another object with values to be merged. With the
   * thisObject preference only null attributes of this object are filled in;
   * with the anotherObject preference the not null attributes of another
   * overwrite this object's attributes.
   * @param preference does the merge based on what the preference is
   */
  public void merge(ReportParameterBoundValue another,
                    MergePreference preference) {
    // Unlike thisObject, which only fills this object's null fields, anotherObject overwrites them
    // with another's non-null values. Any other preference leaves this object unchanged.
    if (MergePreference.thisObject == preference) {
      if (m_paramName == null) {
        m_paramName = another.getParamName();
      }// m_paramName == null

      if (m_defaultValue == null) {
        m_defaultValue = another.getDefaultValue();
      }// m_defaultValue == null

      if (m_defaultValueInArray == null) {
        m_defaultValueInArray = another.getDefaultValueInArray();
      }// m_defaultValueInArray == null

      if (m_defaultCSV == null) {
        m_defaultCSV = another.getDefaultCSV();
        // The csv flag is taken only together with the split default, so m_csv and m_defaultCSV
        // always come from the same object.
        m_csv = another.isCsv();
      }// m_defaultCSV == null
    }// MergePreference.thisObject == preference
    else if (MergePreference.anotherObject == preference) {
      if (another.getParamName() != null) {
        m_paramName = another.getParamName();
      }// another.getParamName() != null

      if (another.getDefaultValue() != null) {
        m_defaultValue = another.getDefaultValue();
      }// another.getDefaultValue() != null

      if (another.getDefaultValueInArray() != null) {
        m_defaultValueInArray = another.getDefaultValueInArray();
      }// another.getDefaultValueInArray() != null

      if (another.getDefaultCSV() != null) {
        m_defaultCSV = another.getDefaultCSV();
        m_csv = another.isCsv();
      }// another.getDefaultCSV() != null
    }// MergePreference.anotherObject == preference
  }// merge

}
