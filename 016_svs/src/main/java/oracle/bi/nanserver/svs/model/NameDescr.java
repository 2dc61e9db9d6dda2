/*
 * Carries an object's internal name, display name and description as a serializable client model.
 */
package oracle.bi.nanserver.svs.model;

import java.io.Serializable;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** The name of an object, the name shown to users, and its description. */
@ClientModel
public class NameDescr implements Serializable
{
    public String name;
    public String displayName;
    public String descr;

    public NameDescr()
    {
    }

    public NameDescr(String name, String displayName)
    {
        this.name = name;
        this.displayName = displayName;
    }

    public NameDescr(String name, String displayName, String descr)
    {
        // Reuses the two-argument constructor for the name and display name.
        this(name, displayName);
        this.descr = descr;
    }

    @Override
    public String toString()
    {
        // For name "Sales" and display name "Revenue" this gives "Sales (Revenue)"; descr is never
        // shown.
        return name + (displayName == null ? "" : " (" + displayName + ")");
    }
}
