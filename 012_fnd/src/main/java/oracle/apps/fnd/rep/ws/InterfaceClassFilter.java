/*
 * Builds a query filter over interface-class attributes by adding one predicate per call to the
 * state kept by the inherited ExpressionFilter. Each attribute has two overloads: one passes an
 * operator and a single value to addValueExpression, and the other passes an operator and a List
 * to addMultiValueExpression. Both use a fixed attribute name string. Callers create the filter
 * with the no-argument constructor and then call the add methods as many times as needed. Each
 * call returns the expression object that the superclass built.
 */
package oracle.apps.fnd.rep.ws;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.svc.expression.ExpressionFilter;
import oracle.svc.expression.MultiValueExpression;
import oracle.svc.expression.ValueExpression;

public class InterfaceClassFilter extends ExpressionFilter  {

    public static final String RCS_ID="$Header: InterfaceClassFilter.java 120.2 2008/05/23 06:14:58 devuser1 ship $";
    /**
     * Evaluated once when the class is initialized. The call to VersionInfo.recordClassVersion
     * with RCS_ID and the package name is what matters here; the boolean only keeps its result in
     * a field.
     */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.ws");


    /**
     * Slash-separated form of the package and class name.
     */
    public static final String QUALIFIED_NAME = 
        "/oracle/apps/fnd/rep/ws/InterfaceClassFilter";
    
    /**
     * Set explicitly, so the serialized form keeps the same version id when members change; a
     * computed id would not.
     */
    private static final long serialVersionUID = 1L;


    /**
     * Starts with whatever state the ExpressionFilter constructor sets up. Predicates are added
     * afterwards through the add methods.
     */
    public InterfaceClassFilter() {
        super();
    }
    
    /**
     * ClassId is the only attribute that takes an oracle.jbo.domain.Number; the others take String
     * values. A literal null as the second argument does not compile, because both overloads match
     * and neither is more specific.
     */
    public ValueExpression addClassId(String singleValuedOperator,
                                      oracle.jbo.domain.Number value)  {
        return addValueExpression("ClassId", 
                                  singleValuedOperator,
                                  value);
    }

    /**
     * The List is raw, so its element type is not checked here. It is handed to
     * addMultiValueExpression unchanged, together with the operator meant for several values.
     */
    public MultiValueExpression addClassId(String multiValuedOperator,
                                           List values)  {
        return addMultiValueExpression("ClassId", 
                                       multiValuedOperator,
                                       values);
    }


    /**
     * Renaming this method leaves the targeted attribute unchanged. Only the ClassName literal
     * passed to the superclass decides which attribute the predicate applies to.
     */
    public ValueExpression addClassName(String singleValuedOperator,
                                        String value)  {
        return addValueExpression("ClassName", 
                                  singleValuedOperator,
                                  value);
    }

    public MultiValueExpression addClassName(String multiValuedOperator,
                                             List values)  {
        return addMultiValueExpression("ClassName", 
                                       multiValuedOperator,
                                       values);
    }


    public ValueExpression addClassType(String singleValuedOperator,
                                        String value)  {
        return addValueExpression("ClassType", 
                                  singleValuedOperator,
                                  value);
    }

    public MultiValueExpression addClassType(String multiValuedOperator,
                                             List values)  {
        return addMultiValueExpression("ClassType", 
                                       multiValuedOperator,
                                       values);
    }


    public ValueExpression addProductCode(String singleValuedOperator,
                                          String value)  {
        return addValueExpression("ProductCode", 
                                  singleValuedOperator,
                                  value);
    }

    public MultiValueExpression addProductCode(String multiValuedOperator,
                                               List values)  {
        return addMultiValueExpression("ProductCode", 
                                       multiValuedOperator,
                                       values);
    }


    /**
     * Flag values are plain Strings, and their content is not checked before they are handed on.
     */
    public ValueExpression addDeployedFlag(String singleValuedOperator,
                                           String value)  {
        return addValueExpression("DeployedFlag", 
                                  singleValuedOperator,
                                  value);
    }

    public MultiValueExpression addDeployedFlag(String multiValuedOperator,
                                                List values)  {
        return addMultiValueExpression("DeployedFlag", 
                                       multiValuedOperator,
                                       values);
    }


    public ValueExpression addGeneratedFlag(String singleValuedOperator,
                                            String value)  {
        return addValueExpression("GeneratedFlag", 
                                  singleValuedOperator,
                                  value);
    }

    public MultiValueExpression addGeneratedFlag(String multiValuedOperator,
                                                 List values)  {
        return addMultiValueExpression("GeneratedFlag", 
                                       multiValuedOperator,
                                       values);
    }


    public ValueExpression addScopeType(String singleValuedOperator,
                                        String value)  {
        return addValueExpression("ScopeType", 
                                  singleValuedOperator,
                                  value);
    }

    public MultiValueExpression addScopeType(String multiValuedOperator,
                                             List values)  {
        return addMultiValueExpression("ScopeType", 
                                       multiValuedOperator,
                                       values);
    }


    public ValueExpression addLifecycleMode(String singleValuedOperator,
                                            String value)  {
        return addValueExpression("LifecycleMode", 
                                  singleValuedOperator,
                                  value);
    }

    /**
     * Like the other multi-valued overloads, this returns the MultiValueExpression built by the
     * superclass, so the caller can keep a reference to it after adding.
     */
    public MultiValueExpression addLifecycleMode(String multiValuedOperator,
                                                 List values)  {
        return addMultiValueExpression("LifecycleMode", 
                                       multiValuedOperator,
                                       values);
    }


}
