/*
 * Adapts one MDS package to the MDSResource API as a folder. It creates, deletes and renames the
 * package, and it lists or searches its contents through MDS resource queries. Every listing
 * method first checks that the store supports the QUERYABLE feature and returns an empty array if
 * not. Each then builds a NameCondition from package paths and '%' wildcards and passes it to
 * query, which turns results into MDSDocument and MDSFolder objects and drops sidecar metadata
 * documents. getPackage caches the persistence package; exists and delete force a fresh lookup.
 * Folder properties live in a document named MDSHelper.FILE_DEFAULT_PROPERTIES inside the folder.
 */
package oracle.xdo.servlet.resources.mds;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import oracle.mds.naming.DocumentName;
import oracle.mds.naming.InvalidReferenceException;
import oracle.mds.naming.InvalidReferenceTypeException;
import oracle.mds.naming.PackageName;
import oracle.mds.persistence.MetadataStoreFeature;
import oracle.mds.persistence.PContext;
import oracle.mds.persistence.PManager;
import oracle.mds.persistence.PPackage;
import oracle.mds.persistence.PTransaction;
import oracle.mds.query.Condition;
import oracle.mds.query.ConditionFactory;
import oracle.mds.query.DocumentResult;
import oracle.mds.query.NameCondition;
import oracle.mds.query.PackageResult;
import oracle.mds.query.QueryFactory;
import oracle.mds.query.QueryResult;
import oracle.mds.query.ResourceQuery;
import oracle.mds.refactor.RenameHelper;
import oracle.mds.refactor.RenamePackage;
import oracle.mds.refactor.RenamePlan;
import oracle.mds.refactor.RenameUnit;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.resources.ResourceTypes;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.util.IOUtil;

public class MDSFolder extends MDSResource {
    private PackageName mPckName;
    /**
     * Cached persistence package; null means absent or not yet looked up.
     */
    private PPackage mPackage;

    /**
     * Leave access as protected, only the helper can create MDSResource
     */
    protected MDSFolder(MDSHelper helper, PackageName packageName, String path) {
        // Only the helper and query results construct folders.
        super();

        mHelper = helper;
        mPath = path;
        mPckName = packageName;
    }

    protected PackageName getPackageName() {
        return mPckName;
    }

    @Override
    public boolean exists() {
        // Forces a lookup so a package removed or added elsewhere is seen.
        getPackage(true);
        return (mPackage != null);
    }

    /**
     * Returns true at once when the package is already cached or found. Otherwise it creates it in
     * the helper transaction, committing only in autocommit mode.
     */
    public boolean mkdirs() {
        getPackage(false);

        if (mPackage != null) {
            return true;
        }

        PTransaction trx = mHelper.getTransaction();

        try {
            // The created package is cached immediately, so later calls skip the lookup.
            mPackage = trx.createPackage(mPckName);
            if (mHelper.isAutoCommit()) {
                mHelper.commitTransaction();
            }
            return true;
        } catch (Exception e) {
            Logger.log(this, e, Logger.EXCEPTION);
            MDSHelper.rollBackTransaction(trx);
            return false;
        }
    }

    public MDSResource[] listFiles() {
        return _listFiles(false);
    }

    public MDSResource[] listAllFiles() {
        return _listFiles(true);
    }

    /**
     * List all files and folder
     */
    private MDSResource[] _listFiles(boolean recursive) {
        boolean queryable =
            mHelper.getMDSStore().hasFeature(MetadataStoreFeature.QUERYABLE);

        if (!queryable) {
            // Logged only when the given log level is enabled.
            if (Logger.isEnabled(2)) {
                Logger.log(this, "MDS QUERYABLE feature is not supported",
                           2);
            }

            return new MDSResource[] { };
        }

        NameCondition nc =
            ConditionFactory.createNameCondition(mPckName.getAbsoluteName(),
                                                 "%", recursive);
        return query(nc);
    }

    /**
     * List all files under the package with the given extensions. If types is null or empty, all types are assumed.
     *
     * @param types Resource types, i.e. ResourceTypes.DATA, ResourceTypes.ALL etc.
     * @return The list of files or an empty list.
     */
    public MDSResource[] listAllFiles(short[] types) {

        boolean queryable = mHelper.getMDSStore().hasFeature(MetadataStoreFeature.QUERYABLE);
        if (!queryable) {
            Logger.log(this, "MDS QUERYABLE feature is not supported", Logger.STATEMENT);
            return new MDSResource[] {};
        }

        if((types == null) || (types.length == 0)) {
            types = ResourceTypes.ALL_RESOURCE_TYPES;
        }

        String packageName = mPckName.getAbsoluteName();
        Condition condition = null;

        int len = types.length;
        
        for (int i=0; i<len; i++) {

            condition = (condition==null)?
                ConditionFactory.createNameCondition(packageName, "%"+ResourceTypes.getExtension(types[i]), true):
                   condition.or(ConditionFactory.createNameCondition(packageName, "%"+ResourceTypes.getExtension(types[i]), true));
        }

        return query(condition);
    }

