package oracle.xdo.dataengine.util.schema;

/**
 * A MetaData entry of a data model definition handed to a Schema.
 */
public class MetaData
{
}
