// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database is not served
// here, and its service can't be had): a working in-memory tree, one per process. Writes apply at
// once; listeners hear of them on the main looper, later, as the real client calls back.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    /** Maps are copied on write, so what a snapshot holds never changes; null is an empty node. */
    private Object root;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** Empties the tree and drops its listeners; for a test's own call between tests. */
    public static synchronized void reset() {
        instance = null;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    void write(Map<List<String>, Object> writes) {
        for (Map.Entry<List<String>, Object> write : writes.entrySet()) {
            root = with(root, write.getKey(), 0, normalize(write.getValue()));
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            registration.dispatch();
        }
    }

    void listen(List<String> path, Object listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        registration.dispatch();
    }

    void unlisten(List<String> path, Object listener) {
        registrations.removeIf(registration -> registration.path.equals(path) && registration.listener == listener);
    }

    void post(Runnable callback) {
        mainThread.post(callback);
    }

    private Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object with(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        // Keys sort as plain strings, so "10" comes before "9" in snapshots and child events; the
        // library puts keys that are 32-bit integers first, in numeric order.
        TreeMap<String, Object> copy = node instanceof Map
                ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        String key = path.get(depth);
        Object child = with(copy.get(key), path, depth + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    /** Maps become sorted maps with String keys; empty ones, like null, remove the node. */
    private static Object normalize(Object value) {
        // Anything but a map is kept exactly as given, so an int stays an Integer, a List stays
        // one leaf and a plain object stays whole; the library turns whole numbers into Long, a
        // List into children keyed 0, 1 and so on, and a plain object into children named after
        // its fields.
        if (!(value instanceof Map)) {
            return value;
        }
        TreeMap<String, Object> node = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = normalize(entry.getValue());
            if (child != null) {
                node.put(String.valueOf(entry.getKey()), child);
            }
        }
        return node.isEmpty() ? null : node;
    }

    /** One listener at one path, with the value it last heard of. */
    private class Registration {
        private final List<String> path;
        private final Object listener;
        private boolean heard;
        private Object last;

        Registration(List<String> path, Object listener) {
            this.path = path;
            this.listener = listener;
        }

        @SuppressWarnings("unchecked")
        void dispatch() {
            Object now = get(path);
            if (heard && Objects.equals(now, last)) {
                return;
            }
            Object before = last;
            heard = true;
            last = now;
            if (listener instanceof ValueEventListener) {
                String key = path.isEmpty() ? null : path.get(path.size() - 1);
                post(() -> ((ValueEventListener) listener).onDataChange(new DataSnapshot(key, now)));
                return;
            }
            ChildEventListener children = (ChildEventListener) listener;
            Map<String, Object> old = before instanceof Map ? (Map<String, Object>) before : Collections.emptyMap();
            Map<String, Object> current = now instanceof Map ? (Map<String, Object>) now : Collections.emptyMap();
            String previous = null;
            for (Map.Entry<String, Object> child : current.entrySet()) {
                DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                String previousChild = previous;
                if (!old.containsKey(child.getKey())) {
                    post(() -> children.onChildAdded(snapshot, previousChild));
                } else if (!old.get(child.getKey()).equals(child.getValue())) {
                    post(() -> children.onChildChanged(snapshot, previousChild));
                }
                previous = child.getKey();
            }
            for (Map.Entry<String, Object> child : old.entrySet()) {
                if (!current.containsKey(child.getKey())) {
                    DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                    post(() -> children.onChildRemoved(snapshot));
                }
            }
        }
    }
}
