/*
 * Chooses behaviour by the public int field type: one class serves three interfaces and switches
 * on type to pick the executor it builds, how it sizes an entry and its string form. Constructors
 * fix type: the no-arg one gives 8, the int one keeps 5, 6 or 9 to 11 and otherwise gives 4, and
 * the marker ones give 12, 15 or 17. Because type is public and mutable, writing it later changes
 * every later switch result. toMimeType is static and ignores type.
 */
package app.proto;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import rpc.ExecutorPool;
import rpc.ResourceSupplier;
import transport.TransportSupport;

public final class ExecutorProvider implements TransportSupport, ResourceSupplier, ExecutorPool {
    public int type;
    public ExecutorProvider() {
        this(8, 0);
    }

    @Override
    public final int getDefaultPort() {
        // Returns 443 whatever type holds.
        return 443;
    }

    /**
     * Maps a file-type keyword to a MIME filter, with "media" joining image and video. An unknown
     * keyword returns null, and a null argument throws NullPointerException from the string
     * switch.
     */
    public static final String toMimeType(String fileType) {
        int i = picker.PickerConfig.mode;
        return switch (fileType) {
            case "audio" -> "audio/*";
            case "image" -> "image/*";
            case "video" -> "video/*";
            case "media" -> "image/*,video/*";
            case "dir" -> "dir";
            case "custom", "any" -> "*/*";
            default -> null;
        };
    }

    /**
     * Each call makes a new cached pool. Only type 25 gets the numbered thread-name pattern; every
     * other type uses an empty pattern.
     */
    public final ExecutorService createExecutor() {
          switch (type) {
              case 25:
                 return Executors.newCachedThreadPool(rpc.ThreadFactories.named(
                               "grpc-default-executor-%d"));
              default:
                   return Executors.newCachedThreadPool(rpc.ThreadFactories.named(""));
          }
   }

    /**
     * Only type 26 returns a real single-thread scheduled pool. Type 25 and every other type
     * return the plain cached pool from createExecutor.
     */
    public final ExecutorService createScheduledExecutor() {
        switch (type) {
            case 25:
                return createExecutor();
            case 26:
                ScheduledExecutorService executor = Executors.newScheduledThreadPool(
                        1, rpc.ThreadFactories.named(""));
                // Enabled reflectively; older runtimes lack the method and keep the default policy.
                try {
                    // A missing method is ignored. Runtime exceptions are rethrown unchanged, and
                    // checked ones such as access or invocation failures are wrapped.
                    executor.getClass().getMethod("setRemoveOnCancelPolicy", boolean.class)
                            .invoke(executor, true);

                } catch (NoSuchMethodException e) {
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // The wrapper exposes only the ScheduledExecutorService methods, so callers cannot
                // cast back and reconfigure the pool.
                return Executors.unconfigurableScheduledExecutorService(executor);
            default:
                return createExecutor();
        }
    }

    /**
     * The entry must match type's class or the cast throws ClassCastException. For example, the
     * g_2 constructor sets 15, so entries must be BufferEntry.
     */
    public final int sizeOf(Object entry) {
        return switch (type) {
            case 14 -> ((transport.MessageEntry) entry).serializedSize();
            case 15 -> ((transport.BufferEntry)entry).size();
            default -> ((transport.FieldEntry)entry).length();
        };
    }

	@Override
	public final String toString() {
        // Types 13 and 25 get fixed labels; all others fall back to Object.toString.
        return switch (type) {
            case 13 -> "service config is unused";
            case 25 -> "grpc-default-executor";
            default -> super.toString();
        };
	}

    // Only types 5, 6 and 9 to 11 are kept; any other value falls back to 4.
    public ExecutorProvider(int type) {
        this((type == 5 || type == 6 || type == 9 || type == 10 || type == 11) ? type : 4, 0);
    }

    /**
     * The second argument is ignored; all the int-based constructors end here.
     */
    public ExecutorProvider(int type, int unused) {
        this.type = type;
    }

    public ExecutorProvider(androidx.datastore.preferences.protobuf.g_2 ignored) {
        this(15, 0);
    }

    public ExecutorProvider(ConfigMarker marker) {
        this.type = 12;
    }

    public ExecutorProvider(PoolMarker marker) {
        this(17, 0);
    }

    /**
     * The argument is ignored. The cast selects the ConfigMarker overload instead of recursing
     * into this one, so type becomes 12.
     */
    public ExecutorProvider(Object object) {
        this((ConfigMarker) null);
    }

}
