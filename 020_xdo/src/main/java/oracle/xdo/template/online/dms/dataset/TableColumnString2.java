/*
 * Stores a column of text values as positions into a StringPool, one position per row, and keeps
 * those positions in fixed pages of 4096 entries. Each page is a short[] while mBits is 16; once
 * setString meets a position above Short.MAX_VALUE, every page is widened to int[]. setString and
 * copyValue grow the page table on demand through extend, while initializeRead preallocates it so
 * that read can fill it from a stream produced by write. Comparisons, searches and lengths walk
 * the pool's character array directly from a row's position up to a zero char, and the numeric and
 * date getters parse the stored text on every call. Columns made by derive share one pool, so
 * positions copied between them keep their meaning.
 */
package oracle.xdo.template.online.dms.dataset;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.xdo.common.util.FormatUtil;
import oracle.xdo.template.online.dms.common.IData;

public final class TableColumnString2 extends TableColumn
{
    /**
     * PAGE_SIZE, PAGE_MASK and SHIFT must agree (1 << 12 == 4096, mask 4095); for example, row
     * 5000 maps to page 5000 >>> 12 = 1, offset 5000 & 4095 = 904.
     */
    private int PAGE_SIZE = 4096;
    private int PAGE_MASK = PAGE_SIZE - 1;
    private int SHIFT =12;
    /**
     * Page table: each slot holds a short[] or an int[] of PAGE_SIZE pool positions, matching
     * mBits; the accessors cast on that basis.
     */
    private Object[] mPage = null;
    /**
     * Number of leading slots in mPage that hold an allocated page; mPageCapacity is the table's
     * length.
     */
    private int mPages = 0;
    private int mPageCapacity = 0;
    /**
     * Shared with every column produced by derive, so a position means the same string in each of
     * them.
     */
    StringPool           pool = new StringPool();
    
    public TableColumnString2()
    {
        // Starts with room for 256 page references but no pages; extend creates them when rows are
        // first written.
        mPageCapacity = 256;
        mPage = new Object[mPageCapacity];
        mPages = 0;
    }
    
    public TableColumn derive()
    {
        TableColumnString2 derived = new TableColumnString2();
        // The derived column gets the same width and pool but an empty page table, so it holds no
        // row values until they are set or copied in.
        derived.columnType = Column.COLUMN_TYPE.FIELD;
        derived.table = this.table;
        derived.name = this.name;
        derived.dataType = this.dataType;
        derived.mBits = mBits;
        derived.pool =   this.pool;
        return derived;
    }
    
    public void commitData(int rowNo)
    {
        pool.commitData();
        // First row beyond the allocated pages; rows below it already read as 0 (null) from array
        // defaults. For example, with mPages 1 and rowNo 5000, rows 4096 to 4999 are written as
        // null, which allocates page 1.
        int nextRow = mPages*PAGE_SIZE;
        for( int row = nextRow; row < rowNo; row++)
        {
            this.setString(row, null);
        }        
    }

    
    /**
     * Resets only the pool; the page table is left as it is.
     */
    public void intialize(int capacity)
    {
        pool.intialize();
    }

    /**
     * Pages are allocated lazily by extend, so no preallocation happens here.
     */
    public void allocate(int capacity)
    {
        // Do nothing
    }

    public void initializeRead(int capacity)
    {
        // Rounds capacity up to whole pages: 5000 gives 1 page plus offset 904, so 2 pages, all
        // allocated at the current mBits width.
        int pages = (capacity >>> SHIFT);
        int offset = (capacity & PAGE_MASK);
        if (offset != 0 )
            pages++;

        mPageCapacity = pages;
        mPage = new Object[mPageCapacity];
        mPages = 0;
        if (mBits == 16)
        {
            while (mPages < pages)
                mPage[mPages++] = new short[PAGE_SIZE];
        }
        else
        {
            while (mPages < pages)
                mPage[mPages++] = new int[PAGE_SIZE];
        }
        pool.intialize();
    }
    
    /**
     * Intentionally a no-op, because setString and copyValue extend the table themselves.
     */
    public void resize(int oldCapacity, int newCapacity)
    {
        
    }

    
    /**
     * Grows the page table when the row's page lies beyond it, to twice its size or up to that page,
     * then allocates every page up to and including the row's page at the current width.
     */
    private void extend(int row)
    {
        int page = (row >>> SHIFT);
        if (page >= mPageCapacity)
        {
            int newCapacity = Math.max(mPageCapacity*2, page+1);
            Object[] newPage = new Object[newCapacity];
            // Only page references are copied, so existing pages keep their data in the larger
            // table.
            System.arraycopy(mPage, 0, newPage, 0, mPageCapacity);
            mPage = newPage;
            mPageCapacity = newCapacity;
        }
        
        // New pages follow the current width, so the casts in the getters and setters match every
        // allocated page.
        if (mBits == 16)
        {
            while (mPages <= page)
                mPage[mPages++] = new short[PAGE_SIZE];
        }
        else
        {
            while (mPages <= page)
                mPage[mPages++] = new int[PAGE_SIZE];
        }
    }
    
