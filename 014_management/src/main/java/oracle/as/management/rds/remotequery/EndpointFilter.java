package oracle.as.management.rds.remotequery;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;

import oracle.as.management.rds.common.RdsUtil;

/**
 * A filter for selecting endpoints.
 * A filtering sub-system may be used for reducing the amount of information returned from the server.
 * A filter, specifying a selection of endpoints, may be established for a query connection,
 * or for a distinct query.
 * If both types of filters are established, the query filter refines (subsets) the connection filter).
 */
public class EndpointFilter implements Cloneable, EndpointFilterView
{
    /** The dimensions of endpoint information which may be filtered */
    public enum FilterSubject
    {
        /** Select all endpoints where the value of EndpointId is one of the filter values */
        @Deprecated
        TopologyId,
        /** Select all endpoints where the value of EndpointId is one of the filter values */
        EndpointId,
        /** Select all endpoints where the value of EndpointName is one of the filter values */
        EndpointName,
        /** Select all endpoints where the value of GroupEndpointId is one of the filter values.
         * A GroupEndpointId is applicable to multi-instance WLS endpoints */
        @Deprecated
        GroupEndpointId,
        /** Select all endpoints where the value of ComponentId is one of the filter values */
        ComponentId,
        /** Select all endpoints where the value of ComponentName is one of the filter values */
        @Deprecated
        OwnerComponentName,
        /** Select all endpoints where the value of ComponentName is one of the filter values */
        ComponentName,
        /** Select all endpoints where the value of ComponentType is one of the filter values */
        @Deprecated
        OwnerComponentType,
        /** Select all endpoints where the value of ComponentType is one of the filter values */
        ComponentType,
        /** Select all endpoints where the value of Protocol is one of the filter values.
         *  Note that for this and other protocol values, case will never matter (e.g. HTTP == http)*/
        Protocol,
        /** Select all endpoints where the value of ApplicationName is one of the filter values */
        ApplicationName,
        /** Select all endpoints where the value of the endpoint's EndpointServiceName is one of the filter values */
        EndpointServiceName,
        /** Select all endpoints where a member of the endpoint's GroupNames is one of the filter values */
        @Deprecated
        ServiceAddress,
        /** Select all endpoints where the value of the endpoint's InstanceId is one of the filter values */
        InstanceId,
        /** Select all endpoints where the value of the endpoint's GroupId is one of the filter values. */
        GroupId,
        /** Select all endpoints where the value of the endpoint's GroupName is one of the filter values. */
        GroupName
    };

    /** The established filters, keyed by filter subject */
    protected EnumMap<FilterSubject, Collection<String>> filters = new EnumMap<FilterSubject, Collection<String>>(FilterSubject.class);

    /** The value separator string is placed between each filter value in the string form of a filter */
    public static final String VALUE_SEPERATOR = ",";

    /** Default constructor - no filter established */
    public EndpointFilter()
    {
    }

    /**
     * Constructs a filter which selects a specific type of component endpoint.
     * The component type, name, protocol and endpoint name are given.
     * @param componentType the component type
     * @param componentName the component identifier
     * @param protocol the (case insensitive) communication protocol (protocols proxied by DMS are known to the implementation)
     * @param endpointName the name of the endpoint being accessed
     */
    public EndpointFilter(String componentType, String componentName, String protocol, String endpointName)
    {
        // A null argument leaves that subject unfiltered, because setFilter removes the entry for
        // a null value.
        this();
        setFilter(FilterSubject.ComponentType, componentType);
        setFilter(FilterSubject.ComponentName, componentName);
        setFilter(FilterSubject.Protocol, protocol);
        // The endpoint name becomes an EndpointServiceName value, which isMatch tests against both
        // the endpoint's service names and its application name.
        setFilter(FilterSubject.EndpointServiceName, endpointName);
    }

    /**
     * Constructs a filter which selects a specific type of component endpoint.
     * The component type, name, protocol, endpoint name and group name are given.
     *
     * @param componentType the component type
     * @param componentName the component identifier
     * @param protocol the case insensitive communication protocol (protocols proxied by DMS are known to the implementation)
     * @param endpointName The name of the endpoint being accessed
     * @param groupName the instance service Address of the endpoint being accessed
     */
    public EndpointFilter(String componentType, String componentName, String protocol, String endpointName, String groupName)
    {
      this(componentType, componentName, protocol, endpointName);
      // GroupName values are held case-insensitively, so "Grp" and "grp" select the same
      // endpoints.
      setFilter(FilterSubject.GroupName, groupName);
    }

