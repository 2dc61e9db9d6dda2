package oracle.apps.fnd.search.meta;

import java.util.Vector;

/**
 * The Taxonomy Instance class represents a particular instance of the taxonomy: the values of a
 * taxonomy group, one value per level.
 */
public class TaxonomyInstance
{
    public static final String RCS_ID = "$Header: TaxonomyInstance.java 120.4.12010000.3 2009/04/14 13:58:57 builder ship $";
    private TaxonomyGroup m_txGroup;
    private Vector m_txInstance;
    
    /**
     * Creates an instance of the taxonomy with reference passed in as the parameter.
     */
    public TaxonomyInstance(TaxonomyGroup txGroup)
    {
        m_txGroup= txGroup;
        // Starts with room for 5 levels and grows by 2 when full.
        m_txInstance= new Vector(5, 2);
    }

    /**
     * Returns the taxonomy group of this instance.
     */
    public TaxonomyGroup getTaxonomyGroup()
    {
        return m_txGroup;
    }

    /**
     * Returns the number of values held by this instance.
     */
    public int getLevels()
    {
        return m_txInstance.size();
    }
    
    /**
     * Gets the element at the specified level
     */
    public String getElement(int level)
    {
        String element= null;

        // A level at or past the end gives null. A negative level still reaches Vector.get and
        // throws.
        if(level < getLevels())
            element= (String)m_txInstance.get(level);

        return element;
    }

    /**
     * Adds the element to the value list of the taxonomy. 
     */
    public void addElement(String value)
    {
        m_txInstance.add(value);
    }

    /**
     * Deletes the element at the specified level
     */
    public void deleteElement(int level)
    {
        // Levels above the removed one shift down by one. An out-of-range level throws.
        m_txInstance.removeElementAt(level);
    }
}
