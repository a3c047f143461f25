package nullcheck;

import app.pigeon.PigeonHelpers;

import java.util.Arrays;

public final class NullCheckHelper {
    public static void checkParameterIsNotNull(Object value, String paramName) {
        PigeonHelpers.checkParameterNotNull(value == null ? 0 : 1, paramName);
    }

    /**
     * Cuts the frames up to and including the last one of className, so the trace starts at the
     * caller.
     */
    public static void trimStackTrace(String className, Throwable throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (trace[i].getClassName().equals(className)) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
    }
}
