package com.brinera.ap;

/**
 * Association and function lookups by index are zero-based, so a loop runs from 0 to count minus
 * 1, e.g. 0 to 2 for a count of 3. getSubType takes a name and may throw, while getSubTypeName
 * takes an index and declares no exception. getGenericClassType returns null for a non-generic
 * type, so check isGeneric first. getNeedRefreshClass returns an int, while isNeedRefreshInstance
 * returns a boolean.
 */
public interface IAPClassType {

    /**
	* Retrieves the action interface for the context action requested by
	* the index.
	*/


    public IAPActionType getActionType(int index)
            throws APException;

    /**
	* Retrieves the action interface for the context action requested by
	* the action name.
	*/

    public IAPActionType getActionType(String actionId)
            throws APException;

    /**
	* This operation returns the number of actions that this class
	* supports.
	*/

    public int getActionTypeCount()
            throws APException;

    /**
	* This operation returns the association by its zero-based
	* index.
	*/

    public IAPAssociationType getAssociationType(int index)
            throws APException;

    /**
	* This operation retrieves an association based on the given
	* name.
	*/

    public IAPAssociationType getAssociationType(String associationID)
            throws APException;

    /**
	* This operation returns the number of associations that this
	* class has.
	*/

    public int getAssociationTypeCount()
            throws APException;

    /**
	* This operation retrieves a specific function given a zero-based
	* index.
	*/

    public IAPFunction getFunctionType(int index)
            throws APException;

    /**
	* This operation retrieves a specific function given a function
	* name ID.
	*/

    public IAPFunction getFunctionType(String functionID)
            throws APException;

    /**
	* This operation returns the number of functions that this class
	* has.
	*/

    public int getFunctionTypeCount()
            throws APException;

    /**
	* Returns true if this class type is generic, returns false
	* otherwise.
	*/

    public boolean isGeneric();

    /**
	* Returns the generic class type of this class type if it's a
	* generic instance, returns null otherwise.
	*/


    public IAPClassType getGenericClassType()
            throws APException;

    /**
	* This operation returns the implementing class for this class
	* type. The implementing class is what actually implements this
	* class.
	*/

    public String getImplClass();

    /**
	* This operation returns the name of the object as al string
	* value.
	*/

    public String getName();


    /**
	* This operation determines whether this class must re-fresh all of
	* its children classes.
	*/

    public int getNeedRefreshClass();

    /**
	* This operation determines whether this class must re-fresh all of
	* its instances.
	*/

    public boolean isNeedRefreshInstance();


    /**
	* This operation retrieves the properties of an HSS Object based on
	* the supplied index.
	*/

    public IAPPropertyType getPropertyType(int index)
            throws APException;

    /**
	* This operation retrieves the properties of an HSS Object based on
	* the name of the requested property.
	*/

    public IAPPropertyType getPropertyType(String propertyID)
            throws APException;

    /**
	* This operation returns the number of properties that the HSS Object
	* has.
	*/

    public int getPropertyTypeCount()
            throws APException;

    /**
	* This operation returns the IAP_IAPClassType for the child
	* class name.
	*/

    public IAPClassType getSubType(String name)
            throws APException;

    /**
	* Returns the number of subtypes of this class type.
	*/

    public int getSubTypeCount();


    /**
	* Returns the subtype at the given index.
	*/

    public String getSubTypeName(int index);

    /**
	* This operation returns the parent IAP_IAPClassType for
	* this instance of IAP_IAPClassType.
	*/

    public IAPClassType getSuperType()
            throws APException;

    /**
	* This operation returns the name of the parent IAP_IAPClassType
	* for this instance of IAP_IAPClassType.
	*/

    public String getSuperTypeName();
}
