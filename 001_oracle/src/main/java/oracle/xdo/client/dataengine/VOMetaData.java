/*
 * Builds an XML-like metadata description of a view object: an outer group tag for the view
 * object, one self-closing element tag per column attribute, and nested group tags for view
 * objects reached through view links. getMetatdata creates a fresh instance, sets its locale
 * context, application module and service fields, and then appends everything to the shared buffer
 * m_sb. getLinkedVOMetadata and createElement append to that same buffer, and getLinkedVOMetadata
 * recurses, so the nesting in the output follows the nesting of the calls. Which kind 6 attributes
 * become nested groups depends on their names matching a view link destination found by
 * isDestinationVO.
 */
package oracle.xdo.client.dataengine;

import java.util.logging.Level;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.LocaleContext;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;

public class VOMetaData {
    public static final String s_start_prefix = "<";
    public static final String s_end_prefix = ">";
    public static final String s_start_end_prefix = "</";
    public static final String s_end_end_prefix = "/>";
    /**
     * Written as the source of every nested group, in place of the definition name that the
     * top-level group uses.
     */
    public static final String s_CURSOR = "xdo:cursor";

    /**
     * Locale context taken from the application module's session; createElement passes it to the
     * UI helper to get localized labels.
     */
    LocaleContext m_lc = null;
    /**
     * Needed by isDestinationVO to resolve view link names, so it must be set before any linked
     * metadata is built.
     */
    ApplicationModule m_am = null;
    /**
     * Accumulates the whole output; each method appends in document order, and getMetatdata
     * returns the contents.
     */
    StringBuffer m_sb = new StringBuffer();

    /**
     * Logging sink; getLinkedVOMetadata calls it unconditionally, so an instance without it set
     * fails there.
     */
    VOServiceImpl m_vsi = null;

    /**
     * Returns the complete metadata text for vo. For a view object DeptVO with one column
     * attribute, the output is a line <group name="DeptVO" source="DeptVO" label="DeptVO" >, then
     * one <element .../> line, then </group>.
     */
    public static String getMetatdata(VOServiceImpl vsi, ApplicationModule am,
                                      ViewObject vo) {
        VOMetaData vmd = new VOMetaData();
        vmd.m_lc = am.getSession().getLocaleContext();
        vmd.m_am = am;
        vmd.m_vsi = vsi;
        String srcName = vo.getDefName();
        String[] linkNames = vo.getViewLinkNames();
        vmd.m_vsi.writeToLog("VOMetaData.getMetatdata():" + vo.getDefName() +
                             ":" + "Number of Attributes:" +
                             vo.getAttributeCount(), Level.FINEST);
        if (linkNames != null) {
            vmd.m_vsi.writeToLog("VOMetaData.getMetatdata():" + vo.getDefName() +
                                 ":" + "Number of view Links:" +
                                 linkNames.length, Level.FINEST);
        }
        // The top-level group uses the definition name for name, source and label alike; each
        // attribute carries a trailing space, hence the space before the closing >.
        vmd.m_sb.append(s_start_prefix);
        vmd.m_sb.append("group ");
        vmd.m_sb.append("name=\"" + VOUtil.escapeText(srcName) + "\"" + " ");
        vmd.m_sb.append("source=\"" + VOUtil.escapeText(srcName) + "\"" + " ");
        vmd.m_sb.append("label=\"" + VOUtil.escapeText(srcName) + "\"" + " ");
        vmd.m_sb.append(s_end_prefix);
        vmd.m_sb.append("\n");
        for (int i = 0; i < vo.getAttributeCount(); i++) {
            AttributeDef adf = vo.getAttributeDef(i);

            // Attributes named null or named with the literal text null produce nothing; this test
            // is case-sensitive, unlike the column-name test in createElement.
            if (adf.getName() == null || adf.getName().equals("null")) {
                // unnamed attributes are skipped
            } else if (adf.getAttributeKind() != 6) {
                // Any kind other than 6 is written as an element; a kind 6 attribute is written
                // only when a view link destination matches its name.
                createElement(vmd, adf);
            } else if (adf.getAttributeKind() == 6 &&
                       vo.getViewLinkNames() != null &&
                       vo.getViewLinkNames().length > 0) {

                // An attribute with no matching destination is dropped without output.
                ViewObject destVO =
                    vmd.isDestinationVO(vo.getViewLinkNames(), adf);
                if (destVO != null) {
                    vmd.getLinkedVOMetadata(destVO);

                }

            }
        }

        vmd.m_sb.append(s_start_end_prefix);
        vmd.m_sb.append("group");
        vmd.m_sb.append(s_end_prefix);
        vmd.m_sb.append("\n");
        return vmd.m_sb.toString();
    }

