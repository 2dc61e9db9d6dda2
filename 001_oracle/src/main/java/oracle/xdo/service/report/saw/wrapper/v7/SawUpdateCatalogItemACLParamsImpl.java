/*
 * Adds a recursive flag to the ACL update parameters by wrapping UpdateCatalogItemACLParams. The
 * superclass holds the same object and handles the update mode.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import oracle.xdo.service.report.saw.soap.v7.UpdateCatalogItemACLParams;
import oracle.xdo.service.report.saw.wrapper.SawUpdateCatalogItemACLParams;

public class SawUpdateCatalogItemACLParamsImpl extends SawUpdateACLParamsImpl implements SawUpdateCatalogItemACLParams {
    /**
     * Refers to the same object the superclass holds, typed as the subclass so the recursive flag
     * can be reached without casting.
     */
    private UpdateCatalogItemACLParams params = null;

    public SawUpdateCatalogItemACLParamsImpl() {
        super(JaxbObjectFactory.getFactory().createUpdateCatalogItemACLParams());
        // The cast succeeds because getUpdateACLParams returns the factory object that was just
        // passed to super.
        params = (UpdateCatalogItemACLParams)super.getUpdateACLParams();
    }

    public SawUpdateCatalogItemACLParamsImpl(UpdateCatalogItemACLParams params) {
        super(params);
        this.params = params;
    }

    public boolean isRecursive() {
        return params.isRecursive();
    }

    public void setRecursive(boolean value) {
        params.setRecursive(value);
    }

    public Object getUpdateCatalogItemACLParams() {
        return params;
    }
}
