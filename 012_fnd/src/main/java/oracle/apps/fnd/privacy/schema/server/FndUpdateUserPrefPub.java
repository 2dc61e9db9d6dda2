/*
 * Static Java wrappers for PL/SQL privacy preference procedures, each taking the caller's
 * DBTransaction. setDonotusePreference binds its inputs to an anonymous PL/SQL block and runs it.
 * It then returns the three OUT values through element 0 of one-slot arrays supplied by the
 * caller. PreferenceRec is a plain holder for a purpose code, its default code and the user's
 * option, and is the element type of setPurposeOption's option array.
 */
package oracle.apps.fnd.privacy.schema.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.jbo.domain.Number;
import oracle.jbo.server.DBTransaction;

public class FndUpdateUserPrefPub {
    public FndUpdateUserPrefPub() {
    }

    /**
     * Public fields plus bean-style accessors; callers may use either, since the getters and
     * setters read and write the same three fields.
     */
    public static class PreferenceRec {
        public PreferenceRec() {

        }

        public String getPurposeCode() {
            return purpose_code;
        }

        public void setPurposeCode(String purposeCode) {
            this.purpose_code = purposeCode;
        }

        public String getPurposeDefaultCode() {
            return purpose_default_code;
        }

        public void setPurposeDefaultCode(String purposeDefaultCode) {
            this.purpose_default_code = purposeDefaultCode;
        }

        public String getUserOption() {
            return user_option;
        }

        public void setUserOption(String userOption) {
            this.user_option = userOption;
        }


        public String purpose_code;
        public String purpose_default_code;
        public String user_option;
    }

    public static void setDonotusePreference(DBTransaction _dbtransaction,
                                             Number p_api_version, String p_init_msg_list,
                                             String p_commit, Number p_user_id,
                                             Number p_party_id,
                                             String[] x_return_status,
                                             Number[] x_msg_count, String[] x_msg_data) throws SQLException {
        // FND_UPDATE_USER_PREF_PUB.SET_DONOTUSE_PREFERENCE: the party's data is used for no purpose
        CallableStatement cs = _dbtransaction.createCallableStatement(
            "BEGIN fnd_update_user_pref_pub.set_donotuse_preference(:1, :2, :3, :4, :5, :6, :7, :8); END;", 1);
        try {
            // Positions 1 to 5 are IN values in placeholder order. Each Number is unwrapped with
            // bigDecimalValue, so a null p_api_version, p_user_id or p_party_id fails here before
            // the block runs.
            cs.setBigDecimal(1, p_api_version.bigDecimalValue());
            cs.setString(2, p_init_msg_list);
            cs.setString(3, p_commit);
            cs.setBigDecimal(4, p_user_id.bigDecimalValue());
            cs.setBigDecimal(5, p_party_id.bigDecimalValue());
            // Positions 6 to 8 are OUT parameters for return status, message count and message
            // data, and must be registered before execute.
            cs.registerOutParameter(6, Types.VARCHAR);
            cs.registerOutParameter(7, Types.NUMERIC);
            cs.registerOutParameter(8, Types.VARCHAR);
            cs.execute();
            // Each output array needs at least one slot; only index 0 is written, overwriting
            // whatever the caller put there.
            x_return_status[0] = cs.getString(6);
            x_msg_count[0] = new Number(cs.getBigDecimal(7));
            x_msg_data[0] = cs.getString(8);
        } finally {
            // Closing in finally releases the statement whether execute succeeds or throws
            // SQLException.
            cs.close();
        }
    }

    public static void setDefaultPreference(DBTransaction _dbtransaction,
                                            Number p_api_version, String p_init_msg_list,
                                            String p_commit, Number p_user_id,
                                            Number p_party_id,
                                            String[] x_return_status,
                                            Number[] x_msg_count, String[] x_msg_data) throws SQLException {

    }

    public static void setPurposeOption(DBTransaction _dbtransaction,
                                        Number p_api_version, String p_init_msg_list,
                                        String p_commit, Number p_user_id,
                                        Number p_party_id,
                                        PreferenceRec[] p_option,
                                        String[] x_return_status, Number[] x_msg_count,
                                        String[] x_msg_data) throws SQLException {}

    public static final String RCS_ID =
        "$Header: FndUpdateUserPrefPub.java 120.3 2008/02/18 07:40:14 devuser2 ship $";

}
