/*
 * Finds the bind markers (':', '$' or '?') and '&' substitution variables in query, trigger,
 * filter and element text, skipping quoted text and comments. It turns each one into a
 * BindAttribute attached to the object that owns the text. All methods share one DataContext,
 * which holds the attribute map keyed by upper-case name, the lexical flexfields, the parameters,
 * the trigger list and the default connection. Values are resolved by getBindValue, which falls
 * back to a remote lookup, and lexical values come from running each flexfield's callable
 * statement. extractSQLBindVariables reads the text that replaceSubstituteVariables stores with
 * setSubsSQLQuery, so the substitution pass feeds the bind pass; getFlexExpression decides which
 * lexicals run once and which run again on every read.
 */
package oracle.xdo.dataengine;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.PlsqlFunctionCall;
import oracle.xdo.dataengine.definition.DataElementObject;
import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xdo.dataengine.groovy.XDOContext;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.IfElseLogic;
import oracle.xdo.dataengine.util.ParserUtil;
import oracle.xdo.dataengine.util.SQLUtil;

public class DataHandler
{
  
  /**
   * The shared context that every method reads and writes. Its attribute map is always looked up
   * with upper-case keys.
   */
  DataContext m_dc;
  public DataHandler(DataContext dc)
  {
    m_dc=dc;
  }
    
  /*
   * Breaks the Query into separate bind values and filters them out if lexical
   * are present. Finally create tokens of of parameters and stores it's values as 
   * bind variables.
   * 
   */
  protected void extractBindVariables(Object obj,Object parent)
  {   
    // Positions start at 1 and rise by one for each occurrence found, so a name used twice gets
    // two attributes with different indexes.
    int index=1; 
    String l_query = ""; //the query expression to parsed out
    String l_type = "";//query type
    String bindChar = ":";//':' by default, '$' for xml expressions, '?' for ldap filters

    // These source kinds (xml, file, disco, answer, webService) take their text from the
    // expressionPath parameter and use '$' as the marker.
    if (((obj instanceof DataSource)&&
       (((DataSource)obj).getDataSourceType() == DataSourceObject.Type.xml ||   
        ((DataSource)obj).getDataSourceType() == DataSourceObject.Type.file ||
        ((DataSource)obj).getDataSourceType() == DataSourceObject.Type.disco||
        ((DataSource)obj).getDataSourceType() == DataSourceObject.Type.answer||
        ((DataSource)obj).getDataSourceType() == DataSourceObject.Type.webService)))
    {
        l_query = (String) ((DataSource) obj).getParameter("expressionPath");
        l_type = "XML";
        bindChar = "$";
    } 
    else if ((obj instanceof DataSource)&&
             (((DataSource)obj).getDataSourceType() == DataSourceObject.Type.ldap))
    {
        l_query = (String) ((DataSource) obj).getParameter("queryFilter");
        l_type = "ldap";
        bindChar = "?";        
    }
    else if (obj instanceof DataElement)
    {
        l_query = ((DataElement) obj).getColumnSource().trim();
        l_type = "DE";
    }
    else if (obj instanceof DataTrigger)
    {
        l_query = ((String) ((DataTrigger) obj).getTriggerCode()).trim();
        l_type = "PLSQL";
    }
    else if (obj instanceof GroupFilter)
    {
        l_query = ((DBGroupFilter) obj).getGroupFilter();
        l_type = "FILTER";
    }
    else if (obj instanceof String)
    {
        l_query = (String)obj;
        l_type = "SUBQUERY";        
    }    
    
    // An object of none of the listed kinds leaves l_query empty, so lastIndexOf gives -1 and the
    // method returns. A marker found only at position 0 also returns, because the test is <= 0.
    if(l_query ==null || l_query.lastIndexOf(bindChar) <= 0)
      return;
      
    String l_curChar = null;
    String l_nextChar = null;
    String l_comment = null;
    boolean l_in_quote = false;
    boolean l_in_comment = false;    
    
    int i = 0;
    int j = 0;
    
    for (i = 0; i < l_query.length(); i++)
    {
      // Characters are handled as one-character strings. At the last position the next character
      // is taken to be the current one, so the lookahead never runs past the end.
      l_curChar = l_query.substring(i, i+1);
      if(l_query.length() < i + 2)
        l_nextChar = l_curChar;//used when l_query has only one ':' char
      else
          l_nextChar = l_query.substring(i+1, i+2);
      l_comment =l_curChar+l_nextChar;
      // Check if the last char was a quote, if it is then switch status
      if(l_curChar.equals("'"))
      {
        l_in_quote = !l_in_quote;
      }
      if(l_comment.equals("/*") && !l_in_comment)
      {
        l_in_comment = true;
      }
      if(l_comment.equals("*/") && l_in_comment)
      {
        l_in_comment = false;
      }      
      // Check if its query is still under parse process and is not a part of quote.
      if(!l_in_quote && !l_in_comment)
      {
        // A marker counts only when the following character can start a name. For example, ':='
        // and '::' are skipped because '=' and ':' are in the excluded set.
        if(l_curChar.equals(bindChar) &&
           !l_nextChar.equals("'") &&
           !l_nextChar.equals("~") &&
           !l_nextChar.equals("-") &&
           !l_nextChar.equals("[") &&
           !l_nextChar.equals("]") &&
           !l_nextChar.equals("\\") &&
           !l_nextChar.equals(";") &&
           !l_nextChar.equals("\"") &&
           !l_nextChar.equals("@") &&
           !l_nextChar.equals("#") &&
           !l_nextChar.equals("$") &&
           !l_nextChar.equals("*") &&
           !l_nextChar.equals("(") &&
           !l_nextChar.equals(")") &&
           !l_nextChar.equals("<") &&
           !l_nextChar.equals(">") &&
           !l_nextChar.equals("?") &&
           !l_nextChar.equals("-") &&
           !l_nextChar.equals("+") &&
           !l_nextChar.equals(":") &&
           !l_nextChar.equals("=") &&
           !l_nextChar.equals(","))
        {
            // l_count ends as the number of name characters. Step j tests the character at j+1, or
            // j itself at the last position. For ':emp_id ' the count grows to 6 and stops at the
            // space, giving ':emp_id'. A name at the very end stops when j reaches the last index.
            int l_count = 1;
            // Count how many chars the Bind variable has
            for (j = i+1; j < l_query.length(); j++)
            {
              String substr ="";
              if(l_query.length() < j + 2)
                substr = l_query.substring(j, j+1);
              else
                substr = l_query.substring(j+1, j+2);
            
              if(substr.equals(" ") ||
                 substr.equals(",") ||
                 substr.equals(")") ||
                 substr.equals("( ") ||
                 substr.equals("<") ||
                 substr.equals(">") ||
                 substr.equals("=") ||
                 substr.equals("!") ||
                 substr.equals(";") ||
                 substr.equals("+") ||
                 substr.equals("-") ||
                 substr.equals("*") ||
                 substr.equals("]") ||
                 substr.equals("//") ||
                 substr.equals("|") ||
                 substr.equals("\n") ||
                 substr.equals("\t") ||
                 j == l_query.length() - 1)//lexical at end of the query

                 {
                    // The slice keeps the marker, and the name passed to BindAttribute drops that
                    // first character.
                    String l_bind_attr = l_query.substring(i, i + l_count+1);
                    // Creating new BindAttribute object
                    BindAttribute l_ba =
                                   new BindAttribute(l_bind_attr.substring(1,
                                                        l_bind_attr.length()), index++, l_type, obj);
                    // Getting Datatype for this Bindattibute e.g NUMBER/STRING/DATETIME
                    setDataType(l_ba);
                    // XML and ldap sources also record the name as the value source before the
                    // attribute is added to the data source.
                    if(l_type.equals("SQL")||l_type.equals("XML")||l_type.equals("ldap"))
                    {  
                      l_ba.setValueSource(l_bind_attr.substring(1, l_bind_attr.length()));
                      ((DataSource)obj).addBindVariable(l_ba);
                      
                      // The break leaves only the name scan. The outer loop then keeps stepping
                      // one character at a time through the name, and later markers are still
                      // found.
                      break;
                    }
                    else if (l_type.equals("PLSQL")) 
                    {
                       //To which bindvariable list DataElements or DataTriggers will be added
                       ((DataTrigger)obj).addBindVariable(l_ba);
                       
                       break;
                    }
                    else if (l_type.equals("DE"))
                    {
                      //To which bindvariable list DataElements or DataTriggers will be added
                      ((DataElement)obj).addBindVariable(l_ba);
                      
                      break;
                    }
                    else if (l_type.equals("FILTER"))
                    {
                      //To which bindvariable list GroupFilters will be added
                      ((DBGroupFilter)obj).addGroupFilterParameter(l_ba);
                      
                      break;
                    }
                    else if (l_type.equals("SUBQUERY"))
                    {
                        //To which bindvariable list subquery of DataSource will be added
                        ((DataSource)parent).addBindVariable(l_ba);
                      break;
                    }
                    break;
                }
                else 
                    l_count += 1;
              }
            }
        }
     }
  
  }

