/*
 * Answers metadata requests against one domain kept in a static field. The domain's application
 * name serves as the single catalog and as the name reported for each cube. A cube's dimensions
 * come back as category 1 entries, the top-of-hierarchy members of named dimensions as category 2,
 * and the children of a member as category 3. Member lookups build a query string, run it through
 * a member selection on the dimension, and read fixed columns of an HFMMemberTableModel row by row
 * into MetaDataMemberEx entries. Results collect in the rtnArray field, which the member-returning
 * methods replace before filling, so the list handed back is that field's current object.
 */
package oracle.xdo.hfmacc;

import com.brinera.ap.APException;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPDomain;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPMdCube;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.memberquery.MemberSelection;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.SchemaObjectColumns;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import oracle.xdo.xdoaccess.MetaDataMemberEx;

public class HFMMetaDataProcessor implements HFMacc
{

  private static final String classname = 
    HFMMetaDataProcessor.class.getName();
  private static FileOutputStream logstream;
  private static PrintStream plogOut;
  private static boolean logfx = false;
  private String fldSelect = null;
  private String mbrSelect = new String("");
  private boolean mbrSelector = false;
  /**
   * Result list shared by the member queries; getQueryMembersEx, getDimMemberDescendants and
   * getAttributes each assign a new list before filling and returning it.
   */
  private ArrayList<MetaDataMemberEx> rtnArray;

  /**
   * Static, so every instance uses whichever domain was passed to the most recently constructed
   * processor.
   */
  private static IAPDomain adm = null;
  /**
   * Column positions read from each row of the member table model: name 1, type 3, generation 5,
   * level 6, short name 7.
   */
  private int nameIndex = 1;
  private int typeIndex = 3;
  private int levelIndex = 6;
  private int genIndex = 5;
  private int shortIndex = 7;
  /**
   * Per-row values kept as instance fields, so a value not overwritten in one row carries over
   * from the previous row, or from an earlier call.
   */
  private String mbrName = null;
  private String typeName = null;
  private String shortName = null;
  private String gen = null;
  private String level = null;

  /**
   * Stores the domain in the static field, replacing the domain seen by all existing instances.
   */
  public HFMMetaDataProcessor(IAPDomain domain) throws    DataAccessException
  {
    adm = domain;
  }

  public void closeHFMMetaDataProcessor() throws DataAccessException
  {

  }

  /**
   * Returns a one-element array holding the domain's application name; any exception is printed
   * and null is returned.
   */
  public String[] getCatalogs()  
  {
     try{
      String[] applications = new String[1] ;
          applications[0] = adm.getAppName();
     return applications ;
  }  catch ( Exception e){
      e.printStackTrace();
      return null;
  }
  }

  /**
   * The array is sized from the iterator's count, and each slot holds the application name of the
   * cube's domain rather than a cube-specific name.
   */
  public String[] getCubes(String catalogName) throws   APException
  {
     IAPIterator cubes = adm.getCubes();
    IAPMdCube hfmCube = null;

    String[] cubeNames = new String[cubes.getCount()];
 
    int cnt = 0;
     cubes.first();
    while (!cubes.done()) {
       hfmCube = (IAPMdCube)cubes.item();
       IAPDomain domain = hfmCube.getDomain();
       cubeNames[cnt] =  domain.getAppName();
      cubes.next();
      cnt++;
    }

    return cubeNames;
  }

  public String[] getEnumAliasTables(String catalogName, String cubeName) throws  DataAccessException
  {
     return null;
    }

  /**
   * A null or empty member becomes a null array, which makes the array overload list the cube's
   * dimensions instead of members.
   */
  public ArrayList<MetaDataMemberEx> getQueryMembersEx(String catalogName, String cubeName, String member) throws  DataAccessException,  
                               DataAccessException, APException
    {
  String[] members = new String[1];
  if (member != null && !member.isEmpty())
    members[0] = member;
  else members = null;
  return getQueryMembersEx(catalogName, cubeName, members);
    }

  /**
   * Starts a fresh result list, lets getMemberSelection fill it, then returns that same list.
   */
  public ArrayList<MetaDataMemberEx> getQueryMembersEx(String catalogName, String cubeName, String[] members) throws  DataAccessException,  
                               DataAccessException, APException
  {

 rtnArray= new ArrayList<MetaDataMemberEx>();

    try {
      getMemberSelection(catalogName, cubeName, members, false);
    } catch (DataAccessException es) {
       // Passes the failure on under the "HFMError" key with the class name and original message;
       // the following return runs only if rethrow returns normally.
       DataAccessException.rethrow("HFMError",
                                          new Object[]{ classname, 
                                                        "getQueryMembersEx - caught exception", 
                                                        es.getMessage()
                                   
                                                      });
       return null;
     }

    return rtnArray;
  }

