/*
 * Browses OLAP metadata over one JDBC connection: database schemas, their cubes, each cube's
 * dimensions and measures, dimension hierarchies and levels, attribute values and level members.
 * Callers pass the schema and cube names again on every call, and setCurrentCube and
 * setCurrentDimension compare them with the cached selection, rebuilding the caches only when a
 * name changes. getCubeDimensions fills hierList and attributeList in the same order as
 * cubeDimensions, so the dimIndex found by setCurrentDimension indexes all three lists. Attribute
 * values are read by joining an attribute's Source with a level or member Source and reading a
 * cursor from the DataProvider. main walks one schema and then runs sample queries through
 * AWRowset.
 */
package oracle.xdo.xdoaccess;

import com.garsaza.access.DataAccessException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.pool.OracleDataSource;
import oracle.olapi.data.cursor.Cursor;
import oracle.olapi.data.cursor.CursorManager;
import oracle.olapi.data.cursor.NoDataAvailableException;
import oracle.olapi.data.cursor.ValueCursor;
import oracle.olapi.data.source.DataProvider;
import oracle.olapi.data.source.NumberSource;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.StringSource;
import oracle.olapi.metadata.mdm.MdmAttribute;
import oracle.olapi.metadata.mdm.MdmCube;
import oracle.olapi.metadata.mdm.MdmDatabaseSchema;
import oracle.olapi.metadata.mdm.MdmDimension;
import oracle.olapi.metadata.mdm.MdmHierarchy;
import oracle.olapi.metadata.mdm.MdmHierarchyLevel;
import oracle.olapi.metadata.mdm.MdmLevelHierarchy;
import oracle.olapi.metadata.mdm.MdmMeasure;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;
import oracle.olapi.metadata.mdm.MdmPrimaryDimension;
import oracle.olapi.metadata.mdm.MdmRootSchema;
import oracle.olapi.metadata.mdm.MdmValueHierarchy;
import oracle.olapi.session.UserSession;
import oracle.olapi.transaction.TransactionProvider;

/**
 * Holds a single mutable selection (schema, cube, dimension) in instance fields, and most lookups
 * rewrite that selection before reading the caches tied to it.
 */
public class AWConnection 
{
    /**
     * Configured and used only in the constructor to open conn.
     */
    private OracleDataSource        ods                = null;
    /**
     * The JDBC connection the OLAP session is built on; close() closes it after the DataProvider.
     */
    private OracleConnection        conn               = null;
    
    /**
     * Supplies the session, the metadata provider, cursor managers and constant or empty Sources
     * for every data read in this class.
     */
    private DataProvider            dp                 = null;
    /**
     * Taken from dp in the constructor and only handed out through the getter.
     */
    private TransactionProvider		tp				   = null;
    /**
     * Binds dp to conn; it is assigned here and not read again in this class.
     */
    private UserSession 			session 		   = null;
    /**
     * Needed by every method that re-fetches rootSchema when that field is null.
     */
    private MdmMetadataProvider     mp                 = null;
    /**
     * Entry point to all database schemas; getCatalogs, getCubes and setCurrentCube reload it from
     * mp if it is null.
     */
    private MdmRootSchema           rootSchema         = null;
    /**
     * The schema picked by name in getCubes or setCurrentCube; main also reads it directly to look
     * up cubes and dimensions by name.
     */
    private MdmDatabaseSchema       currentDBSchema    = null;
    /**
     * After getCubes it holds the last cube in the schema's list; after setCurrentCube it holds
     * the cube with the requested name, or null if none matched.
     */
    private MdmCube                 currentCube        = null;
    /**
     * Null means the dimensions of currentCube are not loaded yet; setCurrentCube, getCubes and
     * the find methods test for this before loading.
     */
    List<MdmPrimaryDimension>       cubeDimensions     = null;
    /**
     * Raw list with one entry per dimension, in cubeDimensions order, each entry being that
     * dimension's list of hierarchies.
     */
    ArrayList 	                    hierList           = new ArrayList();
    /**
     * Parallel to hierList: entry i is the attribute list of cubeDimensions entry i.
     */
    ArrayList<List<MdmAttribute>>   attributeList      = new ArrayList<List<MdmAttribute>>();
    /**
     * Null means the measures of currentCube are not loaded yet; findMeasure and getCubeMeasures
     * load it on demand.
     */
    List<MdmMeasure>                cubeMeasures       = null;
    /**
     * Read only in this class, where it gates the extra console output.
     */
    private boolean                 debugMode          = false;
    /**
     * The dimension picked by name in setCurrentDimension; cleared whenever the schema or cube
     * changes.
     */
    private MdmPrimaryDimension     currentDimension   = null;
    /**
     * Position of currentDimension in cubeDimensions, and so its index into hierList and
     * attributeList; -1 while no dimension is selected.
     */
    private int                     dimIndex           = -1;
    
