/*
 * Adds a one-row replay to EssRowSet: getMetaData reads the first row ahead to describe the
 * columns, and the next call to next returns that same row instead of advancing. Unlike the
 * parent, next rethrows errors as DataAccessException.
 */
package oracle.xdo.dataengine.datasource.plugin.olap;

import com.garsaza.access.Row;
import com.garsaza.access.Rowset;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;

public class MSOlapRowSet extends EssRowSet
{
    /**
     * Set only when getMetaData has read a row ahead; next clears it the first time it uses it.
     */
    private boolean mfirst = false;
    public MSOlapRowSet(Rowset essJdbcRowset)
    {
        mResult = essJdbcRowset;
    }

    public boolean next() throws DataAccessException
    {
        try
        {
            if (mfirst) {
                mfirst = false;
                return true;
            }
            
            boolean nextRow = mResult.next();
            // Same as the parent: the row is cloned even when next() returned false. An empty
            // rowset has no row, and that is its end, not an error.
            if (mResult.getRow() != null)
                mRow = (Row)mResult.getRow().clone();
            
            return nextRow;
        }
        catch (Exception e)
        {
            Logger.log (e.toString(), Logger.ERROR);
            throw new DataAccessException(e.toString());
        }
    }
    
    public MetaData getMetaData() 
    {
        try {
            boolean nextRow = mResult.next();
            if (nextRow) {
                // When the result is empty, mfirst stays false, so next simply calls mResult.next
                // again.
                mfirst = true;
                mRow = (Row)mResult.getRow().clone();

            }
        } catch (Exception e) {
            Logger.log (e.toString(), Logger.ERROR);
        }
        
        return new EssMetaData(mRow);
    }

} // MSOlapRowSet
