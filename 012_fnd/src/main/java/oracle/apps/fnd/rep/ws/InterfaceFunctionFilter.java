/*
 * Builds query filters over interface-function records by attribute name. Each pair of methods
 * adds a condition on one attribute, FunctionId, FunctionName or IrepClassId, through the
 * inherited expression builders. The single-value form takes an operator and one typed value, the
 * multi-value form an operator and a list, and each returns the expression object the parent
 * method gives back.
 */
package oracle.apps.fnd.rep.ws;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.svc.expression.ExpressionFilter;
import oracle.svc.expression.MultiValueExpression;
import oracle.svc.expression.ValueExpression;

public class InterfaceFunctionFilter extends ExpressionFilter {
    public static final String RCS_ID = "$Header: InterfaceFunctionFilter.java 120.1 2006/04/28 05:17 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.ws");
    /**
     * 
     * (persistence support)
     */
    private static final long serialVersionUID = 1L;
    public static final String QUALIFIED_NAME =
        "/oracle/apps/fnd/rep/ws/InterfaceFunctionFilter";

    // ACCESSOR methods
  public ValueExpression addFunctionId(String singleValuedOperator, oracle.jbo.domain.Number value)
  {
    return addValueExpression("FunctionId", singleValuedOperator, value);
  }

  /**
   * The overload is chosen by the static type of the second argument; a bare null literal matches
   * both the Number and the List forms and fails to compile, so a caller must cast it.
   */
  public MultiValueExpression addFunctionId(String multiValuedOperator, List values)
  {
    return addMultiValueExpression("FunctionId", multiValuedOperator, values);
  }


  public ValueExpression addFunctionName(String singleValuedOperator, String value)
  {
    return addValueExpression("FunctionName", singleValuedOperator, value);
  }

  public MultiValueExpression addFunctionName(String multiValuedOperator, List values)
  {
    return addMultiValueExpression("FunctionName", multiValuedOperator, values);
  }


  public ValueExpression addIrepClassId(String singleValuedOperator, oracle.jbo.domain.Number value)
  {
    return addValueExpression("IrepClassId", singleValuedOperator, value);
  }

  public MultiValueExpression addIrepClassId(String multiValuedOperator, List values)
  {
    return addMultiValueExpression("IrepClassId", multiValuedOperator, values);
  }

}
