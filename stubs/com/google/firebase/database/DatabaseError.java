// Stand-in for Firebase Realtime Database (not served here): see FirebaseDatabase. The in-memory
// tree never fails, so no error is ever handed out; the type is what the listeners name.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