  // Without members, lists the dimensions of the named cube; otherwise the
  // top-of-hierarchy members of each named dimension.
  private void getMemberSelection(String catalogName, String cubeName, String[] members, 
                                  boolean childMembers) throws  DataAccessException, 
                                                                APException
  {
    HFMMemberTableModel tableModel = null;

mbrSelector = false;
     
    // With no member names, the cube is found by comparing each cube's domain application name to
    // cubeName, ignoring case.
    if (members == null || members.length == 0) {
        IAPIterator cubes = adm.getCubes();
    IAPMdCube hfmCube = null;
       int cnt = 0;
    cubes.first();
    while (!cubes.done()) {
        hfmCube = (IAPMdCube)cubes.item();
        IAPDomain domain = hfmCube.getDomain();
            if (domain.getAppName().equalsIgnoreCase(cubeName))
              break;

      cubes.next();
      cnt++;
    }
     
     // done() is true only when the loop ran past the last cube without a match. For example, with
     // cubes A and B and cubeName "b", the break stops on B and the dimensions of B are listed.
     if (hfmCube == null || cubes.done())
      return;
     IAPIterator cubeDimensions = hfmCube.getDimensions();
     cubeDimensions.first();
        while (!cubeDimensions.done()) {
        IAPMdDimension dim = (IAPMdDimension)cubeDimensions.item();
                  MetaDataMemberEx  ex = new MetaDataMemberEx();
                    ex.member = ((IAPNamedObject)dim).getName();
                   // Category 1 marks an entry as a dimension; no generation, level or parent is
                   // set.
                   ex.category = 1; 
                    rtnArray.add(ex);
        cubeDimensions.next();

      }
      
    return ;
    }
    // Each entry in members is treated as a dimension name, and its top-of-hierarchy members are
    // read.
    if (members != null) {
        for (int mbrCnt=0; mbrCnt<members.length; mbrCnt++) {
      String memberName = members[mbrCnt] ;
      // For "Entity" this gives: select * from Entity Where TopOfHierarchy("DIM").
      String aleQuery = "select * from " + memberName +  " Where TopOfHierarchy(" + '\"' +  "DIM" + '\"' + ")"  ;
      // The cube is looked up by the domain's application name, not by the cubeName argument.
      IAPMdCube hfmMembers = (IAPMdCube)((IAPComposite)adm).getChild(null, adm.getAppName(), "Cube");
      IAPMdDimension dim = (IAPMdDimension)((IAPComposite)hfmMembers).getChild(null, memberName, "Dim");
      MemberSelection memberSelection = (MemberSelection) dim.createMemberSelection();
    memberSelection.execute(0, aleQuery);
   tableModel = new HFMMemberTableModel(memberSelection);
    tableModel.getColumnCount();
 int rowCnt = tableModel.getRowCount();
    for (int rCnt = 0; rCnt < rowCnt; rCnt++) {
      // Does every row have a member?
      if (tableModel.getValueAt(rCnt, nameIndex)!=null)
        mbrName = tableModel.getValueAt(rCnt, nameIndex).toString();
     if (tableModel.getValueAt(rCnt, typeIndex)!=null)
        typeName = tableModel.getValueAt(rCnt, typeIndex).toString();
     if (tableModel.getValueAt(rCnt, genIndex)!=null)
         gen = tableModel.getValueAt(rCnt, genIndex).toString();
     if (tableModel.getValueAt(rCnt, levelIndex)!=null)
         level = tableModel.getValueAt(rCnt, levelIndex).toString();
     if (tableModel.getValueAt(rCnt, shortIndex) != null) 
        shortName = tableModel.getValueAt(rCnt, shortIndex).toString();       
          // gen and level go through Integer.parseInt, so a null or non-numeric value in either
          // throws NumberFormatException.
          MetaDataMemberEx ex = new MetaDataMemberEx();
          ex.member = mbrName;
          // Category 2 marks a top-of-hierarchy member; its parent is recorded as the dimension it
          // was read from.
          ex.category = 2; 
        ex.generationNumber = Integer.parseInt(gen);
          ex.levels = Integer.parseInt(level); 
 ex.parentName = memberName;
        ex.categoryName = typeName;
           rtnArray.add(ex);
     }

      }
     return;
    }

  }

