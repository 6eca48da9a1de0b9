// Stand-in for Firebase Auth's AuthCredential: the provider and the token a sign-in hands to FirebaseAuth.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
