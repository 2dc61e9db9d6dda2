package com.brinera.ap.adm.cache;

import com.brinera.ap.APException;
import com.brinera.ap.cache.IAPConnDataSource;
import com.brinera.ap.cache.IAPConnDirectory;
import com.brinera.utility.UtilityException;
import com.brinera.utility.component.HssComponentState;

import java.io.PrintWriter;
import java.util.Vector;

/**
 * HssConnDirectory represents a directory of Connection Data Sources 
 * and sub directories.
 */
public class HssConnDirectory 
    extends HssCacheObject
    implements IAPConnDirectory 
{
    //_@p-----------------------------------------------------------------------
    //_@p--------------------------[ Constructors ]----------------------------
    //_@p-----------------------------------------------------------------------
    /**
     * Constructs the HssConnDirectory.
     */
    public HssConnDirectory()
    {
        // Both lists start with room for 5 elements and grow by 5. The IDs gathered through
        // setDataSourceId are kept apart from m_entries, so an index into one is not an index into
        // the other.
        m_dataSourceIds = new Vector(5,5);
        // Holds data sources and sub-directories mixed, in the order they were added. The
        // instanceof checks in isDataSource and isSubDirectory are the only thing that tells the
        // two kinds apart.
        m_entries = new Vector(5,5);
    }

    //_P-----------------------------------------------------------------------
    //_P---------------------[ Public Methods ]-------------------------------
    //_P-----------------------------------------------------------------------
    //------------------------------------------------------------------------
    // getDataSource
    //------------------------------------------------------------------------
    /**
     * Return the <code>HssConnDataSource</code> at index <code>ix</code>
     * in this directory. Throws an exception if the entry for this index
     * is not a data source.
     * @param ix index into the directory
     * @return the Connection Data Source
     * @throws APException if the value at this index is not a data source,
     *      or if the index is invalid. 
     */
    public synchronized IAPConnDataSource getDataSource( int ix ) 
        throws APException 
    {
        IAPConnDataSource ret = null;
        // isDataSource validates the index first, so an out-of-range ix throws the index exception
        // before the else branch reads elementAt(ix).
        if ( isDataSource( ix ) ) {
            ret = (IAPConnDataSource) m_entries.elementAt( ix );
        } else {
            // The message arguments are the index and the entry actually found there. Reading the
            // entry cannot fail here because the index was already validated.
            Object[] args = { new Integer( ix ), m_entries.elementAt( ix ) };
            UtilityException utilExc = getState().createException( "1220", args );
            throw new APException( utilExc );
        }
        return ret;
    }

    /**
     * This method tells whether the object at the given index is a data source,
     * or not.
     * @param index the index in the directory
     * @return <code>true</code> if the object at the given index is a data source,
     *      <code>false</code> if it's not.
     *      
     * @throws APException if the index is not valid
     */
    public synchronized boolean isDataSource( int index ) throws APException
    {
        // Checking first turns a bad index into an APException instead of the
        // ArrayIndexOutOfBoundsException that Vector.elementAt would throw.
        validateIndex( index );
        // instanceof is false for null, so a null entry stored through addDataSource or
        // replaceEntry counts as neither a data source nor a directory.
        return (m_entries.elementAt( index ) instanceof IAPConnDataSource);
    }

    /**
     * Add the given data source.
     * @param dataSourceId name of an Connection Data Source to add to this directory
     */
    public void setDataSourceId( String dataSourceId )
    {
        // Appends even if the ID is already present, so duplicates are kept.
        m_dataSourceIds.addElement( dataSourceId );
    }

    /**
     * Retrieve the data source ID.
     * @param index index of the data source
     * @return ID of the data source
     */
    public String getDataSourceId( int index )
    {
        // There is no index check here, so a bad index surfaces as Vector's
        // ArrayIndexOutOfBoundsException rather than an APException.
        return (String) m_dataSourceIds.elementAt( index );
    }

    /**
     * Retrieve the number of data sources. 
     * @return number of data source IDs
     */
    public int getDataSourceIdCount()
    {
        return m_dataSourceIds.size();
    }

    /**
     * Returns the entry at the given index.
     * @param index of an entry in the Connection Directory
     * @return object representing data source or directory with that index
     * @throws APException if the index is not valid
     */
    public Object getEntry( int index )
        throws APException
    {
        // Returns data sources and directories alike; callers use isDataSource or isSubDirectory
        // to tell them apart.
        validateIndex( index );
        return m_entries.elementAt( index );
    }

    /**
     * Get the total number of entries in this directory.
     * @return number of entries in this directory
     */
    public synchronized int getEntryCount()
    {
        return m_entries.size();
    }

    //------------------------------------------------------------------------
    // setState
    //------------------------------------------------------------------------
    /**
     * Sets the state of this object and all it's children to
     * a new state.
     * @param state the new state
     */
    public void setState( HssComponentState state )
    {
        // The parent's state is set before its children's. Each child directory's own setState
        // then passes the state further down, so the whole tree gets it.
        super.setState( state );

        for ( int i = 0; i < getEntryCount(); i++ )
        {
            HssCacheObject obj;
            try {
                // An entry that is not an HssCacheObject, or is null, throws here. That is caught
                // and printed, and the loop carries on with the remaining entries.
                obj = (HssCacheObject) getEntry( i );
                obj.setState( state );
            } catch( Exception e ) {
                e.printStackTrace();
            }
            
        }
    }

    //------------------------------------------------------------------------
    // getSubDirectory
    //------------------------------------------------------------------------
    /**
     * Return the <code>HssConnDirectory</code> at index <code>ix</code>. 
     * Throw an exception if the entry at this index is not a directory.
     * @param ix index into the directory
     * @return the directory
     * @throws APException if the index is not valid, or if the value found 
     *      at this index into the directory is not a directory.
     * 
     */
    public synchronized IAPConnDirectory getSubDirectory( int ix )
        throws APException
    { 
        IAPConnDirectory ret = null;
        // isSubDirectory validates the index, so the else branch only runs for an in-range entry
        // of another type.
        if ( isSubDirectory( ix ) ) {
            ret = (IAPConnDirectory)m_entries.elementAt( ix ); 
        } else {
            Object[] args = { new Integer( ix ), m_entries.elementAt( ix ) };
            UtilityException utilExc = getState().createException( "1221", args );
            throw new APException( utilExc );
        }
        return ret;
    }

    //------------------------------------------------------------------------
    // isSubDirectory
    //------------------------------------------------------------------------
    /**
     * Return true if the entry at the given index is a sub-directory, 
     * false otherwise.
     * @param index index into the directory
     * @return true if the entry at the given index is a sub-directory, 
     *      false otherwise
     * @throws APException if the index is not valid
     */
    public synchronized boolean isSubDirectory( int index )
        throws APException 
    {
        validateIndex( index );
        // As in isDataSource, a null entry is not reported as a directory.
        return (m_entries.elementAt( index ) instanceof IAPConnDirectory);
    }

    /**
     * Add an <code>HssConnDataSource</code> to this directory.
     * @param dataSource the data source to add
     */
    public void addDataSource( HssConnDataSource dataSource )
    {
        // No duplicate check, so the same data source can sit at two indices.
        m_entries.addElement( dataSource );
    }

    /**
     * Add a sub-directory to this directory.
     * @param directory the sub-directory to add
     */
    public synchronized void addDirectory( HssConnDirectory directory )
    throws APException
    {
        addSubDirectory( directory );
    }

    /**
     * Add a sub-directory to this directory.
     * @param directory the sub-directory to add
     * @throws APException if a problem occurs caching the sub-directory
     */
    public synchronized void addSubDirectory( IAPConnDirectory directory )
    throws APException
    {
        // A directory must not be added to itself or to one of its own descendants. setState and
        // dump recurse through sub-directories with no cycle check.
        m_entries.addElement( directory );
    }

    /**
     * Add a sub-directory to this directory.
     * @param directory the sub-directory to add
     * @throws APException if a problem occurs caching the sub-directory
     */
    public synchronized void addSubDirectory(HssConnDirectory directory)
    throws APException
    {
        // The cast selects the IAPConnDirectory overload. Without it this call would resolve to
        // this same method and recurse until the stack overflows.
        addSubDirectory((IAPConnDirectory)directory);
    }

    /**
     * Creates a new directory.
     * @return new ConnDirectory with default data
     */
    public IAPConnDirectory createDirectory()
    {
        // The new directory is empty and unattached; the caller has to add it somewhere.
        return new HssConnDirectory();
    }

    /**
     * Dump method.
     */
    public void dump(PrintWriter out)
    {
        out.println("Directory: " + getName());
        // The heading is printed at indent 0, so the children start one tab in.
        dump(out, 1);
    }

    /**
     * Dump method with indentation level.
     */
    public void dump(PrintWriter out, int indent)
    {
        // The leader is indent tabs long; for example, indent 2 gives two tabs.
        String leader = "";
        for (int j = 0; j < indent; j++)
            leader += '\t';

        for (int i = 0; i < getEntryCount(); i++)
        {
            out.print(leader);
            try {
                if (isDataSource(i)) {
                    out.println("Data Source: " + getDataSource(i).getId());
                } else if (isSubDirectory(i)) {
                    // The cast is needed for getName and dump(out, int). A sub-directory of
                    // another IAPConnDirectory type throws ClassCastException, which the catch
                    // below prints into the same output.
                    HssConnDirectory directory = (HssConnDirectory)getSubDirectory(i);
                    out.println("Directory: " + directory.getName());
                    directory.dump(out, indent + 1);
                } // else it's not expected. 
                
            } catch( Exception e ) {
                // The trace goes to the dump's own writer, so a failure shows up inline next to
                // the entry that caused it.
                e.printStackTrace( out );
            }
            
        }
    }

    /**
     * Remove an entry.
     * @param index the index in the Collection of the thing you want to remove
     */
    public synchronized void removeEntry( int index )
    throws APException
    {
        // Entries after index shift down by one, which changes the index of every later entry.
        validateIndex( index );
        m_entries.removeElementAt( index );
    }

    /**
     * Replace the object at index in the directory with the given object.
     * @param index index of the object to be replaced
     * @param obj the object that will replace the object at index
     * @throws APException if the index is not valid
     */
    public void replaceEntry(int index, Object obj)
    throws APException
    {
        validateIndex(index);
        // The new value is not type-checked, so any object, including null, can be stored.
        m_entries.setElementAt(obj, index);
    }

    /**
     * Return a String representation of this ConnDirectory.
     * @return a String representation of this ConnDirectory
     */
    public String toString()
    {
        return "Directory " + getName();
    }

    /**
     * Validate the values, throw <code>APException</code> if invalid at this time.
     * @throws APException if any properties have invalid values specified.
     */
    public void validate( )
        throws APException
    {
        // An empty name is rejected the same way as a missing one.
        if ( null==getName() || 0 == getName().length() ) {
            // The arguments are the object kind, a label read from the state's resource bundle,
            // and the property that is missing.
            Object[] args = { "Directory", getState().getResourceBundle().getString("1236"), "Name" };
            UtilityException utilExc = getState().createException( "1227", args );
            throw new APException( utilExc );
        }
    }

    //_P-----------------------------------------------------------------------
    //_P-------------------[ Private Methods ]-------------------------------
    //_P-----------------------------------------------------------------------
    
    //------------------------------------------------------------------------
    // validateIndex
    //------------------------------------------------------------------------
    /**
     * Returns valid if the specified index is in the List of Child Directories
     * or Data Sources. Throws an exception if not valid
     * @param ix -- index into List of Child Directories/Data Sources
     */
    private void validateIndex( int ix )
        throws APException
    {
        // Valid indices are 0 through size-1, so an empty directory rejects every index, including
        // 0.
        if ( ix < 0 || ix >= m_entries.size() ) {
            Object[] args = new Object[1]; 
            args[0] = new Integer( ix );
            UtilityException utilExc = getState().createException( "1222", args );
            throw new APException( utilExc );
        }
    }

    //_V-----------------------------------------------------------------------
    //_V-------------------[ Instance Variables ]-----------------------------
    //_V-----------------------------------------------------------------------
    /** 
     * Data Source Ids in this directory.
     */
    private Vector m_dataSourceIds;
    /** 
     * The child directories and data sources in this directory.
     */
    private Vector m_entries;
}
