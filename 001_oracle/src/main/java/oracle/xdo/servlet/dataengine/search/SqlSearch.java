/*
 * Runs a search against a SQL-backed value set and returns the matching labels and values for a
 * select parameter. initSearchParams resolves the value set's SQL, inputs, data source and cache
 * flag; process stores the dependent parameter values and calls getValue with type 40. getValue
 * opens a connection, calls extractBindVariables to turn each :name into ? in m_modifiedQuery and
 * collect binds per sub-query, builds cache inputs, then reads a cached result or calls
 * getLabelValues. getLabelValues finds the search column, from a cached bound value or a query
 * with 1 = 2, then appends LIKE conditions and binds m_bindAttribs in placeholder order.
 * m_modifiedQuery, m_bindAttribs and m_queryBindsAddedFor only grow during a search, and no shown
 * code clears them.
 */
package oracle.xdo.servlet.dataengine.search;

import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.ConnectionContext;
import oracle.xdo.dataengine.ConnectionDataSource;
import oracle.xdo.dataengine.ConnectionSettings;
import oracle.xdo.dataengine.queryparser.QueryBuilder;
import oracle.xdo.dataengine.queryparser.QueryDetails;
import oracle.xdo.dataengine.queryparser.QueryMetadata;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.MemoryGuard;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportContextImplV11;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.SearchLovParameterDefinition;
import oracle.xdo.servlet.SelectParameterDefinitionV11;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.JDBCDataSource;
import oracle.xdo.servlet.data.JNDIDataSource;
import oracle.xdo.servlet.data.bind.SQLBoundValue11;
import oracle.xdo.servlet.data.server.Cache;
import oracle.xdo.servlet.data.server.Entry;
import oracle.xdo.servlet.data.server.ValueSet;
import oracle.xdo.servlet.data.server.ValueSetImpl;
import oracle.xdo.servlet.dataengine.DEConnection;
import oracle.xdo.servlet.dataengine.Parameter;
import oracle.xdo.servlet.dataengine.ValueSetBoundValue;
import oracle.xdo.servlet.resources.DataSourceConfig;
import oracle.xdo.servlet.security.XDOPrincipal;

// This class is responsible for intializing/executing the 
// Auto Suggest or Prompt Search Query for SQL datasource created valueset.
public class SqlSearch extends SearchRequestImpl {

    // search query for sql datasource.
    protected String m_Query;          
    
    // Modified query.  
    protected StringBuffer m_modifiedQuery = new StringBuffer();
    
    // query parameter name.       
    protected String m_parameterName;  

    // Match case for search query. 
    protected boolean m_matchCase = false;
    
    // Search query options.
    protected SearchRequest.SearchOption[] m_options;
    
    // Values to search for.
    protected String[] m_searchForValues;  
    
    // Values of dependant parameters.
    protected Hashtable<String,String[]> m_dependantParamValues;
    
    //  Where condition.
    protected static final String s_where_condition=" OR ";
    
    // Search column prefix.
    protected static final String s_search_column_prefix = "$search_column_for_$";
    
    // Bind Search column prefix.
    protected static final String s_search_column_bind_prefix = "$search_column_bind_for_$";
    
    /**
     * Static lock shared by every instance; setSearchColumnToCache holds it so that checking
     * whether the cached search-column list is empty and adding to it happen as one step.
     */
    protected static Object s_lock = new Object();
    
    /**
     * Created in initSearchParams and used only when isOracleDriver is false. It splits the
     * statement into sub-queries, reports each one's first column and injects WHERE clauses;
     * setSql is called on it again before each new parse.
     */
    protected QueryBuilder mQureyBuilder = null;
    
    /**
     * Pattern strings with their % wildcards, written by getWhereCondition at index i +
     * m_searchBindIndexCntr. initSearchParams sizes it to one slot per search value; the
     * multi-query path in getLabelValues resizes it to values times sub-queries.
     */
    protected String[] m_searchForBindValues;
    
    /**
     * Offset added to the search-value index when filling m_searchForBindValues and naming P
     * parameters. initSearchParams resets it to 0, and the multi-query path adds the number of
     * search values after each sub-query.
     */
    protected int m_searchBindIndexCntr=0;
    
    /**
     * Parameters for the final data query, in the order of its ? placeholders: each sub-query's
     * own binds, then for every search term the column-expression binds followed by the pattern.
     * executeQuery binds them by position, so order is the contract.
     */
    protected Vector m_bindAttribs = new Vector(); 
    
    /**
     * The queryNum whose query binds are already in m_bindAttribs.
     */
    private int m_queryBindsAddedFor = 0;
    
    
    /**
     * Row cap for convertRowsetToLabelValues. The counter is tested after a row is added and the
     * loop breaks only once it exceeds this, so up to 1001 rows are kept.
     */
    public static final int s_lov_values_limit = 1000; 
    
    /**
     * Constructor.
     */
    public SqlSearch() {
        // Real setup happens in initSearchParams, which must run before process or getValue; those
        // read m_inputs, m_options, m_Query and mQureyBuilder.
        super(null);
    }
    
    /**
     * Initialize the All Params that are required for search action.
     * @param request
     * @param reportContext
     * @param parameterName
     * @param parameterValues
     * @param matchCase
     * @param option
     * @param searchType
     * @throws XDOException
     */
    public void initSearchParams(final ReportRequest request,final ReportContext reportContext,
                    final String parameterName,
                    final String[] parameterValues,
                    final boolean matchCase,
                    final SearchRequest.SearchOption[]  option,
                    final SearchRequest.SearchType searchType) throws XDOException
    {
        m_parameterName = parameterName;
        // The array is kept as given, not copied; a null or empty array means no LIKE conditions
        // are produced later.
        m_searchForValues = parameterValues;
        
        // m_searchForBindValues stays null when there is nothing to search for; getWhereCondition
        // checks m_searchForValues first and so never writes to it in that case.
        if (m_searchForValues!=null && m_searchForValues.length>0)
        {
            m_searchForBindValues=new String[m_searchForValues.length];
        }
        
        m_options = option;
        m_matchCase =  matchCase;
        String valueSetId= null;
        
        // The definition must be a SelectParameterDefinitionV11 or a SearchLovParameterDefinition.
        // Any other type fails the cast with ClassCastException, and a null definition gives
        // NullPointerException; both happen outside the try and are not wrapped in XDOException.
        ParameterDefinition p = reportContext.getParameterDefinition(parameterName); 
        if( p instanceof SelectParameterDefinitionV11){
            valueSetId =((SelectParameterDefinitionV11)p).getValueSetId();
        } else {
            valueSetId =((SearchLovParameterDefinition)p).getValueSetId();
        }
        // The value set id is handed to the superclass; later code builds the search-column cache
        // id and the valueSetName cache input from m_dataSetId.
        super.setDataSetId(valueSetId);
        SQLBoundValue11 sqlbv=null;
        try
        {
            // The context must be a ReportContextImplV11; a failed cast or a failed lookup is
            // caught below and rethrown as XDOException.
            sqlbv=((ReportContextImplV11)reportContext).getSQLBoundValue11(valueSetId, request);
            // m_Query keeps the raw SQL with its :name binds. It is never rewritten;
            // extractBindVariables reads it to build m_modifiedQuery, and it is also a cache-key
            // input.
            m_Query=sqlbv.getQueryString(request,reportContext);  
            if (sqlbv.getInputs() !=null)
            {
               // Without this step m_inputs stays empty and extractBindVariables would copy the
               // query unchanged, leaving its :name binds unresolved.
               storeInputs(sqlbv.getInputs());
            }
            super.setM_dataSourceName(sqlbv.getDataSourceName());
            m_cacheEnabled = sqlbv.isCacheEnabled();
            // A fresh builder per initialisation, and the bind offset starts again at 0, so a
            // reused instance does not carry parse state from an earlier search.
            mQureyBuilder = new QueryBuilder();
            m_searchBindIndexCntr = 0;
                      
        }catch(Exception e)
        {
              // Every failure in this block, such as a cast or lookup error, is reported with the
              // parameter name and the original exception's text.
              throw new XDOException("Exception for Search Parameter:"+parameterName+" "+e);
        }
        
      }
    
