/*
 * Converts Serializable objects to and from strings made only of the letters a to p. serialize
 * runs Java serialization and passes the bytes through encodeBytes; deserialize reverses this
 * through decodeBytes. A null object becomes "", and a null or empty string becomes null.
 */
package com.tcs.it.utils;

import com.tcs.it.ofms_SK.ofms_SK_OFList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class ObjectSerializer {

    private ArrayList<ofms_SK_OFList> orderFormList;

    public static String serialize(Serializable obj) throws IOException {
        if (obj == null)
            return "";
        ByteArrayOutputStream serialObj = new ByteArrayOutputStream();
        ObjectOutputStream objStream = new ObjectOutputStream(serialObj);
        objStream.writeObject(obj);
        objStream.close();
        return encodeBytes(serialObj.toByteArray());
    }

    public static Object deserialize(String str) throws IOException,
            ClassNotFoundException {
        if (str == null || str.length() == 0)
            return null;
        ByteArrayInputStream serialObj = new ByteArrayInputStream(decodeBytes(str));
        ObjectInputStream objStream = new ObjectInputStream(serialObj);
        return objStream.readObject();
    }

    /**
     * Each byte becomes two letters, high nibble first, each added to 'a'. Example: 0x3C gives 3
     * and 12, "dm". For -1 the masks give 15 and 15, "pp".
     */
    public static String encodeBytes(byte[] bytes) {
        StringBuffer strBuf = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            strBuf.append((char) (((bytes[i] >> 4) & 0xF) + ((int) 'a')));
            strBuf.append((char) (((bytes[i]) & 0xF) + ((int) 'a')));
        }

        return strBuf.toString();
    }

    /**
     * Expects an even-length string of letters a to p; an odd length makes charAt(i + 1) throw.
     * "pp" gives 15 << 4 = 240, which becomes -16 as a byte, plus 15, giving -1.
     */
    public static byte[] decodeBytes(String str) {
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length(); i += 2) {
            char c = str.charAt(i);
            bytes[i / 2] = (byte) ((c - 'a') << 4);
            c = str.charAt(i + 1);
            bytes[i / 2] += (c - 'a');
        }
        return bytes;
    }
}
