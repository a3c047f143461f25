/*
 * Holds four untyped object slots and an integer kind, and each constructor fills them for one
 * unrelated role: a WebSocket client handshake, completion of database transactions and
 * onDisconnect writes, a range filter over indexed snapshot nodes, a platform message channel, an
 * image view tint helper, query filter matching, a load-balancer holder, and a once-set shutdown
 * status. Methods cast the slots to the types their role's constructor stored, so a method called
 * on an instance built for another role fails with a ClassCastException or NullPointerException.
 * Only onTransactionComplete branches on kind; every other method relies on the caller pairing it
 * with the right constructor. Several constructors build a nested instance as a named channel and
 * register a handler on it that refers back to the outer object.
 */
package app.messaging.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;

import io.flutter.embedding.engine.FlutterJNI;

import app.proto.ExecutorProvider;

import app.platform.channels.CallEncoder;
import app.platform.channels.DefaultMessageCodec;
import app.platform.channels.DefaultMethodCodec;
import app.platform.channels.MessageEncoder;
import app.platform.channels.MethodInvocation;
import app.platform.channels.ReplyAdapter;
import app.platform.channels.ReplyCallback;
import app.platform.channels.ResultCallback;
import app.platform.channels.StreamCallbackHandler;

import java.io.Serializable;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import app.pigeon.AttributeArray;
import app.pigeon.DrawableSupport;
import app.pigeon.PigeonHelpers;
import app.pigeon.TintInfo;
import app.pigeon.TintManager;

import bridge.HandlerBridge;
import channel.CallHandler;
import collection.LongMap;
import collection.SimpleMap;
import concurrency.TaskExecutors;
import connection.RequestResultCallback;
import content.ResourceLoader;
import core.Path;
import core.Repo;
import core.TransactionData;
import core.TransactionTask;
import core.ValueRegistration;
import coroutines.BalancerFactory;
import coroutines.Job;
import coroutines.JobSupport;
import coroutines.Scope;
import dart.DartMessenger;
import database.DatabaseError;
import database.Reference;
import database.Snapshot;
import datastore.CompletionCallback;
import datastore.CompletionListener;
import datastore.ElementHandler;
import datastore.MessageConsumer;
import filter.ChildSource;
import filter.NodeFilter;
import firestore.MetadataMode;
import firestore.SnapshotSource;
import indexing.IndexedFilter;
import injection.Injector;
import keys.ContextKeys;
import lang.IntEnums;
import local.LocalStore;
import model.FieldPath;
import model.IndexSegment;
import pipeline.BalancerRegistry;
import pipeline.CallStatus;
import pipeline.Channels;
import platform.CallHandlerAdapter;
import platform.ChannelCallHandler;
import platform.OptionFlags;
import query.FieldFilter;
import query.Filter;
import query.FilterOperator;
import query.OrderBy;
import query.Target;
import snapshot.ChildKey;
import snapshot.EmptyNode;
import snapshot.Index;
import snapshot.IndexedNode;
import snapshot.NamedNode;
import snapshot.Node;
import sorting.IndexComparator;
import styles.StyleableAttrs;
import tasks.TaskSource;
import transport.BalancerHelper;
import transport.ManagedChannelCore;
import transport.Messenger;
import transport.PolicySelection;
import utilities.WriteCompletion;
import view.MessageHandlerAdapter;
import view.QueryParams;
import view.QuerySpec;
import websocket.WebSocketException;

// The meaning of the four object slots depends on kind.
public final class MixedStateHolder implements RequestResultCallback,NodeFilter
{
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    /**
     * Only onTransactionComplete reads this value, choosing between kind 8, kind 9 and every other
     * kind; the other methods ignore it.
     */
    public int kind;

    /**
     * Filled lazily by getInstance and never reset, so all callers of getInstance share one kind-0
     * object.
     */
    public static MixedStateHolder instance;

    /**
     * Kinds 4, 5, 6 and 13 get preset containers or defaults; any other kind, including 0, clears
     * the first three slots and puts an empty ArrayDeque in quaternary. Kind 4 never assigns
     * quaternary, so it stays null.
     */
    public MixedStateHolder(int mode){
        kind = mode;
        if(mode != 4) {
            if(mode != 5) {
                if(mode != 6){
                    if(mode != 13){
                        this.primary = null;
                        this.secondary = null;
                        this.tertiary = null;
                        this.quaternary = new ArrayDeque();
                    }else{
                        primary = MetadataMode.EXCLUDE;
                        secondary = SnapshotSource.DEFAULT;
                        tertiary = TaskExecutors.DEFAULT;
                        quaternary = null;
                    }
                }else {
                    primary = "";
                    secondary = null;
                    tertiary = new ArrayList();
                    quaternary = null;
                }
            } else {
                primary = new SimpleMap();
                secondary = new SparseArray();
                tertiary = new LongMap();
                quaternary = new SimpleMap();
            }
        } else {
            primary = new ArrayList();
            secondary = new HashMap();
            tertiary = new HashMap();
        }
    }