  /*
   * Re-evaluates the substitute variables after the first parse and
   * rebuilds the query if any value changed.
   */
  void updateSubstituteVariables(DataSource source)
  {
      // Works out each substitute's value again, compares it with the stored one and rebuilds the
      // substituted text only when at least one value differs.
      BindAttribute l_ba;
       // String where clause of SQL query
       String l_query = source.getSQLQuery();
       boolean bchanged=false;
       for(Iterator it=source.getSubstitueVariables().iterator();it.hasNext();)
       {
         l_ba=(BindAttribute)it.next();
         // getObjectValue re-runs multi-parse flexfield calls, so the value can differ from one
         // call to the next.
         String value=getObjectValue(l_ba.getSource());
         // Two nulls count as equal, while null against a non-null value counts as a change.
         if(((value==null)&&(l_ba.getValueAsString()==null))||((value!=null)&&value.equals(l_ba.getValueAsString())))
             continue;

         l_ba.setValue(value);
         bchanged =true;
       }
       if(bchanged)
       {
           // Replacement restarts from getSQLQuery, the unsubstituted text, so every substitute is
           // applied again, changed or not. The names searched for include their leading '&'.
           for(Iterator it=source.getSubstitueVariables().iterator();it.hasNext();)
           {
             l_ba=(BindAttribute)it.next();
             l_query =DEUtil.replace(l_query,l_ba.getName(),l_ba.getValueAsString());
           }        
           source.setSubsSQLQuery(l_query);
           source.m_parsed =true;
       }
  }
  
  
  /*
   * Breaks the Query into separate substitute values and filters them out if lexical
   * are present. Finally create tokens of of substitution parameter and stores it's values as 
   * bind variables.
   * 
   */
  void replaceSubstituteVariables(DataSource source,int type)
  {
      // Only the first call scans the text. Every later call just refreshes values through
      // updateSubstituteVariables.
      if (!source.m_first)
      {
        updateSubstituteVariables(source);
        return;
      }
  
      // m_first is cleared before the scan, so the next call takes the refresh path even if this
      // pass finds no substitutes. The substitute list is also reset to empty here.
      source.m_multiParse=false;
      source.m_first =false;
      
       source.setSubstitueVariables(new ArrayList());
       String l_query = source.getSQLQuery();
       // Replacements go into a trimmed copy while the scan reads the untrimmed original, so
       // positions in l_query never shift as values are inserted.
       String l_resultQuery= l_query.trim();
       String l_curChar = null;
       String l_nextChar = null;
       int i = 0;
       int j = 0;
       
       boolean l_in_quote = false;
       boolean l_in_comment = false;
       boolean l_in_dquote = false;
       for (i = 0; i < l_query.length(); i++)
       {
         l_curChar = l_query.substring(i, i+1);
         //used when l_query has only one ':' char
         if(l_query.length() < i + 2)
             l_nextChar = l_curChar;
         else
             l_nextChar = l_query.substring(i+1, i+2);
         // Check if the last char was a quote, if it is then switch status
         if(l_curChar.equals("'"))
         {
           l_in_quote = !l_in_quote;
         } 
         // Double quotes flip their state only outside single quotes, so a '"' inside 'text' does
         // not open a quoted identifier.
         if(!l_in_quote)
         {
           if(l_curChar.equals("\""))
                 l_in_dquote = !l_in_dquote;            
         }
         // A '--' comment lasts until the character before a newline. This check runs before the
         // '--' check so the same step can end one comment.
         if(l_in_comment && l_nextChar.equals("\n"))
         {
           l_in_comment = false;
         } 
         if(l_curChar.equals("-") && l_nextChar.equals("-"))
         {
           l_in_comment = true;
         }
         
         if(!l_in_quote && !l_in_comment && !l_in_dquote)
         { 
           // Unlike the bind scan, '.' and '|' are also excluded after the marker. '.' also ends a
           // name, so '&tab.col' yields '&tab'.
           if(l_curChar.equals("&") &&
              !l_nextChar.equals("'") &&
              !l_nextChar.equals("~") &&
              !l_nextChar.equals("-") &&
              !l_nextChar.equals("[") &&
              !l_nextChar.equals("]") &&
              !l_nextChar.equals("\\") &&
              !l_nextChar.equals(";") &&
              !l_nextChar.equals("\"") &&
              !l_nextChar.equals(".") &&
              !l_nextChar.equals("@") &&
              !l_nextChar.equals("#") &&
              !l_nextChar.equals("$") &&
              !l_nextChar.equals("*") &&
              !l_nextChar.equals("(") &&
              !l_nextChar.equals(")") &&
              !l_nextChar.equals("<") &&
              !l_nextChar.equals(">") &&
              !l_nextChar.equals("?") &&
              !l_nextChar.equals("-") &&
              !l_nextChar.equals("+") &&
              !l_nextChar.equals(":") &&
              !l_nextChar.equals("|") &&
              !l_nextChar.equals(",") )
           {  
               int l_count = 1;
               // Count how many chars the substitute variable has
               for (j = i+1; j < l_query.length(); j++)
               {
                 String substr ="";
                 
                   if(l_query.length() < j + 2)
                     substr = l_query.substring(j, j+1);
                   else
                     substr = l_query.substring(j+1, j+2);
                 
                 if(substr.equals(" ") ||
                       substr.equals(",") ||
                       substr.equals(".") ||
                       substr.equals(")") ||
                       substr.equals("( ") ||
                       substr.equals("<") ||
                       substr.equals(">") ||
                       substr.equals("=") ||
                       substr.equals("!") ||
                       substr.equals(";") ||
                       substr.equals("+") ||
                       substr.equals("-") ||
                       substr.equals("*") ||
                       substr.equals("//") ||
                       substr.equals("\t") ||
                       substr.equals("\n") ||
                       substr.equals("|") ||
                       j == l_query.length() - 1)//lexical at end of the query
                       
                       {
                           // l_sub_attr keeps the '&', and that full text becomes the attribute
                           // name that updateSubstituteVariables later searches for in the query.
                           String l_sub_attr = l_query.substring(i, i + l_count+1);
                           // Creating new BindAttribute object
                           BindAttribute l_ba =new BindAttribute();
                           l_ba.setName(l_sub_attr);
                           setDataType(l_ba);
                           
                           //at compile step get the flexfield Object
                           l_ba.setSource(getSubstituteObject(l_sub_attr.substring(1,l_sub_attr.length())));    
                            
                           //multi-parse flexfields are re-evaluated at runtime
                           if((l_ba.getSource() instanceof FlexField)&&((FlexField)l_ba.getSource()).multiParse)
                                 source.m_multiParse=true;
                           
                           Logger.log(l_ba.getName(),Logger.STATEMENT);
                           //determine the value at runtime
                           l_ba.setValue(getObjectValue(l_ba.getSource()));
                           source.getSubstitueVariables().add(l_ba);
                           
                           // The replacement value is the one computed just above at scan time.
                           l_resultQuery=DEUtil.replace(l_resultQuery,l_sub_attr,l_ba.getValueAsString());
                           break;
                       }
                       else 
                           l_count += 1;
                   }
               }
          }                
          
       }
        source.setSubsSQLQuery(l_resultQuery);    
      
        // When the target type is 1, the substituted text is also evaluated by IfElseLogic. Each
        // parameter it names is mapped to its bind value, or to an empty string when none is
        // found, and the evaluated text replaces the stored query.
        if(m_dc.getTargetType() == 1)
        {
            IfElseLogic bv = new IfElseLogic(l_resultQuery);
            HashMap mapping = new HashMap(5);
            Iterator iter = bv.getParameterList();
            
            while (iter.hasNext())
            {
                String param = (String)iter.next();
                if (getBindValue(param) != null)
                    mapping.put(param,getBindValue(param));
                else
                    mapping.put(param, "");
            }
    
            source.setSubsSQLQuery((String)bv.getValue(mapping));
         }
   }
 
