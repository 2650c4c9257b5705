/*
 * Stand-in for the shop's server (no such server can be had here): a small JDK-only HTTP program that answers the
 * app's form POSTs to <store URL>wp-json/wmab/v1.2/<endpoint> from state held in memory.
 */
package store.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** Starts and stops the store stand-in; {@code main} takes the port on the command line. */
public class StoreServer {

    private final HttpServer http;

    private StoreServer(HttpServer http) {
        this.http = http;
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public static StoreServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.start();
        return new StoreServer(http);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The store URL the app is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StoreServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("store stand-in at " + server.baseUrl());
    }
}
