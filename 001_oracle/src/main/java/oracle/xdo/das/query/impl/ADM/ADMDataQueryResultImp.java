/*
 * Executes an MDX query in a cube view it opens from the given domain, and keeps that view open
 * for the XML result to read through getCubeView. The query runs in the constructor, and close()
 * releases the view and then the domain connection.
 */
package oracle.xdo.das.query.impl.ADM;

import com.brinera.ap.APException;
import com.brinera.ap.IAPDomain;
import com.brinera.ap.dataquery.CubeView;

import oracle.xdo.common.log.Logger;
import oracle.xdo.das.DASConnection;
import oracle.xdo.das.DASException;
import oracle.xdo.das.query.DataQuerySpec;
import oracle.xdo.das.query.impl.DataQueryResultImp;

/**
 * Runs the MDX statement of the spec in a cube view of the domain (an application of the server)
 * and hands the view to the XML result. Closing the result closes the view and the domain.
 */
public class ADMDataQueryResultImp extends DataQueryResultImp
{
    private IAPDomain mDomain;
    private CubeView mCubeView;

    public ADMDataQueryResultImp(DataQuerySpec qrySpec, DASConnection.QutputType type,
                                 int fetchSize, IAPDomain domain) throws DASException
    {
        super.init(qrySpec, type, fetchSize);
        // Stored before the try because close() in the catch calls mDomain.closeConnection(),
        // which would otherwise hit a null field.
        mDomain = domain;
        String stmt = null;
        try
        {
            stmt = qrySpec.getQueryStatement();
            mCubeView = domain.createCubeView(qrySpec.getCubeName());
            mCubeView.execute(CubeView.GRAMMAR_MDX, stmt);
        }
        catch (Exception e)
        {
            // Releases whatever was opened before the failure; mCubeView is still null if
            // createCubeView threw, and close() checks for that.
            close();
            String msg = "Fail to execute the query: " + stmt;
            Logger.log(this, msg, Logger.EXCEPTION);
            throw new DASException(msg, e);
        }
        if (type == DASConnection.QutputType.flatXML)
            mXMLResult = new ADMXMLResultImp(this, fetchSize);
    }

    public CubeView getCubeView()
    {
        return mCubeView;
    }

    public void close()
    {
        // Marked closed before anything is released, so a second call returns at once, even when
        // the first one logged an APException.
        if (hasClosed())
            return;
        setClosed();
        try
        {
            try
            {
                if (mCubeView != null)
                    mCubeView.close();
            }
            finally
            {
                // In a finally so the domain connection is closed even when closing the view
                // throws.
                mDomain.closeConnection();
            }
        }
        catch (APException e)
        {
            Logger.log(this, "Fail to close the cube view: " + e.getMessage(), Logger.EXCEPTION);
        }
    }
}
