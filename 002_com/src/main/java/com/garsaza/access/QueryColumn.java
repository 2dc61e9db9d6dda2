package com.garsaza.access;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * QueryColumn Class
 *
 */

public class QueryColumn implements Access,Serializable {
  private static final String classname=QueryColumn.class.getName();

  private Vector  m_columnMembers=null;
  private String  m_rowsetAlias;
  private String  m_qualifiedName;

  /**
   * constructor
   * @param rowsetAlias
   */
    public QueryColumn( String rowsetAlias ) {
      this( rowsetAlias, null );
    }

    /**
     * constructor
     * @param rowsetAlias the rowset alias
     * @param columnName qualifed names of all the column members
     */
    public QueryColumn( String rowsetAlias, String columnName ) {
      // The qualified alias is the first part of the qualified name. Members are appended after
      // it.
      m_rowsetAlias = JoinSelector.getQualifiedName(rowsetAlias);
      m_qualifiedName = m_rowsetAlias;

      // now separate the column members
      if( columnName != null && columnName.length() > 0 ) {
        parseColumn(columnName);
      }
    }

    /**
     * Adds a column member and appends it to the qualified name
     * @param columnMember the member name
     */
    public void includeColumnMember( String columnMember )
    {
      // Members stay null until the first one is added, so getColumnMembers returns null for a
      // bare alias.
      if( m_columnMembers == null )
        m_columnMembers = new Vector();

      String    name=JoinSelector.getQualifiedName(columnMember);
      m_columnMembers.addElement(name);

      // Each member adds '.' and its qualified form, e.g. qualified forms t, a and b give "t.a.b".
      m_qualifiedName += '.' + name;
    }

    /**
     * @return the rowset alias
     */
    public String getRowsetAlias(){
      return(m_rowsetAlias);}

    /**
     * @return the column members, or null if none
     */
    public Vector getColumnMembers(){
      return(m_columnMembers);}

    /**
     * @return the qualified name of the column
     */
    public String toString() {
      return( m_qualifiedName );
    }


    /**
     * Adds the whole column name as a single column member
     */
    private void parseColumn(String column) {
    String          name;

    new StringTokenizer(column,".");

    if(m_columnMembers==null)
      m_columnMembers=new Vector();

    // The whole name becomes one member even if it contains dots: "a.b" is a single member, not
    // two.
    name=JoinSelector.getQualifiedName(column);
    m_columnMembers.addElement(name);
    m_qualifiedName += '.' + name;
  }
}
