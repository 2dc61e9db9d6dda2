package oracle.as.management.rds.remotequery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.as.management.rds.common.ClbConfig;
import oracle.as.management.rds.remotequery.clb.ClbEngine;
import oracle.as.management.rds.remotequery.clb.ClbEngineFactory;

/**
 * Generic load balancer base class.
 * 
 * @param <T>
 *          The type of the Endpoint objects being load balanced.
 * @see QueryEndpoint
 */
abstract class EndpointLoadBalancer<T>
{
  /** The algorithm requested by the application, if not "Unassigned" */
  String explicitAlgorithm;

  /**
   * The local instance id, when a process has one
   */
  static String localInstanceId = null;

  static final Boolean DEFAULT_LOCAL_AFFINITY = Boolean.FALSE;
  /**
   * The default config has no local affinity and uses the RoundRobin algorithm.
   */
  static final ClbConfig DEFAULT_CLB_CONFIG = new ClbConfig(DEFAULT_LOCAL_AFFINITY, "RoundRobin");

  /**
   * View used by the constructor to build the CLB Factory
   */
  protected ClbEndpointView<T> clbEndpointView;

  /**
   * The factory to to produce a fresh CLB Engine for an algorithm Id.
   */
  protected ClbEngineFactory<T> clbFactory;

  /** The config used in the last refresh, or a default-instantiated object */
  protected ClbConfig clbConfig;

  /** The engine used to organize the endpoints */
  protected ClbEngine<T> clbEngine;

  /**
   * The endpoints obtained in the last refresh. The value may be null if the
   * ClientLoadBalancer was created with specific algorithms (in which case
   * there is no reason to run a passive balancer).
   */
  protected Collection<T> endpoints;

  /** Change number. Updated when endpoints configuration changes. */
  int generationNumber;

  /**
   * Create a load balancer base object
   * 
   * @param clbEndpointView
   *          the data-type view enabling method for the specific endpoint
   *          template
   */
  EndpointLoadBalancer(ClbEndpointView<T> clbEndpointView)
  {
    this.clbEndpointView = clbEndpointView;
    this.clbFactory = new ClbEngineFactory<T>(clbEndpointView);
    // clbConfig and clbEngine stay null until the first setEndpoints. explicitAlgorithm must be
    // non-null before then, because getFreshClbEngine dereferences it.
    this.generationNumber = 1;
  }

  /**
   * Gets the engine currently used to organize the endpoints.
   * 
   * @return the current CLB engine, possibly null
   */
  ClbEngine<T> getClbEngine()
  {
    return clbEngine;
  }

  /**
   * Gets the identifier of the algorithm implemented by the current engine.
   * 
   * @return the algorithm id
   */
  public String getAlgorithmName()
  {
    // Requires an engine, so setEndpoints must have run first.
    return clbEngine.getAlgorithmId();
  }

  /**
   * Gets a change number, for comparing with earlier reads.
   * 
   * @return a generation number which changes whenever the algorithm or
   *         endpoints changes
   */
  int getGenerationNumber()
  {
    return this.generationNumber;
  }

  /**
   * Get the current endpoints for comparison with the endpoints field.
   * 
   * @param currentEndpoints
   *          the CLB's list of endpoints
   * @return the current list of endpoints, or the input currentEndpoints if they
   *         are still current
   */
  abstract Collection<T> getFreshEndpoints(final Collection<T> currentEndpoints);

  /**
   * Get the CLB configuration for comparison with the clbConfig field.
   * 
   * @param currentConfig
   *          the CLB Engine's configuraion
   * @param freshEndpoints
   *          the endpoint collection, possibly null, possibly/probably stale.
   * @return the current algorithm configuration
   */
  abstract ClbConfig getFreshClbConfig(final ClbConfig currentConfig, final Collection<T> freshEndpoints);

