package oracle.xdo.service.report.saw.wrapper;

/**
 * A choice of the analytics server's web services, the same for every server version.
 */
public enum SawUpdateACLMode
{
  REPLACE_ACL, REPLACE_FOR_SPECIFIED_ACCOUNTS, DELETE_ACCOUNTS_FROM_ACL
}
