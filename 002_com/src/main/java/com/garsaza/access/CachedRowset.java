package com.garsaza.access;

import com.garsaza.comutil.ApplicationLog;
import com.garsaza.comutil.Uuid;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

//-------------------------------------------------------------------------------
//
// Class CachedRowset is an intermediate rowset implementation designed to 
// integrate and manage in-memory and disk based storages for rowsets used by
// join solver.
//
// CachedRowset maintains all rows of a corresponding rowset in an external
// storage. In addition, it also builds indices when joined parties(rowsets) 
// are set. These indices are used by findRow method for faster lookups.
//-------------------------------------------------------------------------------

class CachedRowset extends RowsetAdapter 
implements Access, Serializable {

    // Array holds row keys to its row in cache base.
    private int[]             m_keys                = null;
    
    // JoinIndeces are used only in joined outputs 
    // for indexed row search.
    private JoinIndex[]       m_indices             = null; 
    
    // Inidicator used to indicates whether class has been
    // initialized already.
    private boolean           m_isInitialized       = false;
    
    // Joined parties to be joined.
    private Set               m_joinedParties       = null; 
    
    // All conditions must be met by a table record 
    // before qualifying for the table selection.
    private ArrayList         m_conditions          = null;
    
    // Columns to be returned in output table
    private ArrayList         m_selectColumns       = null;
    
    // Columns used for  ORDER BY clause.
    private ArrayList         m_sortingColumns      = null;
    
    // With join cases, this attribute is re-used to
    // indicates a fieldindex with the most efficient
    // join-search equivalent parties information, that is
    // the index in the bag.
    private int               m_indexUsed           = -1;
    
    // Index of the field in the searched row holding the
    // equi-join party value.
    private int               m_partyIndex          = -1;
    
    // Array used to map unordered column access of an input
    // row into one index-based random acess of an output row.
    private int[]             m_projectionMaps      = null;

    // Indicates that all input columns are kept unchanged.
    private boolean           m_selectAll           = false;

    // Number of columns in output row.
    private int               m_fieldCount          = 0;

    // Filter utility method holder.
    private JoinFilter        m_joinFilter;
    
    // Class name.
    private static final String classname = CachedRowset.class.getName();
    
    // Actual data-set placeholder.
    private CachedCollection  m_rowset;
    
    // The current row index for the rowset.
    private int               m_currentRow;
    
    // Work array is used to hold row keys during loading
    // to preserve its insertion order.
    private ArrayList         m_keyArray;

    //---------------------------------------------------------------------------
    // Constructor.
    //---------------------------------------------------------------------------
    public CachedRowset() 
    throws DataAccessException {

        //-----------------------------------------------------------------------
        // Create a cach base for holding the rowset data. 
        //-----------------------------------------------------------------------
        try {
            // The cache file name comes from a freshly generated Uuid plus ".cch", so each
            // instance gets its own file. uuidGen runs before toFileName so that the name is taken
            // from the generated value.
            Uuid uuid = new Uuid();
            uuid.uuidGen();
            String fileName = uuid.toFileName() + ".cch";
            m_rowset =  new CachedCollection(fileName); 
        }
        catch (IOException e) {
            // The IOException is reported as a DataAccessException keyed "IOError", carrying the
            // class name, the constructor name and the cause message.
            DataAccessException.rethrow(
                "IOError",
                new Object[] {
                    classname, "CachedRowset", e.getMessage()
                }
            );
        }
        
        //-----------------------------------------------------------------------
        // Put the current row pointer on the row before the first row.
        //-----------------------------------------------------------------------
        m_currentRow = -1;

        //-----------------------------------------------------------------------
        // Create a JoinFilter utility method holder.
        //-----------------------------------------------------------------------
        m_joinFilter = new JoinFilter();
        
        //-----------------------------------------------------------------------
        // Create an working array to hold row keys during data load processing.
        //-----------------------------------------------------------------------
        m_keyArray = new ArrayList(1000);
    }

    //---------------------------------------------------------------------------
    // Reset pointer to beinning of rows.
    //---------------------------------------------------------------------------
    public void resetToBeginning() {
        // Only the pointer is reset. m_keys and its sort order stay as they are, and next() must
        // be called before the first row becomes current again.
        m_currentRow = -1;
    }

    //---------------------------------------------------------------------------
    // Add a Row object to the managed-rowset.
    //---------------------------------------------------------------------------
    public void addRow(Row row) 
    throws DataAccessException {

        //-----------------------------------------------------------------------
        // Check if we have not initialized already. In this case we initialize
        // and use row information to pass an offset to a corresponding datasource
        // field.
        //-----------------------------------------------------------------------
        if (!m_isInitialized) {
            // init runs only once, on the first row added. Projection maps, field count and join
            // indices all come from that row's field names, so every later row must have the same
            // field layout. setSelectColumns, setSortingColumns and setIndexInfo must be called
            // before the first addRow, because init reads them.
            init(row);
        }
        
        //-----------------------------------------------------------------------
        // Persistently-cache input row.
        //-----------------------------------------------------------------------
        try {
            // The row is projected before it is stored, so the cache holds only output columns.
            // The join indices are fed from the projected row, so index positions are output
            // positions, not input positions.
            Row newrow = projectRow(row);
            int key = m_rowset.add(newrow);
            // The insertion order is kept here until the first getRow. sort() then copies this
            // list into m_keys and drops it, so all rows must be added before the first read.
            m_keyArray.add(new Integer(key));
            addIndexValue(newrow, new Integer(key));
        }
        catch (Exception e) {
            // A failure in projection, the cache write or the index update is reported as
            // UnableToAddRowToCache with the cause message.
            DataAccessException.rethrow(
                "UnableToAddRowToCache",
                new Object[] {
                    classname, "addRow", e.getMessage()
                }
            );
        }
    }

    //---------------------------------------------------------------------------
    // This method advances the row pointer to the next line in the rowset.
    //---------------------------------------------------------------------------
    @Override
    public boolean next() {
        // The pointer stops at size, one past the last row, so repeated calls at the end keep
        // returning false. For example, with 3 rows the pointer goes -1 to 0, 1, 2 (true each
        // time), then 3 (false), and stays at 3.
        if (m_currentRow < m_rowset.size()) {
            m_currentRow++;
        }
        if (m_currentRow < m_rowset.size()) {
            return true;
        }
        return false;
    }

    //---------------------------------------------------------------------------
    // This method returns the current row. 
    //---------------------------------------------------------------------------
    @Override
    public Row getRow() { 
        // curRow clamps the pointer. Before the first next() this returns the first row, and after
        // the end it returns the last row.
        return getRow(curRow());
    }

    //---------------------------------------------------------------------------
    // This method returns the row at the given index, sorting rows first
    // if not done yet.
    //---------------------------------------------------------------------------
    public Row getRow(int index) {
        Row row = null;
        // The first read triggers sort, which fixes the row order in m_keys and applies ORDER BY
        // when it applies.
        if (m_keys == null) {
            sort();
        }

        //-----------------------------------------------------------------------
        // Note: This method is called with the argument that will be there.
        // So, no boundary checking is necessary.
        //-----------------------------------------------------------------------
        try {
            // index is a position in the sorted order. m_keys turns it into the key the cache
            // returned on add.
            int key = m_keys[index];
            row = (index < m_rowset.size()) 
            ? (Row) m_rowset.get(key) 
            : null;

            // In non-joined sorted output, init appends sort-only columns after the selected ones.
            // Setting the field count to the number of select columns keeps those trailing columns
            // out of the returned row. For example, with SELECT A, B ORDER BY C the stored row
            // holds A, B, C and is returned with 2 fields.
            if (m_joinedParties == null 
                && row instanceof VectorRow
                && m_selectColumns != null
                && m_sortingColumns != null) {
                ((VectorRow) row).setFieldCount(m_selectColumns.size());
            }
        }
        catch (Exception e) {
            // Read failures are logged, not thrown, and the caller gets null.
            ApplicationLog.logMsg(
                classname,
                "UnableToGetRowFromCache",
                new Object[] {
                    classname, "getRow", e.getMessage()
                }
            );
        }
        return row;
    }

    //---------------------------------------------------------------------------
    //  Return the number of rows in CachedRowset.  
    //---------------------------------------------------------------------------
    public int getRowCount() {
        // This counts the rows stored in the cache, including rows added after m_keys was built.
        return m_rowset.size();
    }

    //---------------------------------------------------------------------------
    // Returns current row index taking into account the special status
    // of m_currentRow:
    // a. m_currentRow = -1: Points to the row before the first row 
    //    and returns 0 (first row).
    // b. m_currentRow >= size: Points to the row after last the row 
    //    and returns size-1 (last row).
    //---------------------------------------------------------------------------
    private int curRow() {
        // With an empty rowset the result is 0 before next() and -1 after it. Neither one names a
        // stored row.
        int currentRow = m_currentRow;
        if (m_currentRow < 0) {
            currentRow = 0; // point at first row.
        } 
        else if (m_currentRow >= m_rowset.size()) {
            currentRow = m_rowset.size() - 1; // point at last row.
        }
        return currentRow;
    }

    //---------------------------------------------------------------------------
    // Close this rowset.
    //---------------------------------------------------------------------------
    @Override
    public void close() {
        // Putting the pointer at size makes later next() calls return false.
        m_rowset.close(); 
        m_currentRow = m_rowset.size();
    }

    //---------------------------------------------------------------------------
    // Sets the conditions and joined parties used for projection, index 
    // creation and joined column detection.
    //---------------------------------------------------------------------------
    public void setIndexInfo(
        ArrayList conditions,
        Set       joinedParties) {

        //-----------------------------------------------------------------------
        // Save conditions against which we will filter all the rows.
        //-----------------------------------------------------------------------
        m_conditions = conditions; 

        //-----------------------------------------------------------------------
        // Normalize parties comparison as all parties in selectColumns are 
        // upper-case.
        //-----------------------------------------------------------------------
        if (joinedParties != null) {
            // A new upper-case set is built, so later changes to the caller's set have no effect
            // here. Elements must be Strings. A null argument leaves m_joinedParties as it was,
            // and while it is null the non-joined paths are taken for projection, indexing and
            // sorting.
            m_joinedParties = new HashSet();
            Iterator ite = joinedParties.iterator();
            while (ite.hasNext()) {
                m_joinedParties.add(((String) ite.next()).toUpperCase());
            }
        }
    }   

    //---------------------------------------------------------------------------
    // Set Select columns information.
    //---------------------------------------------------------------------------
    public void setSelectColumns(
        ArrayList columns) {
        // The list is kept by reference and read by init on the first addRow. A null list keeps
        // all input columns. In the non-joined case the names are matched against upper-cased
        // field names, so they must be upper case to be found.
        m_selectColumns = columns;
    }

    //---------------------------------------------------------------------------
    // Set Oreder By columns information.
    //---------------------------------------------------------------------------
    public void setSortingColumns(
        ArrayList columns) {
        // The list holds JoinSelector.SortingInfo entries. init writes each entry's index, which
        // compareTo later uses as a position in the stored row.
        m_sortingColumns = columns;
    }

    //---------------------------------------------------------------------------
    // This method returns the cached rows matching the given input row through
    // an equi-join index. Returns null if no index applies or nothing matches.
    //---------------------------------------------------------------------------
    public ArrayList findRow(Row row) 
    throws DataAccessException {
        // The result is null when no index applies or nothing matches; it is never an empty list.
        ArrayList resultRows = null;

        //-----------------------------------------------------------------------
        // Step 1. Determine the most efficient condition used to 
        // generate the smallest subset for later condition 
        // validation attempts, if we did not do already.
        //-----------------------------------------------------------------------
        if (m_indices != null 
            && m_indexUsed == -1) {

            // The index is chosen only once and kept in m_indexUsed for all later calls. The
            // winner is the first index with the strictly smallest maximum bag size, so the
            // worst-case candidate set is smallest, and on a tie the earlier column wins.
            int size = m_indices.length;
            int maxBagSize = Integer.MAX_VALUE;
            
            //-------------------------------------------------------------------
            // The best JoinIndex has the smallest MaxBagSize.
            //-------------------------------------------------------------------
            if (m_indexUsed == -1) {
                for (int i = 0; i < size; i++) {
                    if (   m_indices[i] != null 
                        && m_indices[i].getMaxBagSize() < maxBagSize) {
                        maxBagSize = m_indices[i].getMaxBagSize();
                        m_indexUsed = i;
                    }
                }
            }

            //-------------------------------------------------------------------
            // If m_indexUsed has values, we can search using associated equi-
            // joined-party.
            //-------------------------------------------------------------------
            if (m_indexUsed != -1) {
                // The column name is read from the first cached row, because m_indexUsed is an
                // output position. This read also triggers sort(), so findRow needs at least one
                // cached row and must follow all addRow calls.
                String fieldName = null;
                String party = null;
                
                //---------------------------------------------------------------
                // Get the i-th column name and check if it does appear in any 
                // equi-join-conditions and save them.
                //---------------------------------------------------------------
                fieldName = getRow(0).getField(m_indexUsed).getName();
                if (fieldName != null) {
                    // The party is the column on the other side of the equi-join. It is then
                    // located in the probe row by name, ignoring case.
                    party = findEquiJoinParty(fieldName);   // may be null
                    if (  party != null) {
                        int count = row.getFieldCount();
                        for (int i = 0; i < count; i++) {
                            if (party.equalsIgnoreCase(row.getField(i).getName())) {
                                // m_partyIndex is kept for later calls, so every probe row must
                                // have the same layout as the first one.
                                m_partyIndex = i;
                                break;
                            }
                        }
                    } 
                    // The chosen index exists only for a column in an equi-join condition, so a
                    // missing party or party column is reported as an internal error.
                    if (party == null || m_partyIndex == -1) {
                        DataAccessException.rethrow(
                            "InternalError",  
                            new Object[] {
                                classname, "addRow"
                            }
                        );
                    }
                }
            }
        }

        //-----------------------------------------------------------------------
        // Step 2. Only equiJoin conditions are handled in this optimized 
        // approach. So it is very important to check if the best index is 
        // indeed an equiJoin index.
        //-----------------------------------------------------------------------
        if (m_indexUsed != -1 && m_partyIndex != -1) {
            boolean result = true;
            int size = m_conditions.size();

            //-------------------------------------------------------------------
            // Look up the cached rows matching the party value in the index.
            //-------------------------------------------------------------------
            Collection keys = null;
            // The probe row's party value is looked up in the chosen index. Each match is a cache
            // key, and keys whose row reads back as null are skipped.
            Object value = row.getField(m_partyIndex).getValue();
            keys = m_indices[m_indexUsed].get(value);
            if (keys != null) {
                Iterator ite = keys.iterator();
                while (ite.hasNext()) {
                    Object obj = ite.next();
                    int cachedKey = ((Integer) obj).intValue();
                    try {
                        Row newrow = (Row) m_rowset.get(cachedKey);
                        if (newrow != null) {
                            if (resultRows == null) {
                                resultRows = new ArrayList();
                            }
                            resultRows.add(newrow);
                        }
                    }
                    catch (Exception e) {
                        DataAccessException.rethrow(
                            "UnableToGetRowFromCache",
                            new Object[] {
                                classname, "findRow", e.getMessage()
                            }
                        );
                    }
                }
            }
            
            //-------------------------------------------------------------------
            // Now, check the row against the conditions.
            //-------------------------------------------------------------------
            for (int i = 0; i < size; i++) {
                Condition condition = (Condition) m_conditions.get(i);
                result = condition.isValid(row);
                if (!result) {
                    break;
                }
            }
        }
        return resultRows;
    }
    
    //---------------------------------------------------------------------------
    // Look through the conditions and find equijoin-party names whose column 
    // name matches with fieldName parameter.
    //---------------------------------------------------------------------------
    private String findEquiJoinParty(
        String fieldName) {
        
        // Conditions are searched in list order, and the first non-null party found wins.
        String party = null;
        int size = m_conditions.size();
        for (int i = 0; i < size && party == null; i++) {
            Condition condition = (Condition) m_conditions.get(i);
            party = condition.findEquiJoinPartyColumn(
                fieldName, 
                m_joinedParties
            );
        }
        return party;
    }

    //---------------------------------------------------------------------------
    // This method is based on input projection mapping array, and selected 
    // fields  and return a new row object with good projection order.
    // Just return row without modification if all columns are selected.
    //---------------------------------------------------------------------------
    private Row projectRow(
        Row row)
    throws DataAccessException {
        row.getFieldCount();
        // size is the input column count taken from the first row, so each later row needs at
        // least that many fields.
        int size = m_projectionMaps.length;
        Row newrow;
        
        //-----------------------------------------------------------------------
        // Only when we have a subset of columns, we continue building new row.
        //-----------------------------------------------------------------------
        if (!m_selectAll) { 
            // In the non-joined case, fields are set at absolute positions, because select order
            // and appended sort-only columns can differ from input order. For example, input (X,
            // A, B) with SELECT B, A gives maps [-1, 1, 0] and output (B, A).
            newrow = new VectorRow();
            
            //-------------------------------------------------------------------
            // If non-joined table, m_projectionMaps already holds the output 
            // position of each field.
            //-------------------------------------------------------------------
            if (m_joinedParties == null) {
                
                //---------------------------------------------------------------
                // Size the row so fields can be set at their projected positions.
                //---------------------------------------------------------------
                ((VectorRow) newrow).setFieldCount(m_fieldCount);
                
                //---------------------------------------------------------------
                // Fill in only values that are selected in queryt expression.
                //---------------------------------------------------------------
                for (int i = 0; i < size; i++) {
                    int index;
                    // -1 marks an input column that is dropped from the output.
                    if ((index = m_projectionMaps[i]) >= 0) {
                        ((VectorRow) newrow).setField(row.getField(i), index);
                    }
                }
            } 
            else {
                //---------------------------------------------------------------
                // Add only values that are selected in query expression.
                //---------------------------------------------------------------
                for (int i = 0; i < size; i++) {
                    // In the joined case, output positions rise with input position, so appending
                    // in input order yields the mapped positions.
                    if (m_projectionMaps[i] >= 0) {
                        ((VectorRow) newrow).addField(row.getField(i));
                    }
                }
            }
        } 
        else {
            
            //-------------------------------------------------------------------
            // No change for the row.
            //-------------------------------------------------------------------
            newrow = row;  
        }
        // When all columns are selected, the input row object itself is stored.
        return newrow;
    }

    //---------------------------------------------------------------------------
    // Sort rows if not already sorted with given order.
    //---------------------------------------------------------------------------
    private void sort() {

        //-----------------------------------------------------------------------
        // Sort only non-joined outputs having sorting columns.
        //-----------------------------------------------------------------------
        int count = getRowCount();
        // m_keys starts in insertion order, so unsorted output keeps the order in which rows were
        // added.
        m_keys = new int[count];
        for (int i = 0; i < count; i++) {
            m_keys[i] = ((Integer) m_keyArray.get(i)).intValue();
        }
        // The working list is released, and no further rows can be added after this point.
        m_keyArray = null;
        // Joined outputs and outputs without sorting columns keep insertion order.
        if (m_sortingColumns == null || m_joinedParties != null) {
            return;
        }

        //-----------------------------------------------------------------------
        // Launch Merge sort processsing.
        //-----------------------------------------------------------------------
        int[] temps = new int[count];
        // A single scratch array of row count size serves every merge step. With zero rows the
        // range is 0..-1 and nothing is sorted.
        mergeSort(temps, 0, count - 1);
    }

    //---------------------------------------------------------------------------
    // Merge sort processing.
    //---------------------------------------------------------------------------
    private void mergeSort(
        int[] temps, 
        int   lowerBound, 
        int   upperBound) {

        //-----------------------------------------------------------------------
        // Do not sort the vector if there is zero or one elements.
        //-----------------------------------------------------------------------
        if (lowerBound < upperBound) { 
            try {
                // mid rounds down. For example, range 0..4 splits into 0..2 and 3..4.
                int mid = (lowerBound + upperBound) / 2;
                mergeSort(temps, lowerBound, mid);
                mergeSort(temps, mid + 1, upperBound);
                merge(
                    temps, 
                    lowerBound, 
                    mid + 1,
                    upperBound
                );
            }
            catch (DataAccessException e) {
                // leave this range unsorted if rows cannot be read.
            }
        }
    }

    //---------------------------------------------------------------------------
    // Helper method for merge sort.
    //---------------------------------------------------------------------------
    private void merge(
        int[] temps,
        int   lowPtr,
        int   highPtr,
        int   upperBound)
    throws DataAccessException {
        // This merges the sorted runs m_keys[lowPtr..highPtr-1] and m_keys[highPtr..upperBound].
        // temps is filled from index 0 and then copied back over the same range.
        int k = 0;
        int lowerBound = lowPtr;
        int mid = highPtr - 1;
        int size = upperBound - lowerBound + 1;

        try {
            while (lowPtr <= mid && highPtr <= upperBound) {
                Row row1 = (Row) m_rowset.get(m_keys[lowPtr]);
                Row row2 = (Row) m_rowset.get(m_keys[highPtr]);
                // On a tie the left key is taken first, so rows that are equal on every sort
                // column keep their insertion order.
                if (compareTo(row1, row2) <= 0) { 
                    temps[k++] = m_keys[lowPtr++];
                } 
                else {
                    temps[k++] = m_keys[highPtr++];
                }
            }
        }
        catch (Exception e) {
            DataAccessException.rethrow(
                "UnableToGetRowFromCache",
                new Object[] {
                    classname, "merge", e.getMessage()
                }
            );
        }

        // Once one run is used up, the rest of the other run is already in order and is copied as
        // it is.
        while (lowPtr <= mid) {
            temps[k++] = m_keys[lowPtr++];
        }

        while (highPtr <= upperBound) {
            temps[k++] = m_keys[highPtr++];
        }

        // The copy writes size = upperBound - lowerBound + 1 entries. For example, range 3..4
        // writes m_keys[3] and m_keys[4].
        for (int i = 0; i < size; i++) {
            m_keys[lowerBound + i] = temps[i];
        }
    }

    //---------------------------------------------------------------------------
    // Compares two rows by the sorting columns, applying each column's 
    // sort order.
    //---------------------------------------------------------------------------
    private int compareTo(
        Row row1, 
        Row row2)
    throws DataAccessException {
        int result = 0;
        // Sort columns are compared in list order, and a later column decides only when all
        // earlier ones compare equal. A negative order reverses the comparison, and an order of 0
        // makes that column have no effect.
        int size = m_sortingColumns.size();

        int i = 0;
        while (i < size && result == 0) {
            JoinSelector.SortingInfo sortingInfo = 
                (JoinSelector.SortingInfo) m_sortingColumns.get(i);
            // index was set in init to the column's position in the stored, projected row.
            int index = sortingInfo.index;
            result = m_joinFilter.compareTo(
                row1.getField(index),
                row2.getField(index));
            result *= sortingInfo.order;
            i++;
        }
        return result;
    }

    //---------------------------------------------------------------------------
    // Row metadata initialization.
    //---------------------------------------------------------------------------
    private void init(
        Row row) 
    throws DataAccessException {
        
        // count is the input field count of the first row, and projection is built for that
        // layout.
        int count = row.getFieldCount();
        String name, column;
        boolean exist = false;
        
        //-----------------------------------------------------------------------
        // Prepare for projection because input row probably 
        // has more fields.
        //-----------------------------------------------------------------------
        m_projectionMaps = new int[count];
        
        //-----------------------------------------------------------------------
        // Project row index for SELECT columns.
        //-----------------------------------------------------------------------
        if (m_selectColumns != null) {
            if (m_joinedParties == null) {
                // Field names are upper-cased as keys, while select column names are looked up as
                // given. If two fields share a name, the later position wins.
                Hashtable nameList = new Hashtable();
                for (int i = 0; i < count; i++) {
                    name = row.getField(i).getName().toUpperCase();
                    nameList.put(name, new Integer(i));
                    // Every input column starts as dropped until a select column or sort column
                    // claims it.
                    m_projectionMaps[i] = -1;
                }

                //---------------------------------------------------------------
                // Map each select column to its position in the output row.
                //---------------------------------------------------------------
                Iterator ite = m_selectColumns.iterator();
                while (ite.hasNext()) {
                    name = (String) ite.next();
                    if (nameList.containsKey(name)) {
                        int index = ((Integer) nameList.get(name)).intValue();
                        // The output position is the column's order in the select list. For
                        // example, input (A, B, C) with SELECT B, A gives maps [1, 0, -1] and a
                        // field count of 2.
                        m_projectionMaps[index] = m_fieldCount++;
                    }
                    else {
                        // An unknown select column aborts init, and m_isInitialized stays false.
                        DataAccessException.rethrow(
                            "WrongSelectColumnName",
                            new Object[] {
                                classname, "init", name
                            }
                        );
                    }
                }
                
                //---------------------------------------------------------------
                // Resolve sorting columns, adding unselected ones to the 
                // output row.
                //---------------------------------------------------------------
                if (m_sortingColumns != null) {
                    int size = m_sortingColumns.size();
                    for (int k = 0; k < size; k++) {
                        JoinSelector.SortingInfo sortingInfo = 
                            (JoinSelector.SortingInfo) m_sortingColumns.get(k);
                        String sortingName = sortingInfo.columnName; 
                        int col;
                        // A sort column that is also selected uses its select-list position, which
                        // equals its output position. indexOf compares names exactly, including
                        // case.
                        if ((col = m_selectColumns.indexOf(sortingName)) >= 0) {
                            sortingInfo.index = col;
                        }
                        else if (nameList.containsKey(sortingName)) {
                            // An unselected sort column is appended after all selected columns.
                            // For example, SELECT A, B ORDER BY C puts C at index 2 with a field
                            // count of 3.
                            int index = ((Integer) nameList.get(sortingName)).intValue();
                            m_projectionMaps[index] = m_fieldCount;
                            sortingInfo.index = m_fieldCount++;
                        }
                        else {
                            DataAccessException.rethrow(
                                "WrongOrderingColumnName",
                                new Object[] {
                                    classname, "init", sortingName
                                }
                            );
                        }
                    }
                }
            } 
            else { //--------------------------- JOINED TABLE CASE ---------------
                // Joined rows keep input order. A column is kept if it is selected, used for
                // sorting, or named in any condition, so joined conditions can still be evaluated
                // on it.
                nextColumn: for (int i = 0; i < count; i++) {
                    name = row.getField(i).getName();
                    m_projectionMaps[i] = -1;
                    if (m_selectColumns.contains(name.toUpperCase())) {
                        m_projectionMaps[i] = m_fieldCount++;
                    } else { // check for sortable columns
                        if (m_sortingColumns != null) {
                            Iterator ite = m_sortingColumns.iterator();
                            boolean found = false;
                            while (ite.hasNext()) {
                                column = 
                                    ((JoinSelector.SortingInfo) ite.next()).columnName;
                                if (column.equalsIgnoreCase(name)) {
                                    m_projectionMaps[i] = m_fieldCount++;
                                    found = true;
                                    break;
                                }
                            }
                            // The condition check is skipped once a column is kept for sorting, so
                            // it is not counted a second time.
                            if (found) { //next column
                                continue nextColumn;
                            }
                        }
                        if (m_conditions != null) {
                            Iterator ite = m_conditions.iterator();
                            while (ite.hasNext()) {
                                Condition cnd = (Condition) ite.next();
                                if (cnd.isIncluded(name)) {
                                    m_projectionMaps[i] = m_fieldCount++;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } 
        else {
            // Without select columns every column keeps its own position, and m_selectAll makes
            // projectRow return the input row unchanged.
            m_fieldCount = count;
            m_selectAll = true;
            for (int i = 0; i < count; i++) {
                m_projectionMaps[i] = i;
            }
        }

        //-----------------------------------------------------------------------
        // Only joined rowsets get JoinIndex objects, one for each projected
        // column taking part in an equi-join condition.
        //-----------------------------------------------------------------------
        if (m_joinedParties != null && m_conditions != null) {
            // The array is sized by output columns, because addIndexValue indexes projected rows.
            // Only output columns that take part in an equi-join with a joined party get an index.
            // A column named in several conditions gets a fresh, still empty index each time.
            m_indices = new JoinIndex[m_fieldCount];
            Iterator ite = m_conditions.iterator();
            while (ite.hasNext()) {
                Condition condition = (Condition) ite.next();
                for (int i = 0; i < count; i++) {
                    name = row.getField(i).getName();
                    if (condition.findEquiJoinPartyColumn(
                        name, 
                        m_joinedParties) != null) { 
                        int k = m_projectionMaps[i]; 
                        if (k >= 0) {
                            m_indices[k] = new JoinIndex();
                            exist = true;
                        }
                    }
                }
            }
        }
        
        //-----------------------------------------------------------------------
        // Cleanup : if not index on fields is available.
        //-----------------------------------------------------------------------
        if (!exist) {
            // Without any index, findRow always returns null.
            m_indices = null;
        }
        
        //-----------------------------------------------------------------------
        // Resolve the alias of each column name.
        //-----------------------------------------------------------------------
        for (int i = 0; i < count; i++) {
            name = row.getField(i).getName();
            JoinSelector.getAliasFromColumnName(name).toUpperCase();
        }

        //-----------------------------------------------------------------------
        // Now, this object is initialized.
        //-----------------------------------------------------------------------
        m_isInitialized = true;
    }

    //---------------------------------------------------------------------------
    // This method updates indices needed for fast filtering.
    //---------------------------------------------------------------------------
    private void addIndexValue(
        Row row, 
        Integer key)
    throws DataAccessException {
        // Each indexed field records its value against the cache key, and several rows may share
        // one value. The projected field count matches the length of m_indices.
        int count = row.getFieldCount();
        if (m_indices != null) { // only joined table will fill this.
            for (int i = 0; i < count; i++) {
                if (m_indices[i] != null) {
                    m_indices[i].put(
                        row.getField(i).getValue(), 
                        key
                    );
                }
            }
        }
    }
}
