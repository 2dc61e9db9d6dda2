/*
 * Reads OLAP metadata through one server connection and returns it as plain Java arrays and
 * MetaDataMemberEx lists: application (catalog) names, cube names, alias tables, dimensions,
 * member details, level and generation names, and associated attributes. Most public methods walk
 * the same chain: getApp picks the application, getOlapCube opens the cube, getCubeOutLine opens
 * its outline, and getCubeDimensions reads the dimensions. Each step releases and nulls the
 * handles below it when it replaces its own. Member queries are built as two text strings, a field
 * list and a member selection, which are run through a member selection opened on the cube, and
 * each returned member is copied field by field into a MetaDataMemberEx. All of this shares
 * mutable instance fields, so calls on one instance must not overlap; only getApplications and
 * getDatabases are synchronized.
 */
package oracle.xdo.essjdbcacc;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IRalneTiaObject;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.dataquery.IEssCubeView;
import com.ralnetia.api.datasource.IEssCube;
import com.ralnetia.api.datasource.IEssOlapApplication;
import com.ralnetia.api.datasource.IEssOlapServer;
import com.ralnetia.api.domain.IEssDomain;
import com.ralnetia.api.metadata.IEssCubeOutline;
import com.ralnetia.api.metadata.IEssDimension;
import com.ralnetia.api.metadata.IEssGeneration;
import com.ralnetia.api.metadata.IEssLevel;
import com.ralnetia.api.metadata.IEssMember;
import com.ralnetia.api.metadata.IEssMemberSelection;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.MDSchemaObjectColumnExt;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;
import com.garsaza.access.Schemas;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import oracle.xdo.xdoaccess.MetaDataMemberEx;

/**
 * One instance caches a single application, cube, outline, cube view and dimension iterator at a
 * time. Asking for a different catalog or cube replaces the cache.
 */
public class EssJdbcMetaDataProcessor implements EssJdbcacc{
    private static final String classname = EssJdbcMetaDataProcessor.class.getName();
    private static FileOutputStream logstream;
    private static PrintStream plogOut;
    private static boolean logfx = false;
    /**
     * Set once by the constructor. Every application lookup and cube view is opened against this
     * server.
     */
    private IEssOlapServer olapSvr = null;
    /**
     * Used only to open cube views in getOlapCubeView.
     */
    private IEssDomain dom = null;
    private IEssCubeView cubeView = null;
    /**
     * Filled by getDimensionInfoEx with the members returned by the cube view's own selection; the
     * list that method returns comes from a separate query.
     */
    private IEssMember[] cubeViewMbrs;
    // Ralnetia dimension category codes.
    private static final int ESS_CAT_NONE = 0;
    private static final int ESS_CAT_ACCOUNTS = 1;
    private static final int ESS_CAT_TIME = 2;
    /**
     * Members in categories 6 and 7 are left out of top-member listings in getCubeViewSelection
     * (when no members are named) and in getDimensionInfoEx. getAssocAttributes tags every result
     * with category 6.
     */
    private static final int ESS_CAT_ATTRIBUTE = 6;
    private static final int ESS_CAT_ATTRCALC = 7;
    /**
     * getMemberSelection sets these three fields and getCubeViewSelection reads them, so the two
     * must run in that order, with nothing in between that changes them.
     */
    private String fldSelect = null;
    private String mbrSelect = "";
    /**
     * True when the caller named explicit members. It turns off the generation and category filter
     * in getCubeViewSelection.
     */
    private boolean mbrSelector = false;

    /**
     * Replaced with a new list at the start of getQueryMembersEx and getAssocAttributes. A list
     * returned by an earlier call is therefore not cleared by a later one.
     */
    private ArrayList<MetaDataMemberEx> rtnArray;
    
    /**
     * The cache chain, from top to bottom. When a higher handle changes, every handle below it is
     * set to null so it gets reopened.
     */
    private IEssOlapApplication app = null;
    private IEssCube cube = null;
    private IEssCubeOutline cubeOutline = null;
    private IEssIterator cubeDims = null;

    //Catalog and Cube of the last getCubeDimensions call.
    private String currentCubeDimsCatalog = "";
    private String currentCubeDimsCube = "";
    
    //Constructors 
    public EssJdbcMetaDataProcessor(IEssOlapServer server, IEssDomain domain) throws DataAccessException, EssException{
        // The server and domain are kept for the object's whole life. Every other handle starts
        // null and is opened lazily by the getters.
        olapSvr = server;
        dom = domain;
        if (cubeView != null) cubeView.close();
        if (cubeOutline != null) cubeOutline.close();
        if (cube != null) cube.clearActive();
        if (app != null) app.clearClientCache();
        app = null;
        cube = null;
        cubeOutline = null;
        cubeView = null;
        cubeDims = null;
    }

