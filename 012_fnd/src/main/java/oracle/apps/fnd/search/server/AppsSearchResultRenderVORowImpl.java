package oracle.apps.fnd.search.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Holds two Boolean attributes at indexes 0 and 1, whose order must match the view object's
 * attributes.
 */
public class AppsSearchResultRenderVORowImpl extends OAViewRowImpl {
    /**
     * Attribute indexes.
     */
    public static final int EBSUIRENDERED = 0;
    public static final int SESUIRENDERED = 1;
    public final static String RCS_ID =
        "$Header: AppsSearchResultRenderVORowImpl.java 120.0.12010000.1 2010/03/18 14:59:41 devuser2 noship $";

    /**
     * This is the default constructor.
     */
    public AppsSearchResultRenderVORowImpl() {
    }


    /**Gets the attribute value for EBSUIRendered.
     */
    public Boolean getEBSUIRendered() {
        // The cast lets null through, so an unset attribute reads as null, not false.
        return (Boolean)getAttributeInternal(EBSUIRENDERED);
    }

    /**Sets <code>value</code> as the attribute value for EBSUIRendered.
     */
    public void setEBSUIRendered(Boolean value) {
        setAttributeInternal(EBSUIRENDERED, value);
    }

    /**Gets the attribute value for SESUIRendered.
     */
    public Boolean getSESUIRendered() {
        return (Boolean)getAttributeInternal(SESUIRENDERED);
    }

    /**Sets <code>value</code> as the attribute value for SESUIRendered.
     */
    public void setSESUIRendered(Boolean value) {
        setAttributeInternal(SESUIRENDERED, value);
    }

    /**Reads an attribute through its accessor.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indexes other than 0 and 1 go to the framework.
        switch (index) {
        case EBSUIRENDERED:
            return getEBSUIRendered();
        case SESUIRENDERED:
            return getSESUIRendered();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**Writes an attribute through its accessor.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // A value that is not a Boolean throws ClassCastException, while null is stored as it is.
        switch (index) {
        case EBSUIRENDERED:
            setEBSUIRendered((Boolean)value);
            return;
        case SESUIRENDERED:
            setSESUIRendered((Boolean)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
}
