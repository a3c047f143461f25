/*
 * Tests two parts of the realtime database core. The first is a range filter given as a
 * `MixedStateHolder` built from `QueryParams`, which keeps only children from a start key onward
 * and reports each change to an accumulator. The second is the completion of on-disconnect writes
 * and queued transactions. The fixture shares one `Repo` whose sync tree, transaction tree and
 * on-disconnect tree the tests fill directly. A `ServerConnection` records outgoing requests, and
 * `done` collects every completion callback so results can be checked after each
 * `onTransactionComplete`.
 */
package core;

import static org.junit.Assert.*;

import androidx.lifecycle.y_2;
import app.messaging.net.MixedStateHolder;
import connection.ServerConnection;
import database.DatabaseError;
import database.Reference;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import snapshot.*;
import utilities.WriteCompletion;
import view.QueryParams;
import view.QuerySpec;

@RunWith(RobolectricTestRunner.class)
public class RepoAndRangeFilterTest {
    /**
     * Records every request it is asked to send, so the tests can see what was resent.
     */
    ServerConnection conn = new ServerConnection();
    /**
     * `Runnable::run` runs each task immediately on the calling thread, so every callback has
     * already fired when `onTransactionComplete` returns.
     */
    Repo repo = new Repo(conn, Runnable::run);
    List<Object[]> done = new ArrayList<>();
    /**
     * Stores the error and the reference of each on-disconnect completion as one array in `done`.
     */
    WriteCompletion wc = (e, ref) -> done.add(new Object[] {e, ref});

    static ChildKey k(String s) { return new ChildKey(s); }

    /**
     * Builds a path by appending one child key at a time; with no keys it returns `Path.EMPTY`.
     */
    static Path p(String... keys) {
        Path path = Path.EMPTY;
        for (String key : keys) path = path.child(k(key));
        return path;
    }

    /**
     * Queues a transaction at the path of `key` whose node, write id and listener suffix all come
     * from `id`. It registers the matching write and value listener in the sync tree so that
     * completion has entries to remove. Its callback records the error, committed flag and
     * snapshot in `done`.
     */
    TransactionData txn(String key, long id, int status) {
        TransactionData t = new TransactionData(p(key), new Node(id), id, status, (e, c, s) -> done.add(new Object[] {e, c, s}));
        t.listener = "L" + id;
        repo.syncTree.writes.put(id, new SyncTree.Write(t.path, t.currentOutput));
        repo.syncTree.registrations.add(new ValueRegistration(repo, t.listener, QuerySpec.defaultQueryAtPath(t.path)));
        List q = (List) repo.transactionTree.subTree(t.path).value;
        // The first transaction at a path creates the queue list, and later ones append to the
        // same list in call order.
        if (q == null) repo.transactionTree.subTree(t.path).value = q = new ArrayList();
        q.add(t);
        return t;
    }

    MixedStateHolder sent(String key) {
        // Takes a copy of the queue as it stands, so the completion works on the transactions that
        // were sent even while the tree's own list changes.
        return new MixedStateHolder(repo, p(key), new ArrayList((List) repo.transactionTree.subTree(p(key)).value), repo, 10);
    }

    @Test
    public void rangeFilterKeepsChildrenBetweenPosts() {
        // Starting at key "b" with no end bound, children sorting before "b" are dropped.
        MixedStateHolder f = new MixedStateHolder(new QueryParams(KeyIndex.INSTANCE, new NamedNode(k("b"), EmptyNode.INSTANCE), null));
        Node all = EmptyNode.INSTANCE;
        for (String s : new String[] {"a", "b", "c"}) all = all.updateImmediateChild(k(s), new Node(s));
        y_2 acc = new y_2();
        // From children a, b and c, only b and c are added, and the priority of 1 on the whole
        // node is removed by the filter.
        IndexedNode out = f.mergeNodeUpdate(IndexedNode.from(EmptyNode.INSTANCE), IndexedNode.from(all.updatePriority(new Node(1L))), acc);
        assertEquals(List.of(k("b"), k("c")), new ArrayList<>(out.node.children().keySet()));
        assertTrue(out.node.getPriority().isEmpty());
        assertEquals(Map.of(k("b"), "added", k("c"), "added"), acc.changes);
        acc = new y_2();
        // A change to "a", which lies outside the range, returns the same node unchanged and
        // records nothing.
        assertSame(out, f.listenAndMerge(out, k("a"), new Node(1L), Path.EMPTY, null, acc));
        // A change to "c", which lies inside the range, replaces the child and is recorded as
        // "changed".
        IndexedNode next = f.listenAndMerge(out, k("c"), new Node(2L), Path.EMPTY, null, acc);
        assertEquals(new Node(2L), next.node.getImmediateChild(k("c")));
        assertEquals(Map.of(k("c"), "changed"), acc.changes);
        // A leaf value has no children to filter, so the result is empty.
        assertTrue(f.mergeNodeUpdate(out, IndexedNode.from(new Node(3L)), null).node.isEmpty());
    }

