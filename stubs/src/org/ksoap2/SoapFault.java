// Stand-in for the ksoap2 library (not served by any registry): the fault a SOAP answer carries.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public final String faultcode;
    public final String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
