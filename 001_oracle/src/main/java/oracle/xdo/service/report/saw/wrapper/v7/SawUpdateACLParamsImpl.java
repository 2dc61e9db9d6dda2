/*
 * Wraps v7 UpdateACLParams and translates its update flag between the SOAP enum and the wrapper
 * enum SawUpdateACLMode. Translation uses two parallel arrays, so each mode is found by its shared
 * index. getUpdateACLParams hands back the wrapped SOAP object for sending.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.soap.v7.UpdateACLMode;
import oracle.xdo.service.report.saw.soap.v7.UpdateACLParams;
import oracle.xdo.service.report.saw.wrapper.SawUpdateACLMode;
import oracle.xdo.service.report.saw.wrapper.SawUpdateACLParams;

public class SawUpdateACLParamsImpl implements SawUpdateACLParams {
    /**
     * The two arrays must stay in the same order: index 1, for example, pairs
     * REPLACE_FOR_SPECIFIED_ACCOUNTS with its wrapper counterpart.
     */
    private static final UpdateACLMode[] modes = {UpdateACLMode.REPLACE_ACL, UpdateACLMode.REPLACE_FOR_SPECIFIED_ACCOUNTS, UpdateACLMode.DELETE_ACCOUNTS_FROM_ACL};
    private static final SawUpdateACLMode[] sawModes = {SawUpdateACLMode.REPLACE_ACL, SawUpdateACLMode.REPLACE_FOR_SPECIFIED_ACCOUNTS, SawUpdateACLMode.DELETE_ACCOUNTS_FROM_ACL};
    private UpdateACLParams params = null;

    public SawUpdateACLParamsImpl() {
        params = JaxbObjectFactory.getFactory().createUpdateACLParams();
    }

    public SawUpdateACLParamsImpl(UpdateACLParams params) {
        // Stored as given with no null check, so a null argument makes every accessor throw
        // NullPointerException.
        this.params = params;
    }

    public SawUpdateACLMode getUpdateFlag() {
        UpdateACLMode updateMode = params.getUpdateFlag();
        for (int i = 0; i < modes.length; i++) {
            if (modes[i] == updateMode) {
                return sawModes[i];
            }
        }
        // A flag not present in modes, null included, is logged as an error and yields null.
        Logger.log(this, "Unknown update flag: " + updateMode, Logger.ERROR);
        return null;
    }

    public void setUpdateFlag(SawUpdateACLMode value) {
        UpdateACLMode mode = null;
        for (int i = 0; i < sawModes.length; i++) {
            if (sawModes[i] == value) {
                mode = modes[i];
            }
        }
        // An unmatched or null value leaves mode null, which clears the flag on the SOAP object.
        params.setUpdateFlag(mode);
    }

    public Object getUpdateACLParams() {
        return params;
    }
}
