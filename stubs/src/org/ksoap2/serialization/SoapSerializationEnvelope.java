// Stand-in for the ksoap2 library (not served by any registry): only the members this app calls.
// Writes the request SoapObject as the body and hands back the result element of the answer.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET style: the method element declares its namespace as the default one, for its parameters too. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The first child of the response element (the METHODResult value); a fault is thrown. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (bodyIn instanceof SoapObject && ((SoapObject) bodyIn).getPropertyCount() > 0) {
            return ((SoapObject) bodyIn).getProperty(0);
        }
        return null;
    }

    @Override
    protected void writeBody(StringBuilder sb) {
        SoapObject request = (SoapObject) bodyOut;
        String tag = dotNet ? request.getName() : "n0:" + request.getName();
        sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
                .append(escape(request.getNamespace())).append("\">");
        for (int i = 0; i < request.getPropertyCount(); i++) {
            String name = request.getPropertyName(i);
            Object value = request.getProperty(i);
            if (value == null) {
                sb.append('<').append(name).append(" xsi:nil=\"true\" />");
            } else {
                sb.append('<').append(name).append('>').append(escape(value.toString()))
                        .append("</").append(name).append('>');
            }
        }
        sb.append("</").append(tag).append('>');
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