    /**
     * Each step uses the result of the one before: the JDBC connection, then the DataProvider and
     * its session, then the metadata provider and root schema. A failing step prints a message and
     * returns early, so the constructor never throws and the fields from later steps stay null.
     */
    public AWConnection(String nsvrDesc, String nuser, String npwd) 
    {
        // Echo the connection settings
        if (debugMode)
        {
            // Only the server and user are echoed; the password is printed as a fixed mask.
            System.out.println("Server   - " + nsvrDesc);
            System.out.println("User     - " + nuser);
            System.out.println("Password - ********");
        }
            
        // Make the connection
        try 
        {
            // URL, user and password are set on the data source first, and getConnection is the
            // call that opens the connection with them.
            ods = new OracleDataSource();
            ods.setURL(nsvrDesc);
            ods.setUser(nuser);
            ods.setPassword(npwd);
            conn = (OracleConnection)ods.getConnection();
        }
        catch (SQLException e) {
            System.out.println("Connection attempt failed. " + e);
            return;
        }
     
        // Create a Data Provider
        try 
        {
            dp = new DataProvider();
            // The transaction provider comes from the DataProvider itself, before the session that
            // ties the DataProvider to conn is created.
            tp = dp.getTransactionProvider();
            session = dp.createSession(conn);
        }
        catch (SQLException e) {
            System.out.println("Could not create a UserSession. " + e);
            return;
        }

        // Open a connection to the MDM Metadata Provider
        try 
        {
            // Any exception here, not just SQLException, ends construction with mp null and
            // rootSchema never assigned.
            mp = (MdmMetadataProvider)dp.getDefaultMetadataProvider();
        }
        catch (Exception e) {
            System.out.println("Cannot get the MDM metadata provider. " + e);
            return;
        }

        // Fetched once here; the lookup methods refetch it from mp only when it is null.
        rootSchema = (MdmRootSchema)mp.getRootSchema();
    }
    
    public DataProvider getDataProvider() { return dp; }
    public TransactionProvider getTransactionProvider() { return tp; }
    public boolean getDebugMode() { return debugMode; }
    public  MdmDatabaseSchema getCurrentDatabaseSchema() { return currentDBSchema; }
    public  MdmCube           getCurrentCube() { return currentCube; }
    public  MdmDimension      getCurrentDimension() { return currentDimension; }
    public List<MdmPrimaryDimension> getCurrentCubeDimensions() { return cubeDimensions; } 
    /**
     * Closes the DataProvider before the JDBC connection it runs on; a SQLException from either is
     * printed, and if dp.close() throws, conn.close() is skipped.
     */
    public void               close() {
        try
        {
            dp.close();
            conn.close();            
        }
        catch (SQLException e) {
            System.out.println("Cannot close the connection. " + e);
        }   
    }

    /**
     * Returns the name of every database schema under the root schema, in the root's order, or an
     * empty array when there are none.
     */
    public String [] getCatalogs() throws DataAccessException 
    {
        String[] catalogs = null;

        if (rootSchema == null)
            rootSchema = (MdmRootSchema)mp.getRootSchema();
        
        // The array is sized from this list, so a schema count of zero gives an empty array, not
        // null.
        List<MdmDatabaseSchema> dbSchemas = rootSchema.getDatabaseSchemas();
        int nSize = dbSchemas.size();
        catalogs = new String[nSize];
        for (int idx = 0; idx < nSize; idx++)
        {
            MdmDatabaseSchema dbSchema = dbSchemas.get(idx);
            catalogs[idx] = dbSchema.getName();
        }
        return catalogs;    
    }

    /**
     * Selects the schema by name (reusing currentDBSchema when the name matches) and returns its
     * cube names in list order. The loop reuses currentCube as its loop variable, so afterwards it
     * points at the last cube: for cubes A and B the result is {"A","B"} with currentCube set to
     * B.
     */
    public String[] getCubes(String catalogName) throws DataAccessException 
    {
        String[] cubeNames = null;

        if (rootSchema == null)
            rootSchema = (MdmRootSchema)mp.getRootSchema();
        
        // The schema is looked up only when nothing is selected yet or the name differs, so
        // repeated calls for one schema reuse the same object.
        if ((currentDBSchema == null) || (!currentDBSchema.getName().equals(catalogName)))
            currentDBSchema = rootSchema.getDatabaseSchema(catalogName);

        List cubes = currentDBSchema.getCubes();
        int nSize = cubes.size();
        cubeNames = new String[nSize];
        for (int idx = 0; idx < nSize; idx++)
        {
            currentCube = (MdmCube)cubes.get(idx);
            cubeNames[idx] = currentCube.getName();
        }
        // With at least one cube the dimension and measure caches are dropped, because currentCube
        // now names the last cube and the old caches belong to some other cube. With no cubes the
        // loop never assigns currentCube, so it and the caches keep their earlier values.
        if (nSize > 0)
        {
            cubeDimensions = null;
            cubeMeasures = null;
            currentDimension = null;
            dimIndex = -1;
            hierList.clear();
            attributeList.clear();
        }
        return cubeNames;
    }
        
    /**
     * Selects a dimension of the given cube by exact name and records its position in dimIndex,
     * which the hierarchy and attribute lookups index with. If no dimension matches,
     * currentDimension is set to null and dimIndex to -1.
     */
    public void setCurrentDimension(String catalogName, String cubeName, String dimensionName)
    {
        MdmPrimaryDimension dim;
        
        // Makes sure the schema and cube are selected first; a cube change here also clears
        // currentDimension and dimIndex.
        setCurrentCube(catalogName, cubeName);
        // cubeDimensions can be null while the cube is still selected, for example after getCubes
        // cleared the caches but left currentCube on the same cube.
        if (cubeDimensions == null) {
            getCubeDimensions(catalogName, cubeName);
        }
        // The search is skipped when the requested dimension is already current. The currentCube
        // test keeps cubeDimensions.size() from running when the cube was not found and
        // cubeDimensions is therefore still null.
        if (((currentDimension == null) || (!dimensionName.equals(currentDimension.getName()))) &&
            (currentCube != null)) {
            // Reset before searching so that a name with no match leaves currentDimension null and
            // dimIndex -1, not the previous dimension.
            currentDimension = null;
            dimIndex = -1;
            int nSize = cubeDimensions.size();
            for (int idx = 0; idx < nSize; idx++) {
                dim = cubeDimensions.get(idx);
                if (dimensionName.equals(dim.getName())) {
                    currentDimension = dim;
                    dimIndex = idx;
                    break;
                }
            }
        }
    }
    
