package oracle.apps.fnd.search.meta;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;

import oracle.apps.fnd.search.PersistenceManager;
import oracle.apps.fnd.search.Properties;
import oracle.apps.fnd.search.util.SearchUtil;

/** Abstrac class that represents an Oracle Search business object. A BO may be a file or
 *  a database entity, or a custom entity like a Web Services endpont etc.  
 */
public abstract class AbstractBusinessObject
{
	 public static final String RCS_ID="$Header: AbstractBusinessObject.java 120.4.12010000.3 2009/04/14 12:51:38 builder ship $";

    /** name of the business object. name will uniquely identify business object */
    private String m_name = null;
    /** Description on the object, keys are Locale objects */
    private HashMap m_desc = new HashMap();
    /** Display Name for the object in different languages. keys are Locale objects */  
    private HashMap m_displayName = new HashMap();
    /** Distionary of other properties */  
    private Properties m_prop = new Properties();
    /** P- Product e.g HR, WSH, OKS, ENI etc., FND for Foundation objects */
    private String m_module = null;
    /** a location or a descriptor to locate the object. e.g. EMPLOYEES table for EMP_ENTITY
     *   ftp://myserver/upload for all files under upload directory
     * http://www.otn.oracle.com for web site
     * http://www.otn.oracle.com/doc/otn.rdf for RSS feed
    */  
    private String m_location = null;
    
    /**
     * "N" marks a newly created object. setStatus stores any string without checking it.
     */
    private String m_status = "N"; //Setting the status as newly created object.
    
    private DefinitionMetadata m_defMeta = null;
    
    private Object m_context = null;
    
    /**
     * This class never assigns this field. Subclasses own it, alongside getManager.
     */
    protected PersistenceManager _pm = null;
    
    /**
     * Non-static inner class, so each instance is tied to the business object that creates it.
     * Header, footer and tag have no setters. The other fields start as empty strings, not null.
     */
    class DefinitionMetadata
    {
    	/**
    	 * The header opens the root element that boXmlFooter closes, so serialized output must use
    	 * both or neither. Its prefix must stay in step with boXmlTag.
    	 */
    	private String boXmlHeader = "<orcl:searchableBusinessObject xmlns='http://www.oracle.com/apps/fnd/search/bo' \nxmlns:orcl='http://www.oracle.com/apps/fnd/search/bo' \nxmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' \nxsi:schemaLocation='http://www.oracle.com/apps/fnd/search/bo BusinessObject.xsd'>\n\n";
  		private String boXmlFooter = "</orcl:searchableBusinessObject>";
  		private String boXmlTag = "orcl";
  		private String nameSpaceUri = "";
  		private String nameSpaceTag = "";
  		private String xmlSchema = "";
  		private String defImplName = "";
    		
  		public  String getBoXmlHeader() {
        	return boXmlHeader;
        }
  		public String getBoXmlFooter() {
	  return boXmlFooter;
		}

  		public String getBoXmlTag() {
	    	return boXmlTag;
		}

		public String getNameSpaceUri() {
			return nameSpaceUri;
		}

		public void setNameSpaceUri(String nameSpaceUri) {
			this.nameSpaceUri = nameSpaceUri;
		}

  		public String getNameSpaceTag() {
			return nameSpaceTag;
		}

  		public void setNameSpaceTag(String nameSpaceTag) {
			this.nameSpaceTag = nameSpaceTag;
		}

  		public String getDefinitionSchema() {
			return xmlSchema;
		}

		public void setDefinitionSchema(String xmlSchema) {
			this.xmlSchema = xmlSchema;
		}
  		public String getDefinitionImplName() {
			return defImplName;
		}
		public void  setDefinitionImplName(String defImplName) {
			this.defImplName = defImplName;
		}
  
    }
    /** returns name of the business object.
     */    
    public String getName ()
    {
        // Always read through SearchUtil.trimCdata, so the getter need not return the exact string
        // that was set.
        return SearchUtil.trimCdata(m_name);
    }
    
    /** sets name of the business object.
     */    
    public void setName (String name)
    {
        // A null or empty name throws RuntimeException and leaves the previous name in place. A
        // blank name such as " " is accepted.
        if (!"".equals(name) && name!=null)
            m_name = name;
        else
            throw new RuntimeException("Not null object name expected");
    }

    /** returns user visible name for the BO.
     * Using OA Framework API, should return name in current session Locale.
     */    
    public abstract String getDisplayName();

    /** returns Displayname in specified locale
     * @param loc Locale to get name for  
     */    
    public String getDisplayName(Locale loc)
    {
        // A locale with no entry passes null to SearchUtil.trimCdata.
        return SearchUtil.trimCdata((String)m_displayName.get(loc));
    }
    
