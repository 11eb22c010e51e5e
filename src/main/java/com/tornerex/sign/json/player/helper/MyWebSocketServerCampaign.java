/*
 * Runs a WebSocket server on the given port that relays every text it receives to all connected
 * clients, the sender included. Clients sit in a concurrent map keyed by remote IP without port,
 * so a second connection from one address replaces the first entry. The first client to connect
 * triggers a "Layout_1" broadcast; isConnected then stays true, so later clients get no such
 * broadcast.
 */
package com.tornerex.sign.json.player.helper;

import java.net.InetSocketAddress;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class MyWebSocketServerCampaign extends WebSocketServer {
    public boolean isConnected = false;

    public Map<String, WebSocket> hashSet = new ConcurrentHashMap<>();

    public MyWebSocketServerCampaign(int port) {
        super(new InetSocketAddress(port));
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String hostAddress = conn.getRemoteSocketAddress().getAddress().toString();
        // The key is InetAddress text only, so the port does not tell two clients on one host
        // apart.
        hashSet.put(hostAddress, conn);
        if (!isConnected) {
            isConnected = true;
            sendPlayMessage("Layout_1");
        }

        System.out.println("New client connected: hashSet.size() = " + hashSet.size());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        if (hashSet != null && !hashSet.isEmpty()) {
            String hostAddress = conn.getRemoteSocketAddress().getAddress().toString();
            hashSet.remove(hostAddress);
        }

        System.out.println("Client disconnected: " + conn.getRemoteSocketAddress());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // Relays every incoming message to all connected clients
        sendPlayMessage(message);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (hashSet != null && !hashSet.isEmpty()) {
            String hostAddress = conn.getRemoteSocketAddress().getAddress().toString();
            hashSet.remove(hostAddress);
        }
    }

    @Override
    public void onStart() {

    }

    public void sendPlayMessage(String message) {

        // ConcurrentHashMap iteration does not throw if clients join or leave meanwhile; each send
        // goes to whatever entries the iterator sees.
        for (Map.Entry<String, WebSocket> hashSetItem : hashSet.entrySet()) {
            WebSocket webSocket = hashSetItem.getValue();
            webSocket.send(message);
        }
    }

    public boolean isConnected() {
        return isConnected;
    }

}
