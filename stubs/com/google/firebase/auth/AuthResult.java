// Stand-in for Firebase Auth (not served here): see FirebaseAuth. What a sign-in task yields.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
