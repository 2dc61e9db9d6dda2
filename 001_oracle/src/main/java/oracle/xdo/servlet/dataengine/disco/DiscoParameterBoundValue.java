/*
 * Converts a list of Disco report parameters into parameter definitions and bound values on a
 * Report's context. It also turns them into data engine Parameter objects gathered in a Vector
 * that each instance keeps. init must be called first to supply the dataset name, the Disco path
 * and the Report; without a Report, createReportParameters does nothing. For each parameter it
 * builds a default value string, then registers either a text input, or a shared
 * DiscoNVPairBoundValueSet plus a select definition, and finally appends a data engine parameter.
 * getDEParameters hands back the accumulated Vector.
 */
package oracle.xdo.servlet.dataengine.disco;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.Format;
import oracle.xdo.service.report.disco.wrapper.Parameter;
import oracle.xdo.servlet.HiddenParameterDefinition;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.SelectParameterDefinitionV11;
import oracle.xdo.servlet.TextInputParameterDefinition;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.bind.ReportParameterBoundValue;

import org.xml.sax.SAXException;

/**
 * Turns Disco report parameters into report parameter definitions and bound values on a Report,
 * and into data engine parameters collected in a list that each instance keeps.
 */
public class DiscoParameterBoundValue {

    /**
     * Per instance, so every call to createReportParameters on this instance appends to the same
     * Vector; getDEParameters returns that Vector itself.
     */
    private Vector _parameters = new Vector();
    /**
     * The Disco path is passed to the value set and logged; the dataset name is only used in a log
     * message, and the Report is where definitions and bound values are registered.
     */
    private String m_discoPath;
    private String m_dataSetName;
    private Report m_report;

    /**
     * Plain assignment with no checks. A later call replaces all three fields but leaves earlier
     * entries in _parameters.
     */
    public void init(String dataset, String discoPath, Report r) {
        m_dataSetName = dataset;
        m_discoPath = discoPath;
        m_report = r;
    }

    /**
     * Returns the live Vector, so a caller holding it sees parameters added by later calls to
     * createReportParameters.
     */
    public Vector getDEParameters() {
        return _parameters;
    }

