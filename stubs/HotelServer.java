// 酒店服务器的替身：真正的酒店服务器在这里无法获得，本程序在内存中代替它回答 App 的各个请求。
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * 在 127.0.0.1:8089 上回答 hotelrequest.aspx、MemberRequest.aspx、OrderRequest.aspx、
 * RoomRequest.aspx、SpecialOffersRequest.aspx 的 "cmd" 请求，/img/ 下返回生成的 PNG 图片。
 * 数据只保存在内存中，程序结束即丢失。
 */
public class HotelServer {

	static final int PORT = 8089;
	static final String BASE = "http://127.0.0.1:" + PORT + "/";
	// 与 MemberManagerImpl.getPlusCode 的字面值相同
	static final String[] PLUS_CODE = { "PLUS_CODE_PLACEHOLDER", "PLUS_CODE_PLACEHOLDER", "PLUS_CODE_PLACEHOLDER" };
	static final String[] CITIES = { "", "北京", "上海", "广州", "杭州", "深圳" };
	// 商圈 id 与 tornetro.db 的 bussiness 表相同，AREA_CITY 为其 cityId
	static final String[] AREAS = { "", "王府井", "中关村", "国贸", "外滩", "陆家嘴", "天河", "北京路", "西湖", "福田", "罗湖" };
	static final int[] AREA_CITY = { 0, 1, 1, 1, 2, 2, 3, 3, 4, 5, 5 };
	static final String[] FACILITIES = { "", "免费无线上网", "停车场", "中餐厅", "商务中心", "健身房", "室内游泳池", "接机服务" };
	static final int[] FACILITY_TYPE = { 0, 1, 1, 2, 2, 3, 3, 4 };
	static final String[][] COMMENTS = { { "王**", "4.5", "位置很好，出门就是地铁站。" }, { "李**", "5.0", "房间干净，服务热情，下次还住。" },
			{ "张**", "4.0", "早餐种类不多，其他都不错。" }, { "刘**", "3.5", "隔音一般，价格还算合理。" }, { "陈**", "4.8", "入住办理很快，推荐。" } };

	static class Hotel {
		int id, city, area, price;
		double star, rate, saving, lat, lng;
		String name, phone, hotline, address, traffic, landmarks;
		List<Room> rooms = new ArrayList<>();
		List<Map<String, Object>> comments = new ArrayList<>();
	}

	static class Room {
		int id, price, quantity;
		String name, breakfast, network;
	}

	static class Offer {
		int id, hotel;
		LocalDate start, end;
		String content;
	}

	static class User {
		int id;
		String mobile, email, password, imei;
	}

	/** 常用酒店、常用联系人、常用地址共用的记录：a、b、c 依类型存 酒店id / 姓名、手机、邮箱 / 地址、收件人、邮编 */
	static class Item {
		int id, user;
		String a, b, c;
	}

	static class Order {
		int id, user, rooms;
		boolean blurred;
		double total;
		String hotelName, roomName, state, linkman;
		Map<String, String> form;
	}

	static HttpServer server;
	static int seq = 1;
	static final List<Hotel> hotels = new ArrayList<>();
	static final List<Offer> offers = new ArrayList<>();
	static final List<User> users = new ArrayList<>();
	static final List<Item> usualHotels = new ArrayList<>(), linkmen = new ArrayList<>(), addresses = new ArrayList<>();
	static final List<Order> orders = new ArrayList<>();

	public static void main(String[] args) {
		start();
		System.out.println("酒店服务器替身已启动：" + BASE);
	}

	/** 在本 JVM 中启动一次；再次调用（包括其他类加载器里的同名类）不做任何事。 */
	public static synchronized void start() {
		if (server != null || System.getProperty("stubs.HotelServer") != null)
			return;
		if (hotels.isEmpty())
			seed();
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		server.createContext("/", ex -> handle(ex));
		server.start();
		System.setProperty("stubs.HotelServer", BASE);
	}

	/** 停止监听，App 这时连不上服务器；数据留在内存中，start() 再次监听。 */
	public static synchronized void stop() {
		server.stop(0);
		server = null;
		System.clearProperty("stubs.HotelServer");
	}

