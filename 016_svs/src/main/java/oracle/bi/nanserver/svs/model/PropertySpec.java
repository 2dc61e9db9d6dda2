package oracle.bi.nanserver.svs.model;

import java.io.Serializable;

/** Describes a property of the cells of a data model: its name and the type of its values. */
public class PropertySpec implements Serializable
{
    public final String name;
    public final Class<?> valueType;

    public PropertySpec(String name, Class<?> valueType)
    {
        this.name = name;
        this.valueType = valueType;
    }
}