  public Object getBindValue(BindAttribute ba)
  {
     // Delegates by name only, so the attribute's index and type play no part in the lookup.
     return getBindValue(ba.getName());
  }

  public Object getBindValue(String name)
  {      
    // Keys are stored upper-case, so callers may pass a name in any case.
    if (m_dc.getAttributes().containsKey(name.toUpperCase()))
    {
        Object obj = m_dc.getAttributes().get(name.toUpperCase());
        if (obj instanceof Parameter)
        {
            if (((Parameter)obj).getValue() != null)
                return ((Parameter)obj).getValue();
            else
                return null;
        }
        else if (obj instanceof DataElement)
            return getDataElementValue((DataElement)obj);
        else if (obj instanceof DataColumn)
            return ((DataColumn)obj).oldvalue;
        else if (obj instanceof BindAttribute)
            return ((BindAttribute)obj).getValueAsString();
        else
            return null;
    }
    else
    {  
        // try to find the value from database
        try {
            // Names missing from the map are looked up through getRemoteValue. Any exception there
            // is logged and turned into null rather than passed on.
            return getRemoteValue(name);
        } catch (Exception e) {
            Logger.log(e);
            return null;
        }
    }
  }

  String getDataElementValue(DataElement de)
  {
    String value=null;
    // Only Plsql-type elements run their column source as a call; all other types return their
    // stored old value.
    if (de.getType()== DataElementObject.Type.Plsql) 
                   value=executePLSQLFunction(de.getColumnSource(),(Connection)m_dc.getDataModelProps().getDefaultConnection(),de.getBindVariableList());
    else
                   value=de.getOldValue();
    return value;
  }
   