	static void seed() {
		hotel(1, 1, "北京王府井大饭店", 5.0, 880, 4.6, 0.20, 39.9139, 116.4109, "010-65137766", "4006-100-001", "北京市东城区王府井大街57号",
				"地铁1号线王府井站:300米;北京站:3.5公里;首都机场:27公里", "王府井步行街,故宫,天安门广场");
		hotel(2, 2, "北京中关村快捷酒店", 3.0, 260, 4.1, 0.12, 39.9841, 116.3073, "010-62561234", "", "北京市海淀区中关村大街27号",
				"地铁4号线中关村站:400米;首都机场:32公里", "中关村广场,北京大学");
		hotel(3, 3, "北京国贸商务酒店", 4.5, 650, 4.4, 0.18, 39.9087, 116.4600, "010-65052266", "4006-100-003", "北京市朝阳区建国门外大街1号",
				"地铁1号线国贸站:200米;首都机场:25公里", "国贸商城,央视大楼");
		hotel(4, 1, "北京王府井精品酒店", 3.5, 380, 4.2, 0.10, 39.9166, 116.4121, "010-65251188", "", "北京市东城区金鱼胡同8号",
				"地铁1号线王府井站:500米;北京站:3公里", "王府井步行街,东华门夜市");
		hotel(5, 4, "上海外滩江景酒店", 5.5, 1280, 4.8, 0.22, 31.2400, 121.4900, "021-63211888", "4006-200-005", "上海市黄浦区中山东一路20号",
				"地铁2号线南京东路站:600米;虹桥机场:18公里", "外滩,南京路步行街,东方明珠");
		hotel(6, 5, "上海陆家嘴商务酒店", 4.0, 560, 4.3, 0.15, 31.2397, 121.4998, "021-58881666", "", "上海市浦东新区陆家嘴环路88号",
				"地铁2号线陆家嘴站:300米;浦东机场:35公里", "东方明珠,上海中心大厦");
		hotel(7, 4, "上海外滩经济酒店", 3.0, 298, 3.9, 0.10, 31.2355, 121.4860, "021-63239900", "", "上海市黄浦区四川中路99号",
				"地铁10号线南京东路站:500米", "外滩,城隍庙");
		hotel(8, 6, "广州天河大酒店", 4.5, 620, 4.5, 0.16, 23.1375, 113.3245, "020-38886888", "4006-300-008", "广州市天河区天河路208号",
				"地铁3号线体育西路站:200米;白云机场:30公里", "天河城,广州塔");
		hotel(9, 7, "广州北京路酒店", 3.5, 330, 4.0, 0.12, 23.1255, 113.2690, "020-83338888", "", "广州市越秀区北京路168号",
				"地铁6号线北京路站:300米;广州站:4公里", "北京路步行街,越秀公园");
		hotel(10, 8, "杭州西湖国宾馆", 6.0, 1580, 4.9, 0.25, 30.2480, 120.1480, "0571-87979889", "4006-400-010", "杭州市西湖区杨公堤18号",
				"杭州东站:12公里;萧山机场:30公里", "西湖,苏堤,雷峰塔");
		hotel(11, 8, "杭州西湖湖滨酒店", 4.0, 520, 4.4, 0.14, 30.2590, 120.1640, "0571-87068888", "", "杭州市上城区湖滨路28号",
				"地铁1号线龙翔桥站:400米;杭州东站:8公里", "西湖,湖滨银泰");
		hotel(12, 9, "深圳福田会展酒店", 5.0, 960, 4.6, 0.20, 22.5370, 114.0590, "0755-82998888", "4006-500-012", "深圳市福田区福华三路138号",
				"地铁1号线会展中心站:200米;宝安机场:30公里", "会展中心,市民中心");
		hotel(13, 10, "深圳罗湖商务酒店", 3.5, 350, 4.0, 0.12, 22.5410, 114.1180, "0755-82338888", "", "深圳市罗湖区人民南路2002号",
				"罗湖口岸:800米;深圳站:500米", "东门老街,罗湖口岸");
		hotel(14, 2, "北京中关村科技园酒店", 4.0, 560, 4.3, 0.14, 40.0400, 116.2900, "010-82826688", "", "北京市海淀区上地信息路2号",
				"地铁13号线上地站:600米;首都机场:35公里", "中关村软件园,颐和园");
		// 酒店集团页面的旗舰酒店（HotelGroupDetailsActivity 打开 883 号酒店）
		hotel(883, 2, "北京中关村集团旗舰酒店", 5.0, 920, 4.7, 0.20, 39.9900, 116.3100, "010-62658888", "4006-100-883", "北京市海淀区中关村南大街5号",
				"地铁4号线中关村站:400米;首都机场:30公里", "中关村,北京大学");
		offer(1, -30, 60, "连住三晚赠送一晚");
		offer(1, 90, 120, "国庆假期房价八折");
		offer(3, -10, 30, "商务房含双早特价");
		offer(5, -30, 90, "江景房每晚立减200元");
		offer(5, -90, -40, "春节特惠（已结束）");
		offer(6, -5, 45, "周末入住享九折");
		offer(8, -20, 60, "免费升级豪华房");
		offer(10, -30, 60, "湖景房赠下午茶");
		offer(12, -15, 45, "会展期间免费接机");
	}

