package oracle.apps.fnd.search.meta;

import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * The Taxonomy group represents a taxonomy type: its name, localized descriptions, implementation class
 * and whether it is the default taxonomy.
 */
public class TaxonomyGroup
{
    public static final String RCS_ID = "$Header: TaxonomyGroup.java 120.4.12010000.3 2009/04/14 13:57:44 builder ship $";
    private SearchContext m_context;
    private String m_groupName;
    /**
     * Keys are "language-country": Locale("en","US") is stored under "en-US", and a locale with no
     * country under "en-".
     */
    private Hashtable m_groupDescs;
    private boolean m_isDefault = false;
    private String m_implClass;
    private Taxonomy m_txStructure;
    
    /**
     * Creates an instance of this class with the specified name.
     */
    public TaxonomyGroup(SearchContext sCtx, String txGroupName)
    {
        SearchUtil.assertNotNull(this, txGroupName, "TaxonomyGroup(SearchContext, String)");

        m_context= sCtx;
        m_groupName= txGroupName;
        m_isDefault= false;
        m_groupDescs= new Hashtable();
    }

    /**
     * Creates an instance of this class with the specified name and default flag.
     */
    public TaxonomyGroup(SearchContext sCtx, String txGroupName, boolean isDefault)
    {
        SearchUtil.assertNotNull(this, txGroupName, "TaxonomyGroup(SearchContext, String, boolean)");

        m_context= sCtx;
        m_groupName= txGroupName;
        m_isDefault= isDefault;
        m_groupDescs= new Hashtable();
    }

    /**
     * Returns the taxonomy group name.
     */
    public String getGroupName()
    {
        return m_groupName;
    }
    
    /**
     * Gets a description of the taxonomy in the specified locale, falling back to the default locale.
     */
    public String getDescription(Locale locale)
    {
        // Matching is exact on language and country, so "en-" will not find a description stored
        // under "en-US". The locale must be non-null here, whereas addDescription ignores a null
        // locale.
        String desc= (String)m_groupDescs.get((locale.getLanguage() + "-" + locale.getCountry()).toString());

        // Falls back to the helper's default locale. If that locale has no description either,
        // null is returned.
        if(desc == null)
        {
            LocaleHelper lh= LocaleHelperFactory.makeLocaleHelper(m_context);

            SearchUtil.assertNotNull(this, lh, "getDisplayName() : null locale helper");

            Locale defLocale= lh.getDefaultLocale(m_context);

            desc= (String)m_groupDescs.get((defLocale.getLanguage() + "-" + defLocale.getCountry()).toString());

        }
        
        return desc;
    }
    
    /**
     * Returns whether or not this taxonomy group is marked as the default taxonomy.
     */
    public boolean isDefault()
    {
        return m_isDefault;
    }
    
    /**
     * Returns the implementation class for the taxonomy.
     */
    public String getImplClass()
    {
        return m_implClass;
    }
    
    /**
     * Gets the number of levels the taxonomy has.
     */
    public int getDepth()
    {
      // The structure is taken once from the taxonomy factory of this group's context; -1 signals
      // that the factory has none for this group.
      if (m_txStructure == null)
        m_txStructure = new TaxonomyFactory(m_context).getStructure(m_context, this);
      if (m_txStructure == null)
        return -1; // undefined depth

      return m_txStructure.getDepth();
    }    

    /**
     * Adds a description for the specified locale. If there are any subsequent calls to this method with the 
     * same locale for a particular taxonomy group, the original value of the description is over-written.
     */
    public void addDescription(Locale locale, String desc)
    {
        // Null input is dropped silently, so a lookup for that locale falls through to the default
        // locale.
        if(locale == null || desc == null)
            return;

        m_groupDescs.put(locale.getLanguage() + "-" + locale.getCountry(), desc);
    }

    /**
     * Marks the current taxonomy as a default taxonomy.
     */
    public void setDefault()
    {
        m_isDefault= true;
    }

    /**
     * Sets the implementation class for the taxonomy.
     */
    public void setImplClass(String implClass)
    {
        SearchUtil.assertNotNull(this, implClass, "TaxonomyGroup setImplClass(String)");

        m_implClass= implClass;
    }
}
