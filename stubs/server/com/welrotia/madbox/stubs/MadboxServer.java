// A plain stand-in for the SDK maker's ad server, used by tests and the start.
package com.welrotia.madbox.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * A plain stand-in for the SDK maker's ad and reward server, used by tests and the start. It listens on the loopback
 * address, decrypts each form the SDK posts (encrypt_text, iv, password and the AppInfo header) with the private half
 * of madbox.pub, knows the user by the AppInfo's device values and answers from the request and its own state,
 * seeded from stubs/server/seed.json. It also serves the placeholder images its replies name, under /img/NAME.png.
 */
public final class MadboxServer {

	/** One user (one device): what the server keeps about it. */
	public static final class User {
		public int currentPoint, totalPoint;
		public boolean member, firstVisit = true;
		public String password, name, phoneNo, birthDate, gender, email, marriage, location;
		public final List<Map<String, Object>> coupons = new ArrayList<>(), history = new ArrayList<>(),
				questions = new ArrayList<>();
		/** Each ad's progress by ad id. */
		public final Map<String, Progress> progress = new HashMap<>();
		String token, purchaseToken, purchaseGoods;
		Map<String, String> certification;
	}

	/** A user's progress in one ad: the module indexes recorded, the installation seen, the reward given. */
	public static final class Progress {
		public final Set<String> done = new HashSet<>();
		public boolean installed, rewarded;
	}

	private static final Gson GSON = new Gson();
	private static final String OK = "0000";
	private final JsonObject seed;
	private final PrivateKey key;
	private final Map<String, User> users = new HashMap<>();
	private final Map<String, byte[]> images = new HashMap<>();
	private final Map<String, JsonObject> appInfos = new HashMap<>();
	private final Random random = new SecureRandom();
	private HttpServer http;
	private User last;
	private String lastSms;
	private int clicks, couponIds;

	/** Reads stubs/server/seed.json and stubs/server/madbox.key from the working folder. */
	public MadboxServer() throws Exception {
		seed = JsonParser.parseString(read("stubs/server/seed.json")).getAsJsonObject();
		String pem = read("stubs/server/madbox.key").replaceAll("-----[^-]+-----|\\s", "");
		key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
	}

