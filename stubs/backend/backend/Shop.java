// Stand-in for the app's PHP backend: the state behind the 28 paths of network/FreeFoodApi
// (catalogue, users, OTPs, carts, orders, points) and the billing pages, held in memory and
// seeded from backend/seed.json. Every answer is computed from the request and this state; wire
// names are those of the app's models/request and models/response classes.
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

final class Shop {
    static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).disableHtmlEscaping().create();
    static final String NEW_USER = "newuser", REGISTERED_USER = "registereduser";

    /** A refusal answered with an HTTP error code rather than a status field. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Refused(int code, String message) { super(message); this.code = code; }
    }

    // ---- seed and state -------------------------------------------------------------------
    static final class Seed { Settings settings; List<City> cities; List<Code> couponCodes; List<User> users; }
    static final class Settings {
        int foodDeliveryCharges, storeDeliveryCharges, vatPercent, pageSize, pointsPercent, referralBonus, merchantId;
        String currency, language, country, voucherCategory;
    }
    static final class City { String guid, name, state; List<Area> areas = new ArrayList<>(); }
    static final class Area {
        String guid, name; int startTime, endTime;
        List<Category> food = new ArrayList<>(), store = new ArrayList<>(), coupons = new ArrayList<>();
    }
    static final class Category { String guid, name, desc; List<Product> products = new ArrayList<>(); }
    static final class Product {
        String guid, name, description, sprice, couponValue, pointsRequired, vendorName;
        int availableQty;
        transient String kind; transient Area area; transient Category category;
    }
    static final class Code { String code; int discount, charges; }
    static final class User {
        String id, name, mobile, email = "", address = "", city = "", pincode = "", area = "", referralCode;
        int noUsersUsed, referEarnBalance, points, foodPoints;
        boolean verified = true;
        List<Map<String, Object>> ledger = new ArrayList<>();
        transient String otp; transient User referrer;
        transient Set<String> usedCodes = new HashSet<>();
    }
    static final class Line { Product p; int qty; String spicy; }
    static final class Order {
        int id; String userId, type, status, on, pmode, delivery, cancelUrl; int total, discount;
        List<Map<String, Object>> items = new ArrayList<>(); Map<String, Object> address;
    }

    private final Seed seed;
    private final String base;
    private final Consumer<String> sms;
    private final Map<String, Product> products = new HashMap<>();
    private final Map<String, Area> areas = new HashMap<>();
    private final Map<String, Map<String, Line>> carts = new HashMap<>();  // user|area|kind
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Function<JsonObject, Object>> routes = new HashMap<>();
    private final Random random = new Random();
    private int nextUser = 1, nextOrder = 1001;

    Shop(String seedJson, String baseUrl, Consumer<String> sms) {
        this.seed = GSON.fromJson(seedJson, Seed.class);
        this.base = baseUrl;
        this.sms = sms;
        for (City c : seed.cities) for (Area a : c.areas) {
            areas.put(a.guid, a);
            index(a, "food", a.food); index(a, "store", a.store); index(a, "coupon", a.coupons);
        }
        for (User u : seed.users) nextUser = Math.max(nextUser, Integer.parseInt(u.id) + 1);
        routes.put("cities.php", m -> cities());
        routes.put("areas.php", this::areas);
        routes.put("register.php", this::register);
        routes.put("validateotp.php", this::validateOtp);
        routes.put("updatezipcode.php", this::updateZip);
        routes.put("foodcategories.php", m -> categories(m, "food"));
        routes.put("storecategories.php", m -> categories(m, "store"));
        routes.put("couponcategories.php", m -> categories(m, "coupon"));
        routes.put("foodproducts.php", this::foodProducts);
        routes.put("storeproducts.php", m -> pagedProducts(m, "store"));
        routes.put("couponproducts.php", m -> pagedProducts(m, "coupon"));
        routes.put("foodproddetails.php", m -> detail(m, "food"));
        routes.put("storeproddetails.php", m -> detail(m, "store"));
        routes.put("couponproddetails.php", m -> detail(m, "coupon"));
        routes.put("foodcart.php", m -> setQuantity(m, "food"));
        routes.put("storecart.php", m -> setQuantity(m, "store"));
        routes.put("couponcart.php", m -> setQuantity(m, "coupon"));
        routes.put("foodcartdets.php", m -> cartDetails(m, "food"));
        routes.put("storecartdets.php", m -> cartDetails(m, "store"));
        routes.put("couponcartdets.php", m -> cartDetails(m, "coupon"));
        routes.put("couponcheck.php", this::couponCheck);
        routes.put("foodorder.php", m -> placeOrder(m, "food"));
        routes.put("storeorder.php", m -> placeOrder(m, "store"));
        routes.put("couponorder.php", this::couponOrder);
        routes.put("getUserDetails.php", this::userDetails);
        routes.put("updateUserDetails.php", this::updateUser);
        routes.put("getUserOrders.php", this::userOrders);
        routes.put("getUserPoints.php", this::userPoints);
    }

    private void index(Area a, String kind, List<Category> cats) {
        for (Category c : cats) for (Product p : c.products) {
            p.kind = kind; p.area = a; p.category = c;
            products.put(p.guid, p);
        }
    }

    /** Answers one API path; null when there is no such path. */
    synchronized String call(String path, JsonObject body) {
        Function<JsonObject, Object> route = routes.get(path);
        if (route == null) return null;
        JsonElement meta = body == null ? null : body.get("metaData");
        return GSON.toJson(route.apply(meta != null && meta.isJsonObject() ? meta.getAsJsonObject() : new JsonObject()));
    }

    // ---- helpers --------------------------------------------------------------------------
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> status(String status, String message) { return m("status", status, "message", message); }

    static Map<String, Object> error(String message) { return status("error", message); }

    static String s(JsonObject meta, String key) {
        JsonElement e = meta.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    static int num(String text, int otherwise) {
        try { return Integer.parseInt(text.trim()); } catch (RuntimeException e) { return otherwise; }
    }

    static String date(String pattern) { return new SimpleDateFormat(pattern).format(new Date()); }

    String image() { return base + "img/placeholder.png"; }

    private User user(JsonObject meta) {
        String id = s(meta, "user_id");
        for (User u : seed.users) if (u.id.equals(id)) return u;
        return null;
    }

    private User byMobile(String mobile) {
        for (User u : seed.users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    private Map<String, Line> cart(User u, String area, String kind) {
        return carts.computeIfAbsent(u.id + "|" + area + "|" + kind, k -> new LinkedHashMap<>());
    }

    private List<Category> catalogue(Area a, String kind) {
        return a == null ? Collections.emptyList() : kind.equals("food") ? a.food : kind.equals("store") ? a.store : a.coupons;
    }

    /** The price a unit is paid in cash: the coupon's value for coupons, sprice otherwise. */
    static int price(Product p) { return num(p.kind.equals("coupon") ? p.couponValue : p.sprice, 0); }

    boolean isVoucher(Product p) { return p.category.name.equalsIgnoreCase(seed.settings.voucherCategory); }

    Map<String, Object> address(User u) {
        return m("name", u.name, "area", u.area, "city", u.city, "email", u.email,
                "pincode", u.pincode, "address", u.address, "mobile", u.mobile);
    }

    private void ledger(User u, int orderId, int points, String type) {
        u.ledger.add(m("order_id", String.valueOf(orderId), "points", String.valueOf(points),
                "date", date("yyyy-MM-dd"), "type", type));
    }

    // ---- places and catalogue -------------------------------------------------------------
    private Object cities() {
        List<Object> out = new ArrayList<>();
        for (City c : seed.cities) out.add(m("guid", c.guid, "name", c.name));
        return out;
    }

    private Object areas(JsonObject meta) {
        List<Object> out = new ArrayList<>();
        for (City c : seed.cities) if (c.guid.equals(s(meta, "city_code"))) for (Area a : c.areas)
            out.add(m("guid", a.guid, "name", a.name, "food", a.food.isEmpty() ? "0" : "1",
                    "store", a.store.isEmpty() ? "0" : "1", "coupons", a.coupons.isEmpty() ? "0" : "1"));
        return out;
    }

    private Object categories(JsonObject meta, String kind) {
        List<Object> out = new ArrayList<>();
        for (Category c : catalogue(areas.get(s(meta, "area_code")), kind))
            out.add(m("guid", c.guid, "name", c.name, "desc", c.desc, "image", image()));
        return out;
    }

    /** The products of a category, filtered by term and ordered by price for "asc"/"desc". */
    private List<Product> select(JsonObject meta, String kind) {
        List<Product> out = new ArrayList<>();
        String term = s(meta, "term").toLowerCase();
        for (Category c : catalogue(areas.get(s(meta, "area_code")), kind))
            if (c.guid.equals(s(meta, "category_code")))
                for (Product p : c.products) if (p.name.toLowerCase().contains(term)) out.add(p);
        Comparator<Product> byPrice = Comparator.comparingInt(Shop::price);
        if (s(meta, "sorting").equalsIgnoreCase("asc")) out.sort(byPrice);
        else if (s(meta, "sorting").equalsIgnoreCase("desc")) out.sort(byPrice.reversed());
        return out;
    }

    private Object foodProducts(JsonObject meta) {
        Area a = areas.get(s(meta, "area_code"));
        List<Object> list = new ArrayList<>();
        for (Product p : select(meta, "food"))
            list.add(m("guid", p.guid, "name", p.name, "sprice", p.sprice, "available_qty", p.availableQty, "image", image()));
        return m("current_time", date("HH:mm"), "start_time", a == null ? 0 : a.startTime,
                "end_time", a == null ? 0 : a.endTime, "products", list, "addons", new ArrayList<>());
    }

    private Object pagedProducts(JsonObject meta, String kind) {
        List<Product> all = select(meta, kind);
        int size = seed.settings.pageSize, page = Math.max(1, num(s(meta, "page_no"), 1));
        List<Object> data = new ArrayList<>();
        for (Product p : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
            Map<String, Object> d = m("guid", p.guid, "name", p.name, "sprice", p.sprice,
                    "points_required", p.pointsRequired, "image", image());
            if (kind.equals("coupon")) {
                d.put("coupon_value", p.couponValue); d.put("vendor_name", p.vendorName);
                d.put("available_qty", String.valueOf(p.availableQty));
            } else d.put("available_qty", p.availableQty);
            data.add(d);
        }
        return m("data", data, "total_pages", (all.size() + size - 1) / size);
    }

    private Object detail(JsonObject meta, String kind) {
        Product p = products.get(s(meta, "product_code"));
        if (p == null || !p.kind.equals(kind)) throw new Refused(404, "Unknown product " + s(meta, "product_code"));
        Map<String, Object> d = m("guid", p.guid, "name", p.name, "sprice", p.sprice, "description", p.description, "image", image());
        if (kind.equals("coupon")) {
            d.put("vendor_name", p.vendorName); d.put("with_discount", p.couponValue);
            d.put("points_required", p.pointsRequired); d.put("available_qty", String.valueOf(p.availableQty));
        } else d.put("available_qty", p.availableQty);
        return d;
    }

    // ---- sign-in and profile --------------------------------------------------------------
    private Object register(JsonObject meta) {
        String mobile = s(meta, "mobile").replaceAll("[\\s-]", ""), name = s(meta, "username"), code = s(meta, "referral_code");
        if (!mobile.matches("\\d{10}")) return error("Please enter a valid 10-digit mobile number");
        User u = byMobile(mobile);
        if (u == null) {
            if (name.isEmpty()) return error("Please enter your name");
            User referrer = null;
            if (!code.isEmpty()) {
                for (User r : seed.users) if (code.equalsIgnoreCase(r.referralCode)) referrer = r;
                if (referrer == null) return error("Invalid referral code " + code);
            }
            u = new User();
            u.id = String.valueOf(nextUser++);
            u.name = name; u.mobile = mobile; u.verified = false; u.referrer = referrer;
            u.referralCode = "FF" + u.id;
            seed.users.add(u);
        }
        u.otp = String.valueOf(1000 + random.nextInt(9000));
        sms.accept("To " + mobile + ": your OTP is " + u.otp);
        Map<String, Object> out = status("success", "OTP sent to " + mobile);
        out.put("user_id", u.id);
        out.put("user_type", u.verified ? REGISTERED_USER : NEW_USER);
        return out;
    }

    private Object validateOtp(JsonObject meta) {
        User u = byMobile(s(meta, "mobile"));
        if (u == null) return error("Unknown mobile number");
        if (u.otp == null) return error("No OTP pending, please ask for a new one");
        if (!u.otp.equals(s(meta, "otp"))) return error("Invalid OTP");
        u.otp = null;
        if (!u.verified && u.referrer != null) {
            u.referrer.noUsersUsed++;
            u.referrer.referEarnBalance += seed.settings.referralBonus;
        }
        u.verified = true;
        return status("success", "OTP verified");
    }

    private Object updateZip(JsonObject meta) {
        User u = user(meta);
        if (u == null) return error("Unknown user");
        if (!s(meta, "pincode").matches("\\d{6}")) return error("Invalid pincode");
        u.pincode = s(meta, "pincode");
        return status("success", "Pincode updated to " + u.pincode);
    }

    private Object userDetails(JsonObject meta) {
        List<Object> out = new ArrayList<>();
        User u = user(meta);
        if (u != null) {
            Map<String, Object> p = address(u);
            p.put("referral_code", u.referralCode);
            p.put("no_users_used", String.valueOf(u.noUsersUsed));
            p.put("refer_earn_balance", String.valueOf(u.referEarnBalance));
            out.add(p);
        }
        return out;
    }

    private Object updateUser(JsonObject meta) {
        User u = user(meta);
        if (u == null) return error("Unknown user");
        if (s(meta, "name").isEmpty()) return error("Please enter your name");
        if (!s(meta, "email").isEmpty() && !s(meta, "email").contains("@")) return error("Invalid email address");
        if (!s(meta, "pincode").isEmpty() && !s(meta, "pincode").matches("\\d{6}")) return error("Invalid pincode");
        u.name = s(meta, "name");
        if (meta.has("email")) u.email = s(meta, "email");
        if (meta.has("address")) u.address = s(meta, "address");
        if (meta.has("city")) u.city = s(meta, "city");
        if (meta.has("area")) u.area = s(meta, "area");
        if (meta.has("pincode")) u.pincode = s(meta, "pincode");
        return status("success", "Profile updated");
    }

    // ---- carts ----------------------------------------------------------------------------
    private Object setQuantity(JsonObject meta, String kind) {
        User u = user(meta);
        if (u == null) return error("Unknown user");
        Product p = products.get(s(meta, "product_id"));
        if (p == null || !p.kind.equals(kind) || !p.area.guid.equals(s(meta, "area_code")))
            return error("Unknown product " + s(meta, "product_id") + " in this area");
        int qty = num(s(meta, "qty"), -1);
        if (qty < 0) return error("Invalid quantity");
        Map<String, Line> cart = cart(u, p.area.guid, kind);
        if (qty == 0) {
            return cart.remove(p.guid) == null ? error(p.name + " is not in your cart")
                    : status("success", p.name + " removed from cart");
        }
        if (qty > p.availableQty)
            return error(p.availableQty == 0 ? p.name + " is out of stock" : "Only " + p.availableQty + " available");
        Line line = cart.computeIfAbsent(p.guid, k -> new Line());
        line.p = p; line.qty = qty;
        if (kind.equals("food") && !s(meta, "spicy_level").isEmpty()) line.spicy = s(meta, "spicy_level");
        else if (kind.equals("food") && line.spicy == null) line.spicy = "medium";
        return status("success", p.name + " x " + qty + " in your cart");
    }

    /** Totals of a cart; points are redeemed at each product's own rate (points_required buys one unit). */
    final class Totals {
        final List<Line> lines; final int amount, charges, vat, total, discount, pointsUsed, count;
        final boolean voucher;

        Totals(User u, Map<String, Line> cart, String kind) {
            lines = new ArrayList<>(cart.values());
            int sum = 0, n = 0, left = u.points, cover = 0; boolean v = false;
            for (Line l : lines) {
                int unit = price(l.p), pts = num(l.p.pointsRequired == null ? "" : l.p.pointsRequired, 0);
                sum += unit * l.qty; n += l.qty; v |= isVoucher(l.p);
                if (kind.equals("food") || pts <= 0) continue;
                int units = Math.min(l.qty, left / pts);
                cover += units * unit; left -= units * pts;
                if (units < l.qty && left > 0) { cover += left * unit / pts; left = 0; }  // part of one unit
            }
            amount = sum; count = n; voucher = v;
            charges = lines.isEmpty() || kind.equals("coupon") ? 0
                    : kind.equals("food") ? seed.settings.foodDeliveryCharges : seed.settings.storeDeliveryCharges;
            vat = kind.equals("coupon") ? 0 : Math.round(sum * seed.settings.vatPercent / 100f);
            total = amount + charges + vat;
            discount = Math.min(cover, amount);
            pointsUsed = u.points - left;
        }
    }

    private Object cartDetails(JsonObject meta, String kind) {
        User u = user(meta);
        if (u == null) {
            Map<String, Object> out = error("Unknown user");
            out.putAll(m("cart_items", 0, "items", new ArrayList<>(), "amount_pay", kind.equals("coupon") ? "0" : 0,
                    "charges", 0, "vat_total", 0, "total_amount", "0", "discount", 0, "available_points", 0,
                    "amount_pay_after_disc", 0, "is_coupon_food", 0));
            return out;
        }
        Totals t = new Totals(u, cart(u, s(meta, "area_code"), kind), kind);
        List<Object> items = new ArrayList<>();
        for (Line l : t.lines) {
            Map<String, Object> i = m("product_id", l.p.guid, "name", l.p.name, "image", image(),
                    "item_price", String.valueOf(price(l.p)), "total_price", String.valueOf(price(l.p) * l.qty),
                    "quantity", String.valueOf(l.qty));
            if (l.spicy != null) i.put("spicy_level", l.spicy);
            items.add(i);
        }
        Map<String, Object> out = m("cart_items", t.lines.size(), "total_items", t.lines.isEmpty() ? null : String.valueOf(t.count),
                "items", items, "amount_pay", kind.equals("coupon") ? String.valueOf(t.amount) : t.amount,
                "charges", t.charges, "vat_total", t.vat, "total_amount", String.valueOf(t.total));
        if (!kind.equals("food")) {
            out.putAll(m("discount", t.discount, "available_points", u.points, "amount_pay_after_disc", t.total - t.discount));
            if (kind.equals("store")) out.put("charges_after_disc", t.charges);
        }
        if (kind.equals("coupon")) out.put("is_coupon_food", t.voucher ? 1 : 0);
        out.put("delivery_address", address(u));
        return out;
    }

    private Object couponCheck(JsonObject meta) {
        User u = user(meta);
        if (u == null) return error("Unknown user");
        String bad = checkCode(u, s(meta, "coupon_code"));
        if (bad != null) return error(bad);
        Code c = code(s(meta, "coupon_code"));
        return m("status", "success", "discount", String.valueOf(c.discount), "charges", String.valueOf(c.charges),
                "message", "Coupon " + c.code + " applied: Rs " + c.discount + " off");
    }

    private Code code(String text) {
        for (Code c : seed.couponCodes) if (c.code.equalsIgnoreCase(text)) return c;
        return null;
    }

    private String checkCode(User u, String text) {
        if (text.isEmpty()) return "Please enter a coupon code";
        Code c = code(text);
        if (c == null) return "Invalid coupon code " + text;
        return u.usedCodes.contains(c.code) ? "You have already used coupon " + c.code : null;
    }

    // ---- orders ---------------------------------------------------------------------------
    private Order newOrder(User u, String type, String status, Totals t, String pmode) {
        Order o = new Order();
        o.id = nextOrder++; o.userId = u.id; o.type = type; o.status = status; o.pmode = pmode;
        o.on = date("yyyy-MM-dd HH:mm");
        for (Line l : t.lines) {
            String by = l.p.vendorName != null ? l.p.vendorName : type.equals("food") ? "FREE FOOD Kitchen" : "FREE FOOD Store";
            int vat = type.equals("coupon") ? 0 : Math.round(price(l.p) * l.qty * seed.settings.vatPercent / 100f);
            o.items.add(m("name", l.p.name, "price", String.valueOf(price(l.p)), "vat", String.valueOf(vat),
                    "cquantity", String.valueOf(l.qty), "delivered_by", by, "order_status", status));
        }
        orders.add(o);
        return o;
    }

    private Object placeOrder(JsonObject meta, String kind) {
        User u = user(meta);
        if (u == null) return error("Unknown user");
        Area a = areas.get(s(meta, "area_code"));
        if (a == null) return error("Unknown area");
        Map<String, Line> cart = cart(u, a.guid, kind);
        if (cart.isEmpty()) return error("Your " + kind + " cart is empty");
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (kind.equals("food") && (hour < a.startTime || hour > a.endTime))
            return error("Please order food between " + a.startTime + " & " + a.endTime);
        if (s(meta, "pmode").isEmpty()) return error("Please select payment mode");
        if (s(meta, "address").isEmpty() || s(meta, "name").isEmpty()) return error("Please give a delivery address");
        for (Line l : cart.values())
            if (l.qty > l.p.availableQty) return error("Only " + l.p.availableQty + " " + l.p.name + " available");
        Totals t = new Totals(u, cart, kind);
        int discount = 0, extra = 0, used = 0;
        Code c = null;
        if (kind.equals("food") && !s(meta, "coupon_code").isEmpty()) {
            String bad = checkCode(u, s(meta, "coupon_code"));
            if (bad != null) return error(bad);
            c = code(s(meta, "coupon_code"));
            discount = c.discount; extra = c.charges;
        } else if (kind.equals("store") && s(meta, "discount_applied").equalsIgnoreCase("yes")) {
            discount = t.discount; used = t.pointsUsed;
        }
        Order o = newOrder(u, kind, "Placed", t, s(meta, "pmode"));
        o.total = Math.max(0, t.total - discount + extra);
        o.discount = discount;
        o.delivery = s(meta, kind.equals("food") ? "deliverydate" : "deliverytime");
        o.address = m("name", s(meta, "name"), "email", s(meta, "email"), "address", s(meta, "address"),
                "city", s(meta, "city"), "area", s(meta, "area"), "pincode", s(meta, "pincode"));
        if (c != null) u.usedCodes.add(c.code);
        for (Line l : cart.values()) l.p.availableQty -= l.qty;
        cart.clear();
        if (used > 0) { u.points -= used; ledger(u, o.id, used, "debit"); }
        int earned = o.total * seed.settings.pointsPercent / 100;
        if (earned > 0) { u.points += earned; ledger(u, o.id, earned, "credit"); }
        return m("status", "success", "message", "Order " + o.id + " placed: Rs " + o.total + ", " + earned + " points earned",
                "order_id", String.valueOf(o.id), "amount_pay", o.total);
    }

    private Object couponOrder(JsonObject meta) {
        User u = user(meta);
        if (u == null) return error("Unknown user");
        Map<String, Line> cart = cart(u, s(meta, "area_code"), "coupon");
        if (cart.isEmpty()) return error("Your coupon cart is empty");
        for (Line l : cart.values())
            if (l.qty > l.p.availableQty) return error("Only " + l.p.availableQty + " " + l.p.name + " available");
        Totals t = new Totals(u, cart, "coupon");
        boolean usePoints = s(meta, "discount_applied").equalsIgnoreCase("yes");
        Order o = newOrder(u, "coupon", "Pending payment", t, s(meta, "pmode").isEmpty() ? "Online" : s(meta, "pmode"));
        o.discount = usePoints ? t.discount : 0;
        o.total = t.total - o.discount;
        o.cancelUrl = base + "billing/cancel?order_id=" + o.id;
        String points = String.valueOf(usePoints ? t.pointsUsed : 0);
        Settings st = seed.settings;
        City city = null;
        for (City c : seed.cities) if (c.name.equalsIgnoreCase(u.city)) city = c;
        return m("status", "success", "tid", (int) (System.currentTimeMillis() / 1000), "merchant_id", st.merchantId,
                "order_id", o.id, "amount", String.valueOf(o.total), "points", points, "currency", st.currency,
                "language", st.language, "redirect_url", base + "billing/done?order_id=" + o.id, "cancel_url", o.cancelUrl,
                "form_action", base + "billing/pay.php", "billing_name", u.name, "billing_address", u.address,
                "billing_city", u.city, "billing_state", city == null ? "" : city.state, "billing_email", u.email,
                "billing_zip", num(u.pincode, 0), "billing_country", st.country, "billing_tel", u.mobile,
                "merchant_param1", u.id, "merchant_param2", s(meta, "area_code"), "merchant_param3", "coupon",
                "merchant_param4", usePoints ? "yes" : "no", "merchant_param5", t.voucher ? "1" : "0",
                "dis_points", points, "payable", String.valueOf(o.total));
    }

    private Object userOrders(JsonObject meta) {
        List<Object> out = new ArrayList<>();
        User u = user(meta);
        for (int i = orders.size() - 1; u != null && i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId.equals(u.id))
                out.add(m("order_id", String.valueOf(o.id), "ordered_on", o.on, "discount", String.valueOf(o.discount),
                        "total", String.valueOf(o.total), "payment_mode", o.pmode, "order_type", o.type,
                        "order_status", o.status, "delivery_time", o.delivery, "ordered_items", o.items));
        }
        return out;
    }

    private Object userPoints(JsonObject meta) {
        User u = user(meta);
        Map<String, Object> out = u == null ? error("Unknown user") : new LinkedHashMap<>();
        List<Object> rows = new ArrayList<>();
        if (u != null) for (int i = u.ledger.size() - 1; i >= 0; i--) rows.add(u.ledger.get(i));
        out.putAll(m("data", rows, "food_vochers", new ArrayList<>(), "available_points", u == null ? 0 : u.points,
                "available_food_points", String.valueOf(u == null ? 0 : u.foodPoints)));
        return out;
    }

    // ---- billing stand-in -----------------------------------------------------------------
    private Order order(String id) {
        for (Order o : orders) if (String.valueOf(o.id).equals(id)) return o;
        return null;
    }

    /** The payment page and its return pages; the payment page always answers unpaid. */
    synchronized String billing(String page, Map<String, String> form) {
        Order o = order(form.getOrDefault("order_id", ""));
        String id = o == null ? "?" : String.valueOf(o.id);
        // Unlike a real payment gateway, this page takes and records no payment. Any page starting
        // with "pay" shows a "not completed" notice and refreshes to the order's cancel URL after
        // one second. So a coupon order here can only become Cancelled or stay at "Pending
        // payment".
        if (page.startsWith("pay")) {
            String cancel = o != null ? o.cancelUrl : form.getOrDefault("cancel_url", "");
            if (!cancel.startsWith(base)) cancel = base + "billing/cancel";
            String c = esc(cancel);
            return html("Payment not completed", "<meta http-equiv=\"refresh\" content=\"1;url=" + c + "\">",
                    "Order " + id + (o == null ? "" : ", Rs " + o.total) + ": the payment was not completed.</p>"
                            + "<p><a href=\"" + c + "\">Back to the shop</a>");
        }
        if (page.startsWith("cancel")) {
            if (o != null && o.status.startsWith("Pending")) {
                o.status = "Cancelled";
                for (Map<String, Object> item : o.items) item.put("order_status", o.status);
            }
            return html("Payment cancelled", "", "Payment cancelled for order " + id + ".");
        }
        return html("Payment status", "", "Order " + id + ": " + (o == null ? "unknown" : o.status) + ".");
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private static String html(String title, String head, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>" + head
                + "</head><body><h1>" + title + "</h1><p>" + body + "</p></body></html>";
    }
}
