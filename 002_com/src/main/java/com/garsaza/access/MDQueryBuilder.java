/*
 * Declares one operation that builds a query statement string, which may fail with data-access,
 * XML parsing or I/O errors.
 */
package com.garsaza.access;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public interface MDQueryBuilder
{
  public String getStatement()
    throws DataAccessException, ParserConfigurationException,
           SAXException, IOException;
};
