package oracle.xdo.dataengine.util.schema;

/**
 * A DataLink entry of a data model definition handed to a Schema.
 */
public class DataLink
{
}
