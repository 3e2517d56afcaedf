/*
 * Runs a WebSocket server that speaks the Engine.IO and Socket.IO framing by hand instead of
 * through a Socket.IO library. When a client connects it sends an Engine.IO open packet and then a
 * Socket.IO connect packet, and it keeps a shared count of live clients. onStart schedules a
 * broadcast ping every 25000 ms on the main looper, and stop cancels it. Incoming ping, pong and
 * connect packets are answered here; every other text frame goes raw to the callback, and
 * emitToAll frames outgoing events as 42 packets.
 */
package com.syvitro.playx2pro.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.syvitro.playx2pro.listener.ISocketIOCallback;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KaraokeSocketIOServer extends WebSocketServer {

    private static final String TAG = "SocketIOServer";
    private ISocketIOCallback callback;
    public KaraokeSocketIOServer(String host, int port, ISocketIOCallback callback) {
        // Binds to host:port, uses one decoder thread per available processor, and accepts only
        // the RFC 6455 draft.
        super(new InetSocketAddress(host, port),
                Runtime.getRuntime().availableProcessors(),
                Collections.singletonList(new Draft_6455()));
        this.callback = callback;
    }

    /**
     * Atomic because connection callbacks can run on different server worker threads.
     */
    private final AtomicInteger connectedClients = new AtomicInteger(0);
    // Engine.IO 4: the server pings every pingInterval, and a client that hears none within
    // pingInterval + pingTimeout counts the server as gone.
    private final Handler pingHandler = new Handler(Looper.getMainLooper());
    /**
     * Each run re-posts itself, so the single post in onStart yields a "2" broadcast every 25000
     * ms until stop removes it.
     */
    private final Runnable pingAll = new Runnable() {
        @Override
        public void run() {
            broadcast(EIO_PING);
            pingHandler.postDelayed(this, PING_INTERVAL);
        }
    };

    @Override
    public void onStart() {
        Log.d(TAG, "Server started");
        // This is the library's own lost-connection check, in seconds, and it runs separately from
        // the Engine.IO ping loop.
        setConnectionLostTimeout(30);
        pingHandler.postDelayed(pingAll, PING_INTERVAL);
        if (callback != null) callback.onServerStarted();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Log.d(TAG, "Client connected: " + conn.getRemoteSocketAddress());
        try {
            // Engine.IO open packet xác nhận kết nối
            JSONObject jsoni = new JSONObject();
            jsoni.put("sid", generateSid());
            jsoni.put("upgrades", new JSONArray());
            // The advertised pingInterval matches PING_INTERVAL, so a client drops the server
            // after 25000 + 20000 = 45000 ms without a ping; maxPayload is in bytes.
            jsoni.put("pingInterval", PING_INTERVAL);
            jsoni.put("pingTimeout", 20000);
            jsoni.put("maxPayload", 1000000);
            // The packet is "0" followed by the JSON, e.g. 0{"sid":"ff","upgrades":[],...}.
            conn.send(EIO_OPEN + jsoni.toString());
        } catch (JSONException e) {
            // 1. Gửi handshake theo đúng format Socket.IO
            // Engine.IO handshake, ít nhất phải có sid + pingInterval + pingTimeout
            String handshakeData = "0{\"sid\":\"hanet\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":20000}";
            // The fallback literal is used only when building the JSON throws; it carries a fixed
            // sid and the same intervals but no maxPayload.
            conn.send(handshakeData);
        }
        // phan connect thuoc tinh socket.io
        conn.send(SIO_CONNECT + "{\"sid\":\"" + generateSid() + "\"}");
        // The callback receives the count after the increment, e.g. 1 for the first client.
        int count = connectedClients.incrementAndGet(); // kết nối mới
        if (callback != null) callback.onClientConnected(count);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        // If the count would drop below zero it is reset to 0, and the callback receives that
        // clamped value.
        if (connectedClients.decrementAndGet() < 0) {
            connectedClients.set(0); // đề phòng âm
        }
        if (callback != null) callback.onClientDisconnected(connectedClients.get());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // Null or empty frames are dropped without reaching the callback.
        if (message == null || message.isEmpty()) return;
        // 1. Nếu là PING từ client
        if (EIO_PING.equals(message)) {
            // PONG lại cho client
            conn.send(EIO_PONG);
            return;
        }
        // The client's answer to the server's ping
        if (EIO_PONG.equals(message)) return;
        // 2. Nếu là Socket.IO CONNECT packet
        // "40" = socket.io connect, không ping
        if (message.startsWith(SIO_CONNECT)) {
            // Gửi phản hồi chào mừng
            String welcomeMsg = SIO_EVENT + "[\"welcome\",{\"message\":\"Chào mừng kết nối tới Syrevio PlayX2 Pro!\",\"server\":\"Syrevio Socket.IO Server\"}]";
            // Every frame starting with "40", including one with a namespace, gets the welcome
            // event and is not forwarded.
            conn.send(welcomeMsg);
            return;
        }
        // Anything else, including client "42[...]" event packets, is passed on unparsed.
        if (callback != null) callback.onMessageReceiver(message);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        Log.e(TAG, "Server error: " + ex.getMessage());
        if (callback != null) callback.onError(ex);
    }

    @Override
    public void stop(int timeout, String closeMessage) throws InterruptedException {
        // The pending ping is removed first so that pingAll cannot broadcast once the server is
        // stopping.
        pingHandler.removeCallbacks(pingAll);
        super.stop(timeout, closeMessage);
    }

    public void emitToAll(String event, String dataJson) {
        // dataJson goes in verbatim and event is not escaped; emitToAll("score", "{\"v\":1}")
        // sends 42["score",{"v":1}].
        String packet = SIO_EVENT + "[\"" + event + "\"," + dataJson + "]";
        broadcast(packet);
    }

    public int getConnectedClientCount() {
        return connectedClients.get();
    }

    private String generateSid() {
        // Returns the current time in milliseconds as hex, e.g. 255 gives "ff"; two calls in the
        // same millisecond return the same sid.
        return Long.toHexString(System.currentTimeMillis());
    }

    public void setCallback(ISocketIOCallback callback) {
        this.callback = callback;
    }

    private static final int PING_INTERVAL = 25000;
    /**
     * Engine.IO types are 0 open, 2 ping and 3 pong. The Socket.IO codes below put the Engine.IO
     * message type 4 before the Socket.IO type, giving 40 connect and 42 event.
     */
    private static final String EIO_OPEN = "0";
    private static final String EIO_PONG = "3";
    private static final String EIO_PING = "2";
    private static final String SIO_CONNECT = "40";
    private static final String SIO_DISCONNECT = "41";
    private static final String SIO_EVENT = "42";
}
