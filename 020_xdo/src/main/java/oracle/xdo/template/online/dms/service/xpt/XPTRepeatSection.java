/*
 * Builds a repeating section from an XPT element and its first "binding" child. It decides which
 * select expression becomes the context path, normalises the sort order into a BindingInfo,
 * creates the child templates and gathers the data fields they use. Walks up through getParent
 * give the nearest enclosing repeat section and the nesting depth. Queries for sort, view-field
 * index and binding select all delegate to the BindingInfo built in the constructor.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.Set;
import java.util.TreeSet;

import oracle.xdo.template.online.dms.api.internal.ComponentTemplate;
import oracle.xdo.template.online.dms.api.internal.RepeatSectionTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.util.DMSXmlUtil;
import oracle.xml.parser.v2.XMLElement;

public class XPTRepeatSection extends XPTComponent implements RepeatSectionTemplate  {
    BindingInfo mBindingInfo = null;
    boolean bIsGrouping = true;
    String mContextSelect = "";

    public XPTRepeatSection(XMLElement xptElement, ReportTemplate report) {
        super(xptElement, report);
        mTemplateType = Template.TYPE.REPEAT_SECTION;
        this.bIsGrouping = "true".equals(xptElement.getAttribute("group"));
        this.mContextSelect = xptElement.getAttribute("select");

        XMLElement binding =
            DMSXmlUtil.getFirstChildByTagName("binding", xptElement);

        boolean bndGrouping = "true".equals(binding.getAttribute("group"));
        String bndSelect = binding.getAttribute("select");

        // The section's own select is used when the binding groups, or when the select contains at
        // least two slashes so that indexOf is smaller than lastIndexOf. For example, "/a/b" gives
        // 0 < 2 and is used. "a/b" gives 1 < 1, and a select with no slash gives -1 < -1, so both
        // fall back to the binding select.
        if (bndGrouping || bndGrouping
            || (mContextSelect.indexOf("/") < mContextSelect.lastIndexOf("/"))) {
            mContextPath = mContextSelect;
        } else {
            mContextPath = bndSelect;
        }

        String sortOrder = binding.getAttribute("sortOrder");
        // Any value other than exactly "ascending" or "descending", including a missing attribute,
        // becomes "ascending".
        if ((sortOrder == null) ||
            !("ascending".equals(sortOrder) ||
              "descending".equals(sortOrder))) {

            sortOrder = "ascending";
        }
        this.mBindingInfo =
            new BindingInfo(bndSelect, sortOrder, -1);
        this.initialize();
        // initialize assigns a new mUsedDataFields set whenever the section has children, so
        // adding the binding field is placed after it.
        if (bndGrouping) {
            addUsedField(bndSelect);
        }
    }
    
    public RepeatSectionTemplate getRepeatSectionParent() {
        // Returns the nearest enclosing repeat section, skipping ancestors of other types, or null
        // when none exists.
        Template parent = getParent();
        while (parent != null) {
            if (parent instanceof RepeatSectionTemplate) {
                return (RepeatSectionTemplate) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Counts this section plus every repeat-section ancestor, so a section nested inside two
     * others returns 3.
     */
    public int getDepth() {
        int depth = 1;
        Template parent = getParent();
        while (parent != null) {
            if (parent instanceof RepeatSectionTemplate) {
                depth++;
            }
            parent = parent.getParent();
        }
        return depth;
    }
    
    public String getBindingSelect() { return mBindingInfo.getBindingSelect(); }
    
    public BindingInfo getBindingInfo() { return this.mBindingInfo; }
    
    public IData.SORT_ORDER getSortOrder() {
        return mBindingInfo.getSortOrder();
    }

    private void initialize() {

        // initialize child items 
        this.mChildTemplates = createChildTemplates(mXptElement);

        // Only direct children that are component templates contribute, each adding the fields it
        // reports. Null sets are skipped, and when there are no children the inherited
        // mUsedDataFields is left untouched.
        if ((mChildTemplates != null) && (mChildTemplates.size() > 0)) {
            mUsedDataFields = new TreeSet<String>();
            for (Template t : mChildTemplates) {
                if (t instanceof ComponentTemplate) {
                    ComponentTemplate ct = (ComponentTemplate)t;
                    Set<String> used2 = ct.getUsedDataFields();

                    if (used2 != null) {
                        mUsedDataFields.addAll(used2);
                    }
                }
            }
        }
    }

    @Override
    public boolean isComposite() { return true; }

    @Override
    public boolean isComponent() { return true; }

    public boolean hasSort() { return mBindingInfo.hasSort(); }

    public boolean isGrouping() { return bIsGrouping; }

    public int getViewFieldIndex() { return mBindingInfo.getViewFieldIndex(); }

    public void setViewFieldIndex(int index) { mBindingInfo.setViewFieldIndex(index); }
}
