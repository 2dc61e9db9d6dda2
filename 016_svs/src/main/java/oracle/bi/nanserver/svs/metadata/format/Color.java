package oracle.bi.nanserver.svs.metadata.format;

import java.io.Serializable;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** A color as an analysis writes it, such as "#336699". */
@ClientModel
public class Color implements Serializable
{
    public String value;

    public Color(String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return value;
    }
}
