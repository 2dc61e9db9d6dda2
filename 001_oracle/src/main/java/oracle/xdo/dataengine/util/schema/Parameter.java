package oracle.xdo.dataengine.util.schema;

/**
 * A Parameter entry of a data model definition handed to a Schema.
 */
public class Parameter
{
}
