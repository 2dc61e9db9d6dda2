/*
 * Contract for objects whose changes are staged in an EESHssTransaction and applied when it
 * commits. The transaction replays each recorded action through commitChange, while objects added
 * as other persistent objects get commitChanges instead.
 */
package com.brinera.ap.ees;

import com.brinera.ap.APException;

public interface IEESHssPersistObject
{
   public static final int NO_ACTION = -1;
   public static final int CREATE = 1;
   public static final int MODIFY = 2;
   /**
    * EESHssTransaction checks for this code on a cube to mark the cube as deleted, which skips the
    * later outline work.
    */
   public static final int DELETE = 3;
   public static final int EXECUTE_ACTION = 4;
   public static final int MOVE = 5;
   public static final char ACTION_PARA_SEPARATOR = '?';
   public static final char PARA_SEPARATOR = '\\';

   public int setObjectPropertyValue( EESHssTransaction rTransaction,
                                      String rstProperty, String rstValue,
                                      boolean bRemoveExistingValues)
      throws APException;
   public int setObjectPosition( EESHssTransaction rTransaction,
                                 int iPositionType,
                                 Object oSiblingOrParent)
      throws APException;
   public int deleteObject( EESHssTransaction rTransaction)
      throws APException;
   public IEESHssObject createObject( EESHssTransaction rTransaction,
                                      String rstType, String rstName)
      throws APException;
   public int executeAction( Object oTarget, String rstAction,
                             String rstParameters, String[] arstResults)
   throws APException;
   public void commitChanges() throws APException;
   /**
    * Receives the action code stored with the object when addModifiedObject was called.
    */
   public void commitChange( int iAction ) throws APException;
}
