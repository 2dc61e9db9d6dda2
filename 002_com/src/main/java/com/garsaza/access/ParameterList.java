package com.garsaza.access;

import com.garsaza.comutil.Debug;

import java.io.Serializable;
import java.util.Vector;

/**
 * It is used to implements to access Parameters.
 *
 *
 */

public class ParameterList extends ParameterFactory
implements Access,Serializable {
  private static final String classname=ParameterList.class.getName();

  /**
   * Stores every parameter in the list
   */
  protected Vector            m_parameters;


  /**********************************************************
   *
   * Public constructor
   *
   **********************************************************/
  public ParameterList () {
    m_parameters = new Vector();
  }

  /**
   * The array's references are stored as given. A null array throws NullPointerException.
   */
  public ParameterList (Field[] pFields) {
    int cnt;

    m_parameters = new Vector(pFields.length);
    cnt = pFields.length;
    for(int idx=0;idx<cnt;idx++) {
      m_parameters.addElement(pFields[idx]);
    }
  }

  //////////////////////////////////////////////////////////////////////
  //                                                                  //
  //    parameter support                                             //
  //                                                                  //
  //////////////////////////////////////////////////////////////////////

  /**
   *    Add a Field to list of parameters.
   *    @param param - Field object
   */
  public void addParameter(Field param) {
    m_parameters.addElement(param);
  }

  /**
   * Set the value for the parameter Field at the parameter index
   * @param index the parameter index used to update the parameter
   * @param param the Field object used to update the parameter
   */
  public void setParameter(int index, Field param) {
    // An index equal to the size appends. A larger index first grows the list with null slots:
    // with size 2 and index 5, setSize(6) leaves slots 2 to 4 null and puts the field in slot 5. A
    // negative index throws ArrayIndexOutOfBoundsException.
    if(index == m_parameters.size())
      m_parameters.addElement(param);
    else {
      if(index > m_parameters.size())
        m_parameters.setSize(index+1);
      m_parameters.setElementAt(param, index);
    }
  }

  /**
   * Return the number of fields in the parameter list
   * @return the number of parameters
   */
  public int getParameterCount() {
    return m_parameters.size();
  }

  /**
   *  Get the Field object for the parameter at the given index
   *  @param index - index of the Field in the list
   *  @return Field
   */
  public Field getParameter(int index) {
    // Slots left empty by setParameter return null.
    return (Field)m_parameters.elementAt(index);
  }


  /**
   * Returns a string representation of the object
   * @return a String containing the string representation of the object
   */
  public String toString() {
    Debug         debug=new Debug(this, classname);
    Field         field;

    for(int idx=0; idx< m_parameters.size(); idx++) {
      field=(Field)m_parameters.elementAt(idx);
      // Null slots print as just their index, e.g. "[2] ".
      debug.append("[" + idx + "] " +
                   ((field==null)?"":field.fieldToString()));
    }
    return(debug.toString());
  }

}
