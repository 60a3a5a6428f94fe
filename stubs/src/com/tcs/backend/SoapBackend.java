// Stand-in for the app's SOAP (.asmx) backend, for tests and the start command.
// Takes SOAP 1.1 POSTs on any path ending in .asmx (the app reaches it through the
// http.proxyHost setting), records each call with its parameters and answers
// <METHODResponse><METHODResult>TEXT</METHODResult></METHODResponse> with the text on
// file for the method; a method with nothing on file gets a soap:Fault.
package com.tcs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Calls to any path ending in .asmx go through one shared method table, so two services that have
 * a method of the same name get the same answer. Calls are told apart only by that method name.
 */
public class SoapBackend {

    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    private final Map<String, String> answers = new HashMap<>();
    private final Map<String, List<Map<String, String>>> calls = new HashMap<>();
    private final Map<String, Integer> tlsCalls = new HashMap<>();
    private HttpServer server;
    private HttpsServer tls;

    public static SoapBackend start(int port) throws IOException {
        SoapBackend backend = new SoapBackend();
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    /**
     * Also answers HTTPS on the port (the code names a few https:// services; the hosts file sends them here),
     * with the key in the PKCS12 store, which the JVM is told to trust (javax.net.ssl.trustStore).
     */
    public SoapBackend listenTls(int port, Path keyStore, char[] password) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(ssl));
        tls.createContext("/", this::handle);
        tls.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (tls != null) {
            tls.stop(0);
        }
    }

    public synchronized SoapBackend answer(String method, String text) {
        answers.put(method, text);
        return this;
    }

    /** Every file METHOD.txt in dir: its whole content is the answer for METHOD. */
    public SoapBackend loadDir(Path dir) throws IOException {
        try (Stream<Path> files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String name = f.getFileName().toString();
                if (name.endsWith(".txt")) {
                    answer(name.substring(0, name.length() - 4), Files.readString(f));
                }
            }
        }
        return this;
    }

    public synchronized List<Map<String, String>> calls(String method) {
        return new ArrayList<>(calls.getOrDefault(method, List.of()));
    }

    /** How many calls of the method came over HTTPS. */
    public synchronized int tlsCalls(String method) {
        return tlsCalls.getOrDefault(method, 0);
    }

    public synchronized void reset() {
        answers.clear();
        calls.clear();
        tlsCalls.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod()) || !ex.getRequestURI().getPath().toLowerCase().endsWith(".asmx")) {
                reply(ex, 404, "text/plain", "not found");
                return;
            }
            String method;
            Map<String, String> params = new LinkedHashMap<>();
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                Document doc = f.newDocumentBuilder().parse(ex.getRequestBody());
                Element body = (Element) doc.getElementsByTagNameNS("*", "Body").item(0); // SOAP 1.1 or 1.2
                Element call = firstElement(body.getFirstChild());
                method = call.getLocalName();
                for (Element p = firstElement(call.getFirstChild()); p != null; p = firstElement(p.getNextSibling())) {
                    params.put(p.getLocalName(), p.getTextContent());
                }
            } catch (Exception e) {
                reply(ex, 500, "text/xml; charset=utf-8", fault("soap:Client", "Bad SOAP request: " + e));
                return;
            }
            String text;
            synchronized (this) {
                calls.computeIfAbsent(method, k -> new ArrayList<>()).add(params);
                if (ex instanceof HttpsExchange) {
                    tlsCalls.merge(method, 1, Integer::sum);
                }
                // Every call of a method gets the same text on file, whatever its parameters. The
                // parameters are only recorded here for tests to read back through calls(),
                // whereas a live service would answer from them.
                text = answers.get(method);
            }
            if (text == null) {
                reply(ex, 500, "text/xml; charset=utf-8", fault("soap:Server", "No answer on file for method " + method));
            } else {
                reply(ex, 200, "text/xml; charset=utf-8", envelope("<" + method + "Response xmlns=\"http://tempuri.org/\"><"
                        + method + "Result>" + escape(text) + "</" + method + "Result></" + method + "Response>"));
            }
        } finally {
            ex.close();
        }
    }

    private static Element firstElement(Node n) {
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private static String fault(String code, String text) {
        return envelope("<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(text)
                + "</faultstring></soap:Fault>");
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS
                + "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Start command: SoapBackend [port (8090)] [data dir (stubs/data)]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        SoapBackend backend = start(port);
        if (Files.isDirectory(data)) {
            backend.loadDir(data);
        }
        System.out.println("SOAP backend stand-in on 127.0.0.1:" + backend.getPort() + ", answers from " + data);
    }
}
