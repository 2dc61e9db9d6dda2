/*
 * Sorts a measure's label styling out of its non-CSS attributes once, in the constructor, into
 * three maps keyed by the attribute name with its prefix stripped. The text getters read the
 * attributes on each call, and the main label falls back to the field label and then to the field
 * name.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.Map;
import java.util.TreeMap;

import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xml.parser.v2.XMLElement;

/**
 * A measure of a crosstab (a MeasureItem element). Its label texts come from the "label",
 * "subtotal-label" and "total-label" attributes; its label styles from the attributes prefixed
 * "measure-label-", "subtotal-measure-label-" and "total-measure-label-", prefix removed.
 */
public class XPTMeasureItem extends XPTAggregateField
{
  /**
   * TreeMaps keep the style keys sorted by name. These maps are filled only by the constructor,
   * and the getters hand out the maps themselves, not copies.
   */
  private Map<String, String> mMeasureLabelAttrs = new TreeMap<String, String>();
  private Map<String, String> mSubtotalMeasureLabelAttrs = new TreeMap<String, String>();
  private Map<String, String> mTotalMeasureLabelAttrs = new TreeMap<String, String>();

  public XPTMeasureItem(XMLElement xptElement, BusinessContext businessContext)
  {
    super(xptElement, businessContext);
    for (Map.Entry<String, String> ent : getNonCSSAttributes().entrySet())
    {
      String key = ent.getKey();
      // The three prefixes start with different letters, so the order of the tests doesn't matter
      // and each key lands in at most one map. The substring offsets 14, 23 and 20 equal the
      // prefix lengths, e.g. "subtotal-measure-label-font-size" becomes "font-size".
      if (key.startsWith("measure-label-"))
      {
        mMeasureLabelAttrs.put(key.substring(14), ent.getValue());
      }
      else if (key.startsWith("subtotal-measure-label-"))
      {
        mSubtotalMeasureLabelAttrs.put(key.substring(23), ent.getValue());
      }
      else if (key.startsWith("total-measure-label-"))
      {
        mTotalMeasureLabelAttrs.put(key.substring(20), ent.getValue());
      }
    }
  }

  public String getMeasureLabelText()
  {
    String label = getAttribute("label");
    // An explicit "label" attribute wins; otherwise the field label is used if there is one, else
    // the field name.
    return label != null ? label : (hasFieldLabel() ? getFieldLabel() : getFieldName());
  }

  public String getSubtotalMeasureLabelText()
  {
    // Null when the attribute is absent; unlike the main label, there is no fallback.
    return getAttribute("subtotal-label");
  }

  public String getTotalMeasureLabelText()
  {
    return getAttribute("total-label");
  }

  public Map<String, String> getMeasureLabelAttributes()
  {
    return mMeasureLabelAttrs;
  }

  public Map<String, String> getSubtotalMeasureLabelAttributes()
  {
    return mSubtotalMeasureLabelAttrs;
  }

  public Map<String, String> getTotalMeasureLabelAttributes()
  {
    return mTotalMeasureLabelAttrs;
  }
}
