package oracle.bi.nanserver.svs.metadata;

import java.io.StringReader;
import java.util.logging.Logger;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.fwk.annotation.Service;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvsImpl;
import oracle.bi.nanserver.svs.metadata.rpd.RPDMetadataSvs;
import oracle.bi.nanserver.svs.saw.SAWServicesHelper;
import oracle.bi.nanserver.svs.service.BISvsManager;

/**
 * Reads catalog objects of the analytics server: the object's XML from the server's catalog
 * service, made into the definition its root element names (an analysis, a dashboard page, ...),
 * named by its path. With populatePresentationMetadata the columns it refers to get their
 * repository data types.
 */
@Service(MetadataSvs.class)
public class MetadataSvsImpl extends BISvsImpl implements MetadataSvs
{
    private static final Logger logger = Logger.getLogger(MetadataSvsImpl.class.getPackage().getName());

    public MetadataObjDefn getMetadataObjDefn(String path, MetadataSvsOpts opts) throws BISvsException
    {
        String sessionId = BISvsManager.getContextSvs().validateSession(getJBIPSConnection());
        String xml = null;
        try
        {
            xml = SAWServicesHelper.getSAWWebCatalogService(getJBIPSConnection()).readObjectXML(path, sessionId);
        }
        catch (Exception e)
        {
            BISvsException.throwException(SAWServicesHelper.getException(e), logger);
        }
        MetadataObjDefn defn = getMetadataObjDefnXML(null, xml, opts);
        defn.setName(path);
        return defn;
    }

    /** A null type takes the type the root element names. */
    public MetadataObjDefn getMetadataObjDefnXML(MetadataObjDefn.Type type, String xml, MetadataSvsOpts opts)
        throws BISvsException
    {
        MetadataObjDefn defn = null;
        try
        {
            XMLInputFactory f = XMLInputFactory.newInstance();
            f.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            f.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            XMLStreamReader r = f.createXMLStreamReader(new StringReader(xml));
            r.nextTag();
            MetadataObjDefn.Type t = type != null ? type : MetadataObjDefn.Type.find(r.getLocalName());
            defn = t.getCls().newInstance();
            defn.fromXML(r);
        }
        catch (Exception e)
        {
            BISvsException.throwException(e, logger);
        }
        if (opts != null && opts.populatePresentationMetadata)
            defn.populatePresentationMetadata(BISvsManager.getService(RPDMetadataSvs.class));
        return defn;
    }
}
