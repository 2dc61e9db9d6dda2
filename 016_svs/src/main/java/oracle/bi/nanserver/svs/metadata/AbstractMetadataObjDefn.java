/*
 * Gives each definition a random UUID, a name record, a parent link and a child list, which
 * addChild keeps consistent. Reading from XML stores a copy of the element and builds child
 * definitions from its direct children. The populate methods walk that child tree depth-first, and
 * toXML returns the stored copy or a bare element when nothing was read. ReportDefn builds on the
 * stored XML.
 */
package oracle.bi.nanserver.svs.metadata;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import oracle.bi.nanserver.fwk.common.Version;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.AsyncInvocResultImpl;
import oracle.bi.nanserver.svs.metadata.rpd.RPDMetadataSvs;
import oracle.bi.nanserver.svs.model.NameDescr;
import oracle.bi.nanserver.svs.model.ObjectIdTreeNode;
import oracle.bi.nanserver.svs.model.Parameter;
import oracle.bi.nanserver.svs.model.tree.TreeNode;

/**
 * What every catalog object definition holds: its identity and names, its place in the tree of
 * definitions, its catalog properties and parameters, its XML form, and the outcome of loading
 * it. fromXML keeps the element it reads as the object's XML, takes the name from the "name"
 * attribute and the caption from "caption", and reads child elements whose name is a
 * MetadataObjDefn.Type value as child definitions.
 */
public abstract class AbstractMetadataObjDefn extends AsyncInvocResultImpl implements MetadataObjDefn
{
    /**
     * Drawn fresh for every instance, so two definitions read from the same XML still have
     * different UUIDs.
     */
    private final UUID uuid = UUID.randomUUID();
    /**
     * Name, display name and description all live in this one object. After setNameDescr, the name
     * getters and setters work on the new object.
     */
    private NameDescr nameDescr = new NameDescr();
    private boolean loaded;
    /**
     * Set only through addChild on another AbstractMetadataObjDefn. It stays null for a top-level
     * object, which is what isFirstClassObject tests.
     */
    private MetadataObjDefn parent;
    private final List<MetadataObjDefn> children = new ArrayList<MetadataObjDefn>();
    private final MetadataObjProperties properties = new MetadataObjProperties();
    private final List<Parameter> parameters = new ArrayList<Parameter>();
    /**
     * Null until fromXML runs; after that toXML returns it unchanged.
     */
    private String xml;
    /**
     * Starts at 1.0 and changes only through upgrade.
     */
    private Version version = new Version("1.0");

    public UUID getUUID() { return uuid; }
    public NameDescr getNameDescr() { return nameDescr; }
    public void setNameDescr(NameDescr nameDescr) { this.nameDescr = nameDescr; }
    public String getName() { return nameDescr.name; }
    public void setName(String name) { nameDescr.name = name; }
    public String getDisplayName() { return nameDescr.displayName; }
    public void setDisplayName(String displayName) { nameDescr.displayName = displayName; }
    public String getDescr() { return nameDescr.descr; }
    public void setDescr(String descr) { nameDescr.descr = descr; }
    public Version getVersion() { return version; }
    public boolean isLoaded() { return loaded; }
    public void setLoaded(boolean loaded) { this.loaded = loaded; }
    public MetadataObjProperties getProperties() { return properties; }
    public List<Parameter> getParameterList() { return parameters; }

    /** The definition's type: the Type constant whose class is this definition's class. */
    public Type getType()
    {
        // An exact class match wins first.
        for (Type t : Type.values())
            if (t.getCls() == getClass())
                return t;
        // Failing that, the first constant in declaration order whose class this one extends or
        // implements, so a subclass with no constant of its own takes its ancestor's Type.
        for (Type t : Type.values())
            if (t.getCls().isInstance(this))
                return t;
        return null;
    }

    /** A definition is valid once it has a name. */
    public boolean validate(List<String> messages)
    {
        // A null or empty name fails and adds a message such as "FolderDefn without a name".
        // Nothing else is checked.
        if (getName() == null || getName().length() == 0)
        {
            messages.add(getClass().getSimpleName() + " without a name");
            return false;
        }
        return true;
    }

