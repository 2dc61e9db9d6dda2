package oracle.bi.nanserver.svs.model;

import oracle.bi.nanserver.fwk.context.Scope;
import oracle.bi.nanserver.fwk.service.BISvsManagerBase;

public class ModelHelper
{
    /**
     * The class of the model for the API version of the current request: the class named like
     * cls with "_V" and the version appended when there is one, else cls itself.
     */
    public static Class<?> getVersionedClass(Class<?> cls)
    {
        String version = null;
        try
        {
            version = (String)BISvsManagerBase.getContextSvs().getValue("oracle.bi.nanserver.apiversion", Scope.REQUEST);
        }
        catch (RuntimeException e)
        {
            // no context: the current version
        }
        if (version == null || "-1".equals(version))
            return cls;
        try
        {
            Class<?> v = Class.forName(cls.getName() + "_V" + version.replace('.', '_'));
            return cls.isAssignableFrom(v) ? v : cls;
        }
        catch (ClassNotFoundException e)
        {
            return cls;
        }
    }
}
