package oracle.apps.fnd.search.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * ViewRow for SortVO
 */
public class SortVORowImpl extends OAViewRowImpl {

    public static final String RCS_ID = "$Header: SortVORowImpl.java 120.0.12010000.1 2010/03/18 10:21:00 jdev noship $";

    /**
     * Attribute positions used by getAttributeInternal, setAttributeInternal and both accessor
     * switches below. All of them must change together.
     */
    public static final int ASCIMAGERENDERED = 0;
    public static final int DESCIMAGERENDERED = 1;

    /**
     * This is the default constructor (do not remove).
     */
    public SortVORowImpl() {
    }


    /**
     * Gets 'AscImageRendered' attribute.
     * @return value of 'AscImageRendered' attribute .
     */
    public Boolean getAscImageRendered() {
        // The stored value must be a Boolean or null, or the cast fails.
        return (Boolean)getAttributeInternal(ASCIMAGERENDERED);
    }


    /**
     * Sets <code>value</code> as the new value for 'AscImageRendered' attribute.
     * @param value - value to set 'AscImageRendered' attribute .
     */
    public void setAscImageRendered(Boolean value) {
        setAttributeInternal(ASCIMAGERENDERED, value);
    }


    /**
     * Gets 'DescImageRendered' attribute.
     * @return value of 'DescImageRendered' attribute .
     */
    public Boolean getDescImageRendered() {
        return (Boolean)getAttributeInternal(DESCIMAGERENDERED);
    }


    /**
     * Sets <code>value</code> as the new value for 'DescImageRendered' attribute.
     * @param value - value to set 'DescImageRendered' attribute .
     */
    public void setDescImageRendered(Boolean value) {
        setAttributeInternal(DESCIMAGERENDERED, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception {
                                    // Any index other than the two declared ones is delegated to
                                    // the superclass.
                                    switch (index) {
                                    case ASCIMAGERENDERED:
                                        return getAscImageRendered();
                                    case DESCIMAGERENDERED:
                                        return getDescImageRendered();
                                    default:
                                        return super.getAttrInvokeAccessor(index, attrDef);
                                    }
                                  }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                                  AttributeDefImpl attrDef) throws Exception {
                                      // The value is cast to Boolean, so any other type throws
                                      // ClassCastException.
                                      switch (index) {
                                      case ASCIMAGERENDERED:
                                          setAscImageRendered((Boolean) value);
                                          return;
                                      case DESCIMAGERENDERED:
                                          setDescImageRendered((Boolean) value);
                                          return;
                                      default:
                                          super.setAttrInvokeAccessor(index, value, attrDef);
                                          return;
                                      }
    }

}
