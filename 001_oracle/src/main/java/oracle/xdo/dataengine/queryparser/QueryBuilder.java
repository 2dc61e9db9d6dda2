/*
 * Splits a SQL statement at its top-level UNION, MINUS and INTERSECT keywords, parses each part
 * with SQLParser into a QueryDetails, and lets callers add select columns and where, group, from
 * and order text before joining the parts back into one statement. Call order matters: build with
 * a query or call setSql, then parse(), then the append methods and getFinalQuery. The part list,
 * the SQL text and the metadata flag are shared by every method. When metadata is requested and a
 * connection is set, parse also fills column metadata. For a single part with no WITH clause, it
 * runs the query with a 1 = 2 condition to read the real column names.
 */
package oracle.xdo.dataengine.queryparser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import oracle.jdbc.OracleDriver;
import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.util.DEUtil;

public class QueryBuilder
{
  /**
   * SQL text with comments already removed by DEUtil; parse() splits this value.
   */
  private       String           _query             = null;
  private       boolean          mPopulateMetadata  = false;
  /**
   * One QueryDetails per split part, in statement order; the set operator stored on a part is the
   * one that follows it. It stays null after the no-arg constructor until setSql is called.
   */
  protected     ArrayList<QueryDetails> qDetails           = null;

  /**
   * The position in this array is the index that getOpIndex returns, so reordering it changes
   * which operator that index names.
   */
  protected static String[] s_setOperators = { "UNION","MINUS","INTERSECT"};

  /**
   * Used only to build metadata and run the probe query; this class never closes it.
   */
  protected Connection      mConn = null;

  public QueryBuilder()
  {
    _query  = null;
  }

  public QueryBuilder(String query)
  {
    _query  =  DEUtil.removeSQLComments(query);
    qDetails    =  new ArrayList<QueryDetails>();
  }

  public QueryBuilder(String query,boolean metadata)
  {
    _query  = DEUtil.removeSQLComments(query);
    if(metadata)
      mPopulateMetadata = true;
    qDetails    =  new ArrayList<QueryDetails>();
  }

  public QueryBuilder(Connection conn,String query,boolean metadata)
  {
    _query  = DEUtil.removeSQLComments(query);
    mConn   = conn;
    if(metadata)
      mPopulateMetadata = true;
    qDetails    =  new ArrayList<QueryDetails>();
  }

  public void setConnection(Connection conn)
  {
    mConn = conn;
  }

  public void createMetaData()
  {
    mPopulateMetadata = true;
  }

  public QueryDetails getQueryDetails(int index)
  {
    return qDetails.get(index);
  }

  public QueryMetadata getQueryMetadata()
  {
    return qDetails.get(0).getMetadata();
  }

  public QueryMetadata getQueryMetadata(int index)
  {
    return qDetails.get(index).getMetadata();
  }

  /**
   * Returns 0 rather than failing when the no-arg constructor left the part list null.
   */
  public int getNumberOfQueries()
  {
    return (qDetails == null)? 0 : qDetails.size();
  }

  public void parse() throws XDOException
  {
    splitQuery(_query);
  }

  public void appendColumns(String columns)
  {
    Iterator it=qDetails.iterator();
    while(it.hasNext())
    {
      QueryDetails qd = (QueryDetails)it.next();
      qd.appendSelectColumns(columns);
    }
  }

  public void setWhereClause(String condition)
  {
    Iterator it=qDetails.iterator();
    while(it.hasNext())
    {
      QueryDetails qd = (QueryDetails)it.next();
      qd.appendWhereClause(condition);
    }
  }

  public void setWhereClause( QueryDetails qd,String condition)
  {
    qd.appendWhereClause(condition);
  }

  public void setGroupByClause(String columns)
  {
    Iterator it=qDetails.iterator();
    while(it.hasNext())
    {
      QueryDetails qd = (QueryDetails)it.next();
      qd.appendGroupClause(columns);
    }
  }

  public void setFromClause(String tables)
  {
    Iterator it=qDetails.iterator();
    while(it.hasNext())
    {
      QueryDetails qd = (QueryDetails)it.next();
      qd.appendFromClause(tables);
    }
  }