    public void increaseBitLenght()
    {
        // Widening happens only from 16 to 32 bits; in 32-bit mode this call does nothing.
        if (mBits == 16)
        {
            for (int page = 0; page < mPages; page++)
            {
                short[] sData = (short[])mPage[page];
                int[] iData = new int[PAGE_SIZE];
                // setString widens before it stores any position above Short.MAX_VALUE, so every
                // stored short is non-negative and the int copy keeps the same value.
                for (int i = 0; i < PAGE_SIZE; i++)
                    iData[i] = sData[i];
                mPage[page] = iData;
            }
            mBits = 32;
        }
    }

    
    public StringPool getPool()
    {
        return pool;
    }

    public int getUniqueValues()
    {
        return pool.getUniqueValues();
    }
    
    /**
     * A stored position of 0 is what setString writes for null, so this reports true for null rows
     * and for any value the pool placed at 0.
     */
    public boolean isEmptyOrNull(int row)
    {
        int page = (row >>> SHIFT);
        int offset = (row & PAGE_MASK);
    
        if (mBits == 16)
        {
            short[] sdata = (short[])mPage[page];
            return sdata[offset] == (short)0;               
        }
        else
        {
            int[] sdata = (int[])mPage[page];
            return sdata[offset] == 0;       
        }
    }

    
    /**
     * Returns the raw pool position, not the string; no bounds check is done, so the row's page
     * must already exist.
     */
    public int    getIndex(int row)
    {
        int page = (row >>> SHIFT);
        int offset = (row & PAGE_MASK);
    
        if (mBits == 16)
        {
            short[] sdata = (short[])mPage[page];
            return (sdata[offset]);               
        }
        else
        {
            int[] sdata = (int[])mPage[page];
            return (sdata[offset]);        
        }
    }

     public String getString(int row) 
     {
        int page = (row >>> SHIFT);
        int offset = (row & PAGE_MASK);
        if (mBits == 16)
        {
            short[] sdata = (short[])mPage[page];
            return pool.readString(sdata[offset]);
        }
        else
        {
            int[] sdata = (int[])mPage[page];
            return pool.readString(sdata[offset]);
        }              
    }
    
    
    public double getDoubleValue(int row)
    {
        int page = (row >>> SHIFT);
        int offset = (row & PAGE_MASK);

        String s;
        if (mBits == 16)
        {
            short[] sdata = (short[])mPage[page];
            s = pool.readString(sdata[offset]);
        }
        else
        {
            int[] sdata = (int[])mPage[page];
            s = pool.readString(sdata[offset]);
        }              
        // Any failure, including an unparsable or missing string, yields NaN rather than an
        // exception.
        try
        {
            return Double.parseDouble(s);
        }
        catch (Exception e)
        {
            return Double.NaN;
        }
    }

    public int getIntValue(int row)
    {
        int page = (row >>> SHIFT);
        int offset = (row & PAGE_MASK);

        String s;
        if (mBits == 16)
        {
            short[] sdata = (short[])mPage[page];
            s = pool.readString(sdata[offset]);
        }
        else
        {
            int[] sdata = (int[])mPage[page];
            s = pool.readString(sdata[offset]);
        }              
        // Unparsable text yields 0, which cannot be told apart from a stored "0".
        try
        {
            return Integer.parseInt(s);
        }
        catch (Exception ex)
        {
            return 0;
        }    
    }

    public long getLongValue(int row)
    {
        int page = (row >>> SHIFT);
        int offset = (row & PAGE_MASK);

        String s;
        if (mBits == 16)
        {
            short[] sdata = (short[])mPage[page];
            s = pool.readString(sdata[offset]);
        }
        else
        {
            int[] sdata = (int[])mPage[page];
            s = pool.readString(sdata[offset]);
        }              
        // Unlike getIntValue and getDoubleValue, a parse failure here propagates as
        // NumberFormatException.
        return Long.parseLong(s);
    }

