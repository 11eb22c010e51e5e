/*
 * Connects to a WebSocket server and turns its text messages "play", "restart" and "stop" into
 * VideoView calls made on the main thread. run must execute on its own thread: it starts the
 * connection, sends "restart" once the socket opens, then parks the thread in a Looper loop until
 * closeWebSocket quits it. When the server is MyWebSocketServer, that restart is relayed to every
 * connected client, so all players seek back to the start together.
 */
package com.tornerex.sign.json.helper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.VideoView;

import java.net.URI;
import java.net.URISyntaxException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketClientThread implements Runnable {

    private final String serverUrl;
    private final VideoView videoView;
    private Handler handler;
    private WebSocketClient webSocketClient;
    /**
     * Written in run and read in closeWebSocket, which may run on another thread; volatile makes
     * the assignment visible there.
     */
    private volatile Looper looper;

    public WebSocketClientThread(String serverUrl, VideoView videoView) {
        this.serverUrl = serverUrl;
        this.videoView = videoView;
    }

    @Override
    public void run() {
        try {
            webSocketClient = new WebSocketClient(new URI(serverUrl)) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    sendMessage("restart");
                }

                @Override
                public void onMessage(String message) {
                    handleMessage(message);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {

                }

                @Override
                public void onError(Exception e) {

                }
            };
            webSocketClient.connect();

            Looper.prepare();
            looper = Looper.myLooper();
            // The handler targets the main looper, not this thread's, because VideoView must be
            // driven from the UI thread. It is assigned after connect(), so any message that
            // arrives before then is dropped by handleMessage's null check.
            handler = new Handler(Looper.getMainLooper());
            Looper.loop();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private void handleMessage(final String message) {
        if (handler != null) {
            handler.post(() -> {
                // Matching is exact and case-sensitive. "restart" seeks to 0 before starting, so
                // playback begins from the start even if it was paused partway.
                switch (message) {
                    case "play":
                        videoView.start();
                        Log.d("video object", message);
                        break;
                    case "restart":
                        videoView.seekTo(0);
                        videoView.start();
                        Log.d("video object", message);
                        break;
                    case "stop":
                        videoView.pause();
                        Log.d("video object", message);
                        break;
                    default:
                        // Do nothing for unknown messages
                        break;
                }
            });
        }
    }

    public void sendMessage(String message) {
        if (webSocketClient != null && webSocketClient.isOpen()) {
            webSocketClient.send(message);
        }
    }

    public void closeWebSocket() {
        if (webSocketClient != null) {
            webSocketClient.close();
            webSocketClient = null;
        }
        if (looper != null) {
            looper.quit();
            looper = null;
        }
    }
}
