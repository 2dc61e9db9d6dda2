package oracle.xdo.dataengine.util.schema;

/**
 * A ValueSet entry of a data model definition handed to a Schema.
 */
public class ValueSet
{
}