    /**
     * Releases from the bottom up: the view and outline are closed, the cube is cleared as active,
     * and the application's client cache is cleared. All handles are then nulled, so the next
     * getter call reopens them.
     */
    public void closeEssJdbcMetaDataProcessor() throws DataAccessException, EssException{
        if (cubeView != null) cubeView.close();
        if (cubeOutline != null) cubeOutline.close();
        if (cube != null) cube.clearActive();
        if (app != null) app.clearClientCache();
        app = null;
        cube = null;
        cubeOutline = null;
        cubeView = null;
        cubeDims = null;
    }

    //getCatalogs retuns a list of Ralnetia application names from the Connection
    public String[] getCatalogs(){
        // The array length is the iterator count, so its slots line up one to one with the
        // applications. On an API error it prints the stack trace and returns null instead of
        // throwing, so callers must check for null.
        try {
            IEssIterator olapApps = olapSvr.getApplications();
            String[] applications = new String[olapApps.getCount()];
            for (int appCnt = 0; appCnt < olapApps.getCount(); appCnt++)
            {
                // This local variable hides the field app, so listing catalogs leaves the cached
                // application unchanged.
                IEssOlapApplication app = (IEssOlapApplication) olapApps.getAt(appCnt);
                String appName = app.getName();
                applications[appCnt]=appName;
            }
            return applications;
        } catch (EssException e){
            e.printStackTrace();
            return null;
        }
    }

    public IEssOlapApplication getApp(String catalogName) throws EssException{
        // Reuses the cached application when the names match without regard to case. For example,
        // a cached "Sample" is returned for a request for "SAMPLE", and nothing below it is reset.
        if (app != null && (app.getName()).equalsIgnoreCase(catalogName)){
            return app;                        
        }else{
            // On a change of application, the old view, outline, cube state and client cache are
            // released before the new application is fetched. The new one must not inherit the
            // handles of the old one.
            if (cubeView != null) cubeView.close();
            if (cubeOutline != null) cubeOutline.close();
            if (cube != null) cube.clearActive();
            if (app != null) app.clearClientCache();
            app = olapSvr.getApplication(catalogName);
            cube = null;
            cubeOutline = null;
            cubeView = null;
            cubeDims = null;
            return app;
        }
    }
    
    public IEssCube getOlapCube(String cubeName) throws EssException{
        // Reopens the cube on every call, even for the same name, and drops the outline, view and
        // dimensions. It needs getApp to have set app first, and returns null otherwise.
        if (app != null){
            if (cubeView != null) cubeView.close();
            if (cubeOutline != null) cubeOutline.close();
            if (cube != null) cube.clearActive();
            cube = app.getCube(cubeName);
            cube.getPropertyNames();
            cubeOutline = null;
            cubeView = null;
            cubeDims = null;
            return cube;
        }else{
            return null;
        }
    }

    public IEssCubeOutline getCubeOutLine(String cubeName) throws EssException {
        // The cache check compares the outline's cube name with cubeName without regard to case.
        // On a miss, the outline is opened on the cached cube field, so cubeName only decides
        // whether the old outline is reused.
        if (cubeOutline != null && (cubeOutline.getCube().getName()).equalsIgnoreCase(cubeName)){
            return cubeOutline;
        }else{
            if (cubeOutline != null) cubeOutline.close();
            // Normally returns the cached application unchanged. If the cube belongs to a
            // different application, getApp resets cube to null and the method returns null.
            if (app != null && cube != null) app = getApp(cube.getApplicationName());
            if (cube != null){
                cubeOutline = cube.openOutline();
                return cubeOutline;
            }else{
                return null;
            }
        }
    }
    
    public IEssCubeView getOlapCubeView(String cubeViewName) throws EssException{
        // The cubeViewName argument is not used. The view name is built from the cached names
        // instead, so application "Sample" with cube "Basic" gives "SampleBasicCubeView", the same
        // name getCubeViewSelection and getDimensionInfoEx use for their member selections.
        String catalogName=(app != null) ? app.getName() : null;
        String cubeName=(cube != null) ? cube.getName() : null;
        if (app != null && cube != null){
            if (cubeView != null) cubeView.close();
            if (app != null && cube != null){
                cubeView = dom.openCubeView(catalogName + cubeName + "CubeView", olapSvr.getName(), catalogName, cubeName);
                return cubeView;
            }else{
                return null;
            }            
        }else{
            return null;
        }
    }


    //getCubeDimensions returns the dimensions of the given catalog and cube.
    public IEssIterator getCubeDimensions(String catalogName, String cubeName) throws EssException{
        // The order matters: getOlapCube needs the application set by getApp. Because getOlapCube
        // nulls the outline, getCubeOutLine always opens a new one here. A new dimension iterator
        // is read on each call.
        getApp(catalogName);
        getOlapCube(cubeName);
        currentCubeDimsCatalog = this.app.getName();
        currentCubeDimsCube = cube.getName();
        getCubeOutLine(cubeName);
        //cubeDims currently not cached.
        if(this.app != null && cube != null && cubeOutline != null){
            cubeDims = cubeOutline.getDimensions();
        }else{
            cubeDims = null;
        }
        return cubeDims;
    }
    
