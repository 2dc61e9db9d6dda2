/*
 * Gives admin components a name, a description and an ordered list of child components, which a
 * parent such as the scheduler wrapper walks to pass service, diagnosis and config calls down. The
 * three interface accessors return null here. A subclass takes on a role by overriding the
 * matching accessor, and callers test for null before using it. The static getAdminConfigPath
 * resolves a config file path against the admin folder when configuration is file-based.
 */
package oracle.xdo.enterpriseScheduler.admin;

import java.util.Vector;

import oracle.xdo.enterpriseScheduler.admin.config.ConfigInterface;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisInterface;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceInterface;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.FileConfigProvider;

public abstract class AdminComponentBase implements AdminComponent
{
	public AdminComponentBase()
	{
		mChildComponents = new Vector<AdminComponent>();
	}

    public String getComponentName()
    {
        return mName;
    }
    
	public void setComponentName(String name)
	{
		mName = name;
	}
	
    public String getComponentDescription()
    {
        return mDescription;
    }
    
	public void setComponentDescription(String desc)
	{
		mDescription = desc;
	}
	
    public AdminComponent[] getChildComponents()
    {
		// Returns a snapshot array sized to the vector, so callers can loop over it while children
		// are added or removed later.
		return mChildComponents.toArray(new AdminComponent[mChildComponents.size()]);
	}
	
	public void addChildComponent(AdminComponent component)
	{
		// Null is ignored, so a caller may pass an absent component, such as no selected
		// scheduler, without checking. Duplicates are not filtered.
		if (component != null)
			mChildComponents.add(component);
	}
	
	public void removeChildComponent(AdminComponent component)
	{
		if (component != null)
		{
			for (int i = 0; i < mChildComponents.size(); i++)
			{
				// Matches by identity, not equals(), and removes only the first occurrence.
				if (mChildComponents.get(i) == component)
				{
					mChildComponents.remove(i);
					return;
				}
			}
		}
	}

	// By default, a component does not support any interface
    public ServiceInterface ServiceInterface()
    {
    	return null;
    }
    
    public DiagnosisInterface DiagnosisInterface() 
    {
    	return null;
    }
    
    public ConfigInterface ConfigInterface() 
    {
    	return null;
    }
    
	public static String getAdminConfigPath(String configFileSubPath)
	{
		try
		{
			ConfigProvider configProvider = GlobalContext.getConfigProvider();
			// A non-file provider gets the sub path unchanged. Otherwise one "/" is inserted only
			// when neither side supplies a separator: folder "admin" plus "x.xml" gives
			// "admin/x.xml", and "admin/" plus "x.xml" also gives "admin/x.xml". Any exception,
			// such as a null folder, falls back to the bare sub path.
			if (!(configProvider instanceof FileConfigProvider))
				return configFileSubPath;
				
			String folder = GlobalContext.getAdminFolder();
			if (!(folder.endsWith("/") || folder.endsWith("\\") ||
					configFileSubPath.startsWith("/") || configFileSubPath.startsWith("\\")))
				folder += "/";
			folder += configFileSubPath;
			return folder;
		}
		catch (Exception e)
		{
			// Fall back to the given path.
		}
		
		return configFileSubPath;
	}

    private Vector<AdminComponent> mChildComponents;
    private String mName;
    private String mDescription;
}