	public MadboxServer start() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::handle);
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	/** The address to put in ApiConfig.baseUrl. */
	public String baseUrl() {
		return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
	}

	/** The user of the latest request, or null before any. */
	public synchronized User user() {
		return last;
	}

	/** The user of a device value (DeviceKey2, or DeviceKey1 when that is missing), made on first use. */
	public synchronized User user(String device) {
		return users.computeIfAbsent(device, d -> {
			User u = new User();
			u.currentPoint = u.totalPoint = seed.get("start_point").getAsInt();
			return u;
		});
	}

	/** The text of the last certification SMS "sent". */
	public synchronized String lastSms() {
		return lastSms;
	}

	/** The AppInfo header of the latest request to a path (such as /ko/api/init/loading), decrypted. */
	public synchronized JsonObject appInfo(String path) {
		return appInfos.get(path);
	}

	/** How many /ko/api/init/click requests arrived. */
	public synchronized int clicks() {
		return clicks;
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
		int status = 200;
		byte[] out;
		try {
			if (path.startsWith("/img/")) {
				out = image(path.substring(5).replace(".png", ""));
				type = "image/png";
			} else {
				Map<String, String> form = new HashMap<>();
				for (String pair : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
					String[] kv = pair.split("=", 2);
					form.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : null);
				}
				String k = rsa(form.get("password")), iv = rsa(form.get("iv")), text = form.get("encrypt_text");
				JsonObject app = JsonParser.parseString(aes(ex.getRequestHeaders().getFirst("AppInfo"), k, iv)).getAsJsonObject();
				appInfos.put(path, app);
				Map<String, String> params = new HashMap<>();
				JsonElement json = text == null || text.isEmpty() ? null : JsonParser.parseString(aes(text, k, iv));
				if (json != null && json.isJsonObject()) {
					for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
						params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
					}
				}
				String device = s(app, "DeviceKey2") != null ? s(app, "DeviceKey2") : s(app, "DeviceKey1");
				User u = last = user(device == null ? "unknown" : device);
				String api = path.replaceFirst("^/ko/api/", "");
				Object reply = null;
				if (api.equals("support/qna") || seed.getAsJsonObject("pages").has(api)) {
					type = "text/html; charset=utf-8";
					reply = "<html><head><meta charset=\"utf-8\"></head><body>" + page(api, u) + "</body></html>";
				} else {
					reply = api(api, params, app, u);
				}
				status = reply == null ? 404 : 200;
				out = (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(UTF_8);
			}
		} catch (Exception e) {
			status = 400;
			type = "text/plain; charset=utf-8";
			out = String.valueOf(e).getBytes(UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private Object api(String api, Map<String, String> p, JsonObject app, User u) {
		String media = s(app, "MediaCD");
		if (api.startsWith("init/") && (media == null || !seed.getAsJsonArray("media").contains(new JsonPrimitive(media)))) {
			return reply("1001", "등록되지 않은 매체입니다.", null);
		}
		JsonObject ad = find("ads", p.get("ad_id")), goods = find("goods", p.get("goods_id"));
		Progress pr = ad == null ? null : u.progress.computeIfAbsent(s(ad, "id"), id -> new Progress());
		Map<String, Object> coupon = null;
		for (Map<String, Object> c : u.coupons) {
			if (c.get("id").equals(p.get("coupon_id"))) {
				coupon = c;
			}
		}
		List<Object> list = new ArrayList<>();
		switch (api) {
		case "init/loading":
			return reply(OK, "성공", m("current_point", "" + u.currentPoint, "total_point", "" + u.totalPoint,
					"member_fl", u.member ? "active" : "inactive", "first_visit", "" + u.firstVisit,
					"password_set", "" + (u.password != null), "tutorial_image", images(seed.getAsJsonArray("tutorial"))));
		case "init/animation":
			JsonObject show = seed.getAsJsonObject("slideshow");
			return reply(OK, "성공", m("init_time", s(show, "init_time"), "delay_time", s(show, "delay_time"),
					"pivot_time", s(show, "pivot_time"), "list", images(show.getAsJsonArray("images"))));
		case "init/click":
			clicks++;
			return reply(OK, "성공", null);
		case "ad/lists":
			for (JsonElement e : seed.getAsJsonArray("ads")) {
				JsonObject a = e.getAsJsonObject();
				Progress ap = u.progress.get(s(a, "id"));
				list.add(m("ad_id", s(a, "id"), "title", s(a, "title"), "image", img("ad_" + s(a, "id")),
						"module_text", moduleText(a), "new_mark", s(a, "new"), "participation_state",
						"" + (ap != null && ap.rewarded), "reward", rewards(a, true)));
			}
			return reply(OK, "성공", m("list", list));
		case "ad/detail_item":
			if (ad == null) {
				return reply("3001", "없는 미션입니다.", null);
			}
			int i = 0;
			for (JsonElement e : ad.getAsJsonArray("modules")) {
				JsonObject mod = e.getAsJsonObject();
				String index = "" + ++i;
				list.add(m("index", index, "type", s(mod, "type"),
						"activity", m("question", s(mod, "question"), "answer", mod.get("answer"), "correct", s(mod, "correct"),
								"package_name", s(mod, "package_name"), "url", mod.has("image") ? img(s(mod, "image")) : s(mod, "url")),
						"callback", m("url", "/api/ad/callback", "parameters",
								m("ad_id", s(ad, "id"), "activity_type", s(mod, "type"), "activity_index", index))));
			}
			return reply(OK, "성공", m("image", img("ad_" + s(ad, "id")), "mission", s(ad, "mission"),
					"extra_info", s(ad, "extra_info"), "module_text", moduleText(ad), "module", list, "reward", rewards(ad, false),
					"participation", m("state", "" + pr.rewarded, "url", "/api/ad/participation",
							"parameters", m("ad_id", s(ad, "id")))));
		case "ad/participation":
			if (ad == null) {
				return reply("3001", "없는 미션입니다.", null);
			} else if (pr.rewarded) {
				return reply("3005", "이미 선물을 받은 미션입니다.", null);
			} else if (ad.get("member_only").getAsBoolean() && !u.member) {
				return reply("2204", "회원 인증이 필요한 미션입니다.", null);
			}
			pr.installed |= "y".equals(p.get("is_installed"));
			if (done(ad, pr)) {
				return reply("0351", "미션을 모두 마쳤습니다. 선물을 골라 주세요.", null);
			}
			return reply(OK, "미션을 시작합니다.", m("token", u.token = token()));
		case "ad/callback":
			String index = p.get("activity_index");
			JsonObject mod = null;
			if (ad != null && index != null && index.matches("[1-9][0-9]*")
					&& Integer.parseInt(index) <= ad.getAsJsonArray("modules").size()) {
				mod = ad.getAsJsonArray("modules").get(Integer.parseInt(index) - 1).getAsJsonObject();
			}
			if (mod == null || u.token == null || !u.token.equals(p.get("token"))) {
				return reply("3010", "잘못된 미션 요청입니다.", null);
			}
			pr.done.add(index);
			boolean opens = "installation execution landing".contains(s(mod, "type"));
			return reply(OK, "미션이 기록되었습니다.", m("token", u.token = token(), "url", opens ? s(mod, "url") : null));
		case "ad/reward":
			if (ad == null) {
				return reply("3001", "없는 미션입니다.", null);
			} else if (pr.rewarded) {
				return reply("3005", "이미 선물을 받은 미션입니다.", null);
			} else if (!done(ad, pr)) {
				return reply("3011", "미션을 먼저 마쳐 주세요.", null);
			}
			for (JsonElement e : ad.getAsJsonArray("rewards")) {
				JsonObject r = e.getAsJsonObject();
				boolean point = "point".equals(s(r, "type"));
				String value = point ? s(r, "value") : s(r, "goods");
				if (s(r, "type").equals(p.get("type")) && value.equals(p.get("value"))) {
					pr.rewarded = true;
					String message = "쿠폰이 지급되었습니다.";
					if (point) {
						u.currentPoint += Integer.parseInt(value);
						u.totalPoint += Integer.parseInt(value);
						message = value + "원이 적립되었습니다.";
						history(u, "+", "point", s(ad, "title"), value);
					} else {
						JsonObject g = find("goods", value);
						addCoupon(u, g);
						history(u, "+", "coupon", s(ad, "title"), s(g, "name"));
					}
					return reply(OK, message, m("current_point", "" + u.currentPoint, "total_point", "" + u.totalPoint));
				}
			}
			return reply("3011", "없는 선물입니다.", null);
		case "store/lists":
		case "store/category_lists":
			if (api.equals("store/category_lists") && find("categories", p.get("category_id")) == null) {
				return reply("4004", "없는 카테고리입니다.", null);
			}
			boolean categories = "category".equals(p.get("section"));
			Set<String> seen = new HashSet<>();
			for (JsonElement e : seed.getAsJsonArray("goods")) {
				JsonObject g = e.getAsJsonObject();
				if (api.equals("store/category_lists") ? s(g, "category").equals(p.get("category_id"))
						: categories ? seen.add(s(g, "category")) : g.get("recommend").getAsBoolean()) {
					list.add(goods(g));
				}
			}
			return reply(OK, "성공", m("list", list));
		case "store/detail_item":
			if (goods == null) {
				return reply("4001", "없는 상품입니다.", null);
			}
			Map<String, Object> detail = goods(goods);
			detail.putAll(m("expiration", s(goods, "expiration"), "description", s(goods, "description"),
					"token", u.purchaseToken = token()));
			u.purchaseGoods = s(goods, "id");
			return reply(OK, "성공", detail);
		case "store/purchase_item":
			if (goods == null || u.purchaseToken == null || !u.purchaseToken.equals(p.get("token"))
					|| !s(goods, "id").equals(u.purchaseGoods)) {
				return reply("4001", "상품 정보를 다시 불러와 주세요.", null);
			} else if (u.password != null && !u.password.equals(p.get("password"))) {
				return reply("4002", "비밀번호가 일치하지 않습니다.", null);
			}
			int price = Integer.parseInt(s(goods, "discount_price"));
			if (u.currentPoint < price) {
				return reply("4003", "포인트가 부족합니다.", null);
			}
			u.currentPoint -= price;
			u.purchaseToken = null;
			addCoupon(u, goods);
			history(u, "-", "point", s(goods, "name"), "" + price);
			return reply(OK, "구매가 완료되었습니다.", null);
		case "my/update_profile":
			if (p.get("marriage") != null && !p.get("marriage").isEmpty()) {
				u.marriage = p.get("marriage");
			}
			if (p.get("location") != null && !p.get("location").isEmpty()) {
				u.location = p.get("location");
			}
			if ("y".equals(p.get("tutorial"))) {
				u.firstVisit = false;
			}
			// falls through: both answer the profile
		case "my/profile":
			JsonElement place = u.location == null ? null : seed.getAsJsonObject("locations").get(u.location);
			return reply(OK, api.equals("my/profile") ? "성공" : "저장되었습니다.", m("name", u.name, "phone_no", u.phoneNo,
					"birth_date", u.birthDate, "gender", u.gender, "email", u.email, "marriage", u.marriage,
					"location", u.location, "location_name", place == null ? u.location : place.getAsString()));
		case "my/set_store_password":
			if (u.password != null && !u.password.equals(p.get("old_password"))) {
				return reply("5002", "기존 비밀번호가 일치하지 않습니다.", null);
			}
			u.password = p.get("new_password");
			return reply(OK, "구매 비밀번호가 설정되었습니다.", null);
		case "support/forgot_store_password":
			u.password = null;
			return reply(OK, "구매 비밀번호가 초기화되었습니다. 새로 설정해 주세요.", null);
		case "my/coupon_list":
			for (Map<String, Object> c : u.coupons) {
				JsonObject g = find("goods", (String) c.get("goods_id"));
				list.add(m("id", c.get("id"), "image", img("goods_" + s(g, "id")), "name", s(g, "name"),
						"description", s(g, "description"), "used", c.get("used")));
			}
			return reply(OK, "성공", list);
		case "my/coupon_item":
		case "my/update_coupon":
			if (coupon == null) {
				return reply("5001", "없는 쿠폰입니다.", null);
			}
			JsonObject g = find("goods", (String) coupon.get("goods_id"));
			if (api.equals("my/coupon_item")) {
				return reply(OK, "성공", m("image", img("goods_" + s(g, "id")), "serial", coupon.get("serial"),
						"description", s(g, "description"), "used_button_exposure", "y".equals(coupon.get("used")) ? "n" : "y",
						"serial_fl", g.get("serial").getAsBoolean() ? "y" : "n"));
			} else if ("y".equals(p.get("used"))) {
				coupon.put("used", "y");
				return reply(OK, "쿠폰이 사용 처리되었습니다.", null);
			} else if ("y".equals(p.get("delete"))) {
				u.coupons.remove(coupon);
				return reply(OK, "쿠폰이 삭제되었습니다.", null);
			}
			return reply("5003", "요청을 확인해 주세요.", null);
		case "my/point_list":
			list.addAll(u.history);
			Collections.reverse(list);
			return reply(OK, "성공", list);
		case "support/question":
			u.questions.add(m("date", LocalDate.now().toString(), "reply_to_email", p.get("reply_to_email"),
					"contents", p.get("contents")));
			return reply(OK, "문의가 접수되었습니다.", null);
		case "support/delete_account":
			return u.member ? reply(OK, "회원탈퇴 이메일을 보냈습니다.", null) : reply("2204", "매드박스 회원이 아닙니다.", null);
		case "sign/request_certification":
			p.put("code", String.format("%06d", random.nextInt(1000000)));
			u.certification = p;
			lastSms = "[MADBOX] 인증번호 [" + p.get("code") + "]를 입력해 주세요.";
			return reply(OK, "인증번호를 보냈습니다.", null);
		case "sign/verify_certification":
			Map<String, String> c = u.certification;
			String phone = p.get("phone_no");
			if (c == null || !c.get("code").equals(p.get("sms_cert_no")) || !c.get("phone_no").equals(phone)) {
				return reply("0203", "인증번호가 일치하지 않습니다.", null);
			}
			for (User o : users.values()) {
				if (o != u && o.member && phone.equals(o.phoneNo)) {
					// a device change moves the membership; otherwise the number is taken
					if (!"y".equals(c.get("change_device"))) {
						return reply("0201", "다른 기기에서 이미 인증된 번호입니다.", null);
					}
					o.member = false;
				}
			}
			u.member = true;
			u.certification = null;
			u.name = p.get("name");
			u.phoneNo = phone;
			u.birthDate = p.get("birth_date");
			u.gender = p.get("gender");
			u.email = p.get("email");
			return reply(OK, "인증되었습니다.", null);
		default:
			return null;
		}
	}

	private String page(String api, User u) {
		if (!api.equals("support/qna")) {
			return seed.getAsJsonObject("pages").get(api).getAsString();
		}
		StringBuilder html = new StringBuilder("<h3>1:1 문의</h3>");
		for (Map<String, Object> q : u.questions) {
			html.append("<p>").append(q.get("date")).append(" ").append(String.valueOf(q.get("contents"))
					.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</p>");
		}
		return u.questions.isEmpty() ? html + "<p>문의 내역이 없습니다.</p>" : html.toString();
	}

	private boolean done(JsonObject ad, Progress pr) {
		for (int i = 0; i < ad.getAsJsonArray("modules").size(); i++) {
			boolean installation = "installation".equals(s(ad.getAsJsonArray("modules").get(i).getAsJsonObject(), "type"));
			if (installation ? !pr.installed : !pr.done.contains("" + (i + 1))) {
				return false;
			}
		}
		return true;
	}

	/** The module tags the quest list knows, by module type. */
	private static final Map<String, String> LABELS = Map.of("installation", "앱 설치", "image", "이미지 보기",
			"video", "동영상 보기", "landing", "사이트 방문", "webview", "사이트 방문", "quiz", "퀴즈 풀기", "execution", "앱 실행",
			"reward", "참여 하기");

	private static String moduleText(JsonObject ad) {
		List<String> types = new ArrayList<>();
		for (JsonElement e : ad.getAsJsonArray("modules")) {
			types.add(LABELS.get(s(e.getAsJsonObject(), "type")));
		}
		return String.join(" > ", types);
	}

	/** The ad's rewards as QuestReward (name, value) or ModuleReward (type, image, value); a coupon's value is its goods id. */
	private List<Object> rewards(JsonObject ad, boolean quest) {
		List<Object> list = new ArrayList<>();
		for (JsonElement e : ad.getAsJsonArray("rewards")) {
			JsonObject r = e.getAsJsonObject(), g = find("goods", s(r, "goods"));
			String value = g == null ? s(r, "value") : s(g, "id");
			list.add(quest ? m("name", g == null ? "point" : s(g, "name"), "value", value)
					: m("type", s(r, "type"), "image", g == null ? null : img("goods_" + s(g, "id")), "value", value));
		}
		return list;
	}

	private Map<String, Object> goods(JsonObject g) {
		JsonObject category = find("categories", s(g, "category"));
		return m("goods_id", s(g, "id"), "name", s(g, "name"), "image", img("goods_" + s(g, "id")), "shop", s(g, "shop"),
				"sale_price", s(g, "sale_price"), "discount_price", s(g, "discount_price"),
				"category_id", s(category, "id"), "category_name", s(category, "name"));
	}

	private void addCoupon(User u, JsonObject g) {
		u.coupons.add(m("id", "" + ++couponIds, "goods_id", s(g, "id"),
				"serial", String.format("%06d%06d", random.nextInt(1000000), random.nextInt(1000000)), "used", "n"));
	}

	private static void history(User u, String sign, String type, String title, String value) {
		u.history.add(m("date", LocalDate.now().toString(), "item_type", type, "title", title, "usage_sign", sign,
				"value", value));
	}

	private JsonObject find(String array, String id) {
		for (JsonElement e : seed.getAsJsonArray(array)) {
			if (s(e.getAsJsonObject(), "id").equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private String token() {
		return Long.toHexString(random.nextLong());
	}

	private List<String> images(Iterable<JsonElement> names) {
		List<String> urls = new ArrayList<>();
		for (JsonElement e : names) {
			urls.add(img(e.getAsString()));
		}
		return urls;
	}

	private String img(String name) {
		return baseUrl() + "/img/" + name + ".png";
	}

	/** A placeholder: one solid disc, coloured by the name, on a transparent ground. */
	private byte[] image(String name) throws IOException {
		if (!images.containsKey(name)) {
			int size = 160, r = size / 2, colour = 0xFF000000 | 0x303030 | (name.hashCode() & 0xCFCFCF);
			BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					if ((x - r) * (x - r) + (y - r) * (y - r) < r * r) {
						img.setRGB(x, y, colour);
					}
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(img, "png", png);
			images.put(name, png.toByteArray());
		}
		return images.get(name);
	}

	private String rsa(String base64) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), UTF_8);
	}

	private static String aes(String base64, String key, String iv) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"), new IvParameterSpec(iv.getBytes(UTF_8)));
		return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), UTF_8);
	}

	private static Map<String, Object> reply(String code, String message, Object set) {
		return m("result_code", code, "result_message", message, "result_set", set);
	}

	private static Map<String, Object> m(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	private static String s(JsonObject o, String name) {
		return o == null || !o.has(name) || o.get(name).isJsonNull() ? null : o.get(name).getAsString();
	}

	private static String read(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), UTF_8);
	}
}