    //getCubes  returns a list of Ralnetia cube names for the given application name.
    public String[] getCubes(String catalogName) {
        try {
            // Goes through getApp, so listing the cubes of another catalog also switches the
            // cached application and drops its cube handles. An API error prints the trace and
            // returns null.
            IEssOlapApplication olapApp = getApp(catalogName);
            IEssIterator appCubes = olapApp.getCubes();
            String[] cubes = new String[appCubes.getCount()];
            for (int cubeCnt = 0; cubeCnt < appCubes.getCount(); cubeCnt++)
            {
                // This local variable hides the field cube; the cached cube is left as it is.
                IEssCube cube = (IEssCube) appCubes.getAt(cubeCnt);
                String cubeName = cube.getName();
                cubes[cubeCnt]=cubeName;
            }
            return cubes;
        } catch (EssException e){
            e.printStackTrace();
            return null;
        }        
    }

    //getEnumAliasTables returns the Alias table names for a the give Catalog and Cube
    public String[] getEnumAliasTables(String catalogName, String cubeName) 
    throws EssException {
        IEssCube cube;
        getApp(catalogName);
        cube = getOlapCube(cubeName);
        // Reads the entries for the alias table named "default" and keeps column 1 of each row. A
        // result with two rows therefore gives a two-element array holding the second cell of each
        // row.
        String[][] aliasNames = cube.getAliasTableEntries("default");
        String[] aliasTableNames = new String[aliasNames.length];
        for (int i = 0; i < aliasNames.length; i++) {
            aliasTableNames[i] = aliasNames[i][1];
        }
        return aliasTableNames;
    }
    
    //getQueryMembers with a member name returns a list of member data.
    //Returns MetaDataMember for the top memmber(s) and their children members
    //if any. (Members have one level of children members)
    public ArrayList<MetaDataMemberEx> getQueryMembersEx(String catalogName, String cubeName, String member)
                        throws EssException, DataAccessException  {
        // A null or empty member name becomes a null array, which getMemberSelection treats as a
        // request for all dimensions. Any other name becomes a one-element array.
        String members[];
        members = new String[1];
        if(member != null && !member.isEmpty()){
            members[0] = member;
        }else{
            members = null;
        }
        return getQueryMembersEx(catalogName,cubeName,members,false);
    }
    
    //getQueryMembers with a member name and children includes children members in each member
    //Returns MetaDataMember for the member(s) and their children members (Members have one level of children members.)
    public ArrayList<MetaDataMemberEx> getQueryMembersEx(String catalogName, String cubeName, String member, boolean childMembers)
                        throws EssException, DataAccessException  {
        // Same as the overload above, except the childMembers flag is passed through instead of
        // being fixed to false.
        String members[];
        members = new String[1];
        if(member != null && !member.isEmpty()){
            members[0] = member;
        }else{
            members = null;
        }
        return getQueryMembersEx(catalogName,cubeName,members,childMembers);
    }
    
    //GetQueryMembers with Array of members returns a list of member data for the top member(s)
    //and their children members. Members have one level of children members
    public ArrayList<MetaDataMemberEx> getQueryMembersEx(String catalogName, String cubeName, String[] members)
                        throws EssException, DataAccessException  {
        return getQueryMembersEx(catalogName,cubeName,members,false);
    }

    //GetQueryMembers with Array of members and children returns a list of member data for the member(s)
    //and their children members. Members have one level of children members        
    public ArrayList<MetaDataMemberEx> getQueryMembersEx(String catalogName, String cubeName, String[] members, boolean childMembers)
                        throws EssException, DataAccessException  {
        // The result list is replaced first, because getCubeViewSelection adds to rtnArray.
        // getCubeDimensions calls getApp and getOlapCube again itself. The selection strings must
        // be built before getCubeViewSelection runs the query.
        rtnArray = new ArrayList<MetaDataMemberEx>();
        app = getApp(catalogName);
        cube = getOlapCube(cubeName);
        cubeDims = getCubeDimensions(catalogName, cubeName);
        getMemberSelection(catalogName, cubeName, members, cubeDims, childMembers);
        getCubeViewSelection(olapSvr.getName(), catalogName, cubeName, childMembers);
        return rtnArray;
    }

