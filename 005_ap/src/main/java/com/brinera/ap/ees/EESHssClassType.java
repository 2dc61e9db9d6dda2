package com.brinera.ap.ees;

import java.util.Vector;

/**
 * The EESHssClassType is a container for PropertyType, ActionType, FunctionType and
 * AssociationType for a specific class type. It is constructed when
 * a new class type is added to the session.
 *
 */
public class EESHssClassType
{
    /**
     * Constructor
     *
     * @param   rstClassType
     *              Class type
     * @param   rstImplClass
     *              Implementation class
     */
    protected EESHssClassType(String rstClassType, String rstImplClass)
        {
        // The stored name is never read in this class.
        m_rstName = rstClassType;
        m_rstImplClass = rstImplClass;
        }

    /**
     * Adds an action type to the class type
     *
     * @param   rAction
         *              The action type to add
     */
    protected void addActionType(EESHssActionType rAction)
        {
        // Each list is created on first add; null means the class type has none of that kind.
        if (m_rvActionType == null)
            m_rvActionType = new Vector();

        // Indexes follow insertion order and duplicates are kept, so the cursor reports types in
        // the order they were added.
        m_rvActionType.addElement(rAction);
        }

    /**
     * Adds an association type to the class type
     *
     * @param rAss  association type to add
     */
    protected void addAssociationType(EESHssAssociationType rAss)
        {
        if (m_rvAssociationType == null)
            m_rvAssociationType = new Vector();

        m_rvAssociationType.addElement(rAss);
        }

    /**
     * Adds a function type to the class type
     * @param rFun  The function type to add
     */
    protected void addFunctionType(EESHssFunctionType rFun)
        {
        if (m_rvFunctionType == null)
            m_rvFunctionType = new Vector();

        m_rvFunctionType.addElement(rFun);
        }

    /**
     * Adds a property type to the class type
     *
     * @param rProp The property type to add
     */
    protected void addPropertyType(EESHssPropertyType rProp)
        {
        if (m_rvPropertyType == null)
            m_rvPropertyType = new Vector();

        m_rvPropertyType.addElement(rProp);
        }

    /**
     * Returns the number of action types in the class type
     *
     * @return  int
     */
    protected int getActionTypeCount()
        {
        // A list that was never created counts as empty.
        if (m_rvActionType == null)
            return(0);
        else
            return(m_rvActionType.size());
        }

    /**
     * Retrieves a specific action type
     *
     * @param i
     *          Action type index
     *
     * @return  EESHssActionType object
     */
    protected EESHssActionType getActionType(int i)
        {
        // Returns null only when no action type was ever added; an out-of-range index on an
        // existing list throws ArrayIndexOutOfBoundsException.
        if (m_rvActionType == null)
            return(null);
        else
            return((EESHssActionType)m_rvActionType.elementAt(i));
        }

    /**
     * Returns the number of association types in the class type
     *
     * @return  int
     */
    protected int getAssociationTypeCount()
        {
        if (m_rvAssociationType == null)
            return(0);
        else
            return(m_rvAssociationType.size());
        }

    /**
     * Retrieves a specific association type
     *
     * @param i
     *          Association type index
     *
     * @return  EESHssAssociationType object
     */
    protected EESHssAssociationType getAssociationType(int i)
        {
        // Same rule as getActionType: null for an absent list, an exception for a bad index.
        if (m_rvAssociationType == null)
            return(null);
        else
            return((EESHssAssociationType)m_rvAssociationType.elementAt(i));
        }

    /**
     * Returns the number of function types in the class type
     *
     * @return  int
     */
    protected int getFunctionTypeCount()
        {
        if (m_rvFunctionType == null)
            return(0);
        else
            return(m_rvFunctionType.size());
        }

    /**
     * Retrieves a specific function type
     *
     * @param i
     *          Function type index
     *
     * @return  EESHssFunctionType object
     */
    protected EESHssFunctionType getFunctionType(int i)
        {
        // Same rule as getActionType: null for an absent list, an exception for a bad index.
        if (m_rvFunctionType == null)
            return(null);
        else
            return((EESHssFunctionType)m_rvFunctionType.elementAt(i));
        }

    /**
     * Returns the number of property types in the class type
     *
     * @return  int
     */
    protected int getPropertyTypeCount()
        {
        if (m_rvPropertyType == null)
            return(0);
        else
            return(m_rvPropertyType.size());
        }

    /**
     * Retrieves a specific property type
     *
     * @param i
     *          Property type index
     *
     * @return  EESHssPropertyType object
     */
    protected EESHssPropertyType getPropertyType(int i)
        {
        // Same rule as getActionType: null for an absent list, an exception for a bad index.
        if (m_rvPropertyType == null)
            return(null);
        else
            return((EESHssPropertyType)m_rvPropertyType.elementAt(i));
        }

    /**
     * Retrieves the implementation class name
     *
     * @return  String
     */
    protected String getImplClass()
        {
        return(m_rstImplClass);
        }

    // members
    Vector          m_rvActionType = null;
    /**
     * Package-visible so other classes here can read the lists directly.
     */
    Vector          m_rvPropertyType = null;
    Vector          m_rvAssociationType = null;
    Vector          m_rvFunctionType = null;
    private String  m_rstName;
    private String  m_rstImplClass;
}
