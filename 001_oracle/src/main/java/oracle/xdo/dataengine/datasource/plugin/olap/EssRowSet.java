/*
 * Moves through a result Rowset row by row and keeps a clone of the current row, which getString
 * reads from and getMetaData passes to EssMetaData. Errors from the result are logged; next then
 * reports the end of rows and getString returns null. MSOlapRowSet extends it and reuses mResult
 * and mRow.
 */
package oracle.xdo.dataengine.datasource.plugin.olap;

import com.garsaza.access.Field;
import com.garsaza.access.Row;
import com.garsaza.access.Rowset;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;

public class EssRowSet implements RowSet
{
    protected Rowset mResult;
    protected Row mRow = null;

    /**
     * Lets subclasses such as MSOlapRowSet set mResult themselves.
     */
    public EssRowSet()
    {
    
    }
    
    public EssRowSet(Rowset essJdbcRowset)
    {
        mResult = essJdbcRowset;
    }
    
    public boolean next() throws DataAccessException
    {
        try
        {
            boolean nextRow = mResult.next();
            // The clone keeps the current values after the Rowset moves on. Any exception from
            // next, getRow or the clone is caught below and makes next return false.
            mRow = (Row)mResult.getRow().clone();
            return nextRow;
        }
        catch (Exception e)
        {
            Logger.log (e.toString(), Logger.ERROR);
            return false;
        }
    }

    public String getString(String columnName) throws DataAccessException
    {
        Field field = null;

        try
        {
            field = mRow.getField(columnName);
        }
        catch (Exception e)
        {
            Logger.log (e.toString(), Logger.ERROR);
        }
        // A field that cannot be read gives null rather than an exception; a found field's value
        // is returned through toString.
        return (null == field) ? null : field.getValue().toString();
    }

    public String getString(int columnIndex) throws DataAccessException
    {
        Field field = null;

        try
        {
            field = mRow.getField(columnIndex);
        }
        catch (Exception e)
        {
            Logger.log (e.toString(), Logger.ERROR);
        }
        return (null == field) ? null : field.getValue().toString();
    }

    public Object getObject(int columnIndex)
    {
        return null;
    }

    public Object getObject(String columnName)
    {
        return null;
    }

    public int getColumnCount()
    {
        return mRow.getFieldCount();
    }

    public int getColumnIndex(String columnName)
    {
        return 0;
    }

    public String getColumnName(int column)
    {
        return null;
    }
    
    public String getData() {
        return null;
    }   
    
    public MetaData getMetaData()
    {
        // Advance to the next row so its fields can describe the columns.
        try
          {
            // The row read here is consumed: the following next() moves past it, so it is not
            // returned again. MSOlapRowSet overrides this to replay it.
            boolean nextRow = mResult.next();
            if(nextRow)
              {
                mRow = (Row)mResult.getRow().clone();
              }
          }
          catch (Exception e)
          {
            Logger.log (e.toString(), Logger.ERROR);
          }
        // Null when no row has ever been read.
        return (null == mRow) ? null : new EssMetaData(mRow);
    }

    public void close()
    {
        mResult.close();
    }

} // EssRowSet
