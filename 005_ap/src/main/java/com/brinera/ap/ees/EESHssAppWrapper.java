package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.datasource.IEssCube;
import com.ralnetia.api.datasource.IEssOlapApplication;
import com.brinera.ap.APException;

import java.util.Vector;

/**
 * Driver class for APPWRAPPER objects
 * This class provides methods to access and change the appwrapper object
 * contained by the EDM.
 */

public class EESHssAppWrapper extends EESHssObject  implements IEESHssObject, IEESHssPersistObject  {

    private IEssOlapApplication m_rEssOlapApp;
    // batch up the changes so that we issue a single commit
    protected NewProperties    m_rNewProperties;
    /**
     * Pending property edits, applied in one commit once every counted change has been counted
     * back down.
     */
    private class NewProperties {
        int                     m_iChanges;
        String                  m_rstName;
    }

    /**
     * Raw IsASO text as last set through setObjectPropertyValue; null until then and never written
     * to the server.
     */
    private String m_rstIsASO = null;

    public EESHssAppWrapper(EESHssSession       rSession,
                             EESHssObject      rParent,
                             String            rstName,
                             IEssOlapApplication rOlapApp)  {
        super(rSession, rParent, rstName, "AppWrapper");
        this.m_rEssOlapApp = rOlapApp;
    }
    public boolean isASO() {
        // Unset counts as not ASO; only "true" in any case or "1" count as ASO.
        if (m_rstIsASO == null) return false;
        return m_rstIsASO.equalsIgnoreCase("true") || m_rstIsASO.equalsIgnoreCase("1");
    }


    /*************************************************************************
    **  METHODS DEFINED BY IEESHssObject INTERFACE
    *************************************************************************/

    // Method to return the associated IEESHssObject specified by type
    @Override
    public IEESHssObject getAssociatedObject(String rstType, String rstName)  throws APException {
        throw m_rSession.createEESHssException("1013", null, rstType);
    }

    // Method to return a vector of IEESHssObject specified by type
    @Override
    public Vector getAssociatedObjects(String rstType)  throws APException {
        throw m_rSession.createEESHssException("1013", null, rstType);
    }

    // Method to set the value of the property specified by property name
    @Override
    public int  setObjectPropertyValue(EESHssTransaction rTransaction,
                                       String property,
                                       String value,
                                       boolean bRemoveExistingValues)  throws APException {
        if (m_rNewProperties == null)
		  m_rNewProperties = new NewProperties();

        // Removing existing values turns any property into an empty string, which for Name queues
        // an empty name.
        if (bRemoveExistingValues) value = "";

        if (property.equals("Name"))  {
            if (bRemoveExistingValues || !value.equals(getName()))
				m_rNewProperties.m_rstName = value;
			// The transaction entry and change count are added even when the name is unchanged, so
			// each call still matches one commit call.
			rTransaction.addModifiedObject(this, 2);
            m_rNewProperties.m_iChanges++;
        }
        else if (property.equals("IsASO")) {        // Do not commit changes to IsASO field
            // Adds no transaction entry and does not bump the change count, so it never triggers
            // or delays a commit.
            m_rstIsASO = value;
        }
        return 0;
    }


    // Changing the position is not supported
    @Override
    public int setObjectPosition(EESHssTransaction ohTransaction, int iPositionType, Object rSiblingOrParent)  throws APException {
        throw m_rSession.createEESHssException("5108", null, "EESHssAppWrapper.setObjectPosition()");
	}

    // Method to delete this object - this method simply adds this object
    // to the appropriate modified object vector.
    @Override
    public int  deleteObject(EESHssTransaction rTransaction)  throws APException  {
    	// Deletion is only queued here; the application itself is deleted later in
    	// commitDeleteObject.
    	rTransaction.addModifiedObject(this, 3);
        setDeleted();   // flag this object for deletion
        return 0;
    }

    // Creating objects is not supported
    @Override
    public IEESHssObject  createObject(
                EESHssTransaction ohTransaction,
                String rstType,
                String rstName)  throws APException  {
        throw m_rSession.createEESHssException("5108", null, "EESHssAppWrapper.createObject()");
    }

    // Commit all new properties
    @Override
    public void commitNewPropertyValues()  throws APException  {

        if (m_rNewProperties == null) return;
        // Each counted change brings one commit call; only the last one applies the batch. With
        // two Name sets the first call goes 2 to 1 and returns, the second goes 1 to 0 and
        // commits.
        if (--m_rNewProperties.m_iChanges > 0) return;

        try {
            if (m_rNewProperties.m_rstName != null) {
                // The local name changes before the server rename, so it stays changed even if the
                // rename throws.
                setName(m_rNewProperties.m_rstName);
                m_rEssOlapApp.rename(m_rNewProperties.m_rstName);
                m_rEssOlapApp.updatePropertyValues();
            }
        } catch (EssException x) {
            throw m_rSession.createEESHssException("5104", x, x.getMessage());
        }
        finally {
            // Pending edits are dropped whether or not the commit succeeded, so a failed commit is
            // not repeated by a later call.
            m_rNewProperties = null;
        }
    }

    // Commit the delete object
    @Override
    public void commitDeleteObject()  throws APException  {
        try {
            m_rEssOlapApp.delete();
        } catch (EssException x) {
            throw m_rSession.createEESHssException("5106", x, x.getMessage());
        }
        finally {
            // The handle is cleared even if delete fails, so this wrapper cannot reach the
            // application afterwards.
            m_rEssOlapApp = null;
        }
    }


    @Override
    protected void  initProperties()  throws APException  {
        try  {
            super.initProperties();
            addProperty("ClassType", getClassType());
            // Set the list of dbs as property values
            IEssIterator rEssCubes = m_rEssOlapApp.getCubes();
            // A null iterator adds no DatabaseNames values; otherwise each cube adds one value
            // under the same property name.
            if (rEssCubes != null) {
                for (int ii = 0; ii < rEssCubes.getCount(); ii++) {
                    IEssCube rEssCube = (IEssCube)rEssCubes.getAt(ii);
                    addProperty("DatabaseNames", rEssCube.getName());
                }
            }
            boolean bIsASO = false;
            // Storage type is only queried when the session reports ASO support; otherwise IsASO
            // is reported as "0".
            if (m_rSession.isASOAppSupported()) {
                bIsASO = (m_rEssOlapApp.getDataStorageType() == IEssOlapApplication.EEssDataStorageType.ASO );
            }
            addProperty("IsASO",
                        (bIsASO ? "1" : "0"));
            boolean bIsUnicode = false;
            // Unicode is reported only for a "utf8" application type, in any case, on sessions
            // that support it.
            if (m_rSession.isUnicodeSupported()) {
                bIsUnicode = m_rEssOlapApp.getType().equalsIgnoreCase("utf8");
            }
            addProperty("IsUnicode",
                        (bIsUnicode ? "1" : "0"));
		}
        catch (EssException x) {
            throw m_rSession.createEESHssException("4006", x, x.getMessage());
        }
    }

}
