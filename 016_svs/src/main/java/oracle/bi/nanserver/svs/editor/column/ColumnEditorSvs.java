package oracle.bi.nanserver.svs.editor.column;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvs;

/**
 * Edits the columns of an analysis's criteria. Its implementation is part of the analytics
 * server, which this program only calls.
 */
public interface ColumnEditorSvs extends BISvs
{
    void setFormulaString(String columnId, String formula) throws BISvsException;
}
