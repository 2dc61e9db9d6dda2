/*
 * Builds a calendar bean from servlet request parameters. The source parameter becomes the bean's
 * ID, the minimum, maximum and current values go through parseTime, and the scrolled value is read
 * as a plain long. A parameter that is absent leaves its attribute unset.
 */
package oracle.cabo.ui.jsps;

import javax.servlet.ServletRequest;

import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.MarlinBean;

class CalendarUtils
{

    /**
     * Creates a calendar bean from the request parameters.
     */
    public static MarlinBean createCalendar(ServletRenderingContext context)
    {
        ServletRequest request = context.getServletRequest();

        MarlinBean bean = new MarlinBean("calendar");

        String source = request.getParameter("source");
        if (source != null)
            bean.setAttributeValue(UIConstants.ID_ATTR, source);

        String attrValue = request.getParameter(UIConstants.MIN_VALUE_ATTR.getAttributeName());
        if(attrValue != null)
            bean.setAttributeValue(UIConstants.MIN_VALUE_ATTR, parseTime(attrValue));

        attrValue = request.getParameter(UIConstants.MAX_VALUE_ATTR.getAttributeName());
        if(attrValue != null)
            bean.setAttributeValue(UIConstants.MAX_VALUE_ATTR, parseTime(attrValue));

        attrValue = request.getParameter(UIConstants.VALUE_ATTR.getAttributeName());
        if(attrValue != null)
            bean.setAttributeValue(UIConstants.VALUE_ATTR, parseTime(attrValue));

        attrValue = request.getParameter(UIConstants.SCROLLED_VALUE_ATTR.getAttributeName());
        // Unlike the three values above, this one skips parseTime, so a value containing a colon
        // throws NumberFormatException here.
        if(attrValue != null)
            bean.setAttributeValue(UIConstants.SCROLLED_VALUE_ATTR, Long.valueOf(attrValue));

        return bean;
    }



    private static Long parseTime(String str)
    {
        if (str == null) return null;

        // A colon at index 0 fails the check below and leaves the string unchanged, so
        // Long.valueOf then throws NumberFormatException.
        int colon = str.indexOf(':');
        // Rebuild "prefix:suffix" values into a single number
        if(colon > 0)
        {
            long time = Long.parseLong(str.substring(0,colon));
            // For example, "12:345" gives time 12, and the string becomes "13" + "0" + "345" =
            // "130345".
            str = Long.toString(time+1) + "0" + str.substring(colon+1);
        }

        return Long.valueOf(str);
    }


    /**
     * Non-instantiable.
     */
    private CalendarUtils()
    {}
}
