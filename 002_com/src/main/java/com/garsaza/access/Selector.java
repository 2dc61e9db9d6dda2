package com.garsaza.access;

import com.garsaza.comutil.PropertySheet;

import java.io.Serializable;
import java.util.Vector;

/**
 * Selector is a class which can be used to define the input to getObject-Method of the
 * Connection-class: it holds the SchemaObject and the columns to be included.
 */
public class Selector extends ParameterList implements Access, Serializable
{
	private final static String classname = Selector.class.getName();
    /**
   * container to hold the columns which are supposed to included into rowset
   * which are fetched via connection.
   */
  private SchemaObjectColumns m_includedColumns = null;
  /**
   * detached SchemaObject which describes the destnition of the data
   */
  private SchemaObject m_schemaobject = null;

/**
 * Not serialized, so a deserialized Selector has no connection; it is only used while the
 * constructor parses the statement.
 */
private transient Connection m_connection = null;
/**
 * Statement text that is reported in every parse error.
 */
private String m_buf;
  private static final int SELECT  = 0;
  private static final int FROM  = 1;

  /**
   * This default constructor does nothing expect to instantiate new empty Selector-object
   */
  public Selector()
  {
  }

  /**
   * Parses a statement of the form "select <columns> from <object>", resolving names through
   * pConnection.
   */
  public Selector(Connection pConnection, String pStmt)
  throws DataAccessException
  {
    m_connection = pConnection;
    parseStmt( pStmt);
  }

  /**
   * sets the SchemaObject of the Selector
   */
  public void setObject( SchemaObject pSchemaobject )
  {
    m_schemaobject = pSchemaobject;
  }

  /**
   * returns the SchemaObject of the Selector
   */
  public SchemaObject getObject()
  {
    return m_schemaobject;
  }

  /**
   * clear included columns.
   */
  public void clearColumns()
  {
    // Sets the container to null rather than emptying it; getColumnsCount() treats null as zero.
    m_includedColumns = null;
  }

  /**
   * with this command SchemaObjectColumn is added to collection to included columns.
   */
  public void includeColumn( SchemaObjectColumn pColumn )
  {
    if( m_includedColumns == null )
      m_includedColumns = new SchemaObjectColumns();
    m_includedColumns.add( pColumn );
  }

  /**
   * with this command SchemaObjectColumn is added to collection to included columns.
   */
  public void includeColumn( int pIndex, SchemaObjectColumn pColumn )
  {
    if( m_includedColumns == null )
      m_includedColumns = new SchemaObjectColumns();
    m_includedColumns.add( pColumn, pIndex );
  }

  /**
   * with this command SchemaObjectColumn with pName is added to collection
   * of included columns. However in this case the column must exists in SchemaObjectColumns
   * which exists in the SchemaObjectMetadata of the SchemaObject which has been
   * previously set out via setObject( SchemaObject pSchemaobject ).
   */
  public void includeColumn( String pName )
  throws DataAccessException
  {
    SchemaObjectColumn column = columnFromColumnName(pName);
    includeColumn( column );

  }

  /**
   * with this command SchemaObjectColumn with pName is added to collection
   * of included columns. However in this case the column must exists in SchemaObjectColumns
   * which exists in the SchemaObjectMetadata of the SchemaObject which has been
   * previously set out via setObject( SchemaObject pSchemaobject ).
   */
  public void includeColumn( int pIndex, String pName )
  throws DataAccessException
  {
    SchemaObjectColumn column = columnFromColumnName(pName);
    includeColumn( pIndex, column );
  }

  /**
   * Looks the name up in the metadata of the object set by setObject, using a null comparator.
   */
  private SchemaObjectColumn columnFromColumnName(String pColumnName) throws DataAccessException {
    if( m_schemaobject == null )
    {
      DataAccessException.rethrow( "DidNotSetObject", new Object[]{ classname, "includeColumn", pColumnName } );
    }
    SchemaObjectColumn column = (SchemaObjectColumn)m_schemaobject.getMetaData().getSchemaObjectColumns().find( pColumnName, (String)null );
    return column;
  }

  /**
   * returns the number of included columns.
   */
  public int getColumnsCount()
  {
    if( m_includedColumns == null )
      return 0;
    return m_includedColumns.size();
  }

  /**
   * returns the SchemaObjectColumn to which pIndex refers to.
   */
  public SchemaObjectColumn getColumn( int pIndex )
  {
    // Call only when getColumnsCount() is above zero; before any include the container is null and
    // this throws NullPointerException.
    return (SchemaObjectColumn)m_includedColumns.elementAt( pIndex );
  }

