package com.garsaza.access;

import com.garsaza.comutil.ApplicationLog;
import com.garsaza.comutil.Debug;

import java.io.Serializable;

public class NamedParameterList extends ParameterList implements Access, Serializable
{
  static private final String classname = NamedParameterList.class.getName();


  /**
   * Builds one field for each procedure column whose use is 2 or 3, in column order. Other columns
   * get no parameter.
   */
  public NamedParameterList(
    SchemaProcedureColumns    pColumns
  )
    throws DataAccessException
  {
    try 
    {

      // Verify that the parameters are present
      if (pColumns == null)
      {
        String msg = ApplicationLog.logMsg(classname,
                                          "ParameterIsNull",
                                          new Object [] { classname,
                                                          "NamedParameterList",
                                                          "pColumns" });
        // This exception is itself caught below and reported again as ParameterIsNullTrace.
        throw new DataAccessException(msg);
      }

      // Create fields for the parameters whose use is 2 or 3.
      for (int idx = 0 ; idx < pColumns.size() ; ++idx)
      {

        // Get the SchemaProcedureColumn object.
        SchemaProcedureColumn spc = (SchemaProcedureColumn)pColumns.elementAt(idx);

        // Create fields for the parameters.
        switch (spc.getUse())
        {
          case 2 :
          case 3 :
            addParameter(Field.createField(spc.getName(),
                                           spc.getFieldType(),
                                           spc.getSize(),
                                           true));
            break;
          default :
            break;
        }
      }
    } 
    catch (Exception e)
    {
      // Every failure here, not only a null argument, is reported under ParameterIsNullTrace.
      DataAccessException.rethrow("ParameterIsNullTrace", 
                                  new Object [] { classname,
                                                  "NamedParameterList",
                                                  e.getMessage() },
                                  e);
    }
  }


  /**
   *  Sets the value of the parameter with the given name.
   *
   *  @param pName   Name of the parameter.
   *  @param pValue  Value to set.
   */
  public void addParameter(
    String pName,
    Object pValue
  )
    throws DataAccessException
  {

    // Names match ignoring case, and the first match wins. Despite its name, this method only sets
    // the value of an existing parameter and never adds one. A null pName throws
    // NullPointerException when the list is not empty.
    int idx = 0;
    Field field = null;

    // Search the parameter list to see if there is a column with
    // a name that matches the passed name.
    for (idx = 0; idx < m_parameters.size(); ++idx)
    {
      field = (Field)m_parameters.elementAt(idx);
      if (pName.equalsIgnoreCase(field.getName()))
        break;
    }

    // If a parameter is found that has the same name as the
    // passed parameter then set its value.
    if (idx < m_parameters.size())
    {
      // Reached only when the loop broke early, so field is the matching parameter.
      field.setValue(pValue);
    }
    else
    {
      // Invalid name.
      String msg = ApplicationLog.logMsg(classname,
                                         "ParameterNotFound",
                                         new Object [] { classname,
                                                         "addParameter",
                                                         pName });
      throw new DataAccessException(msg);
    }

  }


  /**
   *  Returns a string representation of the object. This provides the
   *  ability to dump object contents for debugging purposes.
   */
  public String toString()    
  {
    Debug debug = new Debug(this, classname);

    debug.append(super.toString());
    return debug.toString();
  }

}
