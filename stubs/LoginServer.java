/*
 * Stand-in for the login server (RequestUrl.getInstance().LOGIN_URL_MORESITES), which can't be had here.
 * java stubs/LoginServer.java ACCOUNTS PORT serves on 127.0.0.1 the accounts of a file like stubs/accounts.txt.
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers each login with status 200: every account line whose first tab field equals loginId
 * becomes a JSON user with a random token, any password mismatch gives success false, and an
 * unknown loginId gives success true with no users.
 */
public class LoginServer {
    public static void main(String[] args) throws Exception {
        start(args[0], Integer.parseInt(args[1]));
    }

    public static HttpServer start(String accounts, int port) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(accounts));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
            }
            StringBuilder users = new StringBuilder();
            boolean refused = false;
            for (String line : lines) {
                String[] f = line.split("\t"), j = line.replace("\\", "\\\\").replace("\"", "\\\"").split("\t");
                if (f[0].equals(form.get("loginId"))) {
                    refused |= !f[1].equals(form.get("password"));
                    users.append(users.length() > 0 ? "," : "").append(String.format("{\"loginId\":\"%s\",\"nickName\":\"%s\","
                            + "\"loginToken\":\"%s\",\"site\":{\"name\":\"%s\",\"domain\":\"%s\",\"code\":\"%s\",\"learnspaceCode\":\"%s\","
                            + "\"learnspaceaddress\":\"%s\"}}", j[0], j[2], UUID.randomUUID(), j[3], j[4], j[5], j[6], j[7]));
                }
            }
            byte[] body = (refused ? "{\"success\":false}" : "{\"success\":true,\"users\":[" + users + "]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
