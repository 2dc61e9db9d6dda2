/*
 * Base for searchable business objects that adds current-locale wrappers around the localized name
 * and description, a conversion to a SearchableObject, and two-level serialization. Each wrapper
 * and serializer first obtains the SearchContext from the runtime context, which must be set or a
 * RuntimeException follows. serialize(Object) checks that the argument is a String and that
 * definition metadata exists, then delegates to the subclass's serializeImpl.
 * serialize(OutputStream, Object) builds on it and writes the text through a writer. Subclasses
 * supply the entities, attributes, relations, properties, links and query groups.
 */
package oracle.apps.fnd.search.meta;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Locale;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.Properties;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.util.SearchUtil;

public abstract class SearchableBusinessObject extends AbstractBusinessObject
{
    public static final String RCS_ID =
            "$Header: SearchableBusinessObject.java 120.5.12010000.3 2009/04/14 13:52:05 builder ship $";

    /**
     * Returns the display name for the current locale with the cdata tags removed.
     */
    public String getDisplayName()
    {
        SearchContext sCtx = getSearchContext();
        // The locale is read from the context on every call, so changing the context's current
        // locale changes which localized value is returned.
        Locale locale = sCtx.getCurrentLocale();
        SearchUtil.assertNotNull(this, locale,
                                 "SearchableBusinessObject getDisplayName() : null current locale in SearchContext");
        // Only the getters strip CDATA markers; the setters pass their text on unchanged for the
        // current locale.
        return SearchUtil.trimCdata(getDisplayName(locale));
    }

    public void setDisplayName(String displayName)
    {
        SearchContext sCtx = getSearchContext();
        Locale locale = sCtx.getCurrentLocale();
        SearchUtil.assertNotNull(this, locale,
                                 "SearchableBusinessObject setDisplayName(String) : null current locale in SearchContext");
        setDisplayName(displayName, locale);
    }

    /**
     * Returns the description for the current locale with the cdata tags removed.
     */
    public String getDescription()
    {
        SearchContext sCtx = getSearchContext();
        Locale locale = sCtx.getCurrentLocale();
        SearchUtil.assertNotNull(this, locale,
                                 "SearchableBusinessObject getDescription() : null current locale in SearchContext");
        return SearchUtil.trimCdata(getDescription(locale));
    }

    public void setDescription(String desc)
    {
        SearchContext sCtx = getSearchContext();
        Locale locale = sCtx.getCurrentLocale();
        SearchUtil.assertNotNull(this, locale,
                                 "SearchableBusinessObject setDescription(String) : null current locale in SearchContext");
        setDescription(desc, locale);
    }

    public abstract EntityDef[] getEntities();

    public abstract EntityDef[] getEntities(int entityType);

    public abstract EntityAttrDef[] getEntityAttrs(int entityType,EntityDef entity);

    public abstract EntityRelDef[] getEntityRelations(int entityType);

    public abstract Properties getEntityProperties(int entityType, EntityDef entity);

    public abstract Properties getSearchProperties();

    public abstract Properties getObjectProperties();

    public abstract void setEntityRelations(int entityType, EntityRelDef[] relations);

    public abstract ObjectRelDef[] getObjectRelations();

    public abstract void setObjectRelations(ObjectRelDef[] relations);

    public abstract ActionableLinkDef[] getActionableLinks();

    public abstract int getNumQueryGroups();

    public abstract EntityGroupLinkDef[] getEntityGroupRels(int queryGroupId);


    protected abstract AbstractDocumentDefinition makeDocument(SearchableObject so);

    /**
     * Builds a new non-group SearchableObject named after this object, copies its display name,
     * description and module into it, and types it BIZOBJECT.
     */
    public SearchableObject makeSearchableObject()
    {
        SearchableObject so = new SearchableObject(getName());

        so.setGroup(false);

        // set document properties
        so.setDisplayName( getDisplayName() );
        so.setDescription( getDescription() );
        so.setAppShortCode( getModule() );
        so.setObjectType( "BIZOBJECT" );

        // make and set Document
        AbstractDocumentDefinition doc = makeDocument(so);
        so.setDocument(doc);

        return so;
    }


    public StringBuffer serialize(Object params)
    {
        String aboutMethod = "AbstractBusinessObject serialize(OutputStream, Object)";
        SearchContext sCtx = getSearchContext();
        Log log = SearchUtil.getLogger( sCtx );
        log.write( this, "Begin " + aboutMethod, Log.STATEMENT );

        String mode = null;
        try
        {
            // A wrong type makes the cast throw ClassCastException, which is reported as
            // IllegalArgumentException; a null params passes the cast and is stopped by the null
            // check below.
            mode = (String) params;
        }
        catch(Exception e)
        {
            log.write( this, aboutMethod + " IllegalArgument String type expected", Log.EXCEPTION );
            throw new IllegalArgumentException("Not a valid argument, String type expected");
        }
        SearchUtil.assertNotNull(this, mode,"RelationalSearchableObject serialize()");

        // Serialization refuses to run without definition metadata, although the metadata itself
        // is not passed to serializeImpl.
        DefinitionMetadata def = getDefMetadata();
        if( def == null )
        {
            log.write(this,aboutMethod + " null Definition Metadata found", Log.EXCEPTION);
            throw new RuntimeException("null Definition Metadata found");
        }

        // The checked String is passed as the mode, so serializeImpl implementations can cast it
        // back to String.
        StringBuffer buff = serializeImpl(mode);

        log.write( this, "End " + aboutMethod, Log.STATEMENT );

        return buff;
    }

    public void serialize(OutputStream ostream, Object params) throws IOException
    {
        String aboutMethod = "AbstractBusinessObject serialize(OutputStream, Object)";
        SearchUtil.assertNotNull(this, ostream,
                                 aboutMethod + " IllegalArgument null OutputStream");
        SearchContext sCtx = getSearchContext();
        Log log = SearchUtil.getLogger( sCtx );
        log.write( this, "Begin " + aboutMethod, Log.STATEMENT );

        // Every check of the one-argument serialize runs before anything touches the stream, so a
        // bad argument leaves the stream unwritten.
        StringBuffer buff = serialize( params );

        Writer wr = null;
        try
        {
            ostream.flush();
            // With no charset given, OutputStreamWriter encodes with the platform default charset.
            wr = new OutputStreamWriter(ostream);
            wr.write(buff.toString());
            wr.flush();
        }
        catch(IOException ioe)
        {
            log.write("IOException occurred !", Log.EXCEPTION );
            // The failure is rethrown as a new IOException with the same message, so callers still
            // get the checked type.
            throw new IOException(ioe.getMessage());
        }
        finally
        {
            try
            {
                // Closing the writer also closes the caller's stream, and any error from close is
                // ignored so it cannot replace the outcome of the write.
                wr.close();
            }catch(Exception e)
            {
            }
        }

        log.write( this, "End " + aboutMethod, Log.STATEMENT );
    }

    protected abstract StringBuffer serializeImpl(Object mode);

    protected SearchContext getSearchContext()
    {
        SearchContext sCtx = null;
        try
        {
            // A context of another type fails the cast. Both that case and a null context end as a
            // RuntimeException that carries only the message.
            sCtx = (SearchContext)getRuntimeContext();
            if( sCtx == null )
            {
                throw new RuntimeException( "Runtime context is required for this operation" );
            }
        }
        catch( Exception e )
        {
            throw new RuntimeException( e.getMessage() );
        }

        return sCtx;
    }

}