  /**
   * Function to execute PLSQL function, and pass parameters in case of necessary
   * and also return the value from it.
   **/
  private String executePLSQLFunction(String pls,Connection conn,List parameters)
  {
    CallableStatement stmt = null; 
    // outIndex stays 0 unless a parameter named XDO_OUT_PARAMETER is present. The result is read
    // from that position after execute.
    int outIndex=0;
    String value=null;
    try
    {
      // With no connection nothing runs and null is returned.
      if(conn!=null)
      {
        stmt = conn.prepareCall(pls);
        if(parameters!=null)
        for(Iterator it=parameters.iterator();it.hasNext();)
        {
            BindAttribute ba=(BindAttribute)it.next();
            if(ba.getName().equals("XDO_OUT_PARAMETER"))//out parameter
            {
                outIndex=ba.getIndex();
                // The out parameter is registered as VARCHAR so it can be read back with
                // getString. Its index comes from the order in which binds were extracted.
                stmt.registerOutParameter (outIndex, Types.VARCHAR);
                continue;
            }
            Object bindValue=getBindValue(ba);
            
            // Null values go through setString, so the driver receives an explicit null. Other
            // values go through setObject, where their Java type decides the SQL type.
            if(bindValue==null)
                stmt.setString(ba.getIndex(),null);
            else
            stmt.setObject(ba.getIndex(),bindValue);
            Logger.log(ba.getName()+":"+ba.getIndex()+":"+bindValue+" :", Logger.STATEMENT);
        }
        
        stmt.execute();

           
          value= stmt.getString (outIndex);
      }
    }    
    catch(Exception e)
    {
        // Any failure in prepare, bind, execute or read is logged and leaves value null.
        Logger.log(e);
    }
    finally
    {
        // The statement is closed on every path, and a failure to close is only logged.
        if(stmt!=null)
            try { stmt.close(); } catch(SQLException e) { Logger.log(e); }
    }
    return value;
  }

  //get lexical value
  protected String getFlexValue(String name)
  {
      // Returns the expression of the first lexical whose name matches, ignoring case, or null if
      // no lexical matches.
      String value=null;
      for(Iterator it=m_dc.getLexicals().iterator();it.hasNext()==true;)
      {
          FlexField flex=(FlexField)it.next(); 
          if(!flex.name.equalsIgnoreCase(name))
              continue;
          
          // Multi-parse lexicals depend on element values, so their call runs again on each read
          // before the expression is taken.
          if(flex.multiParse)
              executeFlexCall(flex);
          
          value=flex.flexExpression;
          break;
      }
      return value;
  }

  //get lexical object
  public Object getSubstituteObject(String name)
  {
      // Resolution order is: lexical flexfield, then DataElement in the attribute map, then
      // XDOContext variable as its string form, then remote value. The first hit wins.
      Object obj=null;
      for(Iterator it=m_dc.getLexicals().iterator();it.hasNext()==true;)
      {
          FlexField flex=(FlexField)it.next(); 
          if(flex.name.equalsIgnoreCase(name))
          {
              obj=flex;
              break;
          }
      }
      
      if(obj!=null)
          return obj;
      
      //check data element in global level
      if((obj = m_dc.getAttributes().get(name.toUpperCase())) != null &&
         (obj instanceof DataElement))
          return obj;
      
      //check replace system variable
      if ((obj=XDOContext.getVariable(name))!=null)
              return String.valueOf(obj);
          
      //now have to check the remote value
      String value=getRemoteValue(name);
      if(value !=null)
          return value;
    
      Logger.log("Error lexical variable "+name+" not found in flexfield or database.. ", Logger.STATEMENT);
     
      return null;
  }
   
