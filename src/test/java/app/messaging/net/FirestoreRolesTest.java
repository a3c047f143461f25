/*
 * Checks two MixedStateHolder and builder behaviors. The first is how a query target is matched
 * against index segments and sort orders. The second is how nested struct values are built from
 * builders. The test also checks that builds are snapshots, so later builder changes don't reach
 * messages already built.
 */
package app.messaging.net;

import static org.junit.Assert.*;

import app.proto.*;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import model.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import query.*;

@RunWith(RobolectricTestRunner.class)
public class FirestoreRolesTest {
    @Test
    public void matchesIndexSegments() {
        FieldPath a = new FieldPath("a"), b = new FieldPath("b", "c");
        // Two filters, an inequality on b and an array-contains on a, ordered ascending on b.
        Target t = new Target(new ResourcePath("rooms", "r1", "msgs"), null,
                Arrays.asList(new FieldFilter(b, FilterOperator.GREATER_THAN), new FieldFilter(a, FilterOperator.ARRAY_CONTAINS)),
                Arrays.asList(new OrderBy(b, 1)));
        MixedStateHolder h = new MixedStateHolder(t);
        assertEquals("msgs", h.primary);
        // Only one entry is expected in secondary from the two filters.
        assertEquals(1, ((Set) h.secondary).size());
        // A new FieldPath equal to a still matches, so matching goes by equality, not identity.
        assertTrue(h.matchesAny(new IndexSegment(new FieldPath("a"), 3)));
        // Segment kind 1 on a and kind 3 on b both fail to match.
        assertFalse(h.matchesAny(new IndexSegment(a, 1)));
        assertFalse(h.matchesAny(new IndexSegment(b, 3)));
        // matchesRange needs the same field and a direction equal to the segment's kind; either
        // mismatch gives false.
        assertTrue(MixedStateHolder.matchesRange(new OrderBy(b, 1), new IndexSegment(b, 1)));
        assertTrue(MixedStateHolder.matchesRange(new OrderBy(b, 2), new IndexSegment(b, 2)));
        assertFalse(MixedStateHolder.matchesRange(new OrderBy(b, 1), new IndexSegment(b, 2)));
        assertFalse(MixedStateHolder.matchesRange(new OrderBy(a, 1), new IndexSegment(b, 1)));
        // With no path, the collection group name becomes primary.
        assertEquals("g", new MixedStateHolder(new Target(null, "g", Arrays.asList(), null)).primary);
    }

    @Test
    public void buildsStructAndReusesBuilder() {
        // i is built, then reused below to show that builds don't share state with the builder.
        ValueBuilder i = new ValueBuilder();
        i.setIntValue(7);
        ValueBuilder s = new ValueBuilder();
        s.setStringValue("x");
        StructBuilder inner = new StructBuilder();
        // c() builds the message; putField takes the value first, then the name.
        inner.putField((ValueMessage) s.c(), "k");
        ValueBuilder nested = new ValueBuilder();
        nested.setStructValue(inner);
        StructBuilder outer = new StructBuilder();
        outer.putField((ValueMessage) i.c(), "i");
        outer.putField((ValueMessage) s.c(), "s");
        outer.putField((ValueMessage) nested.c(), "n");
        // f is the field map of a build taken after three puts.
        Map f = StructMessage.mutableFields((StructMessage) outer.c());
        assertEquals(ValueMessage.INTEGER, ((ValueMessage) f.get("i")).kind);
        // The int 7 is stored as the long 7L.
        assertEquals(7L, ((ValueMessage) f.get("i")).value);
        assertEquals("x", ((ValueMessage) f.get("s")).value);
        ValueMessage n = (ValueMessage) f.get("n");
        assertEquals(ValueMessage.STRUCT, n.kind);
        assertEquals("x", ((ValueMessage) StructMessage.mutableFields((StructMessage) n.value).get("k")).value);

        ValueMessage built = (ValueMessage) i.c();
        // Changing the builder after c() leaves the earlier built message unchanged.
        i.setStringValue("y");
        assertEquals(7L, built.value);
        assertEquals(ValueMessage.STRING, ((ValueMessage) i.c()).kind);
        outer.putField(built, "more");
        // f keeps three fields, while a new build of outer shows all four.
        assertEquals(3, f.size());
        assertEquals(4, StructMessage.mutableFields((StructMessage) outer.c()).size());
        // Default instances have kind 0 for values and no fields for structs.
        assertEquals(0, ValueMessage.defaultInstance().kind);
        assertTrue(StructMessage.mutableFields(StructMessage.defaultInstance()).isEmpty());
    }
}
