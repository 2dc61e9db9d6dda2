/*
 * Base for business-object groups that checks naming rules against the visibility property and
 * records why a check failed. isMetaDataValid sets the reason string that getMetaDataInvalidReason
 * returns. The reason therefore reflects the most recent check and is null before the first one.
 * Taxonomy lookups return null, each call makes fresh empty definition metadata, and serialization
 * yields an empty buffer.
 */
package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.PersistenceManager;

public abstract class ObjectGroup extends AbstractBusinessObject
{
    public static final String RCS_ID =
            "$Header: ObjectGroup.java 120.1.12010000.2 2009/04/14 13:42:48 builder noship $";

    public TaxonomyGroup[] getTaxonomyGroups()
    {
        return null;
    }

    public Taxonomy[] getTaxonomies( TaxonomyGroup txGroup )
    {
        return null;
    }

    public boolean isMetaDataValid()
    {

        // 204 is the visibility property
        String visibility = getProperty(204);
        if ((visibility == null) || ("".equals(visibility)))
        {
           _invalidReason = "Visibility property not set";
            return false;
        }
        else
        {
            // CONTEXT visibility needs the longer SESG_CTX_ prefix, and every group must also
            // start with SESG_. So SESG_CTX_X passes both checks, while SESG_X with CONTEXT
            // visibility fails the first.
            if (("CONTEXT".equals(visibility))
                && (!getName().startsWith( "SESG_CTX_" )))
            {
                _invalidReason = "Name should start with SESG_CTX_";
                return false;
            }

            if (!getName().startsWith( "SESG_" ))
            {
                _invalidReason = "Name should start with SESG_";
                return false;
            }
        }

        // Setting the empty string marks success, so callers never see a stale reason after a
        // passing check.
        _invalidReason = "";
        return true;
    }

    public String getMetaDataInvalidReason()
    {
        return _invalidReason;
    }

    public PersistenceManager getManager()
    {
        if( _pm == null )
        {
            try
            {
                _pm.setObject( this );
            }
            catch( Exception e )
            {
                throw new RuntimeException( e.getMessage());
            }
        }

        return _pm;
    }


    public DefinitionMetadata makeDefMetadata()
    {
        DefinitionMetadata dm = new DefinitionMetadata();
        return dm;
    }


    protected StringBuffer serializeImpl(Object params)
    {
        StringBuffer buff = serializePvt( params );
        return buff;
    }

    private StringBuffer serializePvt(Object params)
    {
        StringBuffer buff = new StringBuffer();
        return buff;
    }

    private String _invalidReason = null;
}
