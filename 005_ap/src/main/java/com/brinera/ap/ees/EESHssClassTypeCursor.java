package com.brinera.ap.ees;

/**
 * A cursor to iterate through the association, action, property and function
 * types of a class type.
 *
 * @see com.brinera.ap.ees.EESHssSession
 */
public class EESHssClassTypeCursor
{
    /**
     * Constructor
     *
     * @param   rSession
     *              Session object
     * @param   rstClassType
     *              Class type
     */
    protected EESHssClassTypeCursor(EESHssSession rSession, String rstClassType)
    {
        // An unregistered class type leaves this null, and every getter then reports end of list
        // at once.
        m_rClassType = rSession.getClassType(rstClassType);
        m_rSession = rSession;
    }

    /**
     * Returns the implementation class for an object type
     *
     * @return  String
     */
    protected String getImplClass()
        {
        // An unknown class type yields an empty string, not null.
        if (m_rClassType == null)
            return "";
        else
            return(m_rClassType.getImplClass());
        }

    /**
     * Returns the next association type
     *
     * @param   arstContainedClass
     *              Array to hold contained class
     * @param   aiAssocType
     *              Array to hold association type
     * @param   arstRoleID
     *              Array to hold role id
     * @param   aiToMany
     *              Array to hold to many flag
     *
     * @return  int
     *              0 = success
     *              1 = end of association type list
     */
    protected int getAssociationType(String arstContainedClass[], int aiAssocType[], String arstRoleID[], int aiToMany[])
        {
        // Each getter writes only element 0 of the caller's arrays and advances its own index, so
        // the four kinds can be iterated independently.
        if (m_rClassType == null)
            return(1);

        if (m_iCurrentAssociation >= m_rClassType.getAssociationTypeCount())
            return(1);

        EESHssAssociationType rType = m_rClassType.getAssociationType(m_iCurrentAssociation);

        arstContainedClass[0] = rType.getContainedClass();
        aiAssocType[0] = rType.getAssocType();
        arstRoleID[0] = rType.getRoleID();
        aiToMany[0] = rType.getIsToMany();

        m_iCurrentAssociation++;
        return(0);
        }

    /**
     * Returns the next action type
     *
     * @param   arstName
     *              Array to hold action type name
     * @param   arstDescription
     *              Array to hold action type description
     * @param   aiDataType
     *              Array to hold data type
     * @param   aiStyle
     *              Array to hold style
     *
     * @return  int
     *              0 = success
     *              1 = end of action types
     */
    protected int getActionType(String arstName[], String arstDescription[], int aiDataType[], int aiStyle[])
        {
        if (m_rClassType == null)
            return(1);

        // Every call restarts the parameter iteration, which always refers to the action returned
        // just before.
        m_iCurrentActionParameter = 0;

        if (m_iCurrentAction >= m_rClassType.getActionTypeCount())
            return(1);

        EESHssActionType rType = m_rClassType.getActionType(m_iCurrentAction);

        arstName[0] = rType.getName();
        arstDescription[0] = getTextFromResource(rType.getDescription());
        aiDataType[0] = rType.getDataType();
        aiStyle[0] = rType.getStyle();

        m_iCurrentAction++;
        return(0);
        }

    /**
     * Returns the next property type
     *
     * @param   arstName
     *              Array to hold name
     * @param   aiAccess
     *              Array to hold access
     * @param   aiDataType
     *              Array to hold data type
     * @param   aiStyle
     *              Array to hold style
     * @param   aiValidationType
     *              Array to hold validation type
     * @param   aiIsCustom
     *              Array to hold is custom flag
     * @param   aiDriverType
     *              Array to hold driver type
     *
     * @return  int
     *              0 = success
     *              1 = end of property types
     */
    protected int getPropertyType(String arstName[], int aiAccess[],
        int aiDataType[], int aiStyle[], int aiValidationType[], int aiIsCustom[], int aiDriverType[])
        {
        if (m_rClassType == null)
            return(1);

        // Every call restarts the enumeration iteration for the property returned just before.
        m_iCurrentPropertyTypeEnumeration = 0;

        if (m_iCurrentProperty >= m_rClassType.getPropertyTypeCount())
            return(1);

        EESHssPropertyType rType = m_rClassType.getPropertyType(m_iCurrentProperty);

        arstName[0] = rType.getName();
        aiAccess[0] = rType.getAccess();
        aiDataType[0] = rType.getDataType();
        aiStyle[0] = rType.getStyle();
        aiValidationType[0] = rType.getValidationType();
        aiIsCustom[0] = rType.getIsCustom();
        aiDriverType[0] = rType.getDriverType();

        m_iCurrentProperty++;
        return(0);
        }

