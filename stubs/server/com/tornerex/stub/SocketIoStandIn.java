/*
 * Stand-in for the signage server's Socket.IO endpoint, on which the server pushes commands to
 * the player (event "SERVER_SOCKET" with {"groupID", "clientID", "action"}, read in
 * TornerexSignApp's serviceConnection). The app's SocketIOService connects its Socket.IO client
 * (io.socket:socket.io-client 2.1.1, Engine.IO 4) to the server base URL, that is to the port of
 * SignageStubServer. The Socket.IO server itself is netty-socketio (a served library), run on
 * a free loopback port of its own with the polling transport only; SignageStubServer hands
 * every /socket.io/ request to this class, which passes it on to netty-socketio and sends its
 * answer back, so the client sees one server at the base URL. (Polling only: the JDK's
 * HttpServer cannot pass a WebSocket upgrade on; the handshake offers no upgrade, so the client
 * stays on long-polling.)
 * Needs netty-socketio and its libraries on the class path (test scope); SignageStubServer
 * itself does not. Start both alone: java ... com.tornerex.stub.SocketIoStandIn <content> [port],
 * then type "groupID clientID action" lines to emit SERVER_SOCKET.
 */
package com.tornerex.stub;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.sun.net.httpserver.HttpExchange;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import static com.tornerex.stub.StubJson.obj;

public final class SocketIoStandIn implements SignageStubServer.SocketHandler {

    public static final String EVENT = "SERVER_SOCKET";

    private final SocketIOServer io;
    private final int ioPort;
    private final AtomicInteger connects = new AtomicInteger();

    private SocketIoStandIn(SocketIOServer io, int ioPort) {
        this.io = io;
        this.ioPort = ioPort;
    }

    /** Starts netty-socketio on a free loopback port and serves it under server's /socket.io/. */
    public static SocketIoStandIn attachTo(SignageStubServer server) throws IOException {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setTransports(Transport.POLLING);
        SocketIOServer io = new SocketIOServer(config);
        SocketIoStandIn standIn = new SocketIoStandIn(io, port);
        io.addConnectListener(client -> standIn.connects.incrementAndGet());
        io.start();
        server.attachSocketHandler(standIn);
        return standIn;
    }

    /**
     * Emits SERVER_SOCKET {"groupID", "clientID", "action"} to every connected client. Emit once
     * the client has handled its connection: socket.io-client 2.1.1 hands an event that arrives
     * together with the CONNECT packet to its listener with the event name as first argument.
     */
    public void emitServerSocket(String groupID, String clientID, String action) {
        emit(EVENT, obj("groupID", groupID, "clientID", clientID, "action", action));
    }

    public void emit(String event, Object payload) {
        io.getBroadcastOperations().sendEvent(event, payload);
    }

    /** Clients connected now. */
    public int connectedClients() {
        return io.getAllClients().size();
    }

    /** Connections made since the start. */
    public int connectCount() {
        return connects.get();
    }

    public void stop() {
        io.stop();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String query = ex.getRequestURI().getRawQuery();
            if (query != null && query.contains("transport=websocket")) {
                SignageStubServer.sendText(ex, 400, "text/plain", "websocket transport not offered");
                return;
            }
            URL url = new URL("http://127.0.0.1:" + ioPort + ex.getRequestURI().getRawPath() + (query == null ? "" : "?" + query));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod(ex.getRequestMethod());
            c.setConnectTimeout(5000);
            // A long-poll is held until there is a packet or the next ping (25 s).
            c.setReadTimeout(90000);
            // A fresh connection each time, so that no POST is ever resent on a stale one.
            c.setRequestProperty("Connection", "close");
            for (String h : new String[] {"Content-Type", "Cookie", "Origin"}) {
                String v = ex.getRequestHeaders().getFirst(h);
                if (v != null) c.setRequestProperty(h, v);
            }
            byte[] body = StubForm.readAll(ex.getRequestBody());
            if (body.length > 0) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = c.getResponseCode();
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            byte[] answer = in == null ? new byte[0] : StubForm.readAll(in);
            for (String h : new String[] {"Content-Type", "Set-Cookie", "Access-Control-Allow-Origin", "Access-Control-Allow-Credentials"}) {
                String v = c.getHeaderField(h);
                if (v != null) ex.getResponseHeaders().set(h, v);
            }
            c.disconnect();
            ex.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
            if (answer.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(answer);
                }
            }
        } finally {
            ex.close();
        }
    }

    /** Starts SignageStubServer with this stand-in; each stdin line "groupID clientID action" emits SERVER_SOCKET. */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: SocketIoStandIn <contentFolder> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        SignageStubServer server = new SignageStubServer(new File(args[0]), port).verbose(true).start();
        SocketIoStandIn socket = attachTo(server);
        System.out.println("Signage stub server with Socket.IO on " + server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            socket.stop();
            server.stop();
        }));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] p = line.trim().split("\\s+", 3);
            if (p.length < 3) {
                System.out.println("type: groupID clientID action");
                continue;
            }
            socket.emitServerSocket(p[0], p[1], p[2]);
            System.out.println("SERVER_SOCKET sent to " + socket.connectedClients() + " client(s)");
        }
        Thread.currentThread().join();
    }
}
