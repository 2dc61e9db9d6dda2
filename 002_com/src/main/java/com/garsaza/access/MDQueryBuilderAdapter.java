package com.garsaza.access;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public abstract class MDQueryBuilderAdapter implements MDQueryBuilder,
                                                       Access
{

  /**
   * Both arguments are ignored here. A subclass that needs the connection or the selector must
   * keep its own reference.
   */
  public MDQueryBuilderAdapter(
    MDConnection                        pConnection,
    oracle.xdo.xdoaccess.MDSelector     pSelector
  )
  {
  }


  /**
   * <p>Returns the query statement. This default implementation returns null.
   *
   * @exception DataAccessException Failed to retrieve the statement.
   */
public String getStatement()
    throws DataAccessException, ParserConfigurationException, SAXException,
    IOException  {
    return null;
  }
}
