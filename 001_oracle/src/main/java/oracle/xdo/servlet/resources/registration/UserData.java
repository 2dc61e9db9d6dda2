/*
 * A plain holder of one registered user's fields, filled by setters and read by getters. The
 * confirmation flag and the two dates have setters only, so they can be set on the object but not
 * read back from it.
 */
package oracle.xdo.servlet.resources.registration;

/**
 * One registered user: a row of the users' table.
 */
public class UserData {

  private String emailAddr;
  private String firstName;
  private String lastName;
  private String organization;
  private String password;
  /**
   * The code that getUserByConfirmCode looks a user up by.
   */
  private String confirmCode;
  /**
   * A String flag, not a boolean, with no getter.
   */
  private String isConfirm;
  /**
   * Kept as long values; nothing here sets a default other than 0.
   */
  private long   createDate;
  private long   updateDate;

  public String getEmailAddr() {
    return emailAddr;
  }

  public void setEmailAddr(String emailAddr) {
    this.emailAddr = emailAddr;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getOrganization() {
    return organization;
  }

  public void setOrganization(String organization) {
    this.organization = organization;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getConfirmCode() {
    return confirmCode;
  }

  public void setConfirmCode(String confirmCode) {
    this.confirmCode = confirmCode;
  }

  public void setIsConfirm(String isConfirm) {
    this.isConfirm = isConfirm;
  }

  public void setCreateDate(long createDate) {
    this.createDate = createDate;
  }

  public void setUpdateDate(long updateDate) {
    this.updateDate = updateDate;
  }
}