    public MetadataObjDefn upgrade(Version metadataVersion)
    {
        // The version only moves up. From 1.0, upgrading to 2.0 gives 2.0; a later call with 1.5
        // or null leaves it at 2.0.
        if (metadataVersion != null && metadataVersion.compareTo(version) > 0)
            version = metadataVersion;
        return this;
    }

    public List<? extends MetadataObjDefn> getExportableChildren() throws BISvsException
    {
        return children;
    }

    /** The children whose Type names and names match the given path of nodes, in order. */
    public List<MetadataObjDefn> getSubObjects(List<ObjectIdTreeNode> parents) throws BISvsException
    {
        // Descends one level per path node, matching by Type name and by the node's duid against
        // the child's name; a null type or duid matches any child. It stops at the first node with
        // no match, so for three nodes where the second fails the result holds one definition.
        List<MetadataObjDefn> ret = new ArrayList<MetadataObjDefn>();
        MetadataObjDefn cur = this;
        for (ObjectIdTreeNode node : parents)
        {
            MetadataObjDefn next = null;
            for (TreeNode<MetadataObjDefn> c : cur.getChildren())
            {
                MetadataObjDefn d = (MetadataObjDefn)c;
                if ((node.getType() == null || d.getType() != null && d.getType().name().equals(node.getType()))
                    && (node.getDuid() == null || node.getDuid().equals(d.getName())))
                {
                    next = d;
                    break;
                }
            }
            if (next == null)
                break;
            ret.add(next);
            cur = next;
        }
        return ret;
    }

    /** Objects stored in the catalog by themselves, as opposed to parts of other objects. */
    public boolean isFirstClassObject()
    {
        return parent == null;
    }

    public MetadataObjDefn getChildWithName(String name, MetadataSvs metadataSvs, MetadataSvsOpts opts)
        throws BISvsException
    {
        // The service and options are not used; this is the plain lookup among direct children.
        return getChildWithName(name);
    }

    public MetadataObjDefn getChildWithName(String childName)
    {
        // Returns the first direct child whose name equals childName, so childName must be
        // non-null. Children with a null name never match.
        for (MetadataObjDefn c : children)
            if (childName.equals(c.getName()))
                return c;
        return null;
    }

    public void populatePresentationMetadata(RPDMetadataSvs rpdMetadataSvs) throws BISvsException
    {
        // Each child, in order, does its own populating and recurses into its children; the base
        // adds nothing of its own.
        for (MetadataObjDefn c : children)
            c.populatePresentationMetadata(rpdMetadataSvs);
    }

    public void populateMetadataRefs(MetadataSvs metadataSvs, MetadataSvsOpts opts) throws BISvsException
    {
        for (MetadataObjDefn c : children)
            c.populateMetadataRefs(metadataSvs, opts);
    }

    public MetadataObjDefn getParent()
    {
        return parent;
    }

    public List<MetadataObjDefn> getChildren()
    {
        return children;
    }

    public int getChildCount()
    {
        return children.size();
    }

    public void addChild(MetadataObjDefn child)
    {
        // Children that are other MetadataObjDefn implementations are added without their parent
        // being set.
        if (child instanceof AbstractMetadataObjDefn)
            ((AbstractMetadataObjDefn)child).parent = this;
        children.add(child);
    }

    public MetadataObjDefn fromXML(XMLStreamReader reader) throws XMLStreamException
    {
        // The reader must stand on the object's START_ELEMENT, because the attributes are read
        // before copyElement moves it on.
        String name = reader.getAttributeValue(null, "name");
        if (name != null)
            setName(name);
        String caption = reader.getAttributeValue(null, "caption");
        if (caption != null)
            setDisplayName(caption);
        StringWriter sw = new StringWriter();
        XMLOutputFactory of = XMLOutputFactory.newInstance();
        // Repairing namespaces makes the writer declare every prefix it writes, so the stored
        // fragment needs no outer declarations.
        of.setProperty(XMLOutputFactory.IS_REPAIRING_NAMESPACES, Boolean.TRUE);
        XMLStreamWriter w = of.createXMLStreamWriter(sw);
        // Consumes the reader through the object's matching end tag.
        copyElement(reader, w, 0);
        w.close();
        xml = sw.toString();
        setLoaded(true);
        return this;
    }

