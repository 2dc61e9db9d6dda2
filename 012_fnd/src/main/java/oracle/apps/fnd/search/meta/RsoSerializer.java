/*
 * Converts a relational searchable object to and from two XML documents: an object definition and
 * an optional object-relationship document. serializeRso picks one writer by mode. The writers
 * build text in StringBuffers through addTag and addDescription, in a fixed order: header values,
 * actionable links, object and search properties, one entityList per query group, then the group
 * links. The makeRso overloads turn text into UTF-8 streams, parse them with a DOM parser and
 * rebuild the object group by group, using private readers that look elements up by tag name and
 * position. Property values travel under numeric keys shared by each writer and its reader, such
 * as 203 for the driving entity.
 */
package oracle.apps.fnd.search.meta;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import oracle.apps.fnd.search.Properties;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.impl.ActionableLinkDefImpl;
import oracle.apps.fnd.search.meta.impl.EntityAttrDefImpl;
import oracle.apps.fnd.search.meta.impl.EntityDefImpl;
import oracle.apps.fnd.search.meta.impl.EntityGroupLinkDefImpl;
import oracle.apps.fnd.search.meta.impl.EntityRelDefImpl;
import oracle.apps.fnd.search.meta.impl.ObjectRelDefImpl;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The METAOBJECT SERIALIZER class provides the methods to create and get the xml representation of the metadataobject.
 */

public class RsoSerializer
{

    public final static String RCS_ID="$Header: RsoSerializer.java 120.8.12010000.4 2009/05/13 08:10:49 builduser ship $";


    /**
     * Prefix for the outer wrapper elements of the object document and for every element of the
     * relationship document; the header literals bind it to a namespace.
     */
    private static final String ORCLTAG = "orcl";
    /**
     * Prefix for every element inside the metaData section; getNamespacePrefix hands it out and
     * METASCHEMA binds it.
     */
    private static final String METATAG = "meta";


    /**
     * Declaration put at the head of both documents. It names UTF-8, which is why makeRso encodes
     * text with toUtf8Bytes before parsing.
     */
    private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n\n";


    /**
     * Opening root tag of the object document, left open until create_xml_doc appends the closing
     * tag last. It binds the default namespace and the orcl prefix to the same namespace and names
     * the schema file.
     */
    private static final String SCHEMA = "<orcl:searchableBusinessObject " +
    "xmlns='http://www.oracle.com/apps/fnd/search/bo' \n " +
    "xmlns:orcl='http://www.oracle.com/apps/fnd/search/bo' \n" +
    "xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' \n" +
    "xsi:schemaLocation='http://www.oracle.com/apps/fnd/search/bo " +
    "BusinessObject.xsd'>\n\n";


    /**
     * Opening tag of the orcl:metaData section written after the header tags. It binds the meta
     * prefix used by all nested elements and types the section as a relational object;
     * create_xml_doc closes it just before the root.
     */
    private static final String METASCHEMA = "<orcl:metaData " +
    "xmlns:meta='http://www.oracle.com/apps/fnd/search/rso' \n" +
    "xmlns:xs='http://www.w3.org/2001/XMLSchema-instance'\n" +
    "xs:schemaLocation='http://www.oracle.com/apps/fnd/search/rso " +
    "RelationalSearchableObject.xsd'\n" +
    "xs:type=\"meta:relationalObjectType\">";


    /**
     * Opening root tag of the relationship document written by create_xml_objrel_doc, which
     * appends the matching closing tag after the relation list.
     */
    private static final String OBJRELSCHEMA = "<orcl:relateBusinessObjects " +
    "xmlns='http://www.oracle.com/apps/fnd/search' \n " +
    "xmlns:orcl='http://www.oracle.com/apps/fnd/search' \n" +
    "xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' \n" +
    "xsi:schemaLocation='http://www.oracle.com/apps/fnd/search " +
    "RelateBusinessObjects.xsd'>\n\n";


    /**
    * The default constructor of RSO Serializer class.
    */
    public RsoSerializer()
    {
    }

    /**
    * Returns the RSO Object as XML Format.
    * @param sCtx INPUT SearchContext
    * @param rso INPUT RelationalSearchableObject
    * @param mode INPUT OBJ or OBJREL
    * @return StringBuffer return the RSO object representation.
    */
    public static StringBuffer serializeRso(SearchContext sCtx,
                                            RelationalSearchableObject rso,
                                            String mode) {

            // An instance is built because the writers and readers are instance methods; it is
            // also the first argument of each SearchUtil.assertNotNull call below.
            RsoSerializer rss = new RsoSerializer();

            SearchUtil.assertNotNull(rss, sCtx,
                                     "serializeRso() sCtx");
            SearchUtil.assertNotNull(rss, rso,
                                     "serializeRso() rso");

            // Mode is matched ignoring case, so obj or Obj chooses the object document just as OBJ
            // does. A null mode matches neither branch, because equalsIgnoreCase returns false for
            // null, and ends in the IllegalArgumentException.
            if("OBJ".equalsIgnoreCase(mode)) {

                return rss.create_xml_doc(rso);
            }
            else if("OBJREL".equalsIgnoreCase(mode)) {

                // The relationship writer loops over getObjectRelations without a null check, so
                // this mode needs relations set on rso.
                return rss.create_xml_objrel_doc(rso);
            }
            else {

                throw new IllegalArgumentException("Unsupported mode of " +
                                                   "operation - " +mode);
            }
    }


    /**
    * Returns the RSO Object.
    * @param sCtx INPUT SearchContext
    * @param objXmlDoc INPUT RSO to Puse XMl Stream
    * @param objrelXmlDoc INPUT RSO to Puse XMl Stream
    * @return RelationalSearchableObject return the RSO object.
    */
    public static RelationalSearchableObject makeRso(SearchContext sCtx,
                                                     StringBuffer objXmlDoc,
                                                     StringBuffer objrelXmlDoc)
    {

        // Wraps the text in byte streams and hands them to makeRso(SearchContext, InputStream,
        // InputStream), which returns a new object. Only the object definition is checked here;
        // the relationship text may be null and is then skipped.
        RsoSerializer rss = new RsoSerializer();

        SearchUtil.assertNotNull(rss, objXmlDoc,
                                 "RsoSerializer makeRso()");

        // The text is encoded as UTF-8, the encoding the documents declare, before the parser reads the bytes.
        InputStream objStream = new ByteArrayInputStream(toUtf8Bytes(objXmlDoc));

        // Stays null when no relationship text is given; the stream overload then parses nothing
        // for it and leaves object relations unset.
        InputStream objrelStream = null;
        if(objrelXmlDoc != null) {
            objrelStream = new ByteArrayInputStream(toUtf8Bytes(objrelXmlDoc));
        }

        return makeRso (sCtx, objStream, objrelStream);
    }

    /**
    * Reads the RSO Object as xml Stream.
    *
    * @param sCtx INPUT SearchContext
    * @param objXmlDoc INPUT RSO to Puse XMl Stream
    * @param objrelXmlDoc INPUT RSO to Puse XMl Stream
    * @param rso INPUT RelationalSearchableObject
    */
    public static void makeRso(SearchContext sCtx,RelationalSearchableObject rso,
                               StringBuffer objXmlDoc,
                               StringBuffer objrelXmlDoc)
    {

        // Same conversion as the overload above, but fills the caller's rso instead of creating
        // one, so the caller controls its runtime context.
        RsoSerializer rss = new RsoSerializer();

        SearchUtil.assertNotNull(rss, objXmlDoc,
                                 "RsoSerializer makeRso()");

        InputStream objStream = new ByteArrayInputStream(toUtf8Bytes(objXmlDoc));

        InputStream objrelStream = null;
        if(objrelXmlDoc != null) {
                objrelStream = new ByteArrayInputStream(toUtf8Bytes(objrelXmlDoc));
        }
        makeRso (sCtx,rso, objStream, objrelStream);
    }


    /**
    * Reads the RSO Object from XML representation Object.
    *
    * @param sCtx INPUT SearchContext
    * @param objXmlDoc XMl Stream to RSO
    * Puse
    * @param objrelXmlDoc INPUT RSO to Puse XMl Stream.
    * @return RelationalSearchableObject returns the RSO object.
    */
    public static RelationalSearchableObject makeRso(SearchContext sCtx,InputStream objXmlDoc,
                                                     InputStream objrelXmlDoc)
    {
        // The fresh object gets the search context before the fill overload runs, so the context
        // is in place for the whole fill.
        RelationalSearchableObject rso = new RelationalSearchableObject();
        rso.setRuntimeContext(sCtx);
        makeRso (sCtx,rso, objXmlDoc, objrelXmlDoc);
        return rso;
    }


