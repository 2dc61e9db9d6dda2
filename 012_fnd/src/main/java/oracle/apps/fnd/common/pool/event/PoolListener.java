package oracle.apps.fnd.common.pool.event;

import java.util.EventListener;

/**
 * Listens to the events of a pooled object.
 */
public interface PoolListener extends EventListener
{
}
