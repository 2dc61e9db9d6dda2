/*
 * Supplies connection-derived property values by reflection: a property named prefix.type.name
 * calls either a String getter on a new JDBC Statement or a method on the connection's
 * DatabaseMetaData. Each value found is stored in the given table under the full property name, so
 * the database is asked only until a value is cached. Errors are logged and give null, and set
 * leaves the table as it is.
 */
package com.garsaza.jdbcacc;

import com.garsaza.comutil.ApplicationLog;
import com.garsaza.comutil.PropertyAuxProc;
import com.garsaza.comutil.PropertyDescription;
import com.garsaza.comutil.PropertyException;

import java.lang.reflect.Method;
import java.sql.DatabaseMetaData;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class JDBCConnectionAuxProc implements PropertyAuxProc, JDBCacc {

  private static final String classname = JDBCConnectionAuxProc.class.getName();

  public Object get(Hashtable pTbl, PropertyDescription pPropDesc)
    throws PropertyException
    {

    // Find the current JDBC connection.
    JDBCConnection connection;
    // With no connection found in the table, every lookup is skipped and null is returned.
    connection = (JDBCConnection) JDBCConnection.find(pTbl);

    String key;
    key = pPropDesc.getName();

    StringTokenizer parser;
    parser = new StringTokenizer(key, ".");

    String type;    // the type of operation
    String name;    // name of the property
    Object value;    // value of the property
    type = null;
    name = null;
    value = null;

    // Parse out the type and property name tokens.
    try
      {
        // The first token is discarded: "jdbc.Database.getURL" gives type "Database" and name
        // "getURL". A name with fewer than three tokens leaves type or name null, and null is
        // returned; tokens after the third are not used for the lookup but remain part of the
        // cache key.
        if (parser.hasMoreTokens())
          parser.nextToken();
        if (parser.hasMoreTokens())
          type = parser.nextToken();
        if (parser.hasMoreTokens())
          name = parser.nextToken();
      }
    catch (NoSuchElementException e)
      {
        // do nothing
      }

    if ((connection != null) && (type != null) && (name != null))
      {

        if (type.equals("Statement"))
          {

            value = (String) pTbl.get(key);
            if (value == null)
              {
              Statement stmt = null;
              try
                {
                  Class clazz;
                  Method method;
                  // A temporary statement is made only to read the value, and the finally block
                  // closes it whether or not the call succeeded, ignoring errors from close.
                  stmt = connection.getInternalConnection().createStatement();
                  if (stmt == null) return null;
                  clazz = stmt.getClass();
                  if (clazz == null) return null;
                  // Here name is a suffix after "get", and the method must be public, take no
                  // arguments and return a String; any other return type fails the cast, is logged
                  // and gives null.
                  method = clazz.getMethod("get" + name);
                  if (method == null) return null;
                  value = new String((String) method.invoke(stmt));
                  pTbl.put(key, value);
                }
                catch (Exception e)
                  {
                    ApplicationLog.logMsg(classname, "ExceptionCaught",
                    new Object[] {classname, "get", e.getMessage()});
                    value = null;
                  }
                finally
                  {
                    if (stmt != null)
                      {
                        try { stmt.close(); } catch (Exception e2) { }
                      }
                  }
              }
          }
        else if (type.equals("Database"))
          {
            value = pTbl.get(key);
            if (value == null)
              {
              try
                {
                  DatabaseMetaData meta;
                  Class clazz;
                  Method method;
                  meta = connection.getInternalConnection().getMetaData();
                  if (meta == null) return null;
                  clazz = meta.getClass();
                  if (clazz == null) return null;
                  // Unlike the Statement branch, name is the whole method name, for example getURL
                  // invoking DatabaseMetaData.getURL, and its result is cached whatever its type.
                  method = clazz.getMethod(name);
                  if (method == null) return null;
                  value = method.invoke(meta);
                  // Hashtable rejects null values, so a method returning null makes put throw; the
                  // catch logs it and nothing is cached.
                  pTbl.put(key, value);
                }
                catch (Exception e)
                  {
                    ApplicationLog.logMsg(classname, "ExceptionCaught",
                    new Object[] {classname, "get", e.getMessage()});
                    value = null;
                  }
              }
          }
      }

    return value;
    }

  public void set(Hashtable pTbl, PropertyDescription pPropDesc, Object pValue)
    throws PropertyException
    {
    }

  }