    /**
    * Reads the RSO Object from XML representation Object.
    *
    * @param sCtx INPUT SearchContext
    * @param rso INPUT RelationalSearchableObject
    * @param objXmlDoc XMl Stream to RSO
    * Puse
    * @param objrelXmlDoc INPUT RSO to Puse XMl Stream.
    */
    public static void makeRso(SearchContext sCtx, RelationalSearchableObject rso,
                                                     InputStream objXmlDoc,
                                                     InputStream objrelXmlDoc)
    {
        // Each text local starts empty and is overwritten only when its element is found;
        // actionableLinks starts null and stays null when the document has no actionableLinks
        // element.
        ActionableLinkDef[] actionableLinks = null;
        String objectDisplayName = "";
        String drivingTable = "";
        String addnPredicate  = "";
        String queryHint  = "";
        String sql  = "";

        // groupNum is the index a group is stored under and groupRelNum the index a group link set
        // is stored under; both are recomputed on each pass of the group loop.
        int groupNum = 0;
        int groupRelNum = 1;
        int maxGroupNum = 0;
        String groupName = "";
        String groupDrivingTable = "";

        // Rso Serializer ref .. needed for all the non static methods
        RsoSerializer rss = new RsoSerializer();

        SearchUtil.assertNotNull(rss, objXmlDoc,
                                 "RsoSerializer makeRso()");

        // Parse the Object Definition
        DOMParser parser1 = new DOMParser();
        XMLDocument xmlDoc;
        try {
            // Any parser failure is rethrown as a RuntimeException carrying only the message, so
            // callers see an unchecked error and the original exception type is not kept.
            parser1.parse(objXmlDoc);
            xmlDoc = parser1.getDocument();
        } catch (Exception e) {
            throw new RuntimeException("Object definition parse error "+e.getMessage());
        }

        // Parse the Object Relationship Definition
        XMLDocument xmlObjRelDoc;
        // The relationship document is optional; when absent, xmlObjRelDoc stays null and the last
        // step of this method is skipped.
        if(objrelXmlDoc != null) {
            DOMParser parser2 = new DOMParser();
            try {
                parser2.parse(objrelXmlDoc);
                xmlObjRelDoc = parser2.getDocument();
            } catch (Exception e) {
                throw new RuntimeException("Object relationship definition parse error "+e.getMessage());
            }
        }
        else {
            xmlObjRelDoc = null;
        }

        // When a metaData element exists, its owner document is taken, and the lookups below then
        // search that whole document by tag name.
        if(xmlDoc.getElementsByTagName("metaData").item(0) != null) {
            xmlDoc = (XMLDocument)xmlDoc.getElementsByTagName("metaData").item(0).getOwnerDocument();
        }

        // The first objectName element must exist and have a child node; its value becomes the
        // name. With the writer's CDATA form the first child is the CDATA section, whose node
        // value is the bare name.
        String boName = xmlDoc.getElementsByTagName("objectName").item(0).getFirstChild().getNodeValue();
        SearchUtil.assertNotNull(rss, boName,
                                 "RsoSerializer makeRso()");
        // The display name falls back to the object name, so a document without objectDisplayName
        // still gets a display name.
        if(xmlDoc.getElementsByTagName("objectDisplayName").item(0) != null) {
            objectDisplayName =
            xmlDoc.getElementsByTagName("objectDisplayName").item(0).getFirstChild().getNodeValue();
        }
        else {
            objectDisplayName = boName;
        }

        String description = rss.getDescription(xmlDoc);
        // objectModule is required in the same way as objectName; unlike the display name it has
        // no fallback.
        String objectModule = xmlDoc.getElementsByTagName("objectModule").item(0).getFirstChild().getNodeValue();

        // get total number of single query group
        int numQueryGroups = rss.getNumQueryGroups(xmlDoc);
        // Starts at the number of entityList elements and is raised by any explicit groupNum
        // plus one that is larger. Example: three lists numbered 0, 1 and 2 keep it at 3. Two
        // lists numbered 0 and 5 raise it to 6.
        maxGroupNum = numQueryGroups;

        // Null when there is no actionableLinks element; the guard below then leaves any links
        // already on rso in place.
        actionableLinks = rss.getActionableLinks(xmlDoc);

        // Both property readers take the first element of their tag. For searchProperties that
        // must be the object-level one, which the writer places before every attribute-level
        // searchProperties element.
        Properties objectProperties = rss.getObjectProperties(xmlDoc);

        Properties searchProperties = rss.getSearchProperties(xmlDoc);

        // Top-level values are set before the group loop, because the driving table read next
        // comes back out of rso's search properties under key 203, the drivingEntity value.
        rso.setName(boName);
        rso.setDisplayName(objectDisplayName);
        rso.setDescription(description);
        rso.setModule(objectModule);
        if(actionableLinks != null) {
            rso.setActionableLinks(actionableLinks);
        }
        rso.setSearchProperties(searchProperties);
        rso.setObjectProperties(objectProperties);

        // Get the driving table of SO
        drivingTable = rso.getSearchProperties().getSpecific(203);

        // Each pass reads one entityList element and stores its parts under groupNum, which may
        // differ from the position i. Example: lists carrying groupNum 0 and 5 are stored under 0
        // and 5, while positional lookups in the pass still use i = 0 and 1.
        for (int i=0; i < numQueryGroups; i++) {
            // Position i selects the i-th entityList element in document order. The SQL,
            // addnPredicate, queryHint and entityRelations lookups below take the element of
            // their tag inside that entityList. The groupLinks lookup takes the i-th element of
            // its tag anywhere in the document, so pairing it by position holds only while every
            // earlier group supplies its own element of that tag.
            NodeList entityList = xmlDoc.getElementsByTagName("entityList");
            // The i-th entityList as an Element, so SQL, addnPredicate and queryHint are searched
            // only inside this group.
            Element groupElement = (Element) entityList.item(i);

            // An explicit groupNum attribute sets the storage index; without it the position is
            // used. The attribute text must parse as an int, or Integer.parseInt throws
            // NumberFormatException.
            if(rss.getAttrValue(entityList, "groupNum", i) != ""){
                groupNum = Integer.parseInt(rss.getAttrValue(entityList, "groupNum", i));
            }else {
                groupNum = i;
            }
            // finding max value of group number, later to link multiple groups
            if (groupNum + 1 > maxGroupNum) {
                maxGroupNum = groupNum + 1;
            }
            // Group name and driving entity name are stored only when their attributes are
            // present, so a group without them keeps whatever rso already holds for that index.
            if(rss.getAttrValue(entityList, "groupName", i) != "") {
                    groupName = rss.getAttrValue(entityList, "groupName", i);
                    rso.setGroupName(groupNum, groupName);
            }
            if(rss.getAttrValue(entityList, "drivingEntityName", i) != "") {
                    groupDrivingTable = rss.getAttrValue(entityList, "drivingEntityName", i);
                    rso.setDrivingTableName(groupNum, groupDrivingTable);
            }


            // Only the first SQL element of the group counts, and it must have a child node. sql
            // keeps its value across passes but is stored only when found in this group.
            if(groupElement.getElementsByTagName("SQL").item(0) != null) {
                sql = groupElement.getElementsByTagName("SQL").item(0).getFirstChild().getNodeValue();
                rso.setSql(groupNum, sql);
            }

            // One entity per entity element inside the i-th entityList, with empty strings for
            // missing child values.
            EntityDefImpl[] entities = rss.getEntities(xmlDoc, i);

            // One array is reused for every entity of the group; slots 0, 1 and 2 carry name,
            // module and type to makeEntity.
            String[] attrs = new String[3];
            MetaDataFactory mdFactory = null;
            // A new factory is made for each group. Any Exception or Error thrown while creating
            // it is caught and ignored, leaving mdFactory null, and then no entity of this group
            // is merged with a factory definition.
            try {
                mdFactory = new MetaDataFactory(sCtx);
            } catch (Exception ex) {
                //Do Nothing
            }
            catch (Error er) {
                //Do Nothing
            }

            // Each entity first gets its attributes, then may be merged, then gets properties and
            // the driving flag; only after the loop is the whole array stored with setEntities
            // under groupNum.
            for (int j=0; j < entities.length; j++) {
                // Looks the entity up again by exact name in the same list; with duplicate names
                // the first matching element supplies the attributes for each of them.
                EntityAttrDefImpl[] entityAttrs = rss.getEntityAttrs(xmlDoc, i, entities[j]);
                entities[j].setAttributes(entityAttrs);

                String entityType = entities[j].getEntityType();

                // Entities typed SQL or CUSTOM, in any case, are kept as read. Any other type,
                // including the empty string from a missing entityType, goes to the factory.
                // Example: entityType TABLE is sent with its name and module.
                if (!entityType.equalsIgnoreCase("SQL") &&
                      !entityType.equalsIgnoreCase("CUSTOM")) {
                    // get the table from MOD
                    attrs[0] = entities[j].getEntityName();
                    attrs[1] = entities[j].getEntityModule();
                    attrs[2] = entities[j].getEntityType();


                    if (mdFactory != null) {
                        // The result is cast to EntityDefImpl, so makeEntity must return that
                        // class. A null result leaves the entity as parsed; otherwise rso.merge
                        // combines the factory definition with the parsed entity.
                        EntityDef entityDef = (EntityDefImpl)(mdFactory.makeEntity(attrs));
                        if (entityDef != null) {
                            rso.merge(entityDef, entities[j]);
                        }
                    }
                }
                // Properties are looked up by exact entity name in the same group; keys 400 to 402
                // default to no.
                Properties entityProperties = rss.getEntityProperties(xmlDoc, i, entities[j]);
                entities[j].setProperties(entityProperties);
                String tableName = null;
                String tableAlias = null;

                //need to handle EBS case with alias
                if (drivingTable.indexOf(" ") > -1) {
                    String[] parts = SearchUtil.split(drivingTable, " ");

                    tableName = parts[0];
                    tableAlias = parts[1];
                } else {
                    tableAlias = drivingTable;
                    tableName = drivingTable;
                }
                //make sure only the first un-linked group sets the driving table
                if (i == 0 &&
                      entities[j].getEntityAlias().equalsIgnoreCase(tableAlias)) {
                    // Only entities in position 0 can be marked driving, and only when their alias
                    // equals the alias from key 203 ignoring case; every other entity is set to
                    // false explicitly.
                    entities[j].setDrivingTable(true);
                } else {
                    entities[j].setDrivingTable(false);
                }
                // The same Properties object goes to the entity and to rso under groupNum.
                rso.setEntityProperties(groupNum, entities[j], entityProperties);
                String entityAlias = entities[j].getEntityAlias();
            }
            // Stored after the loop, so the array holds every entity with attributes, properties
            // and driving flag already in place.
            rso.setEntities(groupNum, entities);

            // addnPredicate and queryHint follow the SQL rule: first element inside this group,
            // stored under groupNum only when present, and its child node must exist.
            if(groupElement.getElementsByTagName("addnPredicate").item(0) != null) {
                addnPredicate = groupElement.getElementsByTagName("addnPredicate").item(0).getFirstChild().getNodeValue();
                rso.setAddnPredicate(groupNum, addnPredicate);
            }

            if(groupElement.getElementsByTagName("queryHint").item(0) != null) {
                queryHint = groupElement.getElementsByTagName("queryHint").item(0).getFirstChild().getNodeValue();
                rso.setQueryHint(groupNum, queryHint);
            }

            // Relations are resolved against entities already stored, so this call must follow
            // setEntities. The reader receives the position i, which it uses both for its
            // entityList lookup and for rso.getEntities.
            EntityRelDef[] entityRel = rss.getEntityRelations(xmlDoc, rso, i);
            if(entityRel != null) {
                rso.setEntityRelations(groupNum, entityRel);
            }

            // The last group reads no links, so n groups read at most n-1 groupLinks elements,
            // matching the writer, which emits groupLinks for indexes 1 to n-1.
            if (i < (numQueryGroups - 1) ) {
                // get entity group linkages
                // Make 1 based "groups" implicit and 0 based explicit, in code.
                NodeList groupLinksList = xmlDoc.getElementsByTagName("groupLinks");
                // Takes the i-th groupLinks element in the whole document, or null when there are
                // fewer.
                EntityGroupLinkDef[] entityGroupLink = rss.getEntityGroupLinks(xmlDoc, rso, i);
                if(entityGroupLink != null) {
                    // The link set is stored under the element's groupNum, or under i+1 without
                    // it. Example with three groups: the writer emits groupNum 1 and 2, which are
                    // read at i = 0 and 1 and stored back under 1 and 2.
                    if(rss.getAttrValue(groupLinksList, "groupNum", i) != "") {
                            groupRelNum = Integer.parseInt(rss.getAttrValue(groupLinksList, "groupNum", i));
                    }else {
                            groupRelNum = (i+1);
                    }
                    rso.setEntityGroupRels(groupRelNum, entityGroupLink);
                }
            }
        }  // for (int i=0; i < numQueryGroups; i++)

        // the remaining tasks will run only once
        rso.setNumQueryGroups(maxGroupNum);

        // get object relations
        if(xmlObjRelDoc != null) {
            // Relations come only from the separate relationship document; without a relationList
            // element the reader returns null and rso keeps its relations.
            ObjectRelDef[] objectRel = rss.getObjectRelations(xmlObjRelDoc);
            if(objectRel != null) {
                rso.setObjectRelations(objectRel);
            }
        }
    }

