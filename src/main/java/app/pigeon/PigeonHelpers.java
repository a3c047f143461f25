/*
 * Collects static helpers used across the program: small integer codes mapped to fixed names,
 * zero-as-null checks that throw NullPointerException, string-building shortcuts, a logger level
 * test, and routines that attach message handlers to named channels. The name mappers treat their
 * input as 1-based. Out-of-range codes get the literal string "null" from the nested-ternary
 * mappers, while the if-chain mappers throw NullPointerException through `throw null`. Each setUp
 * method builds one MixedStateHolder per channel name with that API's codec singleton and sets
 * either a new handler wrapping the API or null, so passing a null API sets a null handler on
 * every channel. The holders are not stored, and calls share no state beyond the codec singletons
 * and, for shared preferences, one task queue.
 */
package app.pigeon;

import app.messaging.net.MixedStateHolder;
import app.proto.ExecutorProvider;
import factory.Factory;
import firebasestorage.FirebaseStorageApi;
import firebasestorage.FirebaseStorageCodec;
import firebasestorage.FirebaseStorageHandler;
import org.slf4j.Logger;
import logging.event.LogEvent;
import messenger.BinaryMessenger;
import nullcheck.NullCheckHelper;
import pathprovider.PathProviderApi;
import pathprovider.PathProviderCodec;
import pathprovider.PathProviderHandler;
import sharedpreferences.SharedPreferencesApi;
import sharedpreferences.SharedPreferencesCodec;
import sharedpreferences.SharedPreferencesHandler;
import urllauncher.UrlLauncherApi;
import urllauncher.UrlLauncherCodec;
import urllauncher.UrlLauncherHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Declared abstract and holding only static methods, so callers use it through the class name and
 * never need an instance.
 */
public abstract class PigeonHelpers {

