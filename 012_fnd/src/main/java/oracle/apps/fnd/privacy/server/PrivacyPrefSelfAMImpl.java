/*
 * Application module behind a self-service privacy preference page. It turns a user into a party
 * id and loads that party's preference rows in one of three query modes. It keeps page flags on
 * the single row of FndSelfServicePVO1 and saves choices through FndUpdateUserPrefPub calls that
 * commit when the returned status is "S". init must run before handlePurposeDataChoiceEvent or
 * initCheckOptOut, because both read the first row of FndSelfServicePVO1 and that row is only
 * created in init. The string returned by initParty is the party argument of the other methods,
 * and the save methods parse it into a Number.
 */
package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.privacy.poplist.server.FndSelfAttributeListVOImpl;
import oracle.apps.fnd.privacy.schema.server.FndUpdateUserPrefPub;
import oracle.jbo.RowSetIterator;

// ---------------------------------------------------------------------------
// ---    File: PrivacyPrefSelfAMImpl.java
// ---------------------------------------------------------------------------
public class PrivacyPrefSelfAMImpl extends OAApplicationModuleImpl {
  /**
   * This is the default constructor (do not remove).
   */

  public PrivacyPrefSelfAMImpl() {
  }

  /**
   * Sample main for debugging business components code using the tester.
   */
  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.privacy.server",
                 /* A configuration in the business components project */
                 "PrivacyPrefSelfAMLocal");
  }

  /**
   * Runs the opt-out check query for the party and takes the preference code from its first row.
   * It sets SetNoneButton on the FndSelfServicePVO1 row to TRUE only when that code is "DO_NOT",
   * and returns the code.
   */
  public String initCheckOptOut (String party)
  {
      FndSelfCheckOptOutVOImpl vo = getFndSelfCheckOptOutVO1();
      FndSelfCheckOptOutVORowImpl row = null;
      // This value is returned, and SetNoneButton becomes FALSE, when the check query yields no
      // rows.
      String prefCode = new String ("DO");

      if (vo == null)
      {
          MessageToken[] errTokens = { new MessageToken("OBJECT_NAME",
                                   "BusinessPurposesVO" ) };
          // A missing view object instance is reported as the AK message FWK_TBX_OBJECT_NOT_FOUND
          // with an OBJECT_NAME token.
          throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", errTokens);
      }
      vo.initCheckOptOut(party);

      int fetchedRowCount = vo.getRowCount();
      if (fetchedRowCount > 0)
      {
          // Only the first row of the current range is read; any further rows are ignored.
          row = (FndSelfCheckOptOutVORowImpl) vo.getRowAtRangeIndex(0);
          prefCode = row.getPreferenceCode ();
      }

      OAViewObject setVO = (OAViewObject)findViewObject("FndSelfServicePVO1");
      // The result of first() is used without a null check, so init must already have inserted
      // this row.
      OARow setRow = (OARow)setVO.first();
      
      // The literal is the receiver of equals, so a null preference code falls to the FALSE branch
      // instead of throwing.
      if ("DO_NOT".equals(prefCode))
      setRow.setAttribute("SetNoneButton", Boolean.TRUE);
      else 
      setRow.setAttribute("SetNoneButton", Boolean.FALSE);
      
      return (prefCode);
  }
  
  /**
   * Loads the preference rows for the party through the view object's initQuery, with no view
   * choice.
   */
  public void initDetails (String party)
  {
      FndSelfPreferenceVOImpl vo = getFndSelfPreferenceVO1();

      if (vo == null)
      {
          MessageToken[] errTokens = { new MessageToken("OBJECT_NAME",
                                   "BusinessPurposesVO" ) };
          throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", errTokens);
      }
      vo.initQuery(party);


  }

  /**
   * Same guard as initDetails, but queries through initQueryBP with both the view choice and the
   * party.
   */
  public void initDetailsBP (String viewChoice, String party)
  {
      FndSelfPreferenceVOImpl vo = getFndSelfPreferenceVO1();

      if (vo == null)
      {
          MessageToken[] errTokens = { new MessageToken("OBJECT_NAME",
                                   "BusinessPurposesVO" ) };
          throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", errTokens);
      }
      vo.initQueryBP(viewChoice, party);


  }



  /**
   * Same guard again, querying through initQueryAttribute.
   */
  public void initDetailsAttribute (String viewChoice, String party)
  {
      FndSelfPreferenceVOImpl vo = getFndSelfPreferenceVO1();

      if (vo == null)
      {
          MessageToken[] errTokens = { new MessageToken("OBJECT_NAME",
                                   "BusinessPurposesVO" ) };
          throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", errTokens);
      }
      vo.initQueryAttribute(viewChoice, party);


  }

  /**
   * Keeps PurposeShow and AttributeShow opposite to each other. A null or "BP" choice shows the
   * purpose region and hides the attribute region, and any other value does the reverse.
   */
  public void handlePurposeDataChoiceEvent(String choicePurpose)
  {
      OAViewObject vo = (OAViewObject) findViewObject("FndSelfServicePVO1");
      OARow row = (OARow)vo.first();
      
      if((choicePurpose != null) && ( ! "BP".equals(choicePurpose)))
      {
              row.setAttribute("PurposeShow", Boolean.FALSE);
              row.setAttribute("AttributeShow", Boolean.TRUE);
      }
      else
      {
              row.setAttribute("PurposeShow", Boolean.TRUE);
              row.setAttribute("AttributeShow", Boolean.FALSE);
      }
}

