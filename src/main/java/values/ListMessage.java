/*
 * A message holding a raw list of values. copy gives the copy its own list, so adding to one list
 * leaves the other unchanged.
 */
package values;

import java.util.ArrayList;
import java.util.List;

import com.google.protobuf.c2_2;

public final class ListMessage extends c2_2 {
    static final ListMessage DEFAULT = new ListMessage();

    public List values = new ArrayList();

    @Override
    public c2_2 copy() {
        ListMessage m = (ListMessage) super.copy();
        m.values = new ArrayList(values);
        return m;
    }
}
