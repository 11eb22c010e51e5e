package com.tornerex.sign.json.player.helper;

import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class MyWebSocketClient {
    public final TornerexSignPreferences tornerexSignPreferences= new TornerexSignPreferences();
    public WebSocketClient mWebSocketClient;

    /**
     * Static and volatile, so every instance and thread sees one value: set by onOpen and
     * onMessage, cleared by onClose and onError.
     */
    public static volatile boolean isConnectedG;
    /**
     * Static mode switch compared with "is_sync_text" at each event, not just at connect, so
     * changing it redirects events of every open client.
     */
    public static String isSyncText ="";
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public interface MyWebSocketClientListener {
        void setReceiveMessage(String receiveMessage, String errorMessage, int errorCode);
    }

    public interface RunningTextSocketClientListener {
        void setReceiveMessage(String receiveMessage, String errorMessage, int errorCode);
    }

    /**
     * A no-op running-text listener is installed only if sync mode is already on when the
     * constructor runs.
     */
    public MyWebSocketClient() {
        if (isSyncText.equals("is_sync_text")) {
            runningTextSocketClientListener = (receiveMessage, errorMessage, errorCode) -> {
            };
        }
    }

    public MyWebSocketClientListener myWebSocketClientListener = (receiveMessage, errorMessage, errorCode) -> {
    };
    public RunningTextSocketClientListener runningTextSocketClientListener;

    public void setMyWebSocketClientListener(MyWebSocketClientListener myWebSocketClientListener) {
        this.myWebSocketClientListener = myWebSocketClientListener;
    }

    public void setRunningTextSocketClientListener(RunningTextSocketClientListener runningTextSocketClientListener) {
        this.runningTextSocketClientListener = runningTextSocketClientListener;
    }

    /**
     * Builds a new client on each call; connect() returns at once and the callbacks run on the
     * library's own thread. message is not sent; it only chooses which listener gets open, close
     * and error events.
     */
    public void connectWebSocket(String ip_address, int port, final String message) {
        final URI uri = URI.create("ws://" + ip_address + ":" + port);
        final Map<String, String> headers = new HashMap<>();

        mWebSocketClient = new WebSocketClient(uri, headers) {
            // Per-client flag that limits onOpen's notice and player-total send to once per
            // connection; onClose and onError clear it.
            boolean isConnected = false;

            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                if (!isConnected) {
                    isConnected = true;
                    isConnectedG = true;
                    if (!tornerexSignPreferences.isSlave()) {
                        if (isSyncText.equals("is_sync_text")) {
                            // A master announces its count right after opening, e.g.
                            // "player_total4" for four players.
                            sendPlayMessage("player_total" + tornerexSignPreferences.getTotalPlayer());
                        }
                    }

                    if (message.startsWith("player_total") && isSyncText.equals("is_sync_text")) {
                        runningTextSocketClientListener.setReceiveMessage(message, "success", 1);
                    } else {
                        myWebSocketClientListener.setReceiveMessage("is_open", "success", 1);
                    }
                }
            }

            @Override
            public void onMessage(final String message) {

                isConnectedG = true;
                // Here the received text, not the connect message, chooses the listener.
                if (message.startsWith("player_total") && isSyncText.equals("is_sync_text")) {
                    runningTextSocketClientListener.setReceiveMessage(message, "success", 1);
                } else {
                    myWebSocketClientListener.setReceiveMessage(message, "success", 1);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                isConnected = false;
                isConnectedG = false;

                if (message.startsWith("player_total") && isSyncText.equals("is_sync_text")) {
                    runningTextSocketClientListener.setReceiveMessage("onClose", reason, code);
                } else {
                    myWebSocketClientListener.setReceiveMessage("onClose", reason, code);
                }
            }

            @Override
            public void onError(Exception ex) {
                isConnected = false;

                isConnectedG = false;

                if (message.startsWith("player_total") && isSyncText.equals("is_sync_text")) {
                    // The code passed on is the exception's hashCode, not a WebSocket close code.
                    runningTextSocketClientListener.setReceiveMessage("onError", ex.getMessage(), ex.hashCode());
                } else {
                    myWebSocketClientListener.setReceiveMessage("onError", ex.getMessage(), ex.hashCode());
                }
            }

            public void sendPlayMessage(String message) {
                MyWebSocketClient.this.sendMessage(message);
            }
        };
        mWebSocketClient.connect();
    }


    /**
     * Returns false when there is no client or it is not open; nothing is kept to send later.
     */
    public boolean sendMessage(String message) {
        if ((mWebSocketClient != null) && (mWebSocketClient.isOpen())) {
            mWebSocketClient.getConnection().send(message);
            return true;
        }
        return false;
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


}
