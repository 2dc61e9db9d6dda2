/*
 * Stand-in for VersionUtils of the maker's libraries, which is not served:
 * only the members that the project's files call.
 */
package oracle.jrad.version;

public class VersionUtils
{
}