	static void hotel(int id, int area, String name, double star, int price, double rate, double saving, double lat, double lng,
			String phone, String hotline, String address, String traffic, String landmarks) {
		Hotel h = new Hotel();
		h.id = id; h.area = area; h.city = AREA_CITY[area]; h.name = name; h.star = star; h.price = price; h.rate = rate;
		h.saving = saving; h.lat = lat; h.lng = lng; h.phone = phone; h.hotline = hotline; h.address = address;
		h.traffic = traffic; h.landmarks = landmarks;
		h.rooms.add(room(id * 10 + 1, "标准间", price, star >= 4 ? "含双早" : "无早", "免费宽带", 8));
		h.rooms.add(room(id * 10 + 2, "豪华大床房", Math.round(price * 1.3f / 10) * 10, "含双早", "免费无线上网", 3));
		for (int i = 0; i < 2 + id % 3; i++) {
			String[] c = COMMENTS[(id + i) % COMMENTS.length];
			h.comments.add(obj("username", c[0], "rate", Double.parseDouble(c[1]), "content", c[2], "createDate",
					LocalDate.now().minusDays(i * 7 + id).toString()));
		}
		hotels.add(h);
	}

	static Room room(int id, String name, int price, String breakfast, String network, int quantity) {
		Room r = new Room();
		r.id = id; r.name = name; r.price = price; r.breakfast = breakfast; r.network = network; r.quantity = quantity;
		return r;
	}

	static void offer(int hotel, int fromDays, int toDays, String content) {
		Offer o = new Offer();
		o.id = offers.size() + 1; o.hotel = hotel; o.content = content;
		o.start = LocalDate.now().plusDays(fromDays); o.end = LocalDate.now().plusDays(toDays);
		offers.add(o);
	}

