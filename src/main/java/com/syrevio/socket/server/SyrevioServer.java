/*
 * Runs one accept thread plus one reader thread per phone, and they share mClients and the
 * listener. start launches acceptClients, which wraps each accepted socket in a Client, reports it
 * and starts its reader. Each reader forwards lines until its stream ends, then removes itself.
 * stop sets isStopped before closing everything, so the accept loop ends without reporting
 * onDisconnect.
 */
package com.syrevio.socket.server;

import com.syrevio.socket.constants.ISyrevioSocketConstant;
import com.syrevio.socket.hanetinterface.ISyrevioMessageListener;
import com.syvitro.utils.DBLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The remote-control TCP server: up to maxClients phones connect, each text line they send goes to
 * the listener, and sendMessage writes one line to every connected phone. When the socket fails or
 * closes other than by stop, the listener hears onDisconnect.
 */
public class SyrevioServer implements ISyrevioSocketConstant {
    public static final String TAG = SyrevioServer.class.getSimpleName();
    private final int maxClients;
    /**
     * Copy-on-write, so sendMessage and closeAll can iterate while the accept thread adds clients
     * and reader threads remove themselves.
     */
    private final List<Client> mClients = new CopyOnWriteArrayList<>();
    private ServerSocket mServerSocket;
    /**
     * Volatile because the owner's thread sets these while the accept and reader threads read
     * them.
     */
    private volatile ISyrevioMessageListener mListener;
    private volatile boolean isStopped = false;

    /**
     * A port that cannot be bound leaves the server invalid; isServerSocketValid tells.
     */
    public SyrevioServer(int port, int maxClients) {
        this.maxClients = maxClients;
        try {
            mServerSocket = new ServerSocket(port);
        } catch (IOException e) {
            DBLog.e(TAG, "port " + port + ": " + e.getMessage());
        }
    }

    public boolean isServerSocketValid() {
        return mServerSocket != null && mServerSocket.isBound() && !mServerSocket.isClosed();
    }

    public void setSyrevioMessageListener(ISyrevioMessageListener listener) {
        mListener = listener;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                acceptClients();
            }
        }, TAG).start();
    }

    /**
     * The loop ends only when accept throws, which closing the server socket causes; isStopped
     * just stops a new pass.
     */
    private void acceptClients() {
        try {
            while (!isStopped) {
                Socket socket = mServerSocket.accept();
                // A phone beyond maxClients is accepted and then closed at once, so it sees a
                // dropped connection. With maxClients 2 and two phones connected, a third is
                // closed.
                if (mClients.size() >= maxClients) {
                    socket.close();
                    continue;
                }
                // If the Client constructor throws, the exception ends the whole accept loop, not
                // just this phone.
                Client client = new Client(socket);
                mClients.add(client);
                ISyrevioMessageListener listener = mListener;
                if (listener != null) {
                    listener.onConnected(socket.getInetAddress().getHostAddress(), socket.getPort());
                }
                // The reader starts only after onConnected, so the listener hears the connect
                // before any line from that phone.
                new Thread(client, TAG + "-" + socket.getPort()).start();
            }
        } catch (IOException e) {
            DBLog.e(TAG, "accept: " + e.getMessage());
        }
        // Reached on every exit from the loop, so any phones still connected are closed as well.
        closeAll();
        ISyrevioMessageListener listener = mListener;
        if (!isStopped && listener != null) {
            listener.onDisconnect();
        }
    }

    /**
     * 1 while a phone is connected, else 0.
     */
    public int getStatus() {
        return mClients.isEmpty() ? 0 : 1;
    }

    public void sendMessage(String message) {
        for (Client client : mClients) {
            // The writer auto-flushes on println, so each line goes out at once, on the caller's
            // thread, to one phone after another.
            client.mWriter.println(message);
        }
    }

    public void stop() {
        // The flag is set before closing, so acceptClients, woken by the closed socket, skips
        // onDisconnect.
        isStopped = true;
        closeAll();
    }

    private void closeAll() {
        try {
            if (mServerSocket != null) {
                mServerSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each close removes its client from mClients; the copy-on-write iterator still visits
        // every client that was present when the loop began.
        for (Client client : mClients) {
            client.close();
        }
    }

    private class Client implements Runnable {
        private final Socket mSocket;
        private final PrintWriter mWriter;

        Client(Socket socket) throws IOException {
            mSocket = socket;
            mWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
        }

        @Override
        public void run() {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(mSocket.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                // readLine returns null when the phone closes its side, which ends the loop
                // normally; a reset or a socket closed by stop throws instead.
                while ((line = reader.readLine()) != null) {
                    ISyrevioMessageListener listener = mListener;
                    if (listener != null) {
                        listener.onMessageReceived(line);
                    }
                }
            } catch (IOException e) {
                DBLog.d(TAG, "phone: " + e.getMessage());
            }
            // Runs after both normal and failed ends, so the phone leaves mClients and getStatus
            // drops to 0 if it was the last one.
            close();
        }

        /**
         * Can run twice, once from stop and once from the reader thread. The second call is
         * harmless: removing an absent item and closing a closed socket do nothing.
         */
        void close() {
            mClients.remove(this);
            try {
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
