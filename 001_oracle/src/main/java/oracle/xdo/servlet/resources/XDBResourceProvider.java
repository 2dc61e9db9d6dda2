/*
 * Declares an empty public class with no members.
 */
package oracle.xdo.servlet.resources;

public class XDBResourceProvider
{
}
