/*
 * Stores the identity and outcome fields of DataModel, so concrete models only supply their
 * contents and isEmpty, which stays abstract here.
 */
package oracle.bi.nanserver.svs.datamodel;

import java.io.Serializable;

import oracle.bi.nanserver.fwk.service.AsyncInvocResultStatus;
import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;

/** The identity and outcome every data model keeps. */
public abstract class AbstractDataModel implements DataModel, Serializable
{
    private String modelId;
    private MetadataObjDefn.Type viewType;
    private String duId;
    private String viewId;
    private String stateId;
    /**
     * Starts as COMPLETE, so a model whose status is never set reports a finished result.
     */
    private AsyncInvocResultStatus status = AsyncInvocResultStatus.COMPLETE;
    private String message;

    public String getModelId() { return modelId; }
    public void setModelId(String modelId) { this.modelId = modelId; }
    public MetadataObjDefn.Type getViewType() { return viewType; }
    public void setViewType(MetadataObjDefn.Type viewType) { this.viewType = viewType; }
    public String getDuId() { return duId; }
    public void setDuId(String duId) { this.duId = duId; }
    public String getViewId() { return viewId; }
    public void setViewId(String viewId) { this.viewId = viewId; }
    public String getStateId() { return stateId; }
    public void setStateId(String stateId) { this.stateId = stateId; }
    public AsyncInvocResultStatus getStatus() { return status; }
    public void setStatus(AsyncInvocResultStatus status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }

    @Override
    public String toString()
    {
        // Shows the concrete class and the model ID, such as "DataModelList[empty]" for the model
        // that DataModelFactory makes.
        return getClass().getSimpleName() + "[" + modelId + "]";
    }
}
