/*
 * Property processor for data source properties whose get returns null and whose set leaves the
 * table as it is, so it supplies no values.
 */
package com.garsaza.jdbcacc;

import com.garsaza.comutil.PropertyAuxProc;
import com.garsaza.comutil.PropertyDescription;
import com.garsaza.comutil.PropertyException;

import java.util.Hashtable;

public class JDBCDataSourceAuxProc implements PropertyAuxProc, JDBCacc
  {

  public Object get(Hashtable hashtable, PropertyDescription propertyDescription)
    throws PropertyException
    {

    return null;
    }

  public void set(Hashtable table, PropertyDescription desc, Object obj)
    throws PropertyException
    {

    }

  }
