/*
 * Stand-in for the results server that the app's upload sends to, which cannot be had here. It
 * listens on this machine only, answers every GET with 200, and keeps the query of each: appended
 * as one line to a file, and printed.
 *
 * Start: java stubs/resultsserver/ResultsServer.java [port] [file]   (defaults: 8080, uploads.txt)
 */
package resultsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class ResultsServer {

	private final HttpServer server;
	private final Path file;

	public ResultsServer(int port, Path file) throws IOException {
		this.file = file;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::receive);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void receive(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		if ("GET".equals(exchange.getRequestMethod()) && query != null) {
			Files.write(file, (query + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			System.out.println(query);
		}
		byte[] answer = "OK".getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, answer.length);
		try (OutputStream body = exchange.getResponseBody()) {
			body.write(answer);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path file = Paths.get(args.length > 1 ? args[1] : "uploads.txt");
		ResultsServer server = new ResultsServer(port, file);
		System.out.println("Results server on http://localhost:" + server.port() + "/, keeping the queries in " + file);
	}
}
