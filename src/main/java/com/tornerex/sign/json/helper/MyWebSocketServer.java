/*
 * Runs a WebSocket server that rebroadcasts every text message it receives to all open
 * connections, so one client's command reaches every player. The first client to connect in the
 * server's lifetime also triggers a broadcast of "restart"; later connections do not. Connections
 * are tracked both by the library and in the local clients list, but broadcasts always go through
 * the library's getConnections().
 */
package com.tornerex.sign.json.helper;

import android.util.Log;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class MyWebSocketServer extends WebSocketServer {


    private final List<WebSocket> clients = new ArrayList<>();
    private static final String TAG = MyWebSocketServer.class.getSimpleName();

    /**
     * Set by the first connection and never cleared, so the restart broadcast happens only once
     * per server instance, however many clients later disconnect and reconnect.
     */
    private boolean isConnected = false;

    public MyWebSocketServer(int port) {
        super(new InetSocketAddress(port));
    }

    @Override
    public void onStart() {

    }


    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.getRemoteSocketAddress().getAddress();

        if (!isConnected) {
            isConnected = true;
            Log.d("Loop : ", "begin");
            sendPlayMessage("restart");
        }
        clients.add(conn);
        System.out.println("New client connected: " + conn.getRemoteSocketAddress());
        Log.d(TAG, "onOpen: clients" + clients);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        clients.remove(conn);
        System.out.println("Client disconnected: " + conn.getRemoteSocketAddress());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // Relay the client's message to every connection
        sendPlayMessage(message);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {

    }

    public void sendPlayMessage(String msg) {
        Log.d(TAG, "sendPlayMessage: " + getConnections());
        Log.d(TAG, "sendPlayMessage: " + getPort());
        for (WebSocket conn : getConnections()) {
            Log.d(TAG, "sendPlayMessage: " + getRemoteSocketAddress(conn));
            conn.send(msg);
        }
    }
}
