/*
 * Runs one parameterized SQL dataset against the values of a report request and returns the result
 * either as XML text or as a value set. Inputs registered with setInput and the query set with
 * setQueryBinding are resolved again for every request. getValueSet turns each ":name" into
 * positional "?" markers with typed SQLParam objects and passes them to a QueryCall. processData
 * instead expands multi-value and "*" inputs into uniquely named binds and drives a DataProcessor
 * over a connection from the configured data source. Both paths build a cache key from the data
 * source name, possibly the current user, the final SQL and the input strings, and use the global
 * dataset cache unless the key is null or the request attribute "_xcache" is "true".
 * setQueryBinding must run before getValue, getXML or getQueryString, because each of them
 * dereferences m_query.
 */
package oracle.xdo.servlet.data.bind;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.v1.DataProcessor;
import oracle.xdo.servlet.DateParameterDefinition;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.SelectParameterDefinition;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.DynamicDataSource;
import oracle.xdo.servlet.data.JDBCDataSource;
import oracle.xdo.servlet.data.JNDIDataSource;
import oracle.xdo.servlet.data.ScalableBoundValue;
import oracle.xdo.servlet.data.server.BaseCommand;
import oracle.xdo.servlet.data.server.Cache;
import oracle.xdo.servlet.data.server.Command;
import oracle.xdo.servlet.data.server.DataCall;
import oracle.xdo.servlet.data.server.DataCallManager;
import oracle.xdo.servlet.data.server.DataSet;
import oracle.xdo.servlet.data.server.Entry;
import oracle.xdo.servlet.data.server.MultiStringKey;
import oracle.xdo.servlet.data.server.QueryCall;
import oracle.xdo.servlet.data.server.SQLParam;
import oracle.xdo.servlet.data.server.SQLParamBoolean;
import oracle.xdo.servlet.data.server.SQLParamDate;
import oracle.xdo.servlet.data.server.SQLParamFloat;
import oracle.xdo.servlet.data.server.SQLParamInteger;
import oracle.xdo.servlet.data.server.SQLParamString;
import oracle.xdo.servlet.data.server.ValueSet;
import oracle.xdo.servlet.data.server.ValueSetImpl;
import oracle.xdo.servlet.dataengine.Parameter;
import oracle.xdo.servlet.resources.DataSourceConfig;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.servlet.util.XMLUtils;

/**
 * Configured through its setters and then evaluated for each request; setInput only appends, so
 * the input list grows with every call and nothing here clears it.
 */