    /**
     * Appends to the caller's builder, so the builder is changed, and returns everything the
     * builder now holds, not just the two parts: a builder holding "a" with "b" and "c" returns
     * "abc" and keeps "abc".
     */
    public static String appendBoth(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * Matching is exact and case-sensitive: "opaque" gives 1, "transparent" gives 2, and "Opaque"
     * or "" falls through to IllegalArgumentException. Null is rejected first with its own
     * message, before equals is ever called on it.
     */
    public static int backgroundModeFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("opaque")) {
            return 1;
        }
        if (name.equals("transparent")) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode." + name);
    }

    /**
     * Read the nested ternary from the innermost end: 1 gives ADDED, 2 gives MODIFIED and 3 gives
     * REMOVED. Any other value, such as 0 or 4, gives the four-letter string "null", not a null
     * reference.
     */
    public static String changeTypeName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? "null" : "REMOVED" : "MODIFIED" : "ADDED";
    }

    /**
     * An int of 0 counts as the null case. String.valueOf turns a null message into the text
     * "null", so the exception always has a message.
     */
    public static void checkNotNull(int i, String message) {
        if (i == 0) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    /**
     * Throws only when the flag is 0. The message names the class and method of the first stack
     * frame found after the run of NullCheckHelper frames, plus the given parameter name.
     */
    public static void checkParameterNotNull(int i, String paramName) {
        if (i == 0) {
            // The array runs from the innermost frame outward, so scanning upward from index 0
            // moves from the current call toward its callers.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            int index = 0;
            String name = NullCheckHelper.class.getName();
            // Skip up to and past the helper's frames to reach the calling method.
            while (!stackTrace[index].getClassName().equals(name)) {
                index++;
            }
            while (stackTrace[index].getClassName().equals(name)) {
                index++;
            }
            // This frame is the first one whose class differs from the helper after the helper's
            // run of frames. Its class and method names go into the message.
            StackTraceElement stackTraceElement = stackTrace[index];
            NullPointerException nullPointerException = new NullPointerException("Parameter specified as non-null is null: method " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + ", parameter " + paramName);
            // The exception's stack trace is trimmed with the helper class name before it is
            // thrown, so the trimmed trace is what callers receive.
            NullCheckHelper.trimStackTrace(NullCheckHelper.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }

    /**
     * The StringBuilder constructor needs a non-null first argument, while a null second argument
     * is appended as "null". The setUp methods call this with an empty second part, which leaves
     * the channel name unchanged.
     */
    public static String concatTwo(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    /**
     * Same rules as concatTwo: first must be non-null, and null second or third parts are appended
     * as "null".
     */
    public static String concatThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * 1 gives INVALID, 2 FOUND_DOCUMENT, 3 NO_DOCUMENT and 4 UNKNOWN_DOCUMENT. Anything else gives
     * the string "null".
     */
    public static String documentStatusName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "UNKNOWN_DOCUMENT" : "NO_DOCUMENT" : "FOUND_DOCUMENT" : "INVALID";
    }

    /**
     * Logs nothing. It only reports whether the logger is enabled at the event's level, using
     * exact matches on 0, 10, 20, 30 and 40 for trace, debug, info, warn and error. A value
     * between steps, such as 15, is not rounded and throws IllegalArgumentException with the
     * event's text in the message.
     */
    public static boolean dispatchByLevel(Logger logger, LogEvent logEvent) {
        int level = logEvent.level;
        if (level == 0) {
            return logger.isTraceEnabled();
        }
        if (level == 10) {
            return logger.isDebugEnabled();
        }
        if (level == 20) {
            return logger.isInfoEnabled();
        }
        if (level == 30) {
            return logger.isWarnEnabled();
        }
        if (level == 40) {
            return logger.isErrorEnabled();
        }
        throw new IllegalArgumentException("Level [" + logEvent + "] not recognized.");
    }

    /**
     * Shifts codes 1 to 5 down by one, so 3 returns 2. Any other value throws
     * NullPointerException, because `throw null` throws that exception.
     */
    public static long indexToLong(int value) {
        if (value == 1) return 0;
        if (value == 2) return 1;
        if (value == 3) return 2;
        if (value == 4) return 3;
        if (value == 5) return 4;
        throw null;
    }

    /**
     * Returns a new mutable HashMap holding just this one pair, so the caller can add more
     * entries. Each call builds a fresh map.
     */
    public static HashMap<Class<?>, Factory> newSingleEntryMap(Class<?> type, Factory factory) {
        HashMap<Class<?>, Factory> map = new HashMap<>();
        map.put(type, factory);
        return map;
    }

    /**
     * Copies the entries first, so later changes to the source map do not show through the result.
     * The returned view rejects put and remove with UnsupportedOperationException. The copy is
     * shallow: keys and values are the same objects as in the source.
     */
    public static <K, V> Map<K, V> unmodifiableCopy(HashMap<K, V> map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * 1 gives BEGIN_ARRAY, counting up to 10 for END_DOCUMENT. Code 9 gives the upper-case token
     * name "NULL". That is a real result, distinct from the lower-case "null" returned for
     * out-of-range codes such as 0 or 11.
     */
    public static String jsonTokenName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? i != 8 ? i != 9 ? i != 10 ? "null" : "END_DOCUMENT" : "NULL" : "BOOLEAN" : "NUMBER" : "STRING" : "NAME" : "END_OBJECT" : "BEGIN_OBJECT" : "END_ARRAY" : "BEGIN_ARRAY";
    }

    /**
     * 1 gives DEBUG, 2 INFO, 3 WARN, 4 ERROR and 5 NONE. Other values give "null".
     */
    public static String logLevelName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? "null" : "NONE" : "ERROR" : "WARN" : "INFO" : "DEBUG";
    }

    /**
     * Unlike the ternary mappers, this one has no "null" fallback: 1 gives "and", 2 gives "or",
     * and any other value throws NullPointerException.
     */
    public static String logicalOperatorName(int value) {
        if (value == 1) return "and";
        if (value == 2) return "or";
        throw null;
    }

    /**
     * Returns the builder itself, not a string, so the caller can keep appending. The int is
     * written as decimal digits, so ("id=", 7, ";") holds "id=7;".
     */
    public static StringBuilder newStringBuilder(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * Names are mixed-case here: 1 gives Overwrite, 2 Merge, 3 AckUserWrite and 4 ListenComplete.
     * Other values give "null".
     */
    public static String operationTypeName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "ListenComplete" : "AckUserWrite" : "Merge" : "Overwrite";
    }

    /**
     * 1 gives User and 2 gives Server. Other values give "null".
     */
    public static String originName(int i) {
        return i != 1 ? i != 2 ? "null" : "Server" : "User";
    }

    /**
     * Only 1 and 2 are accepted. Any other value throws NullPointerException through `throw null`.
     */
    public static String queryLimitName(int value) {
        if (value == 1) return "LIMIT_TO_FIRST";
        if (value == 2) return "LIMIT_TO_LAST";
        throw null;
    }

    /**
     * 1 gives SERVER_RESET and 2 gives OTHER. Anything else throws NullPointerException.
     */
    public static String resetReasonName(int value) {
        if (value == 1) return "SERVER_RESET";
        if (value == 2) return "OTHER";
        throw null;
    }

    /**
     * 1 gives OK, 2 TRANSIENT_ERROR, 3 FATAL_ERROR and 4 INVALID_PAYLOAD. Other values give
     * "null".
     */
    public static String resultCodeName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "INVALID_PAYLOAD" : "FATAL_ERROR" : "TRANSIENT_ERROR" : "OK";
    }

    /**
     * Code 1 becomes +1 and code 2 becomes -1. The second check throws for every value other than
     * 1 and 2, so only code 2 reaches the final return.
     */
    public static int signOf(int value) {
        if (value == 1) return 1;
        if (value != 2) throw null;
        return -1;
    }

    /**
     * 1 gives ASCENDING, 2 DESCENDING and 3 CONTAINS. Other values give "null".
     */
    public static String sortOrderName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? "null" : "CONTAINS" : "DESCENDING" : "ASCENDING";
    }

    /**
     * 1 gives HAS_LOCAL_MUTATIONS, 2 HAS_COMMITTED_MUTATIONS and 3 SYNCED. Other values give
     * "null".
     */
    public static String syncStateName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? "null" : "SYNCED" : "HAS_COMMITTED_MUTATIONS" : "HAS_LOCAL_MUTATIONS";
    }

    /**
     * 1 gives ERROR, 2 RUNNING and 3 SUCCESS. Other values give "null".
     */
    public static String taskStateName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? "null" : "SUCCESS" : "RUNNING" : "ERROR";
    }

    /**
     * 1 gives IDLE, 2 QUEUING, 3 QUEUED and 4 RUNNING. Other values give "null".
     */
    public static String workStateName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE";
    }

    /**
     * Registers 19 channels, all using the three-argument holder constructor with no task queue.
     * Each handler receives an integer from 0 to 18, and no integer repeats. The integers do not
     * follow registration order: the first channel gets 0, the next nine get 10 to 18, and the
     * rest get 1 to 9. When editing, keep each channel name paired with its integer rather than
     * renumbering by position.
     */
    public static void setUpFirebaseStorageApi(BinaryMessenger binaryMessenger, FirebaseStorageApi firebaseStorageApi) {
        FirebaseStorageCodec codec = FirebaseStorageCodec.INSTANCE;
        // Only this first channel, getReferencebyPath, takes handler integer 0.
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.getReferencebyPath", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 0) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.setMaxOperationRetryTime", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 10) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.setMaxUploadRetryTime", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 11) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.setMaxDownloadRetryTime", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 12) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.useStorageEmulator", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 13) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referenceDelete", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 14) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referenceGetDownloadURL", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 15) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referenceGetMetaData", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 16) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referenceList", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 17) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referenceListAll", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 18) : null);
        // Numbering restarts here at 1 and rises by one for each of the remaining nine channels,
        // ending with taskCancel at 9.
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referenceGetData", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 1) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referencePutData", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 2) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referencePutString", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 3) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referencePutFile", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 4) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referenceDownloadFile", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 5) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.referenceUpdateMetadata", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 6) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.taskPause", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 7) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.taskResume", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 8) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.firebase_storage_platform_interface.FirebaseStorageHostApi.taskCancel", codec)
                .setStreamHandler(firebaseStorageApi != null ? new FirebaseStorageHandler(firebaseStorageApi, 9) : null);
    }

    /**
     * Registers seven channels, with handler integers 0 to 6 in registration order. Each uses the
     * five-argument holder constructor, whose arguments are the messenger, the channel name
     * (concatTwo with "" leaves it unchanged), the codec, a task queue and 21.
     */
    public static void setUpPathProviderApi(BinaryMessenger binaryMessenger, PathProviderApi pathProviderApi) {
        PathProviderCodec codec = PathProviderCodec.INSTANCE;
        // Each channel gets its own background task queue.
        new MixedStateHolder(
                binaryMessenger,
                concatTwo("dev.flutter.pigeon.path_provider_android.PathProviderApi.getTemporaryPath", ""),
                codec,
                binaryMessenger.makeBackgroundTaskQueue(),
                21)
                .setStreamHandler(pathProviderApi != null ? new PathProviderHandler(pathProviderApi, 0) : null);

        // makeBackgroundTaskQueue is called again here rather than reused, as it is for every
        // channel in this method.
        new MixedStateHolder(
                binaryMessenger,
                concatTwo("dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationSupportPath", ""),
                codec,
                binaryMessenger.makeBackgroundTaskQueue(),
                21)
                .setStreamHandler(pathProviderApi != null ? new PathProviderHandler(pathProviderApi, 1) : null);

        new MixedStateHolder(
                binaryMessenger,
                concatTwo("dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationDocumentsPath", ""),
                codec,
                binaryMessenger.makeBackgroundTaskQueue(),
                21)
                .setStreamHandler(pathProviderApi != null ? new PathProviderHandler(pathProviderApi, 2) : null);

        new MixedStateHolder(
                binaryMessenger,
                concatTwo("dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationCachePath", ""),
                codec,
                binaryMessenger.makeBackgroundTaskQueue(),
                21)
                .setStreamHandler(pathProviderApi != null ? new PathProviderHandler(pathProviderApi, 3) : null);

        new MixedStateHolder(
                binaryMessenger,
                concatTwo("dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalStoragePath", ""),
                codec,
                binaryMessenger.makeBackgroundTaskQueue(),
                21)
                .setStreamHandler(pathProviderApi != null ? new PathProviderHandler(pathProviderApi, 4) : null);

        new MixedStateHolder(
                binaryMessenger,
                concatTwo("dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalCachePaths", ""),
                codec,
                binaryMessenger.makeBackgroundTaskQueue(),
                21)
                .setStreamHandler(pathProviderApi != null ? new PathProviderHandler(pathProviderApi, 5) : null);

        // Last path channel, integer 6. A null API still creates the holder and its queue, and
        // only the handler is null.
        new MixedStateHolder(
                binaryMessenger,
                concatTwo("dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalStoragePaths", ""),
                codec,
                binaryMessenger.makeBackgroundTaskQueue(),
                21)
                .setStreamHandler(pathProviderApi != null ? new PathProviderHandler(pathProviderApi, 6) : null);
    }

    /**
     * Registers nine channels, with handler integers 0 to 8 in registration order, through the
     * same five-argument constructor used for the path channels.
     */
    public static void setUpSharedPreferencesApi(BinaryMessenger binaryMessenger, SharedPreferencesApi sharedPreferencesApi) {
        // One background task queue is shared by all channels.
        ExecutorProvider taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        SharedPreferencesCodec codec = SharedPreferencesCodec.INSTANCE;
        // Every channel below passes the same taskQueue object, created once before the codec is
        // read.
        new MixedStateHolder(
                binaryMessenger,
                concatTwo("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.remove", ""),
                codec,
                taskQueue,
                21)
                .setStreamHandler(sharedPreferencesApi != null ? new SharedPreferencesHandler(sharedPreferencesApi, 0) : null);

        new MixedStateHolder(
                binaryMessenger,
                concatTwo("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setBool", ""),
                codec,
                taskQueue,
                21)
                .setStreamHandler(sharedPreferencesApi != null ? new SharedPreferencesHandler(sharedPreferencesApi, 1) : null);

        new MixedStateHolder(
                binaryMessenger,
                concatTwo("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setString", ""),
                codec,
                taskQueue,
                21)
                .setStreamHandler(sharedPreferencesApi != null ? new SharedPreferencesHandler(sharedPreferencesApi, 2) : null);

        new MixedStateHolder(
                binaryMessenger,
                concatTwo("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setInt", ""),
                codec,
                taskQueue,
                21)
                .setStreamHandler(sharedPreferencesApi != null ? new SharedPreferencesHandler(sharedPreferencesApi, 3) : null);

        new MixedStateHolder(
                binaryMessenger,
                concatTwo("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setDouble", ""),
                codec,
                taskQueue,
                21)
                .setStreamHandler(sharedPreferencesApi != null ? new SharedPreferencesHandler(sharedPreferencesApi, 4) : null);

        new MixedStateHolder(
                binaryMessenger,
                concatTwo("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setEncodedStringList", ""),
                codec,
                taskQueue,
                21)
                .setStreamHandler(sharedPreferencesApi != null ? new SharedPreferencesHandler(sharedPreferencesApi, 5) : null);

        new MixedStateHolder(
                binaryMessenger,
                concatTwo("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setDeprecatedStringList", ""),
                codec,
                taskQueue,
                21)
                .setStreamHandler(sharedPreferencesApi != null ? new SharedPreferencesHandler(sharedPreferencesApi, 6) : null);

        new MixedStateHolder(
                binaryMessenger,
                concatTwo("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.clear", ""),
                codec,
                taskQueue,
                21)
                .setStreamHandler(sharedPreferencesApi != null ? new SharedPreferencesHandler(sharedPreferencesApi, 7) : null);

        // getAll, with integer 8, is the last shared-preferences channel.
        new MixedStateHolder(
                binaryMessenger,
                concatTwo("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.getAll", ""),
                codec,
                taskQueue,
                21)
                .setStreamHandler(sharedPreferencesApi != null ? new SharedPreferencesHandler(sharedPreferencesApi, 8) : null);
    }

    /**
     * Registers five channels with handler integers 0 to 4 in registration order. It uses the
     * three-argument constructor, so no task queue is passed, as in the storage setup.
     */
    public static void setUpUrlLauncherApi(BinaryMessenger binaryMessenger, UrlLauncherApi urlLauncherApi) {
        UrlLauncherCodec codec = UrlLauncherCodec.INSTANCE;
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.canLaunchUrl", codec).setStreamHandler(urlLauncherApi != null ? new UrlLauncherHandler(urlLauncherApi, 0) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.launchUrl", codec).setStreamHandler(urlLauncherApi != null ? new UrlLauncherHandler(urlLauncherApi, 1) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.openUrlInApp", codec).setStreamHandler(urlLauncherApi != null ? new UrlLauncherHandler(urlLauncherApi, 2) : null);
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.supportsCustomTabs", codec).setStreamHandler(urlLauncherApi != null ? new UrlLauncherHandler(urlLauncherApi, 3) : null);
        // closeWebView takes integer 4. As in the other setUp methods, a null API leaves a null
        // handler on this channel.
        new MixedStateHolder(binaryMessenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.closeWebView", codec).setStreamHandler(urlLauncherApi != null ? new UrlLauncherHandler(urlLauncherApi, 4) : null);
    }
}
