package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.server.RowQualifier;
import oracle.jbo.server.TransactionEvent;

/**
 * Simple ViewObject class: FndAttachedDocumentsDomExtensionVO
 */
public class FndAttachedDocumentsDomExtensionVOImpl extends OAViewObjectImpl implements OAFwkConstants
{

    public static final String RCS_ID = "$Header: FndAttachedDocumentsDomExtensionVOImpl.java 120.1.12010000.2 2008/11/19 08:13:56 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");

    /**
     * This is the default constructor
     */
    public FndAttachedDocumentsDomExtensionVOImpl()
    {
    }
    
    /**
     * Re-executes the VO after commit, if it was already executed, to refresh its rows
     * */
    @Override
    public void afterCommit(TransactionEvent transactionEvent) {
        
        // The superclass's commit handling runs before the rows are refreshed.
        super.afterCommit(transactionEvent);
        // A view object that was never executed is left alone, so a commit does not start a query
        // on its own.
        if (this.isExecuted())
                this.executeQuery();
    }
    
    //Exposes the row qualifier publicly
    @Override
    public RowQualifier getRowQualifier()
    {
        return super.getRowQualifier();
    }
    
    //Exposes setting the row qualifier publicly
    @Override
    public void setRowQualifier(RowQualifier rowQualifier)
    {
        super.setRowQualifier(rowQualifier);
    }
}
