/*
 * Describes columns by reading fields from one cloned result row. A lookup that throws is logged
 * and answered with 0 for a type or null for a name instead of failing.
 */
package oracle.xdo.dataengine.datasource.plugin.olap;

import com.garsaza.access.Row;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.MetaData;

/**
 * An implementation of MetaData backed by an Ralnetia row.
 */
public class EssMetaData implements MetaData
{
    private Row mRow;
    
    /**
     * EssRowSet and MSOlapRowSet pass their current cloned row, which supplies the column names
     * and types.
     */
    public EssMetaData(Row row)
    {
        mRow = row;
    }
    
    public int getColumnCount()
    {
        return mRow.getFieldCount();
    }

    public int getColumnType(int column)
    {
        try {
            // The type code is whatever the row field reports, passed through without mapping.
            return mRow.getField(column).getType();
        } catch (Exception e) {
            Logger.log ("Error while getting column type ...");
            Logger.log (e.toString(), Logger.ERROR);
        }
        
        return 0;
    }

    public int getColumnType(String column)
    {
        try {
            return mRow.getField(column).getType();
        } catch (Exception e) {
            Logger.log ("Error while getting column type ...");
            Logger.log (e.toString(), Logger.ERROR);
        }
        
        return 0;
    }

    public String getColumnName(int column)
    {
        try {
            return mRow.getField(column).getName();
        } catch (Exception e) {
            Logger.log ("Error while getting column type ...");
            Logger.log (e.toString(), Logger.ERROR);
        }
        
        return null;
    }

} // EssMetaData