    //getMemberSelection
    private void getMemberSelection(String catalogName, String cubeName, String[] members, IEssIterator dims, boolean childMembers)
    throws EssException {
        // Reset on every call, so an explicit-member call before this one doesn't turn off the
        // filter for an all-dimensions call.
        mbrSelector = false;
        if(childMembers){
            // The selection always starts from the first dimension. With dimensions "Year" and
            // "Measures" and childMembers true, the result is @ichild("Year"),@ichild("Measures");
            // with false, it is ("Year"),("Measures"). When members are named, this start is
            // overwritten below.
            mbrSelect = "@ichild(\"" + ((IEssDimension)dims.getAt(0)).getName() + "\"" +")";
        }else{
            mbrSelect = "(\"" + ((IEssDimension)dims.getAt(0)).getName() + "\"" +")";
        }
        if(members == null || members.length == 0){            
            // All-dimensions case: the field list includes the dimension name, number, category
            // and storage category, so top members can be filtered and described.
            fldSelect = "<OutputType Binary <SelectMbrInfo (MemberName, MemberLevel, Consolidation, DimensionStorageCategory, ShareOption, "
              +" MemberGeneration, MemberAlias, MemberAliasName, "
              +" DimensionName, MemberNumber, DimensionNumber, DimensionCategory, ChildMemberName, ChildrenCount )";
            for (int dimCnt = 1; dimCnt < dims.getCount(); dimCnt++) {
                if(childMembers){
                    mbrSelect += ",@ichild(\"" + ((IEssDimension)dims.getAt(dimCnt)).getName() + "\"" +")";
                }else{
                    mbrSelect += ",(\"" + ((IEssDimension)dims.getAt(dimCnt)).getName() + "\"" +")";
                }               
            }
        }else{
            // Explicit-member case: every named member is wrapped in @ichild, whatever
            // childMembers is. The field list leaves out the dimension fields.
            mbrSelector = true;
            fldSelect = "<OutputType Binary <SelectMbrInfo (MemberName, MemberLevel, Consolidation, ShareOption, "
              +" MemberGeneration, MemberAlias, MemberAliasName, "
              +" MemberNumber, ChildMemberName, ChildrenCount )";
            // For members {"Qtr1","East"} the selection becomes @ichild("Qtr1"),@ichild("East").
            // The names are inserted between quotes as they are given.
            mbrSelect = "@ichild(\"" + members[0] +"\"" +")";           
            for (int dimCnt = 1; dimCnt < members.length; dimCnt++) {         
                mbrSelect +="," ;
                mbrSelect += "@ichild(\"" + members[dimCnt] +"\"" +")";
            }
        }
    }

    //getCubeViewSelection
    private void getCubeViewSelection(String svrName, String catalogName, String cubeName, boolean childMembers)
    throws EssException, DataAccessException {
        // The member selection is named with the same catalog+cube+"CubeView" pattern as
        // getOlapCubeView, and the query runs with the field list first and the member selection
        // second.
        IEssMemberSelection mbrSel = cube.openMemberSelection(catalogName + cubeName + "CubeView");
        mbrSel.executeQuery(fldSelect, mbrSelect);
        // These calls fetch the cube again and null the cached outline, view and dimensions. The
        // later cube.getMember call uses this newly fetched cube.
        app = getApp(catalogName);
        cube = getOlapCube(cubeName); 
        IEssIterator mbrs = mbrSel.getMembers();
        for (int i = 0; i < mbrs.getCount(); i++){
            IEssMember mbr = (IEssMember)mbrs.getAt(i);

            IEssDimension.EEssDimensionCategory category = mbr.getDimensionCategory();

            // Don't display attribute or attribute calc dimensions unless requested.
            if((mbrSelector == false && mbr.getGenerationNumber()==1 && (category.intValue() != ESS_CAT_ATTRIBUTE && category.intValue() != ESS_CAT_ATTRCALC )) || mbrSelector == true ){
                MetaDataMemberEx ex = new MetaDataMemberEx();
                ex.member = mbr.getName();
                ex.category = category.intValue();
                ex.childCount = mbr.getChildCount();
    
                IEssMember.EEssHierarchyType hier = mbr.getHierarchyType();
                ex.hierarchy = hier.intValue();
                int level = mbr.getLevelNumber();
                ex.generationNumber = mbr.getGenerationNumber();
                // Stored as level number plus one, so a level-0 member gets 1.
                ex.levels = level +1 ;
                ex.unique = 0;
                IEssMember.EEssShareOption share = mbr.getShareOption();
                ex.share = share.intValue();
                IEssMember.EEssConsolidationType consolid = mbr.getConsolidationType();
                ex.consolid = consolid.intValue();
                IEssDimension.EEssDimensionStorageCategory storeCategory = mbr.getDimensionStorageCategory();
                ex.storeCategory = storeCategory.intValue();
                ex.linkAttrAttachLevel = mbr.getLinkedAttributeAttachLevel();
                ex.attrAssocLevel = mbr.getAttributeAssocLevel();
    
                // A member with no parent, such as a dimension root, leaves parentName unset.
                if (mbr.getParent()!=null){
                    ex.parentName = mbr.getParent().getName();
                }
                
                // Children are read only one level deep, and only when asked for. Members with no
                // children keep childMembers null.
                if(childMembers){
                    cube.getMember(mbr.getName());
                    IEssIterator childMbrs = mbr.getChildMembers();
                    if(childMbrs != null && childMbrs.getCount() > 0){
                        ex.childMembers = new ArrayList<MetaDataMemberEx>();
                        getChildMembersEx(catalogName, cubeName, childMbrs, ex.childMembers);
                    }
                }else{
                    ex.childMembers = null;
                }
                rtnArray.add(ex);
            }
        }
        mbrSel.close();
    }
    
