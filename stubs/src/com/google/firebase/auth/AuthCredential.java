// Stand-in for firebase-auth (not served by any registry): what a sign-in is made with.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