    public Date getDate(int row) 
    {
        int page = (row >>> SHIFT);
        int offset = (row & PAGE_MASK);
        String dateString;
        if (mBits == 16)
        {
            short[] sdata = (short[])mPage[page];
            dateString =  pool.readString(sdata[offset]);
        }
        else
        {
            int[] sdata = (int[])mPage[page];
            dateString = pool.readString(sdata[offset]);
        }              
        
        // The inverse of setDate, which stores dates in the XSD text form.
        Date d = FormatUtil.xsdStringToDate(dateString);
        return d;

    }        

    public Date getDate2(int row)
    {
        int page = (row >>> SHIFT);
        int offset = (row & PAGE_MASK);
        String dateString;
        if (mBits == 16)
        {
            short[] sdata = (short[])mPage[page];
            dateString = pool.readString(sdata[offset]);
        }
        else
        {
            int[] sdata = (int[])mPage[page];
            dateString =  pool.readString(sdata[offset]);
        }              
        // Keeps only the first 23 characters (date through milliseconds), dropping any zone
        // suffix; a shorter string makes substring throw.
        dateString = dateString.substring( 0, 23);        
        // 1998-01-01T23:59:59.000
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        // Parsing with a ParsePosition returns null on a mismatch instead of throwing
        // ParseException.
        return dateFormat.parse(dateString, new ParsePosition(0));
    }

    
    public Object getValue(int row)
    {
        return getString(row);
    }

    public int hashCode(int row)
    {
        int page = (row >>> SHIFT);
        int offset = (row & PAGE_MASK);
        int index = 0;
        if (mBits == 16)
        {
            short[] sdata = (short[])mPage[page];
            index = sdata[offset];
        }
        else
        {
            int[] sdata = (int[])mPage[page];
            index = sdata[offset];
        }

        // When the pool reports a unique-value count (anything but -1), the position itself is
        // returned as the hash; otherwise hashing is delegated to the pool.
        if (pool.getUniqueValues() >-1)
            return index;
        else
            return pool.hashCode(index);
    }

    public void setString(int row, String pValue) 
    {
        int page = (row >>> SHIFT);
        int offset = (row & PAGE_MASK);
        int stringPos = 0;
        // Null is never added to the pool and is stored as position 0.
        if (pValue != null)
            stringPos = pool.addString(pValue);

        // Widening must come before extend, so that any page extend creates is already int[];
        // otherwise the (short) cast would wrap, for example position 40000 would be stored as
        // -25536.
        if (mBits == 16 && stringPos > Short.MAX_VALUE)
            increaseBitLenght();
        
        if (mPages <= page)
            extend(row);

        
        if (mBits == 16)
        {
            short[] sdata = (short[])mPage[page];
            sdata[offset] = (short)stringPos;
        }
        else
        {
            int[] sdata = (int[])mPage[page];
            sdata[offset] = stringPos;
        }    
    }

    /**
     * Dates are stored as XSD strings so getDate can convert them back; a null date becomes a null
     * row.
     */
    public void setDate(int row, Date pValue) 
    {
        if (pValue != null)
        {
            String date = FormatUtil.dateToXSDString(pValue);
            setString(row, date);
        }
        else
            setString(row, null);
    }

    /**
     * Numbers are stored as their decimal text, so they share the pool with ordinary strings and
     * are parsed again on read.
     */
    public void setDoubleValue(int row,  double value) 
    {
        setString(row, Double.toString(value));
    }

    public void setIntValue(int row, int value)
    {
        setString(row, Integer.toString(value));    
    }

    public void setLongValue(int row, long value)
    {
        setString(row, Long.toString(value));    
    }

    /**
     * No-op for this column type.
     */
    public void setKeyIfNull(int row, int value)
    {
        return;
    }
    

    public void copyValue(int row, TableColumn source, int sourceRow)
    {
        // Only an exact TableColumnString2 source is handled; for any other class the target row
        // is left unchanged.
        if (source.getClass() == TableColumnString2.class)
        {
            TableColumnString2 from = (TableColumnString2)source;        
            int page1 = (row >>> SHIFT);
            int offset1 = (row & PAGE_MASK);
            int page2 = (sourceRow >>> SHIFT);
            int offset2 = (sourceRow & PAGE_MASK);

            // The destination page is created if needed, but the source row's page must already
            // exist.
            if (mPages <= page1)
                extend(row);

            if (mBits == 16)
            {            
                short[] sdata1 = (short[])mPage[page1];
                short[] sdata2 = (short[])from.mPage[page2];
                // Copies the pool position, not the characters, which keeps its meaning because
                // columns from derive share one pool.
                sdata1[offset1] = sdata2[offset2];
            }
            else
            {
                int[] sdata1 = (int[])mPage[page1];
                int[] sdata2 = (int[])from.mPage[page2];
                sdata1[offset1] = sdata2[offset2];            
            }
        }
        
    }
    
    
    /**
     * Plain case-sensitive String comparison, unlike compare, which folds to upper case.
     */
    public int compare2(int row1, int row2)
    {
        return getString(row1).compareTo(getString(row2));
    }
            