  /**
   * Only the last part gets the ORDER BY text, because in a compound SQL statement an ORDER BY
   * after the final part orders the whole combined result.
   */
  public void setOrderClause(String columns)
  {
    Iterator it=qDetails.iterator();
    int cntr = 0;
    int numElements = qDetails.size();
    while(it.hasNext())
    {
      QueryDetails qd = (QueryDetails)it.next();
      // The counter reaches numElements only on the last iteration, so for one part that single
      // part gets the clause.
      if(++cntr == numElements)
        qd.appendOrderByClause(columns);
    }
  }

  /**
   * addQueryTrace changes the stored select clause, so each call adds another trace comment.
   */
  public String getFinalQuery(String dmName, String dsName)
  {
    addQueryTrace(dmName, dsName);
    return getFinalQuery();
  }

  /**
   * Joins the parts as text, newline, then the operator and a newline if there is one; for example
   * "q0\nUNION ALL \nq1\n".
   */
  public String getFinalQuery()
  {
    StringBuffer sb = new StringBuffer();
    Iterator     it =  qDetails.iterator();
    while(it.hasNext())
    {
      QueryDetails qd = (QueryDetails)it.next();
      sb.append(qd.getQuery(qd));
      sb.append("\n");
      if (qd.setOperator != null && !qd.setOperator.equals(""))
      {
          sb.append(qd.setOperator);
          sb.append("\n");
      }
    }
    Logger.log("Returning Final Query from QueryParser:\n" + sb.toString(), Logger.STATEMENT);
    return sb.toString();
  }

  /**
   * Discards the earlier parts and turns metadata off, so parse() must run again and
   * createMetaData must be called again if metadata is wanted.
   */
  public void setSql(String query)
  {
    _query = DEUtil.removeSQLComments(query);
    qDetails = new ArrayList<QueryDetails>();
    mPopulateMetadata = false;
  }

  /**
   * Counts matches of exp in s, overlaps included, because the search restarts one past each hit.
   * For s "aaa" and exp "aa", hits at 0 and 1 give 2. An empty s returns 0.
   */
  protected static int stringOccurance(String s,String exp)
  {
    int i=s.length()-1;
    int startPos =0;
    int cntr = 0;
    if(!s.equals(""))
    {
      while(i>-1)
      {
        i = s.indexOf(exp,startPos);
        if(i>=0)
          cntr++;
        startPos=i+1;
      }
    }

    return cntr;
  }


