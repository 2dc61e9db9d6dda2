/*
 * Loads a relational searchable object by name and module. A temporary object carries the name and
 * context so that its persistence manager can be obtained, and the manager's read result then
 * replaces that temporary object.
 */
package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.PersistenceManager;
import oracle.apps.fnd.search.SearchContext;

public class RelationalSearchableObjectFactory
{
    public static final String RCS_ID =
            "$Header: RelationalSearchableObjectFactory.java 120.4.12010000.3 2009/04/14 13:48:38 builder ship $";

    public RelationalSearchableObject read(
        SearchContext ctx, String bizObjectName, String module)
    {
        RelationalSearchableObject rso = new RelationalSearchableObject();
        rso.setName(bizObjectName);
        rso.setRuntimeContext(ctx);
        PersistenceManager pm = rso.getManager();
        try
        {
            // The cast sits inside the try, so a wrong result type is rewrapped the same way as a
            // read failure, as a RuntimeException with the message only.
            rso = (RelationalSearchableObject)pm.read(ctx,bizObjectName,module,false);
        }
        catch(Exception ex)
        {
            throw new RuntimeException(ex.getMessage());
        }
        return rso;
    }

}
