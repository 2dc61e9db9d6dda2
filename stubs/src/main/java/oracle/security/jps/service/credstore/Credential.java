/*
 * Stand-in for the platform security service's credential type, which is not served.
 */
package oracle.security.jps.service.credstore;

public interface Credential
{
}