  /**
   * Finds the cube by application name and then the dimension by name, both ignoring case. It then
   * runs a children query on the given member and returns each row as a category 3 entry. It
   * returns null when either lookup finds no match.
   */
  public ArrayList<MetaDataMemberEx> getDimMemberDescendants(String catalogName, 
                                                                String cubeName, 
                                                                String dimName, 
                                                                String memberName) throws  DataAccessException, APException
  {
    rtnArray= new ArrayList<MetaDataMemberEx>();

IAPIterator cubes = adm.getCubes();
    IAPMdCube hfmCube = null;

    int cnt = 0;
    IAPMdDimension dim=null;
    cubes.first();
    while (!cubes.done()) {
        hfmCube = (IAPMdCube)cubes.item();
        IAPDomain domain = hfmCube.getDomain();
            if (domain.getAppName().equalsIgnoreCase(cubeName))
              break;

      cubes.next();
      cnt++;
    }
    if (hfmCube == null || cubes.done())
      return null;
     IAPIterator cubeDimensions = hfmCube.getDimensions();
     cubeDimensions.first();
        while (!cubeDimensions.done()) {
      dim = (IAPMdDimension)cubeDimensions.item();
            if (((IAPNamedObject)dim).getName().equalsIgnoreCase(dimName))
              break;
      cubeDimensions.next();
      }
    // Reached with done() true when no dimension name matched; dim is null only when the cube has
    // no dimensions.
    if (dim == null || cubeDimensions.done())
      return null;
    // With dimName "Entity" and memberName "Europe" this becomes: select * from Entity Where
    // children("Europe", "DIM", false).
    String aleQuery = "select * from " + dimName +  " Where children(" + '\"' +  memberName+ '\"' + ", " + '\"' +  "DIM" + '\"' + ", false)";
    MemberSelection m_memberSelection = (MemberSelection) dim.createMemberSelection();
    m_memberSelection.execute(0, aleQuery);
    HFMMemberTableModel tableModel = new HFMMemberTableModel(m_memberSelection);
    tableModel.getColumnCount();
 int rowCnt = tableModel.getRowCount();

   for (int rCnt = 0; rCnt < rowCnt; rCnt++) {
      // Does every row have a member?
      if (tableModel.getValueAt(rCnt, nameIndex)!=null)
        mbrName = tableModel.getValueAt(rCnt, nameIndex).toString();
     if (tableModel.getValueAt(rCnt, typeIndex)!=null)
        typeName = tableModel.getValueAt(rCnt, typeIndex).toString();
     if (tableModel.getValueAt(rCnt, genIndex)!=null)
     gen = tableModel.getValueAt(rCnt, genIndex).toString();
     if (tableModel.getValueAt(rCnt, levelIndex)!=null)
     level = tableModel.getValueAt(rCnt, levelIndex).toString();
     if (tableModel.getValueAt(rCnt, shortIndex) != null) 
        shortName = tableModel.getValueAt(rCnt, shortIndex).toString();  

      MetaDataMemberEx ex = new MetaDataMemberEx();
       ex.member = mbrName;
        // Category 3 marks a child entry; parentName is the member whose children were requested,
        // and generation and level come from the row as above.
        ex.category = 3; 
        ex.generationNumber = Integer.parseInt(gen);
        ex.levels = Integer.parseInt(level); 
        ex.parentName = memberName;
        ex.categoryName = typeName;
        rtnArray.add(ex);
      }
    return rtnArray;
   }

  public ArrayList<MetaDataMemberEx> getAttributes(String catalogName, 
                                                      String cubeName, 
                                                      String dimName) throws  DataAccessException
  {

// Replaces the shared result list with an empty one and returns it.
rtnArray= new ArrayList<MetaDataMemberEx>();
    return rtnArray;
  }


  /**
   * Declares two local strings and otherwise does nothing.
   */
  public static void logstuff(String stuff) throws FileNotFoundException {
    String location="";
    String filename="";
  }

  public void close() throws DataAccessException
  {

  }

  /**
   * Returns a fixed product name regardless of the domain.
   */
  public String getProductName()
  {
      String dbProductName = "HFMMetaDataProcessor";
      return dbProductName;
  }

  /**
   * Returns null for any schema object and range.
   */
  public SchemaObjectColumns getSchemaObjectColumns(SchemaObject schema, 
                                                    long start, long end) throws DataAccessException
  {
       return null;
  }


  public static void logstuff(Exception e) {
  }

  }
