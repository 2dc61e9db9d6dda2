/*
 * Turns request parameter values into typed bind values and data engine parameters.
 * convertStringToObject maps raw strings by XSD type name. createDEParameters maps DATE, NUMBER or
 * any other type name to a data engine Parameter, converting its value and default through the
 * private getParameterObject. getParameterInputValues resolves the "*" (ALL) selection through
 * handleAllCondition, which asks a select parameter for its list of values. createHiddenParameter
 * registers a hidden definition and its bound value on a ReportContext once per id,
 * isParametersBounded reads a bound value back, and the synchronized methods share the class lock.
 */
package oracle.xdo.servlet.dataengine;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.Format;
import oracle.xdo.servlet.DateParameterDefinition;
import oracle.xdo.servlet.HiddenParameterDefinition;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.SelectParameterDefinition;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.bind.DateFunction;
import oracle.xdo.servlet.data.bind.ReportParameterBoundValue;

public class Parameter {
    
    public static final String PARAM_FUSIONAPPS_REQUEST_ID = "FUSIONAPPS_REQUEST_ID";
    public static final String PARAM_XDO_USER_NAME = "XDO_USER_NAME";
    public static final String PARAM_XDO_DASHBOARD_EXPR = "XDO_DASHBOARD_EXPR";
    public static final String PARAM_XDO_USER_ROLES = "XDO_USER_ROLES";
    public static final String PARAM_XDO_USER_REPORT_ORACLE_LANG = "XDO_USER_REPORT_ORACLE_LANG";
    public static final String PARAM_XDO_USER_REPORT_LOCALE = "XDO_USER_REPORT_LOCALE";
    public static final String PARAM_XDO_USER_UI_LOCALE = "XDO_USER_UI_LOCALE";
    public static final String PARAM_XDO_USER_UI_ORACLE_LANG = "XDO_USER_UI_ORACLE_LANG";
    public static final String PARAM_FUSION_SECURITY_ENABLED = "FUSION_SECURITY_ENABLED";

    /**
     * Names that isSystemParameter treats as system parameters; the eight entries come from the
     * static block below and do not include FUSION_SECURITY_ENABLED.
     */
    public static List<String> s_systemParameters;

    static {
        String[] names = {
            PARAM_FUSIONAPPS_REQUEST_ID,
            PARAM_XDO_USER_NAME, 
            PARAM_XDO_DASHBOARD_EXPR,
            PARAM_XDO_USER_ROLES,
            PARAM_XDO_USER_REPORT_ORACLE_LANG,
            PARAM_XDO_USER_REPORT_LOCALE,
            PARAM_XDO_USER_UI_LOCALE,
            PARAM_XDO_USER_UI_ORACLE_LANG
            };
        // Arrays.asList returns a fixed-size view over the array, so add or remove on this list
        // throws UnsupportedOperationException.
        s_systemParameters = Arrays.asList(names);
    }


