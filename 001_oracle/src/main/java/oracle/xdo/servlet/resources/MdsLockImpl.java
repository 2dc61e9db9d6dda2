/*
 * Holds a lock taken by MdsConfigProvider.getLock as a document in the store, and releases it by
 * deleting that document and committing.
 */
package oracle.xdo.servlet.resources;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.resources.mds.MDSDocument;
import oracle.xdo.servlet.resources.mds.MDSHelper;

/**
 * Implementation of FileLock which stores content of lock in MDS.
 */
public class MdsLockImpl extends FileLock
{
    private String absPath = null;
    private MDSHelper helper = null;
    private MDSDocument document = null;

    MdsLockImpl(String absPath, MDSHelper helper, MDSDocument document)
    {
        this.absPath = absPath;
        this.helper = helper;
        this.document = document;
    }

    public String getFilePath()
    {
        return this.absPath;
    }

    /**
     * Never throws: a failed delete or commit is logged and the pending transaction is rolled
     * back.
     */
    public void release()
    {
        // If the document is already gone, for example removed as stale by another getLock call,
        // release does nothing.
        if (this.document.exists())
        {
            // release lock silently
            try
            {
                document.delete();
                helper.commitTransaction();
            }
            catch (Exception e)
            {
                Logger.log(this, e, Logger.EXCEPTION);

                helper.rollBackTransaction();
            }
        }
    }
}
