/*
 * Starts a multicast receiver and a host broadcaster in the same process, waits for one
 * announcement, then stops both threads and checks that they ended.
 */
package com.syrevio.socket.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.syrevio.socket.server.HostBroadcaster;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The box's announcement on 224.2.72.251:2502 reaches a receiver with the sender's IP. */
public class IPReceiverTest {

    @Test
    public void receiverGetsTheBoxNameAndStatusUntilBothStop() throws Exception {
        // The listener runs on the receiver's thread, so a blocking queue hands the text over to
        // the test thread.
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        IPReceiver receiver = new IPReceiver();
        receiver.setOnReceiverListener(new IPReceiver.ReceiverListener() {
            @Override
            public void onReceive(String msgResponse, String ip) {
                received.add(msgResponse + "@" + ip);
            }

            @Override
            public void onError(Exception e) {
            }
        });
        receiver.start();
        HostBroadcaster host = new HostBroadcaster("Living room");
        host.setMessage("Connected");
        host.start();

        assertEquals("Living room:Connected@127.0.0.1", received.poll(10, TimeUnit.SECONDS));
        host.stopRunning();
        receiver.stopRunning();
        host.join(5000);
        receiver.join(5000);
        assertFalse(host.isAlive());
        assertFalse(receiver.isAlive());
    }
}
