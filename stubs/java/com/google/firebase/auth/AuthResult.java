// Stand-in for Firebase Auth's AuthResult: what a successful sign-in task carries. The app only tests success.
package com.google.firebase.auth;

public interface AuthResult {
}