    /** Copies the element the reader stands on, reading child definitions at the given depth. */
    private void copyElement(XMLStreamReader r, XMLStreamWriter w, int depth) throws XMLStreamException
    {
        writeStart(r, w);
        while (r.hasNext())
        {
            // Only character, CDATA and whitespace events are copied besides elements; comments
            // and processing instructions are dropped.
            int ev = r.next();
            if (ev == XMLStreamConstants.START_ELEMENT)
            {
                Type t = null;
                try
                {
                    t = Type.find(r.getLocalName());
                }
                catch (IllegalArgumentException e)
                {
                    // not a definition of its own
                }
                // Only direct children of the object's element (depth 0) become child definitions.
                // Deeper elements are copied verbatim, even when their name is a Type value.
                if (t != null && depth == 0)
                {
                    try
                    {
                        // Requires an accessible no-argument constructor; failures to instantiate
                        // are rethrown as XMLStreamException.
                        MetadataObjDefn child = t.getCls().newInstance();
                        // The child's fromXML consumes the child's whole element, so the loop
                        // carries on after it.
                        child.fromXML(r);
                        addChild(child);
                        // In the stored XML the child is replaced by an empty element of its Type
                        // whose ref attribute holds the child's name, or "" when it has none.
                        w.writeStartElement(t.getValue());
                        w.writeAttribute("ref", child.getName() == null ? "" : child.getName());
                        w.writeEndElement();
                        continue;
                    }
                    catch (InstantiationException e)
                    {
                        throw new XMLStreamException(e);
                    }
                    catch (IllegalAccessException e)
                    {
                        throw new XMLStreamException(e);
                    }
                }
                // Copies a nested element and returns after its end tag.
                copyElement(r, w, depth + 1);
            }
            else if (ev == XMLStreamConstants.END_ELEMENT)
            {
                // The end tag of the element being copied ends this call, one level of recursion
                // per element.
                w.writeEndElement();
                return;
            }
            else if (ev == XMLStreamConstants.CHARACTERS || ev == XMLStreamConstants.CDATA
                     || ev == XMLStreamConstants.SPACE)
                w.writeCharacters(r.getText());
        }
    }

    private static void writeStart(XMLStreamReader r, XMLStreamWriter w) throws XMLStreamException
    {
        String prefix = r.getPrefix();
        String ns = r.getNamespaceURI();
        // An element with no namespace is written by its local name; one with a namespace keeps
        // its prefix, or "" for the default namespace.
        if (ns == null)
            w.writeStartElement(r.getLocalName());
        else
            w.writeStartElement(prefix == null ? "" : prefix, r.getLocalName(), ns);
        // Declarations with an empty or null prefix become default-namespace declarations.
        for (int i = 0; i < r.getNamespaceCount(); i++)
        {
            String p = r.getNamespacePrefix(i);
            if (p == null || p.length() == 0)
                w.writeDefaultNamespace(r.getNamespaceURI(i));
            else
                w.writeNamespace(p, r.getNamespaceURI(i));
        }
        for (int i = 0; i < r.getAttributeCount(); i++)
        {
            String ans = r.getAttributeNamespace(i);
            if (ans == null || ans.length() == 0)
                w.writeAttribute(r.getAttributeLocalName(i), r.getAttributeValue(i));
            else
                w.writeAttribute(r.getAttributePrefix(i), ans, r.getAttributeLocalName(i), r.getAttributeValue(i));
        }
    }

    /** The XML read by fromXML, or a bare element of the definition's type. */
    public String toXML() throws XMLStreamException
    {
        // Once read, the stored XML wins: a name set after fromXML does not show in it.
        if (xml != null)
            return xml;
        Type t = getType();
        // Otherwise a bare element; "object" stands in when getType is null. Only & and " are
        // escaped, so a name A"B is written as name="A&quot;B".
        StringBuilder sb = new StringBuilder("<").append(t == null ? "object" : t.getValue());
        if (getName() != null)
            sb.append(" name=\"").append(getName().replace("&", "&amp;").replace("\"", "&quot;")).append('"');
        return sb.append("/>").toString();
    }

    /** The XML is written with its namespaces repaired, so it already declares every one. */
    public String toXMLNS() throws XMLStreamException
    {
        return toXML();
    }

    @Override
    public String toString()
    {
        // For example "FolderDefn[Reports]".
        return getClass().getSimpleName() + "[" + getName() + "]";
    }
}