    /**
     * Each list element must be a Disco wrapper Parameter; any other type fails the cast and
     * surfaces as an XDOException. The cacheLOVData argument is overwritten below, so the caller's
     * value has no effect. A null list throws NullPointerException outside the try when a Report
     * is set.
     */
    public void createReportParameters(final List reportParameters,
                                       boolean cacheLOVData) throws XDOException {

        if (m_report != null && reportParameters.size() > 0) {

            // Fixed locale handed to the shared value set; it is not taken from the request or the
            // parameters.
            String locale = "en-US";

            Report r = m_report;
            
            Logger.log("Disco.createParameters: got report param count: "
                           + reportParameters.size() + ":m_dataSetId:" + m_dataSetName,
                           Logger.STATEMENT);
            // Always cache the LOV data for Disco reports.
            cacheLOVData = true;

            Logger.log("reportPath: " + m_discoPath, Logger.STATEMENT);

            // Created lazily by the first list-of-values parameter, then reused for every later
            // one in this call, each adding its values under its own parameter name.
            DiscoNVPairBoundValueSet valueSet = null;

            for (int i = 0; i < reportParameters.size(); i++) {
                // The try covers one parameter, but the catch rethrows, so the first failure stops
                // the loop. Parameters already processed stay registered on the Report and in
                // _parameters.
                try {
                    // Report parameter information.
                    String name = null;
                    String xdoParamName = null;
                    String label = null;
                    String description = null;
                    Parameter paramInfo = (Parameter)reportParameters.get(i);
                    name = paramInfo.getName();
                    xdoParamName = paramInfo.getName();
                    label = paramInfo.getPrompt();

                    description = paramInfo.getDesc();
                    String type = paramInfo.getParamType();
                    boolean isLOV = Boolean.valueOf(paramInfo.isLOV()).booleanValue();
                    boolean isMultiValue = Boolean.valueOf(paramInfo.isMultiValued()).booleanValue();
                    boolean isOptional = Boolean.valueOf(paramInfo.isOptional()).booleanValue();
                    boolean isSubmitOnChange = Boolean.valueOf(paramInfo.isSubmitOnChange()).booleanValue();

                    // Stays empty when the parameter has no defaults.
                    String defaultValue = "";
               
                    List   defaultValues = paramInfo.getDefaultValues();
                    if (defaultValues != null && defaultValues.size() > 0) {
                        for (int j=0; j <defaultValues.size(); j++) {
                            // Each default is a String array whose second entry is preferred and
                            // whose first is the fallback. For example, {"10","Ten"} yields Ten,
                            // while {"10",null} yields 10.
                            String currDefaultValue = ((String[])defaultValues.get(j))[1];
                            if (currDefaultValue == null) 
                                currDefaultValue = ((String[])defaultValues.get(j))[0];
                            // Several values are quoted and separated with commas;
                            // a single value is used as it is.
                            if (defaultValues.size() > 1) {
                                // With defaults a and b, the result is "a","b" including the
                                // quotes.
                                if (j > 0) defaultValue += ",";
                                char quoteChar = '"';
                                // Single quotes are chosen only when the value holds a double
                                // quote and no single quote, so he said "hi" becomes 'he said
                                // "hi"'.
                                if (currDefaultValue.indexOf('"') >= 0 && currDefaultValue.indexOf('\'') < 0)
                                    quoteChar = '\'';
                                defaultValue = defaultValue + quoteChar + currDefaultValue +  quoteChar;
                            }
                            else {
                                // With exactly one default, the value is taken as is, with no
                                // quotes added.
                                defaultValue = currDefaultValue;
                            }
                        }
                        Logger.log("defaultValue is: " + defaultValue, Logger.STATEMENT);                                                
                    }

                    // The key is only passed on to the value set registration.
                    Object paramKey = paramInfo.getKey();

                    Logger.log("Report Reference Parser analyzing parameter: " + name,
                                   Logger.STATEMENT);
                    Logger.log("type: " + type, Logger.STATEMENT);
                    Logger.log("label: " + label, Logger.STATEMENT);
                    Logger.log("description: " +
                                   description, Logger.STATEMENT);
                    // Because && binds tighter than ||, this reads as (text type) or (not a list
                    // of values). Every non-LOV parameter, and any LOV parameter typed text,
                    // becomes a text input.
                    if (type != null && type.equals("text") || !isLOV) {
                        
                        // The text input gets no default value, so the defaultValue built above is
                        // not used on this path. Its type falls back to xsd:string, it is visible,
                        // and its label is the prompt.
                        createInputParameter(r,
                                             xdoParamName,
                                             null,
                                             null,
                                             "true",
                                             label,
                                             null);

                    } else if (isLOV) {

                        Logger.log("DiscoParameter creating select parameter: " +
                                       name, Logger.STATEMENT);

                        Logger.log("new combo box parameter",
                                       Logger.STATEMENT);

                        // The LOV name is used as basis for many other things.
                        String hasAll = "false";
                        // The ID links the bound value stored by registerParameterForValueSet to
                        // the select definition's value set ID. For example, name Region gives
                        // disco.valueset.Region.
                        String valueSetID = "disco.valueset." + name;

                        // Values for the LOV.
                        List lovValues = new ArrayList();
                        lovValues = paramInfo.getParamValueList();
                            
                        if (valueSet == null) {
                            valueSet =
                                    new DiscoNVPairBoundValueSet(m_discoPath,
                                                                 locale,
                                                                 cacheLOVData);
                        }
                        // Values are stored per parameter name on the value set that all LOV
                        // parameters share.
                        valueSet.setLovValues(xdoParamName, lovValues);
                            
                        // Register for LOVs.
                        registerParameterForValueSet(r, valueSetID, valueSet,
                                                     xdoParamName, name,
                                                     isMultiValue, isOptional,
                                                     paramKey,
                                                     isSubmitOnChange,
                                                     type);

                        // Create a select parameter.
                        Logger.log("Create select parameter 2",
                                       Logger.STATEMENT);
                        // The joined defaultValue becomes the select's bound default. Multiple and
                        // submit-on-change come from the Disco flags, the all option is off, the
                        // parameter is visible, and a null data type falls back to xsd:string.
                        createSelectParameter(r,
                                              xdoParamName,
                                              defaultValue,
                                              null,
                                              valueSetID,
                                              Boolean.toString(isMultiValue),
                                              "false",
                                              Boolean.toString(isSubmitOnChange),
                                              "true",
                                              label,
                                              name);
                        
                         Logger.log("DiscoDataSetUtil set input for DiscoServiceBoundValue11: " + name, Logger.STATEMENT);
                    } else {
                        throw new SAXException("Invalid Disco Parameter type: " +
                                               type);
                    }
                        
                    //always create data engine parameters
                    createDEParameters(xdoParamName,"CHARACTER", null, null);
                        
                } catch (Exception e) {
                    // Any failure for one parameter, including the SAXException above, is wrapped
                    // here and aborts the remaining parameters.
                    throw new XDOException(e);
                }
            }

        }

    }