public void init(String choice)
{
        OAViewObject appPropsVO = (OAViewObject)findViewObject("FndSelfServicePVO1");
        // The transient row is created only while none exists, so calling init again adds no
        // second row.
        if ((appPropsVO != null) &&
            (appPropsVO.getFetchedRowCount() == 0))
        {
            // Now create the row for this VO:
            appPropsVO.setMaxFetchSize(0);
            appPropsVO.insertRow(appPropsVO.createRow());
            OARow row = (OARow)appPropsVO.first();
            // RowKey is set to 1 to identify this single row.
            row.setAttribute("RowKey", new oracle.jbo.domain.Number(1));
        }
        
     // The first call sets the default purpose view. The second call then applies the requested
     // choice, which leaves the default in place when the choice is null or "BP".
     handlePurposeDataChoiceEvent ("BP");
     handlePurposeDataChoiceEvent (choice);
        
}

/**
 * Returns the person party id of the first row for the user as text. It returns an empty string
 * when there is no row or the id is null.
 */
public String initParty (String user)
{
      String party = new String ();
      FndSelfPartyVOImpl vo = getFndSelfPartyVO1();
      FndSelfPartyVORowImpl row = null;

      if (vo == null)
      {
          MessageToken[] errTokens = { new MessageToken("OBJECT_NAME",
                                   "BusinessPurposesVO" ) };
          throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", errTokens);
      }
      vo.initQuery(user);

      int fetchedRowCount = vo.getRowCount();
      if (fetchedRowCount > 0)
      {
          row = (FndSelfPartyVORowImpl) vo.getRowAtRangeIndex(0);
          oracle.jbo.domain.Number partyId = row.getPersonPartyId ();
          if (partyId != null)
                party = partyId.toString();
      }
        return (party);
}
/**
 * Records a do-not-use preference for the party. A failure status is passed to checkErrors to
 * raise the returned messages. Status "S" commits first and then runs checkErrors on the returned
 * messages.
 */
public void ApplyOptOut (String party)
{
    String returnStatus = new String ();
    oracle.jbo.domain.Number messageCount = new oracle.jbo.domain.Number ();
    String messageData = new String ();
    OADBTransactionImpl tx=(OADBTransactionImpl)getDBTransaction();
    
    try
    {
        // A party that is not numeric throws here, and the catch below rewraps that error as an
        // OAException.
        oracle.jbo.domain.Number partyId = new oracle.jbo.domain.Number (party);
        // The one-element arrays act as OUT parameters: the call replaces element 0 with the
        // status, message count and message data.
        String x_return_status[] = new String[1];
        x_return_status[0] = returnStatus;
        oracle.jbo.domain.Number x_msg_count [] = new oracle.jbo.domain.Number [1];
        x_msg_count[0] = messageCount;
        String x_msg_data [] = new String [1];
        x_msg_data[0] = messageData;
        // The arguments are 1, "T", "F", and the party id passed twice.
        FndUpdateUserPrefPub.setDonotusePreference(tx, new oracle.jbo.domain.Number (1), "T", "F", partyId, partyId, x_return_status, x_msg_count, x_msg_data);
        returnStatus = x_return_status [0];
        messageCount = x_msg_count [0];
        messageData = x_msg_data[0];
        if(!returnStatus.equals("S"))
        {
          // checkErrors receives the message count, status and data so it can raise them as an
          // OAException.
          OAExceptionUtils.checkErrors(tx,x_msg_count[0].intValue(),x_return_status[0],x_msg_data[0]);
        }
        else if(returnStatus.equals("S"))
        {
          tx.commit();
          OAExceptionUtils.checkErrors(tx,x_msg_count[0].intValue(),x_return_status[0],x_msg_data[0]);
        }
    }
    catch (Exception ex)
    {
        throw new OAException (ex.getMessage());
    }
    return;
}

