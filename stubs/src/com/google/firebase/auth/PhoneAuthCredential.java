// Stand-in for firebase-auth (not served by any registry): a verification id and the SMS code
// entered for it.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    String getVerificationId() {
        return verificationId;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
