/*
 * Runs a blocking TCP server on port 9001 that reads one length-prefixed string per connection,
 * replies with a running success count and closes the connection. Each string is handed to the UI
 * thread, parsed as JSON there, and its COMMAND value is passed to the registered
 * SocketServerListener. setListener must be called before the first message arrives, because the
 * listener is called without a null check. Calling closeSocket from another thread ends the loop
 * by making the blocked accept fail.
 */
package com.tornerex.sign.json.helper;

import android.app.Activity;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketServerThread extends Thread {
    public SocketServerListener socketServerListener;
    private ServerSocket serverSocket;
    private final Activity activity;
    /**
     * Counts messages read successfully since the thread started and numbers the replies; for
     * example, the third message gets "Sukses...#3".
     */
    int count = 0;

    private String mMessageFromClient;


    public SocketServerThread(Activity activity) {

        this.activity = activity;
    }

    public void setListener(SocketServerListener listener) {
        this.socketServerListener = listener;
    }


    @Override
    public void run() {
        Socket socket = null;
        DataInputStream dataInputStream = null;
        DataOutputStream dataOutputStream = null;


        try {
            serverSocket = new ServerSocket(9001);
            while (true) {
                socket = serverSocket.accept();
                dataInputStream = new DataInputStream(
                        socket.getInputStream());
                dataOutputStream = new DataOutputStream(
                        socket.getOutputStream());
                final String messageFromClient;
                try {
                    // readUTF expects the DataOutputStream format, a two-byte length followed by
                    // modified UTF-8. A client that sends anything else or disconnects early has
                    // its socket closed with no reply and is not counted.
                    messageFromClient = dataInputStream.readUTF();
                } catch (IOException e) {
                    e.printStackTrace();
                    socket.close();
                    continue;
                }

                count++;
                mMessageFromClient = messageFromClient;
                // The final local captures this iteration's message, so the posted Runnable parses
                // that value even if the loop has moved on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getMessageFromClient(messageFromClient);
                    }
                });

                String msgReply = "Sukses...#" + count;
                dataOutputStream.writeUTF(msgReply);
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            final String errMsg = e.toString();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, errMsg, Toast.LENGTH_LONG).show();
                }
            });
        } finally {
            // Only the last connection's socket and streams are still referenced here; earlier
            // sockets were closed inside the loop, which also closes their streams.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dataOutputStream != null) {
                try {
                    dataOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void getMessageFromClient(String messageFromClient) {
        String brand;
        String ipTarget;
        String command;
        try {
            // getString throws when a key is absent, so BRAND and IP_TARGET must be present too,
            // although only COMMAND is passed on. For example, {"BRAND":..., "IP_TARGET":...,
            // "COMMAND":"play"} gives setCommand("play"), while malformed JSON gives
            // setCommand("").
            JSONObject jsonObject = new JSONObject(messageFromClient);
            brand = jsonObject.getString("BRAND");
            ipTarget = jsonObject.getString("IP_TARGET");
            command = jsonObject.getString("COMMAND");

            socketServerListener.setCommand(command);

        } catch (JSONException e) {
            socketServerListener.setCommand("");
            e.printStackTrace();
        }


    }

    public void closeSocket() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }


    public interface SocketServerListener {
        void setCommand(String command);
    }
}
