/*
 * Wraps a SOAP AccessControlToken and its Account, exposing the token's integer permission mask as
 * separate boolean flags. Each isX method tests one bit, or the low sixteen bits, of the mask.
 * Each setX method sets or clears those bits and leaves the others as they were. getRawObject
 * pushes the account wrapper's raw object back into the token before returning it.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import oracle.xdo.service.report.saw.soap.v7.AccessControlToken;
import oracle.xdo.service.report.saw.soap.v7.Account;
import oracle.xdo.service.report.saw.wrapper.SawAccessControlToken;
import oracle.xdo.service.report.saw.wrapper.SawAccount;

public class SawAccessControlTokenImpl implements SawAccessControlToken {
  private AccessControlToken token;
  /**
   * Wrapper for the token's account; it stays null when the token passed in is null.
   */
  private SawAccount sawAccount;

  public SawAccessControlTokenImpl(AccessControlToken token) {
    this.token = token;
    if(this.token != null) {
      Account account = this.token.getAccount();
      // A token without an account gets a new empty account wrapper, which getRawObject then
      // attaches to the token.
      sawAccount = account != null ? new SawAccountImpl(account) : new SawAccountImpl();
    }
  }

  public SawAccessControlTokenImpl() {
    token = JaxbObjectFactory.getFactory().createAccessControlToken();
    // A new token starts with no permission bits set.
    token.setPermissionMask(0);
    sawAccount = new SawAccountImpl();
  }

  public SawAccount getAccount() {
    return sawAccount;
  }

  public int getPermissionMask() {
    return token.getPermissionMask();
  }

  public Object getRawObject() {
    token.setAccount((Account) sawAccount.getRawObject());
    return token;
  }

  public boolean isAllowToAssign() {
    // Example: with mask 0x15 (0x10, 4 and 1), this, isWritable and isReadable are true, while
    // isDeletable and isTraversable are false.
    return ((token.getPermissionMask() & 0x10)
           == 0x10);
  }

  public boolean isAllowToTakeOwnership() {
    return ((token.getPermissionMask() & 0x20)
           == 0x20);
  }

  public boolean isDeletable() {
    return ((token.getPermissionMask() & 8)
            == 8);
  }

  public boolean isReadable() {
    return ((token.getPermissionMask() & 1)
            == 1);
  }

  public boolean isTraversable() {
    return ((token.getPermissionMask() & 2)
       == 2);
  }

  public boolean isWritable() {
    return ((token.getPermissionMask() & 4)
      == 4);
  }

  public void setAllowToAssign(boolean bool) {
    // Example: mask 5 becomes 0x15 when set to true, and clearing with ~0x10 turns 0x15 back into
    // 5; other bits are unchanged.
    int value = bool ? token.getPermissionMask() | 0x10 :
                   token.getPermissionMask() & ~0x10;
    token.setPermissionMask(value);
  }

  public void setAllowToTakeOwnership(boolean bool) {
    int value = bool ? token.getPermissionMask() | 0x20 :
                   token.getPermissionMask() & ~0x20;
    token.setPermissionMask(value);
  }

  public void setDeletable(boolean bool) {
    int value = bool ? token.getPermissionMask() | 8 :
                   token.getPermissionMask() & ~8;
    token.setPermissionMask(value);
  }

  public void setReadable(boolean bool) {
    int value = bool ? token.getPermissionMask() | 1 :
                   token.getPermissionMask() & ~1;
    token.setPermissionMask(value);
  }

  public void setTraversable(boolean bool) {
    int value = bool ? token.getPermissionMask() | 2 :
                   token.getPermissionMask() & ~2;
    token.setPermissionMask(value);
  }

  public void setWritable(boolean bool) {
    int value = bool ? token.getPermissionMask() | 4 :
                   token.getPermissionMask() & ~4;
    token.setPermissionMask(value);
  }

  public boolean isAllowRunReport() {
     // Tests with != 0 rather than comparing to the bit; for a single bit both forms give the same
     // answer.
     return ((token.getPermissionMask() &
              0x800) != 0);
  }

  public boolean isAllowScheduleReport() {
      return ((token.getPermissionMask() &
               0x1000) != 0);
  }

  public boolean isAllowViewReportOutput() {
      return ((token.getPermissionMask() &
               0x2000) != 0);
  }

  public void setAllowRunReport(boolean bool) {
      int value = bool ? token.getPermissionMask() | 0x800 :
                     token.getPermissionMask() & ~0x800;
      token.setPermissionMask(value);
    }

  public void setAllowScheduleReport(boolean bool) {
      int value = bool ? token.getPermissionMask() | 0x1000 :
                     token.getPermissionMask() & ~0x1000;
      token.setPermissionMask(value);
    }

  public void setAllowViewReportOutput(boolean bool) {
      int value = bool ? token.getPermissionMask() | 0x2000 :
                     token.getPermissionMask() & ~0x2000;
      token.setPermissionMask(value);
    }

  public boolean isFullPermission() {
      // True only when all sixteen low bits are set; bits above 0xffff are ignored. For example,
      // 0x1ffff and 0xffff count as full, but 0xfffe does not.
      return ((token.getPermissionMask() &
               0xffff) ==
              0xffff);
  }

  public void setFullPermission(boolean bool) {
      // Sets or clears all sixteen low bits at once, so clearing full permission also clears every
      // single flag above. Bits above 0xffff are kept.
      int value = bool ? token.getPermissionMask() |
              0xffff :
              token.getPermissionMask() &
              ~0xffff;
      token.setPermissionMask(value);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Prints the mask in decimal, for example 17 for 0x11, followed by the account's own toString.
    builder.append("Token: [permission mask: ").append(token.getPermissionMask()).append(", account: ");
    if (sawAccount != null) {
      builder.append(sawAccount.toString());
    }
    builder.append("]");

    return builder.toString();
  }
}