    public int compare(int row1, int row2)
    {
        int result = 0;

        int page1 = (row1 >>> SHIFT);
        int offset1 = (row1 & PAGE_MASK);
        int page2 = (row2 >>> SHIFT);
        int offset2 = (row2 & PAGE_MASK);

        if (page1 > 0 || page2 > 0)
            result = 0;

        
        int index1, index2;
        if (mBits == 16)
        {
            short[] sdata1 = (short[])mPage[page1];
            index1 = sdata1[offset1];
        
            short[] sdata2 = (short[])mPage[page2];
            index2 = sdata2[offset2];
        }
        else
        {
            int[] sdata1 = (int[])mPage[page1];
            index1 = sdata1[offset1];
        
            int[] sdata2 = (int[])mPage[page2];
            index2 = sdata2[offset2];
        }

        // Rows holding the same position are equal without reading any characters.
        if (index1 != index2)
        {
            char c1 = pool.characters[index1++];
            char c2 = pool.characters[index2++];
            
            while(c1 != 0)
            {
                
                // Characters that differ are compared again after upper-casing, so "abc" against
                // "ABD" reaches c against D and returns 'C' - 'D' = -1.
                if (c1 != c2)
                {
                    c1 = Character.toUpperCase(c1);
                    c2 = Character.toUpperCase(c2);
                    if (c1 != c2)
                    {
                        result  = c1-c2;
                        break;
                    }
                }
                c1 = pool.characters[index1++];
                c2 = pool.characters[index2++];                
            }
            // Reached with c1 == 0, so the result is 0 when both strings end together and negative
            // when row2 is longer, for example "ab" against "abc" gives 0 - 'c'.
            if (result == 0)
                result = (c1-c2);        
        }
        return result;
            
    }
    
    public boolean equals(int row1, int row2)
    {
        int page1 = (row1 >>> SHIFT);
        int offset1 = (row1 & PAGE_MASK);
        int page2 = (row2 >>> SHIFT);
        int offset2 = (row2 & PAGE_MASK);

        
        int index1, index2;
        if (mBits == 16)
        {
            short[] sdata1 = (short[])mPage[page1];
            index1 = sdata1[offset1];
        
            short[] sdata2 = (short[])mPage[page2];
            index2 = sdata2[offset2];
        }
        else
        {
            int[] sdata1 = (int[])mPage[page1];
            index1 = sdata1[offset1];
        
            int[] sdata2 = (int[])mPage[page2];
            index2 = sdata2[offset2];
        }

        // Same pool position means same string; otherwise characters are compared exactly, with no
        // case folding.
        if (index1 == index2)
            return true;

        char c1 = pool.characters[index1++];
        char c2 = pool.characters[index2++];
        while(c1 != 0)
        {
            if (c1 != c2)
                return false;

            c1 = pool.characters[index1++];
            c2 = pool.characters[index2++];                
        }

        // Both strings must end at the same point; a longer row2 leaves c2 nonzero and returns
        // false.
        return (c1 == c2);
    }

    /**
     * find must be zero-terminated, because a match is recognised when find[j] reaches 0; lower
     * receives lower-cased copies of up to 256 find characters.
     */
    public int indexOf(int row, char[] find, int findLen, char[] lower)
    {
        int page = (row >>> SHIFT);
        int offset = (row & PAGE_MASK);
        
        int index = -1;
        if (mBits == 16)
        {
            short[] sdata = (short[])mPage[page];
            index = sdata[offset];
        }
        else
        {
            int[] sdata = (int[])mPage[page];
            index = sdata[offset];
        }
        
        char[] chars = pool.characters;
        int first = index;
        for (int i = 0; i < findLen && i < 256; i++)
            lower[i] = Character.toLowerCase(find[i]);

        // Tries each start position in the row's string and compares find against it
        // case-sensitively; for "hello" and "ll", a match at the third character returns 2.
        while (chars[first] != 0)
        {
            int j = 0;
            int i = first;
            while (chars[i] == find[j] && chars[i] != 0)
            {
                 j++;
                 i++;
            }
            if (find[j] == 0)
            {
                // Found it!
                return (first-index);
            }
            first++;
        }
        return -1;
    }
    