  /*
   * token range [start, end) of a select or from clause
   */
  class Clause
  {
    int type;
    int start;
    int end;
    Clause( int pType, int pStart, int pEnd )
    {
      type = pType;
      start = pStart;
      end = pEnd;
    }
  }

  /**
   * Ends the previous clause at pIdx and stores the new one in the slot indexed by pType, so a
   * repeated keyword replaces the earlier clause of that type.
   */
  private Clause createClause( Clause pClause, int pIdx, int pType, Vector pClauses )
  {
      if( pClause != null )
        pClause.end = pIdx;
      pClause = new Clause(pType, pIdx, pIdx );
      pClauses.setElementAt( pClause, pType );
      return pClause;

  }

  private void parseStmt( String pStmt )
  throws DataAccessException
  {
    m_buf = pStmt;

//	Splitting the statement into tokens
    Vector tokens = tokenizeStmt( pStmt );

//	Recognition of keywords like
//  select from
    Vector keywords = tokenizeKeywords( tokens );

    // The from clause must be resolved first, because getSelectList compares qualified names
    // against, and falls back for unqualified names to, the object it sets.
    getFromClause( (Clause)keywords.elementAt( FROM ), tokens );

    getSelectList( (Clause)keywords.elementAt( SELECT ), tokens );
  }

  /**
   * Splits on blanks, tabs, newlines, carriage returns and commas. A dot does not split, so "s.t1"
   * stays one token, and quoted text is kept together with its quotes.
   */
  private Vector tokenizeStmt( String pStmt )
  {
	Vector tokens = new Vector();
	int start = 0;
	// m_buf now holds the trimmed statement, and error messages show that form.
	m_buf = pStmt.trim();
	int end = 0;
        boolean havetoken = false;
	while( end < m_buf.length() )
	{
		switch( m_buf.charAt( end ) )
		{
		case '\"' : // Treatment of non-splittable strings (that is between quotation marks)
			end = m_buf.indexOf('\"', end + 1);
			if( end < 0 )
				end = m_buf.length() - 1;
			havetoken = true;
			break;
                case ',' :
        	case ' ' : // We only want distinctive token processed
        	case '\t': // Skipping blanks, tabulators ...
        	case '\n': // Skipping newlines
        	case '\r': // Skipping carriage return ( octet 13 = "\r" )
          if( havetoken == true  )
          {
                  havetoken = false;
	  	  tokens.addElement( m_buf.substring( start, end ) );
		  start = end + 1;
          }
          else
             start = end + 1;
		  break;
		default : havetoken = true;
		}

		end++;
	}

    if( havetoken == true  )
	tokens.addElement( m_buf.substring( start, end ) );
	return tokens;
}

  /**
   * Returns two slots indexed by SELECT and FROM. The select clause runs up to the "from" token
   * and the from clause runs to the last token.
   */
  private Vector tokenizeKeywords( Vector pTokens )
  throws DataAccessException
  {
    Clause clause = null;
    Vector clauses = new Vector( 2 );
    int i;
    i = 0;

    // Both slots are pre-filled so that setElementAt by type index cannot go out of range.
    for( ; i < 2; i++ )
      clauses.addElement( null );

    for( i = 0; i < pTokens.size(); i++ )
    {
	  if( ((String)pTokens.elementAt( i )).equalsIgnoreCase("select") )
        clause = createClause( clause, i, SELECT, clauses );
      else if( ((String)pTokens.elementAt( i )).equalsIgnoreCase("from") )
        clause = createClause( clause, i, FROM, clauses );
    }
    // A missing keyword leaves a null slot, and the resulting NullPointerException is caught and
    // reported as KeywordNotFound. "from" before "select" fails the order check.
    try
    {
      // let's see that all tokens are in correct order
      i = 1;
      for( ; i < clauses.size(); i++ )
      {
        if( ((Clause)clauses.elementAt( i - 1 )).type >= ((Clause)clauses.elementAt( i )).type )
          break;
      }
      if( i < clauses.size() )
        DataAccessException.rethrow( "KeywordNotFound", new Object[]{ classname, "tokenizeKeywords", "select or from", m_buf });
      ((Clause)clauses.elementAt( 0 )).end =  ((Clause)clauses.elementAt( 1 )).start;
      ((Clause)clauses.elementAt( 1 )).end = pTokens.size()  ;
    }
    catch( Throwable e )
    {
      DataAccessException.rethrow( "KeywordNotFound", new Object[]{ classname, "tokenizeKeywords", "select or from", m_buf });
    }
    return clauses;
  }

