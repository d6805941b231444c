// Stand-in for the code update service, a server that can't be had here: it serves the JSON file
// FILE at /codedigo/updatecodes.php on 127.0.0.1:PORT, reading the file on each request.
// Run: java stubs/update-service/UpdateService.java PORT FILE

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class UpdateService {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/codedigo/updatecodes.php", exchange -> {
            byte[] body = Files.readAllBytes(Paths.get(args[1]));
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Serving " + args[1] + " on port " + args[0]);
    }
}