  String getObjectValue(Object obj)
  {
      // Strings here come from XDOContext or the remote lookup in getSubstituteObject. Any other
      // object, including null, is logged and yields null.
      if(obj instanceof FlexField)
      {
          FlexField flex=(FlexField)obj; 
          if(flex.multiParse)
              executeFlexCall(flex);
          
          return flex.flexExpression;
      } 
      else if(obj instanceof String)
          return (String)obj;
      
      else if(obj instanceof DataElement)
          return getDataElementValue((DataElement)obj);
      
      Logger.log("Error lexical value not found ..... ", Logger.STATEMENT);
      return null;

  }

  public void getFlexExpression()
  {
    // Returns at once when there are no lexicals.
    if(m_dc.getLexicals().isEmpty()) return;

    for(Iterator it=m_dc.getLexicals().iterator();it.hasNext()==true;)
    {
          FlexField flex=(FlexField)it.next(); 
          // A lexical is marked multiParse if any of its parameter names maps to a DataElement in
          // the attributes. Its call is then skipped here and run again on each read through
          // getFlexValue or getObjectValue.
          Iterator it2=flex.parameters.iterator();
         
          while(it2.hasNext()==true)
          {
            BindAttribute ba=(BindAttribute) it2.next();
            //search in attributes 
            Object obj=m_dc.getAttributes().get(ba.getName().toUpperCase());
            //determine the type of this object
            if(obj instanceof DataElement)
            {
                 flex.multiParse=true;//we need to reparse it whenever lexical is referenced 
            }
          }  
          //execute the plsql at runtime
          if(((flex.plSqlCall!=null)&&(flex.plSqlCall.length()>0))&&(!flex.multiParse))
            executeFlexCall(flex);
                           
     }
  }  

  public void executeFlexCall(FlexField flex)
  {
        Iterator it2;
    
        Logger.log(flex.plSqlCall,Logger.STATEMENT);
        CallableStatement stmt = null; 
        try
        {
         // The call is prepared on the default connection from the data model properties.
         stmt = ((Connection)m_dc.getDataModelProps().getDefaultConnection()).prepareCall(flex.plSqlCall);
          
         it2=flex.parameters.iterator();
         while(it2.hasNext()==true)
         {
            BindAttribute ba=(BindAttribute) it2.next();
            // Parameters typed "I" are bound with their resolved values, and those typed "O" are
            // registered with their own data type. Parameters of any other type are ignored.
            if(ba.getType().equals("I"))
            {
                Object bindValue=getBindValue(ba);
                
                Logger.log(ba.getName()+"->"+bindValue,Logger.STATEMENT);
                
                if(bindValue==null)
                    stmt.setString(ba.getIndex(),null);
                else
                    stmt.setObject(ba.getIndex(),bindValue);
            }
            else if(ba.getType().equals("O"))
            {            
            
              stmt.registerOutParameter (ba.getIndex() ,ba.getDataType());
              Logger.log(ba.getName()+"->"+"out parameter", Logger.STATEMENT);
            }
         }
          
         // Out values are read in a second pass, because JDBC makes registered out parameters
         // readable only after execute.
         stmt.execute();
          
         it2=flex.parameters.iterator();
         while(it2.hasNext()==true)
         {
            BindAttribute ba=(BindAttribute)it2.next();
 
            if(ba.getType().equals("O"))
            {
              //do special handling of this api
              if(flex.type.equalsIgnoreCase("kff_segments_metadata"))
              {
                   ba.setValue(stmt.getString(ba.getIndex()));
                   if((ba.getValueAsString()!=null)&&(ba.getValueAsString().length() >0))
                   {
                       flex.flexExpression = "\'"+DEUtil.escapeTextForSQL(ba.getValueAsString())+"\'";
                       Logger.log(flex.name+"-->"+flex.flexExpression, Logger.STATEMENT);
                       m_dc.getLexVariables().put(flex.name.toUpperCase().trim(),flex);
                   }
              }
              else
              {
                ba.setValue(stmt.getString(ba.getIndex()));
                //check the type of FlexApi call
                if((flex.type.equalsIgnoreCase("kff_where")||flex.type.equalsIgnoreCase("kff_filter"))&&
                   ba.getName().equals("bindString"))
                {
                    parseFlexWhereBindngVariables(ba.getValueAsString());  
                    Logger.log(flex.name+"-->"+ba.getValueAsString(), Logger.STATEMENT);        
                }
                else
                {
                    // Any other output overwrites flexExpression, so when there are several out
                    // parameters the last one read wins. A null result is still stored, with only
                    // a warning logged.
                    flex.flexExpression = ba.getValueAsString();
    
                    if ((ba.getValueAsString() == null) || (ba.getValueAsString().length() == 0))
                      {
                        Logger.log("!!Warning: FlexAPI returns null for \'" + ba.getName() + 
                                 "\' lexical definition...", Logger.STATEMENT);
                      }
                  Logger.log(flex.name+"-->"+flex.flexExpression, Logger.STATEMENT);
                  
                  // Registration uses the trimmed upper-case name, so a later entry with the same
                  // name replaces an earlier one.
                  m_dc.getLexVariables().put(flex.name.toUpperCase().trim(),flex);
                }
             }
            }
          }
      } 
      catch (SQLException e) 
      {
        // Only SQLException is caught here; runtime exceptions, such as one from parsing the bind
        // string, reach the caller.
        Logger.log(e);
      }
      finally
      {
        if(stmt!=null)
            try { stmt.close(); } catch(SQLException e) { Logger.log(e); }
      }
  }
    
