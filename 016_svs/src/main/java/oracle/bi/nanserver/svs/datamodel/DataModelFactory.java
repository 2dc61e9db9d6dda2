package oracle.bi.nanserver.svs.datamodel;

public class DataModelFactory
{
    /** The model of a view that has no data. */
    public static DataModel getEmptyDataModel()
    {
        DataModelList m = new DataModelList();
        m.setModelId("empty");
        return m;
    }
}
