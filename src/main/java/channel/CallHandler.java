/*
 * Handles one decoded method call and answers it through the given CallResult.
 */
package channel;

import reply.CallResult;

public interface CallHandler {
    void onCall(ChannelCall call, CallResult result);
}
