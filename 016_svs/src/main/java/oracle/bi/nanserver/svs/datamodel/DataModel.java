package oracle.bi.nanserver.svs.datamodel;

import oracle.bi.nanserver.fwk.service.AsyncInvocResultStatus;
import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;

/**
 * The data of a view, as the analytics server sends it: a list of models, a cube, a list of
 * values, ... Every model has an ID, the type of view it is for, and the outcome of making it.
 */
public interface DataModel
{
    String getModelId();

    void setModelId(String modelId);

    MetadataObjDefn.Type getViewType();

    void setViewType(MetadataObjDefn.Type viewType);

    /** The ID of the view within its dashboard or analysis. */
    String getDuId();

    void setDuId(String duId);

    String getViewId();

    void setViewId(String viewId);

    /** The server's ID of the view's state, to ask for more of the same data. */
    String getStateId();

    void setStateId(String stateId);

    AsyncInvocResultStatus getStatus();

    void setStatus(AsyncInvocResultStatus status);

    String getMessage();

    void setMessage(String message);

    boolean isEmpty();
}
