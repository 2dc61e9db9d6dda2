/*
 * Wraps a SOAP ACL together with a parallel list of SawAccessControlToken wrappers built from its
 * tokens. Edits are made on the wrapper list, and getRawObject writes them back into the ACL's own
 * token list before returning it.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.service.report.saw.soap.v7.ACL;
import oracle.xdo.service.report.saw.soap.v7.AccessControlToken;
import oracle.xdo.service.report.saw.wrapper.SawACL;
import oracle.xdo.service.report.saw.wrapper.SawAccessControlToken;

public class SawACLImpl implements SawACL {
  private ACL acl;
  /**
   * Returned as is by getAccessControlTokens, so changes made through that list are what
   * getRawObject later writes back.
   */
  private List<SawAccessControlToken> sawTokens;

  public SawACLImpl(ACL acl) {
    this.acl = acl;
    // With a null ACL no token list is built, and sawTokens stays null.
    if(this.acl != null) {
      List<AccessControlToken> tokens = this.acl.getAccessControlTokens();
      if(tokens != null && tokens.size() > 0) {
        sawTokens = new ArrayList<SawAccessControlToken>(tokens.size());
        for (AccessControlToken token: tokens) {
	  sawTokens.add(new SawAccessControlTokenImpl(token));
	}
      }
      else {
        sawTokens = new ArrayList<SawAccessControlToken>();
      }
    }
  }

  public SawACLImpl() {
    acl = JaxbObjectFactory.getFactory().createACL();
    sawTokens = new ArrayList<SawAccessControlToken>();
  }

  public Object getRawObject() {
    List<AccessControlToken> tokens = acl.getAccessControlTokens();
    // The raw list is cleared and refilled from the wrappers on each call, so it mirrors
    // sawTokens; an empty wrapper list leaves it empty.
    tokens.clear();
    if (sawTokens != null && sawTokens.size() > 0) {
      for (SawAccessControlToken token: sawTokens) {
        tokens.add((AccessControlToken) token.getRawObject());
      }
    }
    return acl;
  }

  public List<SawAccessControlToken> getAccessControlTokens() {
    return sawTokens;
  }

  public String getDummy() {
    return acl.getDummy();
  }

  public void setDummy(String value) {
    acl.setDummy(value);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("SawAcl: [Dummy: ");
    builder.append(acl.getDummy()).append(", ");
    for (SawAccessControlToken token : sawTokens) {
      if (token != null) {
        builder.append(token.toString()).append(",");
      }
    }
    builder.append("]");
    return builder.toString();
  }
}
