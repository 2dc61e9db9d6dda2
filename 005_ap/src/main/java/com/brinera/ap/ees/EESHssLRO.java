/*
 * Models a linked object attached to a data cell; the parent is an EESHssDataCell. Edits are not
 * applied at once: each is recorded as a pending action in m_iPersistAction, and the object
 * registers itself with the transaction. commitChanges later opens the parent cell and applies the
 * create, update or delete through Ralnetia's linked-object API. Existing objects are found by the
 * numeric id held in this object's name. executeAction fetches a file-type object's contents
 * either to a given path or into a string.
 */
package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.dataquery.IEssDataCell;
import com.ralnetia.api.dataquery.IEssLinkedObject;
import com.brinera.ap.APException;

import java.util.Vector;

public class EESHssLRO extends EESHssObject
        implements IEESHssPersistObject, IEESHssObject {
	
    /**
     * Pending action: 1 create, 2 update, 3 delete, -1 nothing pending. commitChanges does nothing
     * for -1.
     */
    int m_iPersistAction;
    
    /**
     * Empty defaults so that an object from the creating constructor has non-null strings for its
     * properties.
     */
    String m_rstDescription= "";
    String m_rstContents = "";
    String m_rstUpdateDate = "";
    String m_rstUserName = "";
    String m_rstObjectType = "";
    /**
     * Set only by the constructor that wraps an existing linked object.
     */
    IEssDataCell.EEssAccessMode m_rAccessLevel = null;
    
    /**
     * Builds a new unnamed object and registers it with the transaction at once, so the commit
     * will create it.
     */
    public EESHssLRO(EESHssSession rSession, EESHssDataCell rParent, EESHssTransaction rTransaction) {
        super(rSession, rParent, null, "LRO");
        // The only persisting occurs in a "create"
        m_iPersistAction = 1;
        rTransaction.addOtherPersistentObjects(this);
    }
    
    /**
     * Wraps a linked object already on the cell. rstName holds its numeric id as text, which
     * commitChanges and executeAction parse; nothing is pending until an edit or a delete.
     */
    public EESHssLRO(EESHssSession rSession, EESHssDataCell rParent, String rstName,
                     String rstDescription, String rstContents, String rstObjectType,
                     String rstUpdateDate, String rstUserName, IEssDataCell.EEssAccessMode rAccessLevel ) {
        super(rSession, rParent, rstName, "LRO");
        m_rstDescription = rstDescription;
        m_rstContents = rstContents;
        m_rstUpdateDate = rstUpdateDate;
        m_rstObjectType = rstObjectType;
        m_iPersistAction = -1;
        m_rstUserName = rstUserName;
        m_rAccessLevel = rAccessLevel;
    }


    protected void initProperties() throws APException {
	    super.initProperties();
	    addProperty( "ClassType", "LRO" );
	    addProperty( "Description", m_rstDescription );
	    addProperty( "Contents", m_rstContents );
	    addProperty( "Update Date", m_rstUpdateDate );
	    addProperty( "User Name", m_rstUserName );
	    addProperty( "Object Type", m_rstObjectType );
	    
	    try {
    	    // Maps the access mode's int value to text; 1 is read and 2 is write. 0 and every
    	    // other value give "No privilege".
    	    switch(m_rAccessLevel.intValue()) {
    	        case 0:
    	            addProperty( "Access Level", "No privilege" );
    	            break;
    	            
    	        case 1:
    	            addProperty( "Access Level", "Access read" );
    	            break;
    	            
    	        case 2:
    	            addProperty( "Access Level", "Access write" );
    	            break;
    	        
    	        default:
    	            addProperty( "Access Level", "No privilege" );
    	            break;
    	    }
	    } catch (EssException e) {
            throw m_rSession.createEESHssException("4006", e, e.getMessage());
	    }
    }

    
    public IEESHssObject getAssociatedObject(String rstType, String rstName) throws APException {
        return null;
    }
	
	public Vector getAssociatedObjects(String rstType) throws APException {
	    return null;
	}

	/**
	 * Only the first edit of a loaded object (-1) registers it and marks an update. A pending
	 * create keeps action 1, so later edits feed into the creation, and a pending delete stays 3.
	 * Only Contents, Description and Object Type are stored, matched ignoring case; other
	 * properties are ignored.
	 */
	public int setObjectPropertyValue(EESHssTransaction rTransaction ,String rstProperty,
                                      String rstValue, boolean bRemoveExistingValues) throws APException {
        if (m_iPersistAction == -1) {
            rTransaction.addOtherPersistentObjects(this);
            m_iPersistAction = 2;
        } 
	    if (rstProperty.equalsIgnoreCase( "Contents" )) {
	        m_rstContents = rstValue;
	    } else if (rstProperty.equalsIgnoreCase( "Description" )) {
            m_rstDescription = rstValue;
	    } else if (rstProperty.equalsIgnoreCase( "Object Type" )) {
	        m_rstObjectType = rstValue;
	    }
        return 0;
	}

	public int setObjectPosition(EESHssTransaction ohTransaction, int positionType, Object oSiblingOrParent) throws APException {
		return 0;
	}
	
	/**
	 * Marks a delete whatever was pending before, so a pending create or update becomes a delete;
	 * each call registers the object with the transaction again.
	 */
	public int deleteObject( EESHssTransaction rTransaction ) throws APException {
	    rTransaction.addOtherPersistentObjects(this);
	    m_iPersistAction = 3;
        return 0;
	}

    public IEESHssObject createObject(EESHssTransaction ohTransaction, String rstType, String rstName) throws APException {
        return null;
    }
    
    /**
     * Opens the parent cell, applies the pending action and closes the parent in finally, even
     * when Ralnetia fails (code 4006).
     */
    public void commitChanges() throws APException {
        EESHssDataCell rParent = null;
        try {
            // Cast the parent
            rParent = (EESHssDataCell)getParent();
            // Open up the Data Cell
            IEssDataCell rDataCell = rParent.openDataCell();
            // Process the action based on m_iPersistAction
            if (m_iPersistAction == 1) {
                // A cell note passes its contents as the first text argument and an empty second
                // one. Other types pass the description, then the contents.
                if (m_rstObjectType.equalsIgnoreCase("Cell Note")) {
                    IEssLinkedObject.EEssLinkedObjectType rType = IEssLinkedObject.EEssLinkedObjectType.CELL_NOTE;
                    rDataCell.createLinkedObject(rType, m_rstContents, "");
                } else {
                    // Any type other than "Cell Note" or "File" (compared ignoring case) is
                    // created as a URL; for example, "Link" becomes a URL object.
                    IEssLinkedObject.EEssLinkedObjectType rType = IEssLinkedObject.EEssLinkedObjectType.URL;
                    if (m_rstObjectType.equalsIgnoreCase("File")) {
                        rType = IEssLinkedObject.EEssLinkedObjectType.FILE;
                    }
                    
                    rDataCell.createLinkedObject(rType, m_rstDescription, m_rstContents);
                }
            } else if (m_iPersistAction == 2) {
                IEssIterator rLinkedObjs = rDataCell.getLinkedObjects();
                int iCount = rLinkedObjs.getCount();
                // The name must be a decimal id; it is compared with each linked object on the
                // cell.
                long nID = Long.parseLong(getName());
                for (int i=0; i < iCount; i++) {
                    IEssLinkedObject rLinkedObj = (IEssLinkedObject)rLinkedObjs.getAt(i);
                    long nTestID = 0;
                    // When the session reports isAPS11_1_1_1(), the native id is compared;
                    // otherwise getId() is used.
                    if (m_rSession.isAPS11_1_1_1()) {
                        nTestID = rLinkedObj.getNativeId();
                    } else {
                        nTestID = rLinkedObj.getId();
                    }
                    if (nTestID == nID) {
                        // For a cell note, the contents go into the description. For other types,
                        // the contents become the object name and the description is set
                        // separately. If no id matches, nothing is updated.
                        if (m_rstObjectType.equalsIgnoreCase("Cell Note")) {
                            rLinkedObj.setDescription(m_rstContents);
                        } else {
                            rLinkedObj.setObjectName(m_rstContents);
                            rLinkedObj.setDescription(m_rstDescription);
                        }
                        rLinkedObj.updatePropertyValues();
                        break;
                    }
                }
            } else if (m_iPersistAction == 3) {
                IEssIterator rLinkedObjs = rDataCell.getLinkedObjects();
                int iCount = rLinkedObjs.getCount();
                long nID = Long.parseLong(getName());
                for (int i=0; i < iCount; i++) {
                    IEssLinkedObject rLinkedObj = (IEssLinkedObject)rLinkedObjs.getAt(i);
                    long nTestID = 0;
                    if (m_rSession.isAPS11_1_1_1()) {
                        nTestID = rLinkedObj.getNativeId();
                    } else {
                        nTestID = rLinkedObj.getId();
                    }
                    if (nTestID == nID) {
                        // Deletes the first linked object whose id matches, then stops searching.
                        rDataCell.deleteLinkedObject(rLinkedObj);
                        break;
                    }
                }
            }
            
        } catch (EssException e) {
            throw m_rSession.createEESHssException("4006", e, e.getMessage());
        } finally {
            if (rParent != null) {
                rParent.close();
            }
        }
    }
    
	/**
	 * Looks up the linked object with this object's id and throws 1143 if there is none or it is
	 * not a FILE. "GetLroContentsToFile" writes its contents to the path in rstInValues.
	 * "GetLroContents" fetches it into a temporary local file, returns the text in
	 * arstOutValues[0] and deletes the file. Any other action name does nothing, and the call
	 * returns 0.
	 */
	public int executeAction(Object rTransaction, String rstName,
                             String rstInValues, String[] arstOutValues) throws APException {
        EESHssDataCell rParent = (EESHssDataCell)getParent();

        try {
            // Open up the Data Cell
            IEssDataCell rDataCell = rParent.openDataCell();
            
            IEssIterator rLinkedObjs = rDataCell.getLinkedObjects();
            int iCount = rLinkedObjs.getCount();
            long nID = Long.parseLong(getName());
            IEssLinkedObject rLinkedObj = null;
            for (int i=0; i < iCount; i++) {
                rLinkedObj = (IEssLinkedObject)rLinkedObjs.getAt(i);
                long nTestID = 0;
                if (m_rSession.isAPS11_1_1_1()) {
                    nTestID = rLinkedObj.getNativeId();
                } else {
                    nTestID = rLinkedObj.getId();
                }
                if (nTestID == nID) {
                    break;
                }
                // Reset here so that after the loop rLinkedObj is non-null only when a match broke
                // out of it.
                rLinkedObj = null;
            }
            // This executeAction should only be used for File LROs
            if (rLinkedObj == null || rLinkedObj.getType() != IEssLinkedObject.EEssLinkedObjectType.FILE) {
                throw m_rSession.createEESHssException("1143", null, null);
            }
                
            if (rstName.equalsIgnoreCase("GetLroContentsToFile")) {
                rLinkedObj.getObject(rstInValues);
    		} else if (rstName.equalsIgnoreCase("GetLroContents")) {
                String rstTempFileName = EESHssFile.generateLocalFileName("LRO");
                rLinkedObj.getObject(rstTempFileName);
    			// Read the contents of the file and pass the string in arstOutValues
                try {
                		java.io.File rFile = new java.io.File(rstTempFileName);
                		// The file length is cast to int and the buffer filled with a single read
                		// call.
                		int iSize = (int)rFile.length();
                		byte[] abyteContent = new byte[iSize];
                     // Create a new file input stream to read the file back
                    java.io.FileInputStream rFileIn =
                       new java.io.FileInputStream(rstTempFileName);
                     // Create a buffered input stream around the file input stream
                    java.io.BufferedInputStream rBufferIn =
                       new java.io.BufferedInputStream(rFileIn);
                     // Read from the buffered stream
                     rBufferIn.read(abyteContent);
            			// Decodes the bytes with the platform's default charset.
            			arstOutValues[0] = new String(abyteContent);
                    rBufferIn.close();
                     rFileIn.close();
                    // The temporary file is removed once its contents are in the output array.
                    rFile.delete();
            		} catch ( Exception e ) {
                	  // Any I/O failure while reading the temporary file is reported as 1143.
                	  throw m_rSession.createEESHssException( "1143", e, e.getMessage() );
            		}    
    		}
        } catch (EssException x) {
            throw m_rSession.createEESHssException("1143", x, x.getMessage());
        } finally {
            // The parent cell is closed whether or not the lookup or the fetch failed.
            if (rParent != null) {
                rParent.close();
            }
        }
        return 0;
	}
}
