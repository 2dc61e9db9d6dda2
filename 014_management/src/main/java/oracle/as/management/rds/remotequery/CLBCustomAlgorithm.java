package oracle.as.management.rds.remotequery;

/**
 * Marker interface for a custom client load balancing algorithm.
 */
public interface CLBCustomAlgorithm {
}
