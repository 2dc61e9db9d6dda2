/*
 * Presents a list of LDAP entry attribute sets as a forward-only row cursor. next() moves a single
 * row index, and every column and value getter reads the entry at that index. Attributes are
 * addressed either by the order their enumeration returns them or by case-insensitive ID.
 */
package oracle.xdo.dataengine.datasource.plugin;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

import oracle.xdo.common.log.Logger;

public class LdapRowSet implements  RowSet {
    /**
     * -1 means before the first row; each getter reads mResult.get(index), so calling one before
     * next() fails with an index error.
     */
    private int index = -1;
    private Vector<Attributes> mResult;

    public LdapRowSet( Vector<Attributes> result) {
        mResult = result;    
    }
    /**
     * Counts only the current entry's attributes; entries in one result can have different counts.
     */
    public int getColumnCount() throws DataAccessException 
    {
        int count =0;
        Attributes attrs = mResult.get(index);

        if ( attrs != null ) {
            count = attrs.size();
        }

        return count;
    }
    public int getColumnIndex(String columnName) throws DataAccessException 
    {
        Attributes attrs   = mResult.get(index);
        NamingEnumeration<? extends Attribute> nenum = attrs.getAll();
        int count = 0;
        int columnIndex = 0;
        try
          {
             // Returns a 1-based position in enumeration order, matching getColumnName, or 0
             // when nothing matches.
             while ( nenum.hasMore() && columnIndex == 0) {
                  Attribute attr = (Attribute) nenum.next();
                  // The match ignores case, and the loop stops at the first match.
                  if(columnName.equalsIgnoreCase(attr.getID())) {
                     columnIndex = count + 1;
                  }     
                  count++;
             }
        }
       catch(NamingException e)
        {
             Logger.log(e.getMessage(), Logger.ERROR);
       } 
       return columnIndex;
    }
    public String getColumnName(int column) throws DataAccessException 
    {
        // Advances the enumeration column times and returns the last ID read. For attributes cn
        // and mail, column 2 gives "mail"; a column past the end gives the last attribute's ID,
        // and 0 or less gives "".
        Attributes attrs   = mResult.get(index);
        NamingEnumeration<? extends Attribute> nenum = attrs.getAll();
        int count = 0;
        String columnName ="";
        try
        {
           while ( nenum.hasMore() && count <column) {
                Attribute attr = (Attribute) nenum.next();
                columnName =attr.getID() ;
                count++;
           }
        }
        catch(NamingException e)
        {
            Logger.log(e.getMessage(), Logger.ERROR);       
        }
        return columnName;
    }
    public String getData() throws DataAccessException 
    {
        return null;    
    }
    public MetaData getMetaData() throws DataAccessException 
    {
        return null;    
    }
    public Object getObject(int columnIndex) throws DataAccessException 
    {
        return null;    
    }
    public Object getObject(String columnName) throws DataAccessException 
    {
        return null;    
    }
    public String getString(String columnName) throws DataAccessException 
    {
        // Joins every String value of the first attribute whose ID equals the name, ignoring case,
        // with no separator, so values "a" and "b" give "ab". Values of other types are skipped,
        // and a missing attribute or a read error gives "".
        StringBuffer resultbuffer = new StringBuffer();
        Attributes attributes   = mResult.get(index);
        try {
            for (NamingEnumeration ne = attributes.getAll(); ne.hasMoreElements();) {
                Attribute attr = (Attribute)ne.next();
                String attrId = attr.getID();

                if(attrId.equalsIgnoreCase(columnName)) {
                    for (Enumeration values = attr.getAll(); values.hasMoreElements();) {                               
                        Object value = values.nextElement();                                    

                        if (value instanceof String) {
                            resultbuffer.append(value.toString());                                    
                        }                                                                                                                                    
                    }

                    return resultbuffer.toString();
                }
            }
        } catch(Exception e) {
            Logger.log(e.getMessage(), Logger.EXCEPTION);                                                                                                                    
        }

        return resultbuffer.toString();
    }
    public String getString(int columnIndex) throws DataAccessException 
    {       
        // The position is resolved through getColumnName, so it follows the same enumeration order
        // and the same out-of-range behavior.
        String columnName = getColumnName(columnIndex);
        
        if(columnName != null) {
            return getString(columnName);
        }
        
        return null;
    }
    public boolean next() throws DataAccessException 
    {
        // Moves forward only while another row exists; for an empty result the first call returns
        // false and index stays -1.
        int rowcount = mResult.size();
        if(index < rowcount-1){
            index++;    
            return true;
        }
        
        return false;
    }
    
    public  int getColumnName( String columnName ) throws DataAccessException {
        return 0;    
    }
    
    /**
     * does nothing.
     */
     public void  close() throws DataAccessException 
     {}    
}
