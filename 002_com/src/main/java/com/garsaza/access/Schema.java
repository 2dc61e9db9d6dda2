/*
 * Node in a tree of named schemas, each linking to a parent, an optional set of children, an
 * executable, metadata and an arbitrary extension object. Instances are cached by integer key
 * through the Countable base: updateCache either registers this object or copies its state into
 * the one already stored, and updateRefs swaps parent and children for their cached instances.
 * Setters call delta() after changing state, and name and alias are kept filled from each other.
 * The equals and matches families compare by name or alias and by type, with matches treating null
 * as a wildcard.
 */
package com.garsaza.access;

import com.garsaza.comutil.Debug;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.Serializable;

public class Schema extends Countable implements Access, Serializable
{
    private static final String classname = Schema.class.getName();

    // null for a root schema
    private Schema parent;

    private String name;

    private String alias;

    private String desc;

    /**
     * The "" default survives only with the (int, int) constructor; initialize overwrites it, with
     * null when no type is given.
     */
    private String type = "";

    /**
     * Set once children have been supplied or requested; stays true even when children is null.
     */
    protected boolean gotchildren = false;

    private Schemas children;

    private SchemaExecutable executable;

    private SchemaMetaData metadata;

    private Object ext;

    private static FileOutputStream ostream;

    private static PrintStream pOut;

    private static FileOutputStream logstream;

    private static PrintStream plogOut;

    private static boolean fileOpen = false;

    private static boolean logfx = false;

    public Schema( int iKey, int iDelta )
    {
        super( iKey, iDelta );
    }

    /**
     * Shallow copy: children, executable, metadata and extension are shared with pSchema, and key
     * and delta come from Countable's no-argument constructor rather than from pSchema.
     */
    public Schema( Schema pSchema )
    {
        this( pSchema.parent, pSchema.name, pSchema.desc, pSchema.type, pSchema.children, pSchema.executable, pSchema.metadata, pSchema.ext, pSchema.alias );
    }

    /**
     * Builds a root schema with no type, children, executable or metadata; the alias is the name.
     */
    public Schema( String pName, String pDesc )
    {
        this( null, pName, pDesc, null, null, null, null, null, pName );
    }

    public Schema( Schema pParent, String pName, String pDesc, String pType, Schemas pChildren, SchemaExecutable pExecutable, SchemaMetaData pMetaData )
    {
        this( pParent, pName, pDesc, pType, pChildren, pExecutable, pMetaData, null, pName );
    }

    public Schema( Schema pParent, String pName, String pDesc, String pType, Schemas pChildren, SchemaExecutable pExecutable, SchemaMetaData pMetaData, Object pExt )
    {
        this( pParent, pName, pDesc, pType, pChildren, pExecutable, pMetaData, pExt, pName );
    }

    public Schema( Schema pParent, String pName, String pDesc, String pType, Schemas pChildren, SchemaExecutable pExecutable, SchemaMetaData pMetaData, Object pExt, String pAlias )
    {
        initialize( pParent, pName, pDesc, pType, pChildren, pExecutable, pMetaData, pExt, pAlias );
    }

    public Schema( Schema pParent, String pName, String pDesc, String pType, Schemas pChildren, SchemaExecutable pExecutable, SchemaMetaData pMetaData, Object pExt, String pAlias, int iKey, int iDelta )
    {
        super( iKey, iDelta );
        initialize( pParent, pName, pDesc, pType, pChildren, pExecutable, pMetaData, pExt, pAlias );
    }

    /**
     * Name and alias fill each other in: name "orders" with alias "" or null gives alias "orders",
     * and name null with alias "ord" gives name "ord"; when both are null both stay null.
     */
    private void initialize( Schema pParent, String pName, String pDesc, String pType, Schemas pChildren, SchemaExecutable pExecutable, SchemaMetaData pMetaData, Object pExt, String pAlias )
    {
        parent = pParent;
        name = pName;
        alias = pAlias;
        if ( alias != null || name != null )
            if ( alias == null || alias.length() == 0 )
                alias = name;
            else if ( name == null )
                name = alias;
        desc = pDesc;
        type = pType;
        children = pChildren;
        if ( null != pChildren )
            gotchildren = true;
        executable = pExecutable;
        metadata = pMetaData;
        ext = pExt;
    }

