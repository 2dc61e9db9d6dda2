/*
 * Wraps one Oracle MDS instance and its file- or database-backed metadata store, and hands out
 * MDSDocument and MDSFolder objects that call back into the helper for persistence. A constructor
 * builds the store and registers the instance under a fixed name. Each thread then lazily gets its
 * own MDS session, which is held in a static ThreadLocal shared by every helper in the JVM. The
 * PManager, PContext and transaction all come from that session. Searches and listings turn paths
 * and keywords into name-pattern conditions, run a resource query, and map the results back to
 * resources.
 */
package oracle.xdo.servlet.resources.mds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.jdbc.driver.OracleDriver;
import oracle.mds.config.CustClassListMapping;
import oracle.mds.config.CustConfig;
import oracle.mds.config.MDSConfig;
import oracle.mds.config.PConfig;
import oracle.mds.config.TypeConfig;
import oracle.mds.core.IsolationLevel;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.SessionOptions;
import oracle.mds.core.ValidationType;
import oracle.mds.exception.MDSException;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.InvalidReferenceException;
import oracle.mds.naming.InvalidReferenceTypeException;
import oracle.mds.naming.PackageName;
import oracle.mds.persistence.MDSIOException;
import oracle.mds.persistence.MetadataStore;
import oracle.mds.persistence.MetadataStoreFeature;
import oracle.mds.persistence.PContext;
import oracle.mds.persistence.PDocument;
import oracle.mds.persistence.PManager;
import oracle.mds.persistence.PPackage;
import oracle.mds.persistence.PTransaction;
import oracle.mds.persistence.stores.db.DBMetadataStore;
import oracle.mds.persistence.stores.db.xa.ConnectionProvider;
import oracle.mds.persistence.stores.file.FileMetadataStore;
import oracle.mds.query.Condition;
import oracle.mds.query.ConditionFactory;
import oracle.mds.query.DocumentResult;
import oracle.mds.query.PackageResult;
import oracle.mds.query.QueryFactory;
import oracle.mds.query.QueryResult;
import oracle.mds.query.ResourceQuery;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.JDBCDataSource;
import oracle.xdo.servlet.data.JNDIDataSource;
import oracle.xdo.servlet.resources.ResourceTypes;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.util.IOUtil;

/** A helper class for MetaDataService operations.
 * 
 */
public class MDSHelper {
	/**
	 * Partition name passed to both store constructors, so file and database stores use the same
	 * partition.
	 */
	static final String MDS_PARTITION_NAME	= "XDOPartition";
	/**
	 * Instance name used both to register the instance in createMDS and to release it in close, so
	 * those two calls must agree.
	 */
	static final String MDS_INSTANCE_NAME	= "XDOInstance";
	/**
	 * Validation argument for flushChanges in commitTransaction; it holds only the no-validation
	 * type.
	 */
	private static final ValidationType[] NO_VALIDATION_TYPE = { ValidationType.NO_VALIDATION };
	/**
	 * Name of a folder's property document, built as "folder" plus the metadata extension;
	 * toMDSResources hides any document that ends with that extension.
	 */
	protected static final String FILE_DEFAULT_PROPERTIES = "folder" + ResourceType.METADATA.getExtension();
	
	private MDSInstance mMDS;
	private MetadataStore mStore;
	
	// one MDS session per thread
	private static final ThreadLocal<MDSSession> mThreadSession = new ThreadLocal<MDSSession>();
	/**
	 * Defaults to true; this class only stores the flag and returns it.
	 */
	private boolean mAutoCommit = true;
	
	
	/**
	 * Constructor with a root directory for file based metadata store
	 * @param rootDir root directory for metadata store
	 */
	public MDSHelper(File rootDir) {
		// Any failure is logged and swallowed, so the object can be left without a store or
		// instance.
		try {
			// The canonical form resolves relative segments before the path is handed to the file
			// store; it can throw IOException, which the catch below handles.
			String rootDirStr = rootDir.getCanonicalPath();
			mStore = new FileMetadataStore(rootDirStr, MDS_PARTITION_NAME, true);
			createMDS(mStore);
		} catch(Exception ex) {
			Logger.log(this, ex, Logger.EXCEPTION);
		}
	}
	