    /**
     * Selects the schema and then the cube by exact name, doing nothing when both already match.
     * On a cube change every cube-level cache is cleared, the cube list is searched in order, and
     * the first matching cube gets its dimensions and measures loaded; if nothing matches,
     * currentCube ends null.
     */
    public void setCurrentCube(String catalogName, String cubeName)
    {
        if (rootSchema == null)
            rootSchema = (MdmRootSchema)mp.getRootSchema();
        
        // When the schema changes, currentCube is set to null so the test below always runs a new
        // cube search, even if the new schema has a cube with the same name.
        if ((currentDBSchema == null) || (!currentDBSchema.getName().equals(catalogName)))
        {
            currentDBSchema = rootSchema.getDatabaseSchema(catalogName);
            currentCube = null;
            currentDimension = null;
        }
        if ((currentCube == null) || !cubeName.equals(currentCube.getName()))
        {
            // All of these belong to the previous cube and must be emptied before the new cube is
            // chosen; otherwise dimIndex and hierList would point into the old cube's dimensions.
            cubeDimensions = null;
            cubeMeasures = null;
            currentDimension = null;
            dimIndex = -1;
            hierList.clear();
            attributeList.clear();
            List cubes = currentDBSchema.getCubes();
            int nSize = cubes.size();
            for (int idx = 0; idx < nSize; idx++)
            {
                currentCube = (MdmCube)cubes.get(idx);
                if (currentCube.getName().equals(cubeName))
                {
                    // Both loaders call back into this method, but currentCube already carries
                    // cubeName at that point, so the nested call changes nothing and does not
                    // recurse again.
                    getCubeDimensions(catalogName, cubeName);
                    getCubeMeasures(catalogName, cubeName);     
                    return;
                }
            }
            // no cube of that name in this schema
            currentCube = null;
        }
    }
    
    /**
     * Returns the dimension names of the named cube, or null when the cube is not found. On every
     * call it clears hierList and attributeList and refills them from cubeDimensions; without the
     * clear, the lists would grow with each call and stop matching cubeDimensions in size.
     */
    public String[] getCubeDimensions(String catalogName, String cubeName)
    {
        MdmPrimaryDimension dim;
        String[]            dimNames = null;

        setCurrentCube(catalogName, cubeName);
        if (currentCube != null)
        {
            // Fetched only on first use for this cube; setCurrentCube resets it to null when the
            // cube changes.
            if (cubeDimensions == null) 
                cubeDimensions = currentCube.getDimensions();
            
            // Clear out dimension-related stuff
            hierList.clear();
            attributeList.clear();
            
            int nSize = cubeDimensions.size();
            dimNames = new String[nSize];
            for (int idx = 0; idx < nSize; idx++)
            {
                dim = cubeDimensions.get(idx);
                // Added in the same iteration as attributeList and dimNames, which keeps index idx
                // pointing to the same dimension in all three.
                hierList.add(dim.getHierarchies());
                attributeList.add(dim.getAttributes());
                dimNames[idx] = dim.getName();
            }
        }
        return dimNames;
    }

    /**
     * Returns the measure names of the named cube in list order, or null when the cube is not
     * found; the measure list is fetched only once per selected cube.
     */
    public String[] getCubeMeasures(String catalogName, String cubeName)
    {
        MdmMeasure measure;
        String[]   measureNames = null;

        setCurrentCube(catalogName, cubeName);
        if (currentCube != null)
        {
            if (cubeMeasures == null) 
                cubeMeasures = currentCube.getMeasures();
            
            int nSize = cubeMeasures.size();
            measureNames = new String[nSize];
            for (int idx = 0; idx < nSize; idx++)
            {
                measure = cubeMeasures.get(idx);
                measureNames[idx] = measure.getName();
            }
        }
        return measureNames;
    }
    
    /**
     * Returns the names of the named dimension's hierarchies, read from hierList at dimIndex, or
     * null when the dimension is not in the cube.
     */
    public String[] getDimensionHierarchies(String catalogName, String cubeName, String dimName)
    {
        String[]   hierNames = null;

        setCurrentDimension(catalogName, cubeName, dimName);
        if (currentDimension != null)
        {
            List<MdmHierarchy> hiers = (List<MdmHierarchy>)hierList.get(dimIndex);
            int nSize = hiers.size();
            hierNames = new String[nSize];
            for (int idx = 0; idx < nSize; idx++)
            {
                MdmHierarchy hier = hiers.get(idx);
                hierNames[idx] = hier.getName();
            }
        }
        return hierNames;         
    }