    public boolean startsWith(int row, char[] find)
    {
        int page = (row >>> SHIFT);
        int offset = (row & PAGE_MASK);
                        
        int index = -1;
        if (mBits == 16)
        {
            short[] sdata = (short[])mPage[page];
            index = sdata[offset];
        }
        else
        {
            int[] sdata = (int[])mPage[page];
            index = sdata[offset];
        }
        char[] chars = pool.characters;

        int j = 0;
        int i = index;
        // Advances while characters agree and the row's string has not ended; the prefix matches
        // only if find's zero terminator was reached.
        while (chars[i] == find[j] && chars[i] != 0)
        {
            j++;
            i++;
        }
        if (find[j] == 0)
            return true;
        
        return false;
    }

    public int length(int row)
    {
        int page = (row >>> SHIFT);
        int offset = (row & PAGE_MASK);
                        
        int index = -1;
        if (mBits == 16)
        {
            short[] sdata = (short[])mPage[page];
            index = sdata[offset];
        }
        else
        {
            int[] sdata = (int[])mPage[page];
            index = sdata[offset];
        }
        char[] chars = pool.characters;
        int i = index;
        // Counts characters up to the pool's zero terminator, so this is the string length without
        // materialising a String.
        while(chars[i] != 0)
            i++;
        return (i-index);
    }

    public double getTotal(int from, int to, IData.FUNC_TYPE function) 
    {
        // String columns are not aggregated; every function yields NaN.
        return Double.NaN;
    }
    
    public void write(DataOutputStream f, int rowNo) throws IOException
    {
        int num = 0;
        int lastPage = mPages-1;
        // Format marker that read checks before trusting the rest of the stream.
        f.writeInt(12345672);
        f.writeInt(mBits);
        if (mBits == 16)
        {
            for (int page = 0; page < mPages; page++)
            {
                short[] sdata = (short[])mPage[page];
                // Full pages write PAGE_SIZE entries and the last page writes only up to rowNo;
                // with rowNo 5000 that is 4096 and then 904 entries.
                num = (page == lastPage) ?rowNo - (lastPage*PAGE_SIZE) : PAGE_SIZE;
                for (int row = 0; row < num; row++)
                     f.writeShort(sdata[row]);                    
            }
        }
        else
        {
            for (int page = 0; page < mPages; page++)
            {
                int[] sdata = (int[])mPage[page];
                num = (page == lastPage) ?rowNo - (lastPage*PAGE_SIZE) : PAGE_SIZE;
                for (int row = 0; row < num; row++)
                     f.writeInt(sdata[row]);                    
            }
                
        }
        // The pool follows the positions, and read consumes it in the same order.
        pool.write(f);                    
    }

    public void read(DataInputStream f, int rowNo) throws IOException
    {
        int magic = f.readInt();
        if (magic != 12345672)
            throw new IOException("File Format corrupted in Table Column read");
        // The width must be read before initializeRead, which allocates pages as short[] or int[]
        // from mBits.
        mBits = f.readInt();
        initializeRead(rowNo);
        
        int num = 0;
        // Recomputes the same rounded page count initializeRead used, so the loop covers exactly
        // the pages written for rowNo rows.
        mPages = (rowNo >>> SHIFT);
        int offset = (rowNo & PAGE_MASK);
        if (offset != 0 )
            mPages++;
        int lastPage = mPages-1;
        for (int page = 0; page < mPages; page++)
        {
            num = (page == lastPage) ?rowNo - (lastPage*PAGE_SIZE) : PAGE_SIZE;
            if (mBits == 16)
            {
                short[] sdata = (short[])mPage[page];                    
                for (int row = 0; row < num; row++)
                    sdata[row] = f.readShort();                                        
            }
            else
            {
                int[] sdata = (int[])mPage[page];                    
                for (int row = 0; row < num; row++)
                    sdata[row] = f.readInt();                                        
            }
        }
        
        pool.read(f);
    }
    

    public long getMemory(int rows)
    {
        long width = (mBits == 16) ?2L :4L;
        // Estimate: 8 bytes per page-table slot, 2 or 4 bytes per row, the pool's own estimate,
        // plus 256 fixed. At 16 bits with 5000 rows and 2 slots, that is 16 + 10000 + pool + 256.
        return (mPageCapacity*8) + rows*width + pool.getMem() + 256L;
    }
    
    public void printDiagnostics()
    {
        // Printed without a newline, so the pool's diagnostics follow on the same line.
        System.out.print(name);
        pool.printDiagnostics();
    }

}
