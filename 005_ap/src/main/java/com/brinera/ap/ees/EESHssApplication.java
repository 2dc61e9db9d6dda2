package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.datasource.IEssCube;
import com.ralnetia.api.datasource.IEssOlapApplication;
import com.brinera.ap.APException;
import com.brinera.utility.Level;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Driver class for APPLICATION objects
 * This class provides methods to access and change the application object
 * contained by the EDM.
 */

public class EESHssApplication extends EESHssObject
                               implements IEESHssObject, IEESHssPersistObject  {

    private IEssOlapApplication m_rEssOlapApp;

    /**
     * Cube last returned by getAssociatedObject; reused for repeated lookups of the same name and
     * closed on close() or when switching cubes outside APS 9.3.0.
     */
    private EESHssCube          m_rCurrentCube;
    protected NewProperties     m_rNewProperties;
    /**
     * Pending Name, Description and Locale edits, batched until the last counted commit call.
     */
    private class NewProperties {
        int                     m_iChanges;
        String                  m_rstName;
        String                  m_rstDescription;
        String                  m_rstLocale;
    }

    public EESHssApplication(EESHssSession       rSession,
                             String              rstName,
                             IEssOlapApplication rOlapApp) {
        super(rSession, null, rstName, "App");
        m_rEssOlapApp  = rOlapApp;
        m_rCurrentCube = null;
        m_rNewProperties = null;
    }
    

    /*************************************************************************
     **  METHODS DEFINED BY IEESHssObject INTERFACE
     *************************************************************************/

    // Method to return the associated IEESHssObject specified by type
    @Override
    public IEESHssObject getAssociatedObject(String rstType, String rstName)  throws APException {
        IEESHssObject rAssocObject = null;

        if (rstType.equals("Cube")) {
            // Reuse the current cube if it has the requested name
            if (m_rCurrentCube != null && m_rCurrentCube.getName().equalsIgnoreCase(rstName)) {
                rAssocObject = m_rCurrentCube;
            }
            else {
                if (m_rSession.isAPS9_3_0())	{
    	            // In APS 9.3.0, reconnect to the new cube,  commit changes, if any
    	            String rstConnCubeName = m_rSession.getConnCubeName();
    	            if (rstConnCubeName != null && !rstConnCubeName.equalsIgnoreCase(rstName))  {
    	                m_rSession.logDriverMessage(0, Level.DEBUG, "switching cube from " + rstConnCubeName + " to " + rstName + " in " + getName());
    	                // A reconnect failure is ignored and the lookup goes on with the existing
    	                // connection.
    	                try {
    	                    m_rSession.reconnect(true); // reconnect, commit changes
    	                }
    	                catch (Exception ex)   {}
    	            }
                }
                else{
    	           	// otherwise the current cube is closed before fetching the object
                    closeCurrentCube();
                }

                // Not the current cube - make it the current cube
                Object rEssCube = null;
                // The description is fetched and discarded; an EssException from it is handled
                // like one from the lookup. Code 1 means not found and leads to a new child; any
                // other code is rethrown as 1034.
                try {
                    rEssCube = getEssCube(rstName);
                    if (rEssCube != null)  {
                        ((IEssCube)rEssCube).getDescription();
                    }
                }
                catch (EssException x) {
                    // Do not fail if cube cannot be found
                    if (x.getCode() == 1)
                        rEssCube = null;
                    else
                        throw m_rSession.createEESHssException("1034", x, x.getMessage());
                }

                // When no cube was found, a new uncommitted child is returned instead of an error.
                if (rEssCube != null) {
                    try {
                        // The list is either ALL in any case or names split by commas or
                        // semicolons, each trimmed and matched ignoring case. With "Sample;
                        // Basic", spanning stays off for Basic.
                        String rstNoHACubeList = m_rSession.getNoHACubeList();
                        boolean bEnableHA = true;
                        if (rstNoHACubeList.equalsIgnoreCase("ALL")) 
                        	bEnableHA = false;
                        else   {
    	                	StringTokenizer rNoHACubeList = new StringTokenizer(rstNoHACubeList, ",;");
    	                    while (rNoHACubeList.hasMoreTokens())
    							if (rNoHACubeList.nextToken().trim().equalsIgnoreCase(rstName)) {
    				                 bEnableHA = false;
    				                 break;
               					}
               			}
                	
    	                // Relational spanning is turned on for every cube not excluded; a failure
    	                // there does not stop the lookup.
    	                if (bEnableHA)   {
                            try {
                                ((IEssCube)rEssCube).setSpanRelationalSource(true);
                            }
                            catch (Exception ex)  {}  // do not fail if cube turns out to be not relational
                        }
    	                // The wrapper and the session's connected name use the name the cube
    	                // reports, which may differ in case from the requested one.
    	                rAssocObject = new EESHssCube(m_rSession, this, ((IEssCube)rEssCube).getName(), (IEssCube)rEssCube);
    	                m_rCurrentCube = (EESHssCube)rAssocObject;
    	                m_rSession.setConnCubeName(((IEssCube)rEssCube).getName());
    	            }
    	            catch (EssException x) {
    	                throw m_rSession.createEESHssException("1034", x, x.getMessage());
    	            }
                }
                else
                  // Create the new cube if cube cannot be found.
                  rAssocObject = getNewChild(rstName, "Cube");
            }

	    }
        else if (rstType.equals("SV")) {
            try {
                // A null third entry in a row marks a server variable, any other value an
                // application one.
                String[][] rsaEssSVs = m_rEssOlapApp.getSubstitutionVariables();
                for (int n = 0; n < rsaEssSVs.length; n++) {
                    if (rstName.equalsIgnoreCase(rsaEssSVs[n][0])) {
		                String rstOwnerType = (rsaEssSVs[n][2] != null ? "Application" : "Server");
		                // The first match is kept unless it is server-level; an application match
		                // replaces it and ends the search, so application values win over server
		                // values.
		                if (rAssocObject == null)  {
		                    rAssocObject = new EESHssSubVar(m_rSession, this, rsaEssSVs[n][0], rsaEssSVs[n][1], rstOwnerType);
		                }
		                else if (((EESHssSubVar)rAssocObject).getOwnerType().startsWith("S"))  {
		                    // Override Server values if any with those of application
		                    rAssocObject = new EESHssSubVar(m_rSession, this, rsaEssSVs[n][0], rsaEssSVs[n][1], rstOwnerType);
		                }
		                // If application value, break here as APS does not distinguish value
		                // between Server values and App values
		                if (rstOwnerType.startsWith("A"))
		                    break;
                    }
                }
              if (rAssocObject == null)
                // Create the new SubVar if SubVar cannot be found.
                rAssocObject = getNewChild(rstName, "SV");
            }
            catch (EssException x) {
                throw m_rSession.createEESHssException("1024", x, x.getMessage());
            }
        }
        else if (rstType.equals("DriverCapabilities"))  {
            // A new capabilities object is built on every call.
            rAssocObject = new EESHssDriverCapabilities(m_rSession);
        }
        else  {
            throw m_rSession.createEESHssException("1013", null, rstType);
        }

        return rAssocObject;
    }

    // Looks up a cube of this application; subclasses may override it
    protected IEssCube getEssCube(String rstName) throws EssException {
        return m_rEssOlapApp.getCube(rstName);
    }

    // Method to return the IEssOlapApplication object
    public IEssOlapApplication getEssOlapApplication() {
        return m_rEssOlapApp;
    }

    // Method to return a vector of IEESHssObject specified by type
    @Override
    public Vector getAssociatedObjects(String rstType)  throws APException {

        Vector v = new Vector(10, 10);

        // Unlike getAssociatedObject, this builds new cube wrappers each time and leaves the
        // current cube untouched.
        if (rstType.equals("Cube"))  {
            try {
                EESHssCube eesCube = null;
                IEssIterator cubes = m_rEssOlapApp.getCubes();
                for (int n = 0; n < cubes.getCount(); n++) {
                    IEssCube cube = (IEssCube)cubes.getAt(n);
                    eesCube = new EESHssCube(m_rSession, this, cube.getName(), cube);
                    v.addElement(eesCube);
                }
            }
            catch (EssException x) {
                v = null;
                throw m_rSession.createEESHssException("1034", x, x.getMessage());
            }
        }
        else if (rstType.equals("SV"))  {
            try {
                String[][] rsaEssSVs = m_rEssOlapApp.getSubstitutionVariables();
                EESHssSubVar eesSV = null;
                for (int n = 0; n < rsaEssSVs.length; n++) {
                    String rstOwnerType = (rsaEssSVs[n][2] != null ? "Application" : "Server");
                    eesSV = new EESHssSubVar(m_rSession, this, rsaEssSVs[n][0], rsaEssSVs[n][1], rstOwnerType);
                    // Names are matched ignoring case. Rows server X then application X give [app
                    // X, server X]; application X then server X give only [app X], as a later
                    // server duplicate is dropped.
                    boolean bFound = false;
                    for (int i=0; i < v.size(); i++)  {
                        EESHssSubVar rSV = (EESHssSubVar)v.elementAt(i);
                        if (rSV.getName().equalsIgnoreCase(eesSV.getName()))  {
                            bFound = true;
                            // Adding Application variable first when several variables have the same name
                            // APS does not discriminate between the two
                            if (rstOwnerType.startsWith("A"))   { // Application level
                                v.insertElementAt(eesSV, i);
                            }
                            break;
                        }
                    }
                    if (!bFound) v.addElement(eesSV);
                }
            }
            catch (EssException x) {
                v = null;
                throw m_rSession.createEESHssException("1024", x, x.getMessage());
            }
        }
        else if (rstType.equals("DriverCapabilities"))  {
            v.addElement(new EESHssDriverCapabilities(m_rSession));
        }
        else  {
            throw m_rSession.createEESHssException("1013", null, rstType);
        }

        return v;
    }

    // Method to set the value of the property specified by property name
    @Override
    public int  setObjectPropertyValue(EESHssTransaction rTransaction,
            String property,
            String value,
            boolean bRemoveExistingValues)  throws APException {

        // Every call queues one change and one transaction entry, even for unknown property names,
        // so commit needs the same number of calls.
        if (m_rNewProperties == null)
            m_rNewProperties = new NewProperties();

        // Removal stores an empty string, which is then applied as the new value on commit.
        if (bRemoveExistingValues) value = "";
        if (property.equals("Name"))  {
            m_rNewProperties.m_rstName = value;
        }
        else if (property.equals("Description"))  {
            m_rNewProperties.m_rstDescription = value;
        }
        else if (property.equals("Locale"))  {
            m_rNewProperties.m_rstLocale = value;
        }
        rTransaction.addModifiedObject(this, 2);
        m_rNewProperties.m_iChanges++;

        return 0;
    }

    // Changing the position is not supported
    @Override
    public int setObjectPosition(EESHssTransaction ohTransaction, int iPositionType, Object rSiblingOrParent)  throws APException {
        throw m_rSession.createEESHssException("5108", null, "EESHssApplication.setObjectPosition()");
    }


    // Deleting the application is not supported
    @Override
    public int  deleteObject(EESHssTransaction ohTransaction)  throws APException  {
        throw m_rSession.createEESHssException("5108", null, "EESHssApplication.deleteObject()");
    }


    // Method to create an object - this method simply adds this object
    // to the appropriate modified object vector.  The object's actual
    // creation is delayed until the commit is done.
    @Override
    public IEESHssObject  createObject(EESHssTransaction rTransaction,
			                           String rstType,
			                           String rstName)  throws APException  {
        IEESHssObject rObject = null;

        if (rstType.equals("Cube"))  {
            // The children list is created on first use.
            if (m_rNewChildren == null)  {
                m_rNewChildren = new EESHssObject.EESHssChildren(false);
            }
          try {
                // A null IEssCube marks a cube not yet on the server; commitCreateObject creates
                // it and attaches it with setEssCube.
                rObject = new EESHssCube(m_rSession, this, rstName, null);
            }
            catch (EssException x) {
                throw m_rSession.createEESHssException("1140", x, x.getMessage());
            }
            m_rNewChildren.addChild(rObject);
            rTransaction.setCube((EESHssCube)rObject);
            rTransaction.setNewCube();
            rTransaction.addModifiedObject(this, 1);
        }
        // If adding a new substitution variable, create an object for it and
        //  add it to currently open vector of substitution variables.
        else if (rstType.equals("SV"))  {
            try {
                // Test to see if the variable already exists
                // APS does not distinguish variable scopes. We just check if a variable
                // with the same name exists
                m_rEssOlapApp.getSubstitutionVariableValue(rstName);
            }
            catch(EssException x)  {
                // Only native code 1051083 leads to creation. If the lookup succeeds the variable
                // exists, and any other error is dropped; both return null with nothing queued.
                if (x.getNativeCode() == 1051083) {
                    if (m_rNewChildren == null)  {
                        m_rNewChildren = new EESHssObject.EESHssChildren(false);
                    }
                    // The wrapper holds an empty value at application scope; the server variable
                    // is created in commitCreateObject.
                    rObject = new EESHssSubVar(m_rSession, this, rstName, "", "Application");
                    m_rNewChildren.addChild(rObject);
                    // the variable itself is created in commitCreateObject
                    rTransaction.addModifiedObject(this, 1);
                }
            }
        }
        else {
            throw m_rSession.createEESHssException("1013", null, rstType);
        }

        return rObject;
    }

    // Commit all new properties
    @Override
    public void commitNewPropertyValues()  throws APException  {

        if (m_rNewProperties == null) return;
        // Same countdown as the change count: only the last of the counted calls commits.
        if (--m_rNewProperties.m_iChanges > 0) return;
        // once we commit - set the flag to null
        // so that in case of errors this property does not block recovery

        boolean bUpdate = false;
        try {
            // do the rename before updatePropertyValues()
            if (m_rNewProperties.m_rstName != null)
            {
                // The local name changes before the server rename, so it stays changed even if the
                // rename throws.
                setName(m_rNewProperties.m_rstName);
                m_rEssOlapApp.rename(m_rNewProperties.m_rstName);
                bUpdate = true;
            }

            if (m_rNewProperties.m_rstDescription  != null) {
                m_rEssOlapApp.setDescription(m_rNewProperties.m_rstDescription);
                bUpdate = true;
            }

            // One updatePropertyValues covers both rename and description; it is skipped when
            // neither changed.
            if (bUpdate)
            {
                m_rEssOlapApp.updatePropertyValues();
            }

            // Locale is a session setting applied after the server update, so it is skipped if
            // that update throws.
            if (m_rNewProperties.m_rstLocale  != null) {
                m_rSession.setLocale(m_rNewProperties.m_rstLocale);
            }
        }
        catch (EssException x) {
            throw m_rSession.createEESHssException("5104", x, x.getMessage());
        }
        finally  {
            m_rNewProperties = null;
        }
    }


    // Commit the create object
    @Override
    public void commitCreateObject()  throws APException  {
        // parent creates the child
        EESHssObject rObject = (EESHssObject)m_rNewChildren.getNextChild();
        // Each call consumes one queued child, in queue order. m_rNewChildren must be non-null,
        // which holds only after createObject queued something.
        if (rObject instanceof EESHssCube)  {
            IEssCube rEssCube = null; 

            try {
                // New cubes are always created as NORMAL.
                rEssCube = m_rEssOlapApp.createCube(rObject.getName(),IEssCube.EEssCubeType.NORMAL);
            }
            catch (EssException x) {
                throw m_rSession.createEESHssException("1140", x, x.getMessage());
            }

            ((EESHssCube)rObject).setEssCube(rEssCube);
        }

        else if (rObject instanceof EESHssSubVar)  {
            try {
                // The variable is created with the literal value "TmpDefault", not the empty value
                // held by the wrapper.
                m_rEssOlapApp.createSubstitutionVariable(rObject.getName(), "TmpDefault");
            }
            catch (EssException x) {
                throw m_rSession.createEESHssException("1024", x, x.getMessage());
            }
        }
    }

    /**
     *  Executes an action on the Ralnetia application.
     *
     *  @param rTransaction An object which must be used to keep track of any
     *                      and all modifications made to the object during the
     *                      action.
     *  @param rstName The name of the action to executed.
     *  @param rstInValues The input values to be supplied for the action.
     *  @param arstOutValues An array of strings - the values of all output
     *                      parameters of the action must be stored in the
     *                      array, the first element of which will contain
     *                      the return value of the action.
     *  @exception APException Thrown if there is an exception while
     *                         executing the action.
     *  @return The result of the action - typically will be a success value.
     */
    @Override
    public int executeAction(Object rTransaction, String rstName, String rstInValues, String[] arstOutValues)  throws APException {
        // The output slot is always set, so an unknown action or an unsupported kill request
        // yields an empty string and status 0.
        arstOutValues[0] = "";

        try {
            // The action name is matched ignoring case.
            if (rstName.equalsIgnoreCase("GetLoginID") && m_rSession.isKillRequestSupported())
            {
                // use internal session ID as a login Id
                arstOutValues[0] = (new Long(m_rSession.getOlapServerLoginId())).toString();
            }
        }
        catch (EssException x) {
            throw m_rSession.createEESHssException("1143", x, x.getMessage());
        }
        return 0;
    }

    @Override
    protected void  initProperties()  throws APException  {
        try  {
            super.initProperties();
            addProperty("Description", m_rEssOlapApp.getDescription());
            addProperty("ClassType", "App");
            // Locale comes from the session, not the application.
            addProperty("Locale", m_rSession.getLocale());
        	boolean bIsASO = false;
        	
        	// A failure while reading the storage type leaves IsASO as "0"; unlike
        	// EESHssAppWrapper, it does not fail property loading.
        	try	{
	        	if (m_rSession.isASOAppSupported()) {
            		// DataStorageType EnumType is available only if isASOAppSupported
	            	bIsASO = (m_rEssOlapApp.getDataStorageType() == IEssOlapApplication.EEssDataStorageType.ASO);
	            }
        	} catch(Exception x) {}  // a failure here is not fatal
            addProperty("IsASO",
            	        (bIsASO ? "1" : "0"));
            boolean bIsUnicode = false;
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

    /**
     * Drops queued children; commitCreateObject needs a new createObject after this.
     */
    public void clearNewChildren() {
        m_rNewChildren = null;
    }


    /**
     *  Close any sub-objects.
     */
    @Override
    public void close()  throws APException {
        closeCurrentCube();
    }

    /**
     * The current cube is cleared even when its close throws; that exception is rethrown
     * unchanged.
     */
    private void closeCurrentCube()  throws APException
    {
        if (m_rCurrentCube != null)
        {
            try
            {
                m_rCurrentCube.close();
            }
            catch (APException apx)
            {
                throw apx;
            }
            finally
            {
                m_rCurrentCube = null;
            }
        }
    }

    protected EESHssCube getCurrentCube() { return m_rCurrentCube; }
    /**
     * Replaces the server handle; cubes already returned keep the handle they were built with.
     */
    protected void setEssOlapApp(IEssOlapApplication rEssOlapApp) { m_rEssOlapApp = rEssOlapApp; }


    /**
     * Requires a current cube; it deletes itself through its own commitDeleteObject, and failures
     * are rewrapped as 5102.
     */
    protected void deleteNewCube() throws APException  {
        try  {
            m_rCurrentCube.commitDeleteObject();
        }
        catch (APException apx)  {
            throw m_rSession.createEESHssException("5102", apx, apx.getMessage());
        }
    }

    protected void deleteCube() throws APException, EssException {
        // Requires a current cube. The name is read first because the reference is cleared before
        // the server delete by name.
        String rstName = m_rCurrentCube.getName();
        m_rCurrentCube.close();
        m_rCurrentCube = null;
        m_rEssOlapApp.deleteCube(rstName);
    }
}