  /**
 * The method invokes the parser and use logic to split
 * the query at set operator. Each part may contain nested subqueries
 * @param str The SQL string
 * @return the query parts split at the set operators
 */
  public Vector splitQuery(String str) throws XDOException
  {
    // Walks the string one character at a time. It tracks quote counters, comment states and
    // parenthesis depth, and builds the current word in token. When a whitespace character ends a
    // word equal to a set operator, the text since the previous split becomes a part.
    Vector qList = new Vector();
    String c2 = "";
    int stackCount=0;
    boolean flag=true;
    boolean squote=false;
    boolean dquote=false;
    int  squoteCount=0;
    int  dquoteCount=0;
    boolean comment =false;
    boolean indexComment = false;
    boolean single_line_comment =false;
    StringBuffer token = new StringBuffer();
    for(int i=0;i<str.length();i++)
    {
      String c = str.substring(i,i+1);
      // Token is only appended to at depth zero and outside quotes and comments, so an operator
      // inside parentheses never forms a token here. The split is taken at the whitespace after
      // the keyword.
      if( (c.equals(" ") || c.equals("\n") || c.equals("\t")) && (flag == true && stackCount == 0 && token.toString().toUpperCase().trim().equals(s_setOperators[0]) || token.toString().toUpperCase().trim().equals(s_setOperators[1]) || token.toString().toUpperCase().trim().equals(s_setOperators[2])) && !comment && !single_line_comment && squoteCount==0 && !squote && !c2.equals("*/") && !indexComment)
      {      
        int opIndex    = getOpIndex(token.toString());
        SetOperation sop = new SetOperation();
        sop.mSetOperator = s_setOperators[opIndex];
        sop.mExists      = true;
        // The part starts where the previous split ended, or at 0. The keyword length is cut from
        // its end. For "select 1 from dual union select 2 from dual" the split fires at i 24, and
        // the part becomes the first 19 characters.
        sop.mIndex       = (qList.size()>0?((SetOperation)qList.get(qList.size()-1)).mQueryEndPoint:0);
        sop.mQueryEndPoint = i;
        sop.mQuery       = str.substring(sop.mIndex,sop.mQueryEndPoint - sop.mSetOperator.length());
        token = new StringBuffer();
        
        // An ALL after the operator joins it, giving for example "UNION ALL ", and the end point
        // moves past ALL so the keyword is not left at the start of the next part.
        if( str.substring(sop.mQueryEndPoint).trim().toUpperCase().startsWith("ALL ") ||
            str.substring(sop.mQueryEndPoint).trim().toUpperCase().startsWith("ALL\n"))
        {
          sop.mSetOperator = sop.mSetOperator + " ALL ";
          i = str.toUpperCase().indexOf("ALL",i);
          sop.mQueryEndPoint = i + "ALL".length();
        }
        qList.add(sop);
      }
      // Quote state is updated only outside comments, and a quote of one kind does not open while
      // a quote of the other kind is open. This keeps apostrophes inside identifiers or comments
      // from changing the scan.
      if(!comment && ! indexComment && !single_line_comment)
      {
          if(dquoteCount == 0 && squoteCount == 0)
          {
            if(c.equals("'"))
            {
              squote=true;
              squoteCount++;
            }
          }
          else if(squoteCount>0 && c.equals("'"))
          {
            squote=false;
            squoteCount--;
          }
        if(squoteCount==0 && dquoteCount == 0 && c.equals("\""))
        {
          dquote=true;
          dquoteCount++;
        }
        else if(dquoteCount > 0 && c.equals("\""))
        {
          dquote=false;
          dquoteCount--;
        }
      }
      // c1 is this character plus the next one, and c2 is the previous one plus this one. They
      // fall back to the single character at the end and at the start so substring stays in range.
      String c1 = "";
      if(i == str.length()-1) //* Last Condition
        c1 = c;
      else
        c1 = str.substring(i,i+2);
      if(i==0)
        c2 = c;
      else
        c2 = str.substring(i-1,i+1);
      if(!squote && c1.equals("/*"))
      {

        if(str.substring(i,i+3).equals("/*+"))
           indexComment = true;
        else
          comment=true;
      }
      if(!squote && c1.equals("--"))
        single_line_comment=true;

      // Clearing c stops the newline that ends a line comment from also being treated as a word
      // separator below.
      if(single_line_comment && c.equals("\n"))
      {
        single_line_comment=false;
        c="";
      }

      if(c1.equals("*/"))
        comment=false;

      if(c2.equals("*/"))
         indexComment=false;

      // Parentheses outside single quotes change the depth. flag is true only after a closing
      // parenthesis, or before any has been seen.
      if(squoteCount==0 && c.equals("("))
      {
        flag=false;
        stackCount ++;
      }

      if(squoteCount==0 && c.equals(")"))
      {
        flag=true;
        stackCount --;
      }

      // Visible characters at depth zero outside quotes and comments are added to the word.
      // Spaces, tabs, newlines, commas, asterisks and parentheses start a new word, so "(UNION" or
      // "*MINUS" never match.
      if(!c.equals(" ") && !c.equals("\n") && !c.equals(")") && !c.equals("(") && !c.equals(",") && !c.equals("\t") &&
         stackCount == 0 && !squote && !comment && !c.equals(")") && !single_line_comment && !dquote && dquoteCount == 0 && !c2.equals("*/") && ((!indexComment) || c2.equals("*/")) && ((!indexComment) || !c2.equals("*/")))
          token.append(c);
      else if(c.equals(" ") || c.equals("*") || c.equals("\n") || c.equals(")") || c.equals("(") || c.equals(",") || c.equals("\t"))
        token = new StringBuffer();
    }
    // The text after the last split becomes the final part with no operator. With no split at all,
    // the whole string is the only part.
    if(qList.size()>0)
    {
      SetOperation sop = new SetOperation();
      sop.mSetOperator = null;
      sop.mExists      = false;
      sop.mIndex       = ((SetOperation)qList.get(qList.size()-1)).mQueryEndPoint +1;
      sop.mQueryEndPoint = str.length();
      sop.mQuery       = str.substring(sop.mIndex,sop.mQueryEndPoint);
      qList.add(sop);
    }
    else if(qList.size()==0)
    {
      SetOperation sop = new SetOperation();
      sop.mSetOperator = null;
      sop.mExists      = false;
      sop.mIndex = 0;
      sop.mQueryEndPoint = str.length();
      sop.mQuery       = str.substring(sop.mIndex,sop.mQueryEndPoint);
      qList.add(sop);
    }
    if (qList.size() > 0)
    {
        for (int i = 0; i < qList.size(); i ++)
        {
            // strip the enclosing parentheses of a bracketed query part
            if (((SetOperation)qList.get(i)).mQuery.trim().charAt(0) == '(')
            {
                ((SetOperation)qList.get(i)).mQuery = ((SetOperation)qList.get(i)).mQuery.
                                                      trim().substring(1, ((SetOperation)qList.get(i)).mQuery.
                                                      trim().lastIndexOf(")"));
            }
            // Parts are named Q_0, Q_1 and so on in statement order, and each carries the operator
            // that follows it.
            QueryDetails qDetails1 = this.getQueryDetails(i,((SetOperation)qList.get(i)).mQuery,((SetOperation)qList.get(i)).mSetOperator);
            qDetails.add(qDetails1);
        }
    }
    Logger.log("Number of queries :" + qList.size(), 3);
    if(mPopulateMetadata && mConn != null)
      populateMetaData();
    return qList;

  }