  private void parseFlexWhereBindngVariables(String bindString)
  {
        String token="";
        String name=null,value=null,dataType=null;
        int start=0,end=0;

        // A null or blank string adds nothing.
        if(bindString==null||bindString.trim().length()==0)
            return;
        
        
        // The expected form is entries of 'name=value%TYPE', each ending in ';'. Text after the
        // last ';' is ignored. For example, 'P1=10%NUMBER;P2=x%VARCHAR2;' gives P1 with value "10"
        // and P2 with value "x".
        for(int i=0;i <bindString.length();i++)
        {
            String c=bindString.substring(i,i+1);
            
            if(c.equals(";"))
            {
                //create attribute
                //get name
                start=0;end=token.indexOf("=");
                // The name runs up to the first '=', the value from there to the first '%', and
                // the type takes the rest. Each entry must contain '=' before '%', or substring
                // throws.
                name=token.substring(start,end);
                //get value
                start=end+1;end=token.indexOf("%");
                value=token.substring(start,end);
                //get datatype
                start=end+1;
                dataType=token.substring(start,token.length());
                BindAttribute attr=new BindAttribute();  
                
                attr.setName(name);
                attr.setValue(value);
                
                // VARCHAR2, NUMBER and DATE map to 1, 11 and 93. Any other type name gets the same
                // code as VARCHAR2.
                if(dataType.equals("VARCHAR2"))
                    attr.setDataType(1);
                else if(dataType.equals("NUMBER"))
                    attr.setDataType(11);
                else if(dataType.equals("DATE"))
                    attr.setDataType(93);
                else
                    attr.setDataType(1);
            
                 // The attribute is stored under its upper-case name, replacing any earlier entry,
                 // so getBindValue then returns its string value.
                 m_dc.getAttributes().put(attr.getName().toUpperCase(),attr);
                  // The token is cleared so the next entry starts empty.
                  token="";
            }
            else
                token +=c;

           
       }     
  }
    
  /**
   * Works out a global-level element's value from its type and, unless valueOnly is set, wraps it
   * in the element's tags. Types other than Plsql, Expr, Summary and Format leave the value null.
   */
  protected String getGlobalLevelElement(DataElement de,boolean valueOnly)
  {
    String globalElement = null;
    String value=null;
    
    if (de.getType()== DataElementObject.Type.Plsql) 
    {
       value=executePLSQLFunction(de.getColumnSource(),(Connection)m_dc.getDataModelProps().getDefaultConnection(),de.getBindVariableList());
       // Plsql and Expr elements also call updateGroupColumn after their value is taken.
       de.updateGroupColumn();
    }
    else if(de.getType()== DataElementObject.Type.Expr)
    {      
       value=de.getOldValue();
       de.updateGroupColumn();   
    }
    else if(de.getType()== DataElementObject.Type.Summary)
    {  
      if(de.getAggrSubType() == DataElementObject.AggrType.Average)
      {
        // Average divides the accumulated numeric value by the row count, then formats the result
        // to the element's rounding decimals.
        value=String.valueOf(Format.formatCanonicalNumber(de.m_numericValue/de.m_rowCount,de.getRoundDecimals()));        
      }
      else if(de.getAggrSubType() == DataElementObject.AggrType.Count)
        value=String.valueOf(de.m_rowCount);
      else if(de.getAggrSubType() == DataElementObject.AggrType.First)
          value=String.valueOf(de.getCurrentValue());
      else if(de.getAggrSubType() == DataElementObject.AggrType.Last)
          value=String.valueOf(de.getCurrentValue());
      else if(de.getAggrSubType() == DataElementObject.AggrType.Min || 
              de.getAggrSubType() == DataElementObject.AggrType.Max ) {
          
          // Min and Max are formatted as numbers only for numeric, non-datetime elements; dates
          // and text return the raw current value.
          if(de.getDataType() != DataMTypes.DATATYPE_DATETIME && de.m_isNumeric)
            value=String.valueOf(Format.formatCanonicalNumber(de.m_numericValue,de.getRoundDecimals()));
          else
            value=String.valueOf(de.getCurrentValue());
      }
      else
        value=String.valueOf(Format.formatCanonicalNumber(de.m_numericValue,de.getRoundDecimals()));        
    }    
    else if (de.getType() == DataElementObject.Type.Format)
    {
       // Format elements render the accumulated numeric value with the element's currency code.
       value = Format.formatCurrency(de.m_currencyCode, de.m_numericValue);
    }
     
    if(valueOnly)
        return (value == null ? "$null" : value);       

    // The value is escaped and placed between the tags. A null or empty value gives a lone closing
    // tag only when mIncludeNullElem is set, and otherwise null.
    if(value!=null && value.length()!=0)
          globalElement = de.getStartNameTag() + DEUtil.escapeText(value) + de.getEndNameTag();       
    else 
          if(m_dc.getDataModelProps().mIncludeNullElem)
            globalElement = de.getEndAndCloseNameTag();
    return globalElement;
  }

