package oracle.as.management.rds.remotequery;

import java.util.Collection;

/** View of EndpointFilter */
public interface EndpointFilterView
{
    /**
     * Gets the filter value for a specific filter subject. The returned value
     * is not modifiable.
     * <p>
     * Support for GroupName and ServiceAddress.
     *
     * @param filterSubject the filter subject
     * @return the filter values, may be null if the filter dimension has not been established.
     */
    Collection<String> getFilterValue(EndpointFilter.FilterSubject filterSubject);
    /** Return the ServiceAddress SubId, if there is one
     *
     * @deprecated use {@code getFilterValue(FilterSubject.GroupName)}
     */
    @Deprecated
    String getServiceAddressId();
    /**
     * Redeclared so that the view documents a readable form of the filter. Every object already
     * supplies one.
     */
    String toString();
}
