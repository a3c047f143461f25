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
        return 443;
    }

    public static final String toMimeType(String str) {
        int i = picker.PickerConfig.mode;
        return switch (str) {
            case "audio" -> "audio/*";
            case "image" -> "image/*";
            case "video" -> "video/*";
            case "media" -> "image/*,video/*";
            case "dir" -> "dir";
            case "custom", "any" -> "*/*";
            default -> null;
        };
    }

    public final ExecutorService createExecutor() {
          switch (type) {
              case 25:
                 return Executors.newCachedThreadPool(rpc.ThreadFactories.named(
                               "grpc-default-executor-%d"));
              default:
                   return Executors.newCachedThreadPool(rpc.ThreadFactories.named(""));
          }
   }

    public final ExecutorService createScheduledExecutor() {
        switch (type) {
            case 25:
                return createExecutor();
            case 26:
                ScheduledExecutorService s = Executors.newScheduledThreadPool(
                        1, rpc.ThreadFactories.named(""));
                // Enabled reflectively; older runtimes lack the method and keep the default policy.
                try {
                    s.getClass().getMethod("setRemoveOnCancelPolicy", boolean.class)
                            .invoke(s, true);

                } catch (NoSuchMethodException e) {
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return Executors.unconfigurableScheduledExecutorService(s);
            default:
                return createExecutor();
        }
    }

    public final int sizeOf(Object param) {
        return switch (type) {
            case 14 -> ((transport.MessageEntry) param).serializedSize();
            case 15 -> ((transport.BufferEntry)param).size();
            default -> ((transport.FieldEntry)param).length();
        };
    }

	@Override
	public final String toString() {
        return switch (type) {
            case 13 -> "service config is unused";
            case 25 -> "grpc-default-executor";
            default -> super.toString();
        };
	}

    // Only types 5, 6 and 9 to 11 are kept; any other value falls back to 4.
    public ExecutorProvider(int i) {
        this((i == 5 || i == 6 || i == 9 || i == 10 || i == 11) ? i : 4, 0);
    }

    public ExecutorProvider(int i, int m) {
        this.type = i;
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

    public ExecutorProvider(Object object) {
        this((ConfigMarker) null);
    }

}