    /**
     * Compose a filter which selects a specific type of component endpoint.
     * The component type, name, protocol, endpoint name, endpoint service address
     * host and port are given.
     *
     * @param componentType the component type
     * @param componentName the component identifier
     * @param protocol the case insensitive communication protocol (protocols proxied by DMS are known to the implementation)
     * @param endpointName the name of the endpoint being accessed
     * @param serviceAddressHost the host identifying the service address of the target endpoint
     * @param serviceAddressPort the port identifying the service address of the target endpoint
     * @deprecated use {@link #EndpointFilter(String, String, String, String)}.
     */
    @Deprecated
    public EndpointFilter(String componentType, String componentName, String protocol, 
        String endpointName, String serviceAddressHost, int serviceAddressPort)
    {
        // The encoded service address is passed in the groupName position, so it is stored as
        // a GroupName value.
        this(componentType, componentName, protocol, endpointName, encodeServiceAddress(serviceAddressHost, serviceAddressPort));
    }

    /**
     * Encodes a Service Address host and port elements into as service address ID.
     *
     * @param saHost the Service Address host
     * @param saPort the Service Address port
     * @return the encoded Service Address Id
     * @deprecated Use {@link ServiceAddress#encode(String, int)}.
     */
    @Deprecated
    public static String encodeServiceAddress(String saHost, int saPort)
    {
        return ServiceAddress.encode(saHost, saPort);
    }

    /**
     * Gets the Service address sub-Id for this endpoint filter, if possible.
     * If the endpoint filter has one GroupName value, its value is returned
     * as the Service Address Id. If there are not exactly one value
     * then null is returned.
     *
     * @return the Service Address Id.
     * Null is returned if there is not a Service Address Id value.
     * @deprecated Use {@link #getFilterValue(FilterSubject)} with GroupName.
     */
    @Deprecated
    public String getServiceAddressId()
    {
      Collection<String> groupNames = getFilterValue(FilterSubject.GroupName);
      // Zero or several GroupName values both give null. Values set under ServiceAddress are
      // stored as GroupName, so they are found here too.
      if (groupNames != null && groupNames.size() == 1)
        return groupNames.iterator().next();

      return null;
    }

    /** {@inheritDoc} */
    public Collection<String> getFilterValue(FilterSubject filterSubject)
    {
      // useFilter stores ServiceAddress under GroupName, so reads are redirected the same way.
      // ApplicationName is stored under EndpointServiceName and is not redirected here, so reading
      // it finds no entry.
      if (filterSubject == FilterSubject.ServiceAddress)
        return getFilterValue(FilterSubject.GroupName);

      return filters.get(filterSubject);
    }

    /**
     * Establish the values for a specific filter dimension, given as a
     * comma separated list.
     * A null value clears the filter for the dimension.
     * Note the ApplicationName and ServiceAddress subjects are handled as special cases:
     * <ul>
     * <li> ApplicationName is equivalent to EndpointServiceName.
     * <li> ServiceAddress is equivalent to GroupName.
     * </ul>
     *
     * @param filterSubject the filter subject
     * @param value the comma separated values, null implies the filter is not established
     */
    public void setFilter(FilterSubject filterSubject, String value)
    {
        Collection<String> list = null;
        if (value != null)
        {
            // String.split drops trailing empty strings but keeps interior ones and does not trim.
            // For example, "a, b," gives "a" and " b", with the leading space kept.
            String[] values = value.split(VALUE_SEPERATOR);
            Collection<String> candidates = Arrays.asList(values);
            // Copying into a set collapses duplicate values, so "http,http" holds one value.
            list = dupeFilterValues(filterSubject, candidates);
        }
        useFilter(filterSubject, list);
    }

    /**
     * Create a safely mutable collection of filter subject values.
     * The Filter enables case independence where applicable.
     *
     * @param filterSubject the filter subject
     * @param candidates the candidate values
     * @return the safely mutable array of filter subject values
     */
    protected static Collection<String> dupeFilterValues(FilterSubject filterSubject,
      Collection<String> candidates)
    {
      Collection<String> mutableCollection;
      // Only Protocol and GroupName get a case-insensitive set, so contains ignores case for them.
      // Every other subject uses a HashSet and needs an exact match.
      boolean isCaseInsensitive = isCaseInsensitive(filterSubject);
      if (isCaseInsensitive)
      {
        mutableCollection = RdsUtil.createCaseInsensitiveSet();
        mutableCollection.addAll(candidates);
      }
      else
      {
        mutableCollection = new HashSet<String>(candidates);
      }
      return mutableCollection;
    }

