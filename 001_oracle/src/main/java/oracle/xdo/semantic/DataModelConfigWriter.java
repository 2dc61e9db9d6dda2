/*
 * Serialises a DataModel as the dataModel configuration XML. It writes the fetch size, then one
 * cube element per cube and one parameter element per parameter, in the model's order, with
 * attribute values escaped by attr.
 */
package oracle.xdo.semantic;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import oracle.xdo.XDOException;

/**
 * Writes a data model as the configuration document that DataModelConfigReader reads.
 */
class DataModelConfigWriter {

    static void render(DataModel pModel, OutputStream pOs) throws XDOException {
        try {
            Writer w = new OutputStreamWriter(pOs, "UTF-8");
            w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            // The fetch size is always written, even when it is 0.
            w.write("<dataModel fetchSize=\"" + pModel.getFetchSize() + "\">\n");
            for (Cube c : pModel.getCubes()) {
                w.write("  <cube id=" + attr(c.getId()) + " connection=" +
                        attr(c.getConnection().getName()) + " application=" +
                        attr(c.getApplicationName()) + " name=" + attr(c.getCubeName()) +
                        " default=\"" + c.isDefault() + "\"/>\n");
            }
            for (Parameter p : pModel.getParameters()) {
                w.write("  <parameter name=" + attr(p.getName()) + " label=" + attr(p.getLabel()));
                // Null optional attributes are left out, and the reader then keeps its defaults; a
                // parameter without a value is read back with none, because the reader checks
                // hasAttribute.
                if (p.getType() != null)
                    w.write(" dataType=" + attr(Parameter.getDataTypeString(p.getType())));
                if (p.getOperator() != null)
                    w.write(" operator=" + attr(Parameter.getOpString(p.getOperator())));
                if (p.getValue() != null)
                    w.write(" value=" + attr(Parameter.flattenParameterValueObject(p.getValue())));
                w.write("/>\n");
            }
            w.write("</dataModel>\n");
            // The writer is flushed, not closed, so pOs stays open for the caller.
            w.flush();
        } catch (IOException e) {
            throw new XDOException(e);
        }
    }

    private static String attr(String s) {
        // A null becomes an empty attribute, so a null label reads back as "".
        if (s == null)
            return "\"\"";
        // The & is replaced first so the added entities are not escaped twice; for example a<b
        // becomes a&lt;b.
        return "\"" + s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") + "\"";
    }
}
