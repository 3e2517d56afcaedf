package com.syrevio.socket.server;

import com.syrevio.socket.constants.ISyrevioSocketConstant;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;

/**
 * Background thread that sends its text to the multicast group that IPReceiver joins, again and
 * again until stopped. A failed send ends it and is handed to the listener.
 */
public class IPBroadcaster extends Thread implements ISyrevioSocketConstant {
    private static final int TIME_SEND_INTERVAL = 1000;
    private volatile boolean isRunning = true;
    private volatile String mMessage = "";
    private volatile BroadcasterListener mBroadcasterListener;

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setOnBroadcasterListener(BroadcasterListener listener) {
        mBroadcasterListener = listener;
    }

    /**
     * The text sent for the current message.
     */
    protected String getText(String message) {
        return message;
    }

    @Override
    public void run() {
        // The socket is closed however the loop ends.
        try (MulticastSocket socket = new MulticastSocket()) {
            InetAddress group = InetAddress.getByName("224.2.72.251");
            while (isRunning) {
                // The message is reread each round, so setMessage shows up in the next packet.
                byte[] data = getText(mMessage).getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(data, data.length, group, 2502));
                // One packet a second; the interrupt from stopRunning cuts this sleep short.
                Thread.sleep(TIME_SEND_INTERVAL);
            }
        } catch (Exception e) {
            // Read once so a listener cleared in between is not called on null.
            BroadcasterListener listener = mBroadcasterListener;
            // Errors after stopRunning, such as the interrupted sleep, are not reported.
            if (isRunning && listener != null) {
                listener.onError(e);
            }
        }
    }

    public void stopRunning() {
        // Cleared before the interrupt so the resulting exception counts as a stop, not a failure.
        isRunning = false;
        interrupt();
    }

    public interface BroadcasterListener {
        void onError(Exception e);
    }
}
