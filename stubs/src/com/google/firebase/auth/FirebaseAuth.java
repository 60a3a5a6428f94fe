// Stand-in for firebase-auth (not served by any registry): only the members this app calls.
// Signs in with a phone credential whose code matches the one PhoneAuthProvider made for it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Messages here are not localised, so there is nothing to switch. */
    public void useAppLanguage() {
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential && PhoneAuthProvider.check((PhoneAuthCredential) credential)) {
            return Tasks.forResult(new AuthResult() {
            });
        }
        return Tasks.forException(new FirebaseException("The verification code is not valid"));
    }
}
