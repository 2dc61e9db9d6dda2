package oracle.xdo.service.report.saw;

/**
 * One catalog item found by a search of the analytics server.
 */
public interface BiSearchHit {

    public String getName();

    public String getPath();

    public String getDescription();

    public String getAuthor();

    public String getItemType();

    public String getNodeType();

    public String getLanguage();

    public String getSignature();

    public String getLastAccessDate();

    public String getLastModifiedDate();
}
