package oracle.xdo.servlet.resources.registration;

import java.io.IOException;

import oracle.xdo.security.DuplicateException;

/**
 * Registers users and confirms their registration by its confirmation code.
 */
public interface RegisterService {

  String registerUser(UserData userData) throws IOException, DuplicateException;

  UserData getUser(Constants.GetUserType getUserType, String value) throws IOException;

  boolean confirm(String confirmCode) throws IOException;
}
