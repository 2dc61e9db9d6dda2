/*
 * Serves as a reusable result slot: expressions such as XPTUnaryExpression set its value and
 * return it. Both evaluate overloads ignore their inputs, so what they yield is whatever was set
 * last.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.Map;

import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;

/**
 * Holds a value; evaluating it returns the holder itself.
 */
public class XPTValueHolder extends XPTValueExpression {
    public XPTValueHolder(IData.TYPE argType, IData.TYPE resultType, String constant) {
        super(argType, resultType, constant);
    }
    
    /**
     * Argument and result types are the same and no constant is given; the owning expression sets
     * the value later.
     */
    public XPTValueHolder(IData.TYPE resultType) {
        super(resultType, resultType, null);
    }


    @Override
    public IValueExpression evaluate(Map<String, Object> bindingValues) {
        return this;
    }
    
    public IValueExpression evaluate(Map<String, IDataFieldView> fieldViews, int index) {
        return this;
    }
}