    /**
     * Maps DATE to data type 3, NUMBER to 1 and anything else to 2. createReportParameters only
     * passes CHARACTER with null value and default, which gives type 2 and nulls for both.
     */
    private void createDEParameters(String pName, String dataType,
                                    String value, String defaultValue) {
        oracle.xdo.dataengine.Parameter parameter = new oracle.xdo.dataengine.Parameter();
        parameter.setName(pName);
        if (dataType.equals("DATE"))
            parameter.setDataType(3);
        else if (dataType.equals("NUMBER"))
            parameter.setDataType(1);
        else
            parameter.setDataType(2);
        // An empty string is treated like null, so no conversion is attempted.
        if (defaultValue == null || defaultValue.length() == 0)
            parameter.setDefaultValue(null);
        else
            parameter.setDefaultValue(getParameterObject(parameter.getDataType(),
                                                         defaultValue));
        if (value == null || value.length() == 0)
            parameter.setValue(null);
        else {
            Object obj =
                getParameterObject(parameter.getDataType(), value);
            parameter.setValue(obj);
        }
        // The parameter is appended even when conversion fails and leaves the value null.
        _parameters.add(parameter);
    }

    public void registerParameterForValueSet(Report r,
                                             String valueSetID,
                                             DiscoNVPairBoundValueSet valueSet,
                                             String parameterName,
                                             String columnName,
                                             boolean isMultiValue,
                                             boolean isOptional,
                                             Object paramKey,
                                             boolean isSubmitOnChange, String paramValueType) {

        // The value set builds the bound value for this parameter, and that bound value is stored
        // in the report context under valueSetID.
        BoundValue bv =
            valueSet.registerParameter(parameterName, columnName,
                                       isMultiValue, isOptional, paramKey,
                                       isSubmitOnChange, paramValueType);

        Logger.log("set value set:" + valueSetID + ":bv:" +
                       bv, Logger.STATEMENT);
        r.getReportContext().setValueSet(valueSetID, bv);
    }