    /**
    * Returns the name space Prefix.
    * @return String returns the name space Prefix.
    */
    public static String getNamespacePrefix()
    {
        // The same meta prefix the writer puts on each element of the relationalObject section.
        return METATAG;
    }

    /**
    * Intilialize the RSO.
    * @param rso INPUT RelationalSearchableObject
    */
    private void init(RelationalSearchableObject rso)
    {
        String nSpaceUri = rso.getDefMetadata().getNameSpaceUri();
        String nSpaceTag = rso.getDefMetadata().getNameSpaceTag();
        String schemaName = rso.getDefMetadata().getDefinitionSchema();
        String implName = rso.getDefMetadata().getDefinitionImplName();

    }

    /**
    * Returns the StringBuffer with tagname encapsulated in <>, without CDATA.
    *
    * @param tagName refers to the tag name.
    * @param tagValue refers to the tag Value
    * @return StringBuffer Returns the buffer Representation of xml tag value.
    */
    private StringBuffer addTag (String tagName, Object tagValue)
    {
        // Plain form: the value's toString is placed between the tags as it is, without escaping.
        return addTag(tagName, tagValue, false);
    }



    /**
    * Returns the StringBuffer with tagname encapsulated in <>.
    *
    * @param tagName refers to the tag name.
    * @param tagValue refers to the tag Value
    * @param cdata whether the value is wrapped in a CDATA section.
    * @return StringBuffer Returns the buffer Representation of xml tag value.
    */
    private StringBuffer addTag (String tagName, Object tagValue, boolean cdata)
    {

        // Null or whitespace-only values give an empty buffer, so optional tags disappear and only
        // the caller's indent and newline remain. Example: a value of two spaces gives nothing,
        // while new Integer(0) gives the tag around 0 because its text is not blank.
        if(tagValue == null || (tagValue.toString()).trim().length() == 0) {
            return new StringBuffer();
        }
        else {
            // CDATA keeps characters such as < and & in values from being read as markup; the
            // readers get the bare text back as the CDATA node's value.
            if(cdata) {
                return new StringBuffer("<").append(tagName)
                              .append("><![CDATA[").append(tagValue)
                              .append("]]></").append(tagName).append(">");
            }
            else {
                return new StringBuffer("<").append(tagName)
                              .append(">").append(tagValue)
                              .append("</").append(tagName).append(">");
            }
        }
    }



    /**
    * Returns the StringBuffer with tagname encapsulated in <>.
    *
    * @param descType type of the desc.
    * @param tag refers to the tag name.
    * @param lang refers to the language Type.
    * @param territory refers to the Territory.
    * @param desc refers to the describtion content
    * @return StringBuffer Returns the buffer Representation of xml tag value.
    */
    private StringBuffer addDescription (String descType, String tag,
                                         String lang, String territory, String desc)
    {
        // The inner base-lang element is never blank, so addTag always writes the wrapper, even
        // for an empty desc, and StringBuffer.append writes a null desc as the text null. Example:
        // orcl:searchObjectDesc, orcl, en, us and Orders give the wrapper around an orcl:base-lang
        // element with lang en-us and Orders in CDATA.
        StringBuffer description = new StringBuffer();

        return addTag(descType, description.append("\n<" + tag + ":base-lang lang=\"")
                                             .append(lang).append("-").append(territory)
                                             .append("\" ><![CDATA[").append(desc)
                                             .append("]]></").append(tag).append(":base-lang>\n"));

    }


    // -----------------------------------------------------------------------------------

    // Methods to generate XML

    /**
    * Returns the StringBuffer representation of searchable Object.
    *
    * @param abo the searchable business object.
    * @return StringBuffer Returns the buffer Representation of xml tag value.
    */
    private StringBuffer create_xml_doc(SearchableBusinessObject abo)
    {
        // Writes, in this order: the declaration; the orcl root with header tags; the metaData
        // section holding the relationalObject, actionable links, object and search properties;
        // every entityList; every groupLinks; and the closing tags. makeRso's readers depend on
        // this order, for example in taking the first searchProperties as the object-level one.
        StringBuffer xmlBuf = new StringBuffer(XML);

        // Top Level Info
        xmlBuf.append(SCHEMA);
        // The orcl header carries name, display name, description and module, and the object type
        // is fixed to RSO.
        xmlBuf.append(addTag(ORCLTAG + ":searchObjectName", abo.getName(), true)).append("\n");
        xmlBuf.append(addTag(ORCLTAG + ":searchObjectDisplayName", abo.getDisplayName(), true)).append("\n");
        xmlBuf.append(addDescription(ORCLTAG + ":searchObjectDesc", "orcl", "en", "us", abo.getDescription())).append("\n");
        xmlBuf.append(addTag(ORCLTAG + ":searchObjectModule", abo.getModule(), true)).append("\n");
        xmlBuf.append(addTag(ORCLTAG  + ":searchObjectType", "RSO", true)).append("\n\n");

        xmlBuf.append(METASCHEMA).append("\n\n");
        xmlBuf.append("    <" + METATAG + ":relationalObject>\n");
        // The meta copies carry the values makeRso reads back under the tag names objectName,
        // objectDisplayName, objectDesc and objectModule.
        xmlBuf.append("    ").append(addTag(METATAG + ":objectName", abo.getName(), true)).append("\n");
        xmlBuf.append("    ").append(addTag(METATAG + ":objectDisplayName", abo.getDisplayName(), true)).append("\n");
        xmlBuf.append("    ").append(addDescription(METATAG +
                                                   ":objectDesc", "meta",
                                                   "en", "us", abo.getDescription())).append("\n");
        xmlBuf.append("    ").append(addTag(METATAG + ":objectModule", abo.getModule(), true)).append("\n\n");

        xmlBuf.append(getActionableLinks(abo));
        xmlBuf.append(getObjectProperties(abo));
        xmlBuf.append(getSearchProperties(abo));


        // get group specific entity level information
		for (int i = 0; i < abo.getNumQueryGroups(); i++) {
            // Indexes 0 to n-1. An index with no stored entities writes nothing, so the next list
            // takes its place in the document but keeps its own groupNum attribute.
            xmlBuf.append(getEntityProperties(i, abo));
        }

        // Link sets are stored under indexes from 1 up, as the reader's i+1 default also shows;
        // all groupLinks follow all entityList elements.
        for (int i = 1; i < abo.getNumQueryGroups(); i++) {
            xmlBuf.append(getEntityGroupLinks(i, abo));
        }

        xmlBuf.append("    </" + METATAG +
                      ":relationalObject>\n\n");

        xmlBuf.append("    </orcl:metaData>\n\n");
        xmlBuf.append("</orcl:searchableBusinessObject>");
        return xmlBuf;
    }


    /**
    * Get the object level Properties.
    *
    * @param abo the searchable business object.
    * @return String Returns the Representation of xml.
    */
    private String getObjectProperties(SearchableBusinessObject abo)
    {
        // Keys 100 and 101 become the objectType and objectLoc tags, and keys 102 and 103 the
        // values of the searchable and interface properties; getObjectProperties(XMLDocument)
        // reads the same names back into the same keys. Property values go into attribute quotes
        // unescaped, and a null value appears as the text null.
        StringBuffer objectProperties = new StringBuffer();

        objectProperties.append("    <" + METATAG + ":objectProperties>\n");

        objectProperties.append("        ").append
                                (addTag(METATAG + ":objectType",
                                abo.getObjectProperties().getSpecific(100), true).append
                                                                                                             ("\n"));
        objectProperties.append("        ").append
                                (addTag(METATAG + ":objectLoc",
                                abo.getObjectProperties().getSpecific(101), true).append
                                                                                                                   ("\n"));
        objectProperties.append("        <" + METATAG +":properties>\n");
        objectProperties.append("            <property name=\"searchable\" value=\"").append
                                                   (abo.getObjectProperties().getSpecific(102)).append
                                                                                                                                  ("\" />\n");
        objectProperties.append("            <property name=\"interface\" value=\"").append
                                                   (abo.getObjectProperties().getSpecific(103)).append
                                                                                                                                  ("\" />\n");
        objectProperties.append("        </" + METATAG +":properties>\n");

        objectProperties.append("    </" + METATAG +":objectProperties>\n\n");
        return objectProperties.toString();
    }

    /**
    * Get the Search Level Properties.
    *
    * @param abo the searchable business object.
    * @return String Returns the Representation of xml.
    */
    private String getSearchProperties(SearchableBusinessObject abo)
    {

        // Writes key 200 as baseObject, keys 201 to 204 as uiFunctionName, securityPlugin,
        // drivingEntity and visibilityLevel, and key 300 as incrementalCrawl, followed by the
        // lists held in keys 205 and 206; getSearchProperties(XMLDocument) maps the same tags back
        // to the same keys.
        StringBuffer searchProperties = new StringBuffer();

        searchProperties.append("    <" + METATAG +
                                ":searchProperties>\n");
        searchProperties.append("        ").append
                                (addTag(METATAG + ":baseObject",
                                abo.getSearchProperties().getSpecific(200), true).append
                                                                                                             ("\n"));


        searchProperties.append("        <" + METATAG +
                                ":commonProperties>\n");

        searchProperties.append("            ").append
                                (addTag(METATAG + ":uiFunctionName",
                                abo.getSearchProperties().getSpecific(201), true).append
                                                                                                                    ("\n"));
        searchProperties.append("            ").append
                                (addTag(METATAG + ":securityPlugin",
                                abo.getSearchProperties().getSpecific(202), true).append
                                                                                                                         ("\n"));

        searchProperties.append("            ").append
                                (addTag(METATAG + ":drivingEntity",
                                abo.getSearchProperties().getSpecific(203), true).append
                                                                                                                     ("\n"));
        searchProperties.append("            ").append
                                (addTag(METATAG + ":visibilityLevel",
                                abo.getSearchProperties().getSpecific(204), true).append
                                                                                                                         ("\n"));

        searchProperties.append("        </" + METATAG +
                                ":commonProperties>\n");

        searchProperties.append("        <" + METATAG +
                                ":crawlProperties>\n");
        searchProperties.append("            ").append
                                (addTag(METATAG + ":incrementalCrawl",
                                abo.getSearchProperties().getSpecific(300), true).append
                                                                                                               ("\n"));


        // Key 205 holds date columns joined with |, as the reader builds it, and the escaped
        // pattern splits them here. Example: CREATED|UPDATED gives two dateColumn tags, and a
        // blank part gives no tag because addTag drops it.
        String[] dateColumns = SearchUtil.split(abo.getSearchProperties().getSpecific(205), "\\|");

        searchProperties.append("            <" + METATAG + ":dateBasedCrawl>\n");
        for (int i = 0; i < dateColumns.length; i++) {
            searchProperties.append("                ").append
                                    (addTag(METATAG + ":dateColumn",
                                    dateColumns[i], true).append("\n"));
        }
        searchProperties.append("            </" + METATAG + ":dateBasedCrawl>\n");

        // Key 206 holds type-name pairs joined with |. Each pair is split at -, and only pairs
        // with at least two parts are written. Example: UPDATE-orderChanged gives eventType UPDATE
        // and eventName orderChanged, while a part without - is skipped.
        String[] events = SearchUtil.split(abo.getSearchProperties().getSpecific(206), "\\|");
        searchProperties.append("            <" + METATAG + ":businessEventCrawl>\n");
        for (int i = 0; i < events.length; i++) {
            String[] event = {"",""};
            event = SearchUtil.split(events[i], "-");
            if(event.length > 1) {
                searchProperties.append("                <").append(METATAG +
                                        ":businessEvent>\n");
                searchProperties.append("                   ").append
                                        (addTag(METATAG + ":eventType",
                                        event[0], true).append("\n"));
                searchProperties.append("                   ").append
                                        (addTag(METATAG + ":eventName",
                                        event[1], true).append("\n"));
                searchProperties.append("                </").append(METATAG +
                                        ":businessEvent>\n");
            }
        }
        searchProperties.append("            </" + METATAG + ":businessEventCrawl>\n");
        searchProperties.append("        </" + METATAG + ":crawlProperties>\n");
        searchProperties.append("    </" + METATAG +":searchProperties>\n\n");

        return searchProperties.toString();
    }


