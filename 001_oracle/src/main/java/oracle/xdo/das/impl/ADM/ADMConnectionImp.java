/*
 * Reaches the server through a driver domain that is opened for each call and closed in a finally
 * block, so no domain is kept between calls. Applications are read from the data source's server
 * object instead, with no domain. Member queries run MDX through a cube view and copy the members
 * out before the domain closes. Data queries hand their open domain to the result. Failures are
 * logged and rethrown as DASException carrying the cause, except in getApplications, which logs
 * the failure and returns an empty list.
 */
package oracle.xdo.das.impl.ADM;

import com.brinera.ap.APException;
import com.brinera.ap.HssFactory;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPDomain;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.dataquery.CubeView;
import com.brinera.ap.dataquery.EdgeView;

import java.util.ArrayList;

import oracle.xdo.common.log.Logger;
import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.DASException;
import oracle.xdo.das.impl.DASConnectionImp;
import oracle.xdo.das.metadata.CubeObject;
import oracle.xdo.das.metadata.HierarchyObject;
import oracle.xdo.das.metadata.impl.CubeObjectImp;
import oracle.xdo.das.query.DataQueryResult;
import oracle.xdo.das.query.DataQuerySpec;
import oracle.xdo.das.query.MemberQueryResult;
import oracle.xdo.das.query.MemberQuerySpec;
import oracle.xdo.das.query.impl.MemberQueryResultImp;
import oracle.xdo.das.query.impl.ADM.ADMDataQueryResultImp;

/**
 * Connection to a multidimensional server through the ADM driver. The applications are read from
 * the server; cubes, dimensions and queries from a domain opened on one application.
 */
public class ADMConnectionImp extends DASConnectionImp
{
    /**
     * The data source also passed to the superclass, held here with its concrete type so
     * getAdmServer can be called.
     */
    private ADMDataSourceImp mAdmDataSource;

    public ADMConnectionImp(ADMDataSourceImp olapDataSource)
    {
        super(olapDataSource);
        mAdmDataSource = olapDataSource;
    }

    public ArrayList<String> getApplications()
    {
        ArrayList<String> apps = new ArrayList<String>();
        // apps is replaced only when names finishes, so any failure, including a failed cast,
        // leaves the empty list to be returned.
        try
        {
            IAPComposite server = (IAPComposite) mAdmDataSource.getAdmServer();
            apps = names(server.getChildIterator("AppWrapper"));
        }
        catch (Exception e)
        {
            Logger.log(this, "Fail to read the applications: " + e.getMessage(), Logger.EXCEPTION);
        }
        return apps;
    }

    public ArrayList<String> getCubes(String app) throws DASException
    {
        // Opened outside the try: if opening fails, its DASException propagates and closeDomain is
        // never reached, since there is no domain to close.
        IAPDomain domain = openDomain(app);
        try
        {
            return names(domain.getCubes());
        }
        catch (Exception e)
        {
            throw error("getCubes", e);
        }
        finally
        {
            // Runs after the return value is computed. closeDomain does not throw, so it cannot
            // replace either the result or the wrapped error.
            closeDomain(domain);
        }
    }

    public ArrayList<NodeObject> getCubeObjects(String app) throws DASException
    {
        ArrayList<NodeObject> objs = new ArrayList<NodeObject>();
        // getCubes opens and closes its own domain; each name becomes a NodeObject whose display
        // name is the name itself.
        for (String cube : getCubes(app))
            objs.add(node(cube));
        return objs;
    }

    /**
     * The dimensions of the cube, read from its "Dim" children.
     */
    public CubeObject getCubeObject(String app, String cube) throws DASException
    {
        IAPDomain domain = openDomain(app);
        try
        {
            CubeObject cubeObj = new CubeObjectImp();
            IAPIterator cubes = domain.getCubes();
            // The iterator is advanced in the loop step, after item() has been read for index i.
            // Every cube is visited, and each one whose name equals cube adds its dimensions, so
            // an unknown cube yields an empty CubeObject.
            for (int i = 0; i < cubes.getCount(); i++, cubes.next())
            {
                if (!cube.equals(((IAPNamedObject) cubes.item()).getName()))
                    continue;
                for (String dim : names(((IAPComposite) cubes.item()).getChildIterator("Dim")))
                {
                    cubeObj.addElement(dim, CubeObject.Type.Dimension);
                    cubeObj.addElementObject(node(dim), CubeObject.Type.Dimension);
                }
            }
            return cubeObj;
        }
        catch (Exception e)
        {
            throw error("getCubeObject", e);
        }
        finally
        {
            closeDomain(domain);
        }
    }

    public ArrayList<HierarchyObject> getHierarchies(String app, String cube, String dim) throws DASException
    {
        return new ArrayList<HierarchyObject>();
    }

    /**
     * The result holds the domain opened for the query's application and closes it.
     */
    public DataQueryResult executeDataQuery(DataQuerySpec querySpec, QutputType type,
                                            int fetchSize, String aliasTable) throws DASException
    {
        // If openDomain throws, no result object is built and its DASException reaches the caller.
        return new ADMDataQueryResultImp(querySpec, type, fetchSize,
                                         openDomain(querySpec.getApplicationName()));
    }

