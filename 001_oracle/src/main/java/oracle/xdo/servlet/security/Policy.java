package oracle.xdo.servlet.security;

/**
 * Who (subjects) may or may not do what (actions).
 */
public interface Policy
{
  Subject[] getSubjects();

  Action[] getActions();
}
