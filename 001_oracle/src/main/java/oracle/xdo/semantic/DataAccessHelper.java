/*
 * Turns the semantic layer's cubes and queries into calls on the data access service and writes
 * what comes back as UTF-8 XML. Each operation opens a DASConnection from the cube's Connection,
 * choosing the data source type by the connection type's enum name. renderMetaDataXML walks the
 * dimensions, hierarchy generations and measures of each cube and builds element names with
 * QueryField's path helpers. executeQuery builds one DataQuerySpec per Query from its column, row,
 * measure and filter fields and copies the result pages out. executeMemberQuery lists the members
 * of one field path, narrowed by other fields' selections.
 */
package oracle.xdo.semantic;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import oracle.xdo.XDOException;
import oracle.xdo.das.DASConnection;
import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.DASException;
import oracle.xdo.das.DASHelper;
import oracle.xdo.das.metadata.CubeObject;
import oracle.xdo.das.metadata.DimensionAttribute;
import oracle.xdo.das.metadata.Generation;
import oracle.xdo.das.metadata.HierarchyObject;
import oracle.xdo.das.filter.FilterSpec;
import oracle.xdo.das.query.DataQueryResult;
import oracle.xdo.das.query.DataQuerySpec;
import oracle.xdo.das.query.MemberQueryResult;
import oracle.xdo.das.query.MemberQuerySpec;
import oracle.xdo.das.query.XMLResult;

/**
 * Runs the semantic layer's work through the data access service (oracle.xdo.das): the
 * business view of cubes, the data of queries and the members of a field.
 */
class DataAccessHelper {

    // edges of a data query
    private static final int EDGE_ROW = 0;
    /**
     * These are the edge indexes passed to addFieldToEdge; rows, columns and the slicer are the
     * only edges used here.
     */
    private static final int EDGE_COLUMN = 1;
    private static final int EDGE_SLICER = 3;
    // filter on a list of members
    private static final int FILTER_MEMBERS = 0;
    // the measures generation
    private static final String MEASURES = "Measures";

    /**
     * This is true only for the exact string QueryField.PARAM_AGGREGATABLE, and a null parameter
     * gives false because equals is called on the constant.
     */
    static boolean isAggregatable(String pParam) {
        return QueryField.PARAM_AGGREGATABLE.equals(pParam);
    }

    private static DASDataSource.Type getSourceType(Cube pCube) {
        // This needs a DASDataSource.Type constant with the same name as the ConnectionType;
        // otherwise valueOf throws IllegalArgumentException, which the catch blocks here do not
        // turn into XDOException.
        return DASDataSource.Type.valueOf(pCube.getConnection().getType().name());
    }

    private static DASConnection openConnection(Cube pCube) throws DASException {
        DASDataSource.ConnectionSetting setting = new DASDataSource.ConnectionSetting();
        setting.mType = getSourceType(pCube);
        setting.mConnection = pCube.getConnection().getUrl();
        setting.mUser = pCube.getConnection().getUser();
        setting.mPassword = pCube.getConnection().getPassword();
        // The setting carries the connection's URL, user and password, and the connection is
        // opened through a data source created from it.
        return DASHelper.createDataSource(setting).openConnection();
    }

    static void renderMetaDataXML(List<Cube> pCubes, OutputStream pOut) throws XDOException {
        // With nothing excluded, hierarchy generations are written too.
        renderMetaDataXML(pCubes, pOut, new QueryField.FieldType[0]);
    }