  /**
   * Copies every clause string and start index from SQLParser into a new QueryDetails. It builds
   * queryString before the operator is set. The select clause's metadata is built only when
   * metadata was requested.
   */
  public QueryDetails getQueryDetails(int slNo,String query, String operator)
  {
    QueryDetails qDetails1 = new QueryDetails();
    SQLParser qParser = new SQLParser(query);
    qDetails1._name              = "Q_"+slNo;
    qDetails1.withClause         = qParser.withClause;
    qDetails1.selectClause       = qParser.selectClause;
    qDetails1.fromClause         = qParser.fromClause;
    qDetails1.whereClause        = qParser.whereClause;
    qDetails1.groupClause        = qParser.groupClause;
    qDetails1.havingClause       = qParser.havingClause;
    qDetails1.orderClause        = qParser.orderClause;
    qDetails1.setVariableClause  = qParser.setVariableClause;
    qDetails1.withIndex          = qParser.withIndex;
    qDetails1.selectIndex        = qParser.selectIndex;
    qDetails1.fromIndex          = qParser.fromIndex;
    qDetails1.whereIndex         = qParser.whereIndex;
    qDetails1.groupIndex         = qParser.groupIndex;
    qDetails1.havingIndex        = qParser.havingIndex;
    qDetails1.orderIndex         = qParser.orderIndex;
    qDetails1.queryString        = qDetails1.getQuery(qDetails1);
    qDetails1.setOperator        = operator;
    qDetails1.setVariableIndex   = qParser.setVarIndex;
    if(mPopulateMetadata)
    {
      qDetails1.m_metadata = QueryMetadata.getMetadata(qDetails1.selectClause,mConn);
    }
    return qDetails1;
  }

