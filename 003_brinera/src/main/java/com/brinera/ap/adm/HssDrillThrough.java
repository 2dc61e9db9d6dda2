/*
 * Exposes a drill-through query as a forward-only result set whose rows are objects read from the
 * DTRow child of this object's path through the session wrapper. executeQuery opens an object
 * query cursor, next advances it and loads the row, and the getters read from a String array that
 * loadCurrentRow fills. Column metadata is read lazily, once, from a class cursor on the same
 * path; m_metaData, m_values, m_cursor and m_currentRow are shared by all methods, and close
 * clears them so a new executeQuery starts fresh. Typed getters parse the stored strings on
 * demand.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.EAPDataType;
import com.brinera.ap.IAPDrillThrough;
import com.brinera.ap.IAPResultSet;
import com.brinera.ap.IAPResultSetMetaData;

import java.util.Vector;

public class HssDrillThrough extends HssCompositeObject implements IAPResultSet,IAPResultSetMetaData, IAPDrillThrough
{
    /**
     * Splits a property name into column name and label, so "Amt/SEP/Amount" gives column Amt and
     * label Amount.
     */
    final static String COL_LABEL_SEP = "/SEP/";
    /**
     * Both sentinels are negative so they never clash with real row numbers, which start at 0
     * after the first successful next.
     */
    private final int BEFORE_FIRST_NEXT = -1;
    private final static int AFTER_LAST_NEXT = -2;
    /**
     * Holds one HssResultSetMetaData per column; null until loadMetaData runs and again after
     * close.
     */
    private Vector m_metaData;
    /**
     * Query cursor returned by the session; null means no query is open, which validateCursor
     * rejects with error 2105.
     */
    protected Object m_cursor;
    protected int m_currentRow;
    /**
     * One slot per column, sized by loadMetaData and overwritten by each loadCurrentRow.
     */
    private String[] m_values;

    public HssDrillThrough(HssConnSessionWrapper session)
    {
        super(session);
        m_metaData=null;
        m_cursor=null;
        m_currentRow=BEFORE_FIRST_NEXT;
        m_values=null;
    }

    /**
     * Needs metadata already loaded by getMetaData, findColumn or a row fetch, since m_metaData is
     * null before that and after close.
     */
    public int getColumnCount () throws APException
    {
        return m_metaData.size();
    }

    public String getColumnLabel (int columnIndex) throws APException
    {
        validateColumnIndex(columnIndex);
        return ((HssResultSetMetaData)m_metaData.elementAt(columnIndex)).labelName;
    }

    public String getColumnName (int columnIndex) throws APException
    {
        validateColumnIndex(columnIndex);
        return ((HssResultSetMetaData)m_metaData.elementAt(columnIndex)).columnName;
    }

    public int getColumnType (int columnIndex) throws APException
    {
        validateColumnIndex(columnIndex);
        return ((HssResultSetMetaData)m_metaData.elementAt(columnIndex)).dataType;
    }

    public String getColumnTypeName(int columnIndex) throws APException
    {
            int dataType = getColumnType(columnIndex);
            return EAPDataType.getDataTypeName(dataType);
    }

    public boolean isHidden (int columnIndex) throws APException
    {
        validateColumnIndex(columnIndex);
        return ((HssResultSetMetaData)m_metaData.elementAt(columnIndex)).isHidden;
    }

    /**
     * Loads metadata first and returns this same object, which also implements the metadata
     * interface.
     */
    public IAPResultSetMetaData getMetaData() throws APException
    {
        loadMetaData();
        return this;
    }

    /**
     * Only accessType 1 counts as read-only and only 3 counts as writable in isWritable, so a
     * value such as 2 is neither.
     */
    public boolean isReadOnly (int columnIndex) throws APException
    {
        validateColumnIndex(columnIndex);
        return (((HssResultSetMetaData)m_metaData.elementAt(columnIndex)).accessType==1);
    }

    /**
     * Only "true" in any letter case gives true; null, "yes" or "1" all give false.
     */
    public boolean getBooleanValue(int columnIndex) throws APException
    {
        validateRow();
        validateColumnIndex(columnIndex);
        String rstVal = m_values[columnIndex];
        return  (rstVal!=null && rstVal.equalsIgnoreCase("true"));
    }

    /**
     * A null or non-numeric value makes the parse throw an unchecked exception rather than an
     * APException.
     */
    public float getFloatValue(int columnIndex) throws APException
    {
        validateRow();
        validateColumnIndex(columnIndex);
        return Float.parseFloat(m_values[columnIndex]);
    }

    public double getDoubleValue(int columnIndex) throws APException
    {
        validateRow();
        validateColumnIndex(columnIndex);
        return Double.parseDouble(m_values[columnIndex]);
    }

    public int getIntValue(int columnIndex) throws APException
    {
        validateRow();
        validateColumnIndex(columnIndex);
        return Integer.parseInt(m_values[columnIndex]);
    }

    public String getValue (int columnIndex) throws APException
    {
        validateRow();
        validateColumnIndex(columnIndex);
        return m_values[columnIndex];
    }

    /**
     * Matches the column name, not the label, ignoring case; an unknown name raises error 2101
     * from findColumn.
     */
    public String getValue (String columnName) throws APException
    {
        validateRow();
        int columnIndex = findColumn(columnName);
        return m_values[columnIndex];
    }

    public boolean isWritable(int columnIndex) throws APException
    {
        validateColumnIndex(columnIndex);
        return (((HssResultSetMetaData)m_metaData.elementAt(columnIndex)).accessType==3);
    }

    /**
     * Metadata is dropped too, so the next query reloads it; m_currentRow is left as is until
     * executeQuery resets it.
     */
    public void close() throws APException
    {
            if (m_cursor!=null)
                    getSession().CloseObjectQueryCursor(m_cursor);
            m_metaData=null;
            m_cursor=null;
            m_values=null;
    }

    /**
     * Any open cursor is closed first, so calling this twice restarts from before the first row.
     */
    public IAPResultSet executeQuery() throws APException
    {
            if (m_cursor!=null)
                    this.close();

            String path = getPath() + "\\DTRow";
            m_cursor = getSession().OpenObjectQueryCursor(path,"");
            m_currentRow=BEFORE_FIRST_NEXT;
            return this;
    }

    /**
     * The first column whose name matches ignoring case wins.
     */
    public int findColumn (String columnName) throws APException
    {
            loadMetaData();
            for (int i=0; i<m_metaData.size(); i++)
            {
                    if (columnName.equalsIgnoreCase(((HssResultSetMetaData)m_metaData.elementAt(i)).columnName))
                            return i;
            }
            Object[] args = {columnName};
            throw HssEnvironment.createException(this,"2101",args,this.getLocale());
    }

    public boolean next() throws APException
    {
            validateCursor();
            // Once past the end it keeps returning false without asking the session again.
            if (m_currentRow == AFTER_LAST_NEXT)
                    return false;

            // 0 means a row was found; any other value ends the iteration.
            int found = getSession().NextObject(m_cursor);
            if (found==0)
                    loadCurrentRow();
            else
                    m_currentRow=AFTER_LAST_NEXT;
            return (found==0) ? true : false;
    }

    /**
     * Each call yields up to five name/value pairs and stores the five values in consecutive slots
     * of m_values: the first batch fills 0-4, the second 5-9. Slots past m_values.length are
     * dropped, so with three columns the first batch stores value0, value1, value2 and stops.
     */
    private void loadCurrentRow() throws APException
    {
            // Metadata must exist before values are written, because it sizes m_values.
            loadMetaData();
            int found=0;
            int currentIndex=0;
        String[][] prop = new String[5][1];
        String[][] value = new String[5][1];
        // properties are fetched in batches of five name/value pairs
        while (found==0)
            {
                    // The batch from the call that returns non-zero is still copied before the
                    // loop ends.
                    found=getSession().GetObjectPropertyValues(m_cursor,
                                                                       prop[0],value[0],prop[1],value[1],prop[2],value[2],
                                                                       prop[3],value[3],prop[4],value[4]);

            for (int i=0; i<5 && (currentIndex+i)<m_values.length; i++)
            {
                m_values[currentIndex+i]=value[i][0];
            }
            currentIndex+=5;
            }
            // Moves the counter from -1 to 0 on the first row, leaving the before-first sentinel.
            m_currentRow++;
    }

    private void loadMetaData() throws APException
    {
            // Does work only on the first call; later calls reuse the cached columns.
            if (m_metaData == null)
            {
                    Object cursor = null;
                    try
                    {
                            // Requires an open query even though column types come from a separate
                            // class cursor.
                            validateCursor();
                            m_metaData = new Vector();
                            String[] implClass=new String[1];
                            String path = getPath() + "\\DTRow";
                            cursor = getSession().OpenClassCursor(path, implClass);
                        String[] name=new String[1];
                        int[] access=new int[1];
                        int[] dataType=new int[1];
                        int[] style=new int[1];
                        int[] validationType=new int[1];
                        int[] custom=new int[1];
                        int[] driverType=new int[1];
                            while (true)
                            {
                                    // Reads one property per call until the session returns
                                    // non-zero.
                                    int result = getSession().GetPropertyType(cursor, name, access, dataType, style, validationType, custom, driverType);
                                    if(result==0)
                                    {
                                            HssResultSetMetaData metaData = new HssResultSetMetaData();
                                            metaData.accessType=access[0];
                                            // low four bits hold the data type, bit 0x8000 marks a hidden column
                                            metaData.dataType=(dataType[0] & 0x000F);
                                            // For example 0x8003 gives data type 3 and hidden,
                                            // while 0x0012 gives data type 2 and not hidden.
                                            metaData.isHidden=(dataType[0] & 0x8000)!=0;

                                            // Only the first separator splits, so any later one
                                            // stays part of the label.
                                            int index=name[0].indexOf(COL_LABEL_SEP);
                                            if (index==-1)
                                            {
                                                    metaData.columnName=name[0];
                                                    metaData.labelName=name[0];
                                            }
                                            else
                                            {
                                                    metaData.columnName=name[0].substring(0,index);
                                                    metaData.labelName=name[0].substring(index + COL_LABEL_SEP.length());
                                            }
                                            m_metaData.addElement(metaData);
                                    }
                                    else
                                            break;
                            }
                            getSession().CloseClassCursor(cursor);
                            // Cleared so the catch block will not close the same cursor a second
                            // time.
                            cursor=null;
                            m_values=new String[m_metaData.size()];
                    }
                    catch(APException apee)
                    {
                            if (cursor != null)
                                    getSession().CloseClassCursor(cursor);
                            // Reset so a later call retries the whole load instead of keeping a
                            // partial column list.
                            m_metaData = null;
                            throw apee;
                    }
            }
    }

    private void validateColumnIndex(int columnIndex) throws APException
    {
            // Valid indexes run from 0 to column count minus one; others raise error 2100 with the
            // index as text.
            if (columnIndex < 0 || getColumnCount()<= columnIndex)
            {
                            Object[] args = {Integer.toString(columnIndex)};
                            throw HssEnvironment.createException(this,"2100",args,this.getLocale());
            }
    }

    private void validateCursor() throws APException
    {
            if(m_cursor==null)
            {
                throw HssEnvironment.createException(this,"2105",this.getLocale());
            }

    }

    private void validateRow() throws APException
    {
            // Error 2103 means next has not yet returned a row, and 2104 means the rows are
            // exhausted.
            if (m_currentRow == BEFORE_FIRST_NEXT)
                    throw HssEnvironment.createException(this,"2103",this.getLocale());
            if (m_currentRow == AFTER_LAST_NEXT)
                throw HssEnvironment.createException(this,"2104",this.getLocale());

    }

    class HssResultSetMetaData
    {
            String columnName;
            String labelName;
            boolean isHidden=false;
            int accessType;
            int dataType;
    };
}
