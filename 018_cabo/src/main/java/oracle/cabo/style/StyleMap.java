package oracle.cabo.style;

/**
 * The styles that a style sheet defines.
 */
public interface StyleMap
{
}