    /**
     * Writes the business view of the cubes: a nodeList per cube, a group per dimension with an
     * element for the dimension and one per generation of its hierarchies, and an element per
     * measure. Element names are the field paths that QueryField reads.
     */
    static void renderMetaDataXML(List<Cube> pCubes, OutputStream pOut,
                                  QueryField.FieldType[] pExcludes) throws XDOException {
        // Only HIERARCHY in pExcludes changes the output; when it is there, each dimension keeps
        // its own element but gets no generation elements.
        boolean hierarchies = !Arrays.asList(pExcludes).contains(QueryField.FieldType.HIERARCHY);
        try {
            // The writer is flushed but never closed, so the caller keeps ownership of pOut.
            Writer w = new OutputStreamWriter(pOut, "UTF-8");
            w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<output>\n");
            for (Cube c : pCubes) {
                DASConnection conn = openConnection(c);
                String app = c.getApplicationName();
                String cube = c.getCubeName();
                CubeObject co = conn.getCubeObject(app, cube);
                // Every path of this cube starts with its id, so cube id c1 gives "/c1/..." for
                // each element.
                String root = "/" + c.getId() + "/";
                w.write("<nodeList name=\"" + esc(c.getId()) + "\" label=\"" + esc(cube) + "\">\n");
                for (String dim : co.getDimensions()) {
                    // Generation paths are built under the dimension folder, while the dimension's
                    // own element hangs directly off the cube root.
                    String dimFolder = root + QueryField.getDimensionFolderPath(dim);
                    w.write("<group name=\"" + esc(dim) + "\" label=\"" + esc(dim) + "\">\n");
                    element(w, root + QueryField.getDimensionPath(dim, QueryField.DATATYPE_STRING),
                            dim, QueryField.DATATYPE_STRING);
                    if (hierarchies) {
                        for (HierarchyObject h : conn.getHierarchies(app, cube, dim)) {
                            for (Generation g : h.getGenerations()) {
                                element(w, dimFolder + "/" + QueryField.getGenerationPath(
                                            g.mName, g.mGenNum, h.getName(), QueryField.DATATYPE_STRING),
                                        g.mName, QueryField.DATATYPE_STRING);
                            }
                        }
                    }
                    w.write("</group>\n");
                }
                // Measures are written after all dimension groups and outside them, typed as
                // double under the Measures generation.
                for (String m : co.getMeasures()) {
                    element(w, root + QueryField.getMeasureMemberPath(m, MEASURES,
                                                                      QueryField.DATATYPE_DOUBLE),
                            m, QueryField.DATATYPE_DOUBLE);
                }
                w.write("</nodeList>\n");
            }
            w.write("</output>\n");
            // OutputStreamWriter buffers, so without this flush the end of the document could stay
            // in the writer.
            w.flush();
        } catch (IOException e) {
            // Both I/O and service failures are wrapped in XDOException, and whatever was already
            // flushed stays in pOut.
            throw new XDOException(e);
        } catch (DASException e) {
            throw new XDOException(e);
        }
    }

    private static void element(Writer w, String pPath, String pLabel, String pDataType)
        throws IOException {
        w.write("<element name=\"" + esc(pPath) + "\" label=\"" + esc(pLabel) +
                "\" dataType=\"" + pDataType + "\"/>\n");
    }

    private static String esc(String s) {
        // The & is replaced first so the entities added after it are not escaped again; for
        // example a&"b becomes a&amp;&quot;b.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static DimensionAttribute.Type attributeType(QueryField f) {
        // NUMBER and DATE map to their own attribute types, and any other data type, null
        // included, maps to Text.
        if (f.getDataType() == QueryField.FieldDataType.NUMBER)
            return DimensionAttribute.Type.Number;
        if (f.getDataType() == QueryField.FieldDataType.DATE)
            return DimensionAttribute.Type.Date;
        return DimensionAttribute.Type.Text;
    }