    /**
    * Get the Entity Level Properties.
    *
    * @param queryGroup the query group index.
    * @param abo the searchable business object.
    * @return String Returns the Representation of xml.
    */
    private String getEntityProperties(int queryGroup, SearchableBusinessObject abo)
    {
        // Writes one entityList for a group index: its attributes, each entity with its
        // attributes, then the group's relations, predicate, hint and SQL. drivingEntityName is
        // always written, so a missing driving table name appears as null, while groupName is
        // written only when non-empty.
        StringBuffer entityProperties = new StringBuffer();

        EntityDef[] entityDefs = abo.getEntities(queryGroup);

        if (entityDefs == null) {
            return "";
        }
        // The casts require abo to be a RelationalSearchableObject, which serializeRso always
        // passes.
        String groupName =((RelationalSearchableObject)abo).getGroupName(queryGroup);
        String groupDrivingTable =((RelationalSearchableObject)abo).getDrivingTableName(queryGroup);

        if(groupName != null && groupName.length() > 0) {
            entityProperties.append("    <" + METATAG +
                                    ":entityList groupNum=\"" + queryGroup +
                                    "\" drivingEntityName=\"" + groupDrivingTable +
                                    "\" groupName=\"" +
                                    groupName +
                                    "\">\n");
        } else {
            entityProperties.append("    <" + METATAG +
                                    ":entityList groupNum=\"" + queryGroup +
                                    "\" drivingEntityName=\"" + groupDrivingTable + "\">\n");
        }
        for (int i=0; i < entityDefs.length; i++) {
            entityProperties.append("        <" + METATAG +
                                    ":entity>\n");


            entityProperties.append("            ").append
                                    (addTag(METATAG + ":entityName",
                                    entityDefs[i].getEntityName(), true).append("\n"));
            entityProperties.append("            ").append
                                    (addTag(METATAG + ":entityAlias",
                                    entityDefs[i].getEntityAlias(), true).append("\n"));
            entityProperties.append("            <" + METATAG + ":entityDesc>\n");
            // The entity description bypasses addTag, so an empty one still gives an element and a
            // null one the text null inside CDATA; getEntities reads it from entityDesc and its
            // base-lang child.
            entityProperties.append("                ").append
                                    ("<" + METATAG + ":base-lang lang=\"en-us\" ><![CDATA[").append
                                                                                             (entityDefs[i].getEntityDesc()).append
                                                                                                                                           ("]]></" + METATAG +
                                     ":base-lang>\n");
            entityProperties.append("            </" + METATAG + ":entityDesc>\n");
            entityProperties.append("            ").append
                                    (addTag(METATAG + ":entityModule",
                                    entityDefs[i].getEntityModule(), true).append("\n"));

            entityProperties.append("            ").append
                                    (addTag(METATAG + ":entitySchema",
                                    entityDefs[i].getEntitySchema(), true).append("\n"));
            entityProperties.append("            ").append
                                    (addTag(METATAG + ":entityType",
                                    entityDefs[i].getEntityType(), true).append("\n"));

            // Written empty, with no name or value attributes. On reading, getAttrValue then
            // returns empty names that match none of the three, so keys 400 to 402 come back as
            // no.
            entityProperties.append("            <" + METATAG + ":extendedProperties>\n");

            entityProperties.append("            </" + METATAG + ":extendedProperties>\n");


            // getAttributes must not be null, since getEntityAttrProperties reads its length.
            EntityAttrDef[] entityAttrDefs = entityDefs[i].getAttributes();
            entityProperties.append(getEntityAttrProperties(entityAttrDefs));

            entityProperties.append("        </" + METATAG +
                                    ":entity>\n");
        }

        // Relations, predicate, hint and SQL are nested inside this group's entityList, at most
        // one of each. The reader looks for them inside this group's entityList.
        entityProperties.append(getEntityRelations(queryGroup, abo));


        // Predicate, hint and SQL go into CDATA on their own line, so characters such as < in SQL
        // keep their meaning; each is written only when non-empty.
        String addnPredicate = ((RelationalSearchableObject)abo).getAddnPredicate(queryGroup);


        if(addnPredicate != null && addnPredicate.length() > 0) {
            entityProperties.append("        <" +
                                    METATAG + ":addnPredicate>\n");
            entityProperties.append("            <![CDATA[").append(addnPredicate).append("]]>\n");
            entityProperties.append("        </" +
                                    METATAG + ":addnPredicate>\n");
        }

        String queryHint = ((RelationalSearchableObject)abo).getQueryHint(queryGroup);

        if(queryHint != null && queryHint.length() > 0) {
            entityProperties.append("        <" +
                                    METATAG + ":queryHint>\n");
            entityProperties.append("            <![CDATA[").append(queryHint).append("]]>\n");
            entityProperties.append("        </" +
                                    METATAG + ":queryHint>\n");
        }

        String sql = ((RelationalSearchableObject)abo).getSql(queryGroup);

        if(sql != null && sql.length() > 0) {
            entityProperties.append("        <" +
                                    METATAG + ":SQL>\n");
            entityProperties.append("            <![CDATA[").append(sql).append("]]>\n");
            entityProperties.append("        </" +
                                    METATAG + ":SQL>\n");
        }

        entityProperties.append("    </" + METATAG +
                                ":entityList>\n\n");

        return entityProperties.toString();
    }


    /**
    * Get the EntityAttr Level Properties.
    *
    * @param entityAttrDefs the entity attributes to write.
    * @return String Returns the Representation of xml.
    */
    private String getEntityAttrProperties(EntityAttrDef[] entityAttrDefs)
    {
        // Only attributes that are a unique key, primary key, stored or searchable are written;
        // the rest are dropped, so reading back gives a shorter list. Example: an attribute with
        // only isDisplayed set does not appear.
        StringBuffer entityAttrProperties = new StringBuffer();

        entityAttrProperties.append("            <" +
                                    METATAG + ":attributesList>\n");

        boolean write = false;
        for(int i=0; i < entityAttrDefs.length; i++) {
            write = entityAttrDefs[i].isUniqueKey() ||
                    entityAttrDefs[i].isPrimaryKey() ||
                    entityAttrDefs[i].isStored() ||
                    entityAttrDefs[i].isSearchable();

            if(write) {
                entityAttrProperties.append("                <" +
                                            METATAG + ":entityAttributes>\n");
                // Primary key wins: an attribute marked as both writes only primaryKey, so it
                // reads back with uniqueKey false.
                if(entityAttrDefs[i].isPrimaryKey()) {
                    entityAttrProperties.append("                    <" +
                                                METATAG + ":primaryKey/>\n");
                } else if(entityAttrDefs[i].isUniqueKey()) {
                    entityAttrProperties.append("                    <" +
                                                METATAG + ":uniqueKey/>\n");
                }


                entityAttrProperties.append("                    ").append
                                         (addTag(METATAG + ":attributeName",
                                         entityAttrDefs[i].getAttrName(), true).append("\n"));

                entityAttrProperties.append("                    ").append
                                         (addTag(METATAG + ":attributeDisplayName",
                                         entityAttrDefs[i].getAttrDisplayName(), true).append("\n"));

                entityAttrProperties.append("                    ").append
                                         (addTag(METATAG + ":attributeAlias",
                                         entityAttrDefs[i].getAttrAlias(), true).append("\n"));

                entityAttrProperties.append("                    <" +
                                            METATAG + ":attributeDesc>\n");
                entityAttrProperties.append("                        ").append
                                                                        ("<" + METATAG + ":base-lang lang=\"en-us\" ><![CDATA[").append
                                                                                                                           (entityAttrDefs[i].getAttrDesc()).append
                                                                                                                                                                  ("]]></" + METATAG +
                                                                          ":base-lang>\n");
                entityAttrProperties.append("                    </" +
                                            METATAG + ":attributeDesc>\n");

                entityAttrProperties.append("                    ").append
                                         (addTag(METATAG + ":dataType",
                                         entityAttrDefs[i].getDataType(), true).append("\n"));
                // precision and weight are ints boxed for addTag; their text is never blank, so
                // these tags are always written, including a value of 0.
                entityAttrProperties.append("                    ").append
                                         (addTag(METATAG + ":precision",
                                         new Integer(entityAttrDefs[i].getPrecision())).
                                         append("\n"));

                // Written as YES or NO; getEntityAttrs compares the text with yes ignoring case.
                entityAttrProperties.append("                    ").append
                                         (addTag(METATAG + ":nullable",
                                         (entityAttrDefs[i].isNullable()?"YES":"NO")).
                                         append("\n"));

                // transform is written only with a non-empty type. Its value goes in unescaped and
                // without CDATA; getEntityAttrs reads the type from the attribute and the value
                // from the element text.
                if(entityAttrDefs[i].getTransformType() != null &&
                   entityAttrDefs[i].getTransformType().length() > 0){
                    entityAttrProperties.append("                    <" +
                                                METATAG + ":transform type=\"" +
                                                entityAttrDefs[i].getTransformType() +
                                                "\">");

                    entityAttrProperties.append(entityAttrDefs[i].getTransformValue()).append("</" +
                                                                                              METATAG +
                                                                                              ":transform>\n");
                }
                entityAttrProperties.append("                    <" +
                                            METATAG + ":searchProperties>\n");
                // Searchable is written as isIndexed, which getEntityAttrs maps back to
                // setSearchable; the other markers keep their names. Each is an empty element
                // whose presence alone means true.
                if (entityAttrDefs[i].isSearchable()) {
                    entityAttrProperties.append("                        <" +
                                                METATAG + ":isIndexed/>\n");
                }

                if (entityAttrDefs[i].isTitle()) {
                    entityAttrProperties.append("                        <" +
                                                METATAG + ":isTitle/>\n");
                }
                if (entityAttrDefs[i].isKey()) {
                    entityAttrProperties.append("                        <" +
                                                METATAG + ":isKey/>\n");
                }
                if (entityAttrDefs[i].isStored()) {
                    entityAttrProperties.append("                        <" +
                                                METATAG + ":isStored/>\n");
                }
                if (entityAttrDefs[i].isLanguage()) {
                    entityAttrProperties.append("                        <" +
                                                METATAG + ":isLanguage/>\n");
                }
                if (entityAttrDefs[i].isAttachment()) {
                    entityAttrProperties.append("                        <" +
                                                METATAG + ":isAttachment/>\n");
                }
                if (entityAttrDefs[i].isDateBased()) {
                    entityAttrProperties.append("                        <" +
                                                METATAG + ":isDateBased/>\n");
                }
                if (entityAttrDefs[i].isDisplayed()) {
                    entityAttrProperties.append("                        <" +
                                                METATAG + ":isDisplayed/>\n");
                }
                if (entityAttrDefs[i].isSecured()) {
                    entityAttrProperties.append("                        <" +
                                                METATAG + ":isSecured/>\n");
                }
                // weight is always written, so the reader's default of 1 applies only when the tag
                // is absent.
                entityAttrProperties.append("                        ").append
                                         (addTag(METATAG + ":weight",
                                         new Integer(entityAttrDefs[i].getWeight())).
                                         append("\n"));

                // uiParam and visibilityLevel also pass through addTag, which drops them when
                // blank.
                if(entityAttrDefs[i].getUiFunctionParam() != "") {
                    entityAttrProperties.append("                        ").append
                        (addTag(METATAG + ":uiParam" ,
                        entityAttrDefs[i].getUiFunctionParam()
                        , true).append("\n"));
                }

                if(entityAttrDefs[i].getVisibilityLevel() != "") {
                    entityAttrProperties.append("                        ").append
                        (addTag(METATAG + ":visibilityLevel" ,
                        entityAttrDefs[i].getVisibilityLevel()
                        , true).append("\n"));
                }

                entityAttrProperties.append("                    </" +
                                            METATAG + ":searchProperties>\n");

                entityAttrProperties.append("                </" +
                                            METATAG + ":entityAttributes>\n");
            }
        }

        entityAttrProperties.append("            </" + METATAG +
                                    ":attributesList>\n");
        return entityAttrProperties.toString();
    }
    // End of getEntityAttrProperties method