/**
 * Same flow as ApplyOptOut, but calls setDefaultPreference, so the party's preferences are set to
 * the defaults.
 */
public void setDefault (String party)
{
    String returnStatus = new String ();
    oracle.jbo.domain.Number messageCount = new oracle.jbo.domain.Number ();
    String messageData = new String ();
    OADBTransactionImpl tx = (OADBTransactionImpl) this.getDBTransaction();
    
    try
    {
        oracle.jbo.domain.Number partyId = new oracle.jbo.domain.Number (party);
        String x_return_status[] = new String[1];
        x_return_status[0] = returnStatus;
        oracle.jbo.domain.Number x_msg_count [] = new oracle.jbo.domain.Number [1];
        x_msg_count[0] = messageCount;
        String x_msg_data [] = new String [1];
        x_msg_data[0] = messageData;

        FndUpdateUserPrefPub.setDefaultPreference(tx, new oracle.jbo.domain.Number (1), "T", "F", partyId, partyId, x_return_status, x_msg_count, x_msg_data);
        returnStatus = x_return_status [0];
        messageCount = x_msg_count [0];
        messageData = x_msg_data[0];
        if(!returnStatus.equals("S"))
        {
          OAExceptionUtils.checkErrors(tx,x_msg_count[0].intValue(),x_return_status[0],x_msg_data[0]);
        }
        else if(returnStatus.equals("S"))
        {
          tx.commit();
          OAExceptionUtils.checkErrors(tx,x_msg_count[0].intValue(),x_return_status[0],x_msg_data[0]);
        }
    }
    catch (Exception ex)
    {
      throw new OAException (ex.getMessage());
    }
    return;
}

/**
 * Saves each fetched preference row as a PreferenceRec (purpose code, preference code as the user
 * option, default code) in one setPurposeOption call. A separate row set iterator is used, so the
 * view object's default iterator and current row are left alone.
 */
