package oracle.bi.nanserver.svs.viewgen;

import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import oracle.bi.nanserver.fwk.annotation.Service;
import oracle.bi.nanserver.fwk.common.OutputForm;
import oracle.bi.nanserver.fwk.context.ContextSvs;
import oracle.bi.nanserver.fwk.context.Scope;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvsImpl;
import oracle.bi.nanserver.svs.datamodel.DataModel;
import oracle.bi.nanserver.svs.datamodel.DataModelList;
import oracle.bi.nanserver.svs.datamodel.DataModelSvs;
import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;
import oracle.bi.nanserver.svs.metadata.MetadataSvs;
import oracle.bi.nanserver.svs.metadata.ReportDefn;
import oracle.bi.nanserver.svs.metadata.View;
import oracle.bi.nanserver.svs.metadata.ViewContainerDefn;
import oracle.bi.nanserver.svs.metadata.ViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.ChartViewDefn;
import oracle.bi.nanserver.svs.metadata.treemap.TreemapViewDefn;
import oracle.bi.nanserver.svs.service.BISvsManager;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.ChartViewGenSvsOpts;
import oracle.bi.nanserver.svs.viewgen.treemap.TreemapViewGenSvs;
import oracle.bi.nanserver.svs.viewgen.treemap.TreemapViewGenSvsOpts;

/**
 * Base class for the view generation service
 */
@Service(oracle.bi.nanserver.svs.viewgen.ViewGenSvs.class)
public class ViewGenSvsImpl extends BISvsImpl implements ViewGenSvs
{
    /**
     * The logger is named after the package, so its output is configured at package level.
     */
    protected static Logger logger = Logger.getLogger(ViewGenSvsImpl.class.getPackage().getName());

    /** Generate a container with multiple views.
     * @param viewContainerDefn  metadata object of view container
     * @return status
     * @throws BISvsException,  if any failure occurs while executing this method
     */
    public long genView(ViewContainerDefn viewContainerDefn) throws BISvsException
    {
        return 0;
    }

    /** Generate a container with multiple views.
     * @param id view container id
     * @return status
     * @throws BISvsException,  if any failure occurs while executing this method
     */
    public long genView(UUID id) throws BISvsException
    {
        return 0;
    }

    /** Generate a container with multiple views.
     * @param viewContainerPath view container path
     * @return status
     * @throws BISvsException,  if any failure occurs while executing this method
     */
    public long genView(String viewContainerPath) throws BISvsException
    {
        return 0;
    }

    /** Generate a container with multiple views.
     * @param path  view container path
     * @param choiceNum The choice number on which to output the view in the Individual Components collection
     * @return status
     * @throws BISvsException,  if any failure occurs while executing this method
     */
    public long genView(String path, String choiceNum) throws BISvsException
    {
        return 0;
    }

    /** Generate a container with multiple views.
     * @param viewContainerId   view container id
     * @param choiceId the choice id on which to output the view in the Individual Component collection
     * @return status
     * @throws BISvsException,  if any failure occurs while executing this method
     */
    public long genView(UUID viewContainerId, UUID choiceId) throws BISvsException
    {
        return 0;
    }

    /** Generate a container with multiple views.
     * @param viewContainerDefn view container metadata object
     * @param viewDefn  view metadata object
     * @return status
     * @throws BISvsException,  if any failure occurs while executing this method
     */
    public long genView(ViewContainerDefn viewContainerDefn, ViewDefn viewDefn) throws BISvsException
    {
        return 0;
    }