  void constructParameterPLSQLBlock()
  {
    // Assignments are gathered line by line. A trigger is added only when at least one line was
    // produced.
    String parameterPLSQLBlock = "";
    //process the global parameters
    Iterator it=m_dc.getParameters().iterator();
    
    while(it.hasNext())
    {
        Parameter parameter=(Parameter)it.next();
        //if package is not registered
        if(m_dc.getDefaultPackage() == null || m_dc.getDefaultPackage().length() <= 0)
            continue;          
        // in case of optional parameters  
        if (ParameterList.isSystemParameter(parameter.getName().toUpperCase()))
          {
            continue;
          }
        // For package p with parameters A and B this gives 'p.A := :A ;' and 'p.B := :B ;'. Bind
        // extraction then numbers A as 1, B as 2 and XDO_OUT_PARAMETER as 3, because ':=' is
        // skipped.
        parameterPLSQLBlock = parameterPLSQLBlock + m_dc.getDefaultPackage() + "." +
                              parameter.getName().trim()+ " := " +":"+ parameter.getName().trim() + " ;\n";
     }
     if(parameterPLSQLBlock.trim().length() > 0)
     {
       // The final line assigns XDO_OUT_PARAMETER, so the block has an out bind like the one
       // executePLSQLFunction reads.
       parameterPLSQLBlock = "BEGIN\n" + parameterPLSQLBlock + 
                             "\n"+" :"+"XDO_OUT_PARAMETER"+" := 1; \n"+"END;\n";
       
       DataTrigger trigger = new DBTriggerEvent("globalVariables");                    
       trigger.setType(5);
       trigger.setTriggerCode(parameterPLSQLBlock);
              
       //now extract the bindvariable from here
       extractBindVariables(trigger, null);
      
       m_dc.getTriggersList().add(trigger);
      
    }
  }
  
  void extractSQLBindVariables(DataSource ds)
  {
    // Rewrites the substituted SQL into bind-ready text and adds one BindAttribute per bind
    // occurrence to ds, numbered by order of appearance.
    String sqlString ="";
    String l_type = "SQL";//query type
    String bindChar = ":";

    sqlString = ds.getSubsSQLQuery().trim();
    // With no ':' past position 0, the text and binds are left untouched.
    if(sqlString.lastIndexOf(":") <= 0)
        return;
        
    char l_curChar = '.';
    StringBuffer sqlText =new StringBuffer(200);
    StringBuffer bindVarName =null;
    int pos=0;
    try
    {
    // Quote mode remembers the opening quote, so "a'b" stays quoted until the matching double
    // quote.
    char l_in_quote ='\0';
    int qtype=0;//0- none, 1- quote mode, 2- comment mode 3- linemode
    int sqlLength = sqlString.length();
    for (int i = 0; i < sqlLength; i++)
    {
      // The output trails the scan by one character, because each step appends the previous one.
      // At a ':' the character before it is written, and the ':' itself is replaced by the
      // explicit text below.
      char l_privChar = l_curChar;
      l_curChar = sqlString.charAt(i);
      
      // At i == 0 the previous character is only the '.' placeholder, so nothing is appended.
      if(i!=0)
      sqlText.append(l_privChar);
      
      if(qtype==1)//quote mode
      {
          if(l_curChar==l_in_quote)
          qtype=0;//quote completed
      }
      else if(qtype==2)//comment mode
      {
          if(l_privChar=='*' && l_curChar=='/' )
          qtype=0;//comment ended
      }
      else if(qtype==3)//line mode
      {
          if(l_curChar=='\n')
          qtype=0;//to the end of the line
      }
      
      else if((l_curChar=='"'||l_curChar=='\''))
      {
          qtype=1;//quote start
          l_in_quote=l_curChar;
      }
      else if(l_privChar=='/'&&l_curChar=='*')
      {
          qtype=2;//comment start
      }
      else if (l_privChar=='-'&&l_curChar=='-')
      {
          qtype=3;
      }
      else if(l_curChar ==':')
      {
          // pos is raised before the name is read, so the first bind gets position 1.
          pos++;
          bindVarName=new StringBuffer(30);
          //get the name from the next character
          for(i=i+1;i<sqlLength;i++)
          {
              l_privChar=l_curChar;
              l_curChar=sqlString.charAt(i);
              if((l_curChar =='\n')||
                 (l_curChar =='|')||
                 (l_curChar ==' ')||
                 (l_curChar ==')')||
                 (l_curChar ==',')||
                 (l_curChar =='+')||
                 (l_curChar =='-')||
                 (l_curChar =='=')||
                 (l_curChar =='\t'))
                  break;
              bindVarName.append(l_curChar);
          }
          
          // A Parameter whose value is an Object[] is expanded into one bind per element.
          if(isMultiValueParameter(bindVarName.toString()))
          {
              pos=extractMultiValueParameter(bindVarName.toString(),pos,l_type,ds,sqlText);
          }
          else
          {
              //qualified names are bound by the part after the dot
              if(bindVarName.indexOf(".") > 0)
              {
                  int index = bindVarName.indexOf(".");
                  String var = bindVarName.substring(index+1);
                  sqlText.append(":").append(var);
              }
              else
              {
                  sqlText.append(":").append(bindVarName.toString());
              }
              BindAttribute attribute = new BindAttribute(bindVarName.toString(), pos, l_type, ds);
              setDataType(attribute);
              ds.addBindVariable(attribute);
          }   
      }
      // The lag would drop the final character, so it is appended when the scan sits on the last
      // index. If a name runs to the end, the inner loop leaves i past the end and this append
      // does not happen.
      if((i+1)==sqlLength)
      {
         sqlText.append(l_curChar);   
      }
    }
    
    if(!(ds instanceof DataSource))
        return;
            
    // The rewritten text replaces the stored substituted query.
    ds.setSubsSQLQuery(sqlText.toString());
    
    // For connections that fail the isOracleDriver check, SQLUtil.getJavaBinding rewrites the
    // stored text once more.
    if(!ConnectionSettings.isOracleDriver(ds.getConnection()))
    {   
      //convert the sql string to prepareStatement binding style
      String nonOracleBindingQuery = SQLUtil.getJavaBinding(sqlText.toString());
      ds.setSubsSQLQuery(nonOracleBindingQuery);
    }
    
    }
    catch(Exception e)
    {
        // Failures are logged; binds added before the failure stay on ds.
        Logger.log(e);
    }
  }
  
