package oracle.xdo.servlet.resources.registration;

/**
 * Constants of the user registration.
 */
public final class Constants {

  private Constants() {
  }

  /** The key a registered user is looked up by. */
  public enum GetUserType {
    email,
    confirmCode
  }
}
