package com.brinera.ap.ees.query;

/**
 * Base class for logical operator operations (AND, NOT, OR, LIST).
 */
public abstract class EESHssOperatorOperation extends EESHssQueryOperation
{
    int m_iOperationType;

    /**
     * Constructs a new operator operation of the specified type. The type is the
     * operator name (AND, NOT, OR or LIST); any other name leaves the type at -1.
     *
     * @param rstOperatorType - operator type
     */
    protected EESHssOperatorOperation(String rstOperatorType)
    {
	// Matching ignores case; an unrecognized name keeps -1, and a null name throws
	// NullPointerException.
	m_iOperationType = -1;
	if(rstOperatorType.equalsIgnoreCase("AND"))
	    m_iOperationType = 8;
	else
	if(rstOperatorType.equalsIgnoreCase("NOT"))
	    m_iOperationType = 9;
	else
	if(rstOperatorType.equalsIgnoreCase("OR"))
	    m_iOperationType = 6;
	else
	if(rstOperatorType.equalsIgnoreCase("LIST"))
	    m_iOperationType = 7;
    }
 
    /**
     * Returns the operation type of this operation.
     *
     * @return operation type
     */
    @Override
    protected int getOperationType()
    {
	return m_iOperationType;
    }

    /**
     * Returns the logical operator of this operation.
     *
     * @return logical operator
     */
    protected String getStringOperator()
    {
	// Operators are returned with spaces on both sides; type -1 or any unlisted type yields null.
	if(m_iOperationType == 8)
	    return " AND ";
	if(m_iOperationType == 9)
	    return " NOT ";
	if(m_iOperationType == 6)
	    return " OR ";
	if(m_iOperationType == 7)
	    return " LIST ";
	else
	    return null;
    }


}
