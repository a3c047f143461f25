/*
 * Interface that adds no methods to ReplyHandle and only gives it a new type.
 */
package reply;

import channel.ReplyHandle;

public interface CallResult extends ReplyHandle {
}
