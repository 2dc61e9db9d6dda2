package oracle.apps.fnd.oafndlookups.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

public class OAFndLookupCodesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: OAFndLookupCodesVOImpl.java 120.0 2005/05/07 09:46:20 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oafndlookups.server");

  /**
   * This method will return true if lookup codes already
   * exist for this lookup type.
   */

  public boolean codesExist(String lookupType, String appId)
  {
    // The % pattern matches every language, so a code in any language counts.
    initQuery(lookupType, "%", appId);
    Row r = first();
    if (r != null)
      return true;
    else
      return false;
  }

  /**
   * Initialize the where clause and other params then re-execute the query
   */

  public void initQuery(String lookupType, String sourceLang, String appId)
  {
    // The binds :1 to :3 match parameter indexes 0 to 2; LANGUAGE uses like, so sourceLang may be
    // a pattern.
    setWhereClause("LOOKUP_TYPE = :1 and LANGUAGE like :2 and VIEW_APPLICATION_ID = :3");

    setWhereClauseParam(0, lookupType);
    setWhereClauseParam(1, sourceLang);
    setWhereClauseParam(2, appId);
    executeQuery();
  }

  /**
   * Removes the row with the given lookup code from the VO.
   */

  public void deleteRow(String lookupCode, String customizationLevel)
  {
    // Scanning starts at the first row whatever the current position, and the final reset leaves
    // the iterator there again for callers.
    reset();
    while (hasNext())
    {
      // A row without a lookup code is a new row; it is removed
      // when no lookup code is passed in.
      OAFndLookupCodesVORowImpl r = (OAFndLookupCodesVORowImpl) next();
      if (((r.getLookupCode() == null)) &&
          ((lookupCode == null) || (lookupCode.equals("")))) 
      {
        removeCurrentRow();
        // Only the first matching row is removed.
        break;
      }
      else if( (lookupCode != null) && lookupCode.equals(r.getLookupCode()) )
      {
        // Rows last updated by user 1 may not be deleted when the
        // customization level is "E".
        if ((r.getLastUpdatedBy() != null) && (r.getLastUpdatedBy().compareTo(1) == 0) && (customizationLevel.equals("E")))
        {
          MessageToken[] mT = {new MessageToken("CODE", r.getLookupCode())};
          throw new OAException("FND", "FND_LOOKUP_CODES_NODELSEED", mT);
        } else
          removeCurrentRow();
        break;
      }
    }
    reset();
  }

  public void printRows()
  {
    reset();
    String s = "";
    while (hasNext())
    {
      OAFndLookupCodesVORowImpl r = (OAFndLookupCodesVORowImpl)next();
      s =r.getEnabledFlag();
    }
  }

  /**
   * This method will loop through all the codes in the VO and set
   * their enabled flag based on their startdateactive.  If start date
   * is active, then enabled = Y else enabled = N
   */

  public void prepareCommit()
  {
    // Defining variables referencing the oracle.apps... AM.
    // and the OAFndLookupCodesVOImpl view object.  Using the "this"
    // reference from the calling VO to refer to the VO we're using

    OAApplicationModuleImpl appModule = (OAApplicationModuleImpl) getApplicationModule();
    OAFndLookupCodesVOImpl vo = this;
    OAFndLookupTypesVOImpl otherVO = (OAFndLookupTypesVOImpl) appModule.findViewObject("OAFndLookupTypesVO");
    // A second instance of the same view definition holds the stored codes, so comparing against
    // it leaves this view object's rows and iterator untouched.
    OAFndLookupCodesVOImpl oldEntries = (OAFndLookupCodesVOImpl) appModule.createViewObject("", "oracle.apps.fnd.oafndlookups.server.OAFndLookupCodesVO");

    // Load the stored codes into oldEntries.
    ((OAFndLookupTypesAMImpl)appModule).refreshCodes(oldEntries);
    oldEntries.reset();

    vo.reset();
    // Determine whether or not to set enabled = Y or N based on the start/end fields
    while (vo.hasNext())
    {
      OAFndLookupCodesVORowImpl r = (OAFndLookupCodesVORowImpl)vo.next();
      // Check for required fields
      if (((r.getLookupCode() == null)) || ((r.getLookupCode().equals(""))) || ((r.getMeaning() == null)) || ((r.getMeaning().equals("")))) {
        // The temporary view object is removed before every throw and once more at the end, so no
        // path leaves it in the application module.
        oldEntries.remove();
        OAException e = new OAException("FND", "FND_LOOKUP_REQUIRED_MISSING");
        e.setApplicationModule(appModule);
        throw e;
      }

      // A start date makes the row enabled; an end date without a start date is rejected.
      if (r.getStartDateActive() != null) {
        r.setEnabledFlag("Y");
      } else {
        r.setEnabledFlag("N");
        if (r.getEndDateActive() != null) {
          oldEntries.remove();
          OAException e = new OAException("FND", "FND_LOOKUP_NO_DATE");
          e.setApplicationModule(appModule);
          throw e;
        }
      }
    }

    // Check each row against the stored codes
    vo.reset();
    boolean found = false;
    boolean foundMeaning = false;
    while (vo.hasNext()) {
      OAFndLookupCodesVORowImpl r = (OAFndLookupCodesVORowImpl)vo.next();
      boolean newRow = false;
      // Check to see if row is new
      if (r.getLookupType() == null) newRow = true;

      // If we're creating a new row, need to check for duplicates, if updating
      // make sure original row still exists
      oldEntries.reset();
      found = false;
      foundMeaning = false;
      while (oldEntries.hasNext()) {
        OAFndLookupCodesVORowImpl oldR = (OAFndLookupCodesVORowImpl)oldEntries.next();
        // For each stored row the code is checked before the meaning; the scan stops at a code
        // match and continues past a meaning match.
        if (oldR.getLookupCode().equals(newRow ? r.getLookupCode().toUpperCase() : r.getLookupCode())) {
          // if update but no original row PLUS
          // if create but duplicate row
          // throw error
          found = true;
          break;
        } else if (oldR.getMeaning().equals(r.getMeaning())) {
            foundMeaning = true;
        }
      }
      // A stored row that is not new but whose code no longer appears among the stored codes
      // cannot be updated, so it is dropped, the entity cache cleared and the codes reloaded
      // before the error is raised.
      if ((!found) && (!newRow)) {
        // The code is read before removeCurrentRow because the row is gone afterwards.
        String lookupCode = r.getLookupCode();
        // Drop the current row and the temporary VO, then reload the codes.
        vo.removeCurrentRow();
        vo.reset();
        oldEntries.remove();
        // Clearing the entity cache
        appModule.getOADBTransaction().clearEntityCache(null);

        ((OAFndLookupTypesAMImpl)appModule).refreshCodes();

        MessageToken[] mT = {new MessageToken("CODE", lookupCode)};
        OAException e = new OAException("FND", "FND_LOOKUP_NO_UPDATE", mT);
        e.setApplicationModule(appModule);
        throw e;
      }
      else if ((found) && (newRow)) {
          String lookupCode = r.getLookupCode();
          vo.removeCurrentRow();
          vo.reset();
          oldEntries.remove();
          // Clearing the entity cache
          appModule.getOADBTransaction().clearEntityCache(null);

          ((OAFndLookupTypesAMImpl)appModule).refreshCodes();

          MessageToken[] mT = {new MessageToken("CODE", lookupCode)};
          OAException e = new OAException("FND", "FND_LOOKUP_DUP_ERROR", mT);
          e.setApplicationModule(appModule);
          throw e;
      }
      else if ((foundMeaning) && (newRow)) {
          String meaning = r.getMeaning();
          vo.removeCurrentRow();
          vo.reset();
          oldEntries.remove();
          // Clearing the entity cache
          appModule.getOADBTransaction().clearEntityCache(null);

         ((OAFndLookupTypesAMImpl)appModule).refreshCodes();

          MessageToken[] mT = {new MessageToken("MEANING", meaning)};
          OAException e = new OAException("FND", "FND_LOOKUP_CODES_DUP_MEANING", mT);
          e.setApplicationModule(appModule);
          throw e;
      }
    }
    oldEntries.remove();

    // If we've reached this point then there was no problem and everything is Ok.
    vo.reset();
    while (vo.hasNext()) {
      OAFndLookupCodesVORowImpl r = (OAFndLookupCodesVORowImpl)vo.next();

      // Only new rows get key and who values; they take LookupType and ViewApplicationId from the
      // current row of OAFndLookupTypesVO, which must have one.
      if ((r.getLookupType() == null) ||
          (r.getLookupType().equals("")))
      {
        OAFndLookupTypesVORowImpl otherRow = (OAFndLookupTypesVORowImpl)otherVO.getCurrentRow();
        // Codes of new rows are stored in upper case, so abc is saved as ABC.
        r.setLookupCode(r.getLookupCode().toUpperCase());
        r.setCreatedBy(new Number(appModule.getOADBTransaction().getUserId()));
        r.setLastUpdatedBy(new Number(appModule.getOADBTransaction().getUserId()));
        r.setLastUpdateLogin(new Number(appModule.getOADBTransaction().getUserId()));
        r.setSecurityGroupId(new Number(0));
        r.setAttributeCategory("");
        r.setTerritoryCode("");
        r.setLookupType(otherRow.getLookupType());
        r.setViewApplicationId(otherRow.getApplicationId());
      }
    }
  }
}
