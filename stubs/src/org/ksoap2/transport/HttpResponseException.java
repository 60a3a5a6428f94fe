// Stand-in for the ksoap2 library (not served by any registry): an HTTP failure without a SOAP fault.
package org.ksoap2.transport;

import java.io.IOException;

public class HttpResponseException extends IOException {
    private final int statusCode;

    public HttpResponseException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
