// Stand-in for firebase-auth (not served by any registry): only the members this app calls.
// A plain phone sign-in with no SMS service: verifyPhoneNumber makes a random six-digit code for a
// new verification id, writes it to the log (tag "PhoneAuthProvider") in place of the SMS, and
// reports onCodeSent on the main thread. FirebaseAuth accepts only that code for that id.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final Map<String, String> CODES = new HashMap<>();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        Handler main = new Handler(Looper.getMainLooper());
        if (phoneNumber == null || !phoneNumber.matches("\\+\\d{8,15}")) {
            main.post(() -> callbacks.onVerificationFailed(
                    new FirebaseException("The phone number is not valid: " + phoneNumber)));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.ROOT, "%06d", new SecureRandom().nextInt(1000000));
        synchronized (CODES) {
            CODES.put(verificationId, code);
        }
        Log.i("PhoneAuthProvider", "Verification code for " + phoneNumber + ": " + code);
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    /** True when the code is the one made for the credential's verification id. */
    static boolean check(PhoneAuthCredential credential) {
        synchronized (CODES) {
            String code = CODES.get(credential.getVerificationId());
            return code != null && code.equals(credential.getSmsCode());
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
