/*
 * Gives the tests one-answer local HTTP servers, a config body built from KEYS, a way to mark
 * every network down, and a bounded wait that pumps the main looper.
 */
package com.lanvidex.youtubeintegration;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: a local server with one answer, a config answer, the network, the main looper. */
class Local {
    static final String[] KEYS = ("AppID Banner1 Banner2 Banner3 Banner4 Banner5 Intersial1 Intersial2 IFlag BFlag"
            + " OtherFlag URL1 URL2 URL3 URL4").split(" ");

    /** Answers every request on 127.0.0.1 with status and body, one byte a char. */
    static String serve(int status, String body) throws IOException {
        // Port 0 lets the system pick a free port, which is read back for the returned URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // body.length() equals the byte count only because each char becomes one byte. An
            // empty body gives 0, which HttpServer sends chunked with no data.
            exchange.sendResponseHeaders(status, body.length());
            exchange.getResponseBody().write(body.getBytes(StandardCharsets.ISO_8859_1));
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A config answer with every key set to value. */
    static String config(String value) {
        // For keys AppID and Banner1 with value v, the join gives AppID":"v","Banner1 and the two
        // ends add {" and ":"v"}.
        return "{\"" + String.join("\":\"" + value + "\",\"", KEYS) + "\":\"" + value + "\"}";
    }

    static void disconnect(Context context) {
        for (NetworkInfo info : context.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    /** Runs the main looper, for five seconds at most, until done holds; returns whether it does. */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each of the 100 rounds sleeps 50 ms of real time for Volley's own threads, then advances
        // the looper clock 50 ms to run due callbacks.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return done.getAsBoolean();
    }
}