  /**
   * Each token after "select" is a column name, possibly qualified. A qualified name must resolve
   * to the same object as the from clause. Parsing stops at the first token that yields no name
   * parts.
   */
  private void getSelectList( Clause pClause, Vector pTokens )
  throws DataAccessException
  {
    boolean builtone = false;
    int i = pClause.start + 1;
    int ie = pClause.end;
    Vector name;
    for( ; i < ie; i++ )
    {
      name = buildQualifiedName( (String)pTokens.elementAt(i) );
      if( name == null )
        break;
      try
      {
        SchemaObject  so=null ;
        if( name.size() != 1 )
        {
          String[] names = new String[name.size() - 1];
          int j = 0;
          for( ; j < name.size() - 1; j++ )
          {
            names[j] = (String)name.elementAt( j );
          }

          so = m_connection.getSchemaObject(names);


          if( !so.equals( m_schemaobject ) )
          {
            DataAccessException.rethrow( "ObjectNameMissing", new Object[]{ classname, "getSelectList", m_buf });
          }
        }
        else so = m_schemaobject;

        // An unqualified name uses the from object; if that is null, no column is included.
        if (so != null) {
          SchemaObjectColumns soc =  m_connection.getSchemaObjectColumns(so);
          SchemaObjectColumn soc1 = (SchemaObjectColumn)soc.find((String)name.elementAt(name.size()-1), m_connection.getSchemaObjectColumnClassComparator());
          includeColumn(soc1);
        }
      }
      catch( Throwable pt )
      {
        DataAccessException.rethrow( "ObjectNameMissing", new Object[]{ classname, "getSelectList", m_buf }, pt );
      }
    }
  }

  /**
   * Exactly one object name is allowed, and both a second name and no name report
   * ObjectNameMissing. The first qualifier is a schema on the connection, later qualifiers are
   * child schemas, and the last part is the object.
   */
  private void getFromClause( Clause pClause, Vector pTokens )
  throws DataAccessException
  {
    boolean builtone = false;
    int i = pClause.start + 1;
    int ie = pClause.end;

    Vector name;
  for( ; i < ie; i++ )
  {
      name = buildQualifiedName( (String)pTokens.elementAt(i) );
      if( name == null )
        break;
      if( builtone )
      {
        DataAccessException.rethrow( "ObjectNameMissing", new Object[]{ classname, "getFromClause", m_buf });
        break;
      }
      builtone = true;
    try
    {
      Schema schema = null;
      int j = 0;
      for( ; j < name.size() - 1; j++ )
      {
        if( j == 0 )
        {
          schema = m_connection.getSchema( (String)name.elementAt( j ) );
        }
        else
        {
          schema = schema.getChildren().find( (String)name.elementAt( j ), ((ConnectionAdapter)m_connection).getSchemaClassComparator() );
        }
      }
      String objectName = (String)name.elementAt( j );

      SchemaObject schemaObject;
      if( schema == null )
          schemaObject = m_connection.getSchemaObject( objectName );

      else
          schemaObject = m_connection.getSchemaObject( schema , objectName );

      setObject( schemaObject );
    }
    catch( Throwable ex )
    {
      DataAccessException.rethrow( "ObjectNameMissing", new Object[]{ classname, "getFromClause", m_buf });
    }
  }
  if( !builtone )
    DataAccessException.rethrow( "ObjectNameMissing", new Object[]{ classname, "getFromClause", m_buf });
}

  /*
   * handles double quotes
  */
  private Vector buildQualifiedName( String pName )
  throws DataAccessException
  {
    Vector v = new Vector();
    int i = 0;
    int e = pName.length();
    for( ; i < e; i++ )
    {
      if( pName.substring( i, i + 1 ).equals( "\"" ) )
      {
        i++; // skip the starting quote
        int j = i;
        do // skip the ending quote
        {
          j++;
        }
        while( j < pName.length() && !pName.substring(j, j + 1 ).equals( "\"" ) );
        v.addElement( pName.substring( i,  j ) );
        i = j;
      }
      else if( pName.substring( i, i + 1 ).equals( "." ) )
      {
        continue;
      }
      else
      {
        int j = i;
        do  // skip the delimitator
        {
          j++;
        }
        while( j < pName.length() && !pName.substring( j , j+1  ).equals( "." ) );
        v.addElement( pName.substring( i, j ) );
        i = j;
      }
    }
    // Null when the token holds only dots.
    return v.size() == 0 ? null : v;
  }

   
  /**
   * Needs an object from setObject or a from clause; without one it throws DataAccessException.
   */
  public void parseMDSQLCommand(PropertySheet propertySheet) throws Exception {
		if (m_schemaobject == null) {
			throw new DataAccessException();
		}

		m_schemaobject.parseMDSQLCommand(propertySheet);
	}

// End of class
}
