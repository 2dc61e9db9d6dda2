/*
 * Contract for a document that holds fields and nested sub-documents and builds a SELECT statement
 * for an indexable document.
 */
package oracle.apps.fnd.search.meta;

import java.util.Collection;

import oracle.apps.fnd.search.IndexableDocument;

public interface DocumentDefinition
{
	 public static final String RCS_ID="$Header: DocumentDefinition.java 120.2.12010000.3 2009/04/14 12:58:41 builder ship $";


    public Collection getFields();

    public Collection getDocuments();

    public void addField( FieldDefinition field);

    /**
     * AbstractDocumentDefinition leaves this unimplemented, so each concrete document class
     * supplies the statement.
     */
    public String getSelectStatement( IndexableDocument document);
}