    /**
     * The field as the data access service names it: quoted, an attribute qualified by its
     * dimension ("Dim"."Attr").
     */
    private static String fieldName(QueryField f) {
        // A generation wins over an attribute, and an attribute wins over the bare dimension; for
        // example, dimension Market with attribute Region gives "Market"."Region".
        if (f.getGeneration() != null)
            return quote(f.getGeneration());
        if (f.getAttribute() != null)
            return quote(f.getDimension()) + "." + quote(f.getAttribute());
        return quote(f.getDimension());
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    /**
     * Runs each query on its cube and writes the rows under /DATA/group/ROW, group being the
     * query's data path group.
     */
    static void executeQuery(Collection<Query> pQueries, List<Parameter> pParameters,
                             OutputStream pOut, int pFetchSize) throws XDOException {
        try {
            Writer w = new OutputStreamWriter(pOut, "UTF-8");
            // All queries share one root element named by Query.DATA_PATH_ROOT, so several queries
            // give one document.
            w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + Query.DATA_PATH_ROOT + ">\n");
            for (Query q : pQueries) {
                Cube c = q.getCube();
                DataQuerySpec spec = DASHelper.createDataQuerySpec(getSourceType(c),
                                                                   c.getApplicationName(),
                                                                   c.getCubeName());
                // Column and row fields pass their hash as the field's key in the spec and true as
                // the last argument, while slicer fields pass false.
                for (QueryField f : q.getColumnFields().values())
                    spec.addFieldToEdge(EDGE_COLUMN, DASHelper.createDimensionAttribute(
                        fieldName(f), attributeType(f), f.isAggregatable()), f.getHash(), true);
                for (QueryField f : q.getRowFields().values())
                    spec.addFieldToEdge(EDGE_ROW, DASHelper.createDimensionAttribute(
                        fieldName(f), attributeType(f), f.isAggregatable()), f.getHash(), true);
                for (QueryField f : q.getMeasureFields().values())
                    spec.setMeasureData(quote(f.getMeasures()), f.getMeasureMember(), f.getHash());
                // Each filter field is placed on the slicer edge and also gets a member filter
                // keyed by its hash.
                for (QueryField f : q.getFilterFields().values()) {
                    spec.addFieldToEdge(EDGE_SLICER, DASHelper.createDimensionAttribute(
                        fieldName(f), attributeType(f)), f.getHash(), false);
                    FilterSpec filter = DASHelper.createFilterSpec(f.getHash(), FILTER_MEMBERS);
                    Object v = f.getValue();
                    // An array value adds one member per element, and any other value adds a
                    // single member through String.valueOf. For example, {"2010","2011"} adds two
                    // members, and a null value adds the member "null".
                    for (Object member : v instanceof Object[] ? (Object[])v : new Object[] { v })
                        filter.addMember(String.valueOf(member));
                    spec.addFilter(filter);
                }
                // The connection is opened only once the spec is complete, one connection per
                // query.
                DASConnection conn = openConnection(c);
                DataQueryResult result =
                    conn.executeDataQuery(spec, DASConnection.QutputType.flatXML, pFetchSize, null);
                // The result is closed in finally even when writing a page fails.
                try {
                    w.write("<" + q.getDataPathGroup() + ">\n");
                    XMLResult xml = result.getXMLResult();
                    String page;
                    // next() returns null after the last page, and pages are copied as they are,
                    // without escaping.
                    while ((page = xml.next()) != null)
                        w.write(page);
                    w.write("</" + q.getDataPathGroup() + ">\n");
                } finally {
                    result.close();
                }
            }
            w.write("</" + Query.DATA_PATH_ROOT + ">\n");
            w.flush();
        } catch (IOException e) {
            throw new XDOException(e);
        } catch (DASException e) {
            throw new XDOException(e);
        }
    }

    /**
     * The members of the field, narrowed by the filter (field path to selected members).
     */
    static List<String> executeMemberQuery(Cube pCube, String pTargetFieldPath,
                                           Map<String, String[]> pFilter) throws XDOException {
        // QueryField parses the target path into its dimension, attribute or generation, and
        // fieldName turns that into the service's quoted name.
        QueryField target = new QueryField(pTargetFieldPath);
        try {
            MemberQuerySpec spec = DASHelper.createMemberQuerySpec(getSourceType(pCube),
                                                                   pCube.getApplicationName(),
                                                                   pCube.getCubeName(),
                                                                   fieldName(target));
            // A null filter leaves the member query unnarrowed.
            if (pFilter != null) {
                for (Map.Entry<String, String[]> e : pFilter.entrySet()) {
                    QueryField f = new QueryField(e.getKey());
                    for (String member : e.getValue())
                        spec.setMember(f.getHierarchy() != null ? f.getHierarchy() : f.getDimension(),
                                       member);
                }
            }
            MemberQueryResult result = openConnection(pCube).executeMemberQuery(spec, null);
            List<String> members = new ArrayList<String>();
            // Only each member's value is kept, in the order the result returns them.
            for (MemberQueryResult.Member m : result.getMembers())
                members.add(m.mValue);
            return members;
        } catch (DASException e) {
            throw new XDOException(e);
        }
    }
}
