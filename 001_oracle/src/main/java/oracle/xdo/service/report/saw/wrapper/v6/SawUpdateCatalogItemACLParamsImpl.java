/*
 * Adds the recursive flag of the SOAP UpdateCatalogItemACLParams type to the ACL parameter
 * wrapper, whose base class holds the same object under its UpdateACLParams type.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

import oracle.xdo.service.report.saw.soap.v6.UpdateCatalogItemACLParams;
import oracle.xdo.service.report.saw.wrapper.SawUpdateCatalogItemACLParams;

public class SawUpdateCatalogItemACLParamsImpl extends SawUpdateACLParamsImpl implements SawUpdateCatalogItemACLParams {
    /**
     * Same object the base class wraps, kept under its specific type so the recursive accessors
     * need no cast; both getters return this one instance.
     */
    private UpdateCatalogItemACLParams params = null;

    public SawUpdateCatalogItemACLParamsImpl() {
        super(JaxbObjectFactory.getFactory().createUpdateCatalogItemACLParams());
        params = (UpdateCatalogItemACLParams)super.getUpdateACLParams();
    }

    public SawUpdateCatalogItemACLParamsImpl(UpdateCatalogItemACLParams params) {
        super(params);
        this.params = params;
    }

    @Override
    public boolean isRecursive() {
        return params.isRecursive();
    }

    @Override
    public void setRecursive(boolean value) {
        params.setRecursive(value);
    }

    @Override
    public Object getUpdateCatalogItemACLParams() {
        return params;
    }
}
