/*
 * Holds a flexfield description (name, type, a PL/SQL call string and an expression) together with
 * its bind parameters, which addParameter appends in call order.
 */
package oracle.xdo.dataengine;

import java.util.ArrayList;

public class FlexField
{
  protected ArrayList parameters = null;
  protected String name = null;
  protected String type = null;
  protected String plSqlCall = null;
  protected String flexExpression = null;

  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/dataengine/FlexField.java /main/7 2009/05/06 13:06:07 mjones Exp $";

  public FlexField() {
    parameters = new ArrayList();
  }

  /**
   * Each call builds a new BindAttribute whose source is this FlexField, and stores index and
   * dataType as given, without checking for duplicates.
   */
  public void addParameter(String name, String type, int index, int dataType) {
    BindAttribute para = new BindAttribute();
    para.setName(name);
    para.setType(type);
    para.setSource(this);
    para.setIndex(index);
    para.setDataType(dataType);
    parameters.add(para);
  }

  /**
   * Starts false, unlike DataSource's m_multiParse, which starts true.
   */
  protected boolean multiParse = false;

}