    @Override
    public boolean generateView(String reportPath, String viewName, ViewGenSvsOpts opts) throws BISvsException
    {
        try
        {
            // Lookups made here pass on this generator's version, connection and page id.
            MetadataSvs mds = BISvsManager.getService(MetadataSvs.class, this.getVersion(), this.getJBIPSConnection(), this.getPageId());

            // get report definition
            MetadataObjDefn mdo = mds.getMetadataObjDefn(reportPath, null);
            if(mdo == null)
            {
                throw new BISvsException("Unable to get metadata for Report: " + reportPath);
            }
            if(mdo.isError())
            {
                throw new BISvsException("Metadata Error: " + mdo.getErrorDetails());
            }

            // get view definition from report definition
            ReportDefn reportDefn = (ReportDefn)mdo;
            // If no view has this name, viewDefn is null and fails both instanceof tests below.
            // The request is then rejected as an unsupported view type.
            View viewDefn = reportDefn.findViewDefnByName(viewName);

            // get data model for view report
            DataModelSvs dataModelSvs = BISvsManager.getService(DataModelSvs.class, this.getVersion(), this.getJBIPSConnection(), this.getPageId());
            List<String> dmIdList = new ArrayList<String>();                // model Ids
            // The data model is requested with the view name as its only id, and the same name is
            // used to find it afterwards.
            dmIdList.add(viewName);

            DataModelList dataModelList = dataModelSvs.getDataModels(reportDefn.getName(), dmIdList, MetadataObjDefn.Type.REPORT, null);
            // At least one model with this id must exist. An empty result throws here and is
            // converted by the catch block below.
            DataModel dataModel = dataModelList.findDataModelById(viewName).get(0);

            // based on the output form, set the value of the output stream and output form
            ContextSvs contextSvs = BISvsManager.getContextSvs();
            DataOutputStream out = null;
            // The request's output stream is used only when the caller gave no stream of its own.
            // A stream already set in opts takes precedence.
            if(opts == null || (opts != null && opts.ostream == null))
            {
                out = (DataOutputStream)contextSvs.getValue("nanserver.fwk.OutputStream", Scope.REQUEST);
            }
            OutputForm outputForm = (OutputForm)contextSvs.getValue("nanserver.fwk.OutputForm", Scope.REQUEST);

            // route to specific view generator
            ViewGenSvs vg = null;
            // Only chart and treemap views are routed. When the caller gave no opts, a default
            // options object of the matching type is created, so opts is never null past this
            // point.
            if(viewDefn instanceof ChartViewDefn)
            {
                vg = BISvsManager.getChartViewGenSvs();
                if(opts == null)
                {
                    opts = new ChartViewGenSvsOpts();
                }
            }
            else if(viewDefn instanceof TreemapViewDefn)
            {
                vg = (ViewGenSvs)BISvsManager.getService(TreemapViewGenSvs.class);
                if(opts == null)
                {
                    opts = new TreemapViewGenSvsOpts();
                }
            }
            else
            {
                throw new BISvsException("Unsupported view type for viewgen; Report: " + reportPath + " View: " + viewName);
            }

            // set output stream & form
            if(opts.ostream == null)
            {
                opts.ostream = out;
            }

            // An output form present in the request context always overrides the form already set
            // in opts.
            if(outputForm != null)
            {
                opts.outputForm = outputForm;
            }

            return vg.generateView(viewDefn, dataModel, opts);
        }
        catch(Exception e)
        {
            // Every failure above, including casts and lookups, is turned into a BISvsException
            // here. The return below is reached only if this call returns normally.
            BISvsException.throwException(e, logger);
        }

        return false;
    }

    /** Generate a view.
     * @param viewDefn View definition
     * @param dataModel View data model
     * @param opts View generation options
     * @return true if view successfully generated false if error @ BISvsException raised
     * @throws BISvsException,  if any failure occurs while executing this method
     */
    public boolean generateView(View viewDefn, DataModel dataModel, ViewGenSvsOpts opts) throws BISvsException
    {
        // The base computeGeometry returns null, so this class on its own always returns false.
        // Subclasses supply the geometry and the render methods.
        ViewGeometry viewGeometry = computeGeometry(viewDefn, dataModel, opts);
        if(viewGeometry == null)
        {
            return false;
        }

        return renderGeometry(viewGeometry, opts);
    }

    /** Computes view geometry
     * @param viewDefn View definition
     * @param dataModel View data model
     * @param opts View generation options
     * @return View geometry or BISvsException raised
     * @throws BISvsException,  if any failure occurs while executing this method
     */
    public ViewGeometry computeGeometry(View viewDefn, DataModel dataModel, ViewGenSvsOpts opts) throws BISvsException
    {
        // base view generator can not generate anything!
        return null;
    }

    /** Renders view via specified output form
     * @param viewGeometry View geometry
     * @param opts View generation options
     * @return true if view successfully rendered false if error @ BISvsException raised
     * @throws BISvsException,  if any failure occurs while executing this method
     */
    public boolean renderGeometry(ViewGeometry viewGeometry, ViewGenSvsOpts opts) throws BISvsException
    {
        // opts must not be null. Output forms other than XML, PNG and SVG are rejected with an
        // exception, not a false result.
        if(opts.outputForm == OutputForm.XML)
        {
            return renderXML(viewGeometry, opts);
        }
        else if(opts.outputForm == OutputForm.PNG)
        {
            return renderPNG(viewGeometry, opts);
        }
        else if(opts.outputForm == OutputForm.SVG)
        {
            return renderSVG(viewGeometry, opts);
        }
        else
        {
            throw new BISvsException("Unhandled output form: " + opts.outputForm);
        }
    }

    /** Renders view@s XML
     * @param viewGeometry View geometry
     * @param opts View generation options
     * @return true if view successfully rendered false if error @ BISvsException raised
     * @throws BISvsException,  if any failure occurs while executing this method
     */
    public boolean renderXML(ViewGeometry viewGeometry, ViewGenSvsOpts opts) throws BISvsException
    {
        // base view generator does not know how to render xml so call it a day
        return false;
    }

    /** Renders view@s SVG
     * @param viewGeometry View geometry
     * @param opts View generation options
     * @return true if view successfully rendered false if error @ BISvsException raised
     * @throws BISvsException,  if any failure occurs while executing this method
     */
    public boolean renderSVG(ViewGeometry viewGeometry, ViewGenSvsOpts opts) throws BISvsException
    {
        // base view generator does not know how to render svg so call it a day
        return false;
    }

    /** Renders view@s PNG
     * @param viewGeometry View geometry
     * @param opts View generation options
     * @return true if view successfully rendered false if error @ BISvsException raised
     * @throws BISvsException,  if any failure occurs while executing this method
     */
    public boolean renderPNG(ViewGeometry viewGeometry, ViewGenSvsOpts opts) throws BISvsException
    {
        // base view generator does not know how to render png so call it a day
        return false;
    }
}
