/*
 * Runs an LDAP subtree search through a directory context supplied by the caller, then returns the
 * found entries as a row set or writes them as a simple XML rowset. Callers set the attribute
 * list, filter, search base and bind values through the setParameter overloads, add server-side
 * sort keys through setSortOrder, and pass the context to setConnection before calling execute.
 * execute() first puts escaped bind values into a copy of the filter, then attaches a critical
 * sort control when keys exist and wraps each result's Attributes in an LdapRowSet.
 * execute(OutputStream) walks that row set to write the XML. The filter must be set before any
 * indexed bind value, because setParameter scans it to find the variable name.
 */
package oracle.xdo.dataengine.datasource.plugin;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Control;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.SortControl;
import javax.naming.ldap.SortKey;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.servlet.data.DataException;

/**
 * This class retrieves data from an LDAP server,
 * and writes the result to a BufferedWriter as XML.
 */
public class  LdapDataSet implements DataSet {   
    /**
     * These are the three fixed indexes that setParameter(int, Object) accepts: -1 selects the
     * attribute list, 0 the filter and 1 the search base, and any other index is a bind position.
     */
    public static final int s_queryAttributesIndex = -1;
    public static final int s_queryFilterIndex = 0;
    public static final int s_searchBaseIndex = 1;
    /**
     * Marks a bind variable in the filter; the variable name follows it directly, as in "?user".
     */
    private static final String mBoundVariable = "?";
    /**
     * The space, right parenthesis and equals sign below are the only characters that end a bind
     * variable name, both when an indexed parameter reads the name and when setBindVariables
     * checks a match.
     */
    private static final String mWhiteSpace = " ";
    private static final String mRightParenthesis = ")";
    private static final String mEquals = "=";   
    private String m_dataSourceName;
    private String m_queryAttributes;
    /**
     * m_origQueryFilter keeps the filter as given, with its "?name" placeholders; m_queryFilter is
     * rebuilt from it at the start of each execute() and then holds the bound, trimmed or
     * defaulted text that is actually searched.
     */
    private String m_queryFilter;
    private String m_origQueryFilter;
    private String m_searchBase;
    /**
     * Holds the SortKey objects added by setSortOrder; when the list is not empty, execute() sends
     * them all in one critical SortControl, in the order they were added.
     */
    ArrayList mSortColumnList = new ArrayList();
    private int[] mSortColumnIntIndexes;
    private String[] mSortColumnNames;
    private int[] mSortType;
    /**
     * Each entry is an Object[] of {variable name, value}; setBindVariables pops them, so the last
     * pair pushed is substituted first, and the stack is empty after any execute().
     */
    private Stack m_bindValues = new Stack();
    private BufferedWriter m_outStream;
    /**
     * Set by setConnection and never opened or closed here; if sort keys exist it must also be an
     * InitialLdapContext, because execute() casts it to set the request controls.
     */
    private DirContext mContext;
  
    /**
     * Constructor.
     */
    public  LdapDataSet() {}

    public void  close() throws DataAccessException 
    {}
 
    /**
     * Wraps the caller's stream in a buffered UTF-8 writer that every later writeToStream call
     * uses.
     */
    private void  openStream(OutputStream outStream) {
        try {
            m_outStream = new BufferedWriter(new OutputStreamWriter(outStream, "UTF-8"));
        } catch (Exception e) {
            Logger.log(e);    
        }
    }
    
    /**
     * Appends the text and a newline; a write error is logged and swallowed, so the remaining
     * lines are still attempted.
     */
    private void  writeToStream(String xmlString) {
        try {
            m_outStream.write(xmlString + "\n");
        } catch (Exception e) {
            Logger.log(e);
        }
    }
    