	/**
	 * Constructor with a datasource
	 * @param ds DataSource for DB based metadata store
	 */
	public MDSHelper(DataSource ds) {
		try {
			// A JNDI source passes only its lookup name, while a JDBC source passes user, password
			// and URL directly; any other type, including null, takes the exception branch and is
			// logged.
			if(ds instanceof JNDIDataSource) {
				JNDIDataSource jndiDs = (JNDIDataSource) ds;
				mStore = new DBMetadataStore(jndiDs.getJndiName(), MDS_PARTITION_NAME);
				createMDS(mStore);
			}
			else if(ds instanceof JDBCDataSource) {
				JDBCDataSource jdbcDs = (JDBCDataSource) ds;
				mStore = new DBMetadataStore(
						jdbcDs.getUsername(),
						jdbcDs.getPassword(),
						jdbcDs.getUrl(),
						true, false,
						MDS_PARTITION_NAME);
				createMDS(mStore);
			} 
			else {
				throw new IllegalArgumentException("Unknown datasource: " + (ds != null ? ds.getClass().getName() : "null"));
			}
		} catch(Exception ex) {
			Logger.log(this, ex, Logger.EXCEPTION);
		}
	}
	
	/**
	 * Create a session instance.
	 * @return the new session or null on failure
	 */
	private MDSSession createMDSSession() {
		// Returns null when creation fails; getMDSSession stores that null, so the next call tries
		// again.
		MDSSession session = null;
		try {
			CustConfig cConfig = new CustConfig(new CustClassListMapping[]{});
			// Sessions use READ_COMMITTED isolation and an empty customization class list.
			session = mMDS.createSession(new SessionOptions(IsolationLevel.READ_COMMITTED, null, cConfig), null);
		} catch(MDSException ex) {
			Logger.log(this, ex, Logger.EXCEPTION);
		}
		
		return session;
	}
	
	private MDSInstance createMDS(MetadataStore store) {
		try {
			// The instance is configured with no customization classes and no type-definition
			// URLs, so only the store is really set up.
			CustConfig cConfig = new CustConfig(new CustClassListMapping[]{});
			
			TypeConfig tConfig = new TypeConfig(new URL[]{});
			
			PConfig pConfig = new PConfig(store);
			MDSConfig mConfig = new MDSConfig(tConfig, pConfig, cConfig);
			mMDS = MDSInstance.getOrCreateInstance(MDS_INSTANCE_NAME, mConfig);
		} catch(MDSException ex) {
			Logger.log(this, ex, Logger.EXCEPTION);
		}
		
		return mMDS;
	}
	
	/**
	 * Commits and clears only the calling thread's session; sessions held by other threads stay in
	 * their own ThreadLocal slots. If the thread has no session yet, commitTransaction creates one
	 * just to flush it.
	 */
	public void close() {
		commitTransaction();
		mThreadSession.set(null);
		mMDS = null;
		mStore = null;
		MDSInstance.releaseInstance(MDS_INSTANCE_NAME);
	}
	
	protected PTransaction getTransaction() {
		MDSSession session = getMDSSession();
		PTransaction trx = session.getPTransaction();
		return trx;
	}
	
	/** Get current MDS session, creating one for this thread if needed
	 * @return the session of the current thread
	 */
	public MDSSession getMDSSession() {
		// Creates the session lazily on the first call from each thread, and the thread keeps it
		// until releaseSessionObject or close clears the slot.
		MDSSession session = mThreadSession.get();
		if(session == null) {
			session = createMDSSession();
			mThreadSession.set(session);
			if(Logger.isEnabled(Logger.STATEMENT)) {
				Logger.log(this, "MDSHelper.createMDSSession", Logger.STATEMENT);
			}
		}
		
		return mThreadSession.get();
	}

