/*
 * Stand-in for the company's SOAP web service "ExpressWS" (namespace http://ws.sdb.com/, path
 * /SDB/ws/ExpressWS) that the app calls through ksoap2, and for the download of its update
 * package. JDK only. It answers from a plain data file (format: see expressws-data.txt) and keeps
 * in memory, and prints, the scan and POS records the app uploads.
 */
package expressws;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves POST /SDB/ws/ExpressWS (the ?wsdl query is ignored) with the operations login, syncUser,
 * syncStation, syncExceptionType, syncDispTaskInfo and uploadScanInfo_Android, and GET
 * /SDB/download/ldp.apk. Each reply is {op}Response holding one return element; lists are
 * repeated elements directly inside return, and empty values are left out. Any other operation,
 * or a request it cannot read, gets a SOAP Fault (HTTP 500). One line per call goes to stdout.
 */
public class ExpressWsServer {

	private static final String NAMESPACE = "http://ws.sdb.com/";
	private static final String DEFAULT_DATA_FILE = "stubs/expressws/expressws-data.txt";

	/** The fields of each record kind in the data file, in file order. */
	private static final Map<String, String[]> KINDS = new HashMap<String, String[]>();
	static {
		KINDS.put("user", new String[] { "id", "userId", "password", "userName", "stationCode",
				"lastModifyUser", "lastModifyDate" });
		KINDS.put("station", new String[] { "id", "stationCode", "stationName", "lastModifyUser",
				"lastModifyDate" });
		KINDS.put("exceptionType", new String[] { "id", "exceptionCode", "exceptionDesc",
				"exceptionType", "lastModifyUser", "lastModifyDate" });
		KINDS.put("deletedExceptionType", new String[] { "id", "lastModifyDate" });
		KINDS.put("task", new String[] { "userId", "id", "hawb", "receiveMan", "receiveAddress",
				"receivePhone", "num", "weight", "toPayFee", "paymentFee", "dispatchMan",
				"dispatchOrg", "dispatchTime" });
	}

	private static final String[] USER_ITEM = { "id", "userId", "userName", "password",
			"stationCode", "stationName", "lastModifyUser", "lastModifyDate" };
	private static final String[] STATION_ITEM = { "id", "stationCode", "stationName",
			"lastModifyUser", "lastModifyDate" };
	private static final String[] EXCEPTION_ITEM = { "id", "exceptionCode", "exceptionDesc",
			"exceptionType", "lastModifyUser", "lastModifyDate" };
	private static final String[] TASK_ITEM = { "id", "hawb", "receiveMan", "receiveAddress",
			"receivePhone", "num", "weight", "toPayFee", "paymentFee", "dispatchMan", "dispatchOrg",
			"dispatchTime", "downloadStatus", "status" };

	private final Map<String, List<Map<String, String>>> data = new HashMap<String, List<Map<String, String>>>();
	private String version;
	private Path updatePackage;

	/** Uploaded records by (dvcid, id, scanType) and (dvcid, id), in order of first arrival. */
	private final Map<String, Map<String, String>> scanRecords = new LinkedHashMap<>();
	private final Map<String, Map<String, String>> posRecords = new LinkedHashMap<>();

	private HttpServer server;
	private ExecutorService executor;

	private ExpressWsServer() {
	}

	/** Loads dataFile and serves on 127.0.0.1:port (0 picks a free port). */
	public static ExpressWsServer start(int port, String dataFile) throws IOException {
		ExpressWsServer ws = new ExpressWsServer();
		ws.load(Paths.get(dataFile));
		ws.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		ws.server.createContext("/SDB/ws/ExpressWS", ws::soap);
		ws.server.createContext("/SDB/download/ldp.apk", ws::download);
		ws.executor = Executors.newCachedThreadPool();
		ws.server.setExecutor(ws.executor);
		ws.server.start();
		return ws;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** Each uploaded scan record once, its JSON fields as text, in order of arrival. */
	public synchronized List<Map<String, String>> getScanRecords() {
		return new ArrayList<Map<String, String>>(scanRecords.values());
	}

	/** Each uploaded POS record once, its JSON fields as text, in order of arrival. */
	public synchronized List<Map<String, String>> getPosRecords() {
		return new ArrayList<Map<String, String>>(posRecords.values());
	}

	/** args: port [dataFile]. Runs until killed. */
	public static void main(String[] args) throws IOException {
		ExpressWsServer ws = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DEFAULT_DATA_FILE);
		System.out.println("ExpressWS stand-in on http://127.0.0.1:" + ws.getPort() + "/SDB/ws/ExpressWS");
	}