    /**
     * Returns the next function type
     *
     * @param   arstName
     *              Array to hold function type name
     * @param   arstDescription
     *              Array to hold function type description
     * @param   arstScriptSyntax
     *              Array to hold function type script syntax
     * @param   arstExample
     *              Array to hold function type example
     * @param   aiID
     *              Array to hold function type ID
     * @param   aiParameterIndexes
     *              Array to hold parameter indexes
     * @param   aiSingleMember
     *              Array to hold single member indicator
     *
     * @return  int
     *              0 = success
     *              1 = end of function types
     */
    protected int getFunctionType(String arstName[], String arstDescription[], String arstScriptSyntax[],
        String arstExample[], int aiID[], int aiParameterIndexes[], int aiSingleMember[])
        {
        if (m_rClassType == null)
            return(1);

        if (m_iCurrentFunction >= m_rClassType.getFunctionTypeCount())
            return(1);

        EESHssFunctionType rType = m_rClassType.getFunctionType(m_iCurrentFunction);

        arstName[0] = rType.getName();
        // SortHierarchy is skipped
        if (arstName[0].equalsIgnoreCase("SortHierarchy"))
        {
            m_iCurrentFunction++;
            return getFunctionType(arstName, arstDescription, arstScriptSyntax,arstExample, aiID, aiParameterIndexes, aiSingleMember);
        }

        arstDescription[0] = getTextFromResource(rType.getDescription());
        arstScriptSyntax[0] = getTextFromResource(rType.getScriptSyntax());
        arstExample[0] = rType.getExample();
        aiID[0] = rType.getID();

        // Exactly five indexes are copied, so both arrays need at least five elements or
        // System.arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(rType.getParameterIndexes(), 0, aiParameterIndexes, 0, 5);

        aiSingleMember[0] = rType.getIsSingleMember();

        m_iCurrentFunction++;
        return(0);
        }

    /**
     * Returns the next enumeration type associated with the *last* property type
     * obtained using getPropertyType().
     *
     * @param   aiValueNum
     *              Array to hold property enumeration value number
     * @param   arstValueString
     *              Array to hold property enumeration value string
     *
     * @return  int
     *              0 = success
     *              1 = end of property enumeration list
     */
    protected int getPropertyTypeEnumeration(int aiValueNum[], String arstValueString[])
        {
        // getPropertyType must have succeeded at least once first; with index -1 the vector lookup
        // throws.
        int iCurrentProperty = m_iCurrentProperty - 1;
        if (m_rClassType == null)
            return(1);

        if (iCurrentProperty >= m_rClassType.getPropertyTypeCount())
            return(1);

        EESHssPropertyType rType = m_rClassType.getPropertyType(iCurrentProperty);

        if (m_iCurrentPropertyTypeEnumeration >= rType.getEnumerationCount())
            return(1);

        EESHssPropertyTypeEnumeration rEnumType = rType.getEnumeration(m_iCurrentPropertyTypeEnumeration);
        aiValueNum[0] = rEnumType.getValueNum();
        arstValueString[0] = rEnumType.getValueString();

        m_iCurrentPropertyTypeEnumeration++;
        return(0);
        }

    /**
     * Returns the next action parameter associated with the *last* action type
     * obtained using getActionType().
     *
     * @param   arstName
     *              Array to hold action parameter name
     * @param   arstDescription
     *              Array to hold action parameter description
     * @param   aiDataType
     *              Array to hold action parameter data type
     * @param   aiStyle
     *              Array to hold action parameter style
     * @param   aiIsOptional
     *              Array to hold action parameter optional indicator
     *
     * @return  int
     *              0 = success
     *              1 = end of action parameter list
     */
    protected int getActionParameterType(String arstName[], String arstDescription[], int aiDataType[],
        int aiStyle[], int aiIsOptional[])
        {
        if (m_rClassType == null)
            return(1);

        // After the action list is exhausted, m_iCurrentAction - 1 still names the last action
        // returned.
        if ((m_iCurrentAction-1) >= m_rClassType.getActionTypeCount())
            return(1);

        EESHssActionType rType = m_rClassType.getActionType(m_iCurrentAction-1);

        if (m_iCurrentActionParameter >= rType.getParameterCount())
            return(1);

        EESHssActionParameterType rParaType = rType.getParameter(m_iCurrentActionParameter);
        arstName[0] = rParaType.getName();
        arstDescription[0] = getTextFromResource(rParaType.getDescription());
        aiDataType[0] = rParaType.getDataType();
        aiStyle[0] = rParaType.getStyle();
        aiIsOptional[0] = rParaType.getIsOptional();

        m_iCurrentActionParameter++;
        return(0);
        }

    /**
     * Retrieves the resource string for the specified term
     *
     * @param   rstResourceName
     *              Resource term name
     *
     * @return  String
     */
    protected String getTextFromResource(String rstResourceName)
        {
        String rstResource = null;

        try
        {
           // Returns null when the lookup fails; the stack trace is printed and the caller gets no
           // exception.
           rstResource = m_rSession.getEnvironment().getLocalizedString(rstResourceName);
      }
      catch (Exception e)
      {
           e.printStackTrace();
      }

        return(rstResource);
        }

    // private members
    private EESHssSession   m_rSession;

    private EESHssClassType m_rClassType;
    /**
     * Each counter starts at 0, and only the parameter and enumeration counters are ever reset.
     */
    private int             m_iCurrentAction = 0;
    private int             m_iCurrentFunction = 0;
    private int             m_iCurrentAssociation = 0;
    private int             m_iCurrentProperty = 0;
    private int             m_iCurrentActionParameter = 0;
    private int             m_iCurrentPropertyTypeEnumeration = 0;
}
