// Stand-in for the app's backend (not the real server): answers the 20 POST routes of app.api from in-memory state on 127.0.0.1, and the support service's setting and ticket page; its locations' gateways take the VPN stand-in's plain TCP sessions.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Plain-JDK HTTP server for the app's API. Bodies are plain JSON when the request carries
 * "X-DE: 1", otherwise AES/CBC/PKCS5Padding ciphertext with the shared key and IV settings.
 * Always answers HTTP 200 with a ServerResponse JSON object.
 */
public class BackendServer {

    static final String PURPOSE_REGISTRATION = "registration";
    static final String PURPOSE_RETRIEVE = "retrieve-passwd";
    static final String PURPOSE_BIND = "email-bind";

    /** One account: anonymous (by device id) or registered (by email and password). */
    static class Account {
        String username, token, deviceId, email, password, pvName, invitationCode;
        long expireTime, quota;
        boolean isPro, invited;
        int maxConnections = 1;
        /** The live sessions on the gateways: one ends when its connection closes. */
        final List<Socket> sessions = new ArrayList<>();
    }

    /** A verification code sent for an email and purpose, verified once the user typed it. */
    static class Pending {
        String code;
        boolean verified;
    }

    private final int port;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final byte[] key = System.getProperty("vpnflying.api.key", "vpnflying-key-16").getBytes(StandardCharsets.UTF_8);
    private final byte[] iv = System.getProperty("vpnflying.api.iv", "vpnflying-iv-016").getBytes(StandardCharsets.UTF_8);
    private final long trialSeconds = Long.getLong("vpnflying.api.trialSeconds", 3 * 24 * 3600L);
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> deviceUsers = new HashMap<>();
    private final Map<String, Pending> codes = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private JsonArray nodes;
    private HttpServer http;
    private final List<ServerSocket> gateways = new ArrayList<>();

    public BackendServer(int port) {
        this.port = port;
    }

    /**
     * Binds to 127.0.0.1 and returns the bound port (an ephemeral one when constructed with 0).
     * The gateways listen on every location's dnsName (loopback addresses) on one port: the
     * vpnflying.gateway.port setting, or a free one too when the API's port is 0.
     */
    public int start() throws IOException {
        nodes = loadNodes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.createContext("/support/ticket", this::ticket);
        http.start();
        int gatewayPort = port == 0 ? 0 : Integer.getInteger("vpnflying.gateway.port", 8732);
        for (JsonElement node : nodes) {
            for (JsonElement location : node.getAsJsonObject().getAsJsonArray("locations")) {
                ServerSocket gateway = new ServerSocket(gatewayPort, 50, InetAddress.getByName(str(location.getAsJsonObject(), "dnsName")));
                gatewayPort = gateway.getLocalPort();
                gateways.add(gateway);
                Thread accept = new Thread(() -> acceptSessions(gateway), "gateway " + gateway.getInetAddress().getHostAddress());
                accept.setDaemon(true);
                accept.start();
            }
        }
        return http.getAddress().getPort();
    }

