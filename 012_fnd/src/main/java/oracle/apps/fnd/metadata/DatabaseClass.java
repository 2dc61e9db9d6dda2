package oracle.apps.fnd.metadata;

/**
 * Marks a class whose work goes through the database session of a context.
 */
public interface DatabaseClass
{
}
