// Stands in for a type of the protobuf runtime that two constructors take only to tell them apart.
package androidx.datastore.preferences.protobuf;

public final class g_2 {
}
