/*
 * A mutable bean behind the BiSearchHit interface. Each of its ten string fields has a setter that
 * stores the argument unchanged and a getter that returns it. Nothing is validated, and a field
 * that is never set reads as null.
 */
package oracle.xdo.service.report.saw;

/**
 * <p>Title: BiSearchHitImpl</p>
 * <p>Description: A search hit, filled field by field while its XML is parsed.</p>
 */
public class BiSearchHitImpl implements BiSearchHit {

    private String name;
    private String path;
    private String description;
    private String author;
    private String itemType;
    private String nodeType;
    private String language;
    private String signature;
    /**
     * Both dates are kept as the raw text received, and nothing here parses or checks their
     * format.
     */
    private String lastAccessDate;
    private String lastModifiedDate;

    public String getName() {
        return name;
    }

    /**
     * Setters only overwrite, so if the same value is set twice, the last call wins.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getLastAccessDate() {
        return lastAccessDate;
    }

    public void setLastAccessDate(String lastAccessDate) {
        this.lastAccessDate = lastAccessDate;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }
}
