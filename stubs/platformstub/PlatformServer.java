/*
 * A stand-in for the platform server, which is not part of this project: a small HTTP server on
 * 127.0.0.1 that serves one help tree. A POST whose form field action is get_help_system_dir
 * gets {"error_code":0,"help_system_list":<the tree>}; any other action gets {"error_code":1}.
 */
package platformstub;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PlatformServer {

	/** Starts serving tree, a JSON object, on port (0 for any free one); stop it with stop(0). */
	public static HttpServer start(int port, String tree) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = exchange.getRequestBody()) {
				in.transferTo(body);
			}
			String action = null;
			for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
				String[] field = pair.split("=", 2);
				if (field.length == 2 && URLDecoder.decode(field[0], StandardCharsets.UTF_8).equals("action")) {
					action = URLDecoder.decode(field[1], StandardCharsets.UTF_8);
				}
			}
			String answer = "get_help_system_dir".equals(action)
					? "{\"error_code\":0,\"help_system_list\":" + tree + "}"
					: "{\"error_code\":1}";
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}

	/** Usage: PlatformServer PORT TREE.json */
	public static void main(String[] args) throws IOException {
		String tree = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
		HttpServer server = start(Integer.parseInt(args[0]), tree);
		System.out.println("Platform server stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}
}
