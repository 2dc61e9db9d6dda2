package oracle.bi.nanserver.svs.model;

import java.io.Serializable;

/** A specification the server attaches to a data model under an ID, such as a chart format. */
public class PropertySpec implements Serializable
{
    private String id;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }
}
