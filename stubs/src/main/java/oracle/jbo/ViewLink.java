/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

public interface ViewLink
{
  String getName();

  ViewObject getSource();

  ViewObject getDestination();
}
