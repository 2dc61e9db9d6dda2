/*
 * Declares a filter condition on one or two data fields. It carries its comparison values, field
 * IDs and TYPE, and can have field views and a view field index bound to it. It can be evaluated
 * at a row index or directly against a string, numeric or Date value. It also reports whether it
 * is positional, its positional context and the set of data fields it uses.
 */
package oracle.xdo.template.online.dms.common;

import java.util.Date;
import java.util.Set;

import oracle.xdo.template.online.dms.common.internal.IDataFieldView;

public interface IPredicate extends IData {
  
  String getValue();
  
  TYPE getType();
  
  String getSecondValue();
  
  String getFieldID();
  
  String getSecondFieldID();
  
  void setViewFieldIndex(int viewFieldIndex);
  
  int getViewFieldIndex();
  
  void setDataFieldView(IDataFieldView dataFieldView);
  
  void set2ndDataFieldView(IDataFieldView dataFieldView);
  
  public boolean evaluateAt(int rowIndex);
  
  public boolean evaluate(String value);
  
  public boolean isPositional();
  
  public String getPositionalContext();
  
  public Set<String> getUsedDataFields();
  
  public boolean evaluate(double value);

  public boolean evaluate(int value);

  public boolean evaluate(long value);
  
  public boolean evaluate(short value);

  public boolean evaluate(Date value);

  public static enum OPERATOR {
    EQ, NE, GT, GE, LT, LE, BETWEEN, TOP_N, BOTTOM_N, IN
  }
  
}