    /**
     * Gets indication if the filter criteria are case insensitive.
     * @param filterSubject the filter subject
     * @return true if the filter values are case insensitive; otherwise false
     *  
     */
    protected static boolean isCaseInsensitive(
        FilterSubject filterSubject)
    {
      // Adding a subject here changes matching for it in isMatch, because contains on the stored
      // set decides the match.
      boolean isCaseInsensitive = (filterSubject == FilterSubject.Protocol) ||
        (filterSubject == FilterSubject.GroupName);
      return isCaseInsensitive;
    }
    /**
     * Establish this filter dimension and value set.
     * @param filterSubject the filter subject
     * @param list the set of filter values. null implies no filtering for the filter subject.
     */
    private void useFilter(FilterSubject filterSubject, Collection<String> list)
    {
        // Aliases are redirected before the null test, so clearing ApplicationName clears
        // EndpointServiceName, and clearing ServiceAddress clears GroupName.
        if (filterSubject == FilterSubject.ApplicationName)
            useFilter(FilterSubject.EndpointServiceName, list);
        else if (filterSubject == FilterSubject.ServiceAddress)
          useFilter(FilterSubject.GroupName, list);
        else if (list == null)
            filters.remove(filterSubject);
        else
          filters.put(filterSubject, Collections.unmodifiableCollection(list));
    }

    /**
     * Establish a set of filter values for a specific filter dimension.
     * A null set clears the filter for the dimension.
     * Note that ApplicationName and ServiceAddress filter subjects are handled as special cases:
     * <ul>
     * <li> ApplicationName is equivalent to EndpointServiceName.
     * <li> ServiceAddress is equivalent to GroupName.
     * </ul>
     * <p>
     * The values in the set argument may be subsequently modified without effect
     * on the filter.
     *
     * @param filterSubject the filter subject
     * @param values the values, null implies the filter dimension is not established
     */
    public void setFilter(FilterSubject filterSubject, Collection<String> values)
    {
        Collection<String> set = null;
        if (values != null)
        {
          // The values are copied into a fresh set, which is why later changes to the caller's
          // collection do not affect the filter. An empty collection is kept as an empty set, so
          // no endpoint matches that subject.
          set = dupeFilterValues(filterSubject, values);
        }
        useFilter(filterSubject, set);
    }

    /**
     * Clear the filter for a specific filter dimension.
     * @param filterSubject the filter subject
     */
    public void clearFilter(FilterSubject filterSubject)
    {
        useFilter(filterSubject, (Collection<String>)null);
    }

    /**
     * Clear all filter values.
     */
    public void clearAllFilters()
    {
        filters.clear();
    }

    /**
     * Retrieve a term of a specific instance of the endpoint type.
     * If the specified subject is not applicable, the problem is logged
     * and an empty string is returned.
     * @param endpointAttrib the endpoint
     * @param filterSubject the filter subject
     * @return the endpoint attribute value for the specified filter subject, never null
     */
    private static String getEndpointValue(QueryEndpoint endpointAttrib, FilterSubject filterSubject)
    {
        String collection;
        switch (filterSubject)
        {
        // The deprecated TopologyId reads the endpoint id, so it matches the same way as
        // EndpointId.
        case TopologyId:
            collection = endpointAttrib.getEndpointId();
            break;
        case EndpointId:
            collection = endpointAttrib.getEndpointId();
            break;
        case ComponentId:
            collection = endpointAttrib.getComponentId();
            break;
        case OwnerComponentName:
        case ComponentName:
            collection = endpointAttrib.getComponentName();
            break;
        case OwnerComponentType:
        case ComponentType:
            collection = endpointAttrib.getComponentType();
            break;
        case Protocol:
            collection = endpointAttrib.getProtocol();
            break;
        case InstanceId:
            collection = endpointAttrib.getInstanceId();
            break;
        case EndpointName:
            collection = endpointAttrib.getEndpointName();
            break;
        case GroupEndpointId:
            collection = endpointAttrib.getGroupEndpointId();
            break;
        case ApplicationName:
            collection = endpointAttrib.getApplicationName();
            break;
        // Subjects with no single-valued attribute land here, including
        // EndpointServiceName, GroupId and GroupName.
        default:
            // This method is being applied to a known-non-applicable filter subject
            QueryConnectionLogger.logger.fine("Internal error: EndpointFilter method 'getEndpointValue' cannot be applied to FilterSubject( " + filterSubject.toString() + ")");
            collection = null;
            break;
        }
        // The result is never null, so the contains check in isMatch always receives a string.
        if (collection == null)
            collection = "";
        return collection;
    }

    /**
     * Retrieve a term of a specific instance of the endpoint type.
     * If the specified subject does not require a value that must be supplied in a set,
     * then an IllegalArgument is thrown.
     * @param endpointAttrib the endpoint
     * @param filterSubject the filter subject
     * @return the endpoint attribute values for the specified filter subject
     */
    private static Collection<String> getEndpointValues(QueryEndpoint endpointAttrib, FilterSubject filterSubject)
    {
      Collection<String> collection;
      switch (filterSubject)
      {
      case GroupId:
        collection = endpointAttrib.getGroupIds();
        break;
      case GroupName:
        collection = endpointAttrib.getGroupNames();
        break;
      // Only GroupId and GroupName are multi-valued. isMatch calls this method for those two
      // subjects only.
      default:
        throw new IllegalArgumentException("Subject argument is invalid for this method");
      }

      return collection;
    }