    /**
    * Get the database Relation Level Properties.
    *
    * @param queryGroup the query group index.
    * @param abo the searchable business object.
    * @return String Returns the Representation of xml.
    */
    private String getEntityRelations(int queryGroup, SearchableBusinessObject abo)
    {
        // Returns empty text when the group has no relations. Each relation carries its type, a
        // mode of DERIVED or CUSTOM from isRelDerived, both entities and one attribute map; the
        // relation reader treats any mode other than CUSTOM as derived.
        StringBuffer entityRelations = new StringBuffer();

        EntityRelDef[] entityRelDef = abo.getEntityRelations(queryGroup);

        if (entityRelDef == null) {
            return "";
        }
        entityRelations.append("    <" + METATAG +
                               ":entityRelations>\n");
        for (int i=0; i < entityRelDef.length; i++) {
            // The referencing and referenced entities and their attributes are dereferenced
            // without checks, so each relation must have all four set.
            entityRelations.append("          <" +
                                   METATAG + ":relation type=\"").append(entityRelDef[i].getType());

            if (entityRelDef[i].isRelDerived()) {
                entityRelations.append
                    ("\" mode=\"DERIVED\">\n");
            } else {
                entityRelations.append
                    ("\" mode=\"CUSTOM\">\n");
            }
            entityRelations.append("              <" +
                                   METATAG +
                                   ":referencingEntity>\n");
            entityRelations.append("                  ").append
                                   (addTag(METATAG + ":entityName",
                                   entityRelDef[i].getReferencingEntity().getEntityName(), true).append("\n"));
            entityRelations.append("                  ").append
                                   (addTag(METATAG + ":entityModule",
                                   entityRelDef[i].getReferencingEntity().getEntityModule(), true).append("\n"));

            // The schema is always written as the literal APPS in plain form, whatever the
            // entity's own schema; the relation reader does not read it.
            entityRelations.append("                  ").append
                                   (addTag(METATAG + ":entitySchema",
                                   "APPS")).append("\n");
            entityRelations.append("              </" +
                                   METATAG +
                                   ":referencingEntity>\n");
            entityRelations.append("              <" +
                                   METATAG +
                                   ":referencedEntity>\n");
            entityRelations.append("                  ").append
                                   (addTag(METATAG + ":entityName",
                                   entityRelDef[i].getReferencedEntity().getEntityName(), true).append("\n"));
            entityRelations.append("                  ").append
                                   (addTag(METATAG + ":entityModule",
                                   entityRelDef[i].getReferencedEntity().getEntityModule(), true).append("\n"));
            entityRelations.append("                  ").append
                                   (addTag(METATAG + ":entitySchema",
                                   "APPS")).append("\n");
            entityRelations.append("              </" +
                                   METATAG +
                                   ":referencedEntity>\n");
            entityRelations.append("              <" +
                                   METATAG + ":attributeMap fromAttr=\"").append
                                                                                  (entityRelDef[i].getReferencingEntityAttr().getAttrName());
            entityRelations.append
                ("\" toAttr=\"").append(entityRelDef[i].getReferencedEntityAttr().getAttrName()).append
                                                                                                             ("\" />\n");
            entityRelations.append("          </" +
                                   METATAG + ":relation>\n");
        }
        entityRelations.append("    </" + METATAG +
                               ":entityRelations>\n\n");

        return entityRelations.toString();
    }


    /**
     * Writes one groupLinks element whose groupNum is the index, which the reader uses as storage
     * index. Each link names the linking entity from getPrimaryEntity and the linked entity from
     * getForeignEntity, and its attribute map holds fromAttr, toAttr and toAttrDataType from the
     * primary attribute, foreign attribute and data type.
     */
    private String getEntityGroupLinks(int queryGroup, SearchableBusinessObject abo)
    {
        StringBuffer entityGroupLink = new StringBuffer();

        EntityGroupLinkDef[] entityGroupLinkDef = abo.getEntityGroupRels(queryGroup);

        if (entityGroupLinkDef == null) {
            return "";
        }
        entityGroupLink.append("    <" + METATAG +
                               ":groupLinks groupNum=\"" + queryGroup + "\">\n");
        for (int i=0; i < entityGroupLinkDef.length; i++) {
            entityGroupLink.append("          <" +
                                   METATAG + ":link>\n");

            entityGroupLink.append("              <" +
                                   METATAG +
                                   ":linkingEntity>\n");
            entityGroupLink.append("                  ").append
                                   (addTag(METATAG + ":entityName",
                                   entityGroupLinkDef[i].getPrimaryEntity(), true).append("\n"));
            entityGroupLink.append("              </" +
                                   METATAG +
                                   ":linkingEntity>\n");

            entityGroupLink.append("              <" +
                                   METATAG +
                                   ":linkedEntity>\n");
            entityGroupLink.append("                  ").append
                                   (addTag(METATAG + ":entityName",
                                   entityGroupLinkDef[i].getForeignEntity(), true).append("\n"));
            entityGroupLink.append("              </" +
                                   METATAG +
                                   ":linkedEntity>\n");
            entityGroupLink.append("              <" +
                                   METATAG + ":attributeMap fromAttr=\"").append
                                                                                  (entityGroupLinkDef[i].getPrimaryAttr());
            entityGroupLink.append
                ("\" toAttr=\"").append(entityGroupLinkDef[i].getForeignAttr()).append
                                                                                                         ("\" toAttrDataType=\"").append(entityGroupLinkDef[i].getDataType()).append
                                                                                                                                                                                                       ("\" />\n");
            entityGroupLink.append("          </" +
                                   METATAG + ":link>\n");
        }
        entityGroupLink.append("    </" + METATAG +
                               ":groupLinks>\n\n");

        return entityGroupLink.toString();
    }

    /**
     * Returns empty text when abo has no actionable links. Each link gets its type attribute,
     * name, url, parameters and action, matching what getActionableLinks(XMLDocument) reads back.
     */
    private String getActionableLinks(SearchableBusinessObject abo)
    {
        StringBuffer actionableLinks = new StringBuffer();

        ActionableLinkDef[] actionableLinkDef = abo.getActionableLinks();

        if (actionableLinkDef == null) {
            return "";
        }
        actionableLinks.append("    <" + METATAG +
                            ":actionableLinks>\n");

        for (int i = 0; i < actionableLinkDef.length; i++) {
            actionableLinks.append("        <" + METATAG +
                                ":link type=\"").append(actionableLinkDef[i].getType()).append("\">\n");
            actionableLinks.append("            ").append
                (addTag(METATAG + ":name",
                actionableLinkDef[i].getName(), true).append("\n"));
            actionableLinks.append("            ").append
                (addTag(METATAG + ":url",
                actionableLinkDef[i].getURL(), true).append("\n"));
            actionableLinks.append("                <" + METATAG +
                 ":parameters>\n");
            // getParameters must not be null. Each Properties holds the parameter name under key
            // 105 and the bind value under 106, written unescaped into attributes.
            Properties[] parameters = actionableLinkDef[i].getParameters();
            for (int j = 0; j < parameters.length; j++) {
                String parameterName = parameters[j].getSpecific(105);
                String parameterBind = parameters[j].getSpecific(106);
                actionableLinks.append("                    <" + METATAG + ":parameter name=\"").append(parameterName)
                .append("\" bind=\"").append(parameterBind).append("\" />\n");
            }
            actionableLinks.append("                </" + METATAG +
                        ":parameters>\n");
            actionableLinks.append("            ").append
                (addTag(METATAG + ":action",
                actionableLinkDef[i].getAction(), true).append("\n"));
            actionableLinks.append("        </" + METATAG +
                            ":link>\n");
        }
        actionableLinks.append("    </" + METATAG +
                            ":actionableLinks>\n\n");

        return actionableLinks.toString();
    }



