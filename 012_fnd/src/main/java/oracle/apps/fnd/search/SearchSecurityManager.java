package oracle.apps.fnd.search;

/**
 * This is the interface for User security.
 */
public interface SearchSecurityManager  {

    /**
     * validateUser signals a failed check by throwing SearchSecurityException, not through a
     * return value. getUser returns the user untyped.
     */
    public static final String RCS_ID = "$Header: SearchSecurityManager.java 120.2.12010000.3 2009/04/14 14:16:40 builduser ship $";

    /**
     * Validates a user based on the username and password
     *
     */
    public void validateUser(
                           SearchContext ctx,
                           String userName,
                           String password) throws SearchSecurityException;

    /**
     * Returns the user as an Object type.
     */
    public Object getUser(SearchContext ctx, String userName);
}
