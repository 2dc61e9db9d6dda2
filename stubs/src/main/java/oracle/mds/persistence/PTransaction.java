/*
 * Stand-in for the metadata store service, which is not served: the metadata-store repository
 * compiles against it, and an instance cannot be created here (the file repository runs instead).
 */
package oracle.mds.persistence;

import oracle.mds.naming.DocumentName;
import oracle.mds.naming.PackageName;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public interface PTransaction
{
  public PPackage createPackage(PackageName name) throws MDSIOException;

  public void deletePackage(PPackage pkg, boolean recursive) throws MDSIOException;

  public PDocument createDocument(DocumentName name, Document document) throws MDSIOException;

  public PDocument createDocument(DocumentName name, InputSource content) throws MDSIOException;

  public PDocument saveDocument(PDocument document, boolean checkVersion, Document content)
    throws MDSIOException;

  public PDocument saveDocument(PDocument document, boolean checkVersion, InputSource content)
    throws MDSIOException;

  public void deleteDocument(PDocument document, boolean force) throws MDSIOException;

  public void renameDocument(DocumentName from, DocumentName to) throws MDSIOException;

  public void rollback() throws MDSIOException;
}
