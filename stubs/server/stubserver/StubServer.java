// Stands in for the app's backend server (http://203.0.113.10:8080/douding/, /app/, /api/); the tests and the start
// run it in-process on the port of http.proxyPort, where the JVM's proxy setting sends every request of the app.
// Every answer is computed from an in-memory store loaded from stubs/server/seed.json; files under stubs/server/images/.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
	private static final String DIR = "stubs/server/";
	private static final Map<String, Route> ROUTES = new HashMap<>();
	private static JSONObject store;
	private static boolean started;

	private interface Route {
		JSONObject answer(Map<String, String> q) throws Exception;
	}

	/** One of the six kinds of item: its list in the store, its list-answer keys (id first, name second),
	 *  its detail-answer keys, and the names of its publisher type, time, search and "whether" fields. */
	private static final class Kind {
		final String list, type, time, search, whether;
		final String[] keys, detail;

		Kind(String list, String type, String time, String search, String whether, String keys, String detail) {
			this.list = list; this.type = type; this.time = time; this.search = search; this.whether = whether;
			this.keys = keys.split(",");
			this.detail = detail.split(",");
		}
	}

	private static final Kind IDEA = new Kind("originality", "originalityType", "originalityTime", "patentName", "originalityWhether",
			"originalityId,originalityName,originalityDescribe,imgsOne,publicstateType,originalityType,originalityTime",
			"originalityId,originalityName,originalityDescribe,originalityValue,originalityRemark");
	private static final Kind PATENT = new Kind("patent", "patentPromulgatorType", "patentTime", "patentName", "patentWhether",
			"patentId,patentName,patentDescribe,imgsOne,publicstateType,patentPromulgatorType,patentTime,patentTransferPrice,patentAuthorizeThePrice",
			"patentId,patentName,patentDescribe,patentValue,patentRemark");
	private static final Kind CUSTOM = new Kind("customization", "customizationType", "customizationTime", "patentName", "customizationWhether",
			"customizationID,customizationName,customizationDescribe,imgsOne,publicstateType,customizationType,customizationTime",
			"customizationID,customizationName,customizationDescribe,customizationValue,customizationRemarks");
	private static final Kind FUNDING = new Kind("funding", "fundingType", "fundingTime", "fundingName", "",
			"fundingId,fundingName,fundingDescribe,imgsOne,publicstateType,fundingType,fundingTime",
			"fundingId,fundingName,fundingDescribe,fundingValue,fundingRemarks");
	private static final Kind FOUNDRY = new Kind("foundry", "foundryType", "foundryTime", "patentName", "foundWhether",
			"foundryID,foundryName,foundryDescribe,imgsOne,foundryType,foundryTime",
			"foundryID,foundryName,foundryDescribe,foundryPeriod,foundryRemark");
	private static final Kind STUDY = new Kind("study", "studyType", "studyTime", "studyName", "",
			"studyId,studyName,studyDescribe,imgsOne,publicstateType,studyType,studyTime",
			"studyId,studyName,studyDescribe,studyGenre,studyRemarks");

	static {
		kind(IDEA, "originalityQuery.do", "myoriginality.do", "originalityshow.do", "originalityId", "Addoriginality.do");
		kind(PATENT, "PatentLnquiry.do", "mypatent.do", "ShowPatent.do", "patentId", "PatentAdd.do");
		kind(CUSTOM, "IDImagsShow.do", "mycustomization.do", "customizationIDAdd.do", "customizationID", "customizationAdd.do");
		kind(FUNDING, "findchild.do", "myfunding.do", "findById.do", "fundingId", "ZCinsert.do");
		kind(FOUNDRY, "Patentinquiry.do", "myfoundry.do", "FoundryShow.do", "patentId", "foundryAdd.do");
		kind(STUDY, "findType.do", "mystudy.do", "YFfindById.do", "studyId", "YFinsert.do");
		ROUTES.put("myXZpatent.do", q -> rows(mine(PATENT, q, "0"), PATENT.keys));
		// 我的项目数量：闲置专利算在 xz，申请的专利算在 ZL
		ROUTES.put("showcy.do", q -> new JSONObject().put("CY", mine(IDEA, q, null).size()).put("ZL", mine(PATENT, q, "1").size())
				.put("DZ", mine(CUSTOM, q, null).size()).put("ZC", mine(FUNDING, q, null).size()).put("DG", mine(FOUNDRY, q, null).size())
				.put("YF", mine(STUDY, q, null).size()).put("xz", mine(PATENT, q, "0").size()));
		ROUTES.put("AddComment.do", q -> {
			JSONObject account = find("accounts", "accounts_id", q.get("role_ID"));
			store.getJSONArray("comments").put(new JSONObject().put("commentID", String.format("PL%05d", store.getJSONArray("comments").length() + 1))
					.put("commentTime", now()).put("role_ID", q.getOrDefault("role_ID", ""))
					.put("role_name", account == null ? q.getOrDefault("role_name", "") : account.getString("accounts_name"))
					.put("commentTest", q.getOrDefault("commentTest", "")).put("commentType", q.getOrDefault("commentType", "")));
			return status("0");
		});
		ROUTES.put("ShowComment.do", q -> rows(newest(select("comments", "commentType", q.get("commentType")), "commentTime"),
				"commentID,commentTime,role_name,commentTest".split(",")));
		ROUTES.put("IDShowinformation.do", q -> {
			String type = q.getOrDefault("informationType", ""); // 空为全部
			List<JSONObject> news = select("news", type.isEmpty() ? null : "informationType", type);
			if ("1".equals(q.get("informationTime"))) newest(news, "informationTime");
			return rows(page(news, q.get("pageNumber"), q.get("PageSingle")),
					"informationID,informationtitle,informationcontent,informationPictureOne,informationTime".split(","));
		});
		ROUTES.put("informationShow.do", q -> detail(find("news", "informationID", q.get("informationID"))));
		ROUTES.put("debark.do", q -> {
			JSONObject account = find("accounts", "accounts_name", q.get("username"));
			boolean ok = account != null && account.getString("accounts_password").equals(q.get("password"));
			return status(ok ? "0" : "1").put("data", ok ? account.getString("accounts_id") : "");
		});
		ROUTES.put("registered.do", q -> {
			if (find("accounts", "accounts_name", q.get("name")) != null) return status("1");
			JSONArray accounts = store.getJSONArray("accounts");
			accounts.put(new JSONObject().put("accounts_id", "AC" + new SimpleDateFormat("yyyyMMdd").format(new Date())
							+ String.format("%05d", accounts.length() + 1)).put("accounts_name", q.get("name"))
					.put("accounts_password", q.getOrDefault("pwd", "")).put("enterpriseMC", q.getOrDefault("enterpriseMC", ""))
					.put("enterpriseLXR", q.getOrDefault("enterpriseLXR", "")).put("enterprisePhone", q.getOrDefault("enterprisePhone", "")));
			return status("0");
		});
		// 找回密码：原密码为空且 phone 与账号相同；修改密码：accounts_password 为当前密码
		ROUTES.put("Accountsupdate.do", q -> {
			String name = q.getOrDefault("accounts_name", ""), old = q.getOrDefault("accounts_password", "");
			JSONObject account = find("accounts", "accounts_name", name);
			if (account == null) return status("1").put("msg", "账号不存在");
			boolean reset = old.isEmpty() && name.equals(q.get("phone"));
			if (!reset && !old.equals(account.getString("accounts_password"))) return status("1").put("msg", "原密码错误");
			account.put("accounts_password", q.getOrDefault("Xpassword", ""));
			return status("0").put("msg", reset ? "密码重置成功" : "密码修改成功");
		});
		ROUTES.put("personalShow.do", q -> {
			JSONObject account = find("accounts", "accounts_id", q.get("accountsId"));
			return account == null ? status("1").put("data", new JSONObject())
					: status("0").put("data", new JSONObject().put("accounts_name", account.getString("accounts_name")));
		});
	}

	/** The list, "my" list, detail and add calls of one kind. */
	private static void kind(Kind k, String list, String my, String show, String idParam, String add) {
		ROUTES.put(list, q -> {
			List<JSONObject> items = new ArrayList<>();
			for (JSONObject o : select(k.list, null, null))
				if (is(o, q, "publicstateType") && is(o, q, k.type) && is(o, q, k.whether) && is(o, q, "patentType")
						&& o.optString(k.keys[1]).contains(q.getOrDefault(k.search, ""))) items.add(o);
			if ("1".equals(q.get(k.time))) newest(items, k.time);
			return rows(page(items, q.getOrDefault("pageNumber", q.get("PageNum")), q.getOrDefault("PageSingle", q.get("PageCount"))), k.keys);
		});
		ROUTES.put(my, q -> rows(mine(k, q, k == PATENT ? "1" : null), k.keys));
		ROUTES.put(show, q -> detail(find(k.list, k.keys[0], q.get(idParam)), k.detail));
		ROUTES.put(add, q -> {
			if (q.getOrDefault(k.keys[1], "").isEmpty() || find(k.list, k.keys[0], q.get(k.keys[0])) != null) return status("1");
			JSONObject item = new JSONObject(q).put("imgsOne", "").put("publicstateType", "1002").put(k.time, now())
					.put(k.type, q.getOrDefault(k.type, q.getOrDefault(k.list + "Type", "")));
			if (!k.whether.isEmpty() && !q.containsKey(k.whether)) item.put(k.whether, "1");
			store.getJSONArray(k.list).put(item);
			return status("0");
		});
	}

	/** Whether item o passes the request's filter on key (an absent or empty parameter passes all). */
	private static boolean is(JSONObject o, Map<String, String> q, String key) {
		String v = q.get(key);
		return key.isEmpty() || v == null || v.isEmpty() || v.equals(o.optString(key));
	}

	/** The account's items of a kind, newest first; whether (if not null) picks applied ("1") or idle ("0") patents. */
	private static List<JSONObject> mine(Kind k, Map<String, String> q, String whether) {
		String id = q.getOrDefault("accountsId", "");
		List<JSONObject> items = new ArrayList<>();
		if (!id.isEmpty()) for (JSONObject o : select(k.list, "accountsId", id))
			if (whether == null || whether.equals(o.optString(k.whether))) items.add(o);
		return newest(items, k.time);
	}

	/** The items of a store list whose key equals value (all items when key is null). */
	private static List<JSONObject> select(String list, String key, String value) {
		List<JSONObject> items = new ArrayList<>();
		JSONArray all = store.optJSONArray(list);
		for (int i = 0; i < all.length(); i++)
			if (key == null || all.optJSONObject(i).optString(key).equals(value)) items.add(all.optJSONObject(i));
		return items;
	}

	private static JSONObject find(String list, String key, String value) {
		List<JSONObject> items = value == null || value.isEmpty() ? Collections.emptyList() : select(list, key, value);
		return items.isEmpty() ? null : items.get(0);
	}

	/** Sorts newest first; items of the same time keep the later-added first. */
	private static List<JSONObject> newest(List<JSONObject> items, String time) {
		Collections.reverse(items);
		items.sort(Comparator.comparing((JSONObject o) -> o.optString(time)).reversed());
		return items;
	}

	/** Page number (1-based) of the given size; no size answers all. */
	private static List<JSONObject> page(List<JSONObject> items, String number, String size) {
		int n = toInt(size, 0), from = (Math.max(toInt(number, 1), 1) - 1) * n;
		return n <= 0 ? items : items.subList(Math.min(from, items.size()), Math.min(from + n, items.size()));
	}

	private static int toInt(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	private static JSONObject rows(List<JSONObject> items, String[] keys) throws Exception {
		JSONArray data = new JSONArray();
		for (JSONObject o : items) {
			JSONObject row = new JSONObject();
			for (String key : keys) row.put(key, o.optString(key));
			data.put(row);
		}
		return status("0").put("data", data);
	}

	/** The item with each of the given keys, "" where it has none. */
	private static JSONObject detail(JSONObject item, String... keys) throws Exception {
		JSONObject o = item == null ? null : new JSONObject(item.toString());
		for (int i = 0; o != null && i < keys.length; i++) o.put(keys[i], o.optString(keys[i]));
		return status("0").put("data", o == null ? new JSONArray() : new JSONArray().put(o));
	}

	private static JSONObject status(String status) throws Exception {
		return new JSONObject().put("status", status);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Query (or form body) values arrive URL-encoded or raw; a value that does not decode is kept as it came. */
	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null && !raw.isEmpty()) for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			q.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
		return q;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	private static synchronized void handle(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		String path = uri.getPath(), name = "";
		for (String prefix : new String[] {"/douding/", "/app/", "/api/"})
			if (path.startsWith(prefix)) name = path.substring(prefix.length());
		Path file = Path.of(DIR + "images/" + name);
		byte[] body = new byte[0];
		int code = 200;
		ex.getResponseHeaders().set("Connection", "close");
		try {
			if (uri.getHost() != null && !(uri.getHost() + ":" + uri.getPort()).equals("203.0.113.10:8080")) {
				code = 502; // 只替代 203.0.113.10:8080 这一台服务器：发往别的主机的请求（经代理）到不了
			} else if (ROUTES.containsKey(name)) {
				String type = ex.getRequestHeaders().getFirst("Content-Type"); // 同 servlet：表单 POST 的参数与查询串合并
				Map<String, String> q = query(type != null && type.startsWith("application/x-www-form-urlencoded")
						? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : null);
				q.putAll(query(uri.getRawQuery()));
				body = ROUTES.get(name).answer(q).toString().getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			} else if (path.startsWith("/douding/") && Files.isRegularFile(file)) {
				body = Files.readAllBytes(file);
				ex.getResponseHeaders().set("Content-Type", "image/png");
			} else if (path.equals("/stubserver/reset")) {
				reload();
			} else if (path.equals("/stubserver/keepNews")) {
				JSONArray news = store.getJSONArray("news");
				while (news.length() > toInt(uri.getQuery(), 0)) news.remove(news.length() - 1);
			} else {
				code = 404;
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
		}
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	/** Starts the server once per JVM (daemon threads). Another Robolectric sandbox may have started it already,
	 *  holding the port; then this copy of the class leaves it be. */
	public static synchronized void start() {
		if (started) return;
		started = true;
		ExecutorService pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		try {
			ServerSocket front = new ServerSocket(Integer.getInteger("http.proxyPort"), 50, InetAddress.getByName("127.0.0.1"));
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			http.createContext("/", StubServer::handle);
			http.setExecutor(pool);
			pool.submit(http::start).get(); // started from a daemon thread, so its dispatcher thread is a daemon too
			pool.execute(() -> {
				for (;;) try {
					Socket client = front.accept();
					pool.execute(() -> relay(client, http.getAddress().getPort()));
				} catch (IOException e) {
					return;
				}
			});
			reload();
		} catch (java.net.BindException e) {
			return;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Reloads the store of the running server from the seed file (asking it by HTTP, as it may run in another
	 *  sandbox's copy of this class). */
	public static void reset() {
		ask("/stubserver/reset");
	}

	/** Keeps only the first n news (in seed order) in the running server's store, until the next reset. */
	public static void keepNews(int n) {
		ask("/stubserver/keepNews?" + n);
	}

	private static void ask(String path) {
		try (Socket s = new Socket("127.0.0.1", Integer.getInteger("http.proxyPort"))) {
			s.getOutputStream().write(("GET " + path + " HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			s.getInputStream().readAllBytes();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void reload() throws Exception {
		store = new JSONObject(Files.readString(Path.of(DIR + "seed.json")));
	}

	/** The front on the proxy port. HttpServer refuses a request line with raw UTF-8 bytes (as HttpURLConnection sends
	 *  unencoded Chinese) and cuts it at a raw space, so the target is percent-encoded here, one request per connection. */
	private static void relay(Socket client, int port) {
		try (client; Socket back = new Socket("127.0.0.1", port)) {
			InputStream in = client.getInputStream();
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			for (int c = 0, n = 0; n < 4; n = c == "\r\n\r\n".charAt(n) ? n + 1 : c == '\r' ? 1 : 0) {
				if ((c = in.read()) < 0) return;
				head.write(c);
			}
			String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r\n");
			int a = lines[0].indexOf(' '), z = lines[0].lastIndexOf(' ');
			StringBuilder out = new StringBuilder(lines[0].substring(0, a + 1));
			for (char c : lines[0].substring(a + 1, z).toCharArray())
				out.append(c > ' ' && c < 127 ? String.valueOf(c) : String.format("%%%02X", (int) c));
			out.append(lines[0].substring(z)).append("\r\n");
			int length = 0;
			for (int i = 1; i < lines.length; i++) {
				if (!lines[i].regionMatches(true, 0, "Connection:", 0, 11)) out.append(lines[i]).append("\r\n");
				if (lines[i].regionMatches(true, 0, "Content-Length:", 0, 15)) length = Integer.parseInt(lines[i].substring(15).trim());
			}
			back.getOutputStream().write(out.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
			back.getOutputStream().write(in.readNBytes(length)); // a POST's body
			back.getInputStream().transferTo(client.getOutputStream());
		} catch (IOException e) {
			// the client went away
		}
	}
}
