package oracle.xdo.servlet.security;

/**
 * A group of users of the security context; the context keeps none.
 */
public class Group
{
}
