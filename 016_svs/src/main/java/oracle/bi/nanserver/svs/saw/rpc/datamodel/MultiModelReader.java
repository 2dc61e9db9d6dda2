/*
 * Reads serialized data models from a SAW protocol stream in one of two layouts.
 * readSerializedModels reads a counted, flat list of cube models into the list kept by this
 * reader. readSerializedModels2 reads a tree: each node other than NONE opens a DataModelList
 * container that is pushed on a caller-supplied stack, and each NONE node pops the top container
 * and attaches it to the container below it. The root is returned once the stack empties. View
 * data and prompt value bodies inside that tree are read by readSerializedModelForView and
 * readSerializedModelPromptValues, which attach what they read to the container passed in.
 */
package oracle.bi.nanserver.svs.saw.rpc.datamodel;

import com.garbeno.analytics.web.sawconnect.sawprotocol.SAWProtocol;

import java.io.InputStream;
import java.util.Stack;
import java.util.logging.Logger;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.AsyncInvocResultStatus;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.datamodel.DataModel;
import oracle.bi.nanserver.svs.datamodel.DataModelFactory;
import oracle.bi.nanserver.svs.datamodel.DataModelList;
import oracle.bi.nanserver.svs.datamodel.PromptListDataModel;
import oracle.bi.nanserver.svs.datamodel.PromptListDataModelImpl;
import oracle.bi.nanserver.svs.datamodel.PromptListItem;
import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;
import oracle.bi.nanserver.svs.saw.SAWServicesHelper;
import oracle.bi.nanserver.svs.saw.rpc.datamodel.chart.ChartCubeModelReader;

public class MultiModelReader
{
    // TODO: Clean up the Logger usage.
    private static Logger logger = Logger.getLogger(MultiModelReader.class.getPackage().getName());

    /**
     * Node type codes, read as the leading int of each node by readSerializedModels2; any other
     * code, such as 3 or 7, is rejected by validateNodeType before the rest of the node is read.
     */
    private static final int NODETYPE_NONE = 0;
    private static final int NODETYPE_DASHBOARD = 1;
    private static final int NODETYPE_PAGE = 2;
    private static final int NODETYPE_SECTION = 4;
    private static final int NODETYPE_REPORT = 5;
    // Global filter prompt group node
    private static final int NODETYPE_GFP = 6;
    private static final int NODETYPE_GETCOLUMNVALUES = 8;
    private static final int NODETYPE_VIEW_DATA = 88;
    private static final int NODETYPE_VIEW_CONTAINER = 89;
    private static final int NODETYPE_VIEW_EMPTY = 90;

    /**
     * Report status codes read from REPORT and GFP node headers and converted by
     * mapReportStatusToAsyncInvocResultStatus.
     */
    private static final int REPORTSTATUS_UNKNOWN = 0;
    private static final int REPORTSTATUS_PROMPTING = 1;
    private static final int REPORTSTATUS_NOCOLUMNS = 2;
    private static final int REPORTSTATUS_NOCURSOR = 3;
    private static final int REPORTSTATUS_ERROR = 4;
    private static final int REPORTSTATUS_CANCELLED = 5;
    private static final int REPORTSTATUS_SEARCHING = 6;
    private static final int REPORTSTATUS_FINISHED = 7;
    private static final int REPORTSTATUS_NOROWS = 8;

    /**
     * Only the flat path in readSerializedModels compares against this id, to choose
     * ChartCubeModelReader over CubeModelReader.
     */
    private static final int DVT_CHART_MSG_ID = 150751;  // DASHBOARD SERVER DVT CHART MESSAGE ID = 150751

    /**
     * Filled only by readSerializedModels and never cleared, so repeated calls on one reader
     * append to the same list; readSerializedModels2 returns its tree and leaves this list
     * untouched.
     */
    private DataModelList _dataModelList;

    /** Saved message id. */
    private int _nMessageID;

    public MultiModelReader(int messageId)
    {
        // Kept only to choose the cube reader in readSerializedModels.
        _nMessageID = messageId;
        _dataModelList = new DataModelList();
    }

    public DataModelList getDataModels()
    {
        return _dataModelList;
    }