	static synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String type = "application/json; charset=utf-8";
		int status = 200;
		byte[] body;
		try {
			if (path.startsWith("/img/")) {
				body = png(path);
				type = "image/png";
			} else {
				Map<String, String> p = form(ex);
				String file = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
				String json = answer(file + " " + p.get("cmd"), p);
				if (json == null) {
					status = 404;
					json = ok(false);
				}
				body = json.getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 500;
			body = ok(false).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	static String answer(String call, Map<String, String> p) {
		switch (call) {
		case "hotelrequest.aspx searchDirectHotelList": {
			List<Object> list = new ArrayList<>();
			for (Hotel h : hotels)
				if (matches(h, p.get("cityId"), p.get("price"), h.price, p.get("star"), p.get("bussinessAreaId"), p.get("keyword")))
					list.add(listHotel(h));
			return json(page(list, p.get("page"), p.get("pageSize"), "HotelCount", "Hotels"));
		}
		case "hotelrequest.aspx searchNearDirectHotelList": {
			double lat = dbl(p.get("latitude"), 0), lng = dbl(p.get("logitude"), 0), range = dbl(p.get("distance"), 10);
			List<Map<String, Object>> list = new ArrayList<>();
			for (Hotel h : hotels) {
				double d = km(lat, lng, h.lat, h.lng);
				if (d <= range && matches(h, "", p.get("price"), h.price, p.get("star"), p.get("bussinessAreaId"), p.get("keywords"))) {
					Map<String, Object> m = listHotel(h);
					m.put("Longitude", h.lng);
					m.put("Latitude", h.lat);
					m.put("Distance", Math.round(d * 100) / 100.0);
					list.add(m);
				}
			}
			list.sort(Comparator.comparingDouble(m -> (Double) m.get("Distance")));
			return json(list);
		}
		case "hotelrequest.aspx searchDirectHotelInfo": {
			Hotel h = hotel(p.get("hotelId"));
			if (h == null)
				return ok(false);
			return json(obj("HotelID", h.id, "HotelName", h.name, "HotelImage", img("hotel" + h.id), "HotelStar", h.star, "HotelPhone",
					h.phone, "HotelBussinessArea", AREAS[h.area], "HotelAddress", h.address, "HotelRate", h.rate, "HotelDetails",
					h.name + details(h), "HotelHottel", h.hotline, "HotelImages",
					List.of(img("hotel" + h.id), img("hotel" + h.id + "_2"), img("hotel" + h.id + "_3")), "Facilities",
					facilities(h), "Longitude", h.lng, "Latitude", h.lat));
		}
		case "hotelrequest.aspx searchDirectHotelCommentsList":
		case "hotelrequest.aspx searchBlurredHotelCommentsList": {
			Hotel h = hotel(p.containsKey("hotelId") ? p.get("hotelId") : p.get("hotelid"));
			List<Map<String, Object>> list = h == null ? List.of() : h.comments;
			return json(page(list, p.get("page"), p.containsKey("pagesize") ? p.get("pagesize") : p.get("pageSize"), "CommentCount",
					"Comments"));
		}
		case "hotelrequest.aspx searchBlurredHotelList": {
			List<Object> list = new ArrayList<>();
			for (Hotel h : hotels) {
				int price = blurred(h, h.price);
				if (matches(h, p.get("cityid"), p.get("price"), price, p.get("star"), "", ""))
					list.add(obj("HotelID", h.id, "HotelName", blurredName(h), "HotelImage", img("area" + h.area), "HotelStar", h.star,
							"HotelBussinessArea", AREAS[h.area], "HotelRate", h.rate, "HotelPrice", (double) price, "SaveingsRate",
							h.saving, "SaveingsPrice", (double) (h.price - price)));
			}
			return json(page(list, p.get("page"), p.get("pageSize"), "HotelCount", "Hotels"));
		}
		case "hotelrequest.aspx searchBlurredHotelInfo": {
			Hotel h = hotel(p.get("hotelid"));
			if (h == null)
				return ok(false);
			List<Object> traffic = new ArrayList<>();
			for (String t : h.traffic.split(";"))
				traffic.add(obj("Name", t.split(":")[0], "Distance", t.split(":")[1]));
			return json(obj("HotelID", h.id, "HotelName", blurredName(h), "HotelImage", img("area" + h.area), "HotelStar", h.star,
					"HotelBussinessArea", AREAS[h.area], "HotelRate", h.rate, "HotelDetails", "本酒店" + details(h), "HotelBussinessImage",
					img("area" + h.area), "Facilities", facilities(h), "TrafficInfomation", traffic, "Landmarks",
					List.of(h.landmarks.split(","))));
		}
		case "roomrequest.aspx searchDirectRoomList":
		case "roomrequest.aspx searchBlurredRoom": {
			boolean blurred = call.endsWith("searchBlurredRoom");
			Hotel h = hotel(p.get("hotelId"));
			List<Object> list = new ArrayList<>();
			if (h != null)
				for (Room r : h.rooms) {
					List<Object> prices = new ArrayList<>();
					for (LocalDate d : nights(blurred ? p.get("checkInDate") : p.get("CheckInDate"), p.get("checkOutDate")))
						prices.add(blurred
								? obj("Date", d.toString(), "Price", (double) blurred(h, r.price), "BreakFast", r.breakfast,
										"ReferencePrice", (double) r.price, "Quantity", r.quantity)
								: obj("BreakFast", r.breakfast, "Date", d.toString(), "Price", (double) r.price));
					list.add(blurred ? obj("roomId", r.id, "typeName", r.name, "network", r.network, "PriceList", prices)
							: obj("roomId", r.id, "typeName", r.name, "PriceList", prices));
				}
			return json(list);
		}
		case "specialoffersrequest.aspx searchSpecialOffersHotelList": {
			List<Object> list = new ArrayList<>();
			for (Hotel h : hotels)
				if (h.city == num(p.get("cityId"), -1) && !offers(h.id, p.get("checkInDate"), p.get("CheckOutDate")).isEmpty())
					list.add(obj("HotelId", h.id, "HotelAddress", h.address, "HotelStar", h.star, "HotelImage", img("hotel" + h.id),
							"HotelName", h.name, "HotelPhone", h.phone));
			return json(list);
		}
		case "specialoffersrequest.aspx searchSpecialOffersList": {
			List<Object> list = new ArrayList<>();
			for (Offer o : offers(num(p.get("hotelId"), 0), p.get("checkInDate"), p.get("CheckOutDate")))
				list.add(obj("StartDate", o.start.toString(), "EndDate", o.end.toString(), "Image", img("offer" + o.id), "Content",
						o.content));
			return json(list);
		}
		case "memberrequest.aspx UserRegister": {
			String mobile = s(p, "mobile"), email = s(p, "email");
			if ((mobile.isEmpty() && email.isEmpty()) || s(p, "password").isEmpty() || user(mobile) != null || user(email) != null)
				return ok(false);
			User u = new User();
			u.id = seq++; u.mobile = mobile; u.email = email; u.password = s(p, "password"); u.imei = s(p, "imei");
			users.add(u);
			return ok(true);
		}
		case "memberrequest.aspx ActivationDevice": {
			// 已注册的用户换到这台设备：手机、邮箱、密码都对上时记下新的 IMEI
			String mobile = s(p, "mobile"), email = s(p, "email");
			User u = user(mobile.isEmpty() ? email : mobile);
			if (u == null || !u.password.equals(s(p, "password")) || (!email.isEmpty() && !u.email.isEmpty() && !u.email.equals(email))
					|| (!mobile.isEmpty() && !u.mobile.isEmpty() && !u.mobile.equals(mobile)))
				return ok(false);
			if (u.email.isEmpty())
				u.email = email;
			if (u.mobile.isEmpty())
				u.mobile = mobile;
			u.imei = s(p, "imei");
			return ok(true);
		}
		case "memberrequest.aspx UserLogin": {
			String name = s(p, "userName"), code = s(p, "loginCode");
			User u = user(name);
			// 登录端把设备号转成小写后计算，注册时则原样发送，所以两种都认
			if (u == null || !(code.equals(loginCode(name, u.password, u.imei)) || code.equals(loginCode(name, u.password, u.imei.toLowerCase()))))
				return ok(false);
			return json(obj("Id", u.id, "Mobile", u.mobile, "Email", u.email));
		}
		case "memberrequest.aspx AddUsualHotel": {
			// 已在该用户的常用酒店中时拒绝（App 显示"酒店已存在"）
			Hotel h = hotel(p.get("hotelId"));
			if (h == null || items(usualHotels, p.get("userId")).stream().anyMatch(i -> i.a.equals(String.valueOf(h.id))))
				return ok(false);
			return ok(add(usualHotels, p.get("userId"), String.valueOf(h.id), "", ""));
		}
		case "memberrequest.aspx AddUsualLinkman":
			return ok(!s(p, "name").isEmpty() && add(linkmen, p.get("userId"), s(p, "name"), s(p, "mobile"), s(p, "email")));
		case "memberrequest.aspx AddUsualAddress":
			return ok(!s(p, "address").isEmpty() && add(addresses, p.get("userId"), s(p, "address"), s(p, "recipient"), s(p, "postCode")));
		case "memberrequest.aspx DeleteUsualHotel":
			return ok(usualHotels.removeIf(i -> String.valueOf(i.id).equals(p.get("id"))));
		case "memberrequest.aspx DeleteUsualLinkman":
			return ok(linkmen.removeIf(i -> String.valueOf(i.id).equals(p.get("id"))));
		case "memberrequest.aspx DeleteUsualAddress":
			return ok(addresses.removeIf(i -> String.valueOf(i.id).equals(p.get("id"))));
		case "memberrequest.aspx SearchUsualHotelList": {
			List<Object> list = new ArrayList<>();
			for (Item i : items(usualHotels, p.get("userId"))) {
				Hotel h = hotel(i.a);
				list.add(obj("Id", i.id, "HotelId", h.id, "HotelName", h.name, "HotelStar", h.star, "HotelBussinessArea", AREAS[h.area],
						"HotelImage", img("hotel" + h.id)));
			}
			return json(list);
		}
		case "memberrequest.aspx SearchUsualLinkmanList": {
			List<Object> list = new ArrayList<>();
			for (Item i : items(linkmen, p.get("userId")))
				list.add(obj("Id", i.id, "Name", i.a, "Email", i.c, "Mobile", i.b));
			return json(list);
		}
		case "memberrequest.aspx SearchUsualAddressList": {
			List<Object> list = new ArrayList<>();
			for (Item i : items(addresses, p.get("userId")))
				list.add(obj("Id", i.id, "Address", i.a, "Postcode", i.c, "Recipient", i.b));
			return json(list);
		}
		case "orderrequest.aspx directHotelBookingByPhone": {
			// 电话预订不带用户 id：按手机号、再按设备号找到用户，找不到时不归属任何用户
			User u = user(s(p, "mobile"));
			for (User x : users)
				if (u == null && !x.imei.isEmpty() && x.imei.equalsIgnoreCase(s(p, "imei")))
					u = x;
			return ok(book(p, false, u, p.get("hotelId"), p.get("roomId"), p.get("checkInDate"), p.get("checkOutDate"), "1", "",
					u == null ? s(p, "mobile") : u.mobile, "电话预订"));
		}
		case "orderrequest.aspx directHotelBookingByNet":
			return ok(book(p, false, user(num(p.get("userId"), 0)), p.get("hotelId"), p.get("roomId"), p.get("checkInDate"),
					p.get("checkOutDate"), p.get("numberOfRooms"), p.get("totalPrice"), linkman(p, p.get("userId")), "待确认"));
		case "orderrequest.aspx BlurredHotelBooking": {
			User u = user(num(p.get("userid"), 0));
			// 要发票时须有抬头和该用户的寄送地址
			if ("1".equals(p.get("whetherAnInvoice"))
					&& (s(p, "InvoicesPayable").isEmpty() || u == null || items(addresses, p.get("userid")).stream().noneMatch(
							i -> String.valueOf(i.id).equals(p.get("addressId")))))
				return ok(false);
			return ok(book(p, true, u, p.get("hotelid"), p.get("roomid"), p.get("checkIndate"), p.get("checkoutdate"),
					p.get("numberOfRooms"), p.get("totalPrice"), linkman(p, p.get("userid")), "待确认"));
		}
		case "orderrequest.aspx searchDirectHotelNetOrderList":
		case "orderrequest.aspx searchBlurredHotelOrder": {
			boolean blurred = call.endsWith("searchBlurredHotelOrder");
			List<Object> list = new ArrayList<>();
			for (int k = orders.size() - 1; k >= 0; k--) {
				Order o = orders.get(k);
				if (o.blurred == blurred && String.valueOf(o.user).equals(p.get("userId")))
					list.add(obj("Id", o.id, "HotelName", o.hotelName, "RoomName", o.roomName, "TotalPrice", o.total, "NumberOfRooms",
							o.rooms, "State", o.state, "Linkman", o.linkman));
			}
			return json(page(list, p.get("page"), p.get("pageSize"), "OrderCount", "Orders"));
		}
		default:
			return null;
		}
	}

	/** 城市、价格区间 "最低-最高"、星级（0 为不限，2 为三星以下）、商圈（0 为不限）、关键字（名称或地址的一部分）；空值一律不限。 */
	static boolean matches(Hotel h, String city, String range, double price, String star, String area, String keyword) {
		int n = num(star, 0);
		boolean starOk = n <= 0 || (n <= 2 ? h.star < 3 : (int) h.star == n);
		String k = keyword == null ? "" : keyword.trim();
		return (num(city, 0) <= 0 || h.city == num(city, 0)) && inRange(range, price) && starOk
				&& (num(area, 0) <= 0 || h.area == num(area, 0)) && (h.name.contains(k) || h.address.contains(k));
	}

	static boolean inRange(String range, double v) {
		int i = range == null ? -1 : range.indexOf('-');
		if (i < 0)
			return true;
		return v >= dbl(range.substring(0, i), 0) && v <= dbl(range.substring(i + 1), Double.MAX_VALUE);
	}

	static Map<String, Object> page(List<?> all, String page, String size, String countKey, String listKey) {
		int ps = num(size, 10) < 1 ? 10 : num(size, 10), pg = Math.max(1, num(page, 1)), n = all.size();
		List<?> sub = all.subList(Math.min(n, (pg - 1) * ps), Math.min(n, pg * ps));
		return obj("Page", pg, "PageCount", (n + ps - 1) / ps, countKey, n, listKey, sub);
	}

	static Map<String, Object> listHotel(Hotel h) {
		return obj("HotelID", h.id, "HotelName", h.name, "HotelImage", img("hotel" + h.id), "HotelStar", h.star, "HotelBussinessArea",
				AREAS[h.area], "HotelAddress", h.address, "HotelRate", h.rate, "HotelPrice", (double) h.price);
	}

	static List<Object> facilities(Hotel h) {
		List<Object> list = new ArrayList<>();
		for (int i = 1; i < FACILITIES.length; i++)
			if (i <= 3 || (i <= 5 && h.star >= 4) || h.star >= 5)
				list.add(obj("FacilitiesID", i, "ServerName", FACILITIES[i], "ServiceIcon", img("facility" + i), "ServiceType",
						FACILITY_TYPE[i], "ServiceDes", "酒店提供" + FACILITIES[i]));
		return list;
	}

	static String details(Hotel h) {
		return "地处" + CITIES[h.city] + AREAS[h.area] + "商圈，"
				+ (h.star >= 5 ? "设施豪华，服务周到。" : h.star >= 4 ? "设施齐全，适合商务出行。" : "干净实惠，出行方便。");
	}

	static String blurredName(Hotel h) {
		return AREAS[h.area] + "商圈" + new String[] { "", "", "", "三星级", "四星级", "五星级", "豪华五星级" }[(int) h.star] + "酒店";
	}

	static int blurred(Hotel h, int price) {
		return (int) Math.round(price * (1 - h.saving));
	}

	static List<Offer> offers(int hotel, String checkIn, String checkOut) {
		List<LocalDate> stay = nights(checkIn, checkOut);
		List<Offer> list = new ArrayList<>();
		for (Offer o : offers)
			if (o.hotel == hotel && !o.start.isAfter(stay.get(stay.size() - 1)) && !o.end.isBefore(stay.get(0)))
				list.add(o);
		return list;
	}

	/** 入住到离店之间的每一晚；日期为 yyyy-MM-dd，缺省时从今天起住一晚。 */
	static List<LocalDate> nights(String checkIn, String checkOut) {
		LocalDate in = date(checkIn, LocalDate.now()), out = date(checkOut, in.plusDays(1));
		List<LocalDate> list = new ArrayList<>();
		for (LocalDate d = in; d.isBefore(out) || d.equals(in); d = d.plusDays(1))
			list.add(d);
		return list;
	}

	static boolean book(Map<String, String> p, boolean blurred, User u, String hotelId, String roomId, String checkIn, String checkOut,
			String rooms, String total, String linkman, String state) {
		Hotel h = hotel(hotelId);
		Room r = null;
		for (Room x : h == null ? new ArrayList<Room>() : h.rooms)
			if (String.valueOf(x.id).equals(roomId))
				r = x;
		if (r == null || (u == null && !state.equals("电话预订")))
			return false;
		Order o = new Order();
		o.id = seq++; o.user = u == null ? 0 : u.id; o.blurred = blurred; o.form = p; o.linkman = linkman; o.state = state;
		o.hotelName = blurred ? blurredName(h) : h.name;
		o.roomName = r.name;
		o.rooms = Math.max(1, num(rooms, 1));
		o.total = dbl(total, (double) (blurred ? blurred(h, r.price) : r.price) * nights(checkIn, checkOut).size() * o.rooms);
		orders.add(o);
		return true;
	}

	/** 联系人 id 属于该用户时取其姓名，否则用入住人 */
	static String linkman(Map<String, String> p, String userId) {
		for (Item i : items(linkmen, userId))
			if (String.valueOf(i.id).equals(p.get("linkmenId")))
				return i.a;
		return s(p, "checkOne");
	}

	static boolean add(List<Item> list, String userId, String a, String b, String c) {
		if (user(num(userId, 0)) == null)
			return false;
		Item i = new Item();
		i.id = seq++; i.user = num(userId, 0); i.a = a; i.b = b; i.c = c;
		list.add(i);
		return true;
	}

	static List<Item> items(List<Item> list, String userId) {
		List<Item> mine = new ArrayList<>();
		for (Item i : list)
			if (String.valueOf(i.user).equals(userId))
				mine.add(i);
		return mine;
	}

	static Hotel hotel(String id) {
		for (Hotel h : hotels)
			if (String.valueOf(h.id).equals(id))
				return h;
		return null;
	}

	static User user(int id) {
		for (User u : users)
			if (u.id == id)
				return u;
		return null;
	}

	/** 按手机号或邮箱查找用户 */
	static User user(String name) {
		for (User u : users)
			if (!name.isEmpty() && (name.equals(u.mobile) || name.equals(u.email)))
				return u;
		return null;
	}

	/** 与 MemberManagerImpl.getLoginCode 相同：密码一项即注册时保存的 MD5(补位后的密码)。 */
	static String loginCode(String userName, String md5Password, String imei) {
		return md5(md5(pad(userName, 50)) + PLUS_CODE[1] + md5Password + PLUS_CODE[2] + md5(pad(imei, 20)));
	}

	static String pad(String s, int length) {
		StringBuilder sb = new StringBuilder(s);
		while (sb.length() < length)
			sb.append('*');
		return sb.toString();
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	static Map<String, String> form(HttpExchange ex) throws IOException {
		String s = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (ex.getRequestURI().getRawQuery() != null)
			s = ex.getRequestURI().getRawQuery() + "&" + s;
		Map<String, String> m = new HashMap<>();
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (!kv.isEmpty())
				m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
						i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	static String s(Map<String, String> p, String key) {
		return p.getOrDefault(key, "").trim();
	}

	static int num(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	static double dbl(String s, double def) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	static LocalDate date(String s, LocalDate def) {
		try {
			return LocalDate.parse(s.trim().substring(0, 10));
		} catch (RuntimeException e) {
			return def;
		}
	}

	static String img(String name) {
		return BASE + "img/" + name + ".png";
	}

	static String ok(boolean success) {
		return json(obj("Success", success));
	}

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static String json(Object v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof Number || v instanceof Boolean)
			return String.valueOf(v);
		if (v instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet())
				sb.append(sb.length() == 0 ? "{" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
			return sb.length() == 0 ? "{}" : sb.append('}').toString();
		}
		if (v instanceof List) {
			for (Object o : (List<?>) v)
				sb.append(sb.length() == 0 ? "[" : ",").append(json(o));
			return sb.length() == 0 ? "[]" : sb.append(']').toString();
		}
		sb.append('"');
		for (char c : String.valueOf(v).toCharArray())
			sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		return sb.append('"').toString();
	}

	/** 生成一张按名字取色的 80x60 纯色 PNG */
	static byte[] png(String name) {
		int w = 80, h = 60, color = name.hashCode() | 0x404040;
		byte[] raw = new byte[h * (w * 3 + 1)];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				for (int c = 0; c < 3; c++)
					raw[y * (w * 3 + 1) + 1 + x * 3 + c] = (byte) (color >> (16 - 8 * c));
		ByteArrayOutputStream idat = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
			z.write(raw);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		out.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] { 8, 2, 0, 0, 0 }).array());
		chunk(out, "IDAT", idat.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
		out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
		out.writeBytes(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
