package oracle.bi.nanserver.svs.datamodel;

/** The properties a cell of a cube carries. */
public enum CellProperty
{
    /** The value as a Java object: String, Integer, Double, java.util.Date, ... */
    DEFAULT_VALUE,
    /** The value as the server formatted it for display. */
    FORMATTED_VALUE,
    /** The key that identifies a member, where it differs from its value. */
    KEY_VALUE,
    /** Boolean: the header cell names a measure. */
    ITEM_IS_MEASURE,
    /** The ID of the property spec (the format) of a data cell, as the server names it. */
    FORMAT_SPEC_ID
}