  /**
   * For compound queries, or a single part with a WITH clause, the columns are only marked with
   * disableLink. For one plain part, the query is run with an extra false condition to get the
   * column names the database reports.
   */
  protected void populateMetaData() throws XDOException
  {
    if(qDetails.size()>1)
    {
      Iterator it=qDetails.iterator();
      while(it.hasNext())
      {
        QueryDetails qd = (QueryDetails)it.next();
        for(int i=0;i<qd.getMetadata().getColumns().size();i++)
        {
          qd.getMetadata().disableLink(i);
        }
      }
    }
    else if(qDetails.get(0).withClause != null && !qDetails.get(0).withClause.equals(""))
    {
      Iterator it=qDetails.iterator();
      while(it.hasNext())
      {
        QueryDetails qd = (QueryDetails)it.next();
        for(int i=0;i<qd.getMetadata().getColumns().size();i++)
        {
          qd.getMetadata().disableLink(i);
        }
      }
    }
    else if (qDetails.size() == 1)
    {
      String metadataquery = null;
      String[] md = null;
      if(mConn != null)
      {
        try
        {
          // run the query with a false condition to get the column names only, then restore the
          // where clause so the final query is unfiltered
          String whereClause = qDetails.get(0).whereClause;
          // setWhereClause appends to every part, so the original where text is saved first. It is
          // put back right after the SQL is built, so later getFinalQuery output does not carry
          // the 1 = 2 condition.
          this.setWhereClause(" 1 = 2");
          metadataquery = this.getFinalQuery();
          qDetails.get(0).whereClause = whereClause;
          md = executeQuery(metadataquery);
          Logger.log("Number of columns from query execution:"+md.length, Logger.STATEMENT);
          Logger.log("Number of columns from query parser:"+qDetails.get(0).getMetadata().getColumns().size(), Logger.STATEMENT);
          setAliasInfo(md);
        }
        catch(Exception sqle)
        {
          throw new XDOException(sqle);
        }

      }
    }
    else
    {
      if(mConn != null)
      {
        String metadataquery = null;
        String[] md = null;
        try
        {
          this.setWhereClause(" 1 = 2");
          metadataquery = this.getFinalQuery();
          md = executeQuery(metadataquery);
          Logger.log("Number of columns from query execution:"+md.length, Logger.STATEMENT);
          Logger.log("Number of columns from query parser:"+qDetails.get(0).getMetadata().getColumns().size(), Logger.STATEMENT);
        }
        catch(Exception sqle)
        {
          throw new XDOException(sqle);
        }
      }
    }

  }
  /**
   * Passes the executed column names to each part that has a WITH clause or whose parsed metadata
   * holds a single "*" column. In both cases the parser alone cannot know the real column list.
   */
  protected void setAliasInfo(String[] md)
   {
     for(int i=0; i<qDetails.size();i++)
     {
       QueryMetadata qmd = qDetails.get(i).getMetadata();
       if(qDetails.get(i).withClause != null && !qDetails.get(i).withClause.equals("") ||
          qmd.m_columns.size() == 1 && qmd.getColumnName(i).equals("*"))
       {
        qmd.setResultSetMetadata(md);
       }
     }
   }
   /**
    * Replaces each colon-prefixed bind name with a ? placeholder and binds every placeholder to
    * SQL NULL. It runs the statement and returns the column names from the result metadata, in
    * column order.
    */
   protected String[] executeQuery(String sqlQuery) throws SQLException
   {
     String[] metadata= null;
     PreparedStatement statement   = null;
     ResultSet         rs          = null;
     ResultSetMetaData md          = null;
     int               startIndex = 0;
     int               endIndex   = 0;
     int               bindVarCnt = 0;
     StringBuffer      sb         = new StringBuffer();
     char              l_privChar = (char)0;
     char              l_curChar  = (char)0;
     // replace each :bind variable with a ? placeholder
     while((endIndex = sqlQuery.indexOf(":",startIndex)) > -1)
     {
       sb.append(sqlQuery.substring(startIndex, endIndex));
       for(;endIndex<sqlQuery.length();endIndex++)
       {
          l_privChar = l_curChar;
          l_curChar = sqlQuery.charAt(endIndex);
          if(l_curChar=='\n' || l_curChar=='|' || l_curChar==' ' || l_curChar==')' || l_curChar==','
          || l_curChar=='+'  || l_curChar=='-' || l_curChar=='='  || l_curChar=='\t')
          {
            sb.append(" ? ");
            bindVarCnt++;
              break;
	          }
	        }
        startIndex = endIndex + 1;
      }
      sb.append(sqlQuery.substring(startIndex));
      String metaQuery = sb.toString();
     try
     {      
       statement   = mConn.prepareStatement(metaQuery);

       // JDBC parameters are numbered from 1, and one is bound for each placeholder counted above.
       for(int i=1; i<= bindVarCnt; i++)     
        statement.setString(i, null);
        
       rs = statement.executeQuery();
       
       md = rs.getMetaData();

       metadata=new String[md.getColumnCount()];
       for(int i=0;i<metadata.length;i++)
       {
        // ResultSetMetaData columns are numbered from 1, while the returned array starts at 0.
        metadata[i] = md.getColumnName(i+1);
       }


     }
     finally
     {
       // The result set and statement are closed even when execution fails. Close errors are
       // swallowed so that the original SQLException is the one thrown.
       try
       {
         if(rs != null)
           rs.close();
       }
       catch( SQLException sqle){}

       try
       {
         if(statement!=null)
           statement.close();
       }
       catch( SQLException sqle){ sqle.printStackTrace(); }
     }
     return metadata;
  }