	/** Commit the changes of the current session.
	 * @return true if successful
	 * @see #rollBackTransaction()
	 */
	public boolean commitTransaction() {
		try {
			
			// Flushing the session's changes is how this class commits; any exception is logged
			// and reported as false, not rethrown.
			getMDSSession().flushChanges(true, NO_VALIDATION_TYPE);
			
			return true;
		} catch(Exception ex) {
			Logger.log(this, ex, Logger.EXCEPTION);
		}
		
		return false;
	}
	
	public void releaseTransactionObject() {
	}

	/**
	 * Release the session object of the current thread
	 */
	public void releaseSessionObject() {
		// Resets the session before dropping it, so the thread's next getMDSSession call builds a
		// new one.
		MDSSession session = mThreadSession.get();
		if(session != null) {
			session.reset();
			mThreadSession.set(null);
		}
	}
	
	/** Roll back current transaction.
	 * @return true if successful
	 * @see #commitTransaction()
	 */
	public boolean rollBackTransaction(){
		try {
			// Only MDSIOException is caught; other runtime failures from getTransaction propagate
			// to the caller.
			getTransaction().rollback();
			return true;
		} catch(MDSIOException ex) {
			Logger.log(this, ex, Logger.EXCEPTION);
		}
		
		return false;
	}
	
	/**
	 * Static variant for callers that already hold a PTransaction and have no helper; the log line
	 * includes the exception message.
	 */
	static boolean rollBackTransaction(PTransaction pTransaction) {
		try {
			pTransaction.rollback();
			return true;
		} catch(MDSIOException ex) {
			Logger.log("MDSHelper.rollBackTransaction: " + ex.getMessage(), ex, Logger.EXCEPTION);
		}
		
		return false;
	}
	
	/** Create MDSDocument
	 * @param path resource path for a document 
	 * @return MDSDocument corresponding to the path
	 */
	public MDSDocument createMDSDocument(String path){
		try {
			// The path is used both to build the DocumentName and as the display path, so it must
			// be a valid MDS document name.
			return new MDSDocument(this, DocumentName.create(path), path);
		} catch(Exception ex) {
			Logger.log(this, ex, Logger.EXCEPTION);
		}
		return null;
	}
	
	/** Create MDSResource. Return MDSFolder or MDSDocument
	 * @param path resource path for a document 
	 * @return MDSFolder or MDSDocument
	 */
	public MDSResource createMDSResource(String path){
		try {
			PManager pmanager = getPManager();
			PContext pcontext = getPContext();
			DocumentName dName = DocumentName.create(path);
			// Looks for a document first and falls back to a package, so a path that names both
			// resolves to the document; if neither exists the result is null.
			PDocument dDoc = pmanager.getDocument(pcontext, dName);
			if(dDoc != null) {
				return new MDSDocument(this, DocumentName.create(path), path);
			} else {
				PackageName pName = PackageName.createPackageName(path);
				PPackage pDoc = pmanager.getPackage(pcontext, pName);
				if(pDoc == null) {
					return null;
				}
				
				return new MDSFolder(this, PackageName.createPackageName(path), path);
			}
		} catch(Exception ex) {
			Logger.log(this, "path: " + path, Logger.EXCEPTION);
			Logger.log(this, ex, Logger.EXCEPTION);
		}
		return null;
	}
	
	/** Create MDSDocument
	 * @param folder container folder
	 * @param docName document name 
	 * @return MDSDocument
	 */
	public MDSDocument createMDSDocument(MDSFolder folder, String docName){
		try {
			String fpath = folder.getPath();
			PackageName pn = folder.getPackageName();
			DocumentName dn = DocumentName.create(pn, docName);
			// Joins folder path and name with exactly one slash: "/a/" or "/a" with "x.rtf" both
			// give "/a/x.rtf".
			if(fpath.endsWith("/")) {
				fpath = fpath + docName;
			} else {
				fpath = fpath + "/" + docName;
			}
			return new MDSDocument(this, dn, fpath);
		} catch(Exception ex) {
			Logger.log(this, ex, Logger.EXCEPTION);
		}
		return null;
	}
	