    /**
     * Takes pCopy's state while keeping this object's nested objects: parent, children, executable
     * and metadata are copied into in place when both sides have one, otherwise the reference is
     * taken. pCopy's key and delta are read first and reapplied last, so the updateRefs call in
     * between cannot leave this object with other values.
     */
    public void copy( Schema pCopy )
    {
        if ( isEqual( pCopy ) )
            return;
        int key = pCopy.getKey();
        int delta = pCopy.getDelta();
        if ( null != parent && null != pCopy.parent )
            parent.copy( pCopy.parent );
        else
            parent = pCopy.parent;
        name = pCopy.name;
        alias = pCopy.alias;
        desc = pCopy.desc;
        type = pCopy.type;
        gotchildren = pCopy.gotchildren;
        if ( null != children && null != pCopy.children )
            children.copy( pCopy.children );
        else
            children = pCopy.children;
        if ( null != executable && null != pCopy.executable )
            executable.copy( pCopy.executable );
        else
            executable = pCopy.executable;
        if ( null != metadata && null != pCopy.metadata )
            metadata.copy( pCopy.metadata );
        else
            metadata = pCopy.metadata;
        ext = pCopy.ext;
        updateRefs();
        setReference( key, delta );
    }

    /**
     * Replaces parent and children with their cached instances and lets executable and metadata
     * refresh theirs. Any exception silently skips the remaining steps, and the saved key and
     * delta are restored at the end either way.
     */
    public void updateRefs()
    {
        int key = getKey();
        int delta = getDelta();
        try
        {
            if ( null != parent )
                parent = parent.updateCache();
            if ( null != children )
                children = children.updateCache();
            if ( null != executable )
                executable.updateRefs();
            if ( null != metadata )
                metadata.updateRefs();
        }
        catch ( Exception e )
        {
        }
        setReference( key, delta );
    }

    public Schema getParent()
    {
        return parent;
    }

    public String getName()
    {
        return name;
    }

    public String getAlias()
    {
        return alias;
    }

    public String getDesc()
    {
        return desc;
    }

    public String getType()
    {
        return type;
    }

    public boolean gotChildren()
    {
        return gotchildren;
    }

    /**
     * The first call only sets the flag and calls delta(); it returns the children field as it is,
     * which may be null.
     */
    public Schemas getChildren() throws DataAccessException
    {
        if ( !gotchildren )
        {
            gotchildren = true;
            delta();
        }
        return children;
    }

    public Object getExtension()
    {
        return ext;
    }

    /**
     * Overloads rather than overrides Object.equals, so collections and hash lookups do not use
     * it. Needs the name or alias to equal pSchema's name and the types to be equal and non-null.
     */
    public boolean equals( Schema pSchema )
    {
        return ( pSchema == null ) ? false : equals( pSchema.name, pSchema.type );
    }

    public boolean equals( String pName, String pType )
    {
        if ( equalsName( pName ) && equalsType( pType ) )
            return true;
        return false;
    }

    public boolean equals( String pName, Class [] pType )
    {
        if ( equalsName( pName ) && equalsType( pType ) )
            return true;
        return false;
    }

    /**
     * Checks pName against both name and alias, ignoring case; a null pName never matches.
     */
    public boolean equalsName( String pName )
    {
        return ( pName == null ) ? false : ( name != null && name.equalsIgnoreCase( pName ) ) || ( alias != null && alias.equalsIgnoreCase( pName ) );
    }

    public boolean equalsType( String pType )
    {
        return ( pType == null || type == null ) ? false : type.equalsIgnoreCase( pType );
    }

    /**
     * True when this object's runtime class name equals any listed class name; a null or empty
     * array gives false, and a subclass does not match its superclass.
     */
    public boolean equalsType( Class [] pType )
    {
        boolean isequal = false;
        if ( null != pType )
            for ( int idx = 0; idx < pType.length; idx++ )
            {
                isequal = ( this.getClass().getName().equals( pType[ idx ].getName() ) );
                if ( isequal )
                    break;
            }
        return isequal;
    }

    /**
     * A null pSchema matches anything, but a given one is compared with equals, so its null name
     * or type fails the match.
     */
    public boolean matches( Schema pSchema )
    {
        return ( pSchema == null ) ? true : equals( pSchema.name, pSchema.type );
    }

    public boolean matches( String pName, String pType )
    {
        if ( matchesName( pName ) && matchesType( pType ) )
            return true;
        return false;
    }

    public boolean matches( String pName, Class [] pType )
    {
        if ( matchesName( pName ) && matchesType( pType ) )
            return true;
        return false;
    }

    /**
     * Null name and type arguments act as wildcards in the matches methods.
     */
    public boolean matchesName( String pName )
    {
        return ( pName == null ) ? true : equalsName( pName );
    }

    public boolean matchesType( String pType )
    {
        return ( pType == null ) ? true : equalsType( pType );
    }

    public boolean matchesType( Class [] pType )
    {
        return ( pType == null ) ? true : equalsType( pType );
    }

