/*
 * Empty final class; the balancer test builds one and passes it in as the helper.
 */
package transport;

public final class BalancerHelper {
}
