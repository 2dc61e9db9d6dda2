/*
 * Wraps a SOAP UpdateACLParams object behind the SawUpdateACLParams interface and translates the
 * update mode between the wrapper enum and the SOAP enum in both directions. Two static arrays
 * form an index-aligned lookup table that both flag accessors scan. getUpdateACLParams returns the
 * wrapped object itself.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.soap.v6.UpdateACLMode;
import oracle.xdo.service.report.saw.soap.v6.UpdateACLParams;
import oracle.xdo.service.report.saw.wrapper.SawUpdateACLMode;
import oracle.xdo.service.report.saw.wrapper.SawUpdateACLParams;

public class SawUpdateACLParamsImpl implements SawUpdateACLParams {

  /**
   * Aligned by index with sawModes: entry i here is the SOAP counterpart of sawModes[i], so both
   * arrays must keep the same order and length.
   */
  private static final UpdateACLMode[] modes = {UpdateACLMode.REPLACE_ACL, UpdateACLMode.REPLACE_FOR_SPECIFIED_ACCOUNTS,
                                                UpdateACLMode.DELETE_ACCOUNTS_FROM_ACL};
  private static final SawUpdateACLMode[] sawModes =
  {SawUpdateACLMode.REPLACE_ACL, SawUpdateACLMode.REPLACE_FOR_SPECIFIED_ACCOUNTS,
   SawUpdateACLMode.DELETE_ACCOUNTS_FROM_ACL};
  private UpdateACLParams params = null;

  public SawUpdateACLParamsImpl() {
    params = JaxbObjectFactory.getFactory().createUpdateACLParams();
  }

  public SawUpdateACLParamsImpl(UpdateACLParams params) {
    this.params = params;
  }


  @Override
  public SawUpdateACLMode getUpdateFlag() {
    UpdateACLMode updateMode = params.getUpdateFlag();
    for (int i = 0; i < modes.length; i++) {
      if (modes[i] == updateMode) {
        return sawModes[i];
      }
    }
    Logger.log(this, "Unknown update flag: " + updateMode, Logger.ERROR);
    // A SOAP mode missing from the table, null included, is logged as an error and mapped to null.
    return null;
  }

  @Override
  public void setUpdateFlag(SawUpdateACLMode value) {
    UpdateACLMode mode = null;
    for (int i = 0; i < sawModes.length; i++) {
      if (sawModes[i] == value) {
        mode = modes[i];
      }
    }
    // If value matches no entry, null included, mode stays null and null is written into the SOAP
    // flag.
    params.setUpdateFlag(mode);
  }

  @Override
  public Object getUpdateACLParams() {
    return params;
  }
}
