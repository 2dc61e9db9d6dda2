/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework;

public interface OAFwkConstants
{
  int STATEMENT = 1;
  int PROCEDURE = 2;
  int EVENT = 3;
  int EXCEPTION = 4;
  int ERROR = 5;
  int UNEXPECTED = 6;
}
