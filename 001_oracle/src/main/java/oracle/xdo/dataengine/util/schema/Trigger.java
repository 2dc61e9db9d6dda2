package oracle.xdo.dataengine.util.schema;

/**
 * A Trigger entry of a data model definition handed to a Schema.
 */
public class Trigger
{
}
