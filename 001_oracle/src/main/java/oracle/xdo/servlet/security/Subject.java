package oracle.xdo.servlet.security;

/**
 * Whom a policy is for: a user or a role, by name.
 */
public interface Subject
{
  String getName();

  boolean isUser();

  boolean isRole();
}