    /**
     * Returns one entry per level of the named level hierarchy, with the level's name, its depth
     * as generationNumber, levels fixed at -1, and its attribute values. If the dimension or
     * hierarchy is not found, or the hierarchy is a value hierarchy, the result is an empty list.
     */
    public ArrayList<MetaDataMemberEx> getHierLevels(String catalogName, String cubeName, String dimName, String hierName)
    {
        List<MdmHierarchyLevel> hierLevelList = null;
        List<MetaDataMemberEx>  levels = new ArrayList<MetaDataMemberEx>();
        int                     idx;
        
        setCurrentDimension(catalogName, cubeName, dimName);
        if (currentDimension != null)
        {
            // find the desired hierarchy
            List<MdmHierarchy>      hiers = (List<MdmHierarchy>)hierList.get(dimIndex);
            MdmHierarchy            hier = null;
            int nSize = hiers.size();
            // This loop has no break, so if two hierarchies share a name, the last one in the list
            // is used.
            for (idx = 0; idx < nSize; idx++)
            {
                if (hierName.equals(hiers.get(idx).getName()))
                {
                    hier = hiers.get(idx);
                }
            }
            // get the levels
            if (hier instanceof MdmLevelHierarchy)
            {
                MdmLevelHierarchy levelHier = (MdmLevelHierarchy)hier;     
                hierLevelList = levelHier.getHierarchyLevels();
            }
            else
            {
                System.out.println("Hierarchy " + hierName + " is a Value Hierarchy, not a Level Hierarchy.");
            }
            
            // iterate over the levels and get the attributes
            MdmHierarchyLevel level;
            // A null level list counts as size zero, so the loop is skipped and an empty list is
            // returned.
            nSize = (hierLevelList == null) ? 0 : hierLevelList.size();
            for (idx = 0; idx < nSize; idx++)
            {
                MetaDataMemberEx levelEx = new MetaDataMemberEx();
                level = hierLevelList.get(idx);
                levelEx.member = level.getName();
                if (debugMode)
                    System.out.println("  level: " + levelEx.member);
                levelEx.generationNumber = level.getLevelDepth();
                levelEx.levels = -1;
                List<MdmAttribute> attribs = level.getAttributes();
                // Attribute values are read with the level's Source as the selecting input, so
                // each value is the first one the joined cursor returns for that level.
                levelEx.attrProperties = getAttributes(attribs, level.getSource());
                levels.add(levelEx);
            }
        }
        // The cast holds because levels was created as an ArrayList.
        return (ArrayList<MetaDataMemberEx>)levels;
    }
    
    /**
     * Performs the same hierarchy search as getHierLevels but returns the model's level objects
     * directly: null when the dimension or hierarchy is not found or the hierarchy is a value
     * hierarchy.
     */
    public List<MdmHierarchyLevel> getHierarchyLevels(String catalogName, String cubeName, String dimName, String hierName)
    {
        List<MdmHierarchyLevel>     hierLevelList = null;
        int                         idx;
        
        setCurrentDimension(catalogName, cubeName, dimName);
        if (currentDimension != null)
        {
            // find the desired hierarchy
            List<MdmHierarchy>      hiers = (List<MdmHierarchy>)hierList.get(dimIndex);
            MdmHierarchy            hier = null;
            int nSize = hiers.size();
            for (idx = 0; idx < nSize; idx++)
            {
                if (hierName.equals(hiers.get(idx).getName()))
                    hier = hiers.get(idx);
            }
            
            // get the levels
            if (hier instanceof MdmLevelHierarchy)
            {
                MdmLevelHierarchy levelHier = (MdmLevelHierarchy)hier;     
                hierLevelList = levelHier.getHierarchyLevels();
            }
            else
            {
                System.out.println("Hierarchy " + hierName + " is a Value Hierarchy, not a Level Hierarchy.");
            }
        }
        return hierLevelList;
    }
    
    /**
     * Locates the named hierarchy and then the named level, each by first exact-name match, and
     * walks every value of the level's Source through a cursor. For each value, it can select that
     * single member and read the dimension's attribute values for it into a MetaDataMemberEx.
     */
    public List<MetaDataMemberEx> getLevelMembers(String catalogName, String cubeName, String dimName, 
            String hierName, String levelName, boolean bGetMemberAttributes)
    {
        List<MdmHierarchyLevel> hierLevelList = null;
        List<MetaDataMemberEx>  members = new ArrayList<MetaDataMemberEx>();
        
        setCurrentDimension(catalogName, cubeName, dimName);
        if (currentDimension != null)
        {
            // find the desired hierarchy
            List<MdmHierarchy>      hiers = (List<MdmHierarchy>)hierList.get(dimIndex);
            MdmHierarchy            hier = null;
            int nSize = hiers.size();
            for (int idx = 0; idx < nSize; idx++)
            {
                if (hierName.equals(hiers.get(idx).getName()))
                {
                    hier = hiers.get(idx);
                    break;
                }
            }
            // get the levels
            if (hier instanceof MdmLevelHierarchy)
            {
                MdmLevelHierarchy levelHier = (MdmLevelHierarchy)hier;     
                hierLevelList = levelHier.getHierarchyLevels();
            }
            else
            {
                MdmValueHierarchy valueHier = (MdmValueHierarchy)hier;  
                System.out.println("Hierarchy " + hierName + " is a Value Hierarchy, not a Level Hierarchy.");
            }
            
            // find the desired level in the hierarchy
            MdmHierarchyLevel level = null;
            // A missing level hierarchy gives a null list and therefore a count of zero, so level
            // stays null and the method returns the empty list.
            nSize = (hierLevelList == null) ? 0 : hierLevelList.size();
            for (int idx = 0; idx < nSize; idx++)
            {
                if (levelName.equals(hierLevelList.get(idx).getName()))
                {
                    level = hierLevelList.get(idx);
                    break;
                }
            }
            
            // iterate over the probably unique members within this level
            if (level != null)
            {
                CursorManager cm = null;
                Source src = level.getSource();
                try
                {
                    // Creating the cursor manager runs the query for the level; any exception
                    // leaves cm null and the method returns the members collected so far, which is
                    // none.
                    cm = dp.createCursorManager(src);
                }
                catch (NoDataAvailableException e)
                {
                    System.out.println("Got a NoDataAvailableException for this attribute..." + src.getID());
                }
                catch (Exception e) {}
                if (cm == null)
                    return members;
                Cursor resultCursor = cm.createCursor();
                ValueCursor valueCursor = (ValueCursor)resultCursor;
                // Cursor positions in this API start at 1, so this moves to the first value before
                // the do/while reads it; next() returns false after the last value, which ends the
                // loop.
                valueCursor.setPosition(1);
                do
                {
                    // Guards positions that hold no value, so getCurrentValue is only called when
                    // there is one.
                    if (valueCursor.hasCurrentValue())
                    {
                        Object obj = valueCursor.getCurrentValue();
                        MetaDataMemberEx memberEx = new MetaDataMemberEx();
                        if (obj instanceof String)
                        {
                            if (debugMode)
                                System.out.println("Level member has value: " + (String)obj);
                        }
                                                
                        if (bGetMemberAttributes)
                        {         
                            // select this member from the level's source
                            Source memberSel = src.join(src.value(), dp.createConstantSource(obj.toString()), 0, false);
                            
                            // The attribute list comes from the dimension at dimIndex, not from
                            // the level, so every member of any level is read against the same
                            // dimension attributes.
                            List<MdmAttribute> attribs = attributeList.get(dimIndex);
                            memberEx.attrProperties = getAttributes(attribs, memberSel);
                            members.add(memberEx);
                        }
                    }
                } while (valueCursor.next());
                cm.close();
            }
        }
        return members;
    }
       
