/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * the local view of the runtime service.
 */
package oracle.as.scheduler;

public interface RuntimeServiceLocal extends RuntimeService
{
}