    public boolean isExecutable()
    {
        return ( executable == null ) ? false : true;
    }

    public SchemaExecutable getExecutable()
    {
        return executable;
    }

    public boolean isMetaData()
    {
        return ( metadata == null ) ? false : true;
    }

    public SchemaMetaData getMetaData()
    {
        return metadata;
    }

    public void setParent( Schema pParent )
    {
        parent = pParent;
        delta();
    }

    public void setChildren( Schemas pChildren )
    {
        gotchildren = true;
        children = pChildren;
        delta();
    }

    public void setExtension( Object pExt )
    {
        ext = pExt;
        delta();
    }

    /**
     * Appends each schema from pChildren to the existing set without calling delta(); only when
     * there is no set yet is pChildren adopted as is, with delta(). A null pChildren only sets
     * gotchildren.
     */
    public void addChildren( Schemas pChildren )
    {
        gotchildren = true;
        if ( pChildren != null )
        {
            if ( children != null )
            {
                Schemas.Iterator it = pChildren.iterator();
                for ( int idx = 0; idx < it.size(); idx++ )
                    children.add( (Schema)it.elementAt( idx ) );
            }
            else
            {
                children = pChildren;
                delta();
            }
        }
    }

    /**
     * Creates the children set on first use, calling delta() only then.
     */
    public void addChild( Schema pChild )
    {
        gotchildren = true;
        if ( null == children )
        {
            children = new Schemas();
            delta();
        }
        children.add( pChild );
    }

    public void setExecutable( SchemaExecutable pExecutable )
    {
        executable = pExecutable;
        delta();
    }

    public void setMetaData( SchemaMetaData pMetaData )
    {
        metadata = pMetaData;
        delta();
    }

    public void setType( String pType )
    {
        type = pType;
        delta();
    }

    /**
     * Children are printed recursively through their own toString, while the parent is printed
     * only by name, so a parent and child do not print each other endlessly.
     */
    public String toString()
    {
        Debug debug = new Debug( this, classname );
        debug.append(  new StringBuilder().append( "parent=" ).append( ( null == parent ) ? "root" : parent.getName() ).toString() );
        debug.append(  new StringBuilder().append( ", name=" ).append( name ).toString() );
        debug.append(  new StringBuilder().append( ", alias=" ).append( alias ).toString() );
        debug.append(  new StringBuilder().append( ", desc=" ).append( desc ).toString() );
        debug.append(  new StringBuilder().append( ", type=" ).append( type ).toString() );
        debug.append(  new StringBuilder().append( ", Countable=" ).append( super.toString() ).toString() );
        debug.append(  new StringBuilder().append( ", executable=" ).append( ( executable == null ) ? "null" : executable.toString() ).toString() );
        debug.append(  new StringBuilder().append( ", metadata=" ).append( ( metadata == null ) ? "null" : metadata.toString() ).toString() );
        debug.append(  new StringBuilder().append( ", ext=" ).append( ( null == ext ) ? "null" : ext.toString() ).toString() );
        debug.append(  new StringBuilder().append( ", gotchildren=" ).append( gotchildren ).toString() );
        debug.append( ", children=[" );
        if ( null != children )
        {
            Schemas.Iterator it = children.iterator();
            for ( int idx = 0; idx < it.size(); idx++ )
                debug.append( ( (Schema)it.elementAt( idx ) ).toString() );
        }
        else
            debug.append( "null" );
        debug.append( "]" );
        return debug.toString();
    }

    public static Schema getSchema( int key )
    {
        return ( Schema )get( key );
    }

    /**
     * For a SchemaRef the schema cached under its key is returned. Otherwise add(getKey()) is
     * tried: null means this object becomes the cached one and refreshes its references; a
     * returned schema instead receives this object's state via copy and is returned.
     */
    public Schema updateCache() throws DataAccessException
    {
        Schema schema;
        if ( this instanceof SchemaRef )
            schema = getSchema( getKey() );
        else
            if ( null == ( schema = (Schema) add( getKey() ) ) )
        {
            schema = this;
            schema.updateRefs();
        }
             else
                 schema.copy( this );
        return schema;
    }

    /**
     * Writes the current time in milliseconds and the text to plogOut and flushes; any exception,
     * including a null plogOut, is swallowed.
     */
    public static void logstuff( String stuff )
    {
        String location = "";
        String filename = "";
        try
        {
            plogOut.println( System.currentTimeMillis() );
            plogOut.println( stuff );
            plogOut.flush();
        }
        catch ( Exception e )
        {
        }
    }

    public static void logstuff( Exception e )
    {
    }
}
