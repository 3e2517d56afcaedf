/*
 * Listens on a multicast group in a background thread and passes the text and sender address of
 * each datagram to a listener. run() joins the group, then loops blocking in receive() until
 * stopRunning() clears the flag and closes the socket from another thread. That close makes
 * receive() throw, and run() treats the throw as a normal exit rather than an error.
 */
package com.syrevio.socket.client;

import com.syrevio.socket.constants.ISyrevioSocketConstant;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

public class IPReceiver extends Thread implements ISyrevioSocketConstant {
    /**
     * Volatile so that a stopRunning() call from another thread is seen by the loop test in run().
     */
    private volatile boolean isRunning = true;
    public static final String TAG = "IPReceiver";
    private volatile MulticastSocket mMulticastSocket;
    private InetAddress mGroupAdd;
    private ReceiverListener mReceiverListener;

    private void startListening() throws Exception {
        // Binds port 2502 and joins the group, so receive() only gets datagrams sent to that port
        // and group.
        mMulticastSocket = new MulticastSocket(2502);
        mGroupAdd = InetAddress.getByName("224.2.72.251");
        mMulticastSocket.joinGroup(mGroupAdd);
    }

    public void setOnReceiverListener(ReceiverListener listener) {
        mReceiverListener = listener;
    }

    @Override
    public void run() {
        try {
            startListening();
            while (isRunning) {
                // A new 1024-byte buffer is made on each pass; receive() cuts any longer datagram
                // to 1024 bytes.
                byte[] buf = new byte[1024];
                DatagramPacket dp = new DatagramPacket(buf, 1024);
                mMulticastSocket.receive(dp);
                // Decodes only the getLength() bytes that were received, using the platform
                // default charset, so unused buffer bytes do not end up in the string.
                String strResponse = new String(dp.getData(), 0, dp.getLength());
                String ip = dp.getAddress().getHostAddress();
                if (mReceiverListener != null) {
                    mReceiverListener.onReceive(strResponse, ip);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A stop closes the socket, which ends receive() with an exception that is no error.
            if (isRunning && mReceiverListener != null) {
                mReceiverListener.onError(e);
            }
        } finally {
            // Also closes a socket that a stop before it was made, or a failure, left open.
            MulticastSocket socket = mMulticastSocket;
            if (socket != null) {
                socket.close();
            }
        }
    }

    public void stopRunning() {
        isRunning = false;
        if (mMulticastSocket != null) {
            try {
                // A failed leaveGroup is only printed; the socket is still closed below.
                mMulticastSocket.leaveGroup(mGroupAdd);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mMulticastSocket.close();
            mMulticastSocket = null;
        }
        try {
            interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ReceiverListener {
        void onReceive(String msgResponse, String ip);

        void onError(Exception e);
    }
}