    /** 
     * Calls execute to retrieve query results.
     * Responses cursors are converted to a simple tag-based XML format.
     * 
     * @param os       OutputStream to receive the query response.
     *
     * @throws DataAccessException
     */ 
    public void  execute(OutputStream os) throws DataAccessException  
    {

        try {
            // Writes <ROWSET><ROW><CN>value</CN>...</ROW></ROWSET>, each piece on its own line.
            // Element names are the requested attribute names, or with no list the returned ones,
            // upper-cased; only the values are escaped.
            openStream(os);
            // The list is parsed here as well as inside execute(), so the element names match the
            // attributes requested from the server.
            String[] parsedQueryAttributes = null;
            if (m_queryAttributes != null) {
                parsedQueryAttributes = parseQueryAttributes(m_queryAttributes);
            }
            RowSet rowset = execute();

            writeToStream("<ROWSET>");
        
            while(rowset.next()) {                
                writeToStream("<ROW>");
                // Without a list, the row holds every attribute the entry returned.
                String[] attributeNames = parsedQueryAttributes;
                if (attributeNames == null) {
                    attributeNames = new String[rowset.getColumnCount()];
                    for (int i = 0; i < attributeNames.length; i++) {
                        attributeNames[i] = rowset.getColumnName(i + 1);
                    }
                }
                for(int i =0; i < attributeNames.length; i++) {
                    String elementStarter = "<" + attributeNames[i].toUpperCase() + ">";
                    String elementCloser = "</" + attributeNames[i].toUpperCase() + ">";
                    writeToStream(elementStarter);
                    // getString returns an empty string when the entry lacks the attribute, so a
                    // requested attribute that is absent still yields an empty element pair.
                    writeToStream(DEUtil.escapeText(rowset.getString(attributeNames[i])));
                    writeToStream(elementCloser);  
                }
                writeToStream("</ROW>");    
            } 
            
            writeToStream("</ROWSET>"); 
 
           // Flushing pushes the buffered text into os; neither the writer nor os is closed here,
           // so the caller keeps the stream.
           m_outStream.flush();
        } catch (Exception e) {
            // Any failure, including one from execute() below, reaches the caller as a
            // DataAccessException that wraps the cause.
            throw new DataAccessException(e);    
        }
    }   


