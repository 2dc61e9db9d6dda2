/*
 * Thin wrapper over a SOAP Account: every getter and setter reads or writes the wrapped object
 * directly. Changes therefore already appear in the object returned by getRawObject, with no copy
 * step. The no-argument constructor starts from a new empty Account.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import oracle.xdo.service.report.saw.soap.v7.Account;
import oracle.xdo.service.report.saw.wrapper.SawAccount;

public class SawAccountImpl implements SawAccount {

  private Account account;

  public SawAccountImpl(Account account) {
    this.account = account;
  }

  public SawAccountImpl() {
    account = JaxbObjectFactory.getFactory().createAccount();
  }

  public Object getRawObject() {
    return account;
  }

  public int getAccountType() {
    return account.getAccountType();
  }

  public String getGuid() {
    return account.getGuid();
  }

  public String getName() {
    return account.getName();
  }

  public void setAccountType(int value) {
    account.setAccountType(value);
  }

  public void setGuid(String value) {
    account.setGuid(value);
  }

  public void setName(String value) {
    account.setName(value);
  }

  public String getDisplayName() {
    return account.getDisplayName();
  }

  public void setDisplayName(String value) {
    account.setDisplayName(value);
  }

  /**
   * Formats the four fields in a fixed order (name, account type, guid, display name); a null
   * string field prints as "null".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("Account: [Name: ").append(account.getName()).append(", ");
    builder.append("account type: ").append(account.getAccountType()).append(", ");
    builder.append("guid: ").append(account.getGuid()).append(", ");
    builder.append("display name: ").append(account.getDisplayName());
    builder.append("]");
    return builder.toString();
  }
}
