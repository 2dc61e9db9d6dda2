/*
 * Turns a condition element into a predicate and delegates evaluation to it. The field ID comes
 * from the element's field attribute, its type from the business context's field type map, its
 * operator from the predicate's operator map, and its values from the element's value descendants.
 * As an item, a condition also carries style attributes that conditional formatting applies when
 * the predicate matches, and it can turn a pixel text indent into padding.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.IPredicate;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.common.internal.DMSPredicate;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.util.DMSPropertyUtil;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

public class XPTCondition extends XPTItem implements IData, IPredicate
{
    private DMSPredicate mPredicate = null;
    /**
     * Stays -1 until setViewFieldIndex assigns a position.
     */
    int mViewFieldIndex = -1;
    public XPTCondition(XMLElement xptElement, BusinessContext businessContext) 
    {
        super(xptElement);
        String fieldID = xptElement.getAttribute("field");
        // A field that is missing from the type map gives a null type, and an unknown operator
        // string gives a null operator, because Map.get returns null for absent keys.
        IData.TYPE type = businessContext.getFieldTypes().get(fieldID);
        IPredicate.OPERATOR op = DMSPredicate.OPERATOR_MAP.get(xptElement.getAttribute("operator"));
        // get the value(s)
        NodeList vals = xptElement.getElementsByTagName("value");
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < vals.getLength(); i++) 
        {
            XMLElement valElem = (XMLElement) vals.item(i);
            String txt = valElem.getText();
            // A value element with no text becomes an empty string, and surrounding whitespace is
            // trimmed, so " 10 " becomes "10". Document order of the values is kept.
            txt = (txt == null ? "" : txt.trim());
            values.add(txt);
        }
        String[] valArr = values.toArray(new String[0]);
        mPredicate = new DMSPredicate(businessContext, fieldID, type, op, valArr);
    }
    
    public String getValue() 
    {
        return mPredicate.getValue();
    }

    public IData.TYPE getType() 
    {
        return mPredicate.getType();
    }

    public String getSecondValue() 
    {
        return mPredicate.getSecondValue();
    }
    
    public IPredicate.OPERATOR getOperator() 
    {
        return mPredicate.getOperator();
    }
    
    public boolean evaluate(int index, Map<String, IDataFieldView> idfvs) 
    {
      return mPredicate.evaluate(index, idfvs);
    }
    
    /**
     * An empty text-indent attribute counts as no indent.
     */
    boolean hasTextIndent() 
    {
      String txtIndent = this.getAttribute("text-indent");
      return txtIndent != null && txtIndent.length() > 0;
    }
    
    protected void convertTextIndentToPadding(String containerPadding) 
    {      
      String txtIndent = this.getAttribute("text-indent");
      // Only pixel values are converted; an indent such as "2em" stays as text-indent. The
      // attribute is swapped in both the element attributes and the CSS map so that both views
      // stay in step.
      if (txtIndent != null && txtIndent.endsWith("px")) 
      {
        String paddingValue = 
          DMSPropertyUtil.adjustPaddingStart(txtIndent, containerPadding);

        this.removeAttribute("text-indent");
        this.getCSSAttributes().remove("text-indent");
        this.setAttribute("padding", paddingValue);
        this.getCSSAttributes().put("padding", paddingValue);
      }
    }

    public String getFieldID() 
    { 
      return mPredicate.getFieldID(); 
    }
    
    public String getSecondFieldID() 
    { 
      return mPredicate.getSecondFieldID(); 
    }

    /**
     * A condition carries no filter of its own.
     */
    @Override
    public DMSFilter getFilter() 
    { 
      return null; 
    }

    public int getViewFieldIndex() 
    {
      return mViewFieldIndex;
    }
    public void setViewFieldIndex(int viewFieldIndex) 
    {
      this.mViewFieldIndex = viewFieldIndex;
    }
    public boolean evaluate(String v) 
    {
      return mPredicate.evaluate(v);
    }
    public boolean evaluate(double v) 
    {
      return mPredicate.evaluate(v);
    }
    public boolean evaluate(int v) 
    {
      return mPredicate.evaluate(v);
    }
    public boolean evaluate(long v) 
    {
      return mPredicate.evaluate(v);
    }
    public boolean evaluate(short v) 
    {
      return mPredicate.evaluate(v);
    }
    public boolean evaluate(Date v) 
    {
      return mPredicate.evaluate(v);
    }
    public String getPositionalContext() 
    {
      return mPredicate.getPositionalContext();
    }
    public boolean isPositional() 
    {
      return mPredicate.isPositional();
    }
    public BusinessContext getBusinessContext() 
    {
      return mPredicate.getBusinessContext();
    }
    /**
     * Returns the item's context path, not anything held by the predicate.
     */
    public String getContextPath() 
    {
      return this.mContextPath;
    }
    public boolean evaluateAt(int rowIndex) 
    {
      return mPredicate.evaluateAt(rowIndex);
    }
    public void set2ndDataFieldView(IDataFieldView idfv) 
    {
      this.mPredicate.set2ndDataFieldView(idfv);      
    }
    public void setDataFieldView(IDataFieldView idfv) 
    {
      this.mPredicate.setDataFieldView(idfv);      
    }
    public Set<String> getUsedDataFields() 
    {
        return null;
    }
}
