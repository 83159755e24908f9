// Stand-in for the cricket-scores site that the app reads (a server that can't be had here): on 127.0.0.1:80 it
// serves the series' fixtures page and each match's page, built from matches.tsv beside this file
// (label, home team, away team, match id, result). stubs/hosts points the site's host name at it.
package cricketsite;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class CricketSite {
	private static final String SERIES = "/icc-world-twenty20-2016";
	private static final String FIXTURES = SERIES + "/content/series/901359.html";
	private static final String TITLE_SUFFIX = " | Live scores from the test site";

	public static HttpServer start() throws IOException {
		final List<String[]> matches = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Paths.get("stubs/cricketsite/matches.tsv"))) {
			matches.add(line.split("\t"));
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			String page = page(matches, exchange.getRequestURI().getPath());
			byte[] body = (page == null ? "Not found" : page).getBytes(StandardCharsets.ISO_8859_1);
			exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	private static String page(List<String[]> matches, String path) {
		StringBuilder page = new StringBuilder("<html>\n");
		if (path.equals(FIXTURES)) {
			for (String[] match : matches) {
				page.append("<a href=\"" + SERIES + "/current/match/" + match[3] + ".html\">\n");
				page.append(match[0] + ": " + match[1] + " v " + match[2] + "\n");
			}
			return page.append("</html>\n").toString();
		}
		for (String[] match : matches) {
			if (path.equals(SERIES + "/match/" + match[3] + ".html")) {
				return page.append("<title>" + match[4] + TITLE_SUFFIX + "</title>\n</html>\n").toString();
			}
		}
		return null;
	}
}
