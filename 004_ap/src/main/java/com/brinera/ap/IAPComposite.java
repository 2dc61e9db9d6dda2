package com.brinera.ap;

/**
 * This interface defines the methods needed to work with composite classes.
 */

public interface IAPComposite {

    /**
   * Returns the child object with properties that match the name/value supplied
   * for the properties supplied.  This method only retrieves direct children,
   * so a two-level composite requires two getChild() method invocations,
   * nested, to get the grandchild.  If the child is not found, null is returned.
   *
   * If the property type value is empty, it returns the first child, 
   * regardless of params name/value.
   * If the property value is empty, only matches the property type and name.
   * If both property type and value are empty, matches the name param only.
   * If both property type and name are empty, matches the value param only. 
   *
   *
   * @param   propertytype  the property type to match
   * @param   name  the property name to match
   * @param   value  the property value to match
   * @return  composed object
   */
    public IAPBase getChild(String propertytype, String name, String value)
            throws APException;

    /**
   * This method returns a reference to an iterator, which iterates over the
   * composite collection for this composite.  The iterator should be deleted
   * after it is finished iterating.  The type is IAPIterator.
   */
    public IAPIterator getChildCollectionIterator()
            throws APException;

    /**
   * This method returns the number of child collections for the child class 
   * name entered as the argument.
   */
    public int getChildCount(String collectionname);

    /**
   * This method returns an iterator for the child collection found with the 
   * passed in name.  If the collection cannot be found, null is returned.
   */
    public IAPIterator getChildIterator(String collectionname)
            throws APException;

    /**
   * Method to access the collection containg the property variables for the
   * child class name passed as the argument.
   */
    public IAPIterator GetChildClassPropertyIterator(String childclassname)
            throws APException;

    /**
   * Add a child.  In the interface parent-child class pair, this child
   * is added at the top-level.  The child cannot be positioned in a jump,
   * for instance.
   */
    public void addChild(IAPBase childobject)
            throws APException;

    /**
     * Unlike the one-argument form, which only adds at the top level, this overload takes a
     * position and a reference object.
     */
    public void addChild(IAPBase childobject, int position, IAPBase reference)
            throws APException;

    /**
     * Declared to throw any Exception, not only APException, so a narrower catch will not compile.
     */
    public IAPBase createChild(String classType) throws Exception;

    /**
   * This method deletes all children objects for this composite.
   */
    public void deleteAllChildren(String propertytype);

    /**
   * This method deletes an object.  This object can be null, in which
   * case nothing occurs.
   *
   * @param   arg1  Object to be deleted
   */
    public void deleteChild(IAPBase arg1)
            throws APException;

    /**
   * Updates the collection information for a particular child class type.
   *
   * If the current composite objects are dirty, terminate services and re-activating
   * the object refreshes the data from the datasource.
   */
    public void refreshChildren(String propertytype)
            throws APException;

    /**
     * Works on an existing child. The three-argument form below also takes a position and a
     * reference, as addChild does.
     */
    public void updateChild(IAPBase arg1)
            throws APException;

    public void updateChild(IAPBase arg1, int position, IAPBase reference)
            throws APException;
}
