// Stand-in for the weather service the farmer dashboard asks over HTTP, which cannot be had here.
// GET /weather?q=CITY answers a city's weather from weather.txt: today's temperature and
// condition, one forecast day per further entry (dated from tomorrow on), and the two nearest
// cities; an unknown city gets 404. Start it beside the app from the project folder:
//     java stubs/weather/WeatherService.java [port]
package weather;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public final class WeatherService {
    public static HttpServer start(int port) throws IOException {
        List<String[]> cities = Files.readAllLines(Path.of("stubs", "weather", "weather.txt")).stream()
                .filter(line -> !line.isBlank() && !line.startsWith("#"))
                .map(line -> line.split("\\|"))
                .collect(Collectors.toList());
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/weather", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String name = query == null ? "" : URLDecoder.decode(query.replaceFirst("^q=", ""), StandardCharsets.UTF_8);
            String[] city = cities.stream().filter(c -> c[0].equalsIgnoreCase(name)).findFirst().orElse(null);
            byte[] body = (city == null ? "{\"message\":\"city not found\"}" : answer(city, cities)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(city == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String answer(String[] city, List<String[]> cities) {
        StringBuilder forecast = new StringBuilder();
        for (int day = 1; day < city.length - 3; day++) {
            String[] weather = city[3 + day].split(" ");
            forecast.append(day > 1 ? "," : "").append(String.format("{\"date\":\"%s\",\"temp\":%s,\"condition\":\"%s\"}",
                    LocalDate.now().plusDays(day), weather[0], weather[1]));
        }
        String nearby = cities.stream().filter(c -> c != city)
                .sorted(Comparator.comparingDouble(c -> distance(city, c)))
                .limit(2)
                .map(c -> "\"" + c[0] + "\"")
                .collect(Collectors.joining(","));
        String[] today = city[3].split(" ");
        return String.format("{\"name\":\"%s\",\"temp\":%s,\"condition\":\"%s\",\"forecast\":[%s],\"nearby\":[%s]}",
                city[0], today[0], today[1], forecast, nearby);
    }

    private static double distance(String[] a, String[] b) {
        return Math.hypot(Double.parseDouble(a[1]) - Double.parseDouble(b[1]), Double.parseDouble(a[2]) - Double.parseDouble(b[2]));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        start(port);
        System.out.println("Weather stand-in on http://localhost:" + port + "/weather?q=CITY");
    }
}
