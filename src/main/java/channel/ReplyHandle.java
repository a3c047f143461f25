/*
 * ResultCallback under another name, adding no methods of its own.
 */
package channel;

import app.platform.channels.ResultCallback;

public interface ReplyHandle extends ResultCallback {
}