    /**
     * The keys must be lowercase and the values must equal the lowercase strings exactly, because
     * equals is case-sensitive; a value of "Upgrade" rather than "upgrade" fails the check. A
     * missing key makes get return null, so equals returns false and the matching exception is
     * thrown.
     */
    public static void validateHandshake(HashMap headers) {
        if (!"websocket".equals(headers.get("upgrade")))
            throw new WebSocketException("connection failed: missing header field in server handshake: Upgrade");
        if (!"upgrade".equals(headers.get("connection")))
            throw new WebSocketException("connection failed: missing header field in server handshake: Connection");
    }

    public static void checkStatusLine(String statusLine)
    {
        // Characters 9 to 11 are the code after the nine-character "HTTP/1.1 " prefix; for
        // "HTTP/1.1 101 Switching Protocols" this gives "101" and the method returns normally. A
        // line shorter than 12 characters throws StringIndexOutOfBoundsException, and a
        // non-numeric code throws NumberFormatException.
        int statusCode = Integer.parseInt(statusLine.substring(9, 12));
        if (statusCode == 407)
            throw new WebSocketException("connection failed: proxy authentication not supported");
        if (statusCode == 404)
            throw new WebSocketException("connection failed: 404 not found");
        // Any code other than 101 fails here, including other 2xx codes, because only the protocol
        // switch lets the connection continue.
        if (statusCode != 101)
            throw new WebSocketException("connection failed: unknown status code " + statusCode);
    }

    /**
     * The method is static synchronized, so the class lock stops two threads from each creating an
     * instance on the first call.
     */
    public static synchronized MixedStateHolder getInstance(){
        if(instance == null)
            instance = new MixedStateHolder(0);
        return instance;
    }

    @Override
    public final IndexedNode filterNode(IndexedNode oldNode, Node ignored) {
        // Passes the old node through unchanged and ignores the second argument.
        return oldNode;
    }

    @Override
    public final void onTransactionComplete(String status, String error) {
        // The slots come from the (Repo, Path, first, second, mode) constructor: quaternary is the
        // repo, primary the path, and the meaning of secondary and tertiary depends on the kind.
        switch(kind){
            case 8:
                DatabaseError error2 = Repo.errorFromStatus(status, error);
                Repo.warnIfFailed((Repo)quaternary, "onDisconnect().setValue", (Path)primary, error2);
                // The node is recorded in onDisconnectTree only when the server accepted the
                // write, but callOnComplete runs in both cases and receives the error, which is
                // null on success.
                if(error2 == null)
                    ((Repo)quaternary).onDisconnectTree.remember((Path)primary,(Node)secondary);
                ((Repo)quaternary).callOnComplete((WriteCompletion)tertiary, error2,(Path)primary);
                return;
            case 9:
                DatabaseError error3 = Repo.errorFromStatus(status, error);
                Repo.warnIfFailed((Repo)quaternary, "onDisconnect().updateChildren", (Path)primary, error3);
                if(error3 == null) {
                    // Each map key is a path relative to primary, so a key "a/b" under primary
                    // "/users" is remembered at "/users/a/b".
                    for (Map.Entry<Path, Node> entry : ((Map<Path,Node>)secondary).entrySet())
                        ((Repo)quaternary).onDisconnectTree.remember(((Path)primary).child(entry.getKey()), entry.getValue());
                }
                ((Repo)quaternary).callOnComplete((WriteCompletion)tertiary, error3,(Path)primary);
                return;
            default:
                // In this branch secondary is the list of TransactionData, and tertiary is a
                // second Repo that raises events and backs the snapshots.
                DatabaseError error4 = Repo.errorFromStatus(status, error);
                Repo.warnIfFailed((Repo)quaternary, "Transaction", (Path)primary, error4);
                List events = new ArrayList<>();
                if (error4 == null) {
                    List<Runnable> allRunnables = new ArrayList<>();
                    for (TransactionData data : (List<TransactionData>)secondary) {
                        data.status = 4;
                        // Acknowledging each write releases the local optimistic value, and the
                        // events this returns are collected so they can be raised together after
                        // the trees are pruned.
                        events.addAll(((Repo)quaternary).syncTree.ackUserWrite(data.writeId, false, false, ((Repo)quaternary).clock));
                        Node clearedNode = data.currentOutput;
                        QuerySpec index = QuerySpec.defaultQueryAtPath(data.path);
                        // The completion task is built now but only posted after raiseEvents, so a
                        // completion callback sees the data events already delivered.
                        allRunnables.add(new TransactionTask(this, data, new Snapshot(new Reference((Repo)tertiary, data.path), IndexedNode.from(clearedNode)), 1));
                        ((Repo)quaternary).removeRegistration(new ValueRegistration((Repo)quaternary, data.listener, index));
                    }
                    ((Repo)quaternary).pruneTransactions(((Repo)quaternary).transactionTree.subTree((Path)primary));
                    ((Repo)quaternary).pruneTransactions(((Repo)quaternary).transactionTree);
                    ((Repo)quaternary).sendReadyTransactions(((Repo)quaternary).transactionTree);
                    ((Repo)tertiary).raiseEvents(events);
                    for (int i = 0; i < allRunnables.size(); i++) {
                        ((Repo)quaternary).postEvent(allRunnables.get(i));
                    }
                } else {
                    // With code -1, a transaction already at status 5 moves to 6 and every other
                    // one returns to 2. Any other error marks all of them 6 and stores the error
                    // as abortReason. In both cases rerunTransactions then processes the path.
                    if (error4.code == -1) {
                        for (TransactionData data : (List<TransactionData>)secondary) {
                            if (data.status == 5)
                                data.status = 6;
                            else
                                data.status = 2;
                        }
                    } else {
                        for (TransactionData data : (List<TransactionData>)secondary) {
                            data.status = 6;
                            data.abortReason = error4;
                        }
                    }
                    ((Repo)quaternary).rerunTransactions((Path)primary);
                }
                return;
        }
    }