	private void load(Path file) throws IOException {
		for (String kind : KINDS.keySet()) {
			data.put(kind, new ArrayList<Map<String, String>>());
		}
		int lineNumber = 0;
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			lineNumber++;
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			String[] parts = line.split("\\|", -1);
			String[] fields = KINDS.get(parts[0]);
			if (parts[0].equals("version") && parts.length == 2) {
				version = parts[1];
			} else if (parts[0].equals("apk") && parts.length == 2) {
				updatePackage = file.resolveSibling(parts[1]);
			} else if (fields != null && parts.length == fields.length + 1) {
				Map<String, String> record = new HashMap<String, String>();
				for (int i = 0; i < fields.length; i++) {
					record.put(fields[i], parts[i + 1]);
				}
				data.get(parts[0]).add(record);
			} else {
				throw new IOException(file + ":" + lineNumber + ": not a record: " + line);
			}
		}
		for (Map<String, String> user : data.get("user")) {
			for (Map<String, String> station : data.get("station")) {
				if (station.get("stationCode").equals(user.get("stationCode")))
					user.put("stationName", station.get("stationName"));
			}
		}
		for (Map<String, String> task : data.get("task")) {
			task.put("downloadStatus", "0");
			task.put("status", "0");
		}
	}

	private void soap(HttpExchange exchange) throws IOException {
		String op = "?";
		String log;
		String body;
		int status = 200;
		try {
			Node request = readOperation(exchange.getRequestBody());
			op = request.name;
			StringBuilder ret = new StringBuilder();
			switch (op) {
			case "login":
				log = login(request, ret);
				break;
			case "syncUser":
				log = page(request, "user", "users", USER_ITEM, ret);
				break;
			case "syncStation":
				log = page(request, "station", "stations", STATION_ITEM, ret);
				break;
			case "syncExceptionType":
				log = exceptionTypes(request, ret);
				break;
			case "syncDispTaskInfo":
				log = tasks(request, ret);
				break;
			case "uploadScanInfo_Android":
				log = upload(request, ret);
				break;
			default:
				throw new IllegalArgumentException("unknown operation " + op);
			}
			body = "<ns2:" + op + "Response xmlns:ns2=\"" + NAMESPACE + "\"><return>" + ret
					+ "</return></ns2:" + op + "Response>";
		} catch (Exception e) {
			status = 500;
			log = "SOAP Fault: " + e;
			body = "<S:Fault><faultcode>S:Server</faultcode><faultstring>" + escape(String.valueOf(e))
					+ "</faultstring></S:Fault>";
		}
		System.out.println("ExpressWS " + op + ": " + log);
		String envelope = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>" + body
				+ "</S:Body></S:Envelope>";
		byte[] bytes = envelope.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private void download(HttpExchange exchange) throws IOException {
		if (updatePackage == null || !Files.isRegularFile(updatePackage)) {
			System.out.println("ExpressWS GET " + exchange.getRequestURI() + ": 404");
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] bytes = Files.readAllBytes(updatePackage);
		System.out.println("ExpressWS GET " + exchange.getRequestURI() + ": " + bytes.length + " bytes");
		exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** arg0 is the PDALoginUser: userId and password must match a user of the data file. */
	private String login(Node request, StringBuilder ret) {
		Node user = request.child("arg0");
		String userId = user.text("userId");
		for (Map<String, String> record : data.get("user")) {
			if (record.get("userId").equals(userId) && record.get("password").equals(user.text("password"))) {
				status(ret, 1, "登录成功");
				element(ret, "sysTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				item(ret, "user", record, USER_ITEM);
				element(ret, "version", version);
				return "userId=" + userId + " -> retStatus 1";
			}
		}
		status(ret, 0, "用户名或密码错误");
		return "userId=" + userId + " -> retStatus 0";
	}

	/**
	 * syncUser and syncStation: the records changed after arg1 (or at arg1 with an id above arg4),
	 * ordered by change time and id, page arg3 (from 1) of size arg2; past the last page it is empty.
	 */
	private String page(Node request, String kind, String itemName, String[] itemFields, StringBuilder ret) {
		long lastSyncTime = Long.parseLong(request.text("arg1"));
		int pageSize = Integer.parseInt(request.text("arg2"));
		int page = Integer.parseInt(request.text("arg3"));
		long maxId = Long.parseLong(request.text("arg4"));
		List<Map<String, String>> newer = new ArrayList<Map<String, String>>();
		for (Map<String, String> record : data.get(kind)) {
			long date = Long.parseLong(record.get("lastModifyDate"));
			if (date > lastSyncTime || date == lastSyncTime && Long.parseLong(record.get("id")) > maxId)
				newer.add(record);
		}
		newer.sort(Comparator.comparingLong((Map<String, String> r) -> Long.parseLong(r.get("lastModifyDate")))
				.thenComparingLong(r -> Long.parseLong(r.get("id"))));
		int from = Math.min((page - 1) * pageSize, newer.size());
		List<Map<String, String>> items = newer.subList(from, Math.min(from + pageSize, newer.size()));
		status(ret, 1, "成功");
		for (Map<String, String> record : items) {
			item(ret, itemName, record, itemFields);
		}
		return "after " + lastSyncTime + "/" + maxId + ", page " + page + " of size " + pageSize + ": "
				+ items.size() + " of " + newer.size();
	}

	/** Every exception type changed after arg1, and as deletedIds those deleted after it. */
	private String exceptionTypes(Node request, StringBuilder ret) {
		long lastSyncTime = Long.parseLong(request.text("arg1"));
		status(ret, 1, "成功");
		int count = 0;
		for (Map<String, String> record : data.get("exceptionType")) {
			if (Long.parseLong(record.get("lastModifyDate")) > lastSyncTime) {
				item(ret, "exceptionTypes", record, EXCEPTION_ITEM);
				count++;
			}
		}
		for (Map<String, String> record : data.get("deletedExceptionType")) {
			if (Long.parseLong(record.get("lastModifyDate")) > lastSyncTime)
				element(ret, "deletedIds", record.get("id"));
		}
		return "after " + lastSyncTime + ": " + count;
	}

	/** The delivery tasks of the user arg0.userid. */
	private String tasks(Node request, StringBuilder ret) {
		String userId = request.child("arg0").text("userid");
		status(ret, 1, "成功");
		int count = 0;
		for (Map<String, String> record : data.get("task")) {
			if (record.get("userId").equals(userId)) {
				item(ret, "dispatchRecordInfos", record, TASK_ITEM);
				count++;
			}
		}
		return "userid=" + userId + ": " + count;
	}

	/** arg1 is the JSON {"scanDatas":[...],"posRecords":[...]}; both lists may be missing or empty. */
	@SuppressWarnings("unchecked")
	private String upload(Node request, StringBuilder ret) {
		String dvcid = request.child("arg0").text("dvcid");
		Map<String, Object> scanInfo = (Map<String, Object>) new Json(request.text("arg1")).value();
		List<Object> scans = (List<Object>) scanInfo.get("scanDatas");
		List<Object> payments = (List<Object>) scanInfo.get("posRecords");
		StringBuilder log = new StringBuilder("dvcid=" + dvcid);
		synchronized (this) {
			for (Object scan : scans == null ? new ArrayList<Object>() : scans) {
				Map<String, String> record = flat((Map<String, Object>) scan);
				scanRecords.put(dvcid + "|" + record.get("id") + "|" + record.get("scanType"), record);
				log.append("\n  scan ").append(shortened(record));
			}
			for (Object payment : payments == null ? new ArrayList<Object>() : payments) {
				Map<String, String> record = flat((Map<String, Object>) payment);
				posRecords.put(dvcid + "|" + record.get("id"), record);
				log.append("\n  POS ").append(shortened(record));
			}
		}
		status(ret, 1, "上传成功");
		return log.toString();
	}

	private static Map<String, String> flat(Map<String, Object> json) {
		Map<String, String> record = new LinkedHashMap<String, String>();
		for (Map.Entry<String, Object> field : json.entrySet()) {
			if (field.getValue() != null)
				record.put(field.getKey(), String.valueOf(field.getValue()));
		}
		return record;
	}

	/** For the log: long values (the photo) are shown by their length. */
	private static String shortened(Map<String, String> record) {
		Map<String, String> shown = new LinkedHashMap<String, String>(record);
		shown.replaceAll((name, value) -> value.length() > 100 ? "<" + value.length() + " chars>" : value);
		return shown.toString();
	}

	private static void status(StringBuilder ret, int retStatus, String errInfo) {
		element(ret, "errCode", retStatus == 1 ? "0" : "1");
		element(ret, "errInfo", errInfo);
		element(ret, "retStatus", String.valueOf(retStatus));
	}

	private static void item(StringBuilder ret, String name, Map<String, String> record, String[] fields) {
		ret.append('<').append(name).append('>');
		for (String field : fields) {
			element(ret, field, record.get(field));
		}
		ret.append("</").append(name).append('>');
	}

	/** Writes a text element; a null or empty value is left out. */
	private static void element(StringBuilder ret, String name, String value) {
		if (value != null && !value.isEmpty())
			ret.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Parses the request and returns the operation element, the first child of the Body. */
	private static Node readOperation(InputStream in) throws XMLStreamException {
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		XMLStreamReader reader = factory.createXMLStreamReader(in);
		Deque<Node> open = new ArrayDeque<Node>();
		Node root = null;
		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				Node node = new Node(reader.getLocalName());
				if (open.isEmpty())
					root = node;
				else
					open.peek().children.add(node);
				open.push(node);
			} else if (event == XMLStreamConstants.END_ELEMENT) {
				open.pop();
			} else if ((event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.CDATA)
					&& !open.isEmpty()) {
				open.peek().text.append(reader.getText());
			}
		}
		return root.child("Body").children.get(0);
	}

	/** One request element by its local name (prefixes and attributes are ignored). */
	private static final class Node {
		final String name;
		final StringBuilder text = new StringBuilder();
		final List<Node> children = new ArrayList<Node>();

		Node(String name) {
			this.name = name;
		}

		Node child(String name) {
			for (Node child : children) {
				if (child.name.equals(name))
					return child;
			}
			return null;
		}

		/** The text of the child of that name; "" when there is none. */
		String text(String name) {
			Node child = child(name);
			return child == null ? "" : child.text.toString();
		}
	}

	/** A small JSON reader: objects become maps, arrays lists, null null, any other value its text. */
	private static final class Json {
		private final String s;
		private int i;

		Json(String s) {
			this.s = s;
		}

		Object value() {
			skipSpace();
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> object = new LinkedHashMap<String, Object>();
				i++;
				skipSpace();
				if (s.charAt(i) == '}') {
					i++;
					return object;
				}
				do {
					skipSpace();
					String name = string();
					skipSpace();
					expect(':');
					object.put(name, value());
					skipSpace();
				} while (s.charAt(i++) == ',');
				if (s.charAt(i - 1) != '}')
					throw new IllegalArgumentException("JSON: '}' expected at " + (i - 1));
				return object;
			}
			if (c == '[') {
				List<Object> array = new ArrayList<Object>();
				i++;
				skipSpace();
				if (s.charAt(i) == ']') {
					i++;
					return array;
				}
				do {
					array.add(value());
					skipSpace();
				} while (s.charAt(i++) == ',');
				if (s.charAt(i - 1) != ']')
					throw new IllegalArgumentException("JSON: ']' expected at " + (i - 1));
				return array;
			}
			if (c == '"')
				return string();
			int start = i;
			while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0)
				i++;
			String word = s.substring(start, i);
			if (word.isEmpty())
				throw new IllegalArgumentException("JSON: value expected at " + start);
			return word.equals("null") ? null : word;
		}

		private String string() {
			expect('"');
			StringBuilder text = new StringBuilder();
			char c;
			while ((c = s.charAt(i++)) != '"') {
				if (c != '\\') {
					text.append(c);
					continue;
				}
				char escaped = s.charAt(i++);
				switch (escaped) {
				case 'n':
					text.append('\n');
					break;
				case 'r':
					text.append('\r');
					break;
				case 't':
					text.append('\t');
					break;
				case 'b':
					text.append('\b');
					break;
				case 'f':
					text.append('\f');
					break;
				case 'u':
					text.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
					i += 4;
					break;
				default:
					text.append(escaped);
				}
			}
			return text.toString();
		}

		private void expect(char c) {
			if (s.charAt(i) != c)
				throw new IllegalArgumentException("JSON: '" + c + "' expected at " + i);
			i++;
		}

		private void skipSpace() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i)))
				i++;
		}
	}
}