    @Test
    public void onDisconnectSetAcked() {
        // On "ok" the value is written under the path in the on-disconnect tree, and the
        // completion gets a null error and a reference to that path.
        new MixedStateHolder(repo, p("a", "b"), new Node("x"), wc, 8).onTransactionComplete("ok", null);
        assertEquals(new Node("x"), repo.onDisconnectTree.subTree(p("a", "b")).value);
        assertNull(done.get(0)[0]);
        assertEquals(p("a", "b"), ((Reference) done.get(0)[1]).path());
        // Any status other than "ok" stores nothing and passes a `DatabaseError` whose message
        // includes the status. One line is also logged under the tag "Repo".
        new MixedStateHolder(repo, p("c"), new Node("y"), wc, 8).onTransactionComplete("permission_denied", "no");
        assertFalse(repo.onDisconnectTree.children.containsKey(k("c")));
        DatabaseError e = (DatabaseError) done.get(1)[0];
        assertEquals(-3, e.code);
        assertTrue(e.message.contains("permission_denied"));
        assertEquals(1, ShadowLog.getLogsForTag("Repo").size());
    }

    @Test
    public void onDisconnectUpdateAcked() {
        Map<Path, Node> m = Map.of(p("x"), new Node(1L), p("y", "z"), new Node(2L));
        // Each relative path in the map is joined to the base path "a" before it is stored.
        new MixedStateHolder(repo, p("a"), m, wc, 9).onTransactionComplete("ok", null);
        assertEquals(new Node(1L), repo.onDisconnectTree.subTree(p("a", "x")).value);
        assertEquals(new Node(2L), repo.onDisconnectTree.subTree(p("a", "y", "z")).value);
        assertNull(done.get(0)[0]);
    }

    @Test
    public void transactionOk() {
        TransactionData t = txn("a", 1, 3);
        TransactionData other = txn("b", 2, 2);
        // Only the queue at "a" was sent, so only its transaction completes: with no error,
        // committed, and the snapshot of node 1.
        sent("a").onTransactionComplete("ok", null);
        assertEquals(1, done.size());
        assertEquals(Arrays.asList(null, true), Arrays.asList(done.get(0)).subList(0, 2));
        assertEquals(new Node(1L), ((database.Snapshot) done.get(0)[2]).node().node);
        // The acknowledged value moves into the server cache, and the transaction's write and
        // listener are removed.
        assertEquals(new Node(1L), repo.syncTree.serverCache.getChild(p("a")));
        assertFalse(repo.syncTree.writes.containsKey(1L));
        assertEquals(1, repo.syncTree.registrations.size());
        assertFalse(repo.transactionTree.children.containsKey(k("a")));
        // Transaction b, queued with status 2, is sent next: its status becomes 3 and it makes the
        // first recorded request.
        assertEquals(3, other.status);
        assertEquals(p("b"), conn.requests.get(0).path());
    }

    @Test
    public void transactionDatastaleRetries() {
        TransactionData doomed = txn("a", 1, 5);
        // A transaction that already carries an abort reason is completed with that reason when
        // the server answers "datastale".
        doomed.abortReason = new DatabaseError(-9, "set");
        TransactionData retry = txn("a", 2, 3);
        sent("a").onTransactionComplete("datastale", null);
        assertEquals(1, done.size());
        assertEquals(Arrays.asList(doomed.abortReason, false), Arrays.asList(done.get(0)).subList(0, 2));
        assertFalse(repo.syncTree.writes.containsKey(1L));
        // The other transaction remains queued and keeps its listener, and is resent with its own
        // data of node 2.
        assertEquals(List.of(retry), repo.transactionTree.subTree(p("a")).value);
        assertEquals(retry.listener, repo.syncTree.registrations.get(0).listener());
        assertEquals(3, retry.status);
        assertEquals(new Node(2L), conn.requests.get(0).data());
        // A "datastale" reply is retried quietly, so nothing is logged.
        assertTrue(ShadowLog.getLogsForTag("Repo").isEmpty());
    }

    @Test
    public void transactionErrorAbortsAll() {
        txn("a", 1, 3);
        txn("a", 2, 3);
        // Any other failure aborts every transaction in the sent queue.
        sent("a").onTransactionComplete("failure", "boom");
        assertEquals(2, done.size());
        for (Object[] call : done) {
            // Both callbacks get error code -2, are not committed, and see an empty snapshot.
            assertEquals(-2, ((DatabaseError) call[0]).code);
            assertEquals(false, call[1]);
            assertTrue(((database.Snapshot) call[2]).node().node.isEmpty());
        }
        assertTrue(repo.syncTree.writes.isEmpty());
        assertTrue(repo.syncTree.registrations.isEmpty());
        assertTrue(repo.transactionTree.children.isEmpty());
        // Nothing is resent after such a failure.
        assertTrue(conn.requests.isEmpty());
    }
}
