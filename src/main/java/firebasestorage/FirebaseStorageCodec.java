/*
 * Gives the storage API one DefaultMessageCodec instance, adding no behavior.
 */
package firebasestorage;

import app.platform.channels.DefaultMessageCodec;

public final class FirebaseStorageCodec extends DefaultMessageCodec {
    public static final FirebaseStorageCodec INSTANCE = new FirebaseStorageCodec();
}
