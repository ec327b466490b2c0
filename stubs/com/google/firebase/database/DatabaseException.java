// Stand-in for Firebase Realtime Database (not served here): see FirebaseDatabase. Thrown, as the
// real client throws it, for a path that the database can't hold.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
