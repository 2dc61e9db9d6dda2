/*
 * Builds a text box template from an XPT element. It keeps the trimmed text of the first Content
 * child and builds a tree of text box items from that same Content element. The font size comes
 * from the element's font-size attribute; when that is missing or empty it defaults to 9pt and is
 * written back into the attributes. A text box carries no data, so every method about data, such
 * as context, filters, bindings, aggregators and URL properties, returns null, and the type
 * reports itself as neither a component nor composite.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.xdo.template.online.dms.api.internal.FieldTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.api.internal.TextBoxTemplate;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.common.internal.DataAggregator;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;
import oracle.xdo.template.online.dms.common.internal.UrlProperty;
import oracle.xdo.template.online.dms.util.DMSXmlUtil;
import oracle.xml.parser.v2.XMLElement;

public class XPTTextBox extends XPTItem implements TextBoxTemplate {
    static String sDefaultFontSize = "9pt"; 
    String mTextFontSize = null;
    String mTextContent = null;
  
    List<TextBoxTemplate.Item> mTextBoxItems = new ArrayList<TextBoxTemplate.Item>();
    
    public XPTTextBox(XMLElement xptElement, ReportTemplate report) {
        super(xptElement, report);
        mTemplateType = Template.TYPE.TEXT_BOX;
        // The text is read only when a Content child exists; otherwise mTextContent stays null.
        XMLElement content = DMSXmlUtil.getFirstChildByTagName("Content", xptElement);
        if (content != null) {
          mTextContent = content.getText().trim();
        }
        List<XMLElement> elems = DMSXmlUtil.getChildrenByTagName("Content", xptElement);
        // The item tree needs at least one Content child, since the first list entry is read
        // without a size check; the items come from that root's children rather than from the root
        // itself.
        TextBoxTemplate.Content rootItem = new TextBoxTemplate.Content("content", elems.get(0), this);
        mTextBoxItems = rootItem.getChildItems();        
        String fontSize = getAttributes().get("font-size");
        if (fontSize != null && !fontSize.isEmpty()) {
          mTextFontSize = fontSize;
        } else {
          // Writing the default back into the attributes means later readers of getAttributes see
          // 9pt rather than a missing font size.
          mTextFontSize = sDefaultFontSize;
          setAttribute("font-size", mTextFontSize);
        }
    }
    
    public List<TextBoxTemplate.Item> getTextBoxItems() {
      return mTextBoxItems;
    }
    
    public String getTextContent() {
        return mTextContent;
    }
    
    public BusinessContext getBusinessContext() {
        return null;
    }
    
    public String getContextPath() {
        return null;
    }

    public DMSFilter getFilter() {
        return null;
    }

    public Set<String> getUsedDataFields() {
        return null;
    }
    
    @Override
    public boolean isComponent() {
        return false;
    }
    
    public Map<String, BindingInfo> getBindingInfoMap() {
        return null;
    }
    
    public List<String> getFieldIDs() {
        return null;
    }
    
    public List<FieldTemplate> getFieldTemplates() {
        return null;
    }
    
    public DataAggregator getDataAggregatorAt(int sequenceNumber) {
        return null;
    }
    
    public List<IValueExpression> getValueExpressionAt(int sequenceNumber) {
        return null;
    }
    
    public Set<String> getFilterBindings() {
        return null;
    }
    
    public Set<String> getConditionalFormatBindings() {
        return null;
    }
    
    public List<UrlProperty> getUrlProperties() {
        return null;
    }
    
    public boolean isComposite() {
        return false;
    }
    
    public String getTextBoxFontSize() {
      // A null or empty size is replaced with the default and stored, so this getter returns the
      // default even if the field was cleared after construction.
      if ( mTextFontSize == null || mTextFontSize.length() == 0 ) {
        mTextFontSize = sDefaultFontSize;
      }
      return mTextFontSize;
    }
}
