/*
 * Adapts one MDS document to the MDSResource API, together with a sidecar properties document
 * whose path is the document path plus the metadata extension. getDocument fetches both
 * persistence documents in one lookup and caches them in mDocument and mProperties; callers pass
 * force=true when the sidecar must be current. Every write (save, create, delete, rename) runs on
 * the helper's shared PTransaction. It commits only when the helper is in autocommit mode, and the
 * failing paths of delete, rename, the three save overloads and create(InputStream) roll it back.
 * Properties are read and written as java.util.Properties text through a second MDSDocument opened
 * on the sidecar path.
 */
package oracle.xdo.servlet.resources.mds;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Properties;

import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.MetadataObject;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.InvalidReferenceException;
import oracle.mds.naming.InvalidReferenceTypeException;
import oracle.mds.naming.ReferenceException;
import oracle.mds.persistence.MDSIOException;
import oracle.mds.persistence.PContext;
import oracle.mds.persistence.PDocument;
import oracle.mds.persistence.PManager;
import oracle.mds.persistence.PTransaction;
import oracle.xdo.common.log.Logger;
import oracle.xdo.service.util.ReaderInputStream;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.util.IOUtil;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class MDSDocument extends MDSResource {
    /**
     * Name of the content document; it is replaced only after a successful rename.
     */
    private DocumentName mDocName;
    /**
     * Cached persistence handle for the content, filled by getDocument; null means not looked up
     * yet, or absent at the last lookup.
     */
    private PDocument mDocument;
    private String mPropertiesPath = null; // mPath plus the metadata extension
    private DocumentName mPropName;
    /**
     * Cached sidecar handle, refreshed only in the same lookups that refresh mDocument.
     */
    private PDocument mProperties;

    /**
     * Only the helper and MDSFolder's query results construct documents; the sidecar name is
     * derived here. For example, a path "/r" becomes "/r" followed by the metadata extension.
     * DocumentName.create throws the declared exceptions for a malformed path.
     */
    protected MDSDocument(MDSHelper helper, DocumentName docName, String path)
        throws InvalidReferenceException, InvalidReferenceTypeException {
        mPath = path;
        mDocName = docName;
        mHelper = helper;
        mPropertiesPath = path + ResourceType.METADATA.getExtension();
        mPropName = DocumentName.create(mPropertiesPath);
    }

    @Override
    public boolean exists() {
        // Re-queries only while nothing is cached, so a found document stays reported as present
        // until delete or rename clears the cache.
        getDocument(false);
        return (mDocument != null);
    }

    private boolean propertiesExists() {
        // A forced lookup is needed because mProperties is not refreshed when mDocument is already
        // cached.
        getDocument(true);
        return (mProperties != null);
    }

    @Override
    public boolean delete() {
        // The transaction is taken before the try block so the catch can roll it back.
        PTransaction trx = mHelper.getTransaction();

        try {
            getDocument(false);

            if (mDocument == null) {
                return false;
            }

            // Content is deleted first and the sidecar second, in the same transaction, so one
            // commit removes both.
            trx.deleteDocument(mDocument, true);

            if (mProperties != null) {
                trx.deleteDocument(mProperties, true);
            }

            if (mHelper.isAutoCommit()) {
                mHelper.commitTransaction();
            }

            // The cache is cleared only after a successful delete, so the next exists() queries
            // again.
            mDocument = null;
        } catch (Exception e) {
            Logger.log(this, e, Logger.EXCEPTION);
            MDSHelper.rollBackTransaction(trx);
            return false;
        }

        return true;
    }

    /**
     * Returns null when the document is absent. The caller owns the returned stream and must close
     * it.
     */
    public InputStream load() throws IOException {
        InputStream result = null;
        getDocument(true);

        try {
            if (mDocument != null) {
                // The InputSource may carry either a byte stream or a character stream. The bytes
                // are preferred; otherwise the characters are re-encoded with the source's
                // declared encoding.
                InputSource source = mDocument.read();
                result = source.getByteStream();

                if (result == null) {
                    // no byte stream available, wrap the character stream
                    Reader reader = source.getCharacterStream();
                    result =
                            new ReaderInputStream(reader, source.getEncoding());
                }
            }

            return result;
        } catch (MDSIOException e) {
            // Persistence read errors are surfaced as IOException so callers handle them like file
            // I/O failures.
            throw new IOException(e);
        }
    }

    public boolean isXML() {
        getDocument(true);

        try {
            if (mDocument == null) {
                return false;
            }

            // Store errors are logged and reported as not XML rather than thrown.
            return mDocument.isXML();
        } catch (Exception e) {
            Logger.log(this, e, Logger.EXCEPTION);
            return false;
        }
    }

    /**
     * Parses through the MDS session's MetadataObject rather than the PDocument, keyed by the
     * absolute document name. It returns null when the document is missing or not XML.
     */
    public Document loadAsXML() throws IOException {
        Document result = null;
        MDSSession sess = mHelper.getMDSSession();
        getDocument(true);

        if ((mDocument == null) || !mDocument.isXML()) {
            return result;
        }

        try {
            MetadataObject mo =
                sess.getMetadataObject(mDocName.getAbsoluteName());
            result = mo.getDocument();
        } catch (MetadataNotFoundException e) {
            throw new IOException(e);
        } catch (ReferenceException e) {
            throw new IOException(e);
        }

        return result;
    }

    /**
     * Creates the document when the lookup finds none, otherwise overwrites it. Any failure rolls
     * back and is rethrown as IOException, so a normal return is always true.
     */
    public boolean save(Document xdoc) throws IOException {
        boolean result = false;
        PTransaction trx = mHelper.getTransaction();
        getDocument(false);

        try {
            if (mDocument == null) {
                trx.createDocument(mDocName, xdoc);
                
                if (mHelper.isAutoCommit()) {
                    mHelper.commitTransaction();
                }
                result = true;
            } else {
                trx.saveDocument(mDocument, false, xdoc);
                
                if (mHelper.isAutoCommit()) {
                    mHelper.commitTransaction();
                }
                result = true;
            }
        } catch (Exception e) {
            MDSHelper.rollBackTransaction(trx);
            throw new IOException(e);
        }

        return result;
    }

    /**
     * Behaves like save(Document) but takes raw content. The stream is not closed here.
     */
    public boolean save(InputStream is) throws IOException {
        boolean result = false;
        PTransaction trx = mHelper.getTransaction();
        getDocument(false);

        try {
            InputSource inSrc = new InputSource(is);

            if (mDocument == null) {
                trx.createDocument(mDocName, inSrc);
                
                if (mHelper.isAutoCommit()) {
                    mHelper.commitTransaction();
                }
                result = true;
            } else {
                trx.saveDocument(mDocument, false, inSrc);
                
                if (mHelper.isAutoCommit()) {
                    mHelper.commitTransaction();
                }
                result = true;
            }
        } catch (Exception e) {
            MDSHelper.rollBackTransaction(trx);
            throw new IOException(e);
        }

        return result;
    }

    /**
     * Writes content and sidecar in one transaction with a single commit, so an exception in
     * either step rolls back both. A null props writes only the content.
     */
    public boolean save(InputStream is, Properties props) throws IOException {
        boolean result = false;
        PTransaction trx = mHelper.getTransaction();
        // force re-reads, so a sidecar created since the last lookup is saved, not created again
        getDocument(true);

        try {
            InputSource inSrc = new InputSource(is);

            if (mDocument == null) {
                trx.createDocument(mDocName, inSrc);
            } else {
                trx.saveDocument(mDocument, false, inSrc);
            }

            if (props != null) {
                // The properties are serialized to an in-memory buffer so they can be handed to
                // MDS as an InputSource.
                ByteArrayOutputStream bout = new ByteArrayOutputStream(2096);
                props.store(bout, "Document Properties");

                ByteArrayInputStream bin =
                    new ByteArrayInputStream(bout.toByteArray());
                InputSource inProperties = new InputSource(bin);

                // This branch depends on the forced lookup above to choose between create and
                // overwrite.
                if (mProperties == null) {
                    trx.createDocument(mPropName, inProperties);
                } else {
                    trx.saveDocument(mProperties, false, inProperties);
                }
            }

            if (mHelper.isAutoCommit()) {
                mHelper.commitTransaction();
            }
        } catch (Exception e) {
            MDSHelper.rollBackTransaction(trx);
            throw new IOException(e);
        }

        // Reached only when no exception occurred; failures leave the method via IOException.
        result = true;
        return result;
    }

    /**
     * Creates the document only if it does not exist yet and returns false if it exists. Errors
     * are logged and yield false.
     */
    public boolean create(Document xdoc) {
        boolean result = false;
        PTransaction trx = mHelper.getTransaction();

        getDocument(false);

        try {
            if (mDocument == null) {
                trx.createDocument(mDocName, xdoc);
                
                if (mHelper.isAutoCommit()) {
                    mHelper.commitTransaction();
                }
                result = true;
            }
        } catch (Exception e) {
            Logger.log(this, e, Logger.EXCEPTION);
        }

        return result;
    }

    /**
     * Returns false when the document already exists. The input stream is closed in either case,
     * unless the create or commit throws.
     */
    public boolean create(InputStream is) {
        boolean result = false;
        PTransaction trx = mHelper.getTransaction();

        getDocument(false);

        try {
            InputSource inSrc = new InputSource(is);

            if (mDocument == null) {
                trx.createDocument(mDocName, inSrc);
                
                if (mHelper.isAutoCommit()) {
                    mHelper.commitTransaction();
                }
                result = true;
            }

            try {
                is.close();
            } catch (Exception ex) {
            }
        } catch (Exception e) {
            Logger.log(this, e, Logger.EXCEPTION);
            MDSHelper.rollBackTransaction(trx);
        }

        return result;
    }

    @Override
    public boolean rename(String newName) {
        PTransaction trx = mHelper.getTransaction();

        try {
            String newPath =
                ResourceServiceUtil.getParentPath(mPath,
                                                  ResourceServiceUtil.PathOption.RETURN_ROOT_AS_STRING) +
                "/" + newName;
            DocumentName docName = DocumentName.create(newPath);
            // The content rename is queued before the sidecar check. The check then looks up the
            // sidecar under its old name, which the cached mPropName and mPropertiesPath still
            // hold.
            trx.renameDocument(mDocName, docName);

            boolean propertiesExists = propertiesExists();
            String newPropPath = null;
            DocumentName propName = null;

            if (propertiesExists) {
                // must rename the associated .metadata too
                newPropPath = newPath + ResourceType.METADATA.getExtension();
                propName = DocumentName.create(newPropPath);
                trx.renameDocument(DocumentName.create(mPropertiesPath),
                                   propName);
            }

            if (mHelper.isAutoCommit()) {
                mHelper.commitTransaction();
            }

            // Cached names and paths are switched only after the transaction step succeeded.
            // Handles are cleared so the next access looks up the new names.
            mDocName = docName;
            mDocument = null;
            mPath = newPath;

            if (propertiesExists) {
                mPropName = propName;
                mProperties = null;
                mPropertiesPath = newPropPath;
            }
        } catch (Exception e) {
            Logger.log(this, e, Logger.EXCEPTION);
            MDSHelper.rollBackTransaction(trx);
            return false;
        }

        return true;
    }

    @Override
    public long getCreationTime() {
        getDocument(false);

        if (mDocument != null) {
            // Both time getters return 0 when the document is absent.
            return mDocument.getCreationTime();
        } else
            return 0;
    }

    @Override
    public long getLastModifiedTime() {
        getDocument(false);

        if (mDocument != null) {
            return mDocument.getLastModifiedTime();
        } else
            return 0;
    }

    /**
     * One getDocuments call resolves both names; index 0 is the content and index 1 the sidecar.
     * If the result is null or not two entries long, the previous cached values are kept. The
     * return value mirrors mDocument.
     */
    private PDocument getDocument(boolean force) {
        if ((mDocument == null) || force) {
            PContext pcontext = mHelper.getPContext();
            PManager pmanager = mHelper.getPManager();

            PDocument[] pDocs =
                pmanager.getDocuments(pcontext,
                                      new DocumentName[] {mDocName, mPropName});

            if ((pDocs != null) && (pDocs.length == 2)) {
                mDocument = pDocs[0];
                mProperties = pDocs[1];
            }
        }
        return mDocument;
    }

    @Override
    public String toString() {
        return "MDSDocument:" + mDocName.getAbsoluteName();
    }

    @Override
    public boolean isDirectory() {
        return false;
    }

    // Document Properties

    @Override
    public Properties getProperties() throws IOException {
        Properties result = null;
        InputStream is = null;

        try {
            MDSDocument propDoc =
                mHelper.createMDSDocument(mPropertiesPath);
            is = propDoc.load();

            if (is != null) {
                result = new Properties();
                result.load(is);
            }
        } finally {
            IOUtil.closeInputStream(is);
        }
        return result;
    }
    
    @Override
    public boolean saveProperties(Properties props) throws IOException{
      MDSDocument propDoc =
          mHelper.createMDSDocument(mPropertiesPath);
      ByteArrayOutputStream bout = new ByteArrayOutputStream(2096);
      props.store(bout, "Document Properties");

      ByteArrayInputStream bin =
          new ByteArrayInputStream(bout.toByteArray());
      return propDoc.save(bin);
    }
}
