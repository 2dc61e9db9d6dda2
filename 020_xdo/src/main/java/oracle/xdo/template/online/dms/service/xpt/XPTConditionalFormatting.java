/*
 * Holds the conditions of one conditional-formatting element in document order and maps a row or a
 * value to the styling of the first condition that matches. The constructor builds one condition
 * per direct condition child and records the field paths the conditions read. The lookups return a
 * CSS map or null, and the style-value methods serialize that map as "name:value;" pairs. Pixel
 * text indents can be converted to padding before styles are used.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

public class XPTConditionalFormatting 
{
    XMLElement mXptElement = null;
    List<XPTCondition> mConditions = null;
    /**
     * A list, not a set, so a field used by several conditions appears once for each.
     */
    List<String> mUsedFields = new ArrayList<String>();
    /**
     * Set to true as soon as any condition has a non-empty text-indent.
     */
    boolean bHasTextIndent = false;
    public XPTConditionalFormatting(XMLElement xptElement, BusinessContext businessContext) 
    {
        mXptElement = xptElement;
        NodeList conditions = xptElement.getChildrenByTagName("condition");
        if (conditions != null && conditions.getLength() > 0) 
        {
            mConditions = new ArrayList<XPTCondition>();
            for (int j = 0; j < conditions.getLength(); j++) 
            {
                XMLElement condition = (XMLElement) conditions.item(j);
                mConditions.add(new XPTCondition(condition, businessContext));
            }
        }
        if (mConditions != null) 
        {
            for (XPTCondition cond : mConditions) 
            {
                if (cond.hasTextIndent())
                    bHasTextIndent = true;
                mUsedFields.add(cond.getFieldID());
                String fld = cond.getSecondFieldID();
                // A second field ID is recorded only when it begins with a slash; any other second
                // operand is not treated as a field path.
                if (fld != null && fld.startsWith("/"))
                  mUsedFields.add(fld);
            }
        }
    }

    public List<String> getUsedFields() 
    {
        return mUsedFields;
    }
    
    /**
     * Returns null when there are no conditions, otherwise one binding per condition built from
     * its first field ID only.
     */
    public List<BindingInfo> getBindingInfoList() 
    {
        List<BindingInfo> bindings = null;
        if (mConditions != null && mConditions.size() > 0) 
        {
          bindings = new ArrayList<BindingInfo>(mConditions.size());
          for (XPTCondition cond : mConditions) 
          {
            String fld = cond.getFieldID();
            bindings.add(new BindingInfo(fld));
          }
        }
        return bindings;
    }

    public void convertTextIndentToPadding(String containerPadding) 
    {
        if (mConditions != null) 
        {
            for (XPTCondition cond : mConditions)
            {
                if (cond.hasTextIndent())
                    cond.convertTextIndentToPadding(containerPadding);
            }
        }
    }
        
    /**
     * Evaluates each condition against the row index and field views, passing on the map that
     * getCSSAttributes returns. The string and number overloads instead build a new TreeMap from
     * it, sorted by key.
     */
    public Map<String, String> getConditionalStyling(int index, Map<String, IDataFieldView> idfvs) 
    {
        Map<String, String> styling = null;
        if (mConditions != null) 
        {
            for (int i = 0; i < mConditions.size(); i++) 
            {
                XPTCondition cond = mConditions.get(i);
                if (cond.evaluate(index, idfvs)) 
                {
                    styling = cond.getCSSAttributes();
                    break; // the first matching condition wins
                }
            }
        }        
        return styling;
    }

    public Map<String, String> getConditionalStyling(String val) 
    {
        Map<String, String> styling = null;
        if (mConditions != null) 
        {
            for (int i = 0; i < mConditions.size(); i++) 
            {
                XPTCondition cond = mConditions.get(i);
                if (cond.evaluate(val)) 
                {
                    styling = new TreeMap<String, String>(cond.getCSSAttributes());
                    break; // the first matching condition wins
                }
            }
        }        
        return styling;
    }

  /**
   * Chooses the numeric evaluate overload from the condition's declared type. A condition typed
   * INTEGER tested against 3.7 evaluates intValue, which is 3. A condition with a null type or any
   * type other than DOUBLE, INTEGER or LONG never matches here.
   */
  public Map<String, String> getConditionalStyling(Number val) 
  {
    Map<String, String> styling = null;
    if (mConditions != null) 
    {
        for (int i = 0; i < mConditions.size(); i++) 
        {
            XPTCondition cond = mConditions.get(i);
            IData.TYPE type = cond.getType();
            boolean bOK = false;
             if (type != null)
             switch(type)
             {
                 case DOUBLE:         
                               bOK = cond.evaluate(val.doubleValue());
                                break;
                 case INTEGER:         
                               bOK = cond.evaluate(val.intValue());
                                break;
                 case LONG:             
                               bOK = cond.evaluate(val.longValue());
                                break;
                default:
                                break;
             }
             if (bOK) 
            {
                styling = new TreeMap<String, String>(cond.getCSSAttributes());
                break; // the first matching condition wins
            }

        }
    }        
    return styling;
  }

    public String getConditionalStyleValue(String val) 
    {
        Map<String, String> styling = getConditionalStyling(val);
        return getStyleValue(styling);
    }

    public String getConditionalStyleValue(Number val) 
    {
      Map<String, String> styling = getConditionalStyling(val);
      return getStyleValue(styling);
    }
    
    /**
     * Gives the same serialization as getStyleValue, but for the row-based lookup. Entry order
     * follows the map returned by the matching condition.
     */
    public String getConditionalStyleValue(int index, Map<String, IDataFieldView> idfvs)
    {
        Map<String, String> styling = getConditionalStyling(index, idfvs);
        StringBuffer sbf = null;
        if (styling != null) 
        {
            sbf = new StringBuffer();
            for (Map.Entry<String, String> ent : styling.entrySet()) 
            {
                sbf.append(ent.getKey()+":"+ent.getValue()+";");
            }
        }
        return (sbf!=null?sbf.toString():null);
    }

    /**
     * Joins the entries as "name:value;", for example {color=red, font-weight=bold} becomes
     * "color:red;font-weight:bold;". A null map gives null, while an empty map gives an empty
     * string.
     */
    public String getStyleValue(Map<String, String> styleMap) 
    {
        StringBuffer sbf = null;
        if (styleMap != null) 
        {
            sbf = new StringBuffer();
            for (Map.Entry<String, String> ent : styleMap.entrySet()) 
            {
                sbf.append(ent.getKey()+":"+ent.getValue()+";");
            }
        }
        return (sbf!=null?sbf.toString():null);
    }

}