	/** Search resources by specified condition.
	 * @param roots package paths where to search
	 * @param keys search keywords 
	 * @param caseSensitive whether the search is case sensitive
	 * @param types resource types to search
	 * @return MDSResource array or empty array
	 */
	public MDSResource[] search(String[] roots, String[] keys, boolean caseSensitive, short[] types) {
		// Without the queryable feature the method returns an empty array instead of failing,
		// which is the same result as having no matches.
		boolean queryable = mStore.hasFeature(MetadataStoreFeature.QUERYABLE);
    	if(! queryable) {
    		Logger.log(this, "MDS QUERYABLE feature is not supported", Logger.STATEMENT);
    		return new MDSResource[0];
    	}
		
		if(roots == null || roots.length == 0 || keys == null || keys.length == 0 
				|| types == null || types.length == 0) {
			return new MDSResource[0];
		}
		
		// Capacity is sized for the case-sensitive count of roots × keys × types; case variants
		// can make the list grow past it.
		List<String> searchKeys = new ArrayList<String>(roots.length * types.length * keys.length);
		for(int i = 0; i < roots.length; i ++) {
			String root = roots[i];
			for(int k = 0; k < keys.length; k ++) {
				// Escapes any literal percent sign in the keyword so it is not read as the
				// wildcard used in the patterns below.
				String key = keys[k].replace("%", "\\%");
				if (caseSensitive) {
					for(int typeIndex = 0; typeIndex < types.length; typeIndex ++) {
						short type = types[typeIndex];
						// A type value of 1 adds no extension; every other type appends its
						// extension, so the pattern becomes root + "/%" + key + "%" + ext.
						String ext = ((1 == type) ? "" : ResourceTypes.getExtension(type));
						searchKeys.add(root + "/%" + key + "%" + ext);
					}
				} else {	// case insensitive: search every upper/lower case variant of the key
					key = key.toLowerCase();
					char[] chars = key.toCharArray();
					// Each lowercase letter doubles the number of variants, so keys up to 10
					// characters give at most 1024 patterns per root and type. Longer keys fall
					// through to the else branch and are searched only in their lowercased form.
					if(chars.length <= 10) {	// only short keys get all case variants
						int size = 1;
						for(int l = 0; l < chars.length; l++) {
							if(Character.isLowerCase(chars[l])) {
								size = size * 2;
							}
						}
						
						StringBuilder[] builders = new StringBuilder[size];
						for(int l = 0; l < size; l ++) {
							builders[l] = new StringBuilder(chars.length);
						}
						int letterIndex = 0;
						for(int l = 0; l < chars.length; l ++) {
							// Only lowercase letters take part; digits and symbols are copied
							// unchanged and do not advance letterIndex.
							boolean isLetter = Character.isLowerCase(chars[l]);
							// Bit letterIndex of m decides the case of that letter: it is
							// uppercase when (m mod 2^(letterIndex+1)) is below 2^letterIndex. For
							// "ab", m = 0..3 gives "AB", "aB", "Ab" and "ab".
							int multiper = (2 << letterIndex);
							for(int m = 0; m < size; m ++) {
								builders[m].append( 
										isLetter && (m % multiper) < (multiper / 2) 
										? Character.toUpperCase(chars[l]) : chars[l]
								);
							}
							if(isLetter) {
								letterIndex++;
							}
						}
						
						for(int l = 0; l < size; l ++) {
							String string = builders[l].toString();
							for(int typeIndex = 0; typeIndex < types.length; typeIndex ++) {
								short type = types[typeIndex];
								String ext = ((1 == type) ? "" : ResourceTypes.getExtension(type));
								searchKeys.add(root + "/%" + string + "%" + ext);
							}
						}
					}
					else {
						for(int typeIndex = 0; typeIndex < types.length; typeIndex ++) {
							short type = types[typeIndex];
							String ext = ((1 == type) ? "" : ResourceTypes.getExtension(type));
							searchKeys.add(root + "/%" + key + "%" + ext);
						}
						
					}
				}
			}
		}
		
		Condition condition = ConditionFactory.createNameCondition(
				searchKeys.toArray(new String[searchKeys.size()])
			);
		
		return query(condition);
	}
	
