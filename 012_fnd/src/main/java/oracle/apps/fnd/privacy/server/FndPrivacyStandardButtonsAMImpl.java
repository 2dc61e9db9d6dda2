/*
 * Application module that looks up a person party id for a user and records a do-not-use privacy
 * preference for that party. initParty runs the FndSelfPartyVO1 query and returns the first row's
 * party id as a string. ApplyOptOut parses such a string and calls
 * FndUpdateUserPrefPub.setDonotusePreference in this module's transaction. It commits only when
 * the returned status is S.
 */
package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.privacy.schema.server.FndUpdateUserPrefPub;
import oracle.jbo.domain.Number;

public class FndPrivacyStandardButtonsAMImpl extends OAApplicationModuleImpl {
    public static final String RCS_ID =
        "$Header: FndPrivacyStandardButtonsAMImpl.java 120.0 2005/05/07 08:56:49 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove)
     */
    public FndPrivacyStandardButtonsAMImpl() {
    }

    /**
     * Container's getter for FndSelfPartyVO1
     */
    public FndSelfPartyVOImpl getFndSelfPartyVO1() {
        return (FndSelfPartyVOImpl)findViewObject("FndSelfPartyVO1");
    }
    /**
     * Returns an empty string when the query finds no rows or the first row's party id is null.
     */
    public String initParty(String user) {
        String party = new String();
        FndSelfPartyVOImpl vo = getFndSelfPartyVO1();
        FndSelfPartyVORowImpl row = null;
        if (vo == null) {
          MessageToken[] errTokens = { new MessageToken("OBJECT_NAME", "BusinessPurposesVO") };
          throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", errTokens);
        }
        vo.initQuery(user);
        // Only the first row of the current range is read; any further matching rows are ignored.
        int fetchedRowCount = vo.getRowCount();
        if (fetchedRowCount > 0) {
          row = (FndSelfPartyVORowImpl)vo.getRowAtRangeIndex(0);
          Number partyId = row.getPersonPartyId();
          if(partyId != null){
              party = partyId.toString();
              }
          }
        return party;
        }

    /**
     * Sets the do-not-use preference for the given party and commits on success.
     */
    public void ApplyOptOut(String party) {
        String returnStatus = new String();
        Number messageCount =new Number();
        String messageData=new String();
        OADBTransactionImpl tx = (OADBTransactionImpl)getDBTransaction();
        try {
              // A non-numeric party, including the empty string initParty can return, makes this
              // constructor throw, and the catch below rethrows that as OAException.
              Number partyId = new Number(party);
              String[] x_return_status = new String[1];
              x_return_status[0] = returnStatus;
              Number[] x_msg_count = new Number[1];
              x_msg_count[0] = messageCount;
              String[] x_msg_data = new String[1];
              x_msg_data[0] = messageData;

              // Passes API version 1, "T" to initialise the message list and "F" as the commit
              // flag, so committing is left to this method; the party id serves as both user id
              // and party id.
              FndUpdateUserPrefPub.setDonotusePreference(tx, new Number(1), "T", "F",   partyId, partyId,
              x_return_status, x_msg_count, x_msg_data);
        returnStatus = x_return_status[0];
        messageCount = x_msg_count[0];
        messageData = x_msg_data[0];

        // Any status other than S goes to OAExceptionUtils.checkErrors with the returned count and
        // data; on S the transaction is committed.
        if ( ! (returnStatus.equals("S")) ) {
         OAExceptionUtils.checkErrors(tx, x_msg_count[0].intValue(),
         x_return_status[0], x_msg_data[0]);
        } else if ((returnStatus.equals("S")) ) {
        tx.commit();
        }
     } catch (Exception ex) {
        // Every exception from the block, including one raised by checkErrors, is replaced by an
        // OAException carrying only the original message.
        throw new OAException(ex.getMessage());
     }

    }

    /**Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args) {
        launchTester("oracle.apps.fnd.privacy.server",
                     "FndPrivacyStandardButtonsAMLocal");
    }

}
