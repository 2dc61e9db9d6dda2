/*
 * Holds the settings shared by value-set bound values, which are a dataset id, data source name,
 * source text, cache flag, timeout, output key and type, and an ordered list of inputs, while
 * subclasses supply getValue. setInput appends InputEntry objects, and a value written as ${name}
 * also records a bind name. When caching is on, createKey turns the input values into a
 * MultiStringKey, and getValuesFromCache reads one serialized object back from a cache Entry.
 */
package oracle.xdo.servlet.dataengine;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.bind.StringBoundValue;
import oracle.xdo.servlet.data.server.Entry;
import oracle.xdo.servlet.data.server.MultiStringKey;

@SuppressWarnings("oracle.jdeveloper.java.insufficient-comments")
public abstract class ValueSetBoundValue implements BoundValue {
  protected String m_dataSetId;
  protected String m_dataSourceName;
  protected String m_source;
  /**
   * Holds InputEntry objects in the order setInput was called.
   */
  protected Vector m_inputs;
  protected boolean m_cacheEnabled;
  protected int m_timeout;
  protected String m_outputKey;
  protected int m_outputType;
  
  final public static String s_QAS_PROMPT = "QAS_PROMPT";
  final public static String s_QAS_TRANSLATABLE = "QAS_TRANSLATABLE";

  
  final public static String s_SAW = "SAW";
  final public static String s_DISCO = "SAW";

  
  public ValueSetBoundValue(String datasetId) {
    m_dataSetId = datasetId;
    m_inputs = new Vector();
  }
  
  public void setDataSetId(String datasetId) {
    m_dataSetId = datasetId;
  }

  public void setCacheEnabled(boolean cacheEnabled) {
    m_cacheEnabled = cacheEnabled;
  }

  public void setSource(String source) {
    // Surrounding whitespace is removed, and a null source throws NullPointerException.
    m_source = source.trim();
  }

  public void setTimeout(int timeout) {
    m_timeout = timeout;
  }

  public void setOutput(String name, int type) {
    m_outputKey = name;
    m_outputType = type;
  }
  
  public abstract Object getValue(ReportRequest pRequest, ReportContext pContext, int pIndex) throws DataException;
  
  public String getM_dataSourceName() {
      return m_dataSourceName;
  }

  public void setM_dataSourceName(String m_dataSourceName) {
      this.m_dataSourceName = m_dataSourceName;
  }

  /**
   * A null value keeps bindName null while still wrapping the null in a StringBoundValue.
   */
  public void setInput(String name, String value, int type, String format){
      InputEntry entry = new InputEntry();
      entry.name = name;
      entry.value = new StringBoundValue(value);
      if(value != null){
          if(value.startsWith("${") && value.endsWith("}")){
              // Strips the two-character prefix and the closing brace, so "${P}" (length 4) yields
              // substring(2, 3), which is "P".
              entry.bindName = value.substring("${".length(), value.length() - "}".length());
          }
      }
      entry.type = type;
      entry.format = format;
      m_inputs.addElement(entry);
  }
  
  public void setInput(String name, String bindName, StringBoundValue value, int type, String format) {
    InputEntry entry = new InputEntry();
    entry.name = name;
    entry.value = value;
    entry.bindName = bindName;
    entry.type = type;
    entry.format = format;
    m_inputs.addElement(entry);
  }  
  
  /**
   * Returns null when caching is off. Only values go into the key, not their names, in the
   * Hashtable's enumeration order. String values are used as they are, String[] values are joined
   * with ";" so {"a","b"} gives "a;b", and other types are skipped. Null inputs give a key over an
   * empty array.
   */
  protected Serializable createKey(Hashtable inputs) {
    if (!m_cacheEnabled)
      return null;
    
    ArrayList v = new ArrayList(10);
    if (inputs != null) {
      Enumeration e = inputs.keys();
      while (e.hasMoreElements()) {
        Object key = e.nextElement();
        Object value = inputs.get(key);
        if (value instanceof String)
          v.add(value);
        else if (value instanceof String[]) {
          StringBuffer concat = new StringBuffer();
          for (int i = 0; i < ((String[]) value).length; i++) {
            if (i > 0)
              concat.append(";");
            concat.append(((String[]) value)[i]);
          }
          v.add(concat.toString());
        }
      }
    }
    
    return new MultiStringKey((String[]) v.toArray(new String[0]));
  }
  
  /**
   * Any failure in opening or deserializing is wrapped in a DataException, and the stream is
   * closed afterward with close errors ignored.
   */
  public static Object getValuesFromCache(Entry entry) throws DataException{
      InputStream in = null;
      Object values = null;
      try{
          in = entry.getInputStream();
          ObjectInputStream ois = new ObjectInputStream(in);
          values = ois.readObject();        
          Logger.log("returning values form writeObject method....", Logger.STATEMENT);
          return values;
      }catch(Exception e){
          throw new DataException(e);
      }finally{
          if(in!=null)
              try{in.close();}catch(Exception ex){}
      }
  }
  
  /**
   * Fields are filled directly by the setInput overloads; bindName may be null.
   */
  protected class InputEntry {
    public String name;
    public StringBoundValue value;
    public String bindName;
    public int type;
    public String format;
  }
}
