package com.tornerex.sign.json.player.helper;

import com.tornerex.sign.json.online.utils.LogUtils;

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

public class MyWebSocketClientCampaign {
    public WebSocketClient mWebSocketClient;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static volatile boolean isConnectedG;

    public interface MyWebSocketClientListener {
        void setReceiveMessage(String receiveMessage, String errorMessage, int errorStatus);
    }

    public interface RunningTextSocketClientListener {
        void setReceiveMessage(String receiveMessage, String errorMessage, int errorEvent);
    }

    /**
     * Default no-op listener, so events arriving before setMyWebSocketClientListener are dropped
     * rather than hitting null.
     */
    public MyWebSocketClientListener myWebSocketClientListener = (receiveMessage, errorMessage, errorEvent) -> {
    };

    public void setMyWebSocketClientListener(MyWebSocketClientListener myWebSocketClientListener) {
        this.myWebSocketClientListener = myWebSocketClientListener;
    }

    /**
     * Each call builds a fresh client; connect() returns at once and the callbacks run on the
     * library's thread.
     */
    public void connectWebSocket(String ip_address, int port) {
        final URI uri = URI.create("ws://" + ip_address + ":" + port);
        final Map<String, String> headers = new HashMap<>();

        mWebSocketClient = new WebSocketClient(uri, headers) {
            boolean isConnected = false;

            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                LogUtils.d("switchLayout","Socket Open");
                if (!isConnected) {
                    isConnected = true;
                    isConnectedG = true;
                }
                // Sent on every open, outside the isConnected guard, so each new connection
                // delivers "Layout_1" to the listener.
                myWebSocketClientListener.setReceiveMessage("Layout_1","success",1);
            }

            @Override
            public void onMessage(final String message) {
                isConnectedG = true;
                LogUtils.d("switchLayout","Socket OnMessage = "+message);
                myWebSocketClientListener.setReceiveMessage(message,"success",1);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                isConnected = false;
                isConnectedG = false;
                LogUtils.d("switchLayout","Socket Close");

                myWebSocketClientListener.setReceiveMessage("onClose", reason, code);
            }

            @Override
            public void onError(Exception ex) {
                isConnected = false;
                isConnectedG = false;
                LogUtils.d("switchLayout", "Socket Error");
                // The third argument is the exception's hashCode, not a WebSocket close code.
                myWebSocketClientListener.setReceiveMessage("onError", ex.getMessage(), ex.hashCode());
            }

            public void sendPlayMessage(String message) {
                MyWebSocketClientCampaign.this.sendMessage(message);
            }
        };
        mWebSocketClient.connect();
    }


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

    /**
     * Appends each site-local address of each interface followed by " || "; the result is empty
     * when there is none, and a SocketException adds its message to whatever was gathered before
     * it.
     */
    public final String getIpAddress() {
        String ipAddress = "";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress.isSiteLocalAddress()) {
                        ipAddress += inetAddress.getHostAddress() + " || ";
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
            ipAddress += "Something Wrong! " + ex.getMessage() + "\n";
        }
        return ipAddress;
    }

}
