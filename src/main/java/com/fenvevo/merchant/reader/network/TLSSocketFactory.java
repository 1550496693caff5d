/*
 * SSLSocketFactory decorator that delegates every socket creation to the wrapped factory and then
 * limits each SSLSocket it returns to TLSv1.2. Cipher suite queries pass straight through to the
 * delegate.
 */
package com.fenvevo.merchant.reader.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TLSSocketFactory extends SSLSocketFactory {

    /**
     * Delegate that supplies every socket and both cipher suite lists; it is set once, in the
     * constructor.
     */
    private SSLSocketFactory mSSLSocketFactory;

    public TLSSocketFactory(SSLSocketFactory sslSocketFactory) {
        super();
        mSSLSocketFactory = sslSocketFactory;
    }

    /**
     * Null and non-SSL sockets are returned as is. setEnabledProtocols replaces the whole list, so
     * any other protocol the delegate had enabled is turned off, and JSSE throws
     * IllegalArgumentException if TLSv1.2 is unsupported.
     */
    private Socket enableTLSOnSocket(Socket socket) {
        if(socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket)socket).setEnabledProtocols(new String[]{"TLSv1.2"});
        }
        return socket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // The socket is still unconnected here, so the protocol limit is in place before any
        // handshake.
        return enableTLSOnSocket(mSSLSocketFactory.createSocket());
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the existing socket s, and autoClose decides whether closing the
        // returned socket also closes s.
        return enableTLSOnSocket(mSSLSocketFactory.createSocket(s, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return mSSLSocketFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mSSLSocketFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLSOnSocket(mSSLSocketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLSOnSocket(mSSLSocketFactory.createSocket(host, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLSOnSocket(mSSLSocketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLSOnSocket(mSSLSocketFactory.createSocket(address, port, localAddress, localPort));
    }
}
