package oracle.as.management.rds.remotequery;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import oracle.as.management.rds.common.RdsUtil;

/**
 * Base implementation of {@link QueryEndpoint}, keeping the group IDs and group names of the endpoint.
 */
abstract class QueryEndpointImpl implements QueryEndpoint {

  /** @deprecated first of {@link #groupIds}, or the single group ID set */
  @Deprecated
  private String groupId;

  /**
   * Never null after initGroups: a singleton, a copy of the caller's collection, or an empty set.
   */
  private Collection<String> groupIds;

  /**
   * Null until first computed. It is recomputed on every initGroups call.
   */
  private Collection<String> groupNames = null;

  @Override
  public String getEndpointName() {
    // The endpoint name is the final XPath segment of the endpoint ID.
    return RdsUtil.getFinalXPathElem(getEndpointId());
  }
  
  public ClbInfo getClbInfo()
  {
    // The base class has no client load-balancing data. QueryEndpointInternal overrides this.
    return ClbInfo.EMPTY;
  }

  /** Returns {@link #getComponentId()} */
  @Override @Deprecated
  public String getOwnerId() {                                      
    return getComponentId();
  }

  /**
   * Returns {@link #getComponentType()}
   */
  @Override @Deprecated
  public String getOwnerComponentType() {
    return getComponentType();
  }

  @Override
  public String getComponentName() {
    return RdsUtil.getFinalXPathElem(getComponentId());
  }

  /**
   * The final segment of groupID is usually the group's name.
   * @return {@link #groupId} limited to its final XPath component
   */
  @Override @Deprecated
  public String getGroupName() {
    return RdsUtil.getFinalXPathElem(getGroupId());
  }

  /** Used for both constructor initialization and the set methods */
  synchronized void initGroups(Collection<String> groupIds, String groupId) {
    // A single groupId takes precedence. When both arguments are given, the collection is ignored.
    if (groupId != null) {
      this.groupId = groupId;
      this.groupIds = Collections.singleton(groupId);
    } else if (groupIds != null) {
      // The copy keeps later changes to the caller's collection out of this endpoint. groupId
      // becomes the first element in the caller's iteration order.
      this.groupIds = new HashSet<String>(groupIds);
      this.groupId = groupIds.isEmpty() ? null : groupIds.iterator().next();
    } else {
      this.groupId = null;
      this.groupIds = Collections.emptySet();
    }
    // Names are rebuilt whenever the group IDs change, so getGroupNames never reports names for
    // older groups.
    initGroupNames();
  }

  protected void initGroupNames() {
    Collection<String> groupIds = getGroupIds();
    // No groups gives an immutable empty list. Otherwise a case-insensitive set is used, so names
    // that differ only in case collapse into one entry.
    if (groupIds.isEmpty()) {
      groupNames = Collections.emptyList();
    } else {
      groupNames = RdsUtil.createCaseInsensitiveSet();
      for (String groupId : groupIds) {
        String groupName = RdsUtil.getFinalXPathElem(groupId);
        groupNames.add(groupName);
      }
    }
  }

  @Override
  public Collection<String> getGroupNames() {
    if (groupNames == null) {
      initGroupNames();
    }
    return groupNames;
  }

  /**
   * @return group id for this endpoint
   */
  @Override
  public String getGroupId() {
    return groupId;
  }

  /**
   * @param groupId
   *          set groupId for endpoint
   */
  private void setGroupId(String groupId) {
    initGroups(null, groupId);
  }

  @Override
  public Collection<String> getGroupIds() {
    return groupIds;
  }

  protected void setGroupIds(Collection<String> groupIds) {
    initGroups(groupIds, null);
  }


  @Override
  public EndpointService getEndpointService(String name) {
    for (EndpointService endpointService : getEndpointServices()) {
      // Exact, case-sensitive name match. The first match is returned, or null when none matches.
      if (endpointService.getName().equals(name)) {
        return endpointService;
      }
    }
    return null;
  }


  /**
   * @deprecated Service Address is not kept for this endpoint; always returns {@code null}.
   */
  @Deprecated
  public String getServiceAddress() {
    return null;
  }
}