  /**
   * Sets the generation of endpoints in the load balancer. Creates or updates
   * the CLB Engine to support the endpoints. Sets the CLB Config to specify the
   * the algorithm and local affinity.
   * <p>
   * Note that the endpoints collection is <it>not</it> copied by this method.
   * 
   * @param freshEndpoints
   *          a non-null collection of live endpoints
   */
  void setEndpoints(final Collection<T> freshEndpoints)
  {
    // Update the algorithm engine if its properties have altered
    ClbConfig freshClbConfig = getFreshClbConfig(this.clbConfig, freshEndpoints);
    // On the first call clbConfig is null, so an engine is always chosen then. getFreshClbConfig
    // must not return null.
    if (!freshClbConfig.equals(this.clbConfig))
    {
      ClbEngine<T> freshClbEngine = getFreshClbEngine(this.clbEngine, freshClbConfig);
      // getFreshClbEngine returns the old engine when the algorithm is unchanged, so the swap and
      // its log entry happen only for a different engine.
      if (!freshClbEngine.equals(this.clbEngine))
      {
        Logger logger = logger();
        if ((logger != null) && logger.isLoggable(Level.FINE))
        {
          String msg = "Load Balancer updating CLB Engine, from " + this.clbEngine + " to " + freshClbEngine.toString();
          logger.fine(msg);
        }
        this.clbEngine = freshClbEngine;
      }
      Logger logger = logger();
      if ((logger != null) && logger.isLoggable(Level.FINE))
      {
        String msg = "Load Balancer setting CLB config to " + freshClbConfig.toString();
        logger.fine(msg);
      }
      this.clbConfig = freshClbConfig;
    }

    // Update the endpoint list within the engine.
    // If the local instance policy applies, ensure con. clb only sees
    // local endpoints
    Collection<T> localizedEndpoints = getLocalizedEndpoints(freshEndpoints);
    // The config must be assigned before this point, because getLocalizedEndpoints reads its local
    // affinity. The engine receives the possibly reduced list, while the endpoints field keeps the
    // caller's full list for later comparisons.
    this.clbEngine.setList(localizedEndpoints);

    // Ensure that the endpoints field references the list that the
    // caller gave us
    this.endpoints = freshEndpoints;

    // Signal to concurrent thread that they need to refresh their old copy
    this.generationNumber++;
  }

  /**
   * Get the current state of the load balancer. If non-null endpoints were
   * provided to the ClientLoadBalancer constructor, this is obtained from the
   * supplier, otherwise it is the endpoints configured into the engine.
   * Whether, or not, the engine or endpoints collection has been changed, is
   * returned in true/false indicator for hook intended to recover from failed
   * connection attempts.
   * 
   * @return true iff the endpoints has been altered by this call, false if the
   *         endpoints remain the same.
   */
  boolean updateLoadBalancer()
  {
    // Determine if the load balancer needs updating
    Collection<T> freshEndpoints = getFreshEndpoints(this.endpoints);
    // This uses equals, so a new collection with the same contents counts as unchanged, and the
    // engine and generation number are left alone. getFreshEndpoints must return non-null.
    if (freshEndpoints.equals(this.endpoints))
      return false;

    // Points at a different list object than the last, signalling a change.
    setEndpoints(freshEndpoints);

    return true;
  }

  /**
   * Acts on the CLB Configuration to keep from an incoming list only the
   * elements which are local to this process's local instance id, when local
   * affinity is configured and at least one such element exists.
   * 
   * @param endpoints
   *          the candidate endpoints
   * @return either the candidates, unchanged, or a reduced set, if the CLB
   *         Configuion specifies local instance handling
   */
  Collection<T> getLocalizedEndpoints(final Collection<T> endpoints)
  {
    // Reduces the list only when local affinity is on and at least one endpoint is local. For
    // example, with 3 endpoints of which 1 is local, the engine sees 1; with none local, it sees
    // all 3. The input collection is never modified.
    boolean hasLocalAffinity = clbConfig.getLocalAffinity();
    if (hasLocalAffinity)
    {
      Collection<T> localEndpoints = null;
      for (T endpoint : endpoints)
      {
        boolean isLocal = clbEndpointView.isLocal(endpoint, this.getLocalInstanceId());
        if (isLocal)
        {
          if (localEndpoints == null)
            localEndpoints = new ArrayList<T>();
          localEndpoints.add(endpoint);
        }
      }
      if (localEndpoints != null)
        return localEndpoints;
    }
    return endpoints;
  }

