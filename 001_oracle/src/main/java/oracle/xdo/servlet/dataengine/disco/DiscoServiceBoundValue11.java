package oracle.xdo.servlet.dataengine.disco;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.ScalableBoundValue;
import oracle.xdo.servlet.data.bind.StringBoundValue;
import oracle.xdo.servlet.data.server.MultiStringKey;

/**
 * A bound value for Disco service data, holding the report path,
 * the input parameters and the output parameter.
 */
public class DiscoServiceBoundValue11 implements ScalableBoundValue {

    public static final String USERNAME = "username";
    public static final String LOCALE = "locale";
    public static final String REPORT_PATH = "reportPath";
    public static final String INPUT = "input";

    private String m_dataCallClassName =
        "oracle.xdo.servlet.data.server.DiscoServiceCall";
    
    private String m_reportPath;
    private String m_locale;

    // Valid key is of String type.
    private Hashtable m_inputs = new Hashtable(5);
    /**
     * Holds a Boolean for each name in m_inputs; setInput writes both maps under the same key.
     */
    private Hashtable m_isMultiValue = new Hashtable(5);

    // Output parameter name
    private String m_outputKey;

    // Output parameter type
    private int m_outputType;
    
    // Whether to cache the key-value pair.
    private boolean m_cacheEnabled;

    /**
     * Sets an input parameter value (can be multi-valued)
     */
    public void setInput(String name, String value, boolean isMultiValue) {
        Logger.log("DiscoServiceBoundValue11 setInput: " + name + " = " + value, Logger.STATEMENT);
        
        // A null value is ignored and any earlier value for the name is kept; a non-null value
        // replaces both entries.
        if (value != null) {
            StringBoundValue bv = new StringBoundValue(value);
            m_inputs.put(name, bv);
            // Multi-value is determined by the setInput method.
            m_isMultiValue.put(name, new Boolean(isMultiValue));
        }
    }

    /**
     * Sets the output parameter.
     */
    public void setOutput(String name, int type) {
        m_outputKey = name;
        m_outputType = type;
    }

    public void setReportPath(String reportPath) {
        m_reportPath = reportPath;
    }

    public void setLocale(String locale) {
        m_locale = locale;
    }
    
    public Object getValue(ReportRequest request, ReportContext ctx, int type) throws DataException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();;
        
        try {
            return out.toString("UTF-8");
        }
        catch(UnsupportedEncodingException e)
        {
            throw new DataException(e);
        }
    }
    
    public void getXML(ReportRequest request, ReportContext ctx, OutputStream out) {
    }

    /**
     * Sets whether caching is enabled for this piece of data.
     */
    public void setCacheEnabled(boolean cacheEnabled) {
        m_cacheEnabled = cacheEnabled;
    }

    /**
     * Creates a serializable key from the report path and the input
     * values; returns null when caching is disabled.
     */
    private Serializable createKey(Hashtable inputs){
        if (!m_cacheEnabled)
            return null;
        
        // The report path comes first, then one string per input value, in the Hashtable's
        // iteration order. Parameter names are not part of the key.
        ArrayList v = new ArrayList(10);
        v.add(m_reportPath);
        
        if(inputs != null){
            // Walk through all of the parameters and put the
            // value information in the array.
            Enumeration e = inputs.keys();
            while (e.hasMoreElements()) {
                Object key = e.nextElement();
                // Values of any other type, such as the StringBoundValue objects that setInput
                // stores, add nothing to the key.
                Object value = inputs.get(key);
                
                // Multiple values are joined with ";".
                if (value instanceof String) {
                    v.add(value);
                }
                else if (value instanceof String[]) {
                    // Example: {"a","b"} gives "a;b", and an empty array gives "".
                    StringBuffer concat = new StringBuffer();
                    for (int i = 0; i < ((String[])value).length; i ++ ) {
                        if ( i > 0) concat.append(";");
                        concat.append(((String[])value)[i]);
                    }
                    v.add(concat.toString());
                }
            }
        }
        
        // A null report path stays a null element of the array.
        return new MultiStringKey((String[])v.toArray(new String[0]));
    }    
}
