// Stands in for the network's route to the FTP servers that the code names (some by IP address, which the hosts
// file cannot map): a Robolectric shadow of commons-net's SocketClient, registered in robolectric.properties, with
// the one member the app calls. It connects the real client to the host that the ftp.host setting names (this
// machine's FTP server), else to the host the code names, on the same port.
package com.tcs.backend;

import java.io.IOException;
import java.net.InetAddress;

import org.apache.commons.net.SocketClient;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = SocketClient.class, isInAndroidSdk = false)
public class FtpHostStand {

    @RealObject
    private SocketClient client;

    @Implementation
    public void connect(String hostname, int port) throws IOException {
        client.connect(InetAddress.getByName(System.getProperty("ftp.host", hostname)), port);
    }
}
