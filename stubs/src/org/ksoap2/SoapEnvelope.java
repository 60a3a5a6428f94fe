// Stand-in for the ksoap2 library (not served by any registry): only the members this app calls,
// plus what its HTTP transport needs to write a request and read the answer.
package org.ksoap2;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapEnvelope {
    public static final int VER10 = 100;
    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENV2003 = "http://www.w3.org/2003/05/soap-envelope";

    public final int version;
    /** The request body, a SoapObject. */
    public Object bodyOut;
    /** The answer: a SoapObject or SoapPrimitive for the response element, or a SoapFault. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The whole request envelope as text. */
    public String write() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"")
                .append(" xmlns:soap=\"").append(version == VER12 ? ENV2003 : ENV).append("\">")
                .append("<soap:Body>");
        writeBody(sb);
        return sb.append("</soap:Body></soap:Envelope>").toString();
    }

    protected void writeBody(StringBuilder sb) {
    }

    /** Reads a response envelope: the first element of its Body goes to bodyIn. */
    public void parse(XmlPullParser p) throws XmlPullParserException, IOException {
        bodyIn = null;
        int type = p.next();
        while (!(type == XmlPullParser.START_TAG && "Body".equals(p.getName()))) {
            if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("No SOAP Body in the response");
            }
            type = p.next();
        }
        if (p.nextTag() != XmlPullParser.START_TAG) {
            return;
        }
        bodyIn = "Fault".equals(p.getName()) ? readFault(p) : readElement(p);
    }

    private static SoapFault readFault(XmlPullParser p) throws XmlPullParserException, IOException {
        String code = null;
        String message = null;
        int depth = p.getDepth();
        while (!(p.next() == XmlPullParser.END_TAG && p.getDepth() == depth)) {
            if (p.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = p.getName();
            // SOAP 1.1 uses faultcode/faultstring, SOAP 1.2 Code/Value and Reason/Text.
            if (message == null && (name.equals("faultstring") || name.equals("Text"))) {
                message = p.nextText();
            } else if (code == null && (name.equals("faultcode") || name.equals("Value"))) {
                code = p.nextText();
            }
        }
        return new SoapFault(code, message);
    }

    /** An element with child elements becomes a SoapObject, a leaf a SoapPrimitive. */
    private static Object readElement(XmlPullParser p) throws XmlPullParserException, IOException {
        String namespace = p.getNamespace();
        String name = p.getName();
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        while (p.next() != XmlPullParser.END_TAG) {
            if (p.getEventType() == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String child = p.getName();
                object.addProperty(child, readElement(p));
            } else if (p.getEventType() == XmlPullParser.TEXT) {
                text.append(p.getText());
            }
        }
        return object != null ? object : new SoapPrimitive(namespace, name, text.toString());
    }
}