public void apply (String party)
{
    oracle.apps.fnd.framework.OAViewObject vo = getFndSelfPreferenceVO1();
    FndSelfPreferenceVORowImpl row = null;
    // Only rows already fetched are counted, and the array below is sized to match.
    int fetchedRowCount = vo.getFetchedRowCount();
    RowSetIterator getIter = vo.createRowSetIterator("getIter");


    if (fetchedRowCount > 0)
    {
        FndUpdateUserPrefPub.PreferenceRec[] prefRecord = new FndUpdateUserPrefPub.PreferenceRec[fetchedRowCount];
        // A range starting at 0 whose size equals the row count makes every row addressable by
        // index; for example, 3 fetched rows give indices 0 to 2.
        getIter.setRangeStart(0);
        getIter.setRangeSize(fetchedRowCount);
       
        // A new object array holds nulls, so each element is created before the setters below are
        // called.
        for (int j = 0;j<fetchedRowCount;j++)
          prefRecord[j] = new FndUpdateUserPrefPub.PreferenceRec();   
       
        for (int i = 0; i < fetchedRowCount; i++)
        {
            row = (FndSelfPreferenceVORowImpl) getIter.getRowAtRangeIndex(i);
             String purpCode = row.getPurposeCode ();
             String preferenceCode = row.getPreferenceCode ();
             String defaultCode = row.getPurposeDefaultCode();
            
             prefRecord[i].setPurposeCode(purpCode);
             prefRecord[i].setUserOption(preferenceCode);
             prefRecord[i].setPurposeDefaultCode(defaultCode);
            
        }
        String returnStatus = new String ();
        oracle.jbo.domain.Number messageCount = new oracle.jbo.domain.Number ();
        String messageData = new String ();
        OADBTransactionImpl tx = (OADBTransactionImpl) this.getDBTransaction();


        try
        {
            oracle.jbo.domain.Number partyId = new oracle.jbo.domain.Number (party);
            String [] x_return_status = new String[1];
            x_return_status[0] = returnStatus;
            oracle.jbo.domain.Number[] x_msg_count = new oracle.jbo.domain.Number [1];
            x_msg_count[0] = messageCount;
            String[] x_msg_data = new String [1];
            x_msg_data[0] = messageData;

            FndUpdateUserPrefPub.setPurposeOption(tx, new oracle.jbo.domain.Number (1), "T", "F", partyId, partyId, prefRecord, x_return_status, x_msg_count, x_msg_data );
            returnStatus = x_return_status [0];
            messageCount = x_msg_count [0];
            messageData = x_msg_data[0];
            if(!returnStatus.equals("S"))
            {
                OAExceptionUtils.checkErrors(tx,x_msg_count[0].intValue(),x_return_status[0],x_msg_data[0]);
            }
            else if(returnStatus.equals("S"))
            {
                tx.commit();
                OAExceptionUtils.checkErrors(tx,x_msg_count[0].intValue(),x_return_status[0],x_msg_data[0]);
            }
        }
        catch (Exception ex)
        {
            // The iterator is closed before rethrowing, since the close at the end is skipped on
            // this path.
            getIter.closeRowSetIterator();
            throw new OAException (ex.getMessage());
        }
    }
        getIter.closeRowSetIterator();
        // This also runs when no rows were fetched, in which case no update call is made and only
        // the transaction is committed.
        getTransaction().commit();
    }




    /**
     * Container's getter for FndSelfServicePVO1.
     * @return FndSelfServicePVO1
     */
    public FndSelfServicePVOImpl getFndSelfServicePVO1() {
        // findViewObject returns null when no instance of that name exists; the init methods above
        // check for that case.
        return (FndSelfServicePVOImpl)findViewObject("FndSelfServicePVO1");
    }

    /**
     * Container's getter for FndSelfMandatoryOptionalVO1.
     * @return FndSelfMandatoryOptionalVO1
     */
    public OAViewObjectImpl getFndSelfMandatoryOptionalVO1() {
        return (OAViewObjectImpl)findViewObject("FndSelfMandatoryOptionalVO1");
    }

    /**
     * Container's getter for FndSelfPurposeDataChoiceVO1.
     * @return FndSelfPurposeDataChoiceVO1
     */
    public OAViewObjectImpl getFndSelfPurposeDataChoiceVO1() {
        return (OAViewObjectImpl)findViewObject("FndSelfPurposeDataChoiceVO1");
    }


    /**
     * Container's getter for FndSelfPreferenceVO1.
     * @return FndSelfPreferenceVO1
     */
    public FndSelfPreferenceVOImpl getFndSelfPreferenceVO1() {
        return (FndSelfPreferenceVOImpl)findViewObject("FndSelfPreferenceVO1");
    }





    /**
     * Container's getter for FndSelfPartyVO1.
     * @return FndSelfPartyVO1
     */
    public FndSelfPartyVOImpl getFndSelfPartyVO1() {
        return (FndSelfPartyVOImpl)findViewObject("FndSelfPartyVO1");
    }

    /**
     * Container's getter for FndSelfCheckOptOutVO1.
     * @return FndSelfCheckOptOutVO1
     */
    public FndSelfCheckOptOutVOImpl getFndSelfCheckOptOutVO1() {
        return (FndSelfCheckOptOutVOImpl)findViewObject("FndSelfCheckOptOutVO1");
    }

    /**
     * Container's getter for FndSelfNoneButtonPVO1.
     * @return FndSelfNoneButtonPVO1
     */
    public FndSelfNoneButtonPVOImpl getFndSelfNoneButtonPVO1() {
        return (FndSelfNoneButtonPVOImpl)findViewObject("FndSelfNoneButtonPVO1");
    }

    /**
     * Container's getter for FndSelfAttributeListVO1.
     * @return FndSelfAttributeListVO1
     */
    public FndSelfAttributeListVOImpl getFndSelfAttributeListVO1() {
        return (FndSelfAttributeListVOImpl)findViewObject("FndSelfAttributeListVO1");
    }

  public static final String RCS_ID="$Header: PrivacyPrefSelfAMImpl.java 120.0 2005/05/07 08:57:23 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