    /**
     * Returns one AttributePropertiesEx per attribute, in attrList order, holding the attribute
     * name and its value as a string. For each attribute it joins the attribute's Source with
     * objectSrc as a hidden input, opens a cursor manager on the result, reads the value at the
     * cursor's current position and closes that manager. For three attributes this opens and
     * closes three cursor managers and returns three entries.
     */
    public ArrayList<AttributePropertiesEx> getAttributes(List<MdmAttribute> attrList, Source objectSrc)
    {
        AttributePropertiesEx attrEx;
        ArrayList<AttributePropertiesEx> attributesEx = new ArrayList<AttributePropertiesEx>();
        MdmAttribute attrib;
               
        int nSize = attrList.size();
        for (int idx = 0; idx < nSize; idx++)
        {
            attrEx = new AttributePropertiesEx();           
            attrib = attrList.get(idx);
            attrEx.member = attrib.getName();
            
            // join the attribute's source
            Source attrSrc = attrib.getSource();
            // A hidden join lets objectSrc decide which element's value is returned without adding
            // objectSrc's own values to the cursor output.
            Source newSrc = attrSrc.joinHidden(objectSrc);
            CursorManager cm = dp.createCursorManager(newSrc);
            Cursor resultCursor = cm.createCursor();
            ValueCursor valueCursor = (ValueCursor)resultCursor;
            attrEx.attribValues = valueCursor.getCurrentValue().toString();
            if (debugMode)
                System.out.println("   Attribute: " + attrEx.member + "  value:" + attrEx.attribValues);

            attributesEx.add(attrEx);
            cm.close();
        }
        return attributesEx;
    }
    
    public ArrayList<MetaDataMemberEx> getQueryMembers(String catalogName, String cubeName, String memberName, boolean childMembers) {
        
        String[] memberNames;
        
        setCurrentCube(catalogName, cubeName);
        memberNames = null;
        
        if (currentCube != null) {
            if ((memberName == null) || (memberName.length() == 0)) {
                memberNames = getCubeDimensions(catalogName, cubeName);
            }
        } else {
            return null;
        }
        return null;
    }
    
    /**
     * Loads cubeDimensions when the current cube has none cached yet. It returns the first
     * dimension with the exact name, or null.
     */
    public MdmPrimaryDimension findDimension(String catalogName, String cubeName, String dimName) {
        
        MdmPrimaryDimension tempDim;
        MdmPrimaryDimension retDimension = null;
        
        setCurrentCube(catalogName, cubeName);
        if (currentCube != null) {
            
            // Loads dimensions only if the cube was already selected and its cache was cleared; a
            // newly selected cube has had them loaded by setCurrentCube.
            if (cubeDimensions == null)
                getCubeDimensions(catalogName, cubeName);
            int nSize = cubeDimensions.size();
            for (int i = 0; i < nSize; i++) {
                tempDim = cubeDimensions.get(i);
                if (dimName.equals(tempDim.getName())) {
                    retDimension = tempDim;
                    break;
                }
            }
        }
        return retDimension;
    }
    
    /**
     * Searches the hierarchies of every dimension of the cube for the name and returns the match,
     * or null. The break leaves only the inner loop, so the outer loop goes on: if dimensions D1
     * and D2 both have a hierarchy named H, D2's is returned.
     */
    public MdmHierarchy findHierarchy(String catalogName, String cubeName, String hierName) {
        
        MdmHierarchy    hier = null;
        
        setCurrentCube(catalogName, cubeName);
        if (currentCube != null) {
            
            if (cubeDimensions == null)
                getCubeDimensions(catalogName, cubeName);
            // hierList has one entry per dimension once getCubeDimensions has run, so this walks
            // dimensions in cubeDimensions order.
            int nDims = hierList.size();
            for (int i = 0; i < nDims; i++) {
                
                ArrayList<MdmHierarchy> dimHiers = (ArrayList<MdmHierarchy>)hierList.get(i);
                if (dimHiers != null) {
                    
                    int nHiers = dimHiers.size();
                    for (int j = 0; j < nHiers; j++) {    
                        if (hierName.equals(dimHiers.get(j).getName())) {
                            hier = dimHiers.get(j);
                            break;
                        }
                    }
                }
            }
        }
        return hier;
    }

    /**
     * Loads cubeMeasures when the current cube has none cached yet. It returns the first measure
     * with the exact name, or null.
     */
    public MdmMeasure findMeasure(String catalogName, String cubeName, String measureName) {
        
        MdmMeasure tempMeasure;
        MdmMeasure retMeasure = null;
        
        setCurrentCube(catalogName, cubeName);
        if (currentCube != null) {
            
            if (cubeMeasures == null)
                getCubeMeasures(catalogName, cubeName);
            int nMeasures = cubeMeasures.size();
            for (int i = 0; i < nMeasures; i++) {
                tempMeasure = cubeMeasures.get(i);
                if (measureName.equals(tempMeasure.getName())) {
                    retMeasure = tempMeasure;
                    break;
                }
            }
        }
        return retMeasure;
    }
    
