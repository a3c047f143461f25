/*
 * Builder for ListMessage that starts from its shared default instance.
 */
package values;

public final class ListBuilder extends com.google.protobuf.d0_2 {
    public ListBuilder() {
        super(ListMessage.DEFAULT);
    }
}