    /** The port the gateways listen on. */
    public int gatewayPort() {
        return gateways.get(0).getLocalPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
        for (ServerSocket gateway : gateways) close(gateway);
        gateways.clear();
        synchronized (this) {
            for (Account a : accounts.values()) endSessions(a);
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer(Integer.getInteger("vpnflying.api.port", 8731));
        int bound = backend.start();
        System.out.println("backend stand-in listening on http://127.0.0.1:" + bound + "/, gateways on port " + backend.gatewayPort());
        Thread.currentThread().join();
    }

    // stubs/server/nodes.json, which the build puts on the classpath.
    private JsonArray loadNodes() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("nodes.json");
        if (in == null) throw new IOException("node list not found: server/nodes.json");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonArray();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        boolean plain = "1".equals(exchange.getRequestHeaders().getFirst("X-DE"));
        JsonObject answer;
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = in.readAllBytes();
            String json = plain ? new String(body, StandardCharsets.UTF_8) : new String(crypt(Cipher.DECRYPT_MODE, body), StandardCharsets.UTF_8);
            JsonElement parsed = json.isBlank() ? new JsonObject() : JsonParser.parseString(json);
            String route = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            synchronized (this) {
                answer = route(route, parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject());
            }
        } catch (Exception e) {
            answer = fail("Bad request.");
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        if (!plain) {
            try {
                out = crypt(Cipher.ENCRYPT_MODE, out);
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", plain ? "application/json; charset=UTF-8" : "application/octet-stream");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private byte[] crypt(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    private JsonObject route(String route, JsonObject p) {
        switch (route) {
            case "user/s-login": return socialLogin(p);
            case "user/login": return login(p);
            case "user/info": return info(p);
            case "user/registration-code": return sendCode(p, PURPOSE_REGISTRATION);
            case "user/verification/registration-code": return verifyCode(p, PURPOSE_REGISTRATION);
            case "user/registration": return register(p);
            case "user/retrieve-passwd-code": return sendCode(p, PURPOSE_RETRIEVE);
            case "user/verification/retrieve-passwd-code": return verifyCode(p, PURPOSE_RETRIEVE);
            case "user/retrieve-passwd": return retrievePassword(p);
            case "user/reset-passwd": return resetPassword(p);
            case "user/email-bind-code": return sendCode(p, PURPOSE_BIND);
            case "user/verification/email-bind-code": return verifyCode(p, PURPOSE_BIND);
            case "user/email-bind": return bindEmail(p);
            case "user/invitation": return invite(p);
            case "user/feedback": return feedback(p);
            case "user/delete": return delete(p);
            case "node/list": return listNodes(p);
            case "node/check": return checkNode(p);
            case "node/disconnect": return disconnect(p);
            case "google/purchase": return purchase(p);
            case "support/setting": return supportSetting();
            default: return fail("Unknown route: " + route);
        }
    }

    // ---- user routes ----

    private JsonObject socialLogin(JsonObject p) {
        String deviceId = str(p, "deviceID");
        if (deviceId == null) return fail("Device id is required.");
        Account a = accounts.get(deviceUsers.get(deviceId));
        boolean created = a == null;
        if (created) {
            a = newAccount();
            a.deviceId = deviceId;
            deviceUsers.put(deviceId, a.username);
        }
        JsonObject r = ok("Signed in.");
        JsonObject user = userJson(a);
        user.addProperty("newUser", created);
        r.add("user", user);
        return r;
    }

    private JsonObject login(JsonObject p) {
        String email = str(p, "email"), password = str(p, "password");
        if (email == null || password == null) return fail("Email and password are required.");
        Account a = byEmail(email);
        if (a == null || !password.equals(a.password)) return fail("Incorrect email or password.");
        return withUser(ok("Signed in."), a);
    }

    private JsonObject info(JsonObject p) {
        Account a = auth(p);
        return a == null ? fail("Invalid token, please sign in again.") : withUser(ok("OK"), a);
    }

    private JsonObject sendCode(JsonObject p, String purpose) {
        String email = str(p, "email");
        if (email == null || !email.contains("@")) return fail("Please enter a valid email.");
        Account owner = byEmail(email);
        if (purpose.equals(PURPOSE_RETRIEVE) && owner == null) return fail("This email is not registered.");
        if (!purpose.equals(PURPOSE_RETRIEVE) && owner != null) return fail("This email is already registered.");
        Pending pending = new Pending();
        pending.code = String.format("%04d", random.nextInt(10000));
        codes.put(purpose + " " + email.toLowerCase(), pending);
        System.out.println("code for " + email + " (" + purpose + "): " + pending.code);
        return ok("The verification code has been sent to " + email + ".");
    }

    private JsonObject verifyCode(JsonObject p, String purpose) {
        String email = str(p, "email"), code = str(p, "code");
        if (email == null || code == null) return fail("Email and verification code are required.");
        Pending pending = codes.get(purpose + " " + email.toLowerCase());
        if (pending == null || !pending.code.equals(code)) return fail("Wrong verification code.");
        pending.verified = true;
        return ok("Verified.");
    }

    // Takes the verified code of this email and purpose; null when there is none.
    private Pending takeVerified(String email, String purpose) {
        String k = purpose + " " + email.toLowerCase();
        Pending pending = codes.get(k);
        if (pending == null || !pending.verified) return null;
        return codes.remove(k);
    }

    private JsonObject register(JsonObject p) {
        String email = str(p, "email"), password = str(p, "password");
        if (email == null || password == null) return fail("Email and password are required.");
        if (byEmail(email) != null) return fail("This email is already registered.");
        if (takeVerified(email, PURPOSE_REGISTRATION) == null) return fail("Please verify your email first.");
        Account a = newAccount();
        a.email = email;
        a.password = password;
        a.pvName = email;
        return ok("Registered.");
    }

    private JsonObject retrievePassword(JsonObject p) {
        String email = str(p, "email"), password = str(p, "password");
        if (email == null || password == null) return fail("Email and password are required.");
        Account a = byEmail(email);
        if (a == null) return fail("This email is not registered.");
        if (takeVerified(email, PURPOSE_RETRIEVE) == null) return fail("Please verify your email first.");
        a.password = password;
        return ok("Password changed.");
    }

    private JsonObject resetPassword(JsonObject p) {
        Account a = auth(p);
        if (a == null) return fail("Invalid token, please sign in again.");
        String email = str(p, "email"), reset = str(p, "reset");
        if (email == null || reset == null) return fail("Email and new password are required.");
        if (a.email == null || !a.email.equalsIgnoreCase(email)) return fail("This email is not bound to your account.");
        a.password = reset;
        return ok("Password reset.");
    }

    private JsonObject bindEmail(JsonObject p) {
        Account a = auth(p);
        if (a == null) return fail("Invalid token, please sign in again.");
        String email = str(p, "email"), password = str(p, "password");
        if (email == null || password == null) return fail("Email and password are required.");
        if (byEmail(email) != null) return fail("This email is already registered.");
        if (takeVerified(email, PURPOSE_BIND) == null) return fail("Please verify your email first.");
        a.email = email;
        a.password = password;
        a.pvName = email;
        return ok("Email bound.");
    }

    private JsonObject invite(JsonObject p) {
        Account a = auth(p);
        if (a == null) return fail("Invalid token, please sign in again.");
        String recommender = str(p, "recommender");
        if (recommender == null) return fail("Invitation code is required.");
        if (a.invited) return fail("You have already been invited.");
        Account from = null;
        for (Account other : accounts.values()) {
            if (other != a && recommender.equalsIgnoreCase(other.invitationCode)) from = other;
        }
        if (from == null) return fail("Invalid invitation code.");
        // Both sides get one more day.
        a.invited = true;
        a.expireTime = Math.max(a.expireTime, now()) + 24 * 3600;
        from.expireTime = Math.max(from.expireTime, now()) + 24 * 3600;
        return ok("Invitation accepted.");
    }

    private JsonObject feedback(JsonObject p) {
        Account a = auth(p);
        if (a == null) return fail("Invalid token, please sign in again.");
        String content = str(p, "content");
        if (content == null) return fail("Feedback content is required.");
        String contact = str(p, "email");
        feedback.add(a.username + (contact == null ? "" : " <" + contact + ">") + ": " + content);
        return ok("Thank you for your feedback.");
    }

    private JsonObject delete(JsonObject p) {
        Account a = auth(p);
        if (a == null) return fail("Invalid token, please sign in again.");
        accounts.remove(a.username);
        if (a.deviceId != null) deviceUsers.remove(a.deviceId);
        return ok("Account deleted.");
    }

    // ---- node routes ----

    private JsonObject listNodes(JsonObject p) {
        Account a = auth(p);
        if (a == null) return fail("Invalid token, please sign in again.");
        JsonArray list = nodes.deepCopy();
        // A VIP location is usable only by a pro account.
        for (JsonElement node : list) {
            JsonElement locations = node.getAsJsonObject().get("locations");
            if (locations == null || !locations.isJsonArray()) continue;
            for (JsonElement location : locations.getAsJsonArray()) {
                if (bool(location.getAsJsonObject(), "isVip") && !a.isPro) location.getAsJsonObject().addProperty("isUsable", false);
            }
        }
        JsonObject r = ok("OK");
        r.add("nodes", list);
        return r;
    }

    private JsonObject checkNode(JsonObject p) {
        Account a = auth(p);
        if (a == null) return fail("Invalid token, please sign in again.");
        String dnsName = str(p, "dnsName");
        JsonObject location = dnsName == null ? null : findLocation(dnsName);
        if (location == null) return fail("Unknown location.");
        String code;
        if (a.expireTime <= now()) {
            code = "accountExpired";
        } else if (bool(location, "isVip") && !a.isPro) {
            code = "requiredHigherLevel";
        } else if (a.sessions.size() >= a.maxConnections) {
            code = "connectionsLimited";
        } else {
            code = "ok";
        }
        JsonObject r = ok(code);
        r.addProperty("code", code);
        return r;
    }

    // Asked from the devices-limit dialog, by a device whose own tunnel is down: ends the others.
    private JsonObject disconnect(JsonObject p) {
        Account a = auth(p);
        if (a == null) return fail("Invalid token, please sign in again.");
        endSessions(a);
        return ok("Disconnected.");
    }

    private JsonObject findLocation(String dnsName) {
        for (JsonElement node : nodes) {
            JsonElement locations = node.getAsJsonObject().get("locations");
            if (locations == null || !locations.isJsonArray()) continue;
            for (JsonElement location : locations.getAsJsonArray()) {
                if (dnsName.equals(str(location.getAsJsonObject(), "dnsName"))) return location.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- gateways ----

    private void acceptSessions(ServerSocket gateway) {
        try {
            while (true) {
                Socket socket = gateway.accept();
                Thread session = new Thread(() -> session(socket), "gateway session");
                session.setDaemon(true);
                session.start();
            }
        } catch (IOException e) {
            // the gateway was closed by stop()
        }
    }

    /**
     * One session: the client sends "username token" on one line; the gateway answers "ok" and
     * holds the connection until either side closes it, or answers "refused" and closes it.
     */
    private void session(Socket socket) {
        Account a = null;
        try (socket) {
            socket.setSoTimeout(10000);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String[] login = String.valueOf(in.readLine()).split(" ");
            synchronized (this) {
                Account user = accounts.get(login[0]);
                if (login.length == 2 && user != null && user.token.equals(login[1])) {
                    a = user;
                    a.sessions.add(socket);
                }
            }
            socket.getOutputStream().write((a != null ? "ok\n" : "refused\n").getBytes(StandardCharsets.UTF_8));
            socket.setSoTimeout(0);
            while (a != null && in.read() != -1) {
                // held: the client sends nothing more
            }
        } catch (IOException e) {
            // the connection ended
        } finally {
            if (a != null) {
                synchronized (this) {
                    a.sessions.remove(socket);
                }
            }
        }
    }

    private void endSessions(Account a) {
        for (Socket socket : a.sessions) close(socket);
        a.sessions.clear();
    }

    private static void close(Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    // ---- billing ----

    // Billing stand-in: no purchase is ever confirmed, and no user changes.
    private JsonObject purchase(JsonObject p) {
        if (auth(p) == null) return fail("Invalid token, please sign in again.");
        if (str(p, "purchaseToken") == null || str(p, "productId") == null) return fail("Purchase token and product id are required.");
        return fail("Payment not received: the purchase is unpaid.");
    }

    // ---- support service (the app reaches it through the same codec) ----

    private JsonObject supportSetting() {
        JsonObject data = new JsonObject();
        data.addProperty("support_url", "http://127.0.0.1:" + http.getAddress().getPort() + "/support/ticket");
        JsonObject r = new JsonObject();
        r.add("data", data);
        return r;
    }

    // The page the support URL opens in TicketActivity: a ticket form stand-in, plain HTML.
    private void ticket(HttpExchange exchange) throws IOException {
        byte[] out = ("<!DOCTYPE html><html><head><title>Support ticket</title></head><body><h1>Open a ticket</h1>"
                + "<form method=\"get\"><textarea name=\"message\"></textarea><button type=\"submit\">Send</button></form></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- helpers ----

    private Account newAccount() {
        Account a = new Account();
        do {
            a.username = "u" + hex(5);
        } while (accounts.containsKey(a.username));
        a.token = hex(16);
        a.pvName = "Guest " + a.username.substring(1, 7);
        a.invitationCode = hex(3).toUpperCase();
        a.expireTime = now() + trialSeconds;
        a.quota = 1L << 30;
        accounts.put(a.username, a);
        return a;
    }

    private Account auth(JsonObject p) {
        String username = str(p, "username"), token = str(p, "token");
        if (username == null || token == null) return null;
        Account a = accounts.get(username);
        return a != null && a.token.equals(token) ? a : null;
    }

    private Account byEmail(String email) {
        for (Account a : accounts.values()) {
            if (email.equalsIgnoreCase(a.email)) return a;
        }
        return null;
    }

    private JsonObject userJson(Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("username", a.username);
        u.addProperty("token", a.token);
        u.addProperty("email", a.email);
        u.addProperty("pvName", a.pvName);
        u.addProperty("expireTime", a.expireTime);
        u.addProperty("quota", Long.toString(a.quota));
        u.addProperty("isPro", a.isPro);
        u.addProperty("level", a.isPro ? "1" : "0");
        u.addProperty("maxConnections", Integer.toString(a.maxConnections));
        u.addProperty("invitationCode", a.invitationCode);
        u.addProperty("invited", a.invited);
        return u;
    }

    private JsonObject withUser(JsonObject r, Account a) {
        r.add("user", userJson(a));
        return r;
    }

    private static JsonObject ok(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("message", message);
        r.addProperty("status", true);
        return r;
    }

    private static JsonObject fail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("message", message);
        r.addProperty("status", false);
        return r;
    }

    // A field's text, or null when it is missing, JSON null or blank.
    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || !e.isJsonPrimitive()) return null;
        String s = e.getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    private static boolean bool(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