    /**
     * Appends a nested group for sourcevo and recurses into its own linked view objects, so a
     * chain A to B to C yields three nested groups. A null sourcevo appends nothing.
     */
    public void getLinkedVOMetadata(ViewObject sourcevo) {
        if (sourcevo != null) {
            m_vsi.writeToLog("VOMetaData.getLinkedVOMetadata():" +
                             sourcevo.getDefName() + ":" +
                             "Number of Attributes:" +
                             sourcevo.getAttributeCount(), Level.FINEST);
            String[] linkNames = sourcevo.getViewLinkNames();
            if (linkNames != null) {
                m_vsi.writeToLog("VOMetaData.getLinkedVOMetadata():" +
                                 sourcevo.getDefName() + ":" +
                                 "Number of view Links:" +
                                 linkNames.length, Level.FINEST);
            }
            m_sb.append(s_start_prefix);
            m_sb.append("group ");
            // Unlike the top-level group, name is the instance name, while sourceVoName and label
            // use the definition name.
            m_sb.append("name=\"" + VOUtil.escapeText(sourcevo.getName()) + "\"" +
                        " ");
            

            m_sb.append("source=\"" + s_CURSOR + "\" ");
            

            m_sb.append("sourceVoName=\"" + VOUtil.escapeText(sourcevo.getDefName()) +
                        "\"" + " ");
            m_sb.append("label=\"" + VOUtil.escapeText(sourcevo.getDefName()) + "\"" +
                        " ");
            m_sb.append(s_end_prefix);
            m_sb.append("\n");
            // Same attribute rules as getMetatdata, applied to sourcevo, recursing for each
            // matched kind 6 attribute.
            for (int i = 0; i < sourcevo.getAttributeCount(); i++) {
                AttributeDef adf = sourcevo.getAttributeDef(i);
                if (adf.getName() == null || adf.getName().equals("null")) {
                    // unnamed attributes are skipped
                } else if (adf.getAttributeKind() != 6) {
                    createElement(this, adf);
                } else if (adf.getAttributeKind() ==
                           6 &&
                           sourcevo.getViewLinkNames() != null &&
                           sourcevo.getViewLinkNames().length > 0) {
                    ViewObject destVO =
                        this.isDestinationVO(sourcevo.getViewLinkNames(),
                                             adf);
                    if (destVO != null)
                        getLinkedVOMetadata(destVO);
                }
            }
            m_sb.append(s_start_end_prefix);
            m_sb.append("group");
            m_sb.append(s_end_prefix);
            m_sb.append("\n");
        }
    }

    /**
     * Appends one self-closing element tag carrying name, value, colSrc, label and dataType.
     * Attributes whose query column name is null, or equals null in any letter case, are skipped,
     * so name and colSrc always hold a real column name. The label is localized with m_lc.
     */
    protected static void createElement(VOMetaData vmd, AttributeDef adf) {
        if (adf.getColumnNameForQuery() == null)
            return;
        if (adf.getColumnNameForQuery().equalsIgnoreCase("null"))
            return;
        vmd.m_sb.append(s_start_prefix);
        vmd.m_sb.append("element ");
        vmd.m_sb.append("name=\"" +
                        VOUtil.escapeText(adf.getColumnNameForQuery()) + "\"" +
                        " ");
        vmd.m_sb.append("value=\"" + VOUtil.escapeText(adf.getName()) + "\"" +
                        " ");
        vmd.m_sb.append("colSrc=\"" +
                        VOUtil.escapeText(adf.getColumnNameForQuery()) + "\"" +
                        " ");
        vmd.m_sb.append("label=\"" +
                        VOUtil.escapeText(adf.getUIHelper().getLabel(vmd.m_lc)) +
                        "\"" + " ");
        vmd.m_sb.append("dataType=\"" +
                        convertDEType(adf.getSQLType()) + "\"" + " ");
        vmd.m_sb.append(s_end_end_prefix);
        vmd.m_sb.append("\n");

    }

    /**
     * Returns the destination of the first view link, in array order, whose destination definition
     * name equals the attribute name exactly. Returns null when none match or when the array is
     * null or empty.
     */
    protected ViewObject isDestinationVO(String[] viewLinkNames,
                                         AttributeDef adf) {
        boolean found = false;
        ViewObject vo = null;
        if (viewLinkNames != null && viewLinkNames.length > 0) {
            for (int i = 0; i < viewLinkNames.length; i++) {
                ViewLink vl = m_am.findViewLink(viewLinkNames[i]);
                ViewObject d1 = vl.getDestination();
                if (d1.getDefName().equals(adf.getName())) {
                    found = true;
                    vo = d1;
                    break;
                }
            }
        }
        return vo;
    }

    /**
     * Maps an integer SQL type code to a schema type name. Listed codes go to string, integer,
     * date, double, object or xdo:xml; any unlisted code falls through to xsd:string.
     */
    private static String convertDEType(int sqlType) {
        String dataType = "xsd:string";
        switch (sqlType) {
        case 1111:
        case 12:
        case 1:
        case 0:
        case 2006:
            dataType = "xsd:string";
            break;
        case -7:
        case -6:
        case 4:
        case 5:
        case -5:
        case -2:
            dataType = "xsd:integer";
            break;

        case 92:
        case 93:
        case 91:
            dataType = "xsd:date";
            break;
        case 8:
        case 6:
        case 7:
        case 3:
        case 2:
            dataType = "xsd:double";
            break;
        case 2000:
        case 2003:
        case 2001:
        case 2002:
            dataType = "xsd:object";
            break;
        case 2004:
        case 2005:
            dataType = "xdo:xml";
            break;
        default:
            dataType = "xsd:string";
            break;
        }
        return dataType;
    }
}
