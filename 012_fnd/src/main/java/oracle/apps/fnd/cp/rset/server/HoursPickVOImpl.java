package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

/*
 * Implementation of VO HoursPickVO.
 */
public class HoursPickVOImpl extends OAViewObjectImpl{
    

    //Rivision Control Header
    public static final String  RCS_ID = 
        "$Header: HoursPickVOImpl.java 120.1 2005/08/22 12:45:53 bjones noship $";
    //Variable for tracking whether entire class has been recorded.
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

    /**
     * This is the default constructor (do not remove).
     */
    public HoursPickVOImpl() {
    }


    /**
     * Fills the hours poplist with thirteen transient rows, 0 through 12, each with a two-digit
     * label and its integer value.
     */
    public void initHours(){
        // Code to initialize the hours poplist

        setMaxFetchSize(0);

        /* The rows are created only once; if they already exist,
         * nothing is done.
         */
         OAViewRowImpl vRow = null;

        // Row 12 is the last one built, so its presence means the list is complete and repeat
        // calls add no duplicates.
        if (getRowAtRangeIndex(12) != null)
            return;

        for (int i = 0; i <= 12; i++) {
            vRow = (OAViewRowImpl)createRow();


            // Pads single digits so labels read "00" to "09", e.g. 7 becomes "07".
            if (i < 10) {
                vRow.setAttribute("Hour", "0" + i);
            } else {
                vRow.setAttribute("Hour", Integer.toString(i));
            }
            vRow.setAttribute("HourValue", new Integer(i));
            getDefaultRowSet().insertRowAt(i, vRow);

        }


    }

}
