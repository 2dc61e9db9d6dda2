package oracle.apps.fnd.privacy.schema.server;

import java.sql.SQLException;

import oracle.jbo.domain.Number;
import oracle.jbo.server.DBTransaction;

/**
 * Static entry points for user privacy preferences. Each call takes the caller's DBTransaction and
 * hands status, message count and message text back through one-element arrays, which callers read
 * at slot 0.
 */
public class FndUpdateUserPrefPub {
    public FndUpdateUserPrefPub() {
    }

    /**
     * One purpose entry for setPurposeOption. The fields are public and the accessors read and
     * write those same fields, so either path sees changes made through the other.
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

    /**
     * ApplyOptOut passes p_commit as "F" and commits itself only when slot 0 of x_return_status
     * reads "S".
     */
    public static void setDonotusePreference(DBTransaction _dbtransaction,
                                             Number p_api_version, String p_init_msg_list,
                                             String p_commit, Number p_user_id,
                                             Number p_party_id,
                                             String[] x_return_status,
                                             Number[] x_msg_count, String[] x_msg_data) throws SQLException {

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