    /**
     * Stores the value set inputs.
     * @param inputs
     */
    protected void storeInputs(final Vector inputs)
    {
      // Inputs are copied in their original order. getBindParameters and getValueSetParameters
      // later read them back as ValueSetBoundValue.InputEntry, so setInput must store entries of
      // that type.
      for(int i=0;i<inputs.size();i++)
       {
            SQLBoundValue11.InputEntry entry = (SQLBoundValue11.InputEntry) inputs.get(i);
            super.setInput(entry.name, entry.bindName, entry.value, entry.type, entry.format);
        }
    }
    
    
    @Override
    public List<String> getValueSetParameters(){
        // Returns the input names in stored order, or an empty list when no inputs exist; it is
        // never null.
        final List<String> params = new ArrayList<String>();
        
        if (m_inputs!=null && m_inputs.size()>0){
            for(int i=0;i<m_inputs.size();i++)
            {
                params.add(((ValueSetBoundValue.InputEntry)m_inputs.get(i)).name);
            }
        }
        
        return params;
        
    }
    
    /**
     * Extract the search parameter bind values for each query.
     * 
     * @param request
     * @param ctx
     * @param query
     * @param inputs
     * @param sqlConn 
     * @return
     * @throws XDOException
     */
    public Vector extractBindVariables(final ReportRequest request, final ReportContext ctx, 
                      final String query, final Vector inputs, Connection sqlConn) throws XDOException {
        
        // The result holds one QueryFilters per sub-query, named Q_1, Q_2 and so on, which
        // getWhereCondition later finds by name. The inputs vector must not be null.
        Vector params = new Vector();
        // With no inputs, the query has nothing to bind, so it is copied verbatim into
        // m_modifiedQuery. The empty result gives getBindValues nothing, and createCacheInputs
        // keys only on the search values.
        if (inputs.size() == 0 ) {
            m_modifiedQuery.append(query);
            return params;
        }
        
        // isOracleDriver false: the statement is parsed so each sub-query can be filtered
        // separately. The other branch wraps the whole statement in an outer select later, so one
        // QueryFilters is enough.
        if(!ConnectionSettings.isOracleDriver(sqlConn)){
            mQureyBuilder.setSql(query);
            mQureyBuilder.createMetaData();
            mQureyBuilder.parse();
            int qcnt = mQureyBuilder.getQueryCount();
            QueryMetadata qmd = null;
            String qmdColName = null;
            if(qcnt==1){
                QueryFilters qf = new QueryFilters();
                qf.m_queryName = "Q_"+qcnt;
                String filterColumnName = null;
                qmd = mQureyBuilder.getQueryMetadata(0);
                // The first select-list expression of the query is its search column. A * such as
                // select * gives no column here, and getLabelValues falls back to the column name
                // read from metadata.
                qmdColName = qmd.getColumnName(0);
                if(qmdColName != null && !qmdColName.trim().contains("*"))
                {
                    filterColumnName = qmdColName;
                }
                if (filterColumnName != null && !filterColumnName.trim().isEmpty()){
                    qf.m_searchColumnName = filterColumnName;
                    // The column expression may contain its own :binds. Scanning it with
                    // modifyQuery false collects them without touching m_modifiedQuery, so they
                    // can be bound again each time the expression appears in a LIKE term.
                    Vector v = getBindParameters(request, ctx, filterColumnName, inputs, false); 
                    qf.m_searchColumnBindValues  = v;
                }
                
                // The only scan of the single-query case that rewrites: it collects the query's
                // binds and appends the ?-form of the whole statement to m_modifiedQuery.
                qf.m_queryBindValues =  getBindParameters(request, ctx, query, inputs, true);
                params.add(qf);
            }else {
               // One QueryFilters per sub-query, named from Q_1 upward to match the queryNum that
               // getLabelValues passes to getWhereCondition as i+1.
               for(int i=0; i<qcnt; i++){
                   QueryFilters qf = new QueryFilters();
                   qf.m_queryName = "Q_"+(i+1);
                   String filterColumnName = null;
                   qmd = mQureyBuilder.getQueryMetadata(i);
                   qmdColName = qmd.getColumnName(0);
                   if(qmdColName != null && !qmdColName.trim().contains("*"))
                   {
                       filterColumnName = qmdColName;
                   }
                   if (filterColumnName != null && !filterColumnName.trim().isEmpty()){
                       qf.m_searchColumnName = filterColumnName;
                       Vector v = getBindParameters(request, ctx, filterColumnName, inputs, false);
                       qf.m_searchColumnBindValues  = v;
                   }
                   QueryDetails qd = mQureyBuilder.getQueryDetails(i);
                   // Binds are collected from the sub-query's own text without rewriting. The
                   // single rewriting pass over the full statement comes after the loop, so
                   // m_modifiedQuery receives the statement exactly once.
                   qf.m_queryBindValues = getBindParameters(request, ctx, qd.getQuery(qd), inputs, false);
                   params.add(qf);
               } 
               // builds the modified query for the whole statement
               getBindParameters(request, ctx, query, inputs, true);              
            }
        }else {
            // isOracleDriver path: no search-column binds are collected, because the filter column
            // comes from result metadata and is applied on an outer select with no binds of its
            // own.
            QueryFilters qf = new QueryFilters();
            qf.m_queryName = "Q_1";
            qf.m_queryBindValues = getBindParameters(request, ctx, query, inputs, true);
            params.add(qf);
        }
        return params;           
    }
    
