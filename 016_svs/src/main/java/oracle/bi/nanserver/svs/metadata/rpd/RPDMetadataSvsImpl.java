/*
 * Serves subject areas, tables and columns by asking the presentation server's metadata SOAP
 * service on every call and wrapping the names and column records it returns. Every public method
 * runs its work through call, which validates the session and turns any failure into a
 * BISvsException. Tables and columns are attached under a freshly built parent so that getParent,
 * getRootSubjectArea and getFormulaString work on them. These parents are rebuilt each time, so
 * objects from separate calls do not share them.
 */
package oracle.bi.nanserver.svs.metadata.rpd;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import oracle.bi.nanserver.fwk.annotation.Service;
import oracle.bi.nanserver.fwk.annotation.Singleton;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvsImpl;
import oracle.bi.nanserver.svs.message.SvsMessage;
import oracle.bi.nanserver.svs.saw.SAWServicesHelper;
import oracle.bi.nanserver.svs.service.BISvsManager;
import oracle.bi.web.soap.internal.MetadataServiceSoap;
import oracle.bi.web.soap.internal.SAColumn;

/**
 * The presentation layer of the analytics server's repository, read through the presentation
 * server's metadata service. Each call reads what it returns; lazy is the only way it reads.
 */
@Service(RPDMetadataSvs.class)
@Singleton
public class RPDMetadataSvsImpl extends BISvsImpl implements RPDMetadataSvs
{
    private static final Logger logger = Logger.getLogger(RPDMetadataSvsImpl.class.getPackage().getName());

    private interface Call<T>
    {
        T run(MetadataServiceSoap soap, String sessionId) throws Exception;
    }

    private <T> T call(Call<T> c) throws BISvsException
    {
        // The session is validated before the try, so a failure there is not rewrapped with the
        // metadata-service error message.
        String sessionId = BISvsManager.getContextSvs().validateSession(getJBIPSConnection());
        try
        {
            return c.run(SAWServicesHelper.getSAWMetadataService(getJBIPSConnection()), sessionId);
        }
        catch (Exception e)
        {
            // The exception is mapped by SAWServicesHelper and passed with RPDMETADATA_SVS_ERROR
            // to throwException. The null below is returned only if that call comes back.
            BISvsException.throwException(SAWServicesHelper.getException(e),
                                          SvsMessage.RPDMETADATA_SVS_ERROR.getCodeAndMessage(), logger);
            return null;
        }
    }

    private static String unquote(String s)
    {
        // Removes every double quote, not only the outer pair: "Sales" becomes Sales and "a""b"
        // becomes ab.
        return s == null ? null : s.replace("\"", "");
    }

    public List<SubjectArea> getSubjectAreas(RPDMetadataSvsOpts opts) throws BISvsException
    {
        return call(new Call<List<SubjectArea>>()
        {
            public List<SubjectArea> run(MetadataServiceSoap soap, String sessionId)
            {
                List<SubjectArea> ret = new ArrayList<SubjectArea>();
                for (String name : soap.getSubjectAreas(sessionId))
                {
                    SubjectArea sa = new SubjectArea();
                    sa.setName(name);
                    sa.setDisplayName(name);
                    ret.add(sa);
                }
                return ret;
            }
        });
    }

    public List<PresentationTable> getSubjectAreaChildTables(final String subjectArea, RPDMetadataSvsOpts opts)
        throws BISvsException
    {
        return call(new Call<List<PresentationTable>>()
        {
            public List<PresentationTable> run(MetadataServiceSoap soap, String sessionId)
            {
                SubjectArea sa = new SubjectArea();
                // The service receives the subject area as passed, quotes included; only the names
                // put on the objects are unquoted.
                sa.setName(unquote(subjectArea));
                sa.setDisplayName(sa.getName());
                List<PresentationTable> ret = new ArrayList<PresentationTable>();
                for (String name : soap.getTables(subjectArea, sessionId))
                {
                    PresentationTable t = new PresentationTable();
                    t.setName(name);
                    t.setDisplayName(name);
                    // addChild makes the subject area each table's parent, which
                    // getRootSubjectArea relies on.
                    sa.addChild(t);
                    ret.add(t);
                }
                return ret;
            }
        });
    }

    public List<PresentationColumn> getPresentationTableChildColumns(final String subjectArea, final String table,
                                                                     RPDMetadataSvsOpts opts) throws BISvsException
    {
        return call(new Call<List<PresentationColumn>>()
        {
            public List<PresentationColumn> run(MetadataServiceSoap soap, String sessionId)
            {
                SubjectArea sa = new SubjectArea();
                sa.setName(unquote(subjectArea));
                PresentationTable t = new PresentationTable();
                t.setName(unquote(table));
                t.setDisplayName(t.getName());
                sa.addChild(t);
                List<PresentationColumn> ret = new ArrayList<PresentationColumn>();
                for (SAColumn c : soap.getColumns(subjectArea, table, sessionId))
                {
                    PresentationColumn col = new PresentationColumn();
                    col.setName(c.getName());
                    col.setDisplayName(c.getName());
                    col.setAggregatable(c.isAggregateable());
                    try
                    {
                        // valueOf matches constant names exactly, so "VARCHAR" maps to VARCHAR,
                        // while a name with no constant, such as a differently cased one, becomes
                        // UNKNOWN.
                        col.setDataType(DataType.valueOf(c.getDataType()));
                    }
                    catch (IllegalArgumentException e)
                    {
                        col.setDataType(DataType.UNKNOWN);
                    }
                    t.addChild(col);
                    ret.add(col);
                }
                return ret;
            }
        });
    }

    /** The column, or null when the table has no column of that name. */
    public PresentationColumn getPresentationColumn(String subjectArea, String table, String column,
                                                    RPDMetadataSvsOpts opts) throws BISvsException
    {
        // Fetches all columns of the table on each call and returns the first whose name equals
        // the unquoted column, compared case-sensitively.
        for (PresentationColumn c : getPresentationTableChildColumns(subjectArea, table, opts))
            if (c.getName().equals(unquote(column)))
                return c;
        return null;
    }

    /** The type of a column formula "table"."column"; UNKNOWN for other formulas. */
    public DataType getColumnDataType(String subjectArea, String formula) throws BISvsException
    {
        // Splits on the quote-dot-quote between table and column, with spaces allowed around the
        // dot. For example, "Sales"."Revenue" gives "Sales and Revenue", so the closing quote is
        // put back on the table, and unquote later strips both names to Sales and Revenue.
        String[] parts = formula.trim().split("\"\\s*\\.\\s*\"");
        // Anything other than exactly one such separator, such as a bare column or a three-part
        // name, yields UNKNOWN without calling the service.
        if (parts.length != 2)
            return DataType.UNKNOWN;
        PresentationColumn c = getPresentationColumn(subjectArea, parts[0] + "\"", parts[1], null);
        return c == null ? DataType.UNKNOWN : c.getDataType();
    }
}