    public void createSelectParameter(Report r, String paramName,
                                      String defaultValue, String dataType,
                                      String valueSetID, String isMultiple,
                                      String hasAll, String submitOnChange,
                                      String visible, String label,
                                      String name) {
        SelectParameterDefinitionV11 sp =
            new SelectParameterDefinitionV11();

        sp.setPrompt(label);
        sp.setValueSetId(valueSetID);
        // Null arguments leave the definition's defaults alone. Boolean.valueOf gives true only
        // for "true" in any case, so any other text sets false.
        if (isMultiple != null) {
            sp.setMultiple(Boolean.valueOf(isMultiple).booleanValue());
        }
        if (hasAll != null) {
            sp.setAll(Boolean.valueOf(hasAll).booleanValue());
        }
        if (submitOnChange != null) {
            sp.setSubmitOnChange(Boolean.valueOf(submitOnChange).booleanValue());
        }
        sp.setName(paramName);
        if(dataType != null)
            sp.setDataType(dataType);
        else
            sp.setDataType("xsd:string");
        if(visible != null)
            sp.setVisible(Boolean.valueOf(visible).booleanValue());
        // The definition is registered first, and then a bound value under the same name carries
        // the default, which may be null or empty.
        r.getReportContext().addParameterDefinition(sp);

        ReportParameterBoundValue bv =
            new ReportParameterBoundValue(paramName, defaultValue);
        r.getReportContext().setBoundValue(paramName, bv);
    }
    
/**
 * Builds a visible-by-choice text field registered under paramName, with a bound value holding
 * defaultValue.
 */
public void createInputParameter(Report r,
                                    String paramName,
                                    String defaultValue,
                                    String dataType,
                                    String visible,
                                    String label,
                                    String size) {
        TextInputParameterDefinition tp = new TextInputParameterDefinition();
        tp.setLabel(label);
        tp.setName(paramName);
        if(dataType != null)
            tp.setDataType(dataType);
        else
            tp.setDataType("xsd:string");
        if(visible != null)
            tp.setVisible(Boolean.valueOf(visible).booleanValue());
        // A non-numeric size is logged and ignored, so the field keeps its default size. For
        // example, "12" sets 12, while "abc" changes nothing.
        if(size != null)
        {
            try
            {
                tp.setSize(Integer.parseInt(size));
            }catch(NumberFormatException nfe)
            {
                Logger.log(nfe, Logger.EXCEPTION);
            }
        }
        r.getReportContext().addParameterDefinition(tp);

        ReportParameterBoundValue bv =
            new ReportParameterBoundValue(paramName, defaultValue);
        r.getReportContext().setBoundValue(paramName, bv);
    }

/**
 * Same registration pattern as the other two builders, but for a hidden definition keyed by id,
 * with no label or prompt.
 */
public void createHiddenParameter(Report r,
                                    String id,
                                    String defaultValue,
                                    String dataType,
                                    String visible) {
        HiddenParameterDefinition p = new HiddenParameterDefinition();
    
        p.setName(id);
        if(dataType != null)
            p.setDataType(dataType);
        else
            p.setDataType("xsd:string");
        if(visible != null)
            p.setVisible(Boolean.valueOf(visible).booleanValue());
        r.getReportContext().addParameterDefinition(p);

        ReportParameterBoundValue bv = new ReportParameterBoundValue(id, defaultValue);
        r.getReportContext().setBoundValue(id, bv);

    }

    /**
     * Returns null for null or blank input and for any parse failure, which is logged rather than
     * thrown. Strings of other types are returned untrimmed.
     */
    private Object getParameterObject(String dataType, String value)
    {
      try
      {
          if ((value == null) || ("".equals(value.trim()))) {
              return null;
          }
          if (dataType.equalsIgnoreCase("DATE")) {

              // A T after the first character selects the ISO pattern with milliseconds and zone.
              // Otherwise a colon after the first character selects the date-time pattern, and if
              // neither is found the date-only pattern is used.
              if (value.indexOf("T") <= 0) {
                  if (value.indexOf(":") <= 0) {
                      return Format.getDateObject("YYYY-MM-DD", value);
                  } else
                      return Format.getDateObject("YYYY-MM-DD HH24:MI:SS",
                                                  value);
              } else {
                  return Format.getDateObject("YYYY-MM-DD\"T\"HH24:MI:SS.FF3TZH:TZM",
                                              value);
              }
          } else if (dataType.equalsIgnoreCase("NUMBER")) {

              // A dot after position 0 gives BigDecimal, so "12.5" yields 12.5 and "12" yields
              // Integer 12. A value like ".5" goes to Integer, fails to parse and returns null,
              // and so does any integer beyond int range.
              if (value.indexOf(".") > 0)
                  return new BigDecimal(value);
              else
                  return new Integer(value);
          } else {

              return value;
          }
      }
      catch(Exception e)
      {
        Logger.log(e);
      }
      return null;
   }
}
