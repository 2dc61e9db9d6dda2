/*
 * Holds the items in scope at one level of template processing, linked to the enclosing level
 * through a parent pointer. Lookups for for-each and for-each-group items climb that chain to the
 * nearest level whose type bits match, while current items always come from this level.
 */
package oracle.xdo.template.fo.xml2xsd;

/**
 * Container of context when processing extension functions and elements.
 */
public class XSLContext
{
    /**
     * These are bit flags, so one context can carry several types combined with |.
     */
    public final static int TYPE_CURRENT = 0x0001;
    public final static int TYPE_FOREACH = 0x0002;
    public final static int TYPE_FOREACHGROUP = 0x0004;
    
    private ItemData[] mCurrItems;
    private int mType = 0; 
    private XSLContext mParent;
    
    public XSLContext(XSLContext parent, ItemData[] currItems, int type)
    {
        mCurrItems = currItems;
        mType = type;
        mParent = parent;
    }

    public ItemData[] getForEachGroupItems()
    {
        return getItemByType(TYPE_FOREACHGROUP);
    }
    
    public ItemData getForEachGroupItem()
    {
        ItemData[] items = getForEachGroupItems();
        if(items != null && items.length>0)
            return items[0];
        return null;
    }
    
    public ItemData[] getForEachItems()
    {
        return getItemByType(TYPE_FOREACH | TYPE_FOREACHGROUP);
    }
    
    public ItemData getForEachItem()
    {
        ItemData[] items = getForEachItems();
        if(items != null && items.length>0)
            return items[0];
        return null;
    }
    
    public ItemData[] getCurrentItems()
    {
        return mCurrItems;
    }
    
    public ItemData getCurrentItem()
    {
        ItemData[] items = getCurrentItems();
        if(items != null && items.length > 0)
            return items[0];
        return null;
    }
    
    /**
     * Returns the items of the first level, from this one outward, that shares a bit with type;
     * with none, it returns this level's own items. For example, a lone TYPE_CURRENT context
     * answers getForEachItem with its current items.
     */
    private ItemData[] getItemByType(int type)
    {
        for(XSLContext p = this; p != null; p=p.mParent)
        {
            if((p.mType & type) != 0)
                return p.mCurrItems;
        }
        return mCurrItems;
    }
}