	public MDSResource[] listFiles(List<String> mdsPaths, boolean recursive) {
		boolean queryable = mStore.hasFeature(MetadataStoreFeature.QUERYABLE);
    	if(! queryable) {
    		Logger.log(this, "MDS QUERYABLE feature is not supported", Logger.STATEMENT);
    		return new MDSResource[0];
    	}
		
		int len = 0;
		// The assignment in the condition records the list size only when the list is not null.
		if(mdsPaths == null || (len = mdsPaths.size()) == 0) {
			return new MDSResource[0];
		}
		
		String[] keys = new String[len];
		int i = 0;
		for(Iterator<String> iter = mdsPaths.iterator(); iter.hasNext();) {
			String mdsPath = iter.next();
			// Adds a leading slash when it is missing and, for a recursive listing, a trailing
			// wildcard: "reports/a" becomes "/reports/a%".
			keys[i] = (mdsPath.startsWith("/") ? mdsPath : ("/" + mdsPath)) 
							+ (recursive ? "%" : "");
			
			i++;
		}
		
		Condition condition = ConditionFactory.createNameCondition(keys);
		
		return query(condition);
	}
	
	private MDSResource[] query(Condition condition) {
		ResourceQuery resourceQuery = null;
		try {
			// Exceptions from building or running the query are not caught here, but the finally
			// block always closes the query.
			resourceQuery = QueryFactory.createResourceQuery(mMDS, condition);
			Iterator<QueryResult> iter = resourceQuery.execute();
			
			List<MDSResource> arr = toMDSResources(iter);
			
			return arr.toArray(new MDSResource[arr.size()]);
		} finally {
			if(resourceQuery != null) {
				resourceQuery.close();
			}
		}
	}
	
	private List<MDSResource> toMDSResources(Iterator<QueryResult> iter) {
		if(iter != null) {
			ArrayList<MDSResource> arr = new ArrayList<MDSResource>();
			while(iter.hasNext()) {
				QueryResult qr = iter.next();
				if(qr.isDocument()) {
					DocumentResult dr = (DocumentResult) qr;
					DocumentName dn = dr.getDocumentName();
					String path = dn.getAbsoluteName();
					// do not include MDS default properties
					if(!path.endsWith(ResourceType.METADATA.getExtension())) {
						try {
							MDSDocument mdoc = new MDSDocument(this, dn, path);
							arr.add(mdoc);
						} catch (InvalidReferenceException e) {
							Logger.log(this, "toMDSResources: " + e.getMessage() + "; path: " + path, Logger.EXCEPTION);
						} catch (InvalidReferenceTypeException e) {
							Logger.log(this, "toMDSResources: " + e.getMessage() + "; path: " + path, Logger.EXCEPTION);
						}
					}
				} else {
					PackageResult pr = (PackageResult) qr;
					PackageName pn = pr.getPackageName();
					MDSFolder mfolder = new MDSFolder(this, pn, pn.getAbsoluteName());
					arr.add(mfolder);
				}
			}
			
			return arr;
		}
		else {
			// A null iterator yields the shared immutable empty list, which query still turns into
			// an empty array.
			return Collections.emptyList();
		}
	}
	
