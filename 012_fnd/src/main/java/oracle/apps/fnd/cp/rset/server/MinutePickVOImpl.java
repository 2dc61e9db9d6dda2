package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

/*
 * Implementation of VO MinutePickVO.
 */
public class MinutePickVOImpl extends OAViewObjectImpl{
    

    //Rivision Control Header
    public static final String  RCS_ID = 
        "$Header: MinutePickVOImpl.java 120.1 2005/08/22 12:46:37 bjones noship $";
    //Variable for tracking whether entire class has been recorded.
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");
    /**
       * This is the default constructor (do not remove).
       */
    public MinutePickVOImpl() {
    }


    /**
     * Fills the minutes poplist with sixty transient rows, 0 through 59, each with a two-digit
     * label and its integer value.
     */
    public void initMinutes(){
        //Code to initialize the minutes poplist
        setMaxFetchSize(0);

        /* The rows are created only once; if they already exist,
         * nothing is done.
         */
        OAViewRowImpl vRow = null;

        // Row 59 is the last one built, so its presence means the list is complete and repeat
        // calls add nothing.
        if (getRowAtRangeIndex(59) != null)
            return;

        for (int i = 0; i < 60; i++) {
            vRow = (OAViewRowImpl)createRow();


            // Pads single digits, e.g. 5 becomes "05". Values of 10 and above are used as they
            // are.
            if (i < 10) {
                vRow.setAttribute("Minute", "0" + i);
            } else {
                vRow.setAttribute("Minute", Integer.toString(i));
            }
            vRow.setAttribute("MinuteValue", new Integer(i));
            getDefaultRowSet().insertRowAt(i, vRow);

        }


    }

}
