package com.tornerex.sign.json.helper;

import android.util.Log;

import com.tornerex.sign.json.online.utils.db.TornerexSignPreferences;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class MyWebSocketClient {

    private static final String TAG = MyWebSocketClient.class.getSimpleName();
    /**
     * Static, so isConnected reports the last state written by any instance: true after an open or
     * a message, false after a close or an error.
     */
    public static volatile boolean isConnectedG = false;
    private final TornerexSignPreferences tornerexSignPreferences = new TornerexSignPreferences();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The no-op default lets callbacks fire without failing before setMyWebSocketClientListener is
     * called.
     */
    public MyWebSocketClientListener myWebSocketClientListener = new MyWebSocketClientListener() {
        @Override
        public void setReceiveMessage(String message, String causeMessage, int errorCode) {

        }
    };
    private WebSocketClient mWebSocketClient;

    public void setMyWebSocketClientListener(MyWebSocketClientListener myWebSocketClientListener) {
        this.myWebSocketClientListener = myWebSocketClientListener;
    }

    public void connectWebSocket(String ip_address, int port, String message) {
        String ipAddressWithPort = "ws://" + ip_address + ":" + port;
        URI uri = URI.create(ipAddressWithPort);
        Log.d(TAG, "connectWebSocket: url = " + uri.toString());
        Map<String, String> headers = new HashMap<>();
        mWebSocketClient = new WebSocketClient(uri, headers) {

            private boolean isConnected = false;

            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                Log.d(TAG, "connectWebSocket onOpen: " + serverHandshake.getHttpStatusMessage());
                Log.d(TAG, "connectWebSocket onOpen: ip = " + getIpAddress());
                // This per-client guard keeps the greeting from being sent twice if onOpen runs
                // again before a close.
                if (!isConnected) {
                    isConnected = true;
                    isConnectedG = true;
                    sendPlayMessage(message);
                    if (tornerexSignPreferences.isMaster()) {
                        // The player count is appended with no separator, so 3 players gives
                        // "player_total3".
                        sendPlayMessage(GlobalText.PLAYER_TOTAL + tornerexSignPreferences.getTotalPlayer());
                    }
                }
            }

            @Override
            public void onMessage(String s) {
                isConnectedG = true;
                Log.d(TAG, "connectWebSocket onMessage: " + s);
                Log.d(TAG, "connectWebSocket onMessage: ip = " + getIpAddress());
                // Callbacks run on the socket library's own thread, so a listener that touches
                // views must switch to the main thread; messages are reported with cause "success"
                // and code 1.
                myWebSocketClientListener.setReceiveMessage(s, "success", 1);
            }

            @Override
            public void onClose(int i, String s, boolean remote) {
                Log.d(TAG, "connectWebSocket onClose: " + remote);
                Log.d(TAG, "connectWebSocket onClose: ip = " + getIpAddress());
                // Closes are reported as ON_CLOSE with the close reason and close code, so the
                // listener tells them apart from data by the message value.
                myWebSocketClientListener.setReceiveMessage(GlobalText.ON_CLOSE, s, i);
                isConnected = false;
                isConnectedG = false;
            }

            @Override
            public void onError(Exception e) {
                Log.d(TAG, "connectWebSocket onError: " + e.getMessage());
                Log.d(TAG, "connectWebSocket onError: ip = " + getIpAddress());
                // Errors pass the exception's hash code as the code argument; it differs for each
                // exception object and has no fixed meaning.
                myWebSocketClientListener.setReceiveMessage(GlobalText.ON_ERROR, e.getMessage(), e.hashCode());
                isConnected = false;
                isConnectedG = false;
            }

            public void sendPlayMessage(String message) {
                sendMessage(message);
            }
        };
        // Connect to the WebSocket server
        mWebSocketClient.connect();
    }

    /**
     * Returns false instead of throwing when no client exists yet or the socket is not open.
     */
    public boolean sendMessage(String data) {
        if (mWebSocketClient != null && mWebSocketClient.isOpen()) {
            mWebSocketClient.getConnection().send(data);
            return true;
        } else {
            return false;
        }
    }

    public void closeWebSocket() {
        if (mWebSocketClient != null) {
            mWebSocketClient.close();
        }
    }

    public void shutdownExecutor() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    public boolean isConnected() {
        return isConnectedG;
    }

    public interface MyWebSocketClientListener {
        void setReceiveMessage(String message, String causeMessage, int errorCode);
    }

    /**
     * Collects every site-local address on the device, each followed by " || ", for the log lines.
     * On SocketException it appends the exception text instead.
     */
    private String getIpAddress() {
        String ip = "";
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();

                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (inetAddress.isSiteLocalAddress()) {
                        ip += inetAddress.getHostAddress() + " || ";
                    }

                }

            }

        } catch (SocketException e) {
            e.printStackTrace();
            ip += "Something Wrong! " + e.toString() + "\n";
        }

        return ip;
    }
}
