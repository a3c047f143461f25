/*
 * Builds a balancer from a BalancerHelper; BalancerRegistry stores these by name.
 */
package coroutines;

import transport.BalancerHelper;

public interface BalancerFactory {
    Object newBalancer(BalancerHelper helper);
}
