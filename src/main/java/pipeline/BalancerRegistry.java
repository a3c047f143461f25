package pipeline;

import coroutines.BalancerFactory;

import java.util.HashMap;

public final class BalancerRegistry {
    public final HashMap<String, BalancerFactory> providers = new HashMap<>();

    public void register(String name, BalancerFactory factory) {
        providers.put(name, factory);
    }

    // Null when no factory is registered under the name.
    public BalancerFactory getProvider(String name) {
        return providers.get(name);
    }
}