    /**
     * Get the bind Parameters from inputs.
     * 
     * @param request
     * @param ctx
     * @param query
     * @param inputs
     * @param modifyQuery
     * @return
     * @throws XDOException
     */
    protected Vector getBindParameters(final ReportRequest request,final ReportContext ctx, 
                                       final String query, final Vector inputs, final boolean modifyQuery) throws XDOException
    {
        // startIndex marks the first character of the query not yet copied to m_modifiedQuery or
        // passed over by the scan.
        int startIndex=0;
        int index=-1;
        int position=1;
        Vector params = new Vector();
          // Upper-cased bind names already created in this scan. createBindNames checks it so that
          // a multi-valued input used twice in one query gets distinct names.
          Hashtable binds = new Hashtable();
              try
              {
                   // Each colon is a candidate bind. Example: inputs P_DEPT and P_DEPT_ID with
                   // text ":P_DEPT_ID" match only P_DEPT_ID, because P_DEPT loses to the longer
                   // input that also starts there.
                   while ((index = query.indexOf(':', startIndex)) != -1) 
                   {
                       boolean noMatch = true;
                       // Inputs are tried in list order, and the first one whose name equals the
                       // next characters after the colon, with no longer input name also matching
                       // there, is used for this bind.
                       for (int i = 0; i < inputs.size(); i++)
                       {
                           ValueSetBoundValue.InputEntry entry = (ValueSetBoundValue.InputEntry) inputs.get(i);
                           
                           String target = null;
                           // target is the characters after the colon with the input's length.
                           // Near the end of the query it is the shorter remainder, which then
                           // cannot equal the name.
                           if(index + 1 + entry.name.length() < query.length() ){
                               target = query.substring(index + 1, index + 1
                               + entry.name.length());
                           }else {
                               target = query.substring(index + 1);
                           }
                           // The longer-match check keeps a short input name from claiming the
                           // prefix of a longer one. Without it, :P_DEPT_ID would become ?
                           // followed by the leftover text _ID.
                           if (entry.name.equals(target) && !hasLongerInputMatch(query, index, inputs, entry.name.length()))
                           {
                               if(modifyQuery){
                                   // Text up to the colon is copied. The colon and name are
                                   // dropped, because a ? or a list of them replaces them.
                                   m_modifiedQuery.append(query.substring(startIndex,index));
                               }
                               String[] values = (String[])entry.value.getValue(request, ctx, 32);
                                
                               // The bind name is looked up case-insensitively, so a definition is
                               // found even when the bind's case differs from the parameter's.
                               ParameterDefinition pdef = SQLBoundValue11.getParameterDefWithIgnoreCase(entry.bindName, ctx);
                               String[] inputValues = null;
                               //The following IF Condition is added to be able to take dependant 
                               //parameter values during Search action
                               if(m_dependantParamValues.containsKey(target))
                               {
                                   // Dependent values are keyed by the input name as written after
                                   // the colon, not by bindName. The map is set by process and
                                   // must be non-null here.
                                   inputValues =  m_dependantParamValues.get(target);
                               }else
                               {
                                   // Without a dependent value from the search request, the bind
                                   // takes the value the report request supplies for this
                                   // parameter.
                                   inputValues =  Parameter.getParameterInputValues(request, ctx,entry.bindName,pdef,values);   
                               }
                               
                               
                               Object convertedStrToObjValues = null;
                               if (inputValues !=null) {
                                   // Conversion is skipped for null input values, so
                                   // convertedStrToObjValues stays null and the bind is added
                                   // below without a value.
                                   convertedStrToObjValues = Parameter.convertStringToObject(entry.bindName, pdef, inputValues);    
                               }                               
                                                       

                               if (convertedStrToObjValues!=null){
                               
                                   // An array expands into one parameter and one ? per element.
                                   // Example: three values for bind dept give dept1, dept2, dept3
                                   // and turn "in (:dept)" into "in (?,?,?)". An empty array
                                   // appends no placeholder.
                                   if (convertedStrToObjValues instanceof Object[]){
                                         int numValues=   ((Object[])convertedStrToObjValues).length;
                                            
                                         // Element parameters get these generated names and no
                                         // data type; only the scalar and null branches set
                                         // entry.type.
                                         String[] bindNames = createBindNames(entry.bindName,numValues,binds);
                                       for (int k = 0; k < numValues; k++){
                                          
                                              // this class is in package oracle.xdo.dataengine.Parameter;    
                                              oracle.xdo.dataengine.Parameter deParam = new oracle.xdo.dataengine.Parameter();
                                              deParam.setName(bindNames[k]);
                                              deParam.setValue(((Object[])convertedStrToObjValues)[k]);
                                              
                                               // Registering each name lets a later occurrence of
                                               // the same input in this scan receive different
                                               // generated names.
                                               binds.put(bindNames[k].toUpperCase(),deParam);
                                               
                                               params.addElement(deParam);
                                               if (modifyQuery){
                                                   m_modifiedQuery.append("?");
                                                   // Commas go only between placeholders, never after
                                                   // the last one.
                                                   if (k != bindNames.length-1){
                                                       m_modifiedQuery.append(",");
                                                   }
                                               }
                                               position++;
                                           }
                                       }else{
                                             
                                     // this class is in package oracle.xdo.dataengine.Parameter;    
                                              oracle.xdo.dataengine.Parameter deParam = new oracle.xdo.dataengine.Parameter();
                                              // A scalar value keeps the input's bind name and
                                              // declared data type.
                                              deParam.setName(entry.bindName);
                                              deParam.setDataType(entry.type);
                                              deParam.setValue(convertedStrToObjValues);
                                              params.addElement(deParam);
                                              binds.put(entry.bindName.toUpperCase(),deParam);
                                              if (modifyQuery){
                                                  m_modifiedQuery.append("?");
                                              }
                                              position++;
                                       }
                                   }
                               else
                               {
                                 //this class is in package oracle.xdo.dataengine.Parameter;    
                                   oracle.xdo.dataengine.Parameter deParam = new oracle.xdo.dataengine.Parameter();
                                   // A null value still takes a slot and a ? so placeholder
                                   // positions stay aligned; executeQuery binds it as a null
                                   // string.
                                   deParam.setName(entry.bindName);
                                   deParam.setDataType(entry.type);
                                   params.addElement(deParam);
                                   binds.put(entry.bindName.toUpperCase(),deParam);
                                   if (modifyQuery){
                                       m_modifiedQuery.append("?");
                                   }
                                   position++;  
                               }                                        
                                // Scanning resumes right after the matched name, so characters
                                // inside the name are never checked as further binds.
                                startIndex=index + 1 + entry.name.length();
                                                       noMatch = false;
                              break;								
                           }                           
                }
                
                if (noMatch)
                {   
                     
                     // A colon that matches no input, as in "12:30" or "::", is copied with the
                     // colon itself, and the scan moves on by one character.
                     if (modifyQuery){
                          m_modifiedQuery.append(query.substring(startIndex, index+1));
                     }                 
                      startIndex=index + 1;
                                           
                }         
             }
             
             if (modifyQuery){
                 // The remaining text after the last bind is appended; with no colons at all the
                 // whole query is copied here.
                 m_modifiedQuery.append(query.substring(startIndex));
             }
              
             return params;
          
              }catch(Exception e){
                  // Any failure, including a ClassCastException from an input or value of the
                  // wrong type, is rethrown as XDOException.
                  throw new XDOException(e);
              }
        
     }
    
    
    /**
     * Binds the values and executes the query.
     * 
     * @param m_statement
     * @param query
     * @param bindvalues
     * @param metadataFlag
     * @param searchFilterValues
     * @return
     * @throws SQLException
     */
    protected ResultSet executeQuery(PreparedStatement m_statement,final String query,final Vector bindvalues,
                    final boolean metadataFlag,final String[] searchFilterValues) throws SQLException
    {          
        // JDBC positions are 1-based; bindIndex runs in step with the vector, so element i is
        // bound at position i+1.
        ResultSet rs=null;
        int bindIndex=0;
        for(int i=0;i<bindvalues.size();i++)
        {
             oracle.xdo.dataengine.Parameter p=(oracle.xdo.dataengine.Parameter)bindvalues.get(i);
             Object value=p.getValue();
                bindIndex++;
                if (value instanceof String)
                {
                    // An empty string is bound as null, the same as a missing value.
                    if (((String)value).length()==0)
                    {
                          value = null;
                    }
                }
                if (value==null)
                {
                    Logger.log("Bind Index Position:" + bindIndex +":"+ "value:",
                            3);
                    // A null goes through setString, which sets a character-typed null, since
                    // setObject with null gives the driver no type.
                    m_statement.setString(bindIndex,(String)value);
                    
                }else
                {
                    Logger.log("Bind Index Position:" + bindIndex +":"+ "value:" + value,
                            3);
                    // setObject leaves the SQL type to the driver, based on the converted Java
                    // type of the value.
                    m_statement.setObject(bindIndex,value);
                }
            
        }
        
        
        // Filter values are bound after all vector values, continuing the same position count.
        if (searchFilterValues!=null && searchFilterValues.length>0)
        {
             for(int j=0;j<searchFilterValues.length;j++)
             {
                 bindIndex++;
                 m_statement.setString(bindIndex,searchFilterValues[j]);
                 Logger.log("Bind Index Position:" + bindIndex +":"+ "value:" + searchFilterValues[j],
                         3);
             }
        }
        
        MemoryGuard.getMemoryGuard();
        // The sql_query_timeout data model property is applied in seconds, as setQueryTimeout
        // takes. An empty, missing, zero or negative value leaves the driver default.
        String timeout=MemoryGuard.getDataModelProperties().getProperty("sql_query_timeout");
        try
        {
        	// A value that is not a number throws NumberFormatException, which is caught and
        	// printed, so the query still runs with no timeout set.
        	if( timeout != null && ! timeout.isEmpty()) {
        		if( Integer.parseInt(timeout) > 0) {
        			m_statement.setQueryTimeout(Integer.parseInt(timeout));
        		}
        	}
        }catch(Exception e) {
        	e.printStackTrace();
        }
        rs=m_statement.executeQuery();
        return rs;
        
    }
    
