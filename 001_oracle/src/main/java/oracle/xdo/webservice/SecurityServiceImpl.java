package oracle.xdo.webservice;

/**
 * The security work of the first public report service, the same as the v2 security service's.
 */
public class SecurityServiceImpl extends oracle.xdo.webservice.v2.SecurityServiceImpl
{
}