    public void readSerializedModels(InputStream is)
            throws Exception
    {
        // Skip the leading int and the three header strings
        SAWProtocol.readInt(is);

        SAWServicesHelper.readLongStringUTF8(is);
        SAWServicesHelper.readLongStringUTF8(is);
        SAWServicesHelper.readLongStringUTF8(is);

        // The model count follows the leading int and the three header strings; the stream order
        // must be kept exactly, as nothing here resynchronises.
        int nModelCount = SAWProtocol.readInt(is);
        logger.fine("Number of models: " + nModelCount);
        // A zero count means a status message follows instead of models; a null or empty message
        // is not an error and leaves the list unchanged.
        if (nModelCount == 0)
        {
            // Read the error message, if any.
            String fullErrMessage = SAWServicesHelper.readLongStringUTF8(is);

            if ((fullErrMessage != null) && (fullErrMessage.length() > 0))
            {
                throw new BISvsException(fullErrMessage);
            }
        }
        else
        {
            // Pick the reader matching the message id: chart cubes or plain cubes.
            CubeModelReader cubeDataModelReader = null;
            if (_nMessageID == DVT_CHART_MSG_ID)
            {
                cubeDataModelReader = new ChartCubeModelReader();
            }
            else
            {
                cubeDataModelReader = new CubeModelReader();
            }

            // One reader instance is reused for every model in the batch, so all models of one
            // message are read the same way.
            for (int i = 0; i < nModelCount; i++)
            {
                // Read a single data model
                CubeDataModel cubeDataModel = cubeDataModelReader.readSerializedModel(is);
                _dataModelList.addChild(cubeDataModel);
            }
        }
    }

    public DataModel readSerializedModelForView(InputStream is,
            DataModel container,
            int nodeType)
            throws Exception
    {

        // The container is cast to DataModelList further down; readSerializedModels2 always passes
        // a DataModelList here.
        if (container == null)
        {
            BISvsException.throwException("Invalid container node", logger);
        }

        /** This is a data node. Take the container view type and read 
         * an appropriately typed model. */
        DataModel newDataModel = null;

        // Only VIEW_DATA nodes carry a model body; VIEW_EMPTY nodes read nothing more and get a
        // placeholder list named "dummy" instead.
        if (nodeType == NODETYPE_VIEW_DATA)
        {

            // A ticker view returns null without reading anything further and without adding a
            // child to the container.
            if (container.getViewType() == MetadataObjDefn.Type.TICKER_VIEW)
            {

                // Ignoring Ticker views for now
                // TODO: Read the model if it's not an empty model.
                return null;

            }
            else if (container.getViewType() == MetadataObjDefn.Type.HTML_VIEW)
            {

                newDataModel = new DataModelList();

                // A leading int of 1 means an HTML view id string follows; any other value means
                // no id follows, and the model id becomes "NA".
                if (1 == SAWProtocol.readInt(is))
                {
                    String htmlViewId = SAWServicesHelper.readLongStringUTF8(is);
                    newDataModel.setModelId(htmlViewId);

                }
                else
                {
                    newDataModel.setModelId("NA");
                }
            }
            else if (container.getViewType() == MetadataObjDefn.Type.FILTERS_VIEW)
            {
                newDataModel = new FiltersViewDataModelReader().readSerializedModel(is);
            }
            else if (container.getViewType() == MetadataObjDefn.Type.TITLE_VIEW)
            {
                newDataModel = new TitleViewDataModelReader().readSerializedModel(is);
            }
            else if (container.getViewType() == MetadataObjDefn.Type.GLOBAL_FILTER_PROMPT)
            {
                newDataModel = readSerializedModelPrompts(is);
            }
            else
            {
                // For the remaining view types an int flag comes first: 1 means an empty model
                // with no more bytes to read, otherwise a chart-style or plain cube body follows,
                // chosen by the container's view type.
                int isEmpty = SAWProtocol.readInt(is);
                if (1 == isEmpty)
                {
                    // its an empty view model so no need to read farther
                    newDataModel = DataModelFactory.getEmptyDataModel();
                }
                else if (container.getViewType() == MetadataObjDefn.Type.DVT_CHART_VIEW
                        || container.getViewType() == MetadataObjDefn.Type.DVT_FUNNEL_VIEW
                        || container.getViewType() == MetadataObjDefn.Type.DVT_GAUGE_VIEW)
                {

                    // DVT Chart || Funnel || Gauge view.
                    newDataModel = new ChartCubeModelReader().readSerializedModel(is);
                }
                else
                {
                    // Cube view type.

                    newDataModel = new CubeModelReader().readSerializedModel(is);
                }
            }
        }
        else
        {
            // This is a container for view
            newDataModel = new DataModelList();
            newDataModel.setModelId("dummy");
        }

        // Add this new model to the container
        ((DataModelList) container).addChild(newDataModel);

        return newDataModel;
    }

