package oracle.xdo.template.online.dms.api.internal;

import java.util.Map;

import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;

/**
 * Template listing the values of one field, laid out horizontally or vertically.
 */
public interface ListTemplate extends ComponentTemplate {

    public enum ORIENTATION {HORIZONTAL, VERTICAL};

    public ListTemplate.ORIENTATION getOrientation();

    public IData.TYPE getItemType();

    public String getFieldID();
	
	public String getFieldName();
    
    /**
     * A String here, unlike the IData.SORT_ORDER returned by RepeatSectionTemplate.
     */
    public String getSortOrder();

    /**
     * Attributes are split into CSS and non-CSS maps.
     */
    public Map<String, String> getNonCSSAttributes();

    public Map<String, String> getCSSAttributes();

    public String getContainerHeight();

    public String getContainerWidth();

    public String getContainerMargin();

    public BindingInfo getBindingInfo();
}
