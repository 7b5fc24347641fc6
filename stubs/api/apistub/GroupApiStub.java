// Stand-in for the group API server (http://api.example/projects/group_app1/api/v1/group/), which
// can't be had here. A small HTTP server on the JDK's com.sun.net.httpserver that serves
// category_list, group_list, latest_group_list and create_group from its own in-memory store,
// seeded from stubs/groups.tsv. Every reply is computed from the store.
// Start: java stubs/api/apistub/GroupApiStub.java PORT [SEED_FILE]
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupApiStub {

    static final String PATH = "/projects/group_app1/api/v1/group/";
    static final String INVITE = "https://chat.whatsapp.com/";
    static final int PAGE_SIZE = 10;

    /** category id to name, in the seed file's order */
    public final Map<String, String> categories = new LinkedHashMap<>();
    /** groups as {id, group_name, group_link, category_id}, oldest first */
    public final List<String[]> groups = new ArrayList<>();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/groups.tsv");
        System.out.println("group API stand-in on port " + args[0]);
    }

    public static GroupApiStub start(int port, String seedFile) throws IOException {
        GroupApiStub stub = new GroupApiStub();
        for (String line : Files.readAllLines(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f[0].equals("category")) {
                stub.categories.put(f[1], f[2]);
            } else if (f[0].equals("group")) {
                stub.groups.add(new String[]{String.valueOf(stub.groups.size() + 1), f[1], f[2], f[3]});
            }
        }
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext(PATH, stub::handle);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String reply;
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "category_list": reply = categoryList(); break;
            case "group_list": reply = groupList(form); break;
            case "latest_group_list": reply = latestGroupList(form); break;
            case "create_group": reply = createGroup(form); break;
            default: reply = failure("Unknown endpoint");
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String categoryList() {
        List<String> rows = new ArrayList<>();
        for (Map.Entry<String, String> category : categories.entrySet()) {
            int count = 0;
            for (String[] group : groups) {
                if (group[3].equals(category.getKey())) count++;
            }
            rows.add("{\"id\":" + q(category.getKey()) + ",\"name\":" + q(category.getValue())
                    + ",\"group_count\":" + q(String.valueOf(count)) + "}");
        }
        return data(rows);
    }

    private String groupList(Map<String, String> form) {
        List<String> rows = matching(form, false);
        int page = Integer.parseInt(form.getOrDefault("page", "0"));
        int from = Math.min(page * PAGE_SIZE, rows.size());
        rows = rows.subList(from, Math.min(from + PAGE_SIZE, rows.size()));
        return rows.isEmpty() ? failure("No groups found") : data(rows);
    }

    private String latestGroupList(Map<String, String> form) {
        List<String> rows = matching(form, true);
        return rows.isEmpty() ? failure("No groups found") : data(rows);
    }

    /** the groups that pass the form's category_id and search_text filters, as JSON rows */
    private List<String> matching(Map<String, String> form, boolean newestFirst) {
        String categoryId = form.getOrDefault("category_id", "");
        String search = form.getOrDefault("search_text", "").toLowerCase();
        List<String> rows = new ArrayList<>();
        for (String[] group : groups) {
            if ((categoryId.isEmpty() || group[3].equals(categoryId))
                    && group[1].toLowerCase().contains(search)) {
                String row = "{\"id\":" + q(group[0]) + ",\"group_name\":" + q(group[1])
                        + ",\"group_link\":" + q(group[2]) + ",\"category_id\":" + q(group[3])
                        + ",\"category_name\":" + q(categories.get(group[3])) + "}";
                rows.add(newestFirst ? 0 : rows.size(), row);
            }
        }
        return rows;
    }

    private String createGroup(Map<String, String> form) {
        String categoryId = form.getOrDefault("category_id", "");
        String name = form.getOrDefault("group_name", "").trim();
        String link = form.getOrDefault("group_link", "").trim();
        if (!categories.containsKey(categoryId)) return failure("Unknown category");
        if (name.isEmpty()) return failure("Group name is empty");
        if (!link.contains(INVITE)) return failure("Not a WhatsApp group invite link");
        for (String[] group : groups) {
            if (group[2].equals(link)) return failure("This group is already listed");
        }
        groups.add(new String[]{String.valueOf(groups.size() + 1), name, link, categoryId});
        return "{\"status\":\"1\",\"message\":\"Group added successfully\"}";
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String data(List<String> rows) {
        return "{\"status\":\"1\",\"data\":[" + String.join(",", rows) + "]}";
    }

    private static String failure(String message) {
        return "{\"status\":\"0\",\"message\":" + q(message) + "}";
    }

    private static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
