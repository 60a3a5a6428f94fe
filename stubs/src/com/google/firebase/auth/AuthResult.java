// Stand-in for firebase-auth (not served by any registry): the result of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
}
