// Stand-in for Firebase Auth's AuthCredential: the base type of what FirebaseAuth.signInWithCredential takes.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
