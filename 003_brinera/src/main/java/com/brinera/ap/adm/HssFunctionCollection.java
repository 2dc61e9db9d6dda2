package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPClassType;
import com.brinera.ap.IAPIterator;

/**
 * Collection of function objects.  
 * The functions are loaded on first access from the member class type
 * associated with the composite object of this collection.
 */
public class HssFunctionCollection extends HssCollection
{
    //
    // Constructors
    //
    /**
     * Constructor.
     *
     * @param admComposite the parent object.
     * @param connSession ConnSession object.
     */
    protected HssFunctionCollection( IAPBase admComposite, HssConnSessionWrapper connSession ) 
    {
	super("Func", admComposite, connSession);
    }

    //
    // Member Methods
    //

    /**
     * Return a particular function from this collection.   If the functions
     * are not loaded yet, they are loaded first.
     *
     * @param index the 0 based ordinal of this function in this collection.
     * @return the function or null if no function exists with this index or there
     *	       is an APException thrown.
     */
    public IAPBase getAt( int index )
    {
        // Loads the collection lazily before every access. An APException is printed and null is
        // returned instead of being thrown.
        try 
	{
	    checkLoad();
	    return super.getAt( index );
	}
	catch (APException e)
	{ 
	    e.printMessageStack(); //debug
	    e.printStackTrace(); //debug
	    return null;
	}
    }

    /**
     * Method getCount. 
     * @return number of functions in this collection or 0 if there
     * is an APException thrown. 
     */
    public int getCount( )
    {
	try
	{
	    checkLoad();
	    // If loading fails, the collection reports 0, so callers see it as empty.
	    return super.getCount( );
	}
	catch (APException e)
	{
	    e.printMessageStack(); //debug
	    e.printStackTrace(); //debug
	    return 0;
	}
    }

    /**
     * Returns a new iterator over this function collection.
     *
     * @return a new iterator over this function collection.
     * @throws APException API error geting iterator.
     */
    public IAPIterator getIterator() throws APException
    {
	// Unlike getAt() and getCount(), a load failure here propagates to the caller.
	checkLoad();
	return (IAPIterator) new HssIterator( this);
    }

    /**
     * Method indexOf. 
     * @param object object to find
     * @return the index of member object in collection
     */
    public int indexOf( IAPBase object )
    {
	try
	{
	    checkLoad();
	    // If loading fails, this returns -1 rather than throwing.
	    return super.indexOf( object );
	}
	catch (APException e)
	{
	    e.printMessageStack(); //debug
	    e.printStackTrace(); //debug
	    return -1;
	}
    }


    //
    // Package Methods
    //

    /**
     * Reloads the script tag and description of the loaded functions.
     *
     * @throws APException API error refreshing functions.
     */
    void refreshFunction() throws APException
    {
        if (isLoaded())
        {
            // Pairs the i-th class-type function with the i-th loaded entry, relying on the order
            // checkLoad() added them in. This only runs once loaded, so getAt() triggers no load
            // here.
            for (int i =0; i < getClassType().getFunctionTypeCount(); i++)
            {
                HssFunction obj = (HssFunction) getClassType().getFunctionType(i);
                HssFunction oriObj = (HssFunction) getAt(i);
                oriObj.setFunctionScriptTag(obj.getFunctionScriptTag());
                oriObj.setDescription(obj.getDescription());
            }
        }
    } //refreshFunction

    ///////////////////////////////////////////////////////////////////////////
    // private methods
    ///////////////////////////////////////////////////////////////////////////

    private IAPClassType getClassType() throws APException
    {
        // The functions come from the "Mem" meta class type of the composite, which must be an
        // HssLeafObject.
        return ((HssLeafObject)getComposite()).getAssociatedMetaClassType("Mem");
    }

    /**
     * Lazy loader. It adds one entry per function type of the class type, in class-type order.
     */
    private void checkLoad() throws APException
    {
        if (!isLoaded())
        {
            // must do this first preventing recursive calls to getAt()
            setIsLoaded();

            for (int i =0; i < getClassType().getFunctionTypeCount(); i++)
            {
                IAPBase obj = (IAPBase) getClassType().getFunctionType(i);
                // Works on the object returned by copy(0, true). The parent change and add() below
                // apply to that returned object.
                obj = obj.copy(0,true);
                ((HssLeafObject) obj).setParent(getComposite());
                add( obj );
            }
        }
    }
}