    /**
     * Needs no selected schema or cube: it scans the given hierarchy's levels and returns the
     * first with the exact name, or null.
     */
    public MdmHierarchyLevel findLevel(MdmLevelHierarchy levelHier, String levelName) {
        
        // iterate over the levels in this hierarchy and return the level object
        List<MdmHierarchyLevel> hierLevelList;
        MdmHierarchyLevel       tempLevel;
        MdmHierarchyLevel       retLevel = null;
        
        hierLevelList = levelHier.getHierarchyLevels();
        tempLevel = null;
        int nLevels = hierLevelList.size();
        for (int idx = 0; idx < nLevels; idx++) {
            tempLevel = hierLevelList.get(idx);
            if (levelName.equals(hierLevelList.get(idx).getName())) {
                retLevel = tempLevel;
                break;
            }
        }
        return retLevel;
    }
    
    /**
     * Finds the dimension by name and returns either its attribute names or, when bNamesOnly is
     * false, the list returned by getAttributes itself rather than the empty list made here. A
     * dimension that is not found yields an empty list.
     */
    public ArrayList getDimensionAttributes(String catalogName, String cubeName, String dimName, boolean bNamesOnly) {
        
        MdmPrimaryDimension dimension;
        ArrayList  retArray = new ArrayList ();
        
        dimension = findDimension(catalogName, cubeName, dimName);
        if (dimension != null) {
            ArrayList<MdmAttribute> attribObjs = (ArrayList<MdmAttribute>)dimension.getAttributes();
            if (bNamesOnly) {
                MdmAttribute attribObj;
                int nSize = attribObjs.size();
                for (int i = 0; i < nSize; i++) {
                    attribObj = attribObjs.get(i);
                    retArray.add(attribObj.getName());
                }
            } else {
                retArray = attribObjs;
            }
        }
        return retArray;
    }
    
    /**
     * Like getDimensionAttributes, but for the hierarchy findHierarchy returns; because that
     * search can pick a same-named hierarchy from a later dimension, the attributes come from that
     * hierarchy.
     */
    public ArrayList getHierarchyAttributes(String catalogName, String cubeName, String hierName, boolean bNamesOnly) {
        
        MdmHierarchy    hier;
        ArrayList       retArray = new ArrayList ();
        
        hier = findHierarchy(catalogName, cubeName, hierName);
        if (hier != null) {
            ArrayList<MdmAttribute> attribObjs = (ArrayList<MdmAttribute>)hier.getAttributes();
            if (bNamesOnly) {
                MdmAttribute attribObj;
                int nSize = attribObjs.size();
                for (int i = 0; i < nSize; i++) {
                    attribObj = attribObjs.get(i);
                    retArray.add(attribObj.getName());
                }
            } else {
                retArray = attribObjs;
            }
        }
        return retArray;
    }
    
    /**
     * Like getDimensionAttributes, but for a level found by name in the given hierarchy; an
     * unknown level name yields an empty list.
     */
    public ArrayList getLevelAttributes(MdmLevelHierarchy hier, String levelName, boolean bNamesOnly) {
        
        MdmHierarchyLevel   level;
        ArrayList           retArray = new ArrayList ();
        
        level = findLevel(hier, levelName);
        if (level != null) {
            ArrayList<MdmAttribute> attribObjs = (ArrayList<MdmAttribute>)level.getAttributes();
            if (bNamesOnly) {
                MdmAttribute attribObj;
                int nSize = attribObjs.size();
                for (int i = 0; i < nSize; i++) {
                    attribObj = attribObjs.get(i);
                    retArray.add(attribObj.getName());
                }
            } else {
                retArray = attribObjs;
            }
        }
        return retArray;
    }

