package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    Order based accessors for object attributes
// ---------------------------------------------------------------------
public class RenderPropertyVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID = "$Header: RenderPropertyVORowImpl.java 120.0 2005/05/07 08:15:18 appldev noship $";

    /**
     * Render is the only attribute, at index 0. It must stay first in the view's attribute list.
     */
    protected static final int RENDER = 0;


    /**
     * 
     * Gets the attribute value for AttributeDef using the alias name Render.
     */
    public Boolean getRender() {
        // Returns null when unset. The stored value must be a Boolean, or the cast throws
        // ClassCastException.
        return (Boolean)getAttributeInternal(RENDER);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for AttributeDef using the alias name Render.
     */
    public void setRender(Boolean value) {
        setAttributeInternal(RENDER, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Dispatches attribute reads
     * by index to the typed getters.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
        // Index 0 maps to getRender. Every other index is left to the superclass.
        switch (index){
        case RENDER: 
            return getRender();
        default: 
            return super.getAttrInvokeAccessor(index, attrDef);

        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Dispatches attribute writes
     * by index to the typed setters.
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index){
        case RENDER: 
            // A value that is not a Boolean throws ClassCastException here. Null is accepted.
            setRender((Boolean)value);
            return;
        default: 
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;

        }
    }

}