    /**
     * Runs the spec's MDX and returns the members of its one axis with their generations.
     */
    public MemberQueryResult executeMemberQuery(MemberQuerySpec querySpec, String aliasTable) throws DASException
    {
        MemberQuerySpec.SpecKey key = querySpec.getSpecKey();
        String stmt = querySpec.getNativeQueryStatement();
        // Parallel lists: entry i of names and entry i of gens describe the same member. They are
        // filled inside the try and read only after the domain is closed.
        final ArrayList<String> names = new ArrayList<String>();
        final ArrayList<Integer> gens = new ArrayList<Integer>();
        IAPDomain domain = openDomain(key.mApp);
        try
        {
            CubeView view = domain.createCubeView(key.mCube);
            view.execute(CubeView.GRAMMAR_MDX, stmt);
            EdgeView edge = view.getEdgeView(EdgeView.EDGE_TYPE_COLUMN);
            // One member is read for each tuple counted by getTupleCount(0). For example, three
            // tuples give three names, each paired with its "Gen" property parsed as an int. A
            // non-numeric "Gen" raises NumberFormatException, which the catch below wraps like any
            // driver error.
            for (int i = 0; i < edge.getTupleCount(0); i++)
            {
                names.add(edge.getEdgeCellPropertyStringValue("Name", 0, 0, i));
                gens.add(Integer.valueOf(edge.getEdgeCellPropertyStringValue("Gen", 0, 0, i)));
            }
            view.close();
        }
        catch (Exception e)
        {
            // The MDX statement is included so the failing query appears in the log and the
            // exception.
            throw error("executeMemberQuery: " + stmt, e);
        }
        finally
        {
            closeDomain(domain);
        }
        // Built after the domain is closed, from the copied lists only, so the result does not
        // depend on the connection. init() runs before the first addMember.
        return new MemberQueryResultImp()
        {
            {
                init();
                for (int i = 0; i < names.size(); i++)
                    addMember(names.get(i), gens.get(i).intValue(), null, null);
            }
        };
    }

    /**
     * Opens a domain on the application: the driver of the data source's type, then server and
     * application, then the credentials.
     */
    private IAPDomain openDomain(String app) throws DASException
    {
        // The URL is the driver constant minus its last character, then ":" + connection + ":" +
        // app + "?" and semicolon-separated settings. For connection c, app A and user u it reads
        // <driver>:c:A?user=u;password=<password>;locale=en_US, with olapServer=c; placed before
        // user only for RALNETIA. HFM selects ADM_DRIVER_HFM; every other type selects
        // ADM_DRIVER_EDS.
        DASDataSource.ConnectionSetting setting = mOlapDataSource.getConnectionSetting();
        String driver = setting.mType == DASDataSource.Type.HFM ? ADMDataSourceImp.ADM_DRIVER_HFM
                                                                : ADMDataSourceImp.ADM_DRIVER_EDS;
        StringBuffer url = new StringBuffer(driver.substring(0, driver.length() - 1));
        url.append(":").append(setting.mConnection).append(":").append(app).append("?");
        if (setting.mType == DASDataSource.Type.RALNETIA)
            url.append("olapServer=").append(setting.mConnection).append(";");
        url.append("user=").append(setting.mUser);
        url.append(";password=").append(setting.mPassword);
        url.append(";locale=en_US");
        try
        {
            // A failure to create or open raises APException, which is logged and rethrown with
            // app and user in the message. On success the domain is returned open, and the caller
            // must pass it to closeDomain.
            IAPDomain domain = HssFactory.createADM(app);
            domain.openConnection(url.toString(), null);
            return domain;
        }
        catch (APException e)
        {
            String msg = "Fail to open application " + app + " for user " + setting.mUser + ".";
            Logger.log(this, msg, Logger.EXCEPTION);
            throw new DASException(msg, e);
        }
    }

    private void closeDomain(IAPDomain domain)
    {
        // Close failures are logged, not thrown, so this can run in finally blocks without hiding
        // an earlier exception or discarding a returned value.
        try
        {
            domain.closeConnection();
        }
        catch (APException e)
        {
            Logger.log(this, "Fail to close the application: " + e.getMessage(), Logger.EXCEPTION);
        }
    }

    private static ArrayList<String> names(IAPIterator it) throws APException
    {
        ArrayList<String> names = new ArrayList<String>();
        // getCount() is read on each pass, and next() moves on after each item, so an empty
        // iterator gives an empty list. An item that is not an IAPNamedObject raises
        // ClassCastException, which callers catch as Exception.
        for (int i = 0; i < it.getCount(); i++, it.next())
            names.add(((IAPNamedObject) it.item()).getName());
        return names;
    }

    private static NodeObject node(String name)
    {
        NodeObject obj = new NodeObject();
        obj.mName = name;
        obj.mDisplayName = name;
        return obj;
    }

    private DASException error(String method, Exception e)
    {
        // Returned rather than thrown, so callers write throw error(...). The message carries the
        // method name and the cause's message, and the cause itself is kept.
        String msg = "Get exception on calling ADM:" + method + "(): " + e.getMessage();
        Logger.log(this, msg, Logger.EXCEPTION);
        return new DASException(msg, e);
    }
}
