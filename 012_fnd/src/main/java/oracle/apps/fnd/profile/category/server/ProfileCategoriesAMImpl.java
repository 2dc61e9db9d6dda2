/*
 * Backs the pages that create, copy, update and delete profile categories, using view object
 * instances found by name. insertNewProfileCategoryInVO prepares a category row, either blank or
 * copied from an existing category under a COPY_ prefix, and fills the category-option view object
 * to match. findProfileCategory and findProfileCategoryForUpdate run the queries by category name
 * and application id. The option rows can then be edited by RemoveDuplicateRowsFromTable,
 * deleteProfileCategoryOption and reorderProfileCategoryOptions. createUpdateProfileCategory
 * stamps the option rows with the category key and display order and commits, while
 * rollbackCategoryCreation discards pending work; several methods read the current row of
 * ProfileCategoryEOVO1, so a category must be created or queried first.
 */
package oracle.apps.fnd.profile.category.server;

import com.sun.java.util.collections.ArrayList;

import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.Transaction;
import oracle.jbo.ViewObject;
import oracle.jbo.server.EntityDefImpl;

/**
 * Application module for profile categories.
 */

public class ProfileCategoriesAMImpl extends OAApplicationModuleImpl {
  public static final String RCS_ID="$Header: ProfileCategoriesAMImpl.java 120.4 2008/03/27 05:11:49 asmith ship $";
  /**
   * Evaluated during class initialization, so the header string is recorded with VersionInfo as
   * soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");

     /**
      * Typed lookup of the view object instance by name; the calling methods below test the result
      * for null before using it.
      */
     public ProfileCategoryEOVOImpl getProfileCategoryEOVO1()
     {
       return (ProfileCategoryEOVOImpl)findViewObject("ProfileCategoryEOVO1");
     }

     public ProfileCategoryVOImpl getProfileCategoryVO1()
     {
       return (ProfileCategoryVOImpl)findViewObject("ProfileCategoryVO1");
     }

      /**
       * Standalone entry point that starts the business components tester for this package with
       * the ProfileCategoriesAMLocal configuration.
       */
      public static void main(String[] args) {
          launchTester("oracle.apps.fnd.profile.category.server",
                       "ProfileCategoriesAMLocal");
      }
      
      public ProfileOptionsVOImpl getProfileOptionsVO1()
      {
        return (ProfileOptionsVOImpl)findViewObject("ProfileOptionsVO1");
      }       
    
   
   
      /**
       * TO convert the Name attribute to UpperCase in Entity object row
       */
      public void convertCodeToUpperCase()
      {
     // Works on the current category row in place, e.g. a Name of "my_cat" becomes "MY_CAT";
     // nothing is done when the view object instance is absent.
     ProfileCategoryEOVOImpl vo = this.getProfileCategoryEOVO1();
     if (vo != null)
     {
     Row row = vo.getCurrentRow();
     String codeName = (String)row.getAttribute("Name");
     row.setAttribute("Name",codeName.toUpperCase());
     }
      }
                   
    /**Insert an entry in the profile category table with the given name and application.*/