    // Main application
    public static void main(String[] args) throws DataAccessException
    {
        String              server;
        String              usr;
        String              pwd;

        // Exactly three arguments supply server URL, user and password; any other count, including
        // zero, uses the built-in values.
        switch (args.length)
        {
            case 3:
                server = args[0];
                usr = args[1];
                pwd = args[2];
                break;

            default:
                server = "jdbc:oracle:thin:@olapdb.example:1521:ORCL";
                usr = "GLOBAL";
                pwd = "<password>";
        }

        // Echo the values back to the output
        System.out.println("Server   - " + server);
        System.out.println("nUser    - " + usr);
        System.out.println("Password - ********");

        // Create an instance of the connection object
        AWConnection AWConn = new AWConnection(server, usr, pwd);
        
        // Get the list of catalogs
        String []catalogNames = AWConn.getCatalogs();
        System.out.println("Number of catalogs: " + catalogNames.length);
        for (int idx = 0; idx < catalogNames.length; idx++)
            System.out.println("    " + catalogNames[idx]);
        
        // Get information on all the cubes in the solution repository
        String[] cubeNames = AWConn.getCubes("GLOBAL");
        System.out.println("Number of cubes for GLOBAL: " + cubeNames.length);
        for (int idx = 0; idx < cubeNames.length; idx++)
        {
            // This call also makes cubeNames[idx] the current cube, so the per-dimension calls
            // below run against this cube's cached lists.
            String [] dimNames = AWConn.getCubeDimensions("GLOBAL", cubeNames[idx]);
            String [] measureNames = AWConn.getCubeMeasures("GLOBAL", cubeNames[idx]);
            String [] hierarchies;
            
            System.out.println("   " + cubeNames[idx]);
            System.out.println("       has " + dimNames.length + " dimensions:");
            for (int idx1 = 0; idx1 < dimNames.length; idx1++)
            {
                System.out.println("        >>>" + dimNames[idx1]);
                
                // get the dimension attributes
                MdmPrimaryDimension tempDim = (MdmPrimaryDimension)AWConn.currentDBSchema.getTopLevelObject(dimNames[idx1]);
                ArrayList<MdmAttribute> attribs = (ArrayList<MdmAttribute>)tempDim.getAttributes();
                int nSize = attribs.size();
                for (int idx2 = 0; idx2 < nSize; idx2++)
                    System.out.println("          Attribute: " + attribs.get(idx2).getName());
                
                // get the dimension hierarchies
                hierarchies = AWConn.getDimensionHierarchies("GLOBAL", cubeNames[idx], dimNames[idx1]);
                // The null test covers a dimension name that setCurrentDimension could not find,
                // which makes getDimensionHierarchies return null.
                for (int idx4 = 0; (hierarchies != null) && (idx4 < hierarchies.length); idx4++)
                {                 
                    System.out.println("               Hierarchy:" + hierarchies[idx4]);
                    List<MdmHierarchyLevel> levels = AWConn.getHierarchyLevels("GLOBAL", cubeNames[idx], dimNames[idx1], hierarchies[idx4]);
                    AWConn.getHierLevels("GLOBAL", cubeNames[idx], dimNames[idx1], hierarchies[idx4]);

                    // get the level attributes
                    int nLevels = 0;
                    // getHierarchyLevels returns null for value hierarchies, so those get zero
                    // levels here.
                    if (levels != null)
                        nLevels = levels.size();
                    for (int idx5 = 0; idx5 < nLevels; idx5++)
                    {
                        Source src = levels.get(idx5).getSource();
                        (levels.get(idx5)).getName();
                        System.out.println("                 level:" + levels.get(idx5).getName() + " depth=" + levels.get(idx5).getLevelDepth() + " Source Id=" + src.getID());
                        
                        ArrayList<MdmAttribute> list = (ArrayList<MdmAttribute>)(levels.get(idx5)).getAttributes();
                        int nAttribs = list.size();
                        for (int z = 0; z < nAttribs; z++)
                            System.out.println("                    attributes:" + list.get(z).getName());
                        
                        // get the members of this level
                        AWConn.getLevelMembers(
                                "GLOBAL", cubeNames[idx], dimNames[idx1], hierarchies[idx4], levels.get(idx5).getName(), false);
                    }
                }
            }
            System.out.println("       has " + measureNames.length + " measures:");
            for (int idx3 = 0; idx3 < measureNames.length; idx3++)
                System.out.println("        >>>" + measureNames[idx3]);
        }
            
        // currentDBSchema is still the schema chosen by getCubes above; main can read the private
        // field because it is in the same class.
        MdmCube cube = (MdmCube)AWConn.currentDBSchema.getTopLevelObject("UNITS_CUBE_AWJ");  
        MdmMeasure mdmunits = cube.getMeasure("UNITS");
        MdmMeasure mdmcosts = cube.getMeasure("COST");
        Source costSrc = mdmcosts.getSource();

        NumberSource unitSrc = (NumberSource)mdmunits.getSource();

        NumberSource unitCount = unitSrc.count(true);

        System.out.println("UNITS source has " + unitCount.toString());
        System.out.println("COST source has " + mdmcosts.toString());

        MdmPrimaryDimension prodDim = (MdmPrimaryDimension)AWConn.currentDBSchema.getTopLevelObject("PRODUCT_AWJ");
        StringSource prodHier = (StringSource)prodDim.getDefaultHierarchy().getSource();

        MdmPrimaryDimension custDim = (MdmPrimaryDimension)AWConn.currentDBSchema.getTopLevelObject("CUSTOMER_AWJ");
        StringSource custDimDefaultHierSrc = (StringSource)custDim.getDefaultHierarchy().getSource();

        MdmPrimaryDimension chanDim = (MdmPrimaryDimension)AWConn.currentDBSchema.getTopLevelObject("CHANNEL_AWJ");
        StringSource chanDimDefaultHierSrc = (StringSource)chanDim.getDefaultHierarchy().getSource();

        MdmPrimaryDimension timeDim = (MdmPrimaryDimension)AWConn.currentDBSchema.getTopLevelObject("TIME_AWJ");
        StringSource timeDimDefaultHierSrc = (StringSource)timeDim.getDefaultHierarchy().getSource();

        // select a single member of each dimension
        Source chanSel = chanDimDefaultHierSrc.selectValue("CHANNEL_PRIMARY::CHANNEL::DIR");
        Source prodSel = prodHier.selectValues(new String[] {"PRODUCT_PRIMARY::ITEM::ENVY ABM"});
        Source custSel = custDimDefaultHierSrc.selectValue("SHIPMENTS::SHIP_TO::BUSN WRLD SJ");
        Source timeSel = timeDimDefaultHierSrc.selectValue("CALENDAR_YEAR::YEAR::CY2001");

        Source[] sourceList = {unitSrc, costSrc};
        AWConn.getDataProvider().createListSource(sourceList);
        // Joining the two measure Sources gives both values for each combination of their
        // dimensions.
        Source measures = unitSrc.join(costSrc);
        MdmAttribute shortDescAttr = prodDim.getShortValueDescriptionAttribute();
        // Pairs each product with its short value description so both appear in the output.
        Source prodWithDesc = prodHier.join(shortDescAttr.getSource());
        // Channel, measures and product-with-description become output; customer and time are
        // joined hidden, so they restrict the data without showing up as columns.
        Source unitsSel = chanSel.join(measures).join(prodWithDesc).joinHidden(custSel).joinHidden(timeSel).joinHidden(chanDimDefaultHierSrc);
        Source querySrc = unitsSel;

        // list the inputs of the cost measure
        Set inputs = costSrc.getInputs();
        System.out.println("Number of inputs for Source costsSrc: " + inputs.size());
        Iterator inputsItr = inputs.iterator();
        int i = 1;
        while (inputsItr.hasNext()) {
            System.out.println("  input Source ID: " + i++ + "  " + ((Source) inputsItr.next()).getID());
        }

        // Retrieve query results as an AWRowset and display them
        AWRowset resultSet = new AWRowset(AWConn, querySrc, null, false, true);
        String sql = resultSet.getSQL();
        System.out.println("Here is the generated SQL:\n" + sql);

        int rowNum = 1;
        String data = null;
        // The loop ends only after nextRow returns null, and that null is printed once as the last
        // numbered line.
        do {
            data = resultSet.nextRow();
            System.out.println(rowNum + ") " + data);
            ++rowNum;
        } while (data != null);

        Source custSelByProdSel = custDimDefaultHierSrc.join(prodHier, AWConn.dp.getEmptySource(), 3, true);
        Source querySrc1 = custSelByProdSel;
        System.out.println("Query custSelByProdSel");

        costSrc.join(custDimDefaultHierSrc, AWConn.dp.getEmptySource(), 3, true).join(prodHier, AWConn.dp.getEmptySource(), 3, true);
        querySrc = custDimDefaultHierSrc;
        System.out.println("Query unitsBycustSelByProdSel");

        MdmCube PriceCube = (MdmCube)AWConn.currentDBSchema.getTopLevelObject("PRICE_CUBE_AWJ");

        MdmMeasure mdmUnitcost = PriceCube.getMeasure("UNIT_COST");
        MdmMeasure mdmUnitprice = PriceCube.getMeasure("UNIT_PRICE");
        mdmUnitcost.getSource();
        Source priceSrc = mdmUnitprice.getSource();
        Set inputs2 = priceSrc.getInputs();
        System.out.println("Number of inputs for Source unitPriceSrc: " + inputs2.size());
        Iterator inputsItr2 = inputs2.iterator();
        int m = 1;
        while (inputsItr2.hasNext()) {
            System.out.println("  input Source ID: " + m++ + "  " + ((Source) inputsItr2.next()).getID());
        }

        Source unitPrice = mdmUnitprice.getSource();
        MdmPrimaryDimension mdmProdDim = (MdmPrimaryDimension)AWConn.currentDBSchema.getTopLevelObject("PRODUCT_AWJ");
        MdmPrimaryDimension mdmTimeDim = (MdmPrimaryDimension)AWConn.currentDBSchema.getTopLevelObject("TIME_AWJ");
        MdmLevelHierarchy mdmProdHier = (MdmLevelHierarchy)mdmProdDim.getDefaultHierarchy();
        MdmLevelHierarchy mdmTimeHier = (MdmLevelHierarchy)mdmTimeDim.getDefaultHierarchy();
        StringSource prodLevelHierSrc = (StringSource)mdmProdHier.getSource();
        StringSource timeLevelHierSrc = (StringSource)mdmTimeHier.getSource();

        // Three items and four months restrict the price query built just after.
        Source prodSel1 = prodLevelHierSrc.selectValues(new String[] {"PRODUCT_PRIMARY::ITEM::ENVY STD",
                "PRODUCT_PRIMARY::ITEM::ENVY EXE", "PRODUCT_PRIMARY::ITEM::ENVY ABM"});
        Source timeSel1 = timeLevelHierSrc.selectValues(new String[] {"CALENDAR_YEAR::MONTH::2001.01",
                "CALENDAR_YEAR::MONTH::2001.04", "CALENDAR_YEAR::MONTH::2001.07", "CALENDAR_YEAR::MONTH::2001.10"});
        Source querySource1 = unitPrice.join(timeSel1).join(prodSel1);
        unitPrice.join(timeLevelHierSrc).join(prodSel);
        querySrc = querySource1;

        // If the named level exists in the time hierarchy, the query is rebuilt against the whole
        // time hierarchy Source; otherwise querySrc stays the query with the four selected months.
        MdmHierarchyLevel level1 = AWConn.findLevel(mdmTimeHier, "TOTAL_TIME");
        if (level1 == null)
        {
            System.out.println("FAILURE: level1 is null...");
        }
        else
        {
            System.out.println("SUCCESS: level1 has a value...");
            Source level1Src = level1.getSource();
            unitPrice.join(level1Src).join(prodSel1);
            Source querySource3 = unitPrice.join(mdmTimeHier.getSource()).join(prodSel1);
            querySrc = querySource3;
        }

        // The same final querySrc is read twice: here as rows with generated SQL, and below with
        // the last flag false for multidimensional output.
        AWRowset resultSet1 = new AWRowset(AWConn, querySrc, null, false, true);
        String sql1 = resultSet1.getSQL();
        System.out.println("Here is the generated SQL:\n" + sql1);

        int rowNum1 = 1;
        String data1 = null;
        do {
            data1 = resultSet1.nextRow();
            System.out.println(rowNum1 + ") " + data1);
            ++rowNum1;
        } while (data1 != null);

        // Retrieve the same query as multidimensional data
        AWRowset resultSet2 = new AWRowset(AWConn, querySrc, null, false, false);
        // The last element of the result is printed as cell data and every earlier one as an axis:
        // three lists print as Axis 0, Axis 1 and Cell data.
        ArrayList results = resultSet2.getMDDataArrayList();
        for (int k = 0; k < results.size(); k++)
        {
            ArrayList axis = (ArrayList)results.get(k);
            if (k == results.size() - 1)
                System.out.println(" Cell data:");
            else
                System.out.println(" Axis " + k + "(has " + axis.size() + " elements) :");
            for (int k1 = 0; k1 < axis.size(); k1++)
                System.out.println("       >>> " + axis.get(k1));
        }
    }
}