    //getChildMembersEx - adds child member objects to a MetaDataMemberEx object.
    private void getChildMembersEx(String catalogName, String cubeName, IEssIterator childMbrs, ArrayList childMembers)
      throws EssException {
        // Each child record is shallow: only the name and child count come from the member.
        // Category and levels are fixed at 0, and there are no grandchildren.
        for (int childCnt = 0; childCnt < childMbrs.getCount(); childCnt++){
            IEssMember childMbr = (IEssMember)childMbrs.getAt(childCnt);
            MetaDataMemberEx ex = new MetaDataMemberEx();
            ex.member = childMbr.getName();
            ex.category = 0;
            ex.childCount = childMbr.getChildCount();
            childMbr.getLevelNumber();
            ex.levels = 0;
            ex.childMembers = null;
            childMembers.add(ex);
        }
    }    

    //getQueryMemberCount - returns the number of like named members
    public int getQueryMemberCount(String catalogName, String cubeName, String dimension, String member)
                    throws EssException{
        int rtn;
        app = getApp(catalogName);
        // Uses app.getCube directly instead of getOlapCube, so the cube field is replaced but the
        // cached outline and view are left as they were.
        cube = app.getCube(cubeName);
        IEssMemberSelection mbrSel = cube.openMemberSelection("Member selection");
        mbrSel.executeQuery(member, 1, 8, dimension, "","");
        // The result is the count from the selection, not the members themselves.
        rtn = mbrSel.getCountMembers();
        mbrSel.close();
        return rtn;
    }

    //getDimMemberDescendants - returns the decendant members
    public ArrayList<MetaDataMemberEx> getDimMemberDescendants(String catalogName, String cubeName, String dimension)
                    throws EssException{
        // Unlike getCubeViewSelection, this keeps every returned member without filtering and also
        // copies the UDAs. The dimension name is passed both as the member and as the dimension of
        // the query.
        ArrayList<MetaDataMemberEx> rtn = new ArrayList<MetaDataMemberEx>();
        
        app = getApp(catalogName);
        cube = app.getCube(cubeName);
        // The cube was fetched directly, so getCubeOutLine reuses an open outline whenever its
        // cube name matches cubeName.
        cubeOutline = getCubeOutLine(cubeName);
        IEssMemberSelection mbrSel = cube.openMemberSelection("Sample member selection");
        mbrSel.executeQuery(dimension, 2, 1, dimension, "","");
        
        IEssIterator mbrs = mbrSel.getMembers();
        for (int i = 0; i < mbrs.getCount(); i++){
            IEssMember mbr = (IEssMember)mbrs.getAt(i);

            IEssDimension.EEssDimensionCategory category = mbr.getDimensionCategory();
            MetaDataMemberEx ex = new MetaDataMemberEx();
            ex.member = mbr.getName();
            ex.category = category.intValue();
            ex.childCount = mbr.getChildCount();

            IEssMember.EEssHierarchyType hier = mbr.getHierarchyType();
            ex.hierarchy = hier.intValue();
            int level = mbr.getLevelNumber();
            ex.generationNumber = mbr.getGenerationNumber();
            ex.levels = level +1 ;
            ex.unique = 0;
            IEssMember.EEssShareOption share = mbr.getShareOption();
            ex.share = share.intValue();
            IEssMember.EEssConsolidationType consolid = mbr.getConsolidationType();
            ex.consolid = consolid.intValue();
            IEssDimension.EEssDimensionStorageCategory storeCategory = mbr.getDimensionStorageCategory();
            ex.storeCategory = storeCategory.intValue();
            ex.linkAttrAttachLevel = mbr.getLinkedAttributeAttachLevel();
            ex.attrAssocLevel = mbr.getAttributeAssocLevel();
            ex.UDAs = mbr.getUDAs();
            
            if (mbr.getParent()!=null){
                ex.parentName = mbr.getParent().getName();
            }
            rtn.add(ex);
        }
        mbrSel.close();
        return rtn;
    }

    //getQueryLevelCount - returns number of members in a specified level 
    public int getQueryLevelCount(String catalogName, String cubeName, String dimension, String levelName)
                    throws EssException{
        int rtn;
        app = getApp(catalogName);
        cube = app.getCube(cubeName);
        IEssMemberSelection mbrSel = cube.openMemberSelection("Member selection");
        // The member argument is empty and the level name is passed instead. getQueryGenCount
        // passes a generation name the same way.
        mbrSel.executeQuery("", 10, 8, dimension, levelName,"");
        rtn = mbrSel.getCountMembers();
        mbrSel.close();
        return rtn;
    }