public class SQLBoundValue11
  implements ScalableBoundValue {
  private String  m_dataSetId;      // Id of the dataset definition
  /**
   * Passed to DataCallManager.getDataCall; getValueSet casts the result to QueryCall, so this must
   * name a QueryCall implementation.
   */
  private String  m_dataCallClassName = "oracle.xdo.servlet.data.server.QueryCall"; // Name of the DataCall implementation class
  private String  m_dataSourceName; // Name of the DataSource
  /**
   * InputEntry objects in registration order; that order decides which input is tried first when
   * two names of equal length could match at the same colon.
   */
  private Vector  m_inputs;         // Input entries
  private String  m_outputKey;      // Name of the output parameter
  private int     m_outputType;     // Type of the output parameter
  private LogicBoundValue m_query;  // Query string binding
  private String  m_originalQuery;  // Query string without binding
  private boolean m_cacheEnabled;   // Whether the cache is enabled
  /**
   * Sent to the data call as "timeout" only when caching is enabled.
   */
  private int m_timeout;
  /**
   * When true, getValueSet returns result set metadata before any cache lookup or query run.
   */
  private boolean m_metaDataFlag = false;
  /**
   * Sent to the data call under key "3" only when it is non-null.
   */
  private String m_dataGurdMode;

  /**
   * Only the dataset id and an empty input list are set here; the data source, query and cache
   * flag come from the setters.
   */
  public SQLBoundValue11(String dataSetId) {
    m_dataSetId      = dataSetId;

    m_inputs         = new Vector(5);
  }

  public void setDataSourceName(String dataSourceName) {
    m_dataSourceName = dataSourceName;
  }

  public String getDataSourceName() {
    return m_dataSourceName;
  }

  public void setDataGurdMode(String dgMode) {
      m_dataGurdMode = dgMode;
  }

  public String getDataGurdMode() {
      return m_dataGurdMode;
  }

  public void setMetaDataFlag(boolean value) {
      m_metaDataFlag = value;
  }

  public boolean isMetaDataFlag() {
      return m_metaDataFlag;
  }

  /**
   * Set a dataset input parameter with a binding
   * @param name Parameter name; must match a bind variable in the query
   * @param value Parameter value/binding
   * @param type Data type
   * @param format Optional format; used for date values, can be <code>null</code>
   */
  public void setInput(String name, String value, int type, String format) {
    InputEntry entry = new InputEntry();

    entry.name   = name;
    entry.value  = new StringBoundValue(value);

    // The bind name is taken only when the whole value is wrapped, e.g. "${P_DEPT}" gives bindName
    // "P_DEPT"; a plain literal leaves bindName null. An input with a name already registered is
    // appended again rather than replaced.
    if ((value != null) && value.startsWith("${") && value.endsWith("}")) {
      entry.bindName = value.substring("${".length(), value.length() - "}".length());
    }
    entry.type   = type;
    entry.format = format;

    m_inputs.addElement(entry);
  }

  /**
   * Set a dataset output parameter
   * @param name Output key
   * @param type Data type
   */
  public void setOutput(String name, int type) {
    // Read only by getDataSet, which registers the output under this key at index 0.
    m_outputKey  = name;
    m_outputType = type;
  }

  public void setQueryBinding(String query) {
    // The LogicBoundValue resolves the query per request, while the raw text is kept unchanged for
    // getQuery.
    m_query         = new LogicBoundValue(query);
    m_originalQuery = query;
  }

  public String getQuery() {
    return m_originalQuery;
  }

  /**
   * createKey returns null while this is false, which turns off the local result cache in both the
   * XML path and the value set path.
   */
  public void setCacheEnabled(boolean cacheEnabled) {
    m_cacheEnabled = cacheEnabled;
  }

  public void setTimeout(int timeout) {
    m_timeout = timeout;
  }

  @Override
  public Object getValue(ReportRequest request, ReportContext ctx, int type) throws DataException {
    // 30: string, 31: XML, 40: value set
    if (type == 30 || type == 31) {
      Logger.log("SQLBoundValue11.getValue():type == DataTypes.STRING || type == DataTypes.XML", Logger.STATEMENT);
      try {
        // The whole XML result is buffered in memory and then decoded as UTF-8.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Logger.log("SQLBoundValue11.getValue():calling processData...", Logger.STATEMENT);
        processData(request, ctx, m_dataSourceName, out);
        return out.toString("UTF-8");
      }
      catch (UnsupportedEncodingException e) {
        throw new DataException(e);
      }
      catch (DataException e) {
          // Data errors are wrapped in a new DataException instead of being rethrown as is.
          throw new DataException(e);
      }
    }
    else if (type == 40) {
        try {
            Logger.log("SQLBoundValue11.getValue():type == DataTypes.VALUESET calling getValueSet...", Logger.STATEMENT);
            return getValueSet(request, ctx);
        }
        catch (DataException e) {
          throw new DataException(e);
        }
    }
    else {
      // Any other requested type gives null rather than an error.
      return null;
    }
  }

  /**
   * Builds positional SQL and typed parameters from the bound query, then returns metadata, a
   * cached value set, or a freshly queried one. The map keys "0", "1", "2" and "3" carry the data
   * source name, the rewritten SQL, the SQLParam array and the mode.
   */
  private Object getValueSet(ReportRequest request, ReportContext ctx) throws DataException {
      Logger.log("SQLBoundValue11.getValueSet():start...", Logger.STATEMENT);
     QueryCall call = (QueryCall)DataCallManager.getDataCall(m_dataCallClassName);
     HashMap parameters = new HashMap(3);
     parameters.put("qName", m_dataSetId);
     parameters.put("0", m_dataSourceName);
     parameters.put("module", request.getReportAbsPath());
     // The request's dynamic connection attributes are copied only when the dynamic type is jdbc
     // or jndi and the request's dynamic source name equals this dataset's source;
     // m_dataSourceName must be non-null here or equals throws.
     String dynType = (String)request.getAttribute("dyn_type");
     if("jdbc".equals(dynType) || "jndi".equals(dynType)) {
          String dyn_dataSourceName = (String)request.getAttribute("dyn_datasource_name");
          if(m_dataSourceName.equals(dyn_dataSourceName)) {
              parameters.put("dyn_type", dynType);
              parameters.put("dyn_jdbc_dirver", (String)request.getAttribute("dyn_jdbc_dirver"));
              parameters.put("dyn_jdbc_url", (String)request.getAttribute("dyn_jdbc_url"));
              parameters.put("dyn_jdbc_username", (String)request.getAttribute("dyn_jdbc_username"));
              parameters.put("dyn_jdbc_password", (String)request.getAttribute("dyn_jdbc_password"));
              parameters.put("dyn_datasource_name", (String)request.getAttribute("dyn_datasource_name"));

          }
     }

    // These flags tell the data call itself about caching, separately from the local cache lookup
    // further down.
    if (m_cacheEnabled) {
      parameters.put("cache", new Boolean(true));
      parameters.put("timeout", new Integer(m_timeout));
    }
      // The query is resolved on every call, so bound fragments can differ between requests.
      String query =  (String)m_query.getValue(request, ctx, 30);
      SQLParam param;
      int       startIndex = 0;
      int       index      = -1;
      int       position   = 1;
      Vector    params     = new Vector();
      InputEntry entry     = null;
      StringBuffer sb = new StringBuffer(query.length());
      // Scans every colon. At each one, the exact name.length() characters after it are compared
      // with each input name, and the longest equal one wins. A
      // matched input becomes one "?" per value, joined by commas, and position counts across all
      // inputs. For example, with id = ["1","2"] and d = ["x"], "id in (:id) and d = :d" becomes
      // "id in (?,?) and d = ?" with positions 1, 2 and 3.
      while ((index = query.indexOf(':', startIndex)) != -1) {
          boolean noMatch = true;
          for (int i=0; i < m_inputs.size(); i++) {
              entry = (InputEntry)m_inputs.get(i);
              // When the name would reach or pass the end of the query, the remaining text is
              // compared instead, so a name cut short at the end, e.g. ":i" against input "id",
              // does not match.
              String target = ((index+1+entry.name.length())<query.length())?
                  query.substring(index+1/*after : */, index+1+entry.name.length()):
                  query.substring(index+1);
              // hasLongerInputAt stops a shorter name from claiming a prefix of a longer one: with
              // inputs "d" and "dept", the text ":dept" is skipped for "d" and matched by "dept".
              if (entry.name.equals(target) && !hasLongerInputAt(query, index, entry.name)) {
                  sb.append(query.substring(startIndex, index));
                  // 32: list of strings
                  String[] values = (String[])entry.value.getValue(request, ctx, 32);
                    // System parameters keep their bound values; all others go through
                    // getCorrectBindValue, which can replace a "*" or empty request with list
                    // values.
                    if (!Parameter.isSystemParameter(entry.bindName)) {
                        values = getCorrectBindValue(entry.bindName, values, request, ctx);
                    }
                  String format = entry.format;
                  for (int k=0; k<values.length; k++) {

                    // This assignment lasts for the rest of this call. Every later value of this
                    // input in this call is therefore built as a string parameter by
                    // createSQLParam.
                    if ((format == null) && "*".equals(values[k]))
                        format = "*";
                    // The running position gives each SQLParam its ordinal among all markers,
                    // across every input.
                    param = createSQLParam(ctx, position, values[k], entry.type, format,
                                           entry.bindName);
                    params.addElement(param);
                    sb.append("?");
                    if (k != values.length-1)
                        sb.append(",");
                    position++;
                  }
                  // Scanning resumes after the matched name, so the name itself is never copied
                  // into the output SQL.
                  startIndex = index+1+entry.name.length();
                  noMatch = false;
                  break;
              }
          }
          // A colon that matches no input, e.g. one inside a time literal, is copied as is and
          // scanning continues just after it.
          if (noMatch) {
              sb.append(query.substring(startIndex, index+1));
              startIndex = index+1;
          }
      }
      sb.append(query.substring(startIndex));
      Logger.log("SQLBoundValue11.getValueSet():query sql:" + sb.toString(), Logger.STATEMENT);

      // The SQLParam array follows the order of the "?" markers, because parameters are appended
      // in the same order as the markers.
      parameters.put("1", sb.toString());
      parameters.put("2", params.toArray(new SQLParam[0]));
      String dgMode = getDataGurdMode();
      if(dgMode != null) {
          parameters.put("3", dgMode);
      }

      Logger.log("SQLBoundValue11.getValueSet():isMetaDataFlag():" + isMetaDataFlag(), Logger.STATEMENT);
      // Return only the result set metadata
      if (isMetaDataFlag()) {
          // Metadata requests bypass both the local cache and the query itself.
          return call.getResultSetMetadata(parameters);
      }

      Serializable key;
      String[] vals;
      // The cache key pairs the rewritten SQL with each parameter's string form, so the same SQL
      // with different values gives different keys; with no inputs, only the SQL and the prefix
      // fields form the key.
      if(params.size() > 0) {
          SQLParam [] inputs = (SQLParam [])parameters.get("2");
          if(inputs.length > 0) {
              vals = new String[inputs.length];
              for (int i = 0; i < inputs.length; i++) {
                  vals[i] = inputs[i].toString();
              }
          }
          else {
              vals = new String[0];
          }
      }
      else {
          vals = new String[0];
      }
      key = createKey((String)parameters.get("1"), vals);
      // A null key means caching is off, and "_xcache" set to "true" skips both reading and
      // writing the cache for this request.
      if (key != null && !"true".equals(request.getAttribute("_xcache"))) {
          // Note that the cache is enabled
          Cache cache = GlobalContext.getDataSetCache();

          Logger.log("SQLBoundValue11.getValueSet():loadValueSetFromCache..", Logger.STATEMENT);
          // A miss or an unreadable entry gives null, which triggers a fresh query whose result is
          // then stored under the same key.
          ValueSet valueSet = loadValueSetFromCache(cache, key);
          if (valueSet == null) {
              valueSet = call.get(parameters);
              saveValueSetToCache(valueSet, cache, key);
          }
          return valueSet;
      }
      else {
          Logger.log("SQLBoundValue11.getValueSet():calling QueryCall.get..", Logger.STATEMENT);
          return (Object)call.get(parameters);
      }
  }

  /**
   * Returns true when another input whose name is longer than name also starts right after the
   * colon at index.
   */
  private boolean hasLongerInputAt(String query, int index, String name) {
    for (int i = 0; i < m_inputs.size(); i++) {
      String other = ((InputEntry)m_inputs.get(i)).name;
      if ((other.length() > name.length()) && query.startsWith(other, index+1))
        return true;
    }
    return false;
  }

  /**
   * For a select-type parameter found without regard to case, an empty list or a list whose first
   * value is "*" is replaced. With an "all" option and values [A,B], the result is [A,B], or ["*"]
   * when useNullForAll is set; without an "all" option it is [A]. A non-empty list starting with
   * anything else comes back as a copy. A non-select parameter, or one with no definition, keeps
   * valueList unchanged.
   */
  protected String[] getCorrectBindValue(String name, String[] valueList,
                                      ReportRequest request, ReportContext ctx) throws DataException {
      Logger.log("SQLBoundValue11.getCorrectBindValue():start..", Logger.STATEMENT);
      ParameterDefinition pd = getParameterDefWithIgnoreCase(name, ctx);
      if (pd != null && pd instanceof SelectParameterDefinition) {
         SelectParameterDefinition spd = (SelectParameterDefinition)pd;
         Logger.log("SQLBoundValue11.getCorrectBindValue():calling spd.getValues()..", Logger.STATEMENT);
         String[] values = spd.getValues(request, ctx);
         HashSet lov = new HashSet();

         if ((values != null) && (values.length > 0)) {
             for (int i=0; i<values.length; i++) {
                 lov.add(values[i]);
             }
             if (spd.hasAll()) {
                 lov.add("*");
             }
         }
         // valueList must be non-null; its length is read before any check.
         ArrayList list = new ArrayList(valueList.length);
         for (int k=0; k<valueList.length; k++) {
             list.add(valueList[k]);
         }
         // Only the first element is tested, so ["A","*"] is returned unchanged.
         if ((list.size() > 0) && (!((String)list.get(0)).equals("*"))) {
             return (String[])list.toArray(new String[0]);
         }
         else {
             if (spd.hasAll()) {
                 if ((values != null) && (values.length > 0) && (!spd.useNullForAll())) {
                   return values;
                 }
                 else {
                     return new String[]{"*"};
                 }
             }
             else if ((values != null) && (values.length > 0)) {
                 // Without an "all" option, an empty or "*" request falls back to the first list
                 // value; with no list values at all, control falls through and valueList is
                 // returned.
                 return new String[]{values[0]};
             }
         }
      }
      Logger.log("SQLBoundValue11.getCorrectBindValue():end..", Logger.STATEMENT);
      return valueList;
  }

  /**
   * Resolves each input into a Hashtable of bind names to typed values, rewrites the SQL for
   * multi-value and "*" inputs, then streams the data engine's XML to out, either directly or
   * through a cache entry.
   */
  private void processData(ReportRequest request, ReportContext ctx, String dataSourceRef,
                           OutputStream out) throws DataException {
    Logger.log("SQLBoundValue11.processData.start..", 3);
    String query = (String)m_query.getValue(request, ctx, 30);
    /*
     * <sql query> ::= select column_name_list from table_list
     * [where condition] [order by order_list]
     */
    String     sql = query;
    // Hashtable rejects null keys and values, which is one reason null single values are skipped
    // below.
    Hashtable        parameters = new Hashtable(m_inputs.size());
    // One slot per input; slots for null or multi-value inputs stay null, and the whole array
    // becomes part of the cache key.
    String[]         inputs = new String[m_inputs.size()];
    for (int i = 0; i < m_inputs.size(); i++) {
      InputEntry entry = (InputEntry)m_inputs.get(i);
      String[] values = (String[])entry.value.getValue(request, ctx, 32);

      if (values != null) {
        if (values.length == 1) {
          String dvalue = values[0];
          if (dvalue != null) {
            inputs[i] = dvalue;

            if ("*".equals(dvalue)) {
              // A single "*" expands to every list value of the parameter named like this input;
              // when that list is empty, e.g. because useNullForAll is set, nothing is bound and
              // the SQL keeps ":name".
              String[] lov = handleAllCondition(entry.name, request, ctx);

              if (lov.length > 0) {
                HashMap binds = new HashMap(lov.length);
                sql = rewriteSQL(sql, entry.name, binds, lov);
                setBindVariables(parameters, binds, entry, ctx);
              }
            } else {
              switch (entry.type) {
                case 30: // string
                  parameters.put(entry.name, dvalue);

                  break;

                // A value that is not an integer is logged and bound as the original string
                // instead.
                case 21: // integer

                  try {
                    parameters.put(entry.name, new Integer(dvalue));
                  } catch (NumberFormatException nfe) {
                    Logger.log(nfe, Logger.EXCEPTION);
                    parameters.put(entry.name, dvalue);
                  }
                  break;

                case 20: // float

                    try {
                        parameters.put(entry.name, new Float(dvalue));
                    } catch (NumberFormatException nfe) {
                        Logger.log(nfe, Logger.EXCEPTION);
                        parameters.put(entry.name, dvalue);
                    }
                    break;

                case 11: // date
                  SimpleDateFormat sdf = new SimpleDateFormat();

                  if(entry.format != null) {
                    sdf.applyPattern(entry.format);
                  }
                  else if (entry.bindName != null) {
                    ParameterDefinition pd = ctx.getParameterDefinition(entry.bindName);
                    if(pd != null && pd instanceof DateParameterDefinition) {
                      sdf.applyPattern(((DateParameterDefinition)pd).getDateStyle());
                    }
                  }

                  try {
                    if (dvalue != null)
                    parameters.put(entry.name, sdf.parse(dvalue));
                  } catch (ParseException e) {
                    Logger.log(e, Logger.STATEMENT);
                  }
                  // The unparsed value is the one finally bound
                  parameters.put(entry.name, dvalue);
                  break;

                // new Boolean(String) is true only for "true" in any case; every other text,
                // including "1" or "yes", gives false.
                case 10: // boolean
                  parameters.put(entry.name, new Boolean(dvalue));

                  break;

                default:
                  parameters.put(entry.name, dvalue);

              }
            }
          }
        } else if (values.length > 1) {
          // A "*" anywhere among several values means "all", and the other selected values are
          // then ignored.
          boolean isAll = false;

          for (int k = 0; k < values.length; k++) {
            if ("*".equals(values[k])) {
              isAll = true;

              break;
            }
          }
          if (isAll) {
            Logger.log("SQLBoundValue11.processData.handleAllCondition..", 3);
            String[] lov = handleAllCondition(entry.name, request, ctx);

            if (lov.length != 0) {
              HashMap binds = new HashMap(lov.length);
              sql = rewriteSQL(sql, entry.name, binds, lov);
              setBindVariables(parameters, binds, entry, ctx);
            }
          } else {
            HashMap binds = new HashMap(values.length);
            // An explicit list such as ["10","20"] for input dept turns ":dept" into two fresh
            // bind names, e.g. ":dept4711,:dept4712", each mapped to one value.
            sql = rewriteSQL(sql, entry.name, binds, values);
            setBindVariables(parameters, binds, entry, ctx);
          }
        }
      }
    }

    Serializable key;
    // The key is built from the SQL after any rewriting, together with the single-value inputs.
    if (((key=createKey(sql, inputs)) != null) && !"true".equals(request.getAttribute("_xcache"))) {
      // Note that the cache is enabled
      Cache cache = GlobalContext.getDataSetCache();

      Entry cached = null;
      InputStream in = null;
      // On a miss the engine writes into a new cache entry, which is then copied to out; on a hit
      // the stored entry is copied directly.
      if ((cached=cache.get(key)) == null) {
        Entry entry = cache.createNewEntry(key);
        // Without a cache entry the query still runs, writing straight to out, and nothing is
        // cached.
        if (null == entry) {
          Logger.log("XMLP server is unable to create new cache file", Logger.ERROR);
          callDataEngine(dataSourceRef, sql, parameters, out, ctx, request);
          return;
        }

        OutputStream cachedOut = entry.getOutputStream();  // May be a null
        try {
          callDataEngine(dataSourceRef, sql, parameters, cachedOut, ctx, request);
          // The entry is registered only after the engine finishes; an exception skips the put,
          // but the finally block still closes the stream.
          cache.put(key, entry);
        }
        finally {
          if (cachedOut != null) {
            try {
              cachedOut.close();
            } catch(IOException e) {
              Logger.log(e, Logger.EXCEPTION);
            }
          }
        }
        in = entry.getInputStream();
      }
      else {
        in = cached.getInputStream();
      }

      try {
          // Copies the cached XML to the caller's stream; the input is closed in the finally block
          // whether or not the copy succeeds.
          IOUtil.readWrite(in, out);
      } catch(IOException e) {
          Logger.log(e, Logger.EXCEPTION);
          throw new DataException(e);
      }
      finally {
          IOUtil.closeInputStream(in);
      }
    }
    else {
      callDataEngine(dataSourceRef, sql, parameters, out, ctx, request);
    }
  }

  /**
   * Replaces each occurrence of ":name" with a comma-separated list of fresh bind names, one per
   * value, and records each name and value in binds. With name "d" and values ["x","y"], ":d" may
   * become ":d123,:d124", mapping d123 to x and d124 to y. Every occurrence gets new names, so
   * binds holds one entry per value for each occurrence.
   */
  private String rewriteSQL(String query, String name, HashMap binds, String[] bindValues) {
    int len = bindValues.length;
    int index = query.indexOf(":" + name);
    int startIndex = 0;
    while (index >= 0) {
      StringBuffer newQuery = new StringBuffer(query.length() + 100);
      String[] bindNames = createBindNames(name, len, binds);

      newQuery.append(query.substring(0, index));
      for (int i=0; i<len; i++) {
        binds.put(bindNames[i], bindValues[i]);
        newQuery.append(":").append(bindNames[i]);
        if (i!=bindNames.length-1)
          newQuery.append(",");
      }
      // The next search starts after the inserted list, so generated names that begin with name
      // are not found and expanded again.
      startIndex = newQuery.length();
      newQuery.append(query.substring(index+1+name.length()));

      query = newQuery.toString();
      index = query.indexOf(":" + name, startIndex);
    }
    return query;
  }

  /**
   * Replaces only the first ":name" with the given bind names; when name is absent, the result is
   * an empty string, not the original query.
   */
  private String changeSQLQuery(String query, String name, String[] bindNames) {
    int index = query.indexOf(":" + name);
    StringBuffer newQuery = new StringBuffer(query.length() + 100);
    if (index > -1) {
      newQuery.append(query.substring(0, index));
      for (int i=0; i<bindNames.length; i++) {
        newQuery.append(":").append(bindNames[i]);
        if (i!=bindNames.length-1)
          newQuery.append(",");
      }
      newQuery.append(query.substring(index+1+name.length()));
    }
    return newQuery.toString();
  }

  /**
   * Names are name plus (base + i), where the base is a random number from 0 to 9999. With "d",
   * base 500 and len 2, the result is "d500" and "d501". When a name is already a key in binds,
   * the digit i is appended until it is unused, e.g. "d500" becomes "d5000".
   */
  private String[] createBindNames(String name, int len, HashMap binds) {
    int num = (int)(Math.random() * 10000);
    String[] bindNames = new String[len];

    for(int i=0; i<len; i++) {
      String bindName;
      for(bindName = name + (num+i); binds.containsKey(bindName); bindName += i);
      bindNames[i] = bindName;
    }
    return bindNames;
  }

  /**
   * Looks up the parameter by exact name, unlike getCorrectBindValue. It returns an empty array
   * when the parameter is not a select, when useNullForAll is set, or when fetching its values
   * fails.
   */
  private String[] handleAllCondition(String parameterName, ReportRequest request, ReportContext ctx) {
    Logger.log("SQLBoundValue11.handleAllCondition.start.", Logger.STATEMENT);
    ParameterDefinition pd = ctx.getParameterDefinition(parameterName);
    if(pd != null && pd instanceof SelectParameterDefinition) {
      try {
        SelectParameterDefinition spd = (SelectParameterDefinition)pd;
        if(!spd.useNullForAll()) {
          Logger.log("SQLBoundValue11.calling spd.getValues..", Logger.STATEMENT);
          return spd.getValues(request, ctx);
        }
      } catch (DataException e) {
        Logger.log(e, Logger.EXCEPTION);
      }
    }
    return new String[0];
  }

  /**
   * Converts every recorded bind value according to the input's type and adds it to parameters.
   * Integer and float values that fail to parse are logged and left out, so those bind names get
   * no value.
   */
  private void setBindVariables(Hashtable parameters, HashMap binds, InputEntry entry,
          ReportContext ctx) {
    // HashMap key order is unspecified, which does not matter here because every bind is by name.
    String[] bindNames = (String[])binds.keySet().toArray(new String[0]);
    String  value;

    switch (entry.type) {
      case 30: // string
        for (int k = 0; k < bindNames.length; k++) {
          value = (String)binds.get(bindNames[k]);
          parameters.put(bindNames[k], value);
        }
        return;
      case 21: // integer
        for (int k = 0; k < bindNames.length; k++) {
          value = (String)binds.get(bindNames[k]);
          try {
              parameters.put(bindNames[k], new Integer(value));
          } catch (NumberFormatException nfe) {
              Logger.log(nfe, Logger.EXCEPTION);
          }

        }
        return;
      case 20: // float
          for (int k = 0; k < bindNames.length; k++) {
              value = (String)binds.get(bindNames[k]);
              try {
                  parameters.put(bindNames[k], new Float(value));
              } catch (NumberFormatException nfe) {
                  Logger.log(nfe, Logger.EXCEPTION);
              }

          }
          return;
      case 11: // date; the string values below are the ones finally bound
        SimpleDateFormat sdf = new SimpleDateFormat();
        if (entry.format != null) {
          sdf.applyPattern(entry.format);
        }
        else if (entry.bindName != null) {
          ParameterDefinition pd = ctx.getParameterDefinition(entry.bindName);
          if(pd != null && pd instanceof DateParameterDefinition) {
            sdf.applyPattern(((DateParameterDefinition)pd).getDateStyle());
          }
        }
        try {
          for (int k = 0; k < bindNames.length; k++) {
            value = (String)binds.get(bindNames[k]);
            // A parse failure ends the loop at that value, and the exception is logged rather than
            // thrown.
            if (value != null)
              parameters.put(bindNames[k], sdf.parse(value));
          }
        } catch (ParseException e) {
          Logger.log(e, Logger.STATEMENT);
        }
        break;
      case 10: // boolean
        for (int k = 0; k < bindNames.length; k++) {
          String vvalue = (String)binds.get(bindNames[k]);
          parameters.put(bindNames[k], new Boolean(vvalue));
        }
        return;
      default:
        break;

    }
    // Only the date case and unknown types reach this loop, through break; each one stores the
    // string values under the bind names.
    for (int k = 0; k < bindNames.length; k++) {
      value = (String)binds.get(bindNames[k]);
      parameters.put(bindNames[k], value);
    }
  }

  /**
   * Picks the data source by explicit name, otherwise by the context default, and replaces it with
   * a dynamic source when the request carries "dyn_type". It tags JDBC and JNDI sources with
   * "data:" plus the report path, runs the DataProcessor into out, and releases the connection in
   * finally only if one was obtained. Every exception, including a missing connection, reaches the
   * caller wrapped in a new DataException.
   */
  private void callDataEngine(String dataSourceRef, String query, Hashtable parameters,
                              OutputStream out, ReportContext ctx, ReportRequest request) throws DataException {
    Connection     conn   = null;
    DataSource     ds     = null;
    DataProcessor  dp     = new DataProcessor();
    String         lModule = request.getReportAbsPath();

    try {
      DataSourceConfig config = GlobalContext.getConfigProvider().getDataSourceConfig();
      if(dataSourceRef!=null) {
        ds=config.getDataSource(dataSourceRef);
      }
      else if (ctx.getDefaultDataSourceName() != null) {
        ds=config.getDataSource(ctx.getDefaultDataSourceName());
      }

      String dynType = (String)request.getAttribute("dyn_type");
      if (dynType != null) {
          ds = DynamicDataSource.getDynamicDataSource(request, ds);
      }

      if (ds != null) {
        if("jdbc".equals(ds.getType()))
          ((JDBCDataSource)ds).setModuleName("data:"+lModule);
        else if ("jndi".equals(ds.getType()))
          ((JNDIDataSource)ds).setModuleName("data:"+lModule);
        conn = ds.getConnection();
      }
      if (null == conn) {
        throw new DataException("Can not establish database connection("+dataSourceRef+")");
      }

      dp.setConnection(conn);
      // The row tag comes from the escaped, upper-cased dataset id, e.g. "emp" gives "EMP_ROW".
      if ("true".equals(request.getAttribute("_xrowtagchange")) && m_dataSetId != null) {
          dp.setRowTag(XMLUtils.escapeElementName(m_dataSetId.toUpperCase()) + "_ROW");
      }
      dp.setSql(query);
      dp.setParameters(parameters);
      dp.includeParameters(false);
      dp.setOutput(out);
      dp.processData();
    } catch (Exception e) {
        throw new DataException(e);
    }
    finally {
      if(conn != null) ds.releaseConnection(conn);
    }
  }

  /**
   * Single-value variant of the positional rewrite, using a Command. Each matched input becomes
   * one "?" with its value read as a single string, there is no longer-name check, and the string
   * output registered at index 0 under m_outputKey is returned.
   */
  private Object getDataSet(ReportRequest request, ReportContext ctx) throws DataException {
    Logger.log("SQLBoundValue11.getDataSet.start.", Logger.STATEMENT);
    DataCall call = DataCallManager.getDataCall(m_dataCallClassName);
    Command  command = new BaseCommand();

    command.setParameter("0", m_dataSourceName);

    command.setParameter("qName", m_dataSetId);

    if (m_cacheEnabled) {
      command.setParameter("cache", new Boolean(true));
      command.setParameter("timeout", new Integer(m_timeout));
    }


    String query =  (String)m_query.getValue(request, ctx, 30);
    SQLParam param;
    int       startIndex = 0;
    int       index      = -1;
    int       position   = 1;
    Vector    params     = new Vector();
    InputEntry entry     = null;
    StringBuffer sb = new StringBuffer(query.length());
    while ((index = query.indexOf(':', startIndex)) != -1) {
        boolean noMatch = true;
        for (int i=0; i < m_inputs.size(); i++) {
            entry = (InputEntry)m_inputs.get(i);
            String target = ((index+1+entry.name.length())<query.length())?
                query.substring(index+1/*after : */, index+1+entry.name.length()):
                query.substring(index+1);
            if (entry.name.equals(target)) {
                String value = (String)entry.value.getValue(request, ctx, 30);
                param = createSQLParam(ctx, position, value, entry.type, entry.format,
                                       entry.bindName);
                params.addElement(param);
                sb.append(query.substring(startIndex, index)).append('?');
                position++;
                startIndex = index+1+entry.name.length();
                noMatch = false;
                break;
            }
        }
        if (noMatch) {
            sb.append(query.substring(startIndex, index+1));
            startIndex = index+1;
        }
    }
    sb.append(query.substring(startIndex));

    Logger.log("SQLBoundValue11.getDataSet.sql query:" + sb.toString(), Logger.STATEMENT);
    command.setParameter("1", sb.toString());
    command.setParameter("2", params.toArray(new SQLParam[0]));

    command.registerOutData(0, 30, m_outputKey);

    Logger.log("SQLBoundValue11.getDataSet.calling QueryCall.execute..", Logger.STATEMENT);
    DataSet dataSet = call.execute(command, 0);

    return dataSet.getString(0);
  }

  /**
   * The literal text "null" becomes a null string parameter whatever the type, and format "*"
   * forces a string parameter. Integer and float values that fail to parse are logged and bound as
   * 0 and 0.0, a date that fails to parse throws DataException, and a null date value binds a null
   * date. Boolean.valueOf gives true only for "true" in any case.
   */
  private SQLParam createSQLParam(ReportContext ctx, int position, String value,
                                  int type, String format, String bindName) throws DataException {
    if ("*".equals(format)) {
      if (value != null && value.equals("null"))
        return new SQLParamString(position, (String)null);
      else
        return new SQLParamString(position, value);
    }
    if (value != null && value.equals("null"))
      return new SQLParamString(position, (String)null);
    switch (type) {
      case 30: // string
        return new SQLParamString(position, value);

      case 21: // integer
        int v = 0;
        try {
            v = Integer.parseInt(value);
        } catch (NumberFormatException nfe) {
            Logger.log(nfe, Logger.EXCEPTION);
        }
        return new SQLParamInteger(position, v);
      case 20: // float
          float f = 0.0f;
          try {
              f = Float.parseFloat(value);
          } catch (NumberFormatException nfe) {
              Logger.log(nfe, Logger.EXCEPTION);
          }
          return new SQLParamFloat(position, f);
      case 11: // date
        SimpleDateFormat sdf = new SimpleDateFormat();
        if (format != null) {
          sdf.applyPattern(format);
        }
        else if (bindName != null) {
          ParameterDefinition pd = ctx.getParameterDefinition(bindName);
          if(pd != null && pd instanceof DateParameterDefinition) {
            sdf.applyPattern(((DateParameterDefinition)pd).getDateStyle());
          }

        }
        try {
          return new SQLParamDate(position, (value == null) ? null : sdf.parse(value));
        } catch (ParseException e) {
          throw new DataException(e);
        }

      case 10: // boolean
        return new SQLParamBoolean(position, Boolean.valueOf(value));

      default:
        return new SQLParamString(position, value);
    }
  }

  @Override
  public void getXML(ReportRequest request, ReportContext ctx, OutputStream out) throws DataException {
    processData(request, ctx, m_dataSourceName, out);
  }

  /**
   * Adds the current principal's name; GlobalUser.get must return an XDOPrincipal, or the cast
   * fails.
   */
  private void setUserName(ArrayList<String> v) {
      if(null != v) {
          XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
          v.add(user.getName());
      }
  }

  /**
   * True when the pre-process text mentions xdo_user_name in any case, or when proxy
   * authentication is "true"; createKey then adds the user name, so cached results are kept apart
   * per user.
   */
  private boolean isUsernameBind(String preProcess, String proxyAuth) {
     if ((preProcess != null) && (preProcess.toLowerCase().indexOf("xdo_user_name") != -1))
         return true;

     if ("true".equals(proxyAuth))
         return true;

      return false;
  }

  /**
   * Returns null when caching is off. Otherwise the key holds, in order, the data source name, the
   * user name if a username bind applies, the query, and each input; null input slots are added as
   * nulls.
   */
  private Serializable createKey(String query, String[] inputs) {
    if (!m_cacheEnabled)
      return null;

    ArrayList<String> v = new ArrayList<String>(10);
    v.add(m_dataSourceName);

    DataSourceConfig config = GlobalContext.getConfigProvider().getDataSourceConfig();
    DataSource ds = config.getDataSource(m_dataSourceName);

    if (ds instanceof JDBCDataSource) {
      String proxyAuth = ((JDBCDataSource)ds).getProxyAuthentication();
      String preProcess = ((JDBCDataSource)ds).getPreProcess();
      if (isUsernameBind(preProcess, proxyAuth))
          setUserName(v);
    }
    else if (ds instanceof JNDIDataSource) {
      String proxyAuth = ((JNDIDataSource)ds).getProxyAuthentication();
      String preProcess = ((JNDIDataSource)ds).getPreProcess();
      if (isUsernameBind(preProcess, proxyAuth))
          setUserName(v);
    }

    v.add(query);

    if (inputs != null)
      for (int i = 0; i < inputs.length; i++) {
        v.add(inputs[i]);
      }

    Logger.log("Cache Key = " + getKeyString(v), Logger.STATEMENT);
    return new MultiStringKey(v.toArray(new String[0]));
  }

  /**
   * When several definitions differ only by case, the first one in the context's array order wins.
   */
  public static ParameterDefinition getParameterDefWithIgnoreCase(String name,
                                                         ReportContext ctx) {
      // Matches names without regard to case. Null is returned when nothing matches.
      ParameterDefinition[] pdef = ctx.getParameterDefinitions();
      ParameterDefinition pd=null;
      for(int i=0;i<pdef.length;i++) {
          pd = pdef[i];
          if (pd.getName().equalsIgnoreCase(name))
              return pd;
      }
      return null;
  }

  /**
   * Appends ": " after every element, so ["ds","q"] gives "ds: q: ".
   */
  private String getKeyString(ArrayList<String> keyList) {
    StringBuffer keybuf = new StringBuffer();
    for (int i=0;i<keyList.size();i++) {
      keybuf.append(keyList.get(i)).append(": ");
    }
    return keybuf.toString();
  }

  /**
   * Serializes a Vector of [labels, values] into a new cache entry and registers it only after
   * both streams close. When either array is null, the new entry is never put. Errors are logged
   * and swallowed, so a failed save only means a later miss.
   */
  private void saveValueSetToCache(ValueSet valueSet, Cache cache,
                                   Serializable key){
    Entry entry = cache.createNewEntry(key);
    if (null == entry) {
      Logger.log("Unable to create a new cache file", Logger.ERROR);
      return;
    }

    String[] labels = valueSet.getLabels();
    String[] values = valueSet.getValues();
    if (null == labels || null == values)
      return;
    Vector<String[]> v = new Vector<String[]>();
    v.add(labels);
    v.add(values);
    OutputStream output = null;
    try {
      output = entry.getOutputStream();
       ObjectOutputStream objectStream = new ObjectOutputStream(output);
       objectStream.writeObject(v);
      objectStream.close();
      output.close();
      cache.put(key, entry);

      Logger.log("ValueSet was saved into the cache.", Logger.STATEMENT);
    }
    catch (Exception e) {
      Logger.log("Unable to save ValueSet to a cache file", Logger.ERROR);
    }
    finally {
      IOUtil.closeOutputStream(output);
    }
  }

  /**
   * Reads back the Vector layout written by saveValueSetToCache, labels first and values second.
   * Any failure is logged and gives null, which makes the caller run the query again.
   */
  private ValueSet loadValueSetFromCache(Cache cache, Serializable key){
    Entry cachedEntry = cache.get(key);
    if (null == cachedEntry) {
        return null;
    }

    InputStream input = null;
    try {
      input = cachedEntry.getInputStream();
      ObjectInputStream objectStream = new ObjectInputStream(input);
      Vector v = (Vector)objectStream.readObject();
      String[] labels = (String[])v.get(0);
      String[] values = (String[])v.get(1);
      objectStream.close();
      input.close();

      ValueSetImpl valueSet = new ValueSetImpl();
      valueSet.setLabels(labels);
      valueSet.setValues(values);

      Logger.log("ValueSet is loaded from the cache.", Logger.STATEMENT);
      return valueSet;
    }
    catch (Exception e){
      Logger.log(e.getMessage(), Logger.ERROR);
    }
    finally {
      IOUtil.closeInputStream(input);
    }
    return null;
  }

  /**
   * Get a bound query
   * @param request ReportRequest used for query substitution
   * @param ctx ReportContext used for query substitution
   * @return String query
   */

  public String getQueryString(ReportRequest request, ReportContext ctx) throws DataException {
    // Returns the query with its bindings resolved, before any colon rewriting.
    return (String)m_query.getValue(request, ctx, 30);
  }

  public Vector getInputs() {
    // Returns the live vector, so changes made by a caller affect later evaluations.
    return m_inputs;
  }

  public boolean isCacheEnabled() {
    return m_cacheEnabled;
  }

  /**
   * One registered input: name matches ":name" in the query, value is resolved per request,
   * bindName is set only for "${...}" values, type holds one of the type codes, and format holds a
   * date pattern or "*".
   */
  public class InputEntry {
    public String          name;
    public StringBoundValue value;
    public String          bindName;
    public int             type;
    public String          format;

    public InputEntry() {}
  }
}