  /**
   * Self-test: parses each sample from Queries with metadata on and no connection. It checks the
   * number of parts and, for the first part, the number of parsed columns against the expected
   * counts. It stops at the first mismatch and prints the exception.
   */
  public static void main(String[] args)
  {
    QueryBuilder queryBuilder = null;
    String query = null;
    Queries queries = null;
    int cntr = 0;
    try
    {
      queries = new Queries();
      Vector  list  = queries.getQueryList();
      boolean metadataFlag = true;
      for(int q=0;q<list.size();q++)
      {
        cntr++;
        Queries.QDetails qd = (Queries.QDetails)list.get(q);
        queryBuilder = new QueryBuilder(qd.Q,metadataFlag);
        queryBuilder.parse();
        if(queryBuilder.getNumberOfQueries()!=qd.numOfQueryies)
          throw new Exception(cntr+" Query Number:"+cntr+":Queries mis match:"+queryBuilder.getNumberOfQueries()+":"+qd.numOfQueryies);

        if(metadataFlag)
        {
          QueryMetadata qmd = queryBuilder.getQueryMetadata();
          for(int i=0;i<qmd.getColumns().size();i++)
          {
            Logger.log("Name:"+qmd.getColumnName(i)+":Alias:"+qmd.getColumnAlias(i)+":Order:"+qmd.getColumnOrder(i)+":is Link allowed:"+qmd.islinkAllowed(i), Logger.STATEMENT);
          }
          if(qmd.getColumns().size()!=qd.numOfColumns)
          {
            Logger.log("Queriy Columns mis match:"+qmd.getColumns().size()+":"+qd.numOfColumns, Logger.STATEMENT);
            throw new Exception(cntr+":Query Columns mis match:"+qmd.getColumns().size()+":"+qd.numOfColumns);
          }
        }
      }
    }
    catch(Exception e){ e.printStackTrace();}
  }

  /**
   * Reads the file in 1024-byte chunks and decodes each chunk as UTF-8. On a missing file or read
   * error it prints the trace and returns whatever was read, possibly an empty string.
   */
  private static String getSQLStringFromFile(String filename)
  {
    FileInputStream f = null;
    byte[] buffer = new byte[1024];
    StringBuffer sb = new StringBuffer();
    try
    {
      f = new FileInputStream(filename);
      int cntr = -1;
      while((cntr = f.read(buffer,0,buffer.length)) > -1)
      {
        sb.append(new String (buffer,0,cntr,"UTF-8"));
      }
    }
    catch(FileNotFoundException fne) { fne.printStackTrace();}
    catch(IOException ioe) { ioe.printStackTrace();}
    finally
    {
      try
      {
        if(f != null)
          f.close();
      }
      catch(IOException ioe){}
    }
    return sb.toString();
  }

  public int getQueryCount()
  {
    return qDetails.size();
  }

/**
 * Registers the Oracle JDBC driver and opens a thin-driver connection to the given connect string.
 * On failure it prints the error and returns null.
 */
protected static Connection getDBConnection(String connectString,String user,String pwd)
{
    Connection conn = null;
    try
    {
      DriverManager.registerDriver(new OracleDriver());
      conn = DriverManager.getConnection("jdbc:oracle:thin:@" + connectString, user,pwd);
    }
    catch(SQLException sqle)
    {
      sqle.printStackTrace();
    }
    return conn;
}
/*
returns operator index.
e.g "MINUS" s_setOperators[1]
 */
public static int getOpIndex(String op)
{
  // Matching ignores case and surrounding whitespace; " minus " gives 1, and a word that is no set
  // operator gives -1.
  int index = -1;
  for(int i = 0; i < s_setOperators.length; i++)
  {
    index = (op.toUpperCase().trim().equals(s_setOperators[i])) ? i : -1;
    if(index > -1) break;
  }
  return index;
}

/**
 * Adds a QUERY_SRC('datamodel: ...,dataset:...') comment after the SELECT
 * keyword of the first query.
 */
public void addQueryTrace(String dmName, String dsName)
{
  QueryDetails qd;
  Iterator it = qDetails.iterator();
  if (it.hasNext())
  {
    qd = (QueryDetails)it.next();
    qd.selectClause = qd.selectClause.substring(0,
                                                qd.selectClause.toUpperCase().indexOf("SELECT") +
                                                "SELECT".length()) +
                                                "  /* QUERY_SRC('datamodel: " + dmName + ",dataset:" +
                                                dsName + "') */ " +
                                                qd.selectClause.substring(qd.selectClause.toUpperCase().
                                                             indexOf("SELECT") +
                                                             "SELECT".length());
  }
}
  /**
   * One split part: its text, its start and end offsets in the scanned string, the operator that
   * follows it, and whether such an operator exists. The last part always has a null operator.
   */
  class SetOperation
  {
    String   mSetOperator = null;
    String   mQuery       = null;
    int      mIndex       = -1;
    boolean  mExists      = false;
    int      mQueryEndPoint = 0;
  }
}