    //getQueryGenCount - returns number of members in a specified generation 
    public int getQueryGenCount(String catalogName, String cubeName, String dimension, String genName)
                    throws EssException{
        int rtn;
        app = getApp(catalogName);
        cube = app.getCube(cubeName);
        IEssMemberSelection mbrSel = cube.openMemberSelection("Member selection");
        mbrSel.executeQuery("", 9, 8, dimension, genName,"");
        rtn = mbrSel.getCountMembers();
        mbrSel.close();
        return rtn;
    }

    // returns the top member information for a single dimension
    public ArrayList<MetaDataMemberEx> getDimensionInfoEx (String catalogName, String cubeName, String requestDim) 
                    throws EssException, DataAccessException{
        String requestDims[];
        requestDims = new String[1];
        // The single dimension becomes a one-element request, so only that dimension's top member
        // is selected.
        requestDims[0] = requestDim;
        return getDimensionInfoEx(catalogName, cubeName, requestDims);
    }
    
    // returns the top member information for the requested dimensions, or all dimensions if none are given
    public ArrayList<MetaDataMemberEx> getDimensionInfoEx (String catalogName, String cubeName, String[] requestDims) 
                    throws EssException, DataAccessException {

        ArrayList<MetaDataMemberEx> rtn = new ArrayList<MetaDataMemberEx>();
        String FldSelect = "<OutputType Binary <SelectMbrInfo (MemberName, MemberLevel, Consolidation, DimensionStorageCategory, ShareOption, MemberAliasName, "
          +" MemberGeneration, MemberAlias, MemberAliasName, "
          +" DimensionName, MemberNumber, DimensionNumber,  DimensionCategory, ChildrenCount )";
        String mbrSelect = "";

        app = getApp(catalogName);
        cube = getOlapCube(cubeName); 		
        cubeOutline = getCubeOutLine(cubeName);		
        IEssIterator dims = getCubeDimensions(catalogName, cubeName);
        // The first dimension is the default start. It is replaced when dimensions are requested,
        // so {"Market"} gives ("Market"), and an empty or null array selects every dimension in
        // outline order.
        mbrSelect = "(\"" + ((IEssDimension)dims.getAt(0)).getName() + "\"" +")";
        if (requestDims != null && requestDims.length != 0){
            mbrSelect = "(\"" + requestDims[0] +"\"" +")";
            for (int dimCnt = 1; dimCnt < requestDims.length; dimCnt++) {
                mbrSelect +=",(\"" + requestDims[dimCnt] +"\"" +")";
            }
        }else{
            for (int dimCnt = 1; dimCnt < dims.getCount(); dimCnt++) {
                mbrSelect += ",(\"" + ((IEssDimension)dims.getAt(dimCnt)).getName() + "\"" +")";
            }
        }
        // The cube view's own selection is stored in cubeViewMbrs. The returned list comes from
        // the separate member selection below, which is run with the same two strings.
        IEssCubeView cubeView = getOlapCubeView(catalogName + cubeName + "CubeView");
        cubeViewMbrs = cubeView.memberSelection(mbrSelect, FldSelect);        
        IEssMemberSelection mbrSel = cube.openMemberSelection(catalogName + cubeName + "CubeView");
        mbrSel.executeQuery(FldSelect, mbrSelect);
        IEssIterator mbrs = mbrSel.getMembers();
        for (int i = 0; i < mbrs.getCount(); i++){
            IEssMember mbr = (IEssMember)mbrs.getAt(i);
            IEssDimension.EEssDimensionCategory category = mbr.getDimensionCategory();
            // Only generation-1 members outside categories 6 and 7 are kept, so one top member is
            // returned for each requested dimension that is not an attribute dimension.
            if(mbr.getGenerationNumber()==1 && (category.intValue() != ESS_CAT_ATTRIBUTE && category.intValue() != ESS_CAT_ATTRCALC )){
                MetaDataMemberEx ex = new MetaDataMemberEx();
                ex.member = mbr.getName();
                ex.category = category.intValue();
                ex.childCount = mbr.getChildCount();
                IEssMember.EEssHierarchyType hier = mbr.getHierarchyType();
                ex.hierarchy = hier.intValue();
                int level = mbr.getLevelNumber();
                ex.levels = level +1 ;
                ex.unique = 0;
                IEssMember.EEssShareOption share = mbr.getShareOption();
                ex.share = share.intValue();
                IEssMember.EEssConsolidationType consolid = mbr.getConsolidationType();
                ex.consolid = consolid.intValue();
                IEssDimension.EEssDimensionStorageCategory storeCategory = mbr.getDimensionStorageCategory();
                ex.storeCategory = storeCategory.intValue();
                ex.linkAttrAttachLevel = mbr.getLinkedAttributeAttachLevel();
                ex.attrAssocLevel = mbr.getAttributeAssocLevel();
                ex.UDAs = mbr.getUDAs();
                
                if (mbr.getParent()!=null){
                    ex.parentName = mbr.getParent().getName();
                }
                
                rtn.add(ex);
            }
        }
        mbrSel.close();
        return rtn;
    }


