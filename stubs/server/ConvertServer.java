// Stand-in for the maker's server: converts with LibreOffice and serves the files of stubs/server.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

public class ConvertServer {
	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(8080), 0);
		server.createContext("/", ConvertServer::handle);
		server.start();
	}

	static synchronized void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		byte[] answer;
		try {
			String name = new File(exchange.getRequestURI().getPath()).getName();
			if (exchange.getRequestMethod().equals("POST")) {
				String[] query = exchange.getRequestURI().getRawQuery().split("[=&]");
				name = new File(URLDecoder.decode(query[1], "UTF-8")).getName();
				Path tmp = Files.createTempDirectory("convert"), log = tmp.resolve("log");
				Path input = Files.write(tmp.resolve(name), exchange.getRequestBody().readAllBytes());
				Process soffice = new ProcessBuilder("soffice", "--headless", "--convert-to", query[3], "--outdir", tmp + "/out",
						input.toString()).redirectErrorStream(true).redirectOutput(log.toFile()).start();
				soffice.waitFor(120, TimeUnit.SECONDS);
				soffice.destroyForcibly();
				// soffice exits 0 even when it fails.
				Path output = tmp.resolve("out/" + name.replaceFirst("\\.[^.]*$", "") + "." + query[3]);
				status = Files.exists(output) ? 200 : 500;
				answer = Files.readAllBytes(status == 200 ? output : log);
			} else {
				answer = Files.readAllBytes(Path.of("stubs/server", name));
			}
		} catch (Exception e) {
			status = 500;
			answer = e.toString().getBytes();
		}
		exchange.sendResponseHeaders(status, answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}
}