  /**
   * Checks if algorithm should change, applying default policy if an
   * unrecognized algorithm Id is specified. The application,s choice always
   * supersedes any choice suggested incidentally from knowledge of the
   * endpoints.
   * <p>
   * 
   * @param oldClbEngine
   *          the engine currently in use, possibly null
   * @param clbConfig
   *          the configuration supplying the algorithm identifier
   * @return an engine that implements the algorithm (may be the original engine,
   *         if it already implements the applicable algorithm)
   */
  ClbEngine<T> getFreshClbEngine(final ClbEngine<T> oldClbEngine, final ClbConfig clbConfig)
  {
    String oldAlgorithmId = (oldClbEngine == null) ? null : oldClbEngine.getAlgorithmId();

    String newAlgorithmId;
    // "Unassigned" defers to the config's algorithm. Any other value overrides the config on every
    // refresh.
    if (this.explicitAlgorithm.equals("Unassigned"))
    {
      newAlgorithmId = clbConfig.getAlgorithm();
    }
    else
    {
      newAlgorithmId = this.explicitAlgorithm.toString();
    }

    ClbEngine<T> freshClbEngine = oldClbEngine;
    // A new engine is built only when the algorithm id differs from the current engine's. This
    // keeps any state held by the existing engine.
    if (oldClbEngine == null || !newAlgorithmId.equals(oldAlgorithmId))
    {
      freshClbEngine = clbFactory.getInstance(newAlgorithmId);
      if (freshClbEngine == null)
      {
        // Unrecognized algorithm Id, fall back to previous or default
        Logger logger = logger();
        if ((logger != null) && logger.isLoggable(Level.FINE))
        {
          String msg = "Invalid algorithm ignored: " + newAlgorithmId;
          logger.fine(msg);
        }
        // An unknown id falls back to ClbConfig.DEFAULT_ALGORITHM. If the old engine already runs
        // the default, it is kept rather than rebuilt.
        newAlgorithmId = ClbConfig.DEFAULT_ALGORITHM;
        if (!newAlgorithmId.equals(oldAlgorithmId))
        {
          freshClbEngine = clbFactory.getInstance(newAlgorithmId);
          if ((logger != null) && logger.isLoggable(Level.FINE))
          {
            String msg = "Switching to default algorithm: " + newAlgorithmId;
            logger.fine(msg);
          }
        }
        else
        {
          freshClbEngine = oldClbEngine;
        }
      }
    }
    return freshClbEngine;
  }

  /**
   * Gets the local instance ID
   * 
   * @return the identifier that this JVM uses to denote its local instance
   * @see QueryEndpoint#getInstanceId QueryEndpoint.getInstanceId
   */
  String getLocalInstanceId()
  {
    // This value is shared by all balancers in the process and may be null. isLocal decides how a
    // null id is treated.
    return EndpointLoadBalancer.localInstanceId;
  }

  /**
   * Gets the indication of a first endpoint choice.
   * 
   * @return the first endpoint chosen by the engine, or null if there is no engine
   */
  T getPrioritizedEndpoint()
  {
    // Update the load balancer, in case certain algorithms need to be dynamic
    updateLoadBalancer();
    // The engine is null until the first setEndpoints.
    if (getClbEngine() == null)
      return null;
    return getClbEngine().demoteFirst();
  }

  /**
   * Gets the endpoints in their current priority order.
   * 
   * @return the ranked endpoints, or an empty list if there is no engine
   * @see ClbConfig
   * @see QueryEndpoint
   */
  Collection<T> getPrioritizedEndpoints()
  {
    // Update the load balancer, in case certain algorithms need to be dynamic
    updateLoadBalancer();
    Collection<T> orderedEndpoints;
    if (getClbEngine() == null)
    {
      // Returns an immutable empty list, so callers must not add to the result.
      orderedEndpoints = Collections.emptyList();
    }
    else
    {
      orderedEndpoints = getClbEngine().getRankedList();
    }
    return orderedEndpoints;
  }

  /**
   * Gets the logger to use for logging any endpoint update events
   */
  abstract Logger logger();
}
