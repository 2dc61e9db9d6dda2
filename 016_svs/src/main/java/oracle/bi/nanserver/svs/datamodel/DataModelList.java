package oracle.bi.nanserver.svs.datamodel;

import java.util.ArrayList;
import java.util.List;

/** A data model made of other data models, such as the views of an analysis. */
public class DataModelList extends AbstractDataModel
{
    private final List<DataModel> children = new ArrayList<DataModel>();

    public DataModelList()
    {
    }

    public DataModelList(List<? extends DataModel> models)
    {
        children.addAll(models);
    }

    public void addChild(DataModel model)
    {
        children.add(model);
    }

    public DataModel get(int i)
    {
        return children.get(i);
    }

    public int size()
    {
        return children.size();
    }

    public List<DataModel> getChildren()
    {
        return children;
    }

    public boolean isEmpty()
    {
        return children.isEmpty();
    }

    /** The list of models with that ID (such as the models of one view) here or nested, or null. */
    public DataModelList findDataModelById(String id)
    {
        for (DataModel m : children)
        {
            if (!(m instanceof DataModelList))
                continue;
            if (id.equals(m.getModelId()))
                return (DataModelList)m;
            DataModelList found = ((DataModelList)m).findDataModelById(id);
            if (found != null)
                return found;
        }
        return null;
    }
}