    /**
     * List files matching the names of 'mdsPaths', recursively if the 'recursive' flag is true
     */
    public MDSResource[] listFiles(String[] mdsPaths, boolean recursive) {
        boolean queryable =
            mHelper.getMDSStore().hasFeature(MetadataStoreFeature.QUERYABLE);

        if (!queryable) {
            Logger.log(this, "MDS QUERYABLE feature is not supported",
                       Logger.STATEMENT);
            return new MDSResource[] { };
        }

        if ((mdsPaths == null) || (mdsPaths.length == 0)) {
            return new MDSResource[] { };
        }

        String[] keys = new String[mdsPaths.length];
        for (int i = 0; i < mdsPaths.length; i++) {
            String mdsPath = mdsPaths[i];
            keys[i] =
                    (mdsPath.startsWith("/") ? mdsPath : "/" + mdsPath) + (recursive ?
                                                                           "%" :
                                                                           "");
        }

        Condition condition = ConditionFactory.createNameCondition(keys);

        return query(condition);
    }
    
    /**
     * The query is closed in finally even when execution or conversion throws; exceptions are not
     * caught here.
     */
    private MDSResource[] query(Condition condition) {
        ResourceQuery resourceQuery = null;

        try {
            resourceQuery =
                    QueryFactory.createResourceQuery(mHelper.getMDS(), condition);
            Iterator<QueryResult> iter = resourceQuery.execute();
            List<MDSResource> arr = toMDSResources(iter);

            return arr.toArray(new MDSResource[arr.size()]);
        } finally {
            if (resourceQuery != null) {
                resourceQuery.close();
            }
        }
    }

    /**
     * Returns names under this folder that contain any keyword and end in any type's extension.
     * Empty or null keys or types return an empty array.
     */
    public MDSResource[] search(String[] keys, short[] types) {
        boolean queryable =
            mHelper.getMDSStore().hasFeature(MetadataStoreFeature.QUERYABLE);

        if (!queryable) {
            Logger.log(this, "MDS QUERYABLE feature is not supported",
                       Logger.STATEMENT);
            return new MDSResource[] { };
        }

        if ((keys == null) || (keys.length == 0) || (types == null) ||
            (types.length == 0)) {
            return new MDSResource[] { };
        }

        // One pattern per key and type pair, so 2 keys and 3 types give 6 patterns, grouped by
        // type.
        String[] searchKeys =
            new String[keys.length * types.length];

        // Literal '%' in user keywords is escaped before they are wrapped in wildcards.
        keys = handleKeywords(keys);
        int count = 0;
        for (int i = 0; i < types.length; i++) {
            short type = types[i];
            // Type 1 adds no extension suffix, so the pattern matches any ending.
            String ext = type == 1?
                         "":
                         ResourceTypes.getExtension(type);

            for (int j = 0; j < keys.length; j++) {
                String key = keys[j];
                // For example, mPath "/shared" and key "sales" give "/shared/%sales%" followed by
                // the extension.
                searchKeys[count++] = mPath + "/%" + key + "%" + ext;
            }
        }

        Condition condition = ConditionFactory.createNameCondition(searchKeys);
        return query(condition);
    }

