package oracle.xdo.servlet.security;

/**
 * An action a policy allows or denies, by name ("read").
 */
public interface Action
{
  String getName();

  boolean getPermission();
}