    /**
    * Create the Object Relationship.
    *
    * @param abo INPUT SearchableBusinessObject.
    * @return StringBuffer Returns the object representation of ObjectRelation.
    */
    private StringBuffer create_xml_objrel_doc(SearchableBusinessObject abo)
    {
        // Builds the relationship document: the object name, then one relation per ObjectRelDef.
        // Each side carries a type attribute; a local side, matched ignoring case, writes
        // attributeName, and any other type writes objectLoc and attributeLoc, the same branch
        // getObjectRelations follows when reading.
        StringBuffer xmlObjRelBuf = new StringBuffer(XML);

        xmlObjRelBuf.append(OBJRELSCHEMA);
        xmlObjRelBuf.append("     ").append(addTag(ORCLTAG + ":objectName", abo.getName(), true)).append("\n\n");

        xmlObjRelBuf.append("     <" + ORCLTAG + ":relationList>\n");

        // The loop reads the array's length directly, so this mode requires object relations to be
        // set, and both relation types must be non-null for the branch tests.
        ObjectRelDef[] objectRelDef = abo.getObjectRelations();

        for (int i = 0; i < objectRelDef.length; i++) {

            xmlObjRelBuf.append("        <" + ORCLTAG + ":relation>\n");

            xmlObjRelBuf.append("            <" + ORCLTAG +
                                ":referencingObject type=\"").append(objectRelDef[i].getReferencingObjectType()).append("\">\n");
            xmlObjRelBuf.append("                ").append
                                          (addTag(ORCLTAG + ":objectName",
                                          objectRelDef[i].getReferencingObjectName(), true).append("\n"));

            if (objectRelDef[i].getReferencingObjectType().equalsIgnoreCase("local")) {
                xmlObjRelBuf.append("                ").append
                                          (addTag(ORCLTAG + ":attributeName",
                                          objectRelDef[i].getReferencingAttributeName(), true).append("\n"));
            } else {
                xmlObjRelBuf.append("                ").append
                                          (addTag(ORCLTAG + ":objectLoc",
                                          objectRelDef[i].getReferencingObjectLoc(), true).append("\n"));
                xmlObjRelBuf.append("                ").append
                                          (addTag(ORCLTAG + ":attributeLoc",
                                          objectRelDef[i].getReferencingAttributeLoc(), true).append("\n"));
            }
            xmlObjRelBuf.append("            </" + ORCLTAG +
                                ":referencingObject>\n");

            xmlObjRelBuf.append("            <" + ORCLTAG +
                                ":referencedObject type=\"").append(objectRelDef[i].getReferencedObjectType()).append("\">\n");
            xmlObjRelBuf.append("                ").append
                                          (addTag(ORCLTAG + ":objectName",
                                          objectRelDef[i].getReferencedObjectName(), true).append("\n"));
            // The referenced attributeName uses the plain addTag form, so unlike the other values
            // here it is not wrapped in CDATA.
            if (objectRelDef[i].getReferencedObjectType().equalsIgnoreCase("local")) {
                xmlObjRelBuf.append("                ").append
                                          (addTag(ORCLTAG + ":attributeName",
                                          objectRelDef[i].getReferencedAttributeName())).append("\n");
            } else {
                xmlObjRelBuf.append("                ").append
                                          (addTag(ORCLTAG + ":objectLoc",
                                          objectRelDef[i].getReferencedObjectLoc(), true).append("\n"));
                xmlObjRelBuf.append("                ").append
                                          (addTag(ORCLTAG + ":attributeLoc",
                                          objectRelDef[i].getReferencedAttributeLoc(), true).append("\n"));

            }
            xmlObjRelBuf.append("            </" + ORCLTAG +
                                ":referencedObject>\n");

            xmlObjRelBuf.append("        </" + ORCLTAG +
                                ":relation>\n");
        }

        xmlObjRelBuf.append("     </" + ORCLTAG +
                            ":relationList>\n\n");

        xmlObjRelBuf.append("</" + ORCLTAG +
                            ":relateBusinessObjects>");

        return xmlObjRelBuf;
    }


    // -----------------------------------------------------------------------------------

    // Methods to parse the XMl Object Representation.

    /**
    * Returns the object description from the XML document.
    *
    * @param xmlDoc the parsed object definition.
    * @return String Returns the description without CDATA markers.
    */
    private String getDescription(XMLDocument xmlDoc)
    {
        // The first objectDesc element must exist; the text of its first base-lang descendant is
        // passed through SearchUtil.trimCdata.
        NodeList descriptionList =
            xmlDoc.getElementsByTagName("objectDesc");
        Element element = (Element) descriptionList.item(0);
        String description = getNodeValue(element, "base-lang");

        return SearchUtil.trimCdata(description) ;
    }


    /**
     * Reads the first objectProperties element, its objectType and objectLoc, then each property
     * element under its first properties child. Only the names searchable and interface, in any
     * case, are kept; with repeats the last one wins, and missing tags leave empty strings.
     */
    private Properties getObjectProperties(XMLDocument xmlDoc)
    {
        Properties properties = new Properties();

        NodeList searchPropertiesList =
            xmlDoc.getElementsByTagName("objectProperties");
        Element element = (Element) searchPropertiesList.item(0);

        properties.setProperty(100, getNodeValue(element, "objectType"));
        properties.setProperty(101, getNodeValue(element, "objectLoc"));

        Element elementProperties = (Element) element.getElementsByTagName
        ("properties").item(0);

        NodeList propertyList =
            elementProperties.getElementsByTagName("property");


        for (int i = 0; i < propertyList.getLength(); i++) {

            String name = getAttrValue(propertyList, "name", i);
            String value = getAttrValue(propertyList, "value", i);


            if(name.equalsIgnoreCase("searchable")) {
                properties.setProperty(102, value);
            }else if(name.equalsIgnoreCase("interface")) {
                properties.setProperty(103, value);
            }
        }
        return properties;
    }


    /**
     * Reads the first searchProperties element in the document, which has to be the object-level
     * one. Its commonProperties, crawlProperties, dateBasedCrawl and businessEventCrawl children
     * must exist, or the casts leave null elements that the following lookups dereference.
     */
    private Properties getSearchProperties(XMLDocument xmlDoc)
    {
        Properties properties = new Properties();
        StringBuffer dateColumns = new StringBuffer();
        StringBuffer events = new StringBuffer();

        NodeList searchPropertiesList =
            xmlDoc.getElementsByTagName("searchProperties");
        Element element = (Element) searchPropertiesList.item(0);

        properties.setProperty(200, getNodeValue(element, "baseObject"));

        Element elementCommonProperties = (Element) element.getElementsByTagName
        ("commonProperties").item(0);

        properties.setProperty(201, getNodeValue(elementCommonProperties, "uiFunctionName"));
        properties.setProperty(202, getNodeValue(elementCommonProperties, "securityPlugin"));
        properties.setProperty(203, getNodeValue(elementCommonProperties, "drivingEntity"));
        properties.setProperty(204, getNodeValue(elementCommonProperties, "visibilityLevel"));

        Element elementCrawlProperties = (Element) element.getElementsByTagName
        ("crawlProperties").item(0);

        properties.setProperty(300, getNodeValue(elementCrawlProperties, "incrementalCrawl"));

        Element elementDateCrawl = (Element) element.getElementsByTagName
        ("dateBasedCrawl").item(0);

        NodeList dateColumnList =
            elementDateCrawl.getElementsByTagName("dateColumn");

        // Joins the date column texts with | and no trailing separator. Example: columns CREATED
        // and UPDATED give CREATED|UPDATED under key 205; no columns give an empty string.
        for (int i = 0; i < dateColumnList.getLength(); i++) {
            dateColumns.append(getNodeValue(elementDateCrawl, "dateColumn", i));
            if(i != dateColumnList.getLength() -1 ) {
                dateColumns.append("|");
            }
        }
        properties.setProperty(205, dateColumns.toString());


        Element elementEventCrawl = (Element) element.getElementsByTagName
        ("businessEventCrawl").item(0);
        NodeList eventList =
        elementEventCrawl.getElementsByTagName("businessEvent");
        // Each event is stored as type-name and events are joined with |. The i-th eventType and
        // eventName are taken under the crawl element, so each businessEvent needs one of each to
        // keep the pairs aligned. Example: two events give UPDATE-orderChanged|CREATE-orderAdded.
        for (int i = 0; i < eventList.getLength(); i++) {
            events.append(getNodeValue(elementEventCrawl, "eventType", i)).append("-");
            events.append(getNodeValue(elementEventCrawl, "eventName", i));
            if(i != eventList.getLength() -1 ) {
                events.append("|");
            }
        }
        properties.setProperty(206, events.toString());

        return properties;
    }

    /**
     * Counts every entityList element in the document; this count drives makeRso's group loop and
     * is the lowest value the stored group count can take.
     */
    private int getNumQueryGroups(XMLDocument xmlDoc)
        {
            NodeList entityList =
                xmlDoc.getElementsByTagName("entityList");
            return entityList.getLength();
        }


    /**
     * Reads extended properties for one entity of the queryGroup-th entityList. Every entity
     * element whose entityName equals the given name exactly, case included, contributes in
     * document order, so with duplicate names later elements overwrite earlier values.
     */
    private Properties getEntityProperties(XMLDocument xmlDoc, int queryGroup,
                                           EntityDefImpl entitydef)
    {
        Properties properties = new Properties();

        // properties is freshly created, so these checks always pass and keys 400, 401 and 402
        // start as "no". They change only when an extendedProperties element inside the matching entity
        // carries a matching name attribute; the last match wins.
        if(properties.getSpecific(400) == null) {
             properties.setProperty(400, "no");
             }

        if(properties.getSpecific(401) == null) {
             properties.setProperty(401, "no");
             }

        if(properties.getSpecific(402) == null) {
             properties.setProperty(402, "no");
             }

        // Get the entity list of the query group
        NodeList entityList =
            xmlDoc.getElementsByTagName("entityList");
        // The queryGroup-th entityList must exist, since its element is used without a check.
        Element element = (Element) entityList.item(queryGroup);
        NodeList entity =
            element.getElementsByTagName("entity");

        EntityDefImpl[] entityDef =
            new EntityDefImpl[entity.getLength()];

        for (int i = 0; i < entity.getLength(); i++) {
            entityDef[i] = new EntityDefImpl();
            Element entityElement = (Element)entity.item(i);

            if (entitydef.getEntityName().equals(getNodeValue(entityElement, "entityName"))){

               // This list is taken from entityElement, not from the whole document.
               NodeList extendedPropertiesList =
                                       entityElement.getElementsByTagName("extendedProperties");

               if(extendedPropertiesList != null) {

                   for (int j = 0; j < extendedPropertiesList.getLength(); j++) {

                       // Each extendedProperties element needs name and value attributes to count;
                       // without them getAttrValue returns empty strings that match none of the
                       // names.
                       String name = getAttrValue(extendedPropertiesList, "name", j);
                       String value = getAttrValue(extendedPropertiesList, "value", j);


                       if(name.equalsIgnoreCase("EnableAttachment")) {
                           properties.setProperty(400, value);
                           }
                       else if(name.equalsIgnoreCase("EnableKFF")) {
                           properties.setProperty(401, value);
                           }
                       else if(name.equalsIgnoreCase("EnableDFF")) {
                           properties.setProperty(402, value);
                           }
                   }
               }
            }
        }


        return properties;
    }


