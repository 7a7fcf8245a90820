/*
 * Stand-in for the user-service API, which can't be had: an HTTP server on 127.0.0.1 that checks
 * HTTP Digest credentials (MD5, qop=auth) against the users of a JSON file and answers from that
 * user's data. For tests and manual runs (main: the file's path); not used by the app.
 *
 * JSON: {"users": [{"userName", "password", "config": {phoneNumber, geoLocUpdateLimit, providerDomain,
 *   userProfile, useMinuteCounter, geoLocEmergencyNumbers}, "contacts": [{id, displayName, numbers}],
 *   "callHistory": [{id, displayName, number, callType, callDateTime, callDuration}],
 *   "messages": [{id, displayName, number, messageDateTime, viewed}], "directory": [{id, displayName, number}],
 *   "callBalance": {"minutes"}}]}
 *
 * GET /config, /contacts, /callhistory, /callhistory/missed ({"count"} of "missed" calls), /messages,
 * /directory, /callbalance/{userName} (403 for another user); POST /messages/enable. A missing part: 404.
 */
package com.ralberel.sli.userservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserServiceServer {
    private static final String REALM = "user-service";
    private static final Pattern PARAM = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]*))");

    private final JSONObject data;
    private final Set<String> nonces = ConcurrentHashMap.newKeySet();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public UserServiceServer(String json) throws JSONException {
        data = new JSONObject(json);
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests answered so far, each as "METHOD /path STATUS"; a digest challenge is a 401. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Object answer;
        try {
            JSONObject user = authenticate(exchange);
            answer = user == null ? 401 : answer(user, method, path);
        } catch (JSONException e) {
            answer = 500;
        }
        int status = answer instanceof Integer ? (Integer) answer : 200;
        requests.add(method + " " + path + " " + status);
        byte[] bytes = status == 200 ? answer.toString().getBytes(StandardCharsets.UTF_8) : new byte[0];
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(JSONObject user, String method, String path) throws JSONException {
        if (method.equals("POST")) {
            if (!path.equals("/messages/enable")) return 404;
            user.put("messageBoxEnabled", true);
            return new JSONObject().put("enabled", true);
        }
        if (path.equals("/callhistory/missed")) {
            JSONArray calls = user.optJSONArray("callHistory");
            int count = 0;
            for (int i = 0; calls != null && i < calls.length(); i++) {
                if ("missed".equals(calls.getJSONObject(i).optString("callType"))) count++;
            }
            return new JSONObject().put("count", count);
        }
        String key;
        if (path.startsWith("/callbalance/")) {
            if (!path.substring(13).equals(user.getString("userName"))) return 403;
            key = "callBalance";
        } else {
            key = Map.of("/config", "config", "/contacts", "contacts", "/callhistory", "callHistory",
                    "/messages", "messages", "/directory", "directory").get(path);
        }
        return key != null && user.has(key) ? user.get(key) : 404;
    }

    /** The user whose digest checks out with one of this server's nonces, or null after a challenge. */
    private JSONObject authenticate(HttpExchange exchange) throws JSONException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.startsWith("Digest ")) {
            Map<String, String> p = new HashMap<>();
            Matcher m = PARAM.matcher(header.substring(7));
            while (m.find()) {
                p.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
            }
            JSONObject user = findUser(p.get("username"));
            String uri = exchange.getRequestURI().toString();
            if (user != null && uri.equals(p.get("uri")) && "auth".equals(p.get("qop")) && nonces.contains(p.get("nonce"))) {
                String ha1 = md5(p.get("username") + ":" + REALM + ":" + user.getString("password"));
                String ha2 = md5(exchange.getRequestMethod() + ":" + uri);
                String expected = md5(ha1 + ":" + p.get("nonce") + ":" + p.get("nc") + ":" + p.get("cnonce") + ":auth:" + ha2);
                if (expected.equals(p.get("response"))) return user;
            }
        }
        String nonce = UUID.randomUUID().toString();
        nonces.add(nonce);
        exchange.getResponseHeaders().set("WWW-Authenticate",
                "Digest realm=\"" + REALM + "\", qop=\"auth\", nonce=\"" + nonce + "\", algorithm=MD5");
        return null;
    }

    private JSONObject findUser(String userName) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("userName").equals(userName)) return users.getJSONObject(i);
        }
        return null;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.ISO_8859_1));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException, JSONException {
        UserServiceServer server = new UserServiceServer(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
        server.start();
        System.out.println(server.getUrl());
    }
}
