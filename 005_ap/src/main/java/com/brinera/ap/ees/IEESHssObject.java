package com.brinera.ap.ees;

import com.brinera.ap.APException;

import java.util.Vector;

/**
 * Read access shared by the objects in the tree: name, path, class type, parent, associated
 * objects and indexed properties.
 */
public interface IEESHssObject
{
   public String getName();
   public String getPath();
   public String getClassType();
   public IEESHssObject getParent();
   public IEESHssObject getAssociatedObject( String rstType, String rstName )
      throws APException;
   public Vector getAssociatedObjects( String rstName )
      throws APException;
   public int getPropertyCount() throws APException;


   /**
    * Returns the object properties names and the value.
    * Arguments are
    * @param iIndex       property index
    * @param arstNames    array to hold the name, the method will set it
    * @param arstValues   array to hold the value, the method will set it
    */
   public void getPropertyValue( int iIndex, String[] arstNames, String[] arstValues ) throws APException;
   public void close() throws APException;
}
