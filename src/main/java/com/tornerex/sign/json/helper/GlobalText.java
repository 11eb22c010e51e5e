/*
 * Shared constants: lowercase font-family names, playback command words, websocket event markers,
 * a player-count prefix and two port numbers.
 */
package com.tornerex.sign.json.helper;

public class GlobalText {
    public static final String VERDANA = "verdana";
    public static final String ARIAL = "arial";
    public static final String TREBUCHET_MS = "trebuchet ms";
    public static final String GEORGIA = "georgia";
    public static final String LUCIDA_SAN_UNICODE = "lucida san unicode";
    public static final String TIMES_NEW_ROMAN = "times new roman";
    public static final String COURIER_NEW = "courier new";
    public static final String TAHOMA = "tahoma";
    public static final String DANCING_SCRIPT_REGULAR = "dancing script regular";
    public static final String JOKER = "joker";
    public static final String COMIC = "comic sans ms";
    public static final String IMPACT = "impact";
    /**
     * Command words used as plain strings: play, restart and stop.
     */
    public static final String PLAY = "play";
    public static final String RESTART = "restart";
    public static final String STOP = "stop";
    /**
     * MyWebSocketClient's close and error callbacks pass ON_CLOSE and ON_ERROR as the message
     * argument, in place of received data.
     */
    public static final String ON_CLOSE = "onClose";
    public static final String ON_ERROR = "onError";
    public static final int PORT = 9001;
    public static final int PORT_SWITCH_LAYOUT = 9002;
    /**
     * MyWebSocketClient joins this prefix directly to the player count, as in "player_total3".
     */
    public static final String PLAYER_TOTAL = "player_total";
    public static final String UN_ASSIGN = "un_assign";
}