    @Override
    public final IndexedNode mergeNodeUpdate(IndexedNode node, IndexedNode newSnap, androidx.lifecycle.y_2 accumulator) {
        // Requires the QueryParams constructor, which puts the inner IndexedFilter in primary, the
        // Index in secondary and the inclusive bounds in tertiary and quaternary.
        IndexedNode filteredServerSnap;
        // A leaf snapshot has no children to range-check, so it becomes an empty node under this
        // filter's index.
        if (newSnap.node.isLeafNode()) {
            filteredServerSnap = new IndexedNode(EmptyNode.INSTANCE, (Index)secondary);
        } else {
            // The copy drops the priority and keeps the index and children. Each child outside the
            // bounds is then replaced by EmptyNode, which removes it from the filtered snapshot.
            filteredServerSnap = new IndexedNode(newSnap.node.updatePriority(EmptyNode.INSTANCE), newSnap.index, newSnap.indexedChildren);
            for (NamedNode namedNode : (Iterable<NamedNode>) newSnap)
                if (!isInRange(namedNode))
                    filteredServerSnap = filteredServerSnap.updateChild(namedNode.name, EmptyNode.INSTANCE);
        }
        ((IndexedFilter)primary).mergeNodeUpdate(node, filteredServerSnap, accumulator);
        // The snapshot returned is the filtered one built here, not the value returned by the
        // inner filter.
        return filteredServerSnap;
    }

    @Override
    public final IndexedFilter getTarget() {
        return (IndexedFilter)primary;
    }