    public void insertNewProfileCategoryInVO(String categoryName, String applicationId){
      
     
     ProfileCategoryEOVOImpl vo = this.getProfileCategoryEOVO1();

    // Missing view object instances are reported as FND message FA_PROFILE_CAT_OBJECT_NOTFOUND,
    // with the instance name in the OBJECT_NAME token.
    if (vo == null) {
        MessageToken[] errTokens = { new MessageToken("OBJECT_NAME",
                                                      "ProfileCategoryEOVO") };
        OAException mesg =
            new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", errTokens);
        throw (mesg);
      }
      // The query runs before createRow, so the new row joins a freshly fetched row set.
      vo.executeQuery();
      Row newRow = vo.createRow();
      
      // Copy mode applies only when both the source category name and the application id are
      // non-empty; otherwise the new row stays blank.
      if (!(categoryName == null || categoryName.equals("")) && (!(applicationId == null  || applicationId.equals("")))){//copy
       
          // The two bind parameters select the source category, and the first row in the range is
          // taken as the copy source.
          ViewObject queryVO = findViewObject("ProfileCategoryQueryVO1");
          queryVO.setWhereClauseParam(0, categoryName);
          queryVO.setWhereClauseParam(1, applicationId);
          queryVO.executeQuery();
           
          Row row = queryVO.getRowAtRangeIndex(0);
            
        
          String code,name;
        newRow.setAttribute("Description", row.getAttribute("Description"));
        newRow.setAttribute("ApplicationName", row.getAttribute("ApplicationName"));
        code = (row.getAttribute("Name")).toString();
        name = (row.getAttribute("DisplayName")).toString();
        // "COPY_" adds 5 characters: a 25-character code gives 30 characters, while a 26-character
        // code gives 31, which substring(0, 29) cuts to 29.
        if(code.length()<26){
        newRow.setAttribute("Name", "COPY_"+row.getAttribute("Name"));
        }else{
          newRow.setAttribute("Name",("COPY_"+row.getAttribute("Name")).substring(0, 29));
        }
        // "Copy Of " adds 8 characters: names under 76 are prefixed whole, while a 90-character
        // name becomes 98 and is cut to the first 79.
        if(name.length()<76){
        newRow.setAttribute("DisplayName", "Copy Of "+row.getAttribute("DisplayName"));
        }
        else{
          newRow.setAttribute("DisplayName", ("Copy Of "+row.getAttribute("DisplayName")).substring(0, 79));
        }
          
          ArrayList exceptions = new ArrayList();
          OADBTransaction transaction = getOADBTransaction();
          // Builds the key the copy would have, the source application id plus "COPY_" and the
          // code, and looks it up through the entity definition to find an existing copy.
          Object keyParams[] =
          { row.getAttribute("ApplicationId") ,"COPY_" + code };
          EntityDefImpl catgDefinition =
            ProfileCategoryEOImpl.getDefinitionObject();
          ProfileCategoryEOImpl profileCategory =
          (ProfileCategoryEOImpl)catgDefinition.findByPrimaryKey(transaction,
                                                                 new Key(keyParams));
          // When that copy already exists or either value had to be truncated, the row is inserted
          // and the full prefixed values are set again. Each set runs in its own try, so both
          // validation errors are collected and raised together as one bundled exception.
          if (profileCategory != null || code.length()>=26 || name.length()>=76)
          {
            vo.insertRow(newRow);
            try
            {
              newRow.setAttribute("DisplayName", "Copy Of "+row.getAttribute("DisplayName"));
            }
            catch (Exception e)
            {
              exceptions.add(e);
            }
            try
            {
              newRow.setAttribute("Name", "COPY_"+row.getAttribute("Name"));
            }
            catch (Exception e)
            {
              exceptions.add(e);
            }
          
            OAException.raiseBundledOAException(exceptions);
          }
          // The application id is taken from the source row only in copy mode.
          newRow.setAttribute("ApplicationId", row.getAttribute("ApplicationId"));
           
      }
       
      vo.insertRow(newRow);
      // In copy mode the view object is marked as already executed so the new row is not queried
      // away. A blank row gets status -1, the initialized state, so an untouched row is not
      // treated as a pending insert.
      if (!(categoryName == null || categoryName.equals("")) && (!(applicationId == null  || applicationId.equals(""))))
          vo.setPreparedForExecution(true);
      else
          newRow.setNewRowState((byte) -1);
        // copy profiles options
        
       ProfileCategoryOptionsEOVOImpl povo = this.getProfileCategoryOptionsEOVO1();
       if (povo == null)
       {
        MessageToken[] errTokens =
        { new MessageToken("OBJECT_NAME", "ProfileCategoryEOVO") };
        OAException mesg =
          new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", errTokens);
        throw (mesg);
       }
       // A maximum fetch size of -1 removes the fetch limit on the option rows.
       povo.setMaxFetchSize(-1);
       povo.initQuery(null,null);
       if (!(categoryName == null || categoryName.equals("")) && (!(applicationId == null  || applicationId.equals(""))))//copy
        {
        ProfileOptionsVOImpl profileOptionsVo = getProfileOptionsVO1();
        if (profileOptionsVo == null)
        {
          MessageToken[] errTokens =
          { new MessageToken("OBJECT_NAME", "ProfileOptionsVO") };
          OAException mesg =
            new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND",
                            errTokens);
          throw (mesg);
        }
        // Loads the source category's options, keyed by the same name and application id as the
        // copied category.
        profileOptionsVo.initQuery(categoryName, applicationId);
       
        // A separate named iterator walks the source rows without moving the default iterator's
        // range or current row.
        RowSetIterator copyIter =
          profileOptionsVo.createRowSetIterator("copyIter");
             
       
        
        int fetchedRowCount = profileOptionsVo.getRowCount();
        if (fetchedRowCount > 0)
        {
          // A range starting at 0 and as large as the row count lets getRowAtRangeIndex(i) reach
          // every source row, e.g. indexes 0 to 4 for 5 options.
          copyIter.setRangeStart(0);
          copyIter.setRangeSize(fetchedRowCount);
          povo.executeQuery();    
          for (int i = 0; i < fetchedRowCount; i++)
        {
          Row newPCRow = povo.createRow();
          Row copyRow = copyIter.getRowAtRangeIndex(i);
                               
          newPCRow.setAttribute("ProfileOptionId",
                                copyRow.getAttribute("ProfileOptionId"));
          newPCRow.setAttribute("ProfileOptionApplicationId",
                                copyRow.getAttribute("ProfileOptionApplicationId"));
          newPCRow.setAttribute("Description",
                                copyRow.getAttribute("Description"));
          newPCRow.setAttribute("Code", copyRow.getAttribute("Code"));
          newPCRow.setAttribute("ProfileName",
                                copyRow.getAttribute("ProfileName"));
          newPCRow.setAttribute("ApplicationName",
                                copyRow.getAttribute("ApplicationName"));
          // Each copied option points at its category through the same COPY_ prefix that the new
          // category's Name received.
          newPCRow.setAttribute("CategoryName", "COPY_" +copyRow.getAttribute("CategoryName"));
          newPCRow.setAttribute("ApplicationId",
                                copyRow.getAttribute("ApplicationId"));                                          
          povo.insertRow(newPCRow);
          
        }
          // Marks the options view object as executed, so the inserted copies stay in its row set.
          povo.setPreparedForExecution(true);         
        }
        // The iterator is closed in copy mode; outside copy mode the option cache is cleared, so a
        // new category starts with no options.
        copyIter.closeRowSetIterator();
      }else{
        // Empty the pc options rows if any
                povo.clearCache();
      }

        }      

  /**
   * Find a row in the profile category table with the given name and application.
   */
  public void findProfileCategoryForUpdate(String categoryName,
                                           String applicationId)
  {
      ProfileCategoryEOVOImpl vo = this.getProfileCategoryEOVO1();
      if (vo == null)
      {
        MessageToken[] errTokens =
        { new MessageToken("OBJECT_NAME", "ProfileCategoryEOVO") };
        OAException mesg =
          new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", errTokens);
        throw (mesg);
      }
      // Loads the editable category row and then its option rows, both by category name and
      // application id.
      vo.initQuery(categoryName, applicationId);
      ProfileCategoryOptionsEOVOImpl eovo = this.getProfileCategoryOptionsEOVO1();
      eovo.setMaxFetchSize(-1);
      if (eovo == null)
      {
        MessageToken[] errTokens =
        { new MessageToken("OBJECT_NAME", "ProfileCategoryOptionsEOVO") };
        OAException mesg =
          new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", errTokens);
        throw (mesg);
      }
      eovo.initQuery(categoryName, applicationId);

    }
  /**
   * Find a row in the profile category table with the given name and application.
   */
  public void findProfileCategory(String categoryName, String applicationId)
  {
    // Read-only lookup of the category, followed by the profile options that belong to it.
    ProfileCategoryQueryVOImpl vo = this.getProfileCategoryQueryVO1();
    if (vo == null)
    {
      MessageToken[] errTokens =
      { new MessageToken("OBJECT_NAME", "ProfileCategoryQueryVO") };
      OAException mesg =
        new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", errTokens);
      throw (mesg);
    }
    vo.initQuery(categoryName, applicationId);

    ProfileOptionsVOImpl profileOptionsVo = getProfileOptionsVO1();
    if (profileOptionsVo == null)
    {
      MessageToken[] errTokens =
      { new MessageToken("OBJECT_NAME", "ProfileOptionsVO") };
      OAException mesg =
        new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", errTokens);
      throw (mesg);
    }
    profileOptionsVo.initQuery(categoryName, applicationId);

  }
  /**
   * Delete the profile category.
   */
  public void deleteProfileCategory(String categoryName, String applicationId)
  {
           
    ProfileCategorySummaryEOVOImpl eovo = this.getProfileCategorySummaryEOVO1();
    oracle.jbo.domain.Number categoryApplicationId = null;
    try{
          // A non-numeric application id is reported as "Incorrect ApplicationId" before any row
          // is touched.
          categoryApplicationId = new oracle.jbo.domain.Number(applicationId);
        }catch( Exception e)
        {
          throw new OAException("Incorrect ApplicationId");
        }

    ProfileCategorySummaryEOVORowImpl row = null;
    // Only rows already fetched into the summary view object are scanned.
    int fetchedRowCount = eovo.getFetchedRowCount();
    RowSetIterator deleteIter = eovo.createRowSetIterator("deleteIter");
    try
    {
    if (fetchedRowCount > 0)
    {
      deleteIter.setRangeStart(0);
      deleteIter.setRangeSize(fetchedRowCount);
      for (int i = 0; i < fetchedRowCount; i++)
      {
        row = (ProfileCategorySummaryEOVORowImpl)deleteIter.getRowAtRangeIndex(i);
          oracle.jbo.domain.Number ApplicationId = row.getApplicationId();
          String rowCategoryName = row.getName();

        // The first row whose application id and name both match is removed and committed at once,
        // and the loop then stops, e.g. ("APP_CAT", "0") removes at most one row.
        if ( ApplicationId.compareTo(categoryApplicationId) ==0 &&
            (rowCategoryName.equals(categoryName)))
        {
          row.remove();
          getTransaction().commit();
          break;
        }
      }
    }
    }
    finally
    {
      // The iterator is closed even when remove or commit throws.
      deleteIter.closeRowSetIterator();
    }
  }

  /**
   * Inserts/Updates all the newly added rows into the entity object for the transaction.
   */

  public String createUpdateProfileCategory()
  {
      ProfileCategoryEOVOImpl categoryEOVO = this.getProfileCategoryEOVO1();

      // The category key is read from the current row, and the application id is turned into its
      // string form for the option rows.
      Row currentRow = categoryEOVO.getCurrentRow();
      String categoryName = (String)currentRow.getAttribute("Name");
      String applicationId = currentRow.getAttribute("ApplicationId").toString();

      // Map CategoryName, ApplicationId and DisplaySequence onto the ProfileCategoryOptionsEOVO rows
      ProfileCategoryOptionsEOVOImpl profileEOVO = this.getProfileCategoryOptionsEOVO1();
      // A range starting at 0 with size -1 makes getAllRowsInRange return every option row.
      profileEOVO.setRangeStart(0);
   
      // Set Range Size to -1 to get all the Rows in Range
      profileEOVO.setRangeSize(-1);
      Row[] rows = profileEOVO.getAllRowsInRange();
      Row pcRow = null;
   
      for (int index = 0; index < rows.length; index++)
      {
          pcRow = rows[index];
          pcRow.setAttribute("CategoryName", categoryName);
          pcRow.setAttribute("ApplicationId", applicationId);
          // DisplaySequence follows the row order in the view, so the third option gets 2.
          pcRow.setAttribute("DisplaySequence", new oracle.jbo.domain.Number(index));
       
      }
      // One commit posts the category and its options together, and the display name is read after
      // it.
      getTransaction().commit();
      String categoryDisplayName =  (String)categoryEOVO.getCurrentRow().getAttribute("DisplayName") ;
      return categoryDisplayName;
  }
  public void RemoveDuplicateRowsFromTable()
          {
          ProfileCategoryOptionsEOVOImpl categoryEOVO  =
              this.getProfileCategoryOptionsEOVO1();
          // Remove the category option rows whose profile options are
          // selected in the LOV, so they are not added twice.
      OAViewObject lovVO =
          (OAViewObject)findViewObject("ProfileOptionsLOVVO1");
      // When this module lacks the LOV instance, nested modules are searched in order and the
      // first match is used.
      if (lovVO == null)
      {
        String[] appModules = getApplicationModuleNames();
        if ((appModules != null) && (appModules.length != 0))
        {
          int appCounter = 0;
          for (appCounter = 0; appCounter < appModules.length;appCounter++)
          {
            OAApplicationModule nestAM =
              (OAApplicationModule)findApplicationModule(appModules[appCounter]);
            lovVO =
                (OAViewObject)nestAM.findViewObject("ProfileOptionsLOVVO1");
            if (lovVO != null)
              break;
          }
        }
      }
      if(lovVO==null)
        return ; // no LOV results to find out duplicates
      // The array is sized to the fetched count, and the loop stops at whichever ends first, the
      // iterator or the array.
      int fetchedRowCount = lovVO.getFetchedRowCount();
      Row[] rows = new Row[fetchedRowCount];
      Vector SelRows = new Vector();
      int rowIndex = 0;
   
      
   
      String attrValue;
   
      int selectedCount = 0;
   
      // Resetting puts the iterator before the first row, so next() starts from the top.
      lovVO.reset();
   
      while (lovVO.hasNext() && rowIndex < fetchedRowCount)
      {
          rows[rowIndex] = lovVO.next();
          attrValue = (String)rows[rowIndex].getAttribute("lovSelectVoAttr");
          // An LOV row counts as selected when lovSelectVoAttr, trimmed, equals "Y".
          if (attrValue != null && "Y".equals(attrValue.trim()))
          {
              // Collect the selected rows
              SelRows.addElement(rows[rowIndex]);
          }
          rowIndex++;
      }
   
      Row[] SelectedRows = new Row[SelRows.size()];
      SelRows.copyInto(SelectedRows);
   
      int LovRowCount = SelectedRows.length;
   
      // Every option row whose Code equals a selected LOV row's Code is collected first and
      // removed afterwards, so nothing is removed during the scan.
      if (LovRowCount != 0)
      {
      Row[] row = categoryEOVO.getAllRowsInRange();
        Vector vRowsTobeRemoved = new Vector();
        int RemovedRowsCount = 0;
        for (int index = 0; index < SelectedRows.length; index++)
        {
        if (SelectedRows[index] != null)
        {
        for (int j = 0; j < row.length; j++) // category option rows
        {
           if ( SelectedRows[index].getAttribute("Code").equals(row[j].getAttribute("Code"))) {
            
               vRowsTobeRemoved.addElement(row[j]);
           }
         }
        }
       }
        Row[] RowsTobeRemoved = new Row[vRowsTobeRemoved.size()];
        vRowsTobeRemoved.copyInto(RowsTobeRemoved);
        for (int k = 0; k < RowsTobeRemoved.length; k++)
        RowsTobeRemoved[k].remove();
      }
      }

  /**
   * Delete the rows matching the profile option id and profile option application id.
   */
  public void deleteProfileCategoryOption(String profileOptionId,
                                          String profileOptionApplicationId)
  {
    ProfileCategoryOptionsEOVOImpl eovo =
      this.getProfileCategoryOptionsEOVO1();
      oracle.jbo.domain.Number profileAppId = null, profileId = null;
      // Both ids must parse as numbers, or "Incorrect profileAppId or profileId" is raised.
      try{
                profileAppId = new oracle.jbo.domain.Number(profileOptionApplicationId);
                profileId = new oracle.jbo.domain.Number(profileOptionId);
          }catch(Exception e){
              throw new OAException("Incorrect profileAppId or profileId");
          }
    Row[] rows = eovo.getAllRowsInRange();
    for (int index = 0; index < rows.length; index++)
    {
     // Each row in range whose option id and option application id both match is removed; nothing
     // is committed here, so the removal waits for createUpdateProfileCategory or is undone by
     // rollbackCategoryCreation.
     if ((profileAppId.equals(rows[index].getAttribute("ProfileOptionApplicationId"))) &&
          (profileId.equals(rows[index].getAttribute("ProfileOptionId"))))
      {
        rows[index].remove();
      }
     }
    }

  public void rollbackCategoryCreation()
   {
    Transaction txn = getTransaction();
    // Rollback happens only when the transaction holds pending changes.
    if (txn.isDirty())
    {
     txn.rollback();
    }
   }

   /**
   * Container's getter for ProfileCategoryOptionsEOVO1
   */
   public ProfileCategoryOptionsEOVOImpl getProfileCategoryOptionsEOVO1()
   {
  return (ProfileCategoryOptionsEOVOImpl)findViewObject("ProfileCategoryOptionsEOVO1");
   }




   /**
   * Reorder the profile category options
   */
   public void reorderProfileCategoryOptions(ArrayList options)
   {
    ProfileCategoryOptionsEOVOImpl optionsEOVO = this.getProfileCategoryOptionsEOVO1();
   
    if (optionsEOVO == null)
    {
      MessageToken[] errTokens =
        {
          new MessageToken("OBJECT_NAME", "ProfileCategoryOptionsEOVO")};
      OAException mesg =
        new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", errTokens);
      throw (mesg);
    }
    if (this.getProfileCategoryEOVO1() == null)
   
    {
      MessageToken[] errTokens =
        {
          new MessageToken("OBJECT_NAME", "ProfileCategoryEOVO")
        };
      OAException mesg =
        new OAException("FND", "FA_PROFILE_CAT_OBJECT_NOTFOUND", errTokens);
      throw (mesg);
    }
   
    // The options are reordered within the current category, identified by its Name, so a category
    // row must be current before this call.
    Row categoryRow = this.getProfileCategoryEOVO1().getCurrentRow();
    String name = (String)categoryRow.getAttribute("Name");
          optionsEOVO.reorderRows(options, name);
   }
      
  /**
   * Container's getter for ProfileCategoryQueryVO1
   */
  public ProfileCategoryQueryVOImpl getProfileCategoryQueryVO1() {
    // Typed lookup of the read-only category query instance used by findProfileCategory.
    return (ProfileCategoryQueryVOImpl)findViewObject("ProfileCategoryQueryVO1");
  }

  /**
   * Container's getter for ApplicationsOfFndVO1
   */
  public OAViewObjectImpl getApplicationsOfFndVO1() {
    return (OAViewObjectImpl)findViewObject("ApplicationsOfFndVO1");
  }

  /**
   * Container's getter for ProfileCategorySummaryEOVO1
   */
  public ProfileCategorySummaryEOVOImpl getProfileCategorySummaryEOVO1() {
    // Typed lookup of the summary instance that deleteProfileCategory scans.
    return (ProfileCategorySummaryEOVOImpl)findViewObject("ProfileCategorySummaryEOVO1");
  }
}
