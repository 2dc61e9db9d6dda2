/*
 * Stand-in for the maker's service data objects library, which is not served:
 * only the members that the project's files call.
 */
package oracle.svc.description;

/** Gives the descriptions of services and service data objects by name. */
public interface ServiceDescriptionProvider
{
  ServiceDescription getServiceDescription(String name);

  DataObjectDescription getDataObjectDescription(String name);
}