    /**
     * Builds one EntityDefImpl per entity element inside the queryGroup-th entityList, in document
     * order. Each entity element must contain an entityDesc; other missing children give empty
     * strings.
     */
    private EntityDefImpl[] getEntities(XMLDocument xmlDoc, int queryGroup)
    {
        // Get the entity list of the query group
        NodeList entityList =
            xmlDoc.getElementsByTagName("entityList");
        Element element = (Element) entityList.item(queryGroup);
        NodeList entity =
            element.getElementsByTagName("entity");

        EntityDefImpl[] entityDef =
            new EntityDefImpl[entity.getLength()];

        for (int i = 0; i < entity.getLength(); i++) {
            entityDef[i] = new EntityDefImpl();
            Element entityElement = (Element)entity.item(i);
            entityDef[i].setEntityName(getNodeValue(entityElement, "entityName"));
            entityDef[i].setEntityAlias(getNodeValue(entityElement, "entityAlias"));

            Element descElement = (Element) entityElement.getElementsByTagName
            ("entityDesc").item(0);
            entityDef[i].setEntityDesc(getNodeValue(descElement, "base-lang")
            );
            entityDef[i].setEntityModule(getNodeValue(entityElement, "entityModule"));
            entityDef[i].setEntitySchema(getNodeValue(entityElement, "entitySchema"));
            entityDef[i].setEntityType(getNodeValue(entityElement, "entityType"));
        }
        return entityDef;
    }


    /**
     * Finds the first entity element in the group whose entityName equals the given name exactly
     * and builds one EntityAttrDefImpl per entityAttributes element under its attributesList, in
     * document order.
     */
    private EntityAttrDefImpl[] getEntityAttrs(XMLDocument xmlDoc, int queryGroup,
                                               EntityDefImpl entitydef)
    {

        // Stays null when no entity element matches the name; makeRso passes that null on to
        // setAttributes.
        EntityAttrDefImpl[] entityAttrDef = null;

        // Get the entity list of the query group
        NodeList entityList =
            xmlDoc.getElementsByTagName("entityList");
        Element element = (Element) entityList.item(queryGroup);
        NodeList entity =
            element.getElementsByTagName("entity");

        EntityDefImpl[] entityDef =
            new EntityDefImpl[entity.getLength()];

        for (int i = 0; i < entity.getLength(); i ++) {
            entityDef[i] = new EntityDefImpl();
            Element entityElement = (Element)entity.item(i);

            // Exact-case name match; the first matching element is used and the break at the end
            // of the body stops the search.
            if(!entitydef.getEntityName().equals(getNodeValue(entityElement, "entityName"))){
                continue;
            }
            // The matched entity must contain an attributesList element.
            Element attributesList = (Element) entityElement.getElementsByTagName
            ("attributesList").item(0);

            NodeList entityAttributes =
                                attributesList.getElementsByTagName("entityAttributes");

            entityAttrDef =
                                new EntityAttrDefImpl[entityAttributes.getLength()];


            for (int j = 0; j < entityAttributes.getLength(); j++) {
                entityAttrDef[j] = new EntityAttrDefImpl();
                Element entityAttrElement = (Element)entityAttributes.item(j);


                entityAttrDef[j].setAttrName(getNodeValue(entityAttrElement, "attributeName"));
                entityAttrDef[j].setAttrDisplayName(getNodeValue(entityAttrElement, "attributeDisplayName"));
                entityAttrDef[j].setAttrAlias(getNodeValue(entityAttrElement, "attributeAlias"));

                Element attrDescElement =
                    (Element) entityAttrElement.getElementsByTagName("attributeDesc").item(0);
                entityAttrDef[j].setAttrDesc(getNodeValue(attrDescElement, "base-lang"));
                entityAttrDef[j].setDataType(getNodeValue(entityAttrElement, "dataType"));
                // precision must be present and numeric: an absent tag yields an empty string and
                // Integer.parseInt then throws NumberFormatException.
                entityAttrDef[j].setPrecision(Integer.parseInt(getNodeValue(entityAttrElement, "precision")));
                entityAttrDef[j].setNullable(getNodeValue(entityAttrElement, "nullable").equalsIgnoreCase("yes"));

                NodeList attrTransformList = entityAttrElement.getElementsByTagName("transform");

                if(attrTransformList.getLength() > 0) {

                    // The transform type comes from the first transform element's type attribute
                    // and the value from that element's text.
                    entityAttrDef[j].setTransformType(
                        getAttrValue(attrTransformList, "type"));

                    entityAttrDef[j].setTransformValue(
                        getNodeValue(entityAttrElement, "transform"));
                }

                 // set the search properties of the attribute
                 entityAttrDef[j].setPrimaryKey(isNodePresent(entityAttrElement, "primaryKey"));
                 entityAttrDef[j].setUniqueKey(isNodePresent(entityAttrElement, "uniqueKey"));
                 entityAttrDef[j].setSearchable(isNodePresent(entityAttrElement, "isIndexed"));
                 entityAttrDef[j].setTitle(isNodePresent(entityAttrElement, "isTitle"));
                 entityAttrDef[j].setKey(isNodePresent(entityAttrElement, "isKey"));
                 entityAttrDef[j].setStored(isNodePresent(entityAttrElement, "isStored"));
                 entityAttrDef[j].setLanguage(isNodePresent(entityAttrElement, "isLanguage"));
                 entityAttrDef[j].setAttachment(isNodePresent(entityAttrElement, "isAttachment"));
                 entityAttrDef[j].setDateBased(isNodePresent(entityAttrElement, "isDateBased"));
                 entityAttrDef[j].setDisplayed(isNodePresent(entityAttrElement, "isDisplayed"));
                 entityAttrDef[j].setSecured(isNodePresent(entityAttrElement, "isSecured"));


                 // getNodeValue returns its own empty literal when weight is absent, so a missing
                 // weight defaults to 1; otherwise the text must parse as an int.
                 if(getNodeValue(entityAttrElement, "weight") == "") {
                     entityAttrDef[j].setWeight(1);
                     }
                 else {
                     entityAttrDef[j].setWeight(Integer.parseInt(getNodeValue(entityAttrElement, "weight")));
                     }

                 // For Custom Atttribs Function and VL
                 entityAttrDef[j].setUiFunctionParam(getNodeValue(entityAttrElement, "uiParam"));
                 // uiParam and visibilityLevel are searched anywhere under the attribute element,
                 // where the writer nests them inside its searchProperties; absent tags give empty
                 // strings.
                 entityAttrDef[j].setVisibilityLevel(getNodeValue(entityAttrElement, "visibilityLevel"));
            }
            break;
        }
        return entityAttrDef;
    }


    /**
     * Rebuilds the relations of one group by resolving entity and attribute names against the
     * entities already stored in rso under that index, so it must run after setEntities.
     */
    private EntityRelDef[] getEntityRelations
                                (XMLDocument xmlDoc, RelationalSearchableObject rso, int queryGroup)
    {

        NodeList entityRelationsList =
            ((Element) xmlDoc.getElementsByTagName("entityList").item(queryGroup))
                .getElementsByTagName("entityRelations");
        // Group i takes the entityRelations element inside the i-th entityList. A missing element, or no
        // entities stored under that index, returns null and the caller then leaves relations
        // unset.
        Element element = (Element) entityRelationsList.item(0);
        if (element == null)
            return null;

        if (rso.getEntities(queryGroup) == null)
            return null;

        NodeList relationList =
            element.getElementsByTagName("relation");

        EntityRelDef[] entityRelDef =
            new EntityRelDefImpl[relationList.getLength()];

        EntityDef[] entityDef = new EntityDef[rso.getEntities(queryGroup).length];

        entityDef = rso.getEntities(queryGroup);

        // For each relation element, both entity names and the first attributeMap's fromAttr and
        // toAttr are read, then matched against the stored entities ignoring case.
        for (int i = 0; i < relationList.getLength(); i++) {

            Element relationElement = (Element)relationList.item(i);

            entityRelDef[i] = new EntityRelDefImpl();

            Element referencingEntityElement =
                (Element) relationElement.getElementsByTagName("referencingEntity").item(0);

            String referencingEntityName =
                getNodeValue(referencingEntityElement, "entityName");

            Element referencedEntityElement =
                (Element) relationElement.getElementsByTagName("referencedEntity").item(0);

            String referencedEntityName =
                getNodeValue(referencedEntityElement, "entityName");

            // get the attribute map
            NodeList attributeMapList =
                relationElement.getElementsByTagName("attributeMap");


            String referencingAttrName =
                getAttrValue(attributeMapList, "fromAttr");

            String referencedAttrName =
                getAttrValue(attributeMapList, "toAttr");

            // Each entity matching the referencing name becomes the referencing entity and is
            // searched for fromAttr; the referenced side does the same with toAttr. With duplicate
            // names the last match wins, with no match that side stays unset, and each stored
            // entity must have non-null attributes.
            for (int j = 0; j < entityDef.length; j++) {
                if (entityDef[j].getEntityName().equalsIgnoreCase(referencingEntityName)) {

                    EntityAttrDef[] entityAttrDef =
                                new EntityAttrDefImpl[entityDef[j].getAttributes().length];
                    entityAttrDef = entityDef[j].getAttributes();
                    for (int k = 0; k < entityAttrDef.length; k++) {
                        if (entityAttrDef[k].getAttrName().equalsIgnoreCase(referencingAttrName)) {
                            entityRelDef[i].setReferencingEntityAttr(entityAttrDef[k]);
                            break;
                        }
                    }
                    entityRelDef[i].setReferencingEntity(entityDef[j]);
                }
                if (entityDef[j].getEntityName().equalsIgnoreCase(referencedEntityName)) {

                    EntityAttrDef[] entityAttrDef =
                                new EntityAttrDefImpl[entityDef[j].getAttributes().length];

                    entityAttrDef = entityDef[j].getAttributes();
                    for (int k = 0; k < entityAttrDef.length; k++) {
                        if (entityAttrDef[k].getAttrName().equalsIgnoreCase(referencedAttrName)) {
                            entityRelDef[i].setReferencedEntityAttr(entityAttrDef[k]);
                             break;
                        }
                    }
                    entityRelDef[i].setReferencedEntity(entityDef[j]);
                }
            }

            // If the relation is based on Derived or MOD
            if( (getAttrValue(relationList, "mode", i)).equalsIgnoreCase("CUSTOM") ) {
                entityRelDef[i].setRelDerived(false);
            } else {
                entityRelDef[i].setRelDerived(true);
            }

            entityRelDef[i].setType(getAttrValue(relationList, "type", i));

        }
        return entityRelDef;
    }


