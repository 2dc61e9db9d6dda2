package oracle.bi.nanserver.svs.model;

import java.io.Serializable;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** A named parameter of a catalog object and its value. */
@ClientModel
public class Parameter implements Serializable
{
    public String name;
    public String value;

    public Parameter()
    {
    }

    public Parameter(String name, String value)
    {
        this.name = name;
        this.value = value;
    }
}