  private int extractMultiValueParameter(String bindVarName, int pos,String l_type,Object obj,StringBuffer sqlText)
  {
      String bindChar = ":";  
      // The caller has already checked through isMultiValueParameter that this value is an
      // Object[].
      Object[] values=(Object[])getBindValue(bindVarName);
      
      //create unique bind Names
      String[] bindNames=createBindNames(bindVarName, values.length,m_dc.getAttributes());
      
      //create paramteres from these values and enlist it
      
      for(int k=0;k <values.length;k++)
      {
          //create a new parameter
          Parameter para=new Parameter();
          para.setName(bindNames[k]);
          para.setValue(values[k]);
          
          // Each element becomes its own Parameter in the parameter list and the attribute map, so
          // getBindValue on a generated name returns that single value.
          m_dc.getParameters().add(para);                  
          m_dc.getAttributes().put(bindNames[k].toUpperCase(),para);
          
          BindAttribute attribute = new BindAttribute(bindNames[k], pos, l_type, obj);
          setDataType(attribute);
          // For DEPTS = {10,20,30} with random base n the text gets ':DEPTSn,:DEPTSn+1,:DEPTSn+2'
          // (digits summed). Any parentheses come from the surrounding query.
          sqlText.append(":").append(bindNames[k]);              
          if(k !=bindNames.length-1)
          {
            sqlText.append(",");
            // pos rises only between names, so the first element takes the incoming position. The
            // returned value is the last position used, and the caller raises it again at the next
            // ':'.
            pos++;
          }
          ((DataSource)obj).addBindVariable(attribute);
      }
      return pos;
  }
  
  private  String[] createBindNames(String name, int len,Map binds)
  {
      // The base lies between 0 and 9999, since Math.random is below 1. With name "p" and base 42
      // the names are "p42" and "p43".
      int num=(int)(Math.random()*10000); 
      String[] bindNames=new String[len];
      for(int i=0;i <len;i++)
      {
          String bindName=name+(num+i);
          //check global attributes
          while (binds.containsKey(bindName))
          {
              // On a clash the digits of i are appended until the key is free, so a taken "p42" at
              // i=0 becomes "p420".
              bindName =bindName+i;
          }
          bindNames[i]=bindName;
      }
      return bindNames;
      
  }
  
  private boolean isMultiValueParameter(String name)
  {
    // Returns true only for a Parameter whose value is an Object[].
    if(m_dc.getAttributes().containsKey(name.toUpperCase()))
    {
        Object obj=m_dc.getAttributes().get(name.toUpperCase());
        if(!(obj instanceof Parameter))
            return false;

        Object value=((Parameter)obj).getValue();
        if(value instanceof Object[])
            return true;
    }
    return false;
  }
  
  
  /**
   *  Copies the data type of the matching data element or parameter
   *  onto the bind attribute.
   **/    
  protected void setDataType(BindAttribute attr)
  {
        String str = attr.getName();

        // Names with no match in the attribute map leave the attribute's type unchanged.
        if (m_dc.getAttributes().containsKey(str.toUpperCase()))
        {
            Object obj = m_dc.getAttributes().get(str.toUpperCase());
            if(obj instanceof DataElement)
            {
                attr.setDataType(((DataElement)obj).getDataType());
                // A DataElement always sets this fixed datetime format, whatever its data type.
                attr.setDataFormat("YYYY-MM-DD\"T\"HH24:MI:SS.FF3TZH:TZM");
            }
            else if(obj instanceof Parameter)
            {
                attr.setDataType(((Parameter)obj).m_dataType); 
            }
        }
   }

  /*
    * tries to resolve the bindvalue from the remote database
    */
  public String getRemoteValue(String name)
  {
      // The lookup uses the default package, the default connection and the data model's SQL query
      // timeout.
      return PlsqlFunctionCall.getRemoteValue(name,m_dc.getDefaultPackage(),
          (Connection)m_dc.getDataModelProps().getDefaultConnection(),m_dc.getDataModelProps().getSQLQueryTimeout());
  }



  
  public String[] getBindParamTypeFormat(String name) {

    // Slot 0 holds the type and slot 1 the format. These defaults are returned when nothing better
    // is found.
    String[] inParamType = new String[2];
    inParamType[0] = "xsd:string"; // default data type
    inParamType[1] = ""; // default format type

    String pName = name;
    // Names starting with ':' lose the colon. Any other name goes through
    // ParserUtil.resolveElementRef, and the second element of the result is taken; on failure the
    // stack trace is printed and the name is used as given.
    if(name.startsWith(":")) {
        pName = name.substring(1); // support both :param and @param
    } 
    else {
        // it is @total_var format. resolve further
        try {
            pName = ParserUtil.resolveElementRef(name)[1];
        } catch (XDOException e) {
            e.printStackTrace();
        }
    }

    // Only a matching Parameter replaces the defaults, with its data type and format.
    if (m_dc.getAttributes().containsKey(pName.toUpperCase()))
    {
        Object obj = m_dc.getAttributes().get(pName.toUpperCase());
        if(obj instanceof Parameter)
        {
           inParamType[0] = ((Parameter)obj).getDataType();
           inParamType[1] = ((Parameter)obj).getM_format();
        }
    }

    return inParamType;

  }
  
}
