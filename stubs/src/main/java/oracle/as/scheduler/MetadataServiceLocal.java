/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * the service holding job definitions.
 */
package oracle.as.scheduler;

public interface MetadataServiceLocal
{
}
