/*
 * Names a load-balancing policy to look up in a balancer registry.
 */
package transport;

import pipeline.BalancerRegistry;

public final class PolicySelection {
    public BalancerRegistry registry;
    public String policyName;

    public PolicySelection(BalancerRegistry registry, String policyName) {
        this.registry = registry;
        this.policyName = policyName;
    }
}
