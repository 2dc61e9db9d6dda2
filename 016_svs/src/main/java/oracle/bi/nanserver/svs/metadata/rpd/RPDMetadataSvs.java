package oracle.bi.nanserver.svs.metadata.rpd;

import java.util.List;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvs;

/** Reads the presentation layer of the analytics server's repository. */
public interface RPDMetadataSvs extends BISvs
{
    List<SubjectArea> getSubjectAreas(RPDMetadataSvsOpts opts) throws BISvsException;

    List<PresentationTable> getSubjectAreaChildTables(String subjectArea, RPDMetadataSvsOpts opts) throws BISvsException;

    List<PresentationColumn> getPresentationTableChildColumns(String subjectArea, String table, RPDMetadataSvsOpts opts)
        throws BISvsException;

    PresentationColumn getPresentationColumn(String subjectArea, String table, String column, RPDMetadataSvsOpts opts)
        throws BISvsException;

    /** The data type of a column formula such as "Sales"."Revenue". */
    DataType getColumnDataType(String subjectArea, String formula) throws BISvsException;
}