    /**
     * Takes the queryGroup-th groupLinks element in the whole document, returns null when there is
     * none, and builds one link per link element inside it.
     */
    private EntityGroupLinkDefImpl[] getEntityGroupLinks
                               (XMLDocument xmlDoc, RelationalSearchableObject rso, int queryGroup)
    {
        NodeList entityGroupLinksList =
            xmlDoc.getElementsByTagName("groupLinks");
        Element element = (Element) entityGroupLinksList.item(queryGroup);
        if (element == null)
            return null;

        NodeList linkList =
            element.getElementsByTagName("link");

        EntityGroupLinkDefImpl[] entityGroupLink =
            new EntityGroupLinkDefImpl[linkList.getLength()];


        for (int i = 0; i < linkList.getLength(); i++) {
            Element linkElement = (Element)linkList.item(i);

            Element linkingEntityElement =
                (Element) linkElement.getElementsByTagName("linkingEntity").item(0);

            String linkingEntityName =
                getNodeValue(linkingEntityElement, "entityName");

            Element linkedEntityElement =
                (Element) linkElement.getElementsByTagName("linkedEntity").item(0);

            String linkedEntityName =
                getNodeValue(linkedEntityElement, "entityName");

            // get the attribute map
            NodeList attributeMapList =
                linkElement.getElementsByTagName("attributeMap");

            String linkingAttrName =
                getAttrValue(attributeMapList, "fromAttr");

            String linkedAttrName =
                getAttrValue(attributeMapList, "toAttr");

            String linkedAttrDataType =
                getAttrValue(attributeMapList, "toAttrDataType");

            // The constructor gets linking entity, linking attribute, linked entity and linked
            // attribute in that order; the data type is set separately. Missing values arrive as
            // empty strings.
            entityGroupLink[i] = new EntityGroupLinkDefImpl(linkingEntityName, linkingAttrName,
                                                              linkedEntityName, linkedAttrName
                                                             );

            entityGroupLink[i].setDataType(linkedAttrDataType);

        }
        return entityGroupLink;
    }

    /**
    * Returns the ActionableLinkDefImpl[] representation of ActionalLink.
    *
    * @param xmlDoc XMLDocument object refered.
    * @return ActionableLinkDefImpl[] of actionalLink.
    */
    private ActionableLinkDefImpl[] getActionableLinks(XMLDocument xmlDoc)
    {
        ActionableLinkDefImpl actionableLinkDef[] = null;

        // Returns null when no actionableLinks element exists, so makeRso leaves existing links
        // alone; otherwise one ActionableLinkDefImpl is built per link element inside the first
        // actionableLinks.
        NodeList actionableLinksList =
               xmlDoc.getElementsByTagName("actionableLinks");

        Element element = (Element) actionableLinksList.item(0);

        if (element == null) {
           return actionableLinkDef;
        }

        NodeList linkList =
           element.getElementsByTagName("link");

        actionableLinkDef =
                   new ActionableLinkDefImpl[linkList.getLength()];

        for (int i = 0; i < linkList.getLength(); i++) {

            Element linkElement = (Element) linkList.item(i);
            actionableLinkDef[i] = new ActionableLinkDefImpl();

            String name =  getNodeValue(linkElement, "name");
            actionableLinkDef[i].setName(name);

            String url = getNodeValue(linkElement, "url");
            actionableLinkDef[i].setURL(url);

            // Every link must contain a parameters element. Each parameter element becomes a
            // Properties with its name under 105 and bind under 106, added in document order.
            Element parametersElement = (Element) linkElement.getElementsByTagName("parameters").item(0);

            // get the parameters
            NodeList parameterList =
                parametersElement.getElementsByTagName("parameter");

            for (int j = 0; j < parameterList.getLength(); j++) {

                Properties parameter = new Properties();

                String parameterName =
                    getAttrValue(parameterList, "name", j);

                String parameterBind =
                    getAttrValue(parameterList, "bind", j);

                parameter.setProperty(105, parameterName);
                parameter.setProperty(106, parameterBind);

                actionableLinkDef[i].addParameter(parameter);
            }

            String action = getNodeValue(linkElement, "action");
            actionableLinkDef[i].setAction(action);

            // The type attribute is read by position from the same link list, so it belongs to the
            // element handled in this pass.
            String type = getAttrValue(linkList, "type", i);
            actionableLinkDef[i].setType(type);
        }
        return actionableLinkDef;
    }


    /**
    * Returns the ObjectRelDefImpl[] representation of ObjectRelation.
    *
    * @param xmlObjRelDoc XMLObjRelDoc object refered.
    * @return ObjectRelDefImpl[] of ObjectRelation.
    */
    private ObjectRelDefImpl[] getObjectRelations(XMLDocument xmlObjRelDoc)
    {
        // Returns null when no relationList exists; otherwise one ObjectRelDefImpl per relation
        // element under the first relationList.
        ObjectRelDefImpl objectRelDef[] = null;

        NodeList objectRelationsList =
            xmlObjRelDoc.getElementsByTagName("relationList");
        Element element = (Element) objectRelationsList.item(0);
        if (element == null) {
            return objectRelDef;
        }
        NodeList relationList =
            element.getElementsByTagName("relation");

        objectRelDef =
            new ObjectRelDefImpl[relationList.getLength()];

        for (int i = 0; i < relationList.getLength(); i++) {

            Element relationElement = (Element)relationList.item(i);

            objectRelDef[i] = new ObjectRelDefImpl();

            Element referencingObjectElement =
                (Element) relationElement.getElementsByTagName
                                              ("referencingObject").item(0);
            // get referencing object type
            NodeList referencingObjectList = relationElement.getElementsByTagName("referencingObject");

            String referencingObjectName =
                getNodeValue(referencingObjectElement, "objectName");

            objectRelDef[i].setReferencingObjectName(referencingObjectName);

             // The type comes from the first referencingObject's type attribute. local, in any
             // case, reads attributeName; any other value, including a missing one, reads
             // objectLoc and attributeLoc, mirroring create_xml_objrel_doc.
             String referencingType = getAttrValue (referencingObjectList, "type");

            objectRelDef[i].setReferencingObjectType(referencingType);

            if(referencingType.equalsIgnoreCase("local")) {
                String referencingAttrName =
                          getNodeValue(referencingObjectElement, "attributeName");

                objectRelDef[i].setReferencingAttributeName(referencingAttrName);

            } else {
                String referencingObjectLoc =
                        getNodeValue(referencingObjectElement, "objectLoc");

                objectRelDef[i].setReferencingObjectLoc(referencingObjectLoc);

                String referencingAttrLoc =
                        getNodeValue(referencingObjectElement, "attributeLoc");

                objectRelDef[i].setReferencingAttributeLoc(referencingAttrLoc);
            }

            Element referencedObjectElement =
                (Element) relationElement.getElementsByTagName
                                              ("referencedObject").item(0);

            // get referenced object type
            NodeList referencedObjectList = relationElement.getElementsByTagName("referencedObject");

            String referencedObjectName =
                getNodeValue(referencedObjectElement, "objectName");

            objectRelDef[i].setReferencedObjectName(referencedObjectName);

            // The referenced side follows the same rule as the referencing side above.
            String referencedType = getAttrValue (referencedObjectList, "type");

            objectRelDef[i].setReferencedObjectType(referencedType);

            if(referencedType.equalsIgnoreCase("local")) {

                String referencedAttrName =
                            getNodeValue(referencedObjectElement, "attributeName");
                objectRelDef[i].setReferencedAttributeName(referencedAttrName);
            }

            else {

                String referencedObjectLoc =
                           getNodeValue(referencedObjectElement, "objectLoc");

                objectRelDef[i].setReferencedObjectLoc(referencedObjectLoc);

                String referencedAttrLoc =
                           getNodeValue(referencedObjectElement, "attributeLoc");

                objectRelDef[i].setReferencedAttributeLoc(referencedAttrLoc);
            }
        }
        return objectRelDef;
    }
    // End of getObjectRelations(XMLDocument xmlDoc) method.


    // -----------------------------------------------------------------------------------

    // Utilities

    /**
    * Returns the text of the first child element with the given tag name.
    *
    * @param element the element searched in.
    * @param value the tag name to look for.
    * @return String Returns the text value, or an empty string if absent.
    */
    private String getNodeValue(Element element, String value)
    {
        // Position 0 form: the first matching descendant.
        return getNodeValue(element, value, 0);
    }

    /**
    * Returns the text encoded as UTF-8, the encoding the documents declare.
    */
    private static byte[] toUtf8Bytes(StringBuffer text)
    {
        // Every Java platform must support UTF-8, so the catch only satisfies the checked
        // exception that getBytes declares.
        try {
            return text.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage());
        }
    }




    /**
    * Returns the text of the child element with the given tag name at the given position.
    *
    * @param element the element searched in.
    * @param value the tag name to look for.
    * @param item the position among the matching elements.
    * @return String Returns the text value, or an empty string if absent.
    */
    private String getNodeValue(Element element, String value, int item)
    {
        // Searches all descendants, not only direct children. A found element must have a child
        // node, whose value is returned; for a CDATA child that is the text without markers, so a
        // name element holding CDATA Edit gives Edit. An absent element gives the empty literal.
        if(element.getElementsByTagName(value).item(item) != null) {
            String val = element.getElementsByTagName
            (value).item(item).getFirstChild().getNodeValue();

            return val;
        }
        return "";
    }


    /**
    * Returns the node Presence on basis of the value.
    *
    * @param element the element searched in.
    * @param value the tag name to look for.
    * @return boolean true if found else false.
    */

    private boolean isNodePresent(Element element, String value)
    {
        // Position 0 form: true when at least one descendant with the tag exists.
        return isNodePresent(element, value, 0);
    }


    /**
    * Returns the node Presence on basis of the value.
    *
    * @param element the element searched in.
    * @param value the tag name to look for.
    * @param item the position among the matching elements.
    * @return boolean true if found else false.
    */
    private boolean isNodePresent(Element element, String value, int item)
    {

        // Presence alone counts, so an empty marker element such as isKey yields true.
        if(element.getElementsByTagName(value).item(item) != null) {
            return true;
        }
        return false;
    }


    /**
    * Returns the Attribute Value on basis of the value.
    *
    * @param nodeList is the searched list.
    * @param value the attribute name.
    * @return String Returns the string object representation of attributevalue.
    */
    private String getAttrValue(NodeList nodeList, String value)
    {
        // Position 0 form: the attribute of the first node in the list.
        return getAttrValue(nodeList, value, 0);
    }


    /**
    * Returns the Attribute Value on basis of the value.
    *
    * @param nodeList is the searched list.
    * @param value the attribute name.
    * @param item the position of the node in the list.
    * @return String Returns the string object representation of attributevalue.
    */
    private String getAttrValue(NodeList nodeList, String value, int item)
    {
        // An empty list gives the empty string; otherwise item must be below the list length,
        // because item returns null past the end. A missing attribute also gives the empty string,
        // which the relation reader then treats as a derived mode.
        if(nodeList.getLength() == 0) {
            return "";
        }

        if(nodeList.item(item).getAttributes().getNamedItem(value) != null) {
            String attrval =
                nodeList.item(item).getAttributes().getNamedItem(value).getNodeValue();
            return attrval;
        }
        return "";
    }


}
