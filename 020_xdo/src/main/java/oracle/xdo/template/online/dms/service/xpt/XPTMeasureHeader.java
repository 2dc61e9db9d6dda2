/*
 * Sorts the non-CSS attributes of one measure-header element into three maps (measure-label,
 * subtotal-measure-label and total-measure-label), stripping each prefix from the key, and puts
 * everything else in a fourth map. The split happens once in the constructor, after the XPTItem
 * superclass has read the element, so the getters return the attributes as they were parsed. The
 * header reports null for its business context, context path, filter and used data fields.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xml.parser.v2.XMLElement;

public class XPTMeasureHeader extends XPTItem {
    
    /**
     * Each map is a TreeMap, so keys come back in sorted order. The getters return these same map
     * objects, not copies.
     */
    Map<String, String> mTotalMeasureLabelAttrs = new TreeMap<String, String>();
    Map<String, String> mSubtotalMeasureLabelAttrs = new TreeMap<String, String>();
    Map<String, String> mMeasureLabelAttrs = new TreeMap<String, String>();
    Map<String, String> mUnclassifiedAttributes = new TreeMap<String, String>();

    private boolean bDebugMode = false;
    
    public XPTMeasureHeader(XMLElement xptElement) {
        super(xptElement);
        this.init(bDebugMode);
    }
    
    public Map<String, String> getMeasureLabelAttributes() {
        return mMeasureLabelAttrs;
    }
    
    public Map<String, String> getTotalMeasureLabelAttributes() {
        return mTotalMeasureLabelAttrs;
    }
    
    public Map<String, String> getSubtotalMeasureLabelAttributes() {
        return mSubtotalMeasureLabelAttrs;
    }
    
    private void init(boolean debugPrint) {
        Map<String, String> nonCSSAttrs = getNonCSSAttributes();
        
        for (Map.Entry<String, String> ent: nonCSSAttrs.entrySet()) {
            String key = ent.getKey();
            String val = ent.getValue();

            boolean bClassified = false;
            // Each substring length equals the prefix length: "measure-label-" has 14 characters,
            // so "measure-label-color" is stored as "color". Subtotal and total keys cannot match
            // this first test because they begin with different letters.
            if (key.startsWith("measure-label-")) {
                mMeasureLabelAttrs.put(key.substring(14), val);
                bClassified = true;
            } else if (key.startsWith("subtotal-measure-label-")) {
                mSubtotalMeasureLabelAttrs.put(key.substring(23), val);
                bClassified = true;
            } else if (key.startsWith("total-measure-label-")) {
                mTotalMeasureLabelAttrs.put(key.substring(20), val);
                bClassified = true;
            }
            // A key that matches no prefix, for example "height", is kept whole.
            if (!bClassified) {
                mUnclassifiedAttributes.put(key, val);
            }
        }
        if (debugPrint && bDebugMode) {
            System.out.println("CSS ATTRS: \n" + getCSSAttributes());
            System.out.println("NON CSS ATTRS: \n" + getCSSAttributes());

            System.out.println("MEASURE LABEL: \n" + mMeasureLabelAttrs);
            System.out.println("SUBTOTAL MEASURE LABEL: \n" + mSubtotalMeasureLabelAttrs);
            System.out.println("TOTAL MEASURE LABEL\n" + mTotalMeasureLabelAttrs);

            System.out.println("UNCLASSIED: \n" + mUnclassifiedAttributes);
        }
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
}