    /**
     * Retrieves the filter values for a specific subject.
     * @param filterSubject the filter subject
     * @return the values for this subject, or null if no filter is established for the subject.
     * @deprecated the method is replaced by
     *   {@link #getFilterValue(FilterSubject)}
     */
    @Deprecated
    Collection<String> getFilterSubject(FilterSubject filterSubject)
    {
        return getFilterValue(filterSubject);
    }

    /**
     * Indicates whether or not the endpoint meets the filter criteria.
     * @param ep the endpoint
     * @return true if the endpoint meets the filter critieria, otherwise false
     */
    boolean isMatch(QueryEndpoint ep)
    {
        // Established subjects combine as AND, and values within one subject combine as OR. With
        // no filters the result is true. Subjects are visited in enum declaration order, and the
        // loop stops at the first subject that fails.
        boolean allowEndpoint = true;
        for (FilterSubject colTypeName : filters.keySet())
        {
            String healthMonSubjectName = colTypeName.toString();
            Collection<String> filterValues = filters.get(colTypeName);
            if (colTypeName == FilterSubject.EndpointServiceName)
            {
                // A service-name filter passes if the endpoint has a service named by any value.
                // Otherwise it passes if the endpoint's application name is one of the values,
                // which is how ApplicationName filters, stored under this key, are honoured.
                allowEndpoint = false;
                for (String serviceName : filterValues)
                {
                    EndpointService endpointService = ep.getEndpointService(serviceName);
                    allowEndpoint = (endpointService != null);
                    if (allowEndpoint)
                      break;
                }

                if (!allowEndpoint)
                {
                  String endpointValue = getEndpointValue(ep, FilterSubject.ApplicationName);
                  if ((endpointValue != null) && filterValues.contains(endpointValue))
                  {
                    allowEndpoint = true;
                  }
                }
            }
            else if (colTypeName == FilterSubject.GroupId || colTypeName == FilterSubject.GroupName)
            {
              // Passes if any one of the endpoint's group ids or names is among the filter values.
              // For GroupName the set's contains ignores case. An endpoint with no groups fails.
              Collection<String> endpointValues = getEndpointValues(ep, colTypeName);
              allowEndpoint = false;
              for (String endpointValue : endpointValues)
              {
                if (endpointValue != null && filterValues.contains(endpointValue))
                {
                  allowEndpoint = true;
                  break;
                }
              }
            }
            else
            {
                // A single-valued attribute must be one of the filter values. Protocol is compared
                // without regard to case.
                String endpointValue = getEndpointValue(ep, colTypeName);
                if (!filterValues.contains(endpointValue))
                    allowEndpoint = false;
            }
            if (!allowEndpoint)
                break;
        }
        return allowEndpoint;
    }

    /** Return a string representation of this object */
    @Override
    public String toString()
    {
        StringBuilder str = new StringBuilder("EndpointFilter: ");
        if (filters.isEmpty())
            str.append("no filter");
        else
        {
            int clauseI = 0;
            for (FilterSubject colTypeName : filters.keySet())
            {
                Collection<String> vect = filters.get(colTypeName);
                // The first subject opens the sentence and each later subject is joined with
                // "and", one subject per line.
                str.append(clauseI == 0 ? "Allows endpoints where" : "and");
                str.append(' ');
                str.append(colTypeName.toString());
                // The in( ) wrapper is added only when a subject has more than one value. Each
                // value is quoted and separated by ", ".
                if (vect.size() > 1)
                    str.append("in(");
                int exprI = 0;
                for (String expr : vect)
                {
                    if (exprI > 0)
                        str.append(", ");
                    str.append('"');
                    str.append(expr);
                    str.append('"');
                    exprI++;
                }
                if (vect.size() > 1)
                    str.append(")");
                str.append('\n');
                clauseI++;
            }
        }
        return str.toString();
    }

    /**
     * Clone the filtering object.
     * The filter value collections are shared with the original, since they are unmodifiable.
     * @return a clone of the filter object, of the same class as 'this'
     */
    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        // super.clone copies only the reference to the map. Cloning the EnumMap lets the clone add
        // or clear subjects without touching the original. The value sets stay shared, which holds
        // because they are read-only wrappers.
        EndpointFilter ef = (EndpointFilter) super.clone();
        if (ef.filters != null)
            ef.filters = filters.clone();
        return ef;
    }

}