    @Override
    public final IndexedNode listenAndMerge(IndexedNode snap, ChildKey key, Node child, Path path, ChildSource source, androidx.lifecycle.y_2 accumulator) {
        // A child outside the range is handed on as EmptyNode, so the inner filter treats the
        // change as a removal of that key.
        Node cleared = !isInRange(new NamedNode(key, child)) ? EmptyNode.INSTANCE : child;
        return ((IndexedFilter)primary).listenAndMerge(snap, key, cleared, path, source, accumulator);
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final Index getPolicy() {
        return (Index) secondary;
    }

    public final byte[] buildHandshakeBytes() {
        // Requires the URI constructor: secondary holds the URI, tertiary the Base64 key, primary
        // an optional subprotocol and quaternary the extra headers.
        String path = ((URI)secondary).getPath();
        String query = ((URI)secondary).getQuery();
        String pathString = path + (query == null ? "" : "?" + query);
        String host = ((URI)secondary).getHost();
        // getPort returns -1 when the URI names no port, so Host is the bare host; with port 8080
        // it becomes "host:8080". A path "/chat" with query "a=1" gives the request line "GET
        // /chat?a=1 HTTP/1.1".
        String hostString = ((URI)secondary).getPort() != -1 ? host + ":" + ((URI)secondary).getPort() : host;
        // LinkedHashMap keeps insertion order, so the fixed headers are written first and in the
        // order they were put.
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Host", hostString);
        headers.put("Upgrade", "websocket");
        headers.put("Connection", "Upgrade");
        headers.put("Sec-WebSocket-Version", "13");
        headers.put("Sec-WebSocket-Key", (String)tertiary);
        if (primary != null)
            headers.put("Sec-WebSocket-Protocol", (String)primary);
        // An extra header whose name matches a fixed one is skipped, so callers cannot override
        // Host, Upgrade, Connection or the key, because containsKey compares names
        // case-sensitively.
        if (quaternary != null)
            for (String key : ((Map<String,String>)quaternary).keySet())
                if (!headers.containsKey(key))
                    headers.put(key, ((Map<String,String>)quaternary).get(key));
        String handshake = PigeonHelpers.concatThree("GET ", pathString, " HTTP/1.1\r\n");
        StringBuilder builder = new StringBuilder().append(handshake);
        String headerLines = "";
        for (String key : headers.keySet())
            headerLines = PigeonHelpers.appendBoth(new StringBuilder().append(headerLines).append(key).append(": "), headers.get(key), "\r\n");
        // The extra CRLF after the last header line makes the blank line that ends the HTTP
        // request head.
        return (builder.append(headerLines).toString() + "\r\n")
                .getBytes(Charset.defaultCharset());
    }

    public final boolean hasNetworkStatePermission(Context context)
    {
        String tag = "FirebaseMessaging";
        // The permission result is cached in tertiary after the first call, so later grants or
        // revocations are not seen.
        if (tertiary == null)
            tertiary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
        // The debug message is written only when the tag's log level allows it, but the cached
        // result is returned either way.
        if (!(Boolean) tertiary && Log.isLoggable(tag, Log.DEBUG))
            Log.d(tag,
                    "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        return (Boolean) tertiary;
    }

    public final boolean isInRange(NamedNode namedNode) {
        // Both bounds are inclusive: a node passes only if it compares at or after the start in
        // tertiary and at or before the end in quaternary, using the Index in secondary.
        return ((Index)secondary).compare((NamedNode)tertiary, namedNode) <= 0 && ((Index)secondary).compare(namedNode, (NamedNode)quaternary) <= 0;
    }

    /**
     * primary is a plain object used only as the lock for setOnceValue, and secondary is the
     * collection whose emptiness decides whether shutdown runs at once.
     */
    public MixedStateHolder(ManagedChannelCore owner) {
        this.kind = 28;
        this.quaternary = owner;
        this.primary = new Object();
        this.secondary = new HashSet();
    }

    public MixedStateHolder(ManagedChannelCore owner, int unused) {
        this(owner);
    }

    /**
     * The method name and arguments go through the CallEncoder in tertiary and are sent on the
     * channel named by primary. With a null callback no reply handler is registered, so any reply
     * is ignored.
     */
    public final void invokeMethod(String method, Object arguments, ResultCallback callback) {
        ((Messenger)secondary).send((String)primary, ((CallEncoder)tertiary).encodeCall(new MethodInvocation(0, arguments, method)), callback == null ? null : new ReplyAdapter(this, 1, callback));
    }

    public final boolean hasWakeLockPermission(Context context)
    {
        String tag = "FirebaseMessaging";
        // Mirrors hasNetworkStatePermission, but the cached result lives in secondary, so the two
        // permissions do not overwrite each other.
        if (secondary == null)
            secondary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
        if (!(Boolean) secondary && Log.isLoggable(tag, Log.DEBUG))
            Log.d(tag,
                    "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        return  (Boolean) secondary;
    }

    /**
     * Same path as invokeMethod, but the message is encoded as a plain value by the MessageEncoder
     * in tertiary rather than as a method call.
     */
    public final void sendValue(Object message, ReplyCallback callback) {
        ((Messenger)secondary).send((String)primary, ((MessageEncoder)tertiary).encodeMessage(message), callback == null ? null : new ReplyAdapter(this, callback));
    }

    public MixedStateHolder(Messenger messenger, String name) {
        this(messenger, name, DefaultMethodCodec.INSTANCE);
    }

    public final void setMessageHandler(CallHandler handler) {
        // With an ExecutorProvider in quaternary, the handler is registered on that queue,
        // otherwise on the default handler path. A null handler passes null, which clears the
        // channel's handler.
        if (quaternary != null) {
            ((Messenger)secondary).setHandlerOnQueue((String)primary, handler != null ? new CallHandlerAdapter(this, handler) : null, (ExecutorProvider) quaternary);
        } else {
            ((Messenger)secondary).setHandler((String)primary, handler != null ? new CallHandlerAdapter(this, handler) : null);
        }
    }

    public final void setStreamHandler(StreamCallbackHandler handler) {
        if (quaternary != null) {
            ((Messenger)secondary).setHandlerOnQueue((String)primary, handler != null ? new MessageHandlerAdapter(this, handler) : null, (ExecutorProvider) quaternary);
        } else {
            ((Messenger)secondary).setHandler((String)primary, handler != null ? new MessageHandlerAdapter(this, handler) : null);
        }
    }

    public MixedStateHolder(Messenger messenger, String name, MessageEncoder codec) {
        // Fixes kind 21 and no executor provider, so handlers set through this channel use the
        // default path in setMessageHandler.
        this(messenger, name, codec, null, 21);
    }

    public MixedStateHolder(androidx.datastore.preferences.protobuf.g_2 unused) {
        // Only kind 27 is set; all four slots stay null.
        this(27, 0);
    }

    public MixedStateHolder(ImageView imageView) {
        // The tint methods use the other slots lazily: secondary as an optional TintInfo, tertiary
        // for tint set in code, and quaternary as a scratch TintInfo.
        this.kind = 1;
        this.primary = imageView;
    }

    /**
     * secondary holds the FlutterJNI given to the kind-17 constructor.
     */
    public final void dispatchSemanticsAction(int id, io.flutter.view.d_2 action) {
        ((FlutterJNI)secondary).dispatchSemanticsAction( id, action);
    }

    public final void dispatchSemanticsActionWithArgs(int id, io.flutter.view.d_2 action, Serializable args) {
        ((FlutterJNI)secondary).dispatchSemanticsAction( id, action, args);
    }

    public final List snapshotList() {
        // An empty list returns the shared immutable empty list without locking. Otherwise the
        // copy is made under the list's own lock, so callers get a snapshot that later additions
        // do not change.
        if (((List)this.primary).isEmpty()) {
            return Collections.emptyList();
        } else {
            synchronized((List)this.primary) {
                return new ArrayList((List)this.primary);
            }
        }
    }

    public MixedStateHolder(Messenger messenger, String name, CallEncoder codec) {
        this(messenger,name,codec,null,22);
    }

    public final void setImageResource(int resId) {
        // Resource id 0 clears the image instead of loading, and a failed load still calls
        // setImageDrawable with null.
        if (resId != 0) {
            Drawable d = ResourceLoader.loadDrawable(((ImageView)this.primary).getContext(), resId);
            if (d != null) {
                DrawableSupport.fixDrawable(d);
            }

            ((ImageView)this.primary).setImageDrawable(d);
        } else {
            ((ImageView)this.primary).setImageDrawable(null);
        }

        // Runs after every image change so that tint set earlier is applied again to the new
        // drawable.
        this.refreshImageTint();
    }

    public final void refreshImageTint() {
        Drawable d = ((ImageView)this.primary).getDrawable();
        if (d != null) {
            DrawableSupport.fixDrawable(d);
        }

        if (d == null) {
            return;
        }

        // Above Lollipop the view-tint branch runs only when secondary holds a TintInfo; on
        // Lollipop itself it always runs; below Lollipop it never runs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ? secondary != null : Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (quaternary == null) {
                quaternary = new TintInfo();
            }

            // quaternary is reused as scratch on each call and reset first, so values from an
            // earlier call cannot leak into this one.
            TintInfo tintInfo = (TintInfo) quaternary;
            tintInfo.tintList = null;
            tintInfo.hasTintList = false;
            tintInfo.tintMode = null;
            tintInfo.hasTintMode = false;
            ColorStateList colorStateList = ((ImageView)this.primary).getImageTintList();
            if (colorStateList != null) {
                tintInfo.hasTintList = true;
                tintInfo.tintList = colorStateList;
            }

            PorterDuff.Mode mode = ((ImageView)this.primary).getImageTintMode();
            if (mode != null) {
                tintInfo.hasTintMode = true;
                tintInfo.tintMode = mode;
            }

            if (tintInfo.hasTintList || tintInfo.hasTintMode) {
                TintManager.tintDrawable(d, tintInfo, ((ImageView)this.primary).getDrawableState());
            }

            // Once the view's own tint list or mode has been applied, the stored TintInfo values
            // below are skipped.
            if (tintInfo.hasTintList || tintInfo.hasTintMode) {
                return;
            }
        }

        // Tint set in code through setImageTintList or setImageTintMode, held in tertiary, takes
        // precedence over the TintInfo in secondary.
        if (tertiary != null) {
            TintManager.tintDrawable(d, (TintInfo)this.tertiary, ((ImageView)this.primary).getDrawableState());
        } else if (secondary != null) {
            TintManager.tintDrawable(d, (TintInfo)this.secondary, ((ImageView)this.primary).getDrawableState());
        }

    }

    // kind comes from the last argument.
    public MixedStateHolder(Messenger messenger, String name, Object codec, ExecutorProvider executorProvider, int mode) {
        this.kind = mode;
        this.secondary = messenger;
        this.primary = name;
        this.tertiary = codec;
        this.quaternary = executorProvider;
    }

    public final void setImageTintList(ColorStateList tint) {
        // setImageTintList and setImageTintMode share one lazily created TintInfo, so setting the
        // list keeps a mode set earlier, and the reverse.
        if (this.tertiary == null) {
            this.tertiary = new TintInfo();
        }

        TintInfo tintInfo = (TintInfo)this.tertiary;
        tintInfo.tintList = tint;
        tintInfo.hasTintList = true;
        this.refreshImageTint();
    }

    public final void setImageTintMode(PorterDuff.Mode tintMode) {
        if (this.tertiary == null) {
            this.tertiary = new TintInfo();
        }

        TintInfo tintInfo = (TintInfo)this.tertiary;
        tintInfo.tintMode = tintMode;
        tintInfo.hasTintMode = true;
        this.refreshImageTint();
    }

    public final void applyDrawableStyle(int defStyleAttr) {
        // The attribute array must be recycled, which the finally block does even when reading an
        // attribute throws.
        AttributeArray sa = AttributeArray.obtain(((ImageView)this.primary).getContext(), null, StyleableAttrs.IMAGE_VIEW, defStyleAttr, 0);

        try {
            Drawable d = ((ImageView)this.primary).getDrawable();
            if (d == null) {
                // -1 is the default for a missing attribute. The style's drawable is loaded only
                // when the view has none yet, so a drawable already set is kept.
                int id = sa.getResourceId(1, -1);
                if (id != -1) {
                    d = ResourceLoader.loadDrawable(((ImageView)this.primary).getContext(), id);
                    if (d != null) {
                        ((ImageView)this.primary).setImageDrawable(d);
                    }
                }
            }

            if (d != null) {
                DrawableSupport.fixDrawable(d);
            }

            if (sa.hasValue(2)) {
                ImageView imageView = (ImageView)this.primary;
                ColorStateList tintList = sa.getColorStateList(2);
                imageView.setImageTintList(tintList);
                // On Lollipop exactly, the current drawable state is pushed to the drawable and
                // the drawable is set again whenever a tint list exists, so the new tint is
                // actually drawn.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                    Drawable drawable = imageView.getDrawable();
                    boolean hasTint = drawable != null && imageView.getImageTintList() != null;
                    if (hasTint) {
                        if (drawable.isStateful()) {
                            drawable.setState(imageView.getDrawableState());
                        }

                        imageView.setImageDrawable(drawable);
                    }
                }
            }

            if (sa.hasValue(3)) {
                ImageView imageView = (ImageView)this.primary;
                // An unknown mode value parses to the null default, which clears the image tint
                // mode.
                PorterDuff.Mode parsedMode = DrawableSupport.parseTintMode(sa.getInt(3, -1), null);
                imageView.setImageTintMode(parsedMode);
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                    Drawable drawable = imageView.getDrawable();
                    boolean hasTint = drawable != null && imageView.getImageTintList() != null;
                    if (hasTint) {
                        if (drawable.isStateful()) {
                            drawable.setState(imageView.getDrawableState());
                        }

                        imageView.setImageDrawable(drawable);
                    }
                }
            }
        } finally {
            // Releases the attribute array in every case, including after an early exception.
            sa.recycle();
        }

    }

    public final void setOnceValue(CallStatus value) {
        boolean empty;
        // The check and the write happen under the same lock, so only the first value is stored
        // and any later call returns without effect.
        synchronized(this.primary) {
            if (this.tertiary != null) {
                return;
            }

            this.tertiary = value;
            empty = ((Collection)secondary).isEmpty();
        }
        // The emptiness is read inside the lock but shutdown is called outside it, so no lock is
        // held while shutdown runs; if the set was not empty, shutdown does not run here.
        if (empty) {
            ((ManagedChannelCore)quaternary).pendingTransport.shutdown(value);
        }
    }

    public MixedStateHolder(String subProtocols, String[] availableOptions, String extra, OptionFlags flagSet) {
        this.kind = 20;
        this.primary = subProtocols;
        // The constructor stores its third argument in quaternary and the flag set in tertiary,
        // the reverse of the parameter order.
        this.secondary = availableOptions;
        this.quaternary = extra;
        this.tertiary = flagSet;
    }

    public MixedStateHolder(Repo repo, Path path, Object first, Object second, int mode) {
        // onTransactionComplete reads this layout: kind 8 expects a Node and a WriteCompletion,
        // kind 9 a map of relative paths to nodes and a WriteCompletion, and other kinds a list of
        // TransactionData and a Repo.
        this.kind = mode;
        this.quaternary = repo;
        this.primary = path;
        this.secondary = first;
        this.tertiary = second;
    }

    /**
     * The collection id is the collection group, else the path's last segment. Inequality filters
     * go into the sorted set in secondary, and all other filters into the list in tertiary that
     * matchesAny scans.
     */
    public MixedStateHolder(Target query) {
        this.kind = 14;
        this.primary = query.collectionGroup != null ? query.collectionGroup : query.path.getLastSegment();
        this.quaternary = query.orderBys;
        this.secondary = new TreeSet<>(new IndexComparator(10));
        this.tertiary = new ArrayList();
        for (Filter filter : (List<Filter>) query.filters) {
            // Every filter is cast to FieldFilter, so a query holding any other filter type fails
            // here with ClassCastException.
            FieldFilter fieldFilter = (FieldFilter) filter;
            if (fieldFilter.isInequality()) {
                ((SortedSet) this.secondary).add(fieldFilter);
            } else {
                ((List) this.tertiary).add(fieldFilter);
            }
        }

    }

    public MixedStateHolder(URI uri, HashMap extraHeaders)
    {
        // primary stays null, so buildHandshakeBytes writes no Sec-WebSocket-Protocol header for
        // objects built here.
        kind = 12;
        this.tertiary = null;
        this.secondary = uri;
        this.primary = null;
        this.quaternary = extraHeaders;

        // Random 16-byte nonce for the Sec-WebSocket-Key header.
        byte[] nonce = new byte[16];
        for (int i = 0; i < 16; i++)
            nonce[i] = (byte)(Math.random() * 255);
        // NO_WRAP encodes the 16 bytes to a single 24-character line with no trailing newline,
        // which is what a header value needs.
        this.tertiary = Base64.encodeToString(nonce, Base64.NO_WRAP);
    }

    public final boolean matchesAny(IndexSegment doc) {
        // Returns on the first matching filter; an empty filter list returns false.
        for (FieldFilter filter : (List<FieldFilter>) this.tertiary) {
            if (matchesCondition(filter, doc)) {
                return true;
            }
        }
        return false;
    }

    public static boolean matchesCondition(FieldFilter filter, IndexSegment doc) {
        if (filter != null) {
            FieldPath fieldPath = doc.fieldPath;
            // A filter on another field never matches. On the same field, array-contains and
            // array-contains-any match only a segment whose kind matches 3, and every other
            // operator matches only a segment whose kind does not.
            if (filter.field.equals(fieldPath)) {
                FilterOperator operator = filter.operator;
                boolean isArrayOperator = operator.equals(FilterOperator.ARRAY_CONTAINS) || operator.equals(FilterOperator.ARRAY_CONTAINS_ANY);
                int segmentKind = doc.kind;
                return IntEnums.matches(segmentKind, 3) == isArrayOperator;
            }
        }

        return false;
    }

    public static boolean matchesRange(OrderBy orderBy, IndexSegment doc) {
        if (!orderBy.field.equals(doc.fieldPath)) {
            return false;
        } else {
            // The field must be equal, and then the segment kind and the sort direction must both
            // match 1 or both match 2; any mixed pairing returns false.
            return IntEnums.matches(doc.kind, 1) && IntEnums.matches(orderBy.direction, 1) || IntEnums.matches(doc.kind, 2) && IntEnums.matches(orderBy.direction, 2);
        }
    }

    public MixedStateHolder(int mode, int unused) {
        // Only kind is set; all four slots stay null.
        kind = mode;
    }

    public MixedStateHolder(Enum first, Enum second, Object extra, int mode) {
        kind = mode;
        primary = first;
        secondary = "";
        tertiary = second;
        quaternary = extra;
    }

    public MixedStateHolder(LocalStore store, ArrayList items, List entries, TaskSource source) {
        kind = 15;
        quaternary = store;
        primary = items;
        secondary = entries;
        tertiary = source;
    }

    public MixedStateHolder(PolicySelection selection, BalancerHelper helper) {
        kind = 26;
        quaternary = selection;
        primary = helper;
        BalancerRegistry registry = selection.registry;
        String policyName = selection.policyName;
        // tertiary is assigned before the null check, but when no provider is registered under the
        // name the constructor throws and the object is discarded.
        BalancerFactory factory = registry.getProvider(policyName);
        tertiary = factory;
        if (factory == null) {
            throw new IllegalStateException(PigeonHelpers.concatThree("Could not find policy '", policyName,
                    "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files."));
        }
        // The balancer is built only after a provider has been found, and it receives the same
        // helper stored in primary.
        secondary = factory.newBalancer(helper);
    }

    public MixedStateHolder(QueryParams params) {
        kind = 11;
        Index index;
        primary = new IndexedFilter(index = params.index, 14);
        secondary = index;
        NamedNode start;
        // Without a start, the lower bound is NamedNode.MIN; without an end, the upper bound is
        // the index's maxPost. So an unbounded query keeps every child in isInRange.
        if (params.hasStart()) {
            ChildKey startKey = params.startKey();
            start = params.index.makePost(startKey, params.startNode());
        } else {
            start = NamedNode.MIN;
        }
        tertiary = start;
        NamedNode end;
        if (params.hasEnd()) {
            ChildKey endKey = params.endKey();
            end = params.index.makePost(endKey, params.endNode());
        } else {
            end = params.index.maxPost();
        }
        quaternary = end;
    }

    public MixedStateHolder(DartMessenger messenger) {
        kind = 18;
        // The handler is created with this before the channel exists, and it is registered on the
        // nested channel only after primary holds that channel.
        ChannelCallHandler handler = new ChannelCallHandler(this, 1);
        quaternary = handler;
        MixedStateHolder channel = new MixedStateHolder(messenger, "flutter/deferredcomponent", DefaultMethodCodec.INSTANCE);
        primary = channel;
        channel.setMessageHandler(handler);
        Injector.instance();
        secondary = null;
        tertiary = new HashMap<>();
    }

    public MixedStateHolder(DartMessenger messenger, PackageManager packageManager) {
        kind = 19;
        // Same channel pattern as the kind-18 constructor, on the processtext channel, with the
        // package manager kept in secondary.
        ChannelCallHandler handler = new ChannelCallHandler(this, 7);
        quaternary = handler;
        secondary = packageManager;
        MixedStateHolder channel = new MixedStateHolder(messenger, "flutter/processtext", DefaultMethodCodec.INSTANCE);
        primary = channel;
        channel.setMessageHandler(handler);
    }

    public MixedStateHolder(DartMessenger messenger, FlutterJNI flutterJni) {
        kind = 17;
        HandlerBridge bridge = new HandlerBridge(this);
        quaternary = bridge;
        MixedStateHolder channel = new MixedStateHolder(messenger, "flutter/accessibility", DefaultMessageCodec.INSTANCE);
        primary = channel;
        // The bridge is registered as a stream handler, and secondary then holds the FlutterJNI
        // that the dispatch methods forward semantics actions to.
        channel.setStreamHandler(bridge);
        secondary = flutterJni;
    }

    public MixedStateHolder(Scope scope, CompletionCallback onComplete, MessageConsumer consumer) {
        ElementHandler defaultHandler = ElementHandler.DEFAULT;
        kind = 2;
        primary = scope;
        secondary = consumer;
        // Integer.MAX_VALUE sets the channel capacity, so in practice it does not limit how many
        // elements can be queued.
        tertiary = Channels.create(Integer.MAX_VALUE, null, 6);
        quaternary = new HandlerBridge(0);
        Job job = (Job) ((Scope) primary).getContext().get(ContextKeys.JOB);
        // A completion listener is registered only when the scope's context holds a Job; without
        // one, nothing is attached and onComplete is never registered here.
        if (job != null) {
            CompletionListener listener = new CompletionListener(onComplete, this, defaultHandler, 0);
            ((JobSupport) job).invokeOnCompletion(false, true, listener);
        }
    }
}