    /**
     * Executes a query by using neccessary LDAP-related information and returns Result.
     * 
     * @return RowSet containing query results.
     *
     * @throws DataAccessException
     */
    public RowSet  execute() throws DataAccessException 
    {
        Vector result = new Vector();
        RowSet resultRowSet = null;
        SearchControls ctls;
        DirContext context;
        NamingEnumeration resultEnum;
        // Rebuilds m_queryFilter from the original filter and uses up every queued bind value, so
        // a second execute() with no new bind calls searches the unsubstituted "?name" text.
        setBindVariables();
        
        // A filter made only of whitespace becomes null here, and is replaced by the match-all
        // filter before the search.
        if(m_queryFilter != null) {
            m_queryFilter = m_queryFilter.trim();
            if("".equals(m_queryFilter)) {
                m_queryFilter = null;            
            }
        }
        
        String[] parsedQueryAttributes = null;
        if (m_queryAttributes != null) {
            parsedQueryAttributes = parseQueryAttributes(m_queryAttributes);
        }

        context = null;

        try {
           context = mContext;

           // Thrown inside the try, so the caller sees it as a DataAccessException that wraps this
           // DataException.
           if(context == null) 
              throw new DataException( "Can not establish LDAP connection(" + m_dataSourceName + ")");

              // The sort control is marked critical, so a server that cannot sort fails the search
              // instead of returning the entries unsorted.
              if(mSortColumnList.size() > 0) {
                 SortKey[] sortKeys = new SortKey[mSortColumnList.size()];

                 for(int j =0; j < mSortColumnList.size(); j++) {
                    sortKeys[j] = (SortKey)mSortColumnList.get(j);
                 }
        
                 ((InitialLdapContext)context).setRequestControls(new Control[] {new SortControl(sortKeys, Control.CRITICAL)});
              }

           Logger.log("LDAP: Attributes:" + m_queryAttributes, Logger.STATEMENT);
           Logger.log("LDAP: Original Filter:" + m_origQueryFilter, Logger.STATEMENT);
           Logger.log("LDAP: Binded Filter:" + m_queryFilter, Logger.STATEMENT);
           Logger.log("LDAP: Search Base:" + m_searchBase, Logger.STATEMENT);             
           ctls = new SearchControls();
        
           // Without an attribute list, setReturningAttributes is not called and the search
           // returns every attribute of each entry.
           if(parsedQueryAttributes != null && parsedQueryAttributes.length > 0) {
               ctls.setReturningAttributes(parsedQueryAttributes);
           }
        
           // Subtree scope searches the base entry and everything below it.
           ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
           resultEnum = null;

           if(m_queryFilter == null || "".equals(m_queryFilter)) {
               m_queryFilter = "(objectclass=*)";
           }

           // A null base becomes the empty name, so the search is relative to the context itself.
           if(m_searchBase == null) {                
               m_searchBase = "";
           }

           resultEnum = context.search(m_searchBase, m_queryFilter, ctls);

           // Errors while reading results are logged but not rethrown, so the row set holds the
           // entries read before the failure, possibly none.
           try {
              while (resultEnum.hasMore()) {
                 SearchResult sr = (SearchResult)resultEnum.next();
                 Attributes attributes = sr.getAttributes();
                 result.addElement(attributes);
              }
           } catch (Exception ex) {
              Logger.log(this, ex, Logger.ERROR);
           } finally {
              // Closing is attempted even after a read error, and a failure to close is only
              // logged.
              try {
                 resultEnum.close();
              } catch (Exception ce) {
                 Logger.log(this, ce, Logger.ERROR);
              }
           }

           // Each row is one entry's Attributes, in the order the enumeration delivered them.
           resultRowSet = new LdapRowSet(result);
       } catch (Exception e) {

           Logger.log(this, e, Logger.ERROR);
           throw new DataAccessException(e);    
       } 
     
     return resultRowSet;
    }
    
    public void  open() throws DataAccessException 
    {}
    
    public void  setFetchSize(int rows) throws DataAccessException 
    {}    
    
    /**
     * Sets the query attributes, filter or search base; other indexes bind filter values.
     * 
     * @param    parameterIndex             -1, 0 or 1 for attributes, filter or search base, otherwise the bind variable position.
     * @param    x                          Object that query to match.
     *
     * @throws DataAccessException
     */
    public void  setParameter(int parameterIndex, 
                                          Object x) throws DataAccessException 
    {
        if(-1 == parameterIndex) {
            m_queryAttributes = (String)x;     
        } 
         else if(0 == parameterIndex) {
            m_origQueryFilter = (String)x;
        } 
         else if(1 != parameterIndex){
            int bindValIndex = 0;
            int bindValCounter = 0;
            int tempIndex = 0;
            Object[] bindValues;
            String parameterName = "";
            String tempFilter = m_origQueryFilter;

            while(tempIndex > -1 && parameterIndex >= bindValCounter) {
                tempIndex = tempFilter.indexOf(mBoundVariable);                
                if(tempIndex > -1 && tempFilter.length() > tempIndex + 1) {                
                    tempFilter = tempFilter.substring(tempIndex + 1, tempFilter.length());
                    if(++bindValCounter == parameterIndex) {

                        int whiteSpaceIndex = tempFilter.indexOf(mWhiteSpace);
                        int RightParenthesisIndex = tempFilter.indexOf(mRightParenthesis);
                        int equalsIndex = tempFilter.indexOf(mEquals);
                        int [] candidates = {whiteSpaceIndex,RightParenthesisIndex, equalsIndex};
                        Arrays.sort(candidates);

                        for(int i =0; i < candidates.length; i++) {
                            if(candidates[i] > -1) {
                                bindValIndex = candidates[i];
                                break;
                            }
                        }

                        // If no delimiter follows, bindValIndex stays 0 and the name is empty; if
                        // the n-th "?" is never reached, parameterName keeps its empty default.
                        parameterName = tempFilter.substring(0, bindValIndex);
                        break;
                    }
                }   
            }

            // The pair is only queued here; the substitution happens in the next execute().
            bindValues = new Object[]{parameterName, (String)x};                
            m_bindValues.push(bindValues);                        
        } else {
            m_searchBase = (String) x;
        }
    }