    public DataModel readSerializedModelPrompts(InputStream is)
            throws Exception
    {
        // Prompt lists are grouped under one list with the id "PromptStep"; each child is added to
        // the list before it reads its own data from the stream.
        DataModelList result = new DataModelList();
        result.setModelId("PromptStep");

        // A count of zero or less reads nothing more and returns an empty "PromptStep" list.
        int numPrompts = SAWProtocol.readInt(is);
        for (int i = 0; i < numPrompts; i++)
        {

            PromptListDataModelImpl nextPromptList = new PromptListDataModelImpl();
            result.addChild(nextPromptList);

            nextPromptList.readFromStream(is);
        }

        return result;
    }

    public DataModel readSerializedModelPromptValues(InputStream is,
            DataModel container)
            throws Exception
    {
        // prompt properties
        PromptListDataModel newModel = new PromptListDataModelImpl();
        newModel.setModelId("PromptValues");
        // Header order is the prompt index, an int that is read and dropped, then a single byte
        // whose value 0 marks the last window of values.
        newModel.setPromptIndexID(SAWProtocol.readInt(is));
        SAWProtocol.readInt(is);
        newModel.setIsLastWindow((0 == is.read()));

        // Prompt values
        String val1 = null;
        String val2 = null;
        int numValues = SAWProtocol.readInt(is);
        // Each value is a flag byte that is read and ignored, followed by two strings; the item is
        // built with the second string first, so the order here must match PromptListItem's
        // constructor.
        for (int i = 0; i < numValues; i++)
        {
            is.read(); // read flags, ignore
            val1 = SAWProtocol.readLongStringUTF8(is);
            val2 = SAWProtocol.readLongStringUTF8(is);
            newModel.addItem(new PromptListItem(val2, val1));
        }

        // Add this new model to the container
        ((DataModelList) container).addChild(newModel);

        return newModel;
    }

    public DataModel readSerializedModels2(InputStream is,
            DataModel result,
            Stack<DataModel> containers)
            throws Exception
    {
        DataModel newContainer = null;
        DataModel newDataModel = null;
        DataModel currentContainer = null;
        String name = null;
        String type = null;
        // Each call reads exactly one node and then recurses, so the nesting in the stream decides
        // the recursion depth; the stack holds the containers whose NONE terminator has not yet
        // been read.
        int nodeType = SAWProtocol.readInt(is);

        validateNodeType(nodeType);

        if (nodeType != NODETYPE_NONE)
        {
            // Every node but NONE starts with its type and name
            type = SAWServicesHelper.readLongStringUTF8(is);
            name = SAWServicesHelper.readLongStringUTF8(is);
            newContainer = new DataModelList();
            // The view type comes from the node's type string, and readSerializedModelForView
            // relies on it to choose how to read a VIEW_DATA body.
            newContainer.setViewType(SAWServicesHelper.getViewMetadataObjType(type));
            newContainer.setModelId(name);

            switch (nodeType)
            {
                // PAGE and SECTION nodes add a DUID; REPORT and GFP nodes add a DUID, a status and
                // a message; DASHBOARD and VIEW_CONTAINER nodes carry only type and name.
                case NODETYPE_PAGE:
                case NODETYPE_SECTION:
                    newContainer.setDuId(SAWServicesHelper.readLongStringUTF8(is));
                break;

                case NODETYPE_REPORT:
                case NODETYPE_GFP:
                    newContainer.setDuId(SAWServicesHelper.readLongStringUTF8(is)); // DUID
                    newContainer.setStatus(mapReportStatusToAsyncInvocResultStatus(SAWProtocol.readInt(is)));
                    newContainer.setMessage(SAWServicesHelper.readLongStringUTF8(is));
                break;

                // The view model is attached inside newContainer, which itself is then pushed like
                // any other container and so still needs its own NONE terminator.
                case NODETYPE_VIEW_DATA:
                case NODETYPE_VIEW_EMPTY:

                    // This is a data node. Take the container view type and read
                    // an appropriately typed model.
                    readSerializedModelForView(is, newContainer, nodeType);
                    logger.fine(name + " -- read 1 View");
                break;

                case NODETYPE_GETCOLUMNVALUES:
                    readSerializedModelPromptValues(is, newContainer);
                break;

                default:
                break;
            }

            // For example, DASHBOARD, PAGE, NONE, NONE: the first two nodes are pushed giving [D,
            // P], the first NONE pops P and adds it to D, and the second NONE pops D, empties the
            // stack and returns D.
            containers.push(newContainer);
        }
        else
        {
            // Pop it from the container stack
            if (containers.size() != 0)
            {
                // A NONE that arrives while the stack is empty pops nothing, and reading simply
                // continues with the next node.
                newDataModel = containers.pop();
            }
            if (containers.size() != 0)
            {
                currentContainer = containers.peek();
            }

            // Add the new node to the new stack top
            if (currentContainer != null)
            {
                ((DataModelList) currentContainer).addChild(newDataModel);
            }
        }

        // Returning only when a container was just popped and the stack is empty ensures the whole
        // tree has been closed before the root is handed back.
        if ((newDataModel != null) && (containers.size() == 0))
        {
            return newDataModel;
        }
        else
        {
            return readSerializedModels2(is, newContainer, containers);
        }
    }

