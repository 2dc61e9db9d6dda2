package oracle.xdo.flowgenerator;

/**
 * The list styles of a document, handed to a generator that writes them
 * as its own list definitions.
 */
public class ListStyleManager
{
}
