package oracle.apps.fnd.common;

/**
 * The locale settings of a context.
 */
public interface ILocale
{
}
