/*
 * Thin wrapper over a JAXB Account: the name, GUID and account type are read and written directly
 * on the raw object. The display name is not kept; getDisplayName always returns null and
 * setDisplayName ignores its value.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

import oracle.xdo.service.report.saw.soap.v6.Account;
import oracle.xdo.service.report.saw.wrapper.SawAccount;

/**
 * SawAccount interface implementation.
 */
public class
    SawAccountImpl
    implements
        SawAccount {

    /**
     * Raw account shared with callers of getRawObject, so changes made through this wrapper are
     * visible in that object immediately.
     */
    private Account account;
    
    public SawAccountImpl(Account value) {
        this.account = value;
    }
    
    public SawAccountImpl() {
        this.account =
                JaxbObjectFactory.getFactory().createAccount();
    }
    
    @Override
    public Object getRawObject() {
        return this.account;
    }

    @Override
    public int getAccountType() {
        return this.account.getAccountType();
    }

    @Override
    public String getDisplayName() {
        // Always null, since no display name is stored.
        return null;
    }

    @Override
    public String getGuid() {
        return this.account.getGuid();
    }

    @Override
    public String getName() {
        return this.account.getName();
    }

    @Override
    public void setAccountType(int value) {
        this.account.setAccountType(value);
    }

    @Override
    public void setDisplayName(String value) {
        // not supported
    }

    @Override
    public void setGuid(String value) {
        this.account.setGuid(value);
    }

    @Override
    public void setName(String value) {
        this.account.setName(value);
    }
    
    public String toString() {
        // Produces "Account: [Name: <name>, account type: <int>, guid: <guid>]", which the
        // security service includes in its fault messages.
        StringBuilder sb = new StringBuilder();
        sb.append("Account: [");
        sb.append("Name: ").append(this.account.getName()).append(", ");
        sb.append("account type: ").append(this.account.getAccountType()).append(", ");
        sb.append("guid: ").append(this.account.getGuid()).append("]");
        return sb.toString();
    }
}
