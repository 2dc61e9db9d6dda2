/*
 * Stand-in for HTMLLatin1CharEncoder of the maker's libraries, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.jtf.security.util;

public class HTMLLatin1CharEncoder
{
}