    /**
     * Return The Search Column from result set metadata.
     * 
     * @param rs
     * @return
     * @throws SQLException
     */
    protected  String getSearchColumnName(final ResultSet rs) throws SQLException
    {
        // A null result set gives null, which callers treat as no column found.
        if (rs != null)
        {
            ResultSetMetaData md = rs.getMetaData();
            // The first column's name is the search column, matching extractBindVariables, which
            // also uses the first select expression.
            String colName =md.getColumnName(1);
            // A name with a space that is not already quoted is wrapped in double quotes so it
            // works as an identifier in the LIKE condition; for example ORDER DATE becomes "ORDER
            // DATE".
            if (!colName.trim().startsWith("\""))
            {
                 if (colName.trim().contains(" "))
                 {
                     colName = "\"" + colName + "\"";
                 }
            }
            return colName;
        }
        
        return null;
    }
    
    /**
     * Retrieves the Labels and values from the Search Query.
     * 
     * @param rs
     * @return
     * @throws SQLException
     */
    protected Hashtable<String,String[]> convertRowsetToLabelValues(final ResultSet rs) throws SQLException
    {
        // Labels come from column 1 and values from column 2, or from column 1 again when only one
        // column exists, so the two lists stay parallel and of equal length.
        Hashtable<String,String[]> valueSet=new Hashtable<String,String[]>();
         List labels = new ArrayList();
         List values = new ArrayList();
         int cntr=0;
        if(rs!=null)
        {
             ResultSetMetaData md = rs.getMetaData();
             int colCount = md.getColumnCount();              
             // iterate through the rows
             while (rs.next())
             {
                 labels.add(rs.getString(1));
                 if (colCount>1)
                 {
                     values.add(rs.getString(2));
                 }else
                 {
                     values.add(rs.getString(1));
                 }
                 // The count is raised after the row is stored, and the break comes only once it
                 // exceeds the limit.
                 cntr++;
                  // limit is 1k
                if (cntr > s_lov_values_limit)
                {
                    break;
                }
             }
              
                       
        } 
        try {
	        // The keys "labels" and "values" are what getValue reads back, both from fresh results
	        // and from a cached entry. A null or empty result set gives two empty arrays.
	        valueSet.put("labels", (String[]) labels.toArray(new String[0]));
	        valueSet.put("values", (String[]) values.toArray(new String[0]));
        } catch(Exception e) {
        	throw new SQLException(e);
        }
        
        return valueSet;
    }
    
    
    /**
     * Create the DEConnection from the datasources defined in datasource config.
     * 
     * @param request
     * @param dataSourceName
     * @param searchType
     * @return
     * @throws XDOException
     */
    public static DEConnection getConnection(final ReportRequest request,
                                             final String dataSourceName,
                                             final SearchRequest.SearchType searchType) throws XDOException
    {
        // Each call builds a new DEConnection; getValue closes it in its finally block.
        DEConnection conn = new DEConnection();
        String dynType = (String)request.getAttribute("dyn_type");
        String dynamicDatasourceName = (String)request.getAttribute("dyn_datasource_name");
        String driver = (String)request.getAttribute("dyn_jdbc_dirver");
        String url = (String)request.getAttribute("dyn_jdbc_url");
        String username = (String)request.getAttribute("dyn_jdbc_username");
        String password = (String)request.getAttribute("dyn_jdbc_password");
        // The dyn_* request attributes override the configured data source: "jdbc" passes driver,
        // URL and credentials with type 1, and "jndi" passes only the URL with type 2. Any other
        // dyn_type value uses the named data source from configuration.
        if( "jdbc".equals(dynType)){
            conn.setDynamicDataSource(dynamicDatasourceName, 1, driver, 
                                      url, username, password);
        }else if ("jndi".equals(dynType)){
            conn.setDynamicDataSource(dynamicDatasourceName, 2, null, 
                                      url, null, null);            
        }
        List<ConnectionContext> connList = new ArrayList<ConnectionContext>();
        // Only the SQL search type adds a connection context; for any other type the array is
        // empty, and getValue's getConnections()[0] would find nothing.
        if (searchType==SearchRequest.SearchType.SQL)
        {
           connList.add(new ConnectionDataSource(dataSourceName, "sqlQuery"));
        }
        ConnectionContext[] contx =connList.toArray(new ConnectionContext[0]);
        // The data source configuration is set before initConnectionContext, which needs it to
        // resolve dataSourceName.
        conn.setDataSourceConfig(GlobalContext.getConfigProvider().getDataSourceConfig());
        conn.initConnectionContext(contx);
        return conn;
    }