    /**
     * sets the display name in the current Session Locale.
     * Using OA Framework API, set to the display name in current session Locale.
     * @param dspName
     */    
    public abstract void setDisplayName(String dspName);

    /** Associates a user visible name in a Locale
     */ 
    public void setDisplayName(String dspName,Locale loc)
    {
        // The name is checked before the locale, so a null name with a null locale reports the
        // name error. Setting a locale that already has a name replaces it.
        if (!"".equals(dspName) && dspName!=null)
        {
            if (loc == null)
                throw new RuntimeException("Null Locale found");
            m_displayName.put(loc, dspName);
        }
        else
            throw new RuntimeException("Not null object display name expected");
    }

    /** returns the description for BO for the current session Locale.
     * Using OA Framework API, should return the description for current session Locale.
      */    
    public abstract String getDescription();

    /** returns the description for BO in specified Locale.
     * @param loc, Locale to get description for  
     */    
    public String getDescription(Locale loc)
    {
        return SearchUtil.trimCdata((String)m_desc.get(loc));
    }
    
    /** sets the description for the current Session Locale.
     * Using OA Framework API, set to description in current session Locale.
     * @param desc
     */    
    public abstract void setDescription(String desc);
    /** Associates a description with a locale
     * @param desc
     * @param loc, Locale to associate description for  
     */    
    public void setDescription(String desc,Locale loc)
    {
        // Unlike the display name, the description may be null or empty and is stored as given.
        // Only a null locale is rejected.
        if (loc == null)
            throw new RuntimeException("Null Locale found");
        m_desc.put(loc, desc);
    }


    public String getModule ()
    {
        return SearchUtil.trimCdata(m_module);
    }
    
    public void setModule (String mod)
    {
        m_module = mod;
    }

    public String getLocation ()
    {
        return SearchUtil.trimCdata(m_location);
    }
    
    public void setLocation (String location)
    {
        m_location = location;
    }


    /** returns the value for a property stored in BO.
     */    
    public String getProperty (int prop)
    {
        return SearchUtil.trimCdata(m_prop.getSpecific(prop));
    }
    
    public void setProperty (int prop, String value)
    {
        m_prop.setProperty(prop,value);
    }

    /** 
     * Taxonomy group contains the set of taxonomy values for this group e.g. COUNTRY etc.  
     * The taxonomy node can in turn contain set of child nodes  e.g Continent, State etc. 
     */ 
    public abstract TaxonomyGroup[] getTaxonomyGroups();

    /** 
     * returns all taxonomies belonging to a TaxonomyGroup.
     * @param taxGroup, Taxonomy Group to return associated taxonomies.
     */    
    public abstract Taxonomy[] getTaxonomies(TaxonomyGroup taxGroup);

    /**
     * Status of the BO; "N" for a newly created object.
     */    
    public String getStatus ()
    {
        return m_status;
    }
    public void setStatus (String status)
    {
        m_status = status;
    }

    /**
     * returns the runtime context of the object.
     * @return Object corresponding to the context configured.
     */
    public Object getRuntimeContext() {
		// Untyped and stored exactly as given, so callers must know the type they configured.
		return m_context;
	}
    /**
     * sets the runtime context of the object.
     * @param _context
     */
	public void setRuntimeContext(Object _context) {
		m_context = _context;
	}

    
    /**
     * Implemented by specialized classes to determine if all the meta data required
     * for indexing and searching the object is available.
     * @return boolean flag indicating if object is valid or not.
     */
	public abstract boolean isMetaDataValid();
	/**
     * When isMetaDataValid() returns false, this method can be called to obtain the reason
     * why the meta data is invalid or not properly setup.
     * 
     * @return String containing the reason why object is invalid.
     */
	public abstract String getMetaDataInvalidReason();
	
	/**
	 * Two forms of the same serialization: one builds a buffer in memory, the other writes to a
	 * caller's stream and may throw IOException.
	 */
	public abstract StringBuffer serialize(Object context);
	public abstract void serialize(OutputStream out, Object context)
    throws IOException;
	

	/**
	 * Built lazily on first use and then reused for the life of the object. If makeDefMetadata
	 * returns null, it is called again on every later call.
	 */
	public DefinitionMetadata getDefMetadata() {
		if(m_defMeta==null)
		{
			m_defMeta = makeDefMetadata();
		}
		return m_defMeta;
	}
	
	/**
	 * Implementations create the instance here, and getDefMetadata caches it.
	 */
	public abstract DefinitionMetadata makeDefMetadata();
	public  abstract PersistenceManager getManager();

}