    //lvlOrGen: 1 for Levels, anything else for Gens
    public ArrayList<MetaDataMemberEx> getLayerNames (String catalogName, String cubeName, String dimName, int lvlOrGen) {		
        // Only names are filled in. If no dimension matches dimName exactly (case counts), the
        // list is empty.
        ArrayList<MetaDataMemberEx> levelsAndgenerations = new ArrayList<MetaDataMemberEx>();

        try {			
		    app = getApp(catalogName);
            cube = getOlapCube(cubeName);
            cubeOutline = getCubeOutLine(cubeName);
            cubeDims = getCubeDimensions(catalogName, cubeName);
    		
            // Every dimension is checked, and the loop continues after a match.
            for (int dimCnt = 0; dimCnt < cubeDims.getCount(); dimCnt++) {
                if(((IEssDimension)cubeDims.getAt(dimCnt)).getName().equals(dimName)){
                    IEssDimension dim = (IEssDimension)cubeDims.getAt(dimCnt);
                    IEssIterator levels = dim.getLevels();
                    IEssIterator gens = dim.getGenerations();
                    // A value of 1 lists level names. Any other value lists generation names, in
                    // iterator order.
                    if(lvlOrGen ==1){
                        for (int i = 0; i < levels.getCount(); i++){
                            MetaDataMemberEx ex = new MetaDataMemberEx();
                            IEssLevel lvl = (IEssLevel)levels.getAt(i);
                            ex.member = lvl.getName();
                            levelsAndgenerations.add(ex);
                        }
                    }else{
                        for (int i = 0; i < gens.getCount(); i++){
                            MetaDataMemberEx ex = new MetaDataMemberEx();
                            IEssGeneration gen = (IEssGeneration)gens.getAt(i);
                            ex.member = gen.getName();
                            levelsAndgenerations.add(ex);
                        }
                    }
                }
            }
        }catch(EssException e) {
            // On an Ralnetia error, the names collected so far are returned, not an error.
            return levelsAndgenerations;
        }
        return levelsAndgenerations;
    }

    //returns a list of levels names and generation names
    public String[][] getLayerNamesOld (String catalogName, String cubeName, String dimName)
    {		
        // Returns a two-row array: row 0 holds level names and row 1 holds generation names. Both
        // rows are sized by the level count. The method returns at the first dimension whose name
        // matches exactly, and returns null if none does or on an error.
        String levelsAndgenerations[][] = null;

        try {			
		app = getApp(catalogName);
		cube = getOlapCube(cubeName);
		cubeOutline = getCubeOutLine(cubeName);
		cubeDims = getCubeDimensions(catalogName, cubeName);
		
		for (int dimCnt = 0; dimCnt < cubeDims.getCount(); dimCnt++) {
			if(((IEssDimension)cubeDims.getAt(dimCnt)).getName().equals(dimName)){
				IEssDimension dim = (IEssDimension)cubeDims.getAt(dimCnt);
				levelsAndgenerations = new String[2][dim.getLevels().getCount()];
				IEssIterator levels = dim.getLevels();
				IEssIterator gens = dim.getGenerations();
				for (int i = 0; i < levels.getCount(); i++)
				{
					IEssLevel lvl = (IEssLevel)levels.getAt(i);
					levelsAndgenerations[0][i] = lvl.getName();					
				}
				for (int i = 0; i < gens.getCount(); i++)
				{
					IEssGeneration gen = (IEssGeneration)gens.getAt(i);
					levelsAndgenerations[1][i] = gen.getName();
				}
				return levelsAndgenerations;
			}
		}
        }catch(EssException e)  {
			return levelsAndgenerations;
		}
        return levelsAndgenerations;
    }
    