	/**
	 * Both accessors go through getMDSSession, so each call uses the calling thread's session and
	 * may create it.
	 */
	protected PContext getPContext() {
		MDSSession sess = getMDSSession();
		PContext pcontext = sess.getPContext();
		return pcontext;
	}
	
	protected PManager getPManager() {
		MDSSession sess = getMDSSession();
		return sess.getPersistenceManager();
	}
	
	protected MDSInstance getMDS() {
		return mMDS;
	}
	
	protected MetadataStore getMDSStore() {
		return mStore;
	}

	public MDSFolder createMDSFolder(String path) {
		try {
			return new MDSFolder(this, PackageName.createPackageName(path), path);
		} catch(Exception ex) {
			Logger.log(this, ex, Logger.EXCEPTION);
		}
		
		return null;
	}

	public boolean isAutoCommit() {
		return mAutoCommit;
	}

	public void setAutoCommit(boolean isAutoCommit) {
		this.mAutoCommit = isAutoCommit;
	}
	
	/**
	 * Supplies JDBC connections. It uses the given DataSource when there is one; otherwise it
	 * falls back to DriverManager with fixed connection settings.
	 */
	private static class ConnectionProviderImpl implements ConnectionProvider {
		DataSource mDataSource;
		public ConnectionProviderImpl(DataSource ds) {
			mDataSource = ds;
		}
		
		public Connection getConnection() {
			Connection conn = null;
			if(mDataSource != null) {
				try {
					// With a DataSource, a DataException is logged and null is returned; there is
					// no fallback to the driver path.
					conn = mDataSource.getConnection();
				} catch (DataException e) {
					Logger.log(this, e);
				}
				return conn;
			}
			
			try {
				DriverManager.registerDriver(new OracleDriver());
				conn = DriverManager.getConnection(
						"jdbc:oracle:thin:@mds-db.example:1521:mdsdb",
						"<db-user>",
						"<db-password>");
				if(Logger.isEnabled(Logger.STATEMENT)) {
					Logger.log(this, "ConnectionProviderImpl.getConnection() is " + conn, Logger.STATEMENT);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return conn;
		}
		
	}

	/**
	 * Copies the stream to the named file in 8 KB chunks and closes both streams, including the
	 * input stream it did not open.
	 */
	private void saveFile(InputStream inStream, String outFileName) {
		FileOutputStream fos = null;
		try {
			if(inStream == null) {
				Logger.log(this, "InputStream is null", Logger.EXCEPTION);
				return;
			}
			File outFile = new File(outFileName);
			fos = new FileOutputStream(outFile);
			// copy to the output file using a buffer
			int count;
			byte[] buf = new byte[8192];
			while ((count = inStream.read(buf)) != -1)
			{
				 fos.write(buf, 0, count);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtil.closeOutputStream(fos);
			IOUtil.closeInputStream(inStream);
		}
	}
	
	/**
	 * Round-trip exercise: it creates a folder, saves a local file into a document, loads it back
	 * into another file, then deletes both.
	 */
	public static void main(String[] args) {
		FileInputStream fIS = null;
		try {
			MDSHelper mdsh = new MDSHelper((DataSource) null);
			MDSFolder mpkg = mdsh.createMDSFolder("/mdshelp/junk3/");
			mpkg.mkdirs();
			// Drops the thread's session after the folder is created, so the document work that
			// follows runs on a new session.
			mdsh.releaseSessionObject();
			MDSDocument mdoc = mdsh.createMDSDocument(mpkg, "doc1.rtf");
            fIS = new FileInputStream("C:\\work\\mds\\template.rtf");       
			mdoc.save(fIS);
			InputStream mdsIS = mdoc.load();
			// Write MDS data into specified file
            mdsh.saveFile(mdsIS, "C:\\work\\mds\\template2.rtf");
            
            mdoc.delete();
            mpkg.delete();
            mdsh.releaseSessionObject();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
		    IOUtil.closeInputStream(fIS);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		close();
	}

}