    /**
     * For non-indexed parameters, sets the query filter values or searchbase.
     * 
     * @param    name                       String = "queryAttributes", "queryFilter" or "searchBase".
     * @param    x                          Object that query to match.
     *
     * @throws DataAccessException
     */
    public void  setParameter(String name, 
                              Object x) throws DataAccessException 
    {
        if(name.equals("queryAttributes")) {
             m_queryAttributes = (String)x;                        
         }
         else if(name.equals("queryFilter")) {
             m_origQueryFilter = (String)x;
         }
         else if(name.equals("searchBase")) {
             m_searchBase = (String)x;
         }
         else {
            // Any other name is a bind variable, matched exactly as "?name" in the filter; for
            // example name "user" with value "smith" replaces "?user".
            Object bindValues[] = new Object[] {name, (String)x}; 
            m_bindValues.push(bindValues);
        }
    }
    
    /**
     * Splits a comma list into trimmed names, so "cn, mail ,uid" gives cn, mail, uid. A list
     * without commas comes back as one untrimmed element. Empty items between commas are kept as
     * "", while a trailing comma adds nothing because the remaining text is empty.
     */
    private String[] parseQueryAttributes(String queryAttributes) {
        int comma;   
        comma = queryAttributes.indexOf(",");
        
        if(comma < 0) {
            String[] tempresult = {queryAttributes};
            return tempresult;
        }
        
        List parsedAttributes = new ArrayList();
        int i = 0;

        while(comma > -1 || queryAttributes.length() > 0) {
            if(comma > -1) {                
                parsedAttributes.add(queryAttributes.substring(0, comma).trim());                    
                queryAttributes = queryAttributes.substring(comma + 1).trim();
                comma = queryAttributes.indexOf(",");   
                i++;
            } else {
                parsedAttributes.add(queryAttributes.trim());                    
                queryAttributes = "";
                i++;
            }
        }
        
        String result[] = new String[parsedAttributes.size()];
 
        for(i =0; i < parsedAttributes.size(); i++) {
            result[i] = (String)parsedAttributes.get(i);            
        }
 
        return result;
    }
    
    /**
     * Copies the original filter, then for each queued pair replaces the first "?name" that is
     * directly followed by ")", a space or "=" with the escaped value. Any later occurrence of the
     * same name is left unchanged.
     */
    private void setBindVariables() {
        Object[] bindVariables;
        String name;
        String value;
        int currentIndexStart;
        int currentIndexEnd;
        m_queryFilter = m_origQueryFilter;

        while (!m_bindValues.empty()) {
            bindVariables = (Object[])m_bindValues.pop();
            name = bindVariables[0].toString();
            value = bindVariables[1].toString();
            currentIndexStart = 0;

            while(currentIndexStart > -1) {
                currentIndexStart = m_queryFilter.indexOf(mBoundVariable + name, currentIndexStart);
                currentIndexEnd = currentIndexStart + name.length();
                String temporaryFilter= null;
                // currentIndexEnd is the index of the last character of the name, so +1 is the
                // character after it. Example: filter "(cn=?ab)" with names "a" and "ab". For "a",
                // the match at 4 is followed by "b", so the search moves one place on and finds
                // nothing. For "ab", the next character is ")", which gives "(cn=" + escaped value
                // + ")".
                if(currentIndexStart > -1                    
                    && (m_queryFilter.substring(currentIndexEnd + 1, currentIndexEnd + 2).equals(mRightParenthesis)
                    || m_queryFilter.substring(currentIndexEnd + 1, currentIndexEnd + 2).equals(mWhiteSpace)
                    || m_queryFilter.substring(currentIndexEnd + 1, currentIndexEnd + 2).equals(mEquals))) {                        
                    temporaryFilter = m_queryFilter.substring(0, currentIndexStart) 
                            + escapeFilterValue(value)
                            + m_queryFilter.substring(currentIndexEnd + 1);
                    m_queryFilter=temporaryFilter;
                    break;                 
                } else if (currentIndexStart > -1) {
                    // a longer variable name starts here; keep searching after it
                    currentIndexStart++;
                }
            }            
        }        
    }
    
