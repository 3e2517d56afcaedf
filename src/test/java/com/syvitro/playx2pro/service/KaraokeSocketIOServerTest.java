/*
 * Starts a real KaraokeSocketIOServer on loopback for each test and talks to it with
 * Java-WebSocket clients, checking the Engine.IO and Socket.IO text frames it uses: 0 open with a
 * sid, 40 connect, 2 and 3 for ping and pong, 42 event. Callbacks from server threads land in
 * blocking queues, and every wait is a 5 s poll, so a missing frame fails the test instead of
 * hanging it.
 */
package com.syvitro.playx2pro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvitro.playx2pro.listener.ISocketIOCallback;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KaraokeSocketIOServerTest {
    /**
     * These queues are filled on server threads and read by the test thread, hence blocking
     * queues.
     */
    private final BlockingQueue<String> serverMessages = new LinkedBlockingQueue<>();
    private final BlockingQueue<Integer> clientCounts = new LinkedBlockingQueue<>();
    private final BlockingQueue<Boolean> started = new LinkedBlockingQueue<>();
    private KaraokeSocketIOServer server;

    private static class Client extends WebSocketClient {
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();

        Client(int port) throws Exception {
            super(new URI("ws://127.0.0.1:" + port));
        }

        @Override public void onOpen(ServerHandshake handshake) { }
        @Override public void onMessage(String message) { received.add(message); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception ex) { }

        /**
         * Fails the test when nothing arrives within 5 s, so callers never see null.
         */
        String next() throws InterruptedException {
            String message = received.poll(5, TimeUnit.SECONDS);
            assertTrue("no message from the server", message != null);
            return message;
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; connect reads the real one from getPort.
        server = new KaraokeSocketIOServer("127.0.0.1", 0, new ISocketIOCallback() {
            @Override public void onServerStarted() { started.add(true); }
            @Override public void onClientConnected(int count) { clientCounts.add(count); }
            @Override public void onClientDisconnected(int count) { clientCounts.add(count); }
            @Override public void onMessageReceiver(String msg) { serverMessages.add(msg); }
            @Override public void onError(Exception e) { }
        });
        server.setReuseAddr(true);
        server.start();
        // start returns before the server is listening, so clients wait for onServerStarted.
        assertTrue(started.poll(5, TimeUnit.SECONDS) != null);
    }

    @After
    public void stopServer() throws Exception {
        server.stop(1000);
    }

    private Client connect() throws Exception {
        Client client = new Client(server.getPort());
        assertTrue(client.connectBlocking(5, TimeUnit.SECONDS));
        return client;
    }

    @Test
    public void clientGetsOpenAndConnectPacketsAndPingsAndPongs() throws Exception {
        Client client = connect();
        String open = client.next();
        assertTrue(open, open.startsWith("0{") && open.contains("\"sid\""));
        // The connect packet follows the open packet without any prompt from the client.
        assertTrue(client.next().startsWith("40{\"sid\":"));

        // A client ping is answered with a pong.
        client.send("2");
        assertEquals("3", client.next());
        // The server pings every pingInterval; the client's pong is no message for the callback.
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        assertEquals("2", client.next());
        client.send("3");
        client.send("40");
        // After the client's connect packet, the server sends a welcome event.
        assertTrue(client.next().startsWith("42[\"welcome\","));
        client.send("42[\"song\",{\"id\":7}]");
        // The event frame reaches onMessageReceiver as the raw text that was sent.
        assertEquals("42[\"song\",{\"id\":7}]", serverMessages.poll(5, TimeUnit.SECONDS));
        client.closeBlocking();
    }

    @Test
    public void emitToAllReachesEveryClientAndTheCountFollowsConnections() throws Exception {
        Client first = connect();
        Client second = connect();
        assertEquals(Integer.valueOf(1), clientCounts.poll(5, TimeUnit.SECONDS));
        // Counts arrive as 1 then 2, one per connection, in order.
        assertEquals(Integer.valueOf(2), clientCounts.poll(5, TimeUnit.SECONDS));
        assertEquals(2, server.getConnectedClientCount());
        // Drops each client's open and connect frames so the next read is the broadcast.
        first.next();
        first.next();
        second.next();
        second.next();

        // emitToAll wraps the name and the JSON data into a 42 event array.
        server.emitToAll("volume", "{\"level\":5}");
        assertEquals("42[\"volume\",{\"level\":5}]", first.next());
        assertEquals("42[\"volume\",{\"level\":5}]", second.next());

        first.closeBlocking();
        // Closing one client reports the new count, 1.
        assertEquals(Integer.valueOf(1), clientCounts.poll(5, TimeUnit.SECONDS));
        assertEquals(1, server.getConnectedClientCount());
        second.closeBlocking();
    }
}
