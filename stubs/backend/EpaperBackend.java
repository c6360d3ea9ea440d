// Replacement for the e-paper backend (http://epaper-backend.example), which can't be had here: a
// small HTTP server that the app reaches through the JVM's proxy setting (http.proxyHost and
// http.proxyPort), routing each request by its path. Its store is a data file, one city a line,
// tab-separated: cat_id, city name, image file name (a file beside the data file), page count.
// Run alone: java stubs/backend/EpaperBackend.java PORT DATAFILE
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class EpaperBackend {
    private static final String HOST = "http://epaper-backend.example";

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("EpaperBackend on 127.0.0.1:" + server.getAddress().getPort());
    }

    /** Serves the data file on 127.0.0.1 at port (0 takes a free one) until the server is stopped. */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dataFile.toAbsolutePath());
            } catch (IOException | RuntimeException e) {
                send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, Path dataFile) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            Path image = dataFile.resolveSibling(Paths.get(path.substring(8)).getFileName());
            if (Files.isRegularFile(image)) {
                send(exchange, 200, "image/png", Files.readAllBytes(image));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } else if (path.equals("/db/product/getsubcatlist")) {
            Map<String, String> form = new HashMap<>();
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2) {
                    form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
                }
            }
            String date = form.get("date");
            String catId = form.get("cat_id");
            try {
                LocalDate.parse(date == null ? "" : date);
            } catch (DateTimeParseException e) {
                date = null;
            }
            if (date == null || catId == null || !catId.matches("\\d+")) {
                sendJson(exchange, "{\"status\":0}");
                return;
            }
            StringJoiner data = new StringJoiner(",");
            for (String[] city : cities(dataFile)) {
                if (city[0].equals(catId) && Integer.parseInt(city[3]) > 0) {
                    data.add(object("Cat_ID", city[0], "Sub_Cat_Name", city[1], "cityimage", HOST + "/images/" + city[2],
                            "Sub_Cat_Pdfname", pages(date, city, "P%d.PDF")));
                }
            }
            sendJson(exchange, "{\"status\":1,\"data\":[" + data + "]}");
        } else if (path.equals("/db/product/getcitylist")) {
            String today = LocalDate.now().toString();
            String stamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm:ss"));
            StringJoiner data = new StringJoiner(",");
            int id = 0;
            for (String[] city : cities(dataFile)) {
                data.add(object("id", String.valueOf(++id), "state_id", city[0], "city", city[1],
                        "cityurl", HOST + "/epaper/" + today + "/" + city[1], "citypages", pages(today, city, "P%d.PDF"),
                        "imageurl", HOST + "/images/" + city[2], "imgs", pages(today, city, "p%d.jpg"),
                        "created_at", stamp, "updated_at", stamp, "status", "1"));
            }
            sendJson(exchange, "{\"success\":\"true\",\"data\":[" + data + "]}");
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** The data file's cities: cat_id, name, image file, page count. */
    private static List<String[]> cities(Path dataFile) throws IOException {
        List<String[]> cities = new ArrayList<>();
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (!line.isBlank()) {
                cities.add(line.split("\t"));
            }
        }
        return cities;
    }

    /** The comma-separated URLs of a city's pages of that date, each file named by the pattern. */
    private static String pages(String date, String[] city, String pattern) {
        StringJoiner urls = new StringJoiner(",");
        for (int page = 1; page <= Integer.parseInt(city[3]); page++) {
            urls.add(HOST + "/epaper/" + date + "/" + city[1] + "/" + String.format(pattern, page));
        }
        return urls.toString();
    }

    private static String object(String... keysAndValues) {
        StringJoiner members = new StringJoiner(",", "{", "}");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            members.add(quote(keysAndValues[i]) + ":" + quote(keysAndValues[i + 1]));
        }
        return members.toString();
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
    }
}
