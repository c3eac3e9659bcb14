/*
 * Stand-in for the game's server that checks a Xiaomi sign-in: a small HTTP server on this
 * machine. It answers code 15 when the args hold a uid and a session, code 16 otherwise,
 * and echoes the args in its data.
 */
package com.obmebex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {
	private static HttpServer server;

	public static void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					String args = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")).getString("args");
					JSONObject account = new JSONObject(args);
					boolean ok = account.optString("uid").length() > 0 && account.optString("session").length() > 0;
					JSONObject answer = new JSONObject().put("code", ok ? 15 : 16)
							.put("message", ok ? "token checked" : "uid and session are needed")
							.put("data", new JSONObject().put("args", args));
					byte[] body = answer.toString().getBytes("UTF-8");
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				} catch (JSONException e) {
					exchange.sendResponseHeaders(400, -1);
				}
				exchange.close();
			}
		});
		server.start();
	}

	public static void stop() {
		server.stop(0);
	}
}