    // returns the attributes associated with the root member of the given dimension
	public ArrayList<MetaDataMemberEx> getAssocAttributes (String catalogName, String cubeName, String dimName)
	{
		// Finds the named dimension and reads the attributes associated with its root member. The
		// result is empty when there is no match or the root has no associations.
		rtnArray = new ArrayList<MetaDataMemberEx>();

        try {			
		app = getApp(catalogName);
		cube = getOlapCube(cubeName);
		cubeOutline = getCubeOutLine(cubeName);
		cubeDims = getCubeDimensions(catalogName, cubeName);
		
		for (int dimCnt = 0; dimCnt < cubeDims.getCount(); dimCnt++){
			if(((IEssDimension)cubeDims.getAt(dimCnt)).getName().equals(dimName)){					
				IEssDimension dim = (IEssDimension)cubeDims.getAt(dimCnt);
				IEssMember root = dim.getDimensionRootMember();		
				if(root.isAttributesAssociated()){
					IEssIterator attrs = root.getAssociatedAttributes();
					int attrCount = attrs.getCount();
                    for (int j = 0; j < attrCount; j++){
                        IEssMember attr = (IEssMember)attrs.getAt(j);
                        attr.getName();
						//get Member Security - not implemented
						//get format -not implemented
                        MetaDataMemberEx ex = new MetaDataMemberEx();
                        ex.member = attr.getName();
                        // Every attribute is tagged with category 6 instead of its own dimension
                        // category.
                        ex.category = ESS_CAT_ATTRIBUTE;
                        ex.childCount = attr.getChildCount();
            
                        IEssMember.EEssHierarchyType hier = attr.getHierarchyType();
                        ex.hierarchy = hier.intValue();
                        int level = attr.getLevelNumber();
                        ex.levels = level +1 ;
                        ex.unique = 0;
                        IEssMember.EEssShareOption share = attr.getShareOption();
                        ex.share = share.intValue();
                        IEssMember.EEssConsolidationType consolid = attr.getConsolidationType();
                        ex.consolid = consolid.intValue();
                        IEssDimension.EEssDimensionStorageCategory storeCategory = attr.getDimensionStorageCategory();
                        ex.storeCategory = storeCategory.intValue();
                        ex.linkAttrAttachLevel = attr.getLinkedAttributeAttachLevel();
                        ex.attrAssocLevel = attr.getAttributeAssocLevel();
                        if (attr.getParent()!=null){
                            ex.parentName = attr.getParent().getName();
                        }

                        rtnArray.add(ex);
                    }
				}
			}
		}
        }catch(EssException e){
            // Unlike getLayerNames, an Ralnetia error here gives null, not a partial list.
            return  null;
        }		
        return rtnArray;
	}

	//return the qualifed name of the schema column
	public String getQualifiedName(SchemaObjectColumn pSchema)
	{
		// A column with no extension falls back to its plain name. Otherwise the extension
		// supplies the qualified name.
		MDSchemaObjectColumnExt ext =
				(MDSchemaObjectColumnExt)pSchema.getExtension();

		return ( ext == null ? pSchema.getName() : ext.getQualifiedName());
	}
	
    //getApplications walks the server applications but adds no child schemas
	synchronized Schemas getApplications(Schema schema) throws DataAccessException, EssException
	{		
		Schemas schemas = new Schemas();
		// The empty Schemas is attached to the parent before the loop, so the parent's children
		// stay empty and the method returns that same object.
		schema.setChildren(schemas);
                
        com.ralnetia.api.base.IEssIterator olapApps = olapSvr.getApplications();
        IEssOlapApplication at;
        for (int appCnt = 0; appCnt < olapApps.getCount(); appCnt++)
            at = (IEssOlapApplication) olapApps.getAt(appCnt);

		return schemas;
	}
	
    //getDatabases walks the application cubes but adds no child schemas
	synchronized Schemas getDatabases(Schema schema) throws DataAccessException, EssException
	{
		Schemas schemas = new Schemas();
		// The schema must be an EssJdbcSchema; any other type makes the cast throw
		// ClassCastException.
		EssJdbcSchema essSchema = (EssJdbcSchema)schema;
		schema.setChildren(schemas);
        // Uses the application held by the schema, not the cached field app, which this local
        // variable hides.
        IEssOlapApplication app = (IEssOlapApplication)essSchema.getOlapApp();
        com.ralnetia.api.base.IEssIterator cubes = app.getCubes();
        IEssCube at;
        for (int cubeCnt = 0; cubeCnt < cubes.getCount(); cubeCnt++)
            at = (IEssCube) cubes.getAt(cubeCnt);

		return schemas;
	}
    
    //addMembers is not implemented
	protected void addMembers(SchemaObject cube,SchemaObjectColumns columns, IRalneTiaObject mbr,String memberUName, String memberName, String memberTypeName, String memberCap, int level, int children)
	{
	}
	
	public static void logstuff(String stuff)throws FileNotFoundException{		
        String location = "";
        String filename = "";
    }
	
	public static void logstuff(Exception e){}

	/**
	 * Releases nothing. Open handles are released by closeEssJdbcMetaDataProcessor.
	 */
	public void close() throws DataAccessException 
    {
    }
	
	/**
	 * Returns a fixed name that does not depend on the connection.
	 */
	public String getProductName() 
	{
		String dbProductName = "ESSJDBCMetaDataProcessor";
		return dbProductName;
	}
    
	public SchemaObjectColumns getSchemaObjectColumns(SchemaObject schema,long start, long end) throws DataAccessException
	{
	    return null;
	}

}