    /**
     * Only the input is upper-cased, which works because every listed name is already upper case;
     * for example "xdo_user_name" returns true. A null name throws NullPointerException.
     */
    public static boolean isSystemParameter(String name) 
    {
        for (String s : s_systemParameters) {
            if (name.toUpperCase().equals(s)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Converts each raw value by the XSD type in pdef; without a pdef the values stay strings. A
     * null, empty or unparsable value still adds a null element, so positions match the input. The
     * result is a single object for exactly one value, otherwise an Object[]; null or empty input
     * gives an empty Object[].
     */
    public static Object convertStringToObject(String paramName, ParameterDefinition pdef, 
                                               String[] values) {

        // With no definition, every value passes through as a string, whatever it looks like.
        String paramDataType = (pdef == null) ? "xsd:string" : pdef.getDataType();

        Object[] bindValues = null;

        Vector bindValuesVector = new Vector();

        if (values != null && values.length > 0) {
            for(int i=0;i<values.length;i++) {
                
                Object paramValue = null;
                // Type names are compared ignoring case, so "XSD:STRING" also takes this branch.
                if (paramDataType.equalsIgnoreCase("xsd:string")) {
                    paramValue = values[i];
                }
                else if (paramDataType.equalsIgnoreCase("xsd:boolean")) {
                    // Boolean.valueOf yields true only for "true" in any case; null, empty or
                    // other text becomes false, never null.
                    Boolean b = Boolean.valueOf(values[i]);
                    paramValue = b;
                }
                else if (paramDataType.equalsIgnoreCase("xsd:float")) {
                    try {

                        if (values[i] == null || "".equals(values[i])) {
                            // skip
                        }
                        else {
                            
                            // xsd:float is stored as a Double, the same as xsd:double.
                            Double f = new Double(values[i]);
                            paramValue = f;
                        }
                    } catch (NumberFormatException nfe) {
                        // Unparsable text is only logged; paramValue stays null and a null element
                        // is still added below.
                        Logger.log(nfe, Logger.EXCEPTION);
                    }
                }
                else if (paramDataType.equalsIgnoreCase("xsd:double")) {
                    try {
                        if (values[i] == null || "".equals(values[i])) {
                            // skip
                        }
                        else {
                            Double d = new Double(values[i]);
                            paramValue = d;
                        }
                    } catch (NumberFormatException nfe) {
                        Logger.log(nfe, Logger.EXCEPTION);
                    }
                               
                }
                else if (paramDataType.equalsIgnoreCase("xsd:integer")) {
                    try {
                        // Unlike the float and double branches, the literal text "null" is also
                        // treated as no value here.
                        if (values[i] == null || "".equals(values[i]) || "null".equals(values[i])) {
                            // skip
                        }
                        else {
                            // Parsed as a Long, so "42" gives 42L, while "4.2" or a number outside
                            // the Long range throws and leaves null.
                            Long intger = new Long(values[i]);
                            paramValue = intger;
                        }
                        
                    } catch (NumberFormatException nfe) {
                        Logger.log(nfe, Logger.EXCEPTION);
                    }                
                }
                else if (paramDataType.equalsIgnoreCase("xsd:date")) {
                    // Without a date style, the formatter keeps SimpleDateFormat's default locale
                    // pattern.
                    SimpleDateFormat sdf = new SimpleDateFormat();
                    // With a null paramName the whole date branch is skipped and a null element is
                    // added.
                    if (paramName != null) {
    
                        if (pdef != null && pdef instanceof DateParameterDefinition) {
                            sdf.applyPattern(((DateParameterDefinition)pdef).getDateStyle());
                        }

                        Date d = null;
                        try {

                            if (values[i] == null || "".equals(values[i])) {
                                // skip
                            }
                            else {

                                // A value wrapped as {$...$} is an expression: the markers are
                                // stripped, DateFunction evaluates the expression into text in the
                                // same pattern, and that text is parsed back into a Date.
                                if (values[i].startsWith("{$")) {
                                    DateFunction df = new DateFunction(values[i].replace("{$","").replace("$}",""),sdf.toPattern());
                                    String parsedValue = df.getValue();
                                    d = sdf.parse(parsedValue);
                                }
                                else {
                                    d = sdf.parse(values[i]);
                                }
                                // Dates are bound as java.sql.Timestamp built from the parsed
                                // milliseconds.
                                paramValue = new java.sql.Timestamp(d.getTime());
                            }
                                                        
                        } catch (ParseException e) {
                            Logger.log(e, Logger.EXCEPTION);
                        }
                    }
                } else {
                 
                    // Unknown type names fall back to the raw string.
                    paramValue = values[i];
                } 

                bindValuesVector.add(paramValue);
            }
        }
        
        bindValues = bindValuesVector.toArray();
        // Example: {"5"} as xsd:integer gives the Long 5, while {"5","x"} gives Object[]{5L,
        // null}.
        return (bindValues.length == 1)?bindValues[0]:bindValues;        
    }
         
    
            
    public static void createHiddenParameter(Report r, String id, String defaultValue, String dataType, String visible) {
        // Delegates to the ReportContext overload, so the duplicate check and the class lock apply
        // there.
        createHiddenParameter(r.getReportContext(), id, defaultValue, dataType, visible);    
    }


    /**
     * Static synchronized, so the bound-value check and the later setBoundValue run under the
     * class lock, and a second call for the same id returns before adding another definition.
     */
    public static synchronized void createHiddenParameter(ReportContext r, String id,
                                                             String defaultValue, String dataType,
                                                              String visible) {
        // make sure to process it only once.
        if (r.getBoundValue(id) != null) {
            return;
        }
        
        HiddenParameterDefinition p = new HiddenParameterDefinition();
        p.setName(id);
        if (dataType != null) {
            p.setDataType(dataType);
        } else {
            // The data type defaults to xsd:string when none is given.
            p.setDataType("xsd:string");
        }

        if (visible != null) {
            // Visibility is set only when given; Boolean.valueOf makes anything other than "true"
            // false.
            p.setVisible(Boolean.valueOf(visible));
        }

        r.addParameterDefinition(p);
        ReportParameterBoundValue bv = new ReportParameterBoundValue(id, defaultValue);
        r.setBoundValue(id, bv);
    }


    /**
     * Returns the value bound under the report path key, or null when nothing is bound there; when
     * a value is present it is looked up twice.
     */
    public static synchronized Object isParametersBounded(ReportContext ctx, String reportPath) {

        if (ctx.getBoundValue(reportPath) != null) {
             return ctx.getBoundValue(reportPath);
        }
        return null;
    }


    public static oracle.xdo.dataengine.Parameter createDEParameters(String pName, String dataType, String value, String defaultValue) {
        
        oracle.xdo.dataengine.Parameter parameter = new oracle.xdo.dataengine.Parameter();

        parameter.setName(pName);
        
        // Type names are compared exactly and case-sensitively: DATE and NUMBER each get their own
        // code, and anything else, such as "date" or "VARCHAR2", gets the third. A null dataType
        // throws NullPointerException.
        if (dataType.equals("DATE")) {
            parameter.setDataType(3);
        }
        else if (dataType.equals("NUMBER")) {
            parameter.setDataType(1);
        }
        else {
            parameter.setDataType(2);
        }                                
        
        // An empty string is stored as null rather than converted.
        if (defaultValue == null || defaultValue.length() == 0) {
            parameter.setDefaultValue(null);
        }
        else {
            // Conversion uses the type already stored on the parameter, so setDataType must run
            // before the default and the value are set.
            parameter.setDefaultValue(getParameterObject(parameter.getDataType(), defaultValue));
        }
        
        if ( value == null || value.length() == 0) {
            parameter.setValue(null);
        }
        else {
            Object obj = getParameterObject(parameter.getDataType(), value);
            parameter.setValue(obj);
        }

        return parameter;
    }


    /**
     * Converts text by type name, ignoring case. Blank input and any failure both give null, and a
     * failure is also logged, so callers cannot tell an empty value from a bad one.
     */
    private static Object getParameterObject(String dataType, String value)
    {
        try
        {            
            if (value == null || "".equals(value.trim()))
            {
                return null;
            }

            if (dataType.equalsIgnoreCase("DATE"))
            {
                // The format is chosen from the text. A "T" after the first character selects the
                // ISO-style date-time with milliseconds and zone offset. Otherwise a colon after
                // the first character selects date and time, and anything else is read as a date
                // only.
                if(value.indexOf("T")>0){
                    return Format.getDateObject("YYYY-MM-DD\"T\"HH24:MI:SS.FF3TZH:TZM", value);
                }else{
                    if(value.indexOf(":")<=0){
                        return Format.getDateObject("YYYY-MM-DD", value);
                    }else{
                        return Format.getDateObject("YYYY-MM-DD HH24:MI:SS", value);
                    }
                }
            }
            else if (dataType.equalsIgnoreCase("NUMBER"))
            {
                // A "." after the first character gives a BigDecimal, as for "12.5"; otherwise the
                // result is an Integer, as for "42". ".5" has its dot at index 0, so Integer
                // parsing fails and null is returned.
                if(value.indexOf(".")>0){
                    return new BigDecimal(value);
                }else{
                    return new Integer(value);
                }
                
                
            }
            else
            {
                return value;
            }            
        }
        catch (Exception e)
        {
            Logger.log(e);
            return null;
        }
    }

    public static synchronized String[] handleAllCondition(ReportRequest request, ReportContext ctx,
                                      String parameterName, ParameterDefinition pd) {
        
        // Only select parameters have a list of values; any other definition, or none, yields the
        // empty array that callers read as no values.
        if (pd == null || ! (pd instanceof SelectParameterDefinition)) {
            return new String[0];
        }

        try {
            SelectParameterDefinition spd = (SelectParameterDefinition)pd;
            
            // if UseNull option is set, we just return an empty array
            // otherwise, we get sub-query then compile list of values to an array.
            if (! spd.useNullForAll()) {                    
                // getValues resolves the list of values for this request and context.
                return spd.getValues(request, ctx);
            }
        } catch (DataException e) {
            // A DataException is logged and treated like UseNull, so the empty array is returned.
            Logger.log("Select: "+e.getMessage(), Logger.EXCEPTION);
            Logger.log(e, Logger.EXCEPTION);
        }

        // Otherwise, just return a null condition:
        return new String[0];
    }
          
    /**
     * Turns the raw request values for one parameter into the values to bind. Null input gives
     * null, and a "*" anywhere resolves to the full list of values; otherwise the input array is
     * returned unchanged. When ALL resolves to an empty list the result is null.
     */
    public static String[] getParameterInputValues(ReportRequest request, ReportContext ctx,
                                                       String id, ParameterDefinition pdef, 
                                                        String[] values) {

        if (values == null) {
            if (Logger.isEnabled(Logger.STATEMENT)) {
                Logger.log("Values not found for parameter "+id, Logger.STATEMENT);
            }
            return null;
        } else if (values.length == 1) {
            String dvalue = values[0];

            // - If "ALL" is specified for a parameter, all the available values
            //    will be used that can be provided by the parameter's LOV
            if ("*".equals(dvalue)) {
                if (Logger.isEnabled(Logger.STATEMENT)) {
                    Logger.log("ALL is selected for parameter "+id, Logger.STATEMENT);
                }

                String [] lov = handleAllCondition(request, ctx, id, pdef);
                if (lov.length > 0) {
                    return lov;
                } else {
                    // An empty list (UseNull set, a non-select definition or a failed lookup) is
                    // returned as null.
                    return null;
                }                
            } else {
                return values;
            }
        } else if (values.length > 1) { 
            if (Logger.isEnabled(Logger.STATEMENT)){
                Logger.log("Multiple values selected for parameter "+id,Logger.STATEMENT);
            }

            // If multiple values are selected including ALL, then ALL will win
            boolean isAll = false;

            // ALL wins over explicit picks: {"A","*"} ignores A and returns the list from
            // handleAllCondition.
            for (int k=0;k<values.length; k++) {
                if ("*".equals(values[k])) {
                    isAll = true;
                    break;
                }
            }

            if (isAll) {
                String [] lov = handleAllCondition(request, ctx, id, pdef);
                if (lov.length > 0) {
                    return lov;
                } else {
                    if (Logger.isEnabled(Logger.STATEMENT)) {
                        Logger.log("NULL selected for parameter "+id,Logger.STATEMENT);
                    }

                    return (String[])null;
                }                
            } else {
                return values;
            }
        }
        
        // Reached only by a zero-length values array.
        return null;
    }   
}
