// Stand-in for Firebase Realtime Database (not served here): see FirebaseDatabase. A path in the
// in-memory tree.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
    }

    public interface CompletionListener {
        void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref);
    }

    public DatabaseReference child(String pathString) {
        if (pathString.matches(".*[.#$\\[\\]].*")) {
            throw new DatabaseException("A key may not hold '.', '#', '$', '[' or ']': " + pathString);
        }
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /**
     * The write applies at once and the task returned has already succeeded; the library completes
     * it only once the server takes the write.
     */
    public Task<Void> setValue(Object value) {
        database.write(Collections.singletonMap(path, value));
        return Tasks.forResult(null);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            writes.put(child(entry.getKey()).path, entry.getValue());
        }
        database.write(writes);
        return Tasks.forResult(null);
    }

    /**
     * The listener always gets a null error, posted right after the local write; the library calls
     * it after the server answers.
     */
    public void removeValue(@Nullable CompletionListener listener) {
        database.write(Collections.singletonMap(path, null));
        if (listener != null) {
            database.post(() -> listener.onComplete(null, this));
        }
    }

    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        database.unlisten(path, listener);
    }
}
