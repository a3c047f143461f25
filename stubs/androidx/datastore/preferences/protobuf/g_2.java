// Stands in for the protobuf runtime's obfuscated string helper: l puts a number after a text, n joins two texts.
package androidx.datastore.preferences.protobuf;

public final class g_2 {
    public static String l(String text, int number) {
        return text + number;
    }

    public static String n(String first, String second) {
        return first + second;
    }
}