    /**
     * Maps a report status code to an async invoc result status.
     *
     * @param reportStatus The report status.
     * @return The corresponding async invoc result status.
     * @throws BISvsException
     */
    private AsyncInvocResultStatus mapReportStatusToAsyncInvocResultStatus(int reportStatus)
            throws BISvsException
    {

        // UNDEFINED is only the starting value; every listed code replaces it.
        AsyncInvocResultStatus asyncStatus = AsyncInvocResultStatus.UNDEFINED;

        switch (reportStatus)
        {

            // Every status that means no usable result, including unknown, prompting and
            // cancelled, maps to ERROR; searching maps to PENDING, finished maps to COMPLETE, and
            // no rows maps to NO_RESULTS.
            case REPORTSTATUS_UNKNOWN:
            case REPORTSTATUS_PROMPTING:
            case REPORTSTATUS_NOCOLUMNS:
            case REPORTSTATUS_NOCURSOR:
            case REPORTSTATUS_ERROR:
            case REPORTSTATUS_CANCELLED:
                asyncStatus = AsyncInvocResultStatus.ERROR;
            break;

            case REPORTSTATUS_SEARCHING:
                asyncStatus = AsyncInvocResultStatus.PENDING;
            break;

            case REPORTSTATUS_FINISHED:
                asyncStatus = AsyncInvocResultStatus.COMPLETE;
            break;

            case REPORTSTATUS_NOROWS:
                asyncStatus = AsyncInvocResultStatus.NO_RESULTS;
            break;

            default:
                // Any code outside 0 to 8 is reported here through BISvsException.throwException.
                BISvsException.throwException("Invalid report status : " + Integer.toString(reportStatus), logger);
            break;
        }

        return asyncStatus;
    }

    /**
     * Validate type of the model.
     *
     * @param nodeType
     * @return true if everything fine
     * @throws BISvsException if invalid type
     */
    private boolean validateNodeType(int nodeType)
            throws BISvsException
    {
        boolean res = false;
        switch (nodeType)
        {
            // The accepted codes here must stay in step with the NODETYPE constants and the cases
            // handled in readSerializedModels2.
            case NODETYPE_NONE:
            case NODETYPE_DASHBOARD:
            case NODETYPE_PAGE:
            case NODETYPE_SECTION:
            case NODETYPE_REPORT:
            case NODETYPE_GFP:
            case NODETYPE_GETCOLUMNVALUES:
            case NODETYPE_VIEW_DATA:
            case NODETYPE_VIEW_CONTAINER:
            case NODETYPE_VIEW_EMPTY:
                res = true;
            break;

            default:
                // Any unlisted code is reported here, before anything after the node type is read
                // from the stream.
                BISvsException.throwException("Invalid DataModel node type : " + Integer.toString(nodeType), logger);
            break;
        }

        return res;
    }
}
