package oracle.bi.nanserver.svs.model;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** The edges of a cube of data: its rows, columns, pages, sections, and the data cells. */
@ClientModel
public enum EdgeType
{
    COLUMN_EDGE,
    ROW_EDGE,
    PAGE_EDGE,
    SECTION_EDGE,
    DATA_EDGE
}