    /**
     * Replaces the four filter metacharacters and NUL with a backslash and two hex digits, so the
     * value is matched literally and not read as filter syntax; for example "a*(b" becomes
     * "a\2a\28b". Every other character passes through.
     */
    private static String escapeFilterValue(String value) {
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\5c"); break;
                case '*': sb.append("\\2a"); break;
                case '(': sb.append("\\28"); break;
                case ')': sb.append("\\29"); break;
                case '\0': sb.append("\\00"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private Vector sortResult(Vector searchResult) {
        Vector sortedResult = null;
      
        return sortedResult;
    }
     
    public void setConnection(Object connection) {
        // The argument is cast to DirContext at once and kept for execute().
        mContext = (DirContext)connection;
    }
    
    /**
     * Sorting from DB is not supported for LDAP.
     */
    public void setDataOrderBy(int[] columnIndexes, int sortType) {
        // Stores the indexes and fills mSortType with one copy of sortType per column;
        // mSortColumnList is not touched, so this call adds no server-side sort.
        if (columnIndexes != null) {
              mSortColumnIntIndexes = columnIndexes;
              mSortType = new int[mSortColumnIntIndexes.length];
            for(int i = 0;i<mSortColumnIntIndexes.length;i++){
               mSortType[i] = sortType;
           }
       }
    }
     
    /**
     * Adds a server-side sort key for the column at the given 1-based position in the query attributes.
     */
    public void setSortOrder(int columnIndex, int sortType) {
        // columnIndex is 1-based into the comma split, and each name is trimmed: for "cn, mail",
        // index 2 gives "mail". With no attribute list, no key is added. sortType 1 means
        // ascending; any other value means descending.
        if (m_queryAttributes == null) {
            return;
        }
        // The raw attribute string is split here, so a columnIndex of 0, or one past the item
        // count, throws ArrayIndexOutOfBoundsException.
        String [] columns = m_queryAttributes.split(",");
        String column = columns[columnIndex - 1].trim();
        boolean boolSortType = false;
        if(sortType == 1) {
            boolSortType = true;
        }
        // A null matching rule leaves the ordering to the attribute's default rule.
        SortKey sortKey = new SortKey(column, boolSortType, null);
        if(!mSortColumnList.contains(sortKey)) {
            mSortColumnList.add(sortKey);
        }       
    }
    
    /**
     * Sorting from DB is not supported for LDAP Datasets.
     */
    public void setDataOrderBy(String[] columnNames, int sortType) {
        // Same as the index form: the names are stored and mSortType gets sortType once per
        // column, with no sort key added.
        if (columnNames != null) {
            mSortColumnNames = columnNames;
            mSortType = new int[mSortColumnNames.length];
            for(int i = 0;i<mSortColumnNames.length;i++){
               mSortType[i] = sortType;
           }
        }            
    }
    
    /**
     * Adds a server-side sort key for the named column.
     */
    public void setSortOrder(String columnName, int sortType)
    {
        // A null name adds nothing; as in the index form, sortType 1 means ascending and any other
        // value means descending.
        if(columnName != null) {
            boolean boolSortType = false;

            if(sortType == 1) {
                boolSortType = true;
            }

            SortKey sortKey = new SortKey(columnName, boolSortType, null);
            if(!mSortColumnList.contains(sortKey)) {
                mSortColumnList.add(sortKey);
            }
        }
    }
}
