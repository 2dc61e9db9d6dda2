/*
 * Wraps a JAXB AccessControlToken and presents its integer permission mask as boolean flags. Each
 * is-method tests one bit, or all sixteen low bits for full permission. Each set-method reads the
 * mask, sets or clears its bits and writes the mask back, so bits it does not touch are kept. The
 * account wrapper is held separately and is written into the raw token only when getRawObject is
 * called.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

import oracle.xdo.service.report.saw.soap.v6.AccessControlToken;
import oracle.xdo.service.report.saw.soap.v6.Account;
import oracle.xdo.service.report.saw.wrapper.SawAccessControlToken;
import oracle.xdo.service.report.saw.wrapper.SawAccount;

/**
 * SawAccessControlToken interface implementation.
 */
public class
    SawAccessControlTokenImpl
    implements
        SawAccessControlToken {
    
    private AccessControlToken token = null;
    
    /**
     * Account wrapper returned by getAccount; it stays null only when the constructor receives a
     * null token.
     */
    private SawAccount sawAccount = null;
        
    public SawAccessControlTokenImpl(AccessControlToken token) {
        this.token = token;
        if (this.token != null) {
            Account acct = this.token.getAccount();
            // When the token has no account, a new empty account wrapper is created. It is
            // attached to the token only by getRawObject.
            this.sawAccount =
                    acct != null ? new SawAccountImpl(acct) : new SawAccountImpl();
        }
    }
    
    public SawAccessControlTokenImpl() {
        this.token =
                JaxbObjectFactory.getFactory().createAccessControlToken();
        // New tokens start with mask 0, meaning every flag reads false.
        this.token.setPermissionMask(0);
        this.sawAccount = new SawAccountImpl();
    }
    
    @Override
    public SawAccount getAccount() {
        return this.sawAccount;
    }

    @Override
    public int getPermissionMask() {
        return this.token.getPermissionMask();
    }
    
    @Override
    public Object getRawObject() {
        // Edits made through getAccount are copied into the raw token on each call.
        this.token.setAccount((Account)this.sawAccount.getRawObject());
        return this.token;
    }

    @Override
    public boolean isAllowToAssign() {
        // Bits used across this class: 1 read, 2 traverse, 4 write, 8 delete, 0x10 assign, 0x20
        // take ownership, 0x800 run report, 0x1000 schedule report and 0x2000 view report output.
        return (this.token.getPermissionMask() & 0x10) ==
            0x10;
    }

    @Override
    public boolean isAllowToTakeOwnership() {
        return (this.token.getPermissionMask() & 0x20) ==
            0x20;
    }

    @Override
    public boolean isDeletable() {
        return (this.token.getPermissionMask() & 8) ==
            8;
    }

    @Override
    public boolean isReadable() {
        return (this.token.getPermissionMask() & 1) ==
            1;
    }

    @Override
    public boolean isTraversable() {
        return (this.token.getPermissionMask() & 2) ==
            2;
    }

    @Override
    public boolean isWritable() {
        return (this.token.getPermissionMask() & 4) ==
            4;
    }

    @Override
    public void setAllowToAssign(boolean bool) {
        // The change is a read-modify-write, so other bits are kept: a mask of 5 (read and write)
        // becomes 0x15 with true, and false clears only bit 0x10.
        int maskValue;
        if (bool) {
            maskValue =
                    this.token.getPermissionMask() | 0x10;
        } else {
            maskValue =
                    this.token.getPermissionMask() &
                    ~0x10;
        }
        this.token.setPermissionMask(maskValue);
    }

    @Override
    public void setAllowToTakeOwnership(boolean bool) {
        int maskValue;
        if (bool) {
            maskValue = this.token.getPermissionMask() |
                0x20;
        } else {
            maskValue = this.token.getPermissionMask() &
                ~0x20;
        }
        this.token.setPermissionMask(maskValue);
    }

    @Override
    public void setDeletable(boolean bool) {
        int maskValue;
        if (bool) {
            maskValue = this.token.getPermissionMask() |
                8;
        } else {
            maskValue = this.token.getPermissionMask() &
                ~8;
        }
        this.token.setPermissionMask(maskValue);
    }

    @Override
    public void setReadable(boolean bool) {
        int maskValue;
        if (bool) {
            maskValue =
                    this.token.getPermissionMask() | 1;
        } else {
            maskValue =
                    this.token.getPermissionMask() & ~1;
        }
        this.token.setPermissionMask(maskValue);
    }

    @Override
    public void setTraversable(boolean bool) {
        int maskValue;
        if (bool) {
            maskValue = this.token.getPermissionMask() |
                2;
        } else {
            maskValue = this.token.getPermissionMask() &
                ~2;
        }
        this.token.setPermissionMask(maskValue);
    }

    @Override
    public void setWritable(boolean bool) {
        int maskValue;
        if (bool) {
            maskValue = this.token.getPermissionMask() |
                4;
        } else {
            maskValue = this.token.getPermissionMask() &
                ~4;
        }
        this.token.setPermissionMask(maskValue);
    }
    
    @Override
    public boolean isAllowRunReport() {
        // Testing with != 0 gives the same answer as the == mask form used above, because only one
        // bit is tested.
        return (this.token.getPermissionMask() &
                 0x800) !=
            0;
    }
    
    @Override
    public boolean isAllowScheduleReport() {
        return (this.token.getPermissionMask() &
                 0x1000) !=
                0;
    }
    
    @Override
    public boolean isAllowViewReportOutput() {
        return (this.token.getPermissionMask() &
                 0x2000) !=
                0; 
    }
    
    @Override
    public void setAllowRunReport(boolean bool) {
        int maskValue;
        if (bool) {
            maskValue = this.token.getPermissionMask() |
                0x800;
        } else {
            maskValue = this.token.getPermissionMask() &
                ~0x800;
        }
        this.token.setPermissionMask(maskValue);
    }
    
    @Override
    public void setAllowScheduleReport(boolean bool) {
        int maskValue;
        if (bool) {
            maskValue = this.token.getPermissionMask() |
                0x1000;
        } else {
            maskValue = this.token.getPermissionMask() &
                ~0x1000;
        }
        this.token.setPermissionMask(maskValue);
    }
    
    @Override
    public void setAllowViewReportOutput(boolean bool) {
        int maskValue;
        if (bool) {
            maskValue = this.token.getPermissionMask() |
                0x2000;
        } else {
            maskValue = this.token.getPermissionMask() &
                ~0x2000;
        }
        this.token.setPermissionMask(maskValue);
    }
    
    @Override
    public boolean isFullPermission() {
        // All sixteen low bits must be set, and higher bits are ignored. A mask of 0x3F returns
        // false, and 0x1FFFF returns true.
        return (this.token.getPermissionMask() &
                0xffff) ==
            0xffff;
    }
    
    @Override
    public void setFullPermission(boolean bool) {
        int maskValue;
        if (bool) {
            maskValue = this.token.getPermissionMask() |
                0xffff;
        } else {
            // Clearing the full permission also clears every individual flag, because all of them
            // sit in the low sixteen bits; 0x1FFFF becomes 0x10000.
            maskValue = this.token.getPermissionMask() &
                ~0xffff;
        }
        this.token.setPermissionMask(maskValue);
    }
    
    @Override
    public String toString() {
        // Produces "Token: [permission mask: <int>, account: <account text>]", showing the mask in
        // decimal.
        StringBuilder sb = new StringBuilder();
        sb.append("Token: [");
        sb.append("permission mask: ").
            append(this.token.getPermissionMask()).append(", ");
        sb.append("account: ");
        if (this.sawAccount != null)
            sb.append(this.sawAccount.toString());
        sb.append("]");
        return sb.toString();
    }
}