    /**
     * Documents become MDSDocument and packages become MDSFolder; a null iterator gives an empty
     * list. Documents ending in the metadata extension are skipped because they are sidecars of
     * other documents.
     */
    private List<MDSResource> toMDSResources(Iterator<QueryResult> iter) {
        if (iter != null) {
            ArrayList<MDSResource> arr = new ArrayList<MDSResource>();

            while (iter.hasNext()) {
                QueryResult qr = iter.next();

                if (qr.isDocument()) {
                    DocumentResult dr = (DocumentResult)qr;
                    DocumentName dn = dr.getDocumentName();

                    String path = dn.getAbsoluteName();

                    if (!path.endsWith(ResourceType.METADATA.getExtension())) {
                        // don't show metadata documents

                        try {
                            MDSDocument mdoc =
                                new MDSDocument(mHelper, dn, path);
                            arr.add(mdoc);
                        } catch (InvalidReferenceException e) {
                            Logger.log(this,
                                       e.getMessage() + "; path: " + path,
                                       Logger.EXCEPTION);
                        } catch (InvalidReferenceTypeException e) {
                            Logger.log(this,
                                       e.getMessage() + "; path: " + path,
                                       Logger.EXCEPTION);
                        }
                    }
                } else {
                    PackageResult pr = (PackageResult)qr;

                    PackageName pn = pr.getPackageName();
                    MDSFolder mfolder =
                        new MDSFolder(mHelper, pn, pn.getAbsoluteName());
                    arr.add(mfolder);
                }
            }

            return arr;
        } else
            return Collections.emptyList();
    }

    // Enforce '%' is escaped and is taken into account as literal character
    private String[] handleKeywords(String[] keywords) {
        assert (keywords != null);
        assert (keywords.length > 0);

        String[] result = new String[keywords.length];

        int len = keywords.length;

        for (int i = 0; i < len; i++) {
            // For example, "50%" becomes "50\%".
            result[i] = keywords[i].replace("%", "\\%");
        }

        return result;
    }

    @Override
    public Properties getProperties() throws IOException {
        Properties result = null;
        InputStream is = null;

        try {
            MDSDocument propDoc = 
                    mHelper.createMDSDocument(this, MDSHelper.FILE_DEFAULT_PROPERTIES);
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
    public boolean saveProperties(Properties props) throws IOException {
        MDSDocument propDoc = 
                mHelper.createMDSDocument(this, MDSHelper.FILE_DEFAULT_PROPERTIES);
        
        ByteArrayOutputStream bout = new ByteArrayOutputStream(2096);
        props.store(bout, "Folder Properties");

        ByteArrayInputStream bin =
            new ByteArrayInputStream(bout.toByteArray());   
       return propDoc.save(bin);
    }
    
    @Override
    public boolean rename(String newName) {
        PPackage ppck = getPackage(true);
        
        if (ppck != null) {
            PackageName packageName = ppck.getPackageName();
            String packageNameStr = packageName.getPackageName();
            // The target is built from the package's getPackageName() value, then "/" and newName.
            String newPath = packageNameStr+"/"+newName;
            try {
                RenamePackage r = new RenamePackage(packageName, PackageName.createPackageName(newPath));
                
                List<RenameUnit> list = new ArrayList<RenameUnit>(1);
                list.add(r);
                
                RenamePlan plan = RenamePlan.createRenamePlan(list);
                RenameHelper helper = RenameHelper.getInstance(mHelper.getMDS());                
                helper.rename(plan);
                return true;
            } catch (Exception e) {
                Logger.log(this, e, Logger.EXCEPTION);
                return false;
            } 
        } else {
            return false;
        }
    }

    @Override
    public boolean delete() {
        PTransaction trx = mHelper.getTransaction();

        try {
            // Forced lookup, so a package already gone returns false instead of failing in the
            // transaction.
            getPackage(true);

            if (mPackage == null) {
                return false;
            }

            trx.deletePackage(mPackage, true);
            if (mHelper.isAutoCommit()) {
                mHelper.commitTransaction();
            }

            // Cleared only after success, so exists() re-queries.
            mPackage = null;
        } catch (Exception e) {
            Logger.log(this, e, Logger.EXCEPTION);
            MDSHelper.rollBackTransaction(trx);
            return false;
        }

        return true;
    }

    private PPackage getPackage(boolean force) {
        if ((mPackage == null) || force) {
            // Cleared first, so a failed lookup leaves the cache null rather than stale.
            mPackage = null;

            PContext pcontext = mHelper.getPContext();
            PManager pmanager = mHelper.getPManager();

            try {
                mPackage = pmanager.getPackage(pcontext, mPckName);
            } catch (Exception e) {
                Logger.log(this, e, Logger.EXCEPTION);
            }
        }

        return mPackage;
    }

    @Override
    public long getCreationTime() {
        // Uses the cached package if present; otherwise it looks it up first.
        getPackage(false);
        return mPackage.getCreationTime();
    }

    @Override
    public long getLastModifiedTime() {
        getPackage(false);
        return mPackage.getLastModifiedTime();
    }

    @Override
    public String toString() {
        return "MDSFolder:" + mPckName.getAbsoluteName();
    }

    @Override
    public boolean isDirectory() {
        return true;
    }
}