    /**
     * True when an input name longer than length also follows the colon at index.
     */
    private boolean hasLongerInputMatch(final String query, final int index, final Vector inputs, final int length)
    {
        // Only names strictly longer than the current match count. startsWith at index+1 checks
        // the text after the colon without going past the end of the query.
        for (int i = 0; i < inputs.size(); i++)
        {
            String name = ((ValueSetBoundValue.InputEntry) inputs.get(i)).name;
            if (name.length() > length && query.startsWith(name, index + 1))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * create the Bind Names.
     * 
     * @param name
     * @param len
     * @param binds
     * @return
     */
     private String[] createBindNames(String name,int len,Hashtable binds)
     {
          // Names are the bind name followed by 1..len. A name already in binds gets the loop
          // index appended; for example, when dept1 and dept2 are taken, a second two-value use of
          // dept gets dept10 and dept21.
          int num=1;
          String[] bindNames=new String[len];
          for(int i=0;i<len;i++)
          {
               String bindName=name+(num+i);
               if (binds.containsKey(bindName.toUpperCase()))
               {
                  bindName=bindName+(i);
               }
               bindNames[i]=bindName;
          }
          return bindNames;
     }
    
     /**
      * get the Where Condition.
      * e.g  upper (columnName)  LIKE upper(?) OR upper (columnName)  LIKE upper(?)

      * @param option
      * @param columnName
      * @param qv
      * @param queryNum
      * @return
      */
     private String getWhereCondition(SearchRequest.SearchOption option,String columnName, Vector qv, int queryNum)
     {
         // The first call for a queryNum copies into m_bindAttribs the query binds of the
         // QueryFilters named "Q_"+queryNum. Each call then adds the column binds before every
         // pattern parameter, one pattern per search value. m_bindAttribs is not cleared here, so
         // calls must run in the order their placeholders appear in the final SQL.
         String condition = "";
         // colBinds holds the column-expression binds for this query so they can be repeated
         // before each later pattern, because every OR term repeats the column expression.
         Vector colBinds = new Vector();
         // With no search values nothing is added, not even the query binds, and an empty string
         // is returned; the isOracleDriver path in getLabelValues then adds the query binds
         // itself.
         if (m_searchForValues!=null && m_searchForValues.length>0)
         {
             for(int i=0; i<qv.size();i++){
                 QueryFilters qf =  (QueryFilters)qv.get(i);
                 // Only the QueryFilters built for this sub-query, Q_ followed by queryNum,
                 // contributes binds.
                 if(qf.m_queryName.equals("Q_"+queryNum)){
                   Vector bindvar = ((Vector)(qf.m_queryBindValues) == null ? new Vector() : (Vector)(qf.m_queryBindValues));
                    // m_queryBindsAddedFor starts at 0, so the first call for queryNum 1 adds the
                    // query binds; later calls with the same queryNum, one per extra search
                    // option, skip them.
                    if (queryNum != m_queryBindsAddedFor){
                    for(int k=0; k<bindvar.size(); k++){
                        m_bindAttribs.add(bindvar.get(k));
                    }
                    }
                    m_queryBindsAddedFor = queryNum;
                    Vector bindColvar = ((Vector)(qf.m_searchColumnBindValues) == null ? new Vector() : (Vector)(qf.m_searchColumnBindValues));
                    colBinds = bindColvar;
                    for(int k=0; k<bindColvar.size(); k++){
                        m_bindAttribs.add(bindColvar.get(k));
                   }
                 
                 }
             }             
             // Start gives value%, End gives %value and Contains gives %value%. Each term ends
             // with " OR ", and the caller trims the last one.
             if (option==SearchRequest.SearchOption.Start)
              {
                  for(int i=0;i<m_searchForValues.length;i++)
                  {
                       if (i>0){
                           // From the second term on, the column binds come before the pattern
                           // again, matching how each term repeats the column's placeholders.
                           m_bindAttribs.addAll(colBinds);
                       }
                       // With match case the column is compared as is; without it both the column
                       // and the pattern are wrapped in upper(). For example, Contains with ab on
                       // NAME gives upper (NAME) LIKE upper(?) with %ab% bound.
                       if (m_matchCase)
                       {
                           condition=condition+columnName+" LIKE "+"?"+s_where_condition;
                           m_searchForBindValues[i+m_searchBindIndexCntr]=m_searchForValues[i]+"%";
                           oracle.xdo.dataengine.Parameter p = new oracle.xdo.dataengine.Parameter();
                           p.setName("P"+(i+m_searchBindIndexCntr));
                           p.setValue(m_searchForValues[i]+"%");
                           m_bindAttribs.add(p);
                       }else
                       {
                            condition=condition+"upper ("+columnName+") "+" LIKE upper(" + "?"+")"+s_where_condition;
                            m_searchForBindValues[i+m_searchBindIndexCntr]=m_searchForValues[i]+"%";
                            oracle.xdo.dataengine.Parameter p = new oracle.xdo.dataengine.Parameter();
                            p.setName("P"+(i+m_searchBindIndexCntr));
                            p.setValue(m_searchForValues[i]+"%");
                            m_bindAttribs.add(p);
                       }
                       
                  }
              }else if (option==SearchRequest.SearchOption.End)
              {
                 // End places the wildcard before the value; the term and bind order are otherwise
                 // the same as in Start.
                 for(int i=0;i<m_searchForValues.length;i++)
                 {
                      if (i>0){
                          m_bindAttribs.addAll(colBinds);
                      }
                      if (m_matchCase)
                      {
                          condition=condition+columnName+" LIKE "+"?"+s_where_condition;
                          m_searchForBindValues[i+m_searchBindIndexCntr]="%"+m_searchForValues[i];
                          oracle.xdo.dataengine.Parameter p = new oracle.xdo.dataengine.Parameter();
                          p.setName("P"+(i+m_searchBindIndexCntr));
                          p.setValue("%"+m_searchForValues[i]);
                          m_bindAttribs.add(p);
                      }else{
                           condition=condition+"upper ("+columnName+") "+" LIKE  upper(" + "?"+")"+s_where_condition;
                           m_searchForBindValues[i+m_searchBindIndexCntr]="%"+m_searchForValues[i];
                           oracle.xdo.dataengine.Parameter p = new oracle.xdo.dataengine.Parameter();
                           p.setName("P"+(i+m_searchBindIndexCntr));
                           p.setValue("%"+m_searchForValues[i]);
                           m_bindAttribs.add(p);
                      }
                     
                 }
            }else if (option==SearchRequest.SearchOption.Contains)
            {
                // Contains places a wildcard on both sides, so the value may occur anywhere in the
                // column.
                for(int i=0;i<m_searchForValues.length;i++){
                      if (i>0){
                          m_bindAttribs.addAll(colBinds);
                      }
                      if (m_matchCase)
                      {
                          condition=condition+columnName+" LIKE "+"?"+s_where_condition;
                          m_searchForBindValues[i+m_searchBindIndexCntr]="%"+m_searchForValues[i]+"%";
                          oracle.xdo.dataengine.Parameter p = new oracle.xdo.dataengine.Parameter();
                          p.setName("P"+(i+m_searchBindIndexCntr));
                          p.setValue("%"+m_searchForValues[i]+"%");
                          m_bindAttribs.add(p);
                      }else
                      {   
                           condition=condition+"upper ("+columnName+") "+" LIKE upper(" + "?"+")"+s_where_condition;
                           m_searchForBindValues[i+m_searchBindIndexCntr]="%"+m_searchForValues[i]+"%";
                           oracle.xdo.dataengine.Parameter p = new oracle.xdo.dataengine.Parameter();
                           p.setName("P"+(i+m_searchBindIndexCntr));
                           p.setValue("%"+m_searchForValues[i]+"%");
                           m_bindAttribs.add(p);
                      }
                }
            }
        }
         System.out.println(m_bindAttribs);
         return condition;
     }
     
     /** 
      * Returns the search column cached for the value set, or null if none is cached.
      * @param request
      * @param ctx
      * @param searchPrefix
      * @return
      */
     protected String getSearchColumnFromCache(final ReportRequest request,final ReportContext ctx, final String searchPrefix)
     {
         // The cache id is the search prefix plus the value set id, so each value set has its own
         // cached search column.
         String id = searchPrefix+m_dataSetId;
         BoundValue bv = null;
         if (ctx.getBoundValue(id) != null){
             bv = ctx.getBoundValue(id);
         }
         
         if (bv != null){
             try {
                  // The bound value yields a list whose first element is the column name. An empty
                  // list, or a DataException, gives null, and the caller then finds the column
                  // with a 1 = 2 query.
                  Object object = bv.getValue(request, ctx, 30);
                  return  ((List)object).size()==0?null:(String)((List)object).get(0);
             } catch (DataException e) {
                 return null;
             }
         }else {
             return null;
         }
     }
    
     /**
      * Set the Search Column to Cache for future executions.
      * 
      * @param request
      * @param ctx
      * @param value
      * @param searchPrefix
      */
    protected void setSearchColumnToCache(final ReportRequest request,final ReportContext ctx, final Object value, final String searchPrefix){
           // Null names are not stored, so a failed metadata lookup is tried again on the next
           // search.
           String id = searchPrefix+m_dataSetId;        
	       if (value!=null)
	       {
	           // Under the shared lock, the name is added only if the list is still empty, so the
	           // first stored name stays in place. With no bound value under this id nothing is
	           // stored.
	           synchronized (s_lock) {
                   System.out.println("LockObject:" + s_lock);
                   BoundValue bv = null;
                   if(ctx.getBoundValue(id) != null){
                       bv = ctx.getBoundValue(id);
                   }
                   
	               if (bv!=null)
	               {
	                   try
	                   {
	                        // The bound value must be a SearchMetaData for the add below; a
	                        // DataException while reading is printed and ignored.
	                        Object object = bv.getValue(request,ctx,30);
	                        if (((List)object).size()<=0)
	                        {
	                            ((SearchMetaData)bv).add(value);
	                        }
	                   } catch (DataException e) {
	                       e.printStackTrace();
	                   }
	                   
	               }
	           }
	       }
	   }
    
    public Vector getBindValues(Vector bindparams, boolean metadata)
    {
        // Flattens each QueryFilters' own query binds in vector order; column binds are left out
        // because the metadata query has no search conditions. With metadata false the result is
        // empty.
        Vector bindAttris = new Vector();
        if(metadata){
            int bindIndex = 0;
            for(int i=0; i<bindparams.size(); i++){
                QueryFilters qf = (QueryFilters)bindparams.get(i);
                Vector bindvar = (Vector)(qf.m_queryBindValues) == null ? new Vector() : (Vector)(qf.m_queryBindValues);
                for(int k=0; k<bindvar.size(); k++){
                    bindAttris.add(bindvar.get(k));
                }
            }
        }
        return bindAttris;
    }
    
    
    /**
     * Gets the Labels, Values for Search Query and returns values 
     * to be cached by caching layer. If the Search Column Name is not cached, first
     * executes the query with 1=2 to get it as Search Metadata. 
     *  
     * @param request
     * @param ctx
     * @param bindparams
     * @param sqlConn
     * @return
     * @throws XDOException
     */
    public Object getLabelValues(final ReportRequest request,
                                 final ReportContext ctx, Vector bindparams, Connection sqlConn ) throws XDOException
    {
        // Runs up to two statements: a 1 = 2 metadata query when no search column is cached, then
        // the filtered data query whose rows become the labels and values.
        Hashtable<String,String[]>  valuesetValues=new Hashtable<String,String[]>();
        ResultSet rs=null;
        
           try {
               
               String query=null;
               PreparedStatement statement=null;
               
               String searchColmnName =  getSearchColumnFromCache(request, ctx, s_search_column_prefix);
               
               if (searchColmnName == null){
                   // Wrapping the rewritten query in an outer select with 1 = 2 returns no rows
                   // but full column metadata. The isOracleDriver-false path puts the same
                   // condition into the parsed statement instead.
                   if(ConnectionSettings.isOracleDriver(sqlConn)){                   
                        query="select * from ( "+m_modifiedQuery.toString()+" ) where 1 = 2";
                   }else {
                       mQureyBuilder.setSql(m_modifiedQuery.toString());
                       mQureyBuilder.parse();
                       String condition = " 1 = 2"; 
                       mQureyBuilder.setWhereClause(condition);
                       query = mQureyBuilder.getFinalQuery();
                   }
                   statement=sqlConn.prepareStatement(query);
                   
                   // Only the statement's own binds are passed, in placeholder order, since the
                   // metadata query has no LIKE terms.
                   Vector bindAttribs = getBindValues(bindparams, true);
                   rs=executeQuery(statement,query,bindAttribs,true,null);
                   
                   searchColmnName = getSearchColumnName(rs);
                   rs.close();
                   setSearchColumnToCache(request, ctx, searchColmnName, s_search_column_prefix);
                   
               }
               
               String  dataquery =null;
               // isOracleDriver path: the rewritten query is wrapped in an outer select and
               // filtered on the metadata column, so one condition serves the whole statement
               // however complex it is.
               if(ConnectionSettings.isOracleDriver(sqlConn)){
               dataquery = "select * from ( "+m_modifiedQuery+" ) ";
                   String whereclause = "WHERE ";
                   
                   String condition="";
                   for (int k=0;k<m_options.length;k++)
                   {
                       // Every option uses queryNum 1, so the query binds go into m_bindAttribs
                       // once, before the first term. For example, options Start and Contains with
                       // value ab give two OR terms bound to ab% and %ab%.
                       condition=condition+getWhereCondition(m_options[k],searchColmnName, bindparams, 1);
                   }
                   
                                
                   //Remove the OR in the Query.
                   if (condition.lastIndexOf(s_where_condition)>0)
                   {
                         // Only the final " OR " is removed; the ones between terms, from all
                         // options, stay as separators.
                         condition=condition.substring(0, condition.lastIndexOf(s_where_condition));
                   }
                   
                   whereclause=whereclause+condition;
                   // With no condition the outer WHERE is left off, and the query binds go in
                   // directly because getWhereCondition added none.
                   if (condition.length()>0)
                   {
                       dataquery= dataquery+whereclause;
                   }else
                   {
                       m_bindAttribs.addAll(getBindValues(bindparams, true));
                   }
               }else {
                   // The already rewritten text, with ? in place of every :name, is parsed again
                   // so each sub-query can receive its own condition.
                   dataquery = m_modifiedQuery.toString();
                   mQureyBuilder.setSql(dataquery);
                   mQureyBuilder.createMetaData();
                   mQureyBuilder.parse();
                   int qcnt = mQureyBuilder.getQueryCount();
                   QueryMetadata qmd = null;
                   String qmdColName = null;
                   if(qcnt == 1){
                       String filterColumnName = null;                       
                       qmd = mQureyBuilder.getQueryMetadata(0);
                       qmdColName = qmd.getColumnName(0);
                       // A * select list has no column expression to filter on, so the name read
                       // from metadata is used; otherwise the sub-query's own first expression is
                       // used.
                       if(qmdColName != null && qmdColName.trim().contains("*")){
                           filterColumnName = searchColmnName;
                       }else {
                           filterColumnName = qmdColName;
                       }
                       String condition="";
                       for (int k=0;k<m_options.length;k++)
                       {
                           condition=condition+getWhereCondition(m_options[k],filterColumnName, bindparams, qcnt);
                       }
                       if (condition.lastIndexOf(s_where_condition)>0)
                       {
                             condition=condition.substring(0, condition.lastIndexOf(s_where_condition));
                       }
                       
                       // Single sub-query: the condition goes into its WHERE clause, and
                       // getFinalQuery returns the complete statement.
                       mQureyBuilder.setWhereClause(condition);
                       dataquery = mQureyBuilder.getFinalQuery();
                   }else{
                       // One pattern slot per search value per sub-query; the offset below moves
                       // each sub-query's patterns into their own block.
                       m_searchForBindValues=new String[m_searchForValues.length*qcnt];
                       for(int i=0; i<qcnt; i++){
                           String filterColumnName = null;                       
                           qmd = mQureyBuilder.getQueryMetadata(i);
                           qmdColName = qmd.getColumnName(0);
                           if(qmdColName != null && qmdColName.trim().contains("*")){
                               filterColumnName = searchColmnName;
                           }else {
                               filterColumnName = qmdColName;
                           }
                           String condition="";
                           for (int k=0;k<m_options.length;k++)
                           {
                               // queryNum i+1 matches the Q_ names from extractBindVariables.
                               // Binds are appended sub-query by sub-query, so the final SQL must
                               // place placeholders in the same order.
                               condition=condition+getWhereCondition(m_options[k],filterColumnName, bindparams, i+1);
                           }
                           if (condition.lastIndexOf(s_where_condition)>0)
                           {
                                 condition=condition.substring(0, condition.lastIndexOf(s_where_condition));
                           }
                           mQureyBuilder.setWhereClause(mQureyBuilder.getQueryDetails(i), condition);
                           // Advances the offset by the number of search values, so the next
                           // sub-query's patterns and P names do not overwrite this one's.
                           m_searchBindIndexCntr+=m_searchForValues.length;
                       }
                       dataquery = mQureyBuilder.getFinalQuery();
                   }
               }
              
               
               
               
               Logger.log("Executing Search query: " + dataquery, 3);
               Logger.log("Bind parameters: " + m_searchForBindValues, 3);

               statement=sqlConn.prepareStatement(dataquery);
               // All collected binds are applied by position: query binds, then for each term the
               // column binds and the pattern.
               rs=executeQuery(statement,dataquery,m_bindAttribs,true,null);
               valuesetValues=convertRowsetToLabelValues(rs);
               
               
          }catch(Exception e)
          {                   
                   throw new XDOException(e);
          }finally{
              // Only the result set is closed here, and errors while closing are ignored;
              // connections are closed by getValue.
              try
              {
                  if (rs != null)
                  {
                      rs.close();
                      rs = null;
                  }
              }catch(Exception ex){
                  
              }
          }
          return valuesetValues;
    }
    
    
    
    /**
     * Prepares the Cache Inputs that needs to be monitored by Cache key.
     * 
     * @param request
     * @param bindVars
     * @return
     */
    protected Hashtable createCacheInputs(final ReportRequest request, Vector bindVars) {
        // Every entry that can change the result goes into this map, which createKey turns into
        // the cache key, so requests that differ in any of them read separate entries.
        Hashtable<String,String> inputs=new Hashtable<String,String>();
        inputs.put("query",m_Query); 
        inputs.put("valueSetName",m_dataSetId); 
        // ctr rises for each QueryFilters and for each value, so keys are unique though not
        // consecutive. Example: one filter with bind value 10 and search value ab gives
        // bindValues2=10 and bindValues3=ab.
        int ctr=0;
        for(int i=0;i<bindVars.size();i++)
        {
            ctr++;
            QueryFilters qf=(QueryFilters)bindVars.get(i);
            Vector bindParams =  ((Vector)(qf.m_queryBindValues) == null ? new Vector() : (Vector)(qf.m_queryBindValues));
            for (int k=0; k<bindParams.size(); k++ ){
                oracle.xdo.dataengine.Parameter p=(oracle.xdo.dataengine.Parameter)bindParams.get(k);
                // Binds with a null value add no key.
                if (p.getValue()!=null){
                    if (p.getValue() instanceof Object[])
                    {
                        for(int j=0;j<((Object[])p.getValue()).length;j++)
                        {
                            ctr++;
                            inputs.put("bindValues"+ctr,String.valueOf(((Object[])p.getValue())[j]));                           
                        }   
                        
                    }
                        else{
                              ctr++;
                              inputs.put("bindValues"+ctr,String.valueOf(p.getValue()));
                           }
                }
            } 
                  
        }
                   
         // Raw search values go into the key without wildcards; the option entries below separate
         // Start, End and Contains.
         for(int i=0;m_searchForValues!=null && i<m_searchForValues.length;i++)
         {
           ctr++;
           inputs.put("bindValues"+ctr,String.valueOf(m_searchForValues[i]));
         }          
         
         DataSourceConfig config = GlobalContext.getConfigProvider().getDataSourceConfig();  
         DataSource ds = config.getDataSource(m_dataSourceName);
         if (ds instanceof JDBCDataSource )
         {
             String proxyAuth = ((JDBCDataSource)ds).getProxyAuthentication();
             String preProcess = ((JDBCDataSource)ds).getPreProcess();
             // When the data source binds the user name, through an xdo_user_name reference in its
             // pre-process text or through proxy authentication, the user's name joins the key so
             // results are cached per user.
             if (isUsernameBind(preProcess,proxyAuth))
             {
               inputs.put("username", (((XDOPrincipal)GlobalUser.get()).getName()));
             }             
         }         
         else if (ds instanceof JNDIDataSource)
         {
        	 String proxyAuth = ((JNDIDataSource)ds).getProxyAuthentication();
             String preProcess = ((JNDIDataSource)ds).getPreProcess();
             if (isUsernameBind(preProcess,proxyAuth))
             {
               inputs.put("username", (((XDOPrincipal)GlobalUser.get()).getName()));
             } 
         }
         
         inputs.put("matchcase",String.valueOf(m_matchCase));
         // At least one option is required; m_options[0] fails on an empty array. Further options
         // are added under option1, option2 and so on.
         inputs.put("option",String.valueOf(m_options[0])); 
         for (int k=1;k<m_options.length;k++)
         {
             inputs.put("option"+k,String.valueOf(m_options[k]));
         }
         inputs.put("datasourceName",String.valueOf(m_dataSourceName));
         inputs.put("reportPath",String.valueOf(request.getReportAbsPath()));
        
         return inputs;
    }
    
    private boolean isUsernameBind(String preProcess,String proxyAuth)
    {
        if (preProcess!=null)
        {
            // The check ignores case, so any spelling of xdo_user_name in the pre-process text
            // counts.
            if (preProcess.toLowerCase().indexOf("xdo_user_name")!=-1)
            {
                return true;
            }
        }
        // Only the exact string "true" turns on proxy authentication; a null value counts as
        // false.
        if ("true".equals(proxyAuth))
        {
            return true;
        }
        return false;
    }
    

    @Override
    public ValueSet process(ReportRequest request,ReportContext ctx, Hashtable<String,String[]> valuesetParameterValues)
                    throws XDOException
    {
       try
       {
           // Dependent values must be stored before getValue, since getBindParameters reads them
           // while resolving each bind.
           m_dependantParamValues = valuesetParameterValues;
           return (ValueSet)getValue(request,ctx,40);
       }catch(Exception ex)
       {
           throw new XDOException(ex);
       }
    }
    
    
    /** 
     * 
     * Entry method for Cache Framework. Method opens the data connection and
     * invokes getLabelValues to execute the valueset query. 
     * 
     * @param request
     * @param ctx
     * @param type
     * @return
     * @throws DataException
     */
    @Override
    public Object getValue(ReportRequest request,ReportContext ctx, int type) throws DataException
    {
        // Only type 40 is handled; every other type returns null.
        if (type==40)
        {
            DEConnection deconn=null;
            Connection sqlConn = null;
            Entry entry = null;
            Entry cached = null;
            ValueSetImpl valueSet = new ValueSetImpl();
            Hashtable<String,String[]> valueSetValues=null;
            Hashtable<String,String> inputs=new Hashtable<String,String>();
            Vector bindParams = new Vector();
            try {
                    deconn=getConnection(request,m_dataSourceName,SearchRequest.SearchType.SQL);
                    // The first connection context, added by getConnection for the SQL search
                    // type, supplies the JDBC connection for every query in this call.
                    sqlConn =( Connection) ((ConnectionDataSource)deconn.getConnections()[0]).getConnectionValue();
                    
                    // Binds must be extracted before the cache inputs are built, because the key
                    // includes the resolved bind values; this call also fills m_modifiedQuery for
                    // getLabelValues.
                    bindParams = extractBindVariables(request,ctx, m_Query, m_inputs, sqlConn);
                    inputs = createCacheInputs(request, bindParams);
                    
                    Serializable key = createKey(inputs);
                    Logger.log("Serializable Key:" + key, Logger.STATEMENT);
                    // The cache is bypassed when no key is built or when the request attribute
                    // _xcache is "true"; the query then runs directly.
                    if (key !=null && (!"true".equals(request.getAttribute("_xcache")))){
                                final Cache cache = GlobalContext.getDataSetCache();
                                    cached = cache.get(key);
                                    if (cached==null)
                                    {
                                        // On a miss a new entry is created, and the results are
                                        // serialized into it as a Hashtable before it is put under
                                        // the key.
                                        entry = cache.createNewEntry(key);
                                        Logger.log("Cached new Entry:" + cached, Logger.STATEMENT);
                                        
                                            if (entry !=null)
                                            {
                                                OutputStream cachedOut = entry.getOutputStream();
                                                try {
                                                    valueSetValues=(Hashtable<String,String[]>)getLabelValues(request,ctx,bindParams, sqlConn);
                                                    ObjectOutputStream oos = new ObjectOutputStream(cachedOut);
                                                    		
                                                        oos.writeObject(valueSetValues);
                                                        oos.flush();
                                                       
                                                    cache.put(key, entry);
                                                    Logger.log("Cacheing values for first time", Logger.STATEMENT);
                                                } catch (Exception e) {
                                                  throw new DataException(e);
										    } finally {
                                                if (cachedOut!=null){
                                                      try
                                                      {
                                                          // The entry's stream is closed in every case; an
                                                          // error while closing is only logged.
                                                          cachedOut.close();
                                                          
                                                      } catch(Exception e)
                                                      {
                                                          Logger.log(e, Logger.EXCEPTION);
                                                      }
                                                 }
                                            }
                                            }else
                                            {
                                                try {
                                                    Logger.log("XMLP server is unable to create new cache file", 3);
                                                    // When no cache entry can be created, the query
                                                    // still runs and its results are returned without
                                                    // being cached.
                                                    valueSetValues=
                                                        (Hashtable<String,String[]>)getLabelValues(request,ctx,bindParams, sqlConn);
                                                } catch (Exception ex) {
                                                    
                                                    throw new DataException(ex);
                                                }	
                                            }
                                           
                                     }
                                    else
                                    {
                                          try {
                                              Logger.log("XMLP server Valueset get value from  cache file", Logger.STATEMENT);
                                              // A hit is read back from the entry without running
                                              // any SQL.
                                              valueSetValues =  (Hashtable<String,String[]>)ValueSetBoundValue.getValuesFromCache(cached);    
                                          } catch (Exception ex) {
                                              throw new DataException(ex);
                                          }
                                    }
                    } else {
                        try {
                            Logger.log("XMLP server Valueset Cache Disabled..", 3);
                            valueSetValues=(Hashtable<String,String[]>)getLabelValues(request,ctx,bindParams, sqlConn);
                        } catch (Exception ex) {
                            
                            throw new DataException(ex);
                        }
                }	
                try {
                	// Both arrays come from the same Hashtable, parallel and of equal length,
                	// whether computed now or read from the cache.
                	String labels[] = valueSetValues.get("labels"); 
                	String values[] = valueSetValues.get("values");
                 
    				valueSet.setLabels(labels);
    				valueSet.setValues(values);
                } catch (Exception e) {
    				throw new DataException(e);
    			}
            } catch (Exception e) {
                throw new DataException(e);
            }finally{
                try
                {
                     // The connection is closed on every path, success or failure; errors while
                     // closing are ignored.
                     if (deconn!=null)
                     {
                          deconn.closeConnections();
                     }
                }catch(Exception ex)
                {
                    
                }
            }
            return valueSet;
        }
        
        return null;
    }
    
    
    /**
     * Per-sub-query bind record: the Q_ name, the first-column expression (null when it is * or
     * missing), the statement's binds, and the column expression's binds. The last two are typed
     * Object but always hold Vectors or null.
     */
    protected  class QueryFilters {
        
        protected String m_queryName;
        protected String m_searchColumnName;
        protected Object m_queryBindValues;
        protected Object m_searchColumnBindValues;
        
    }
  }
