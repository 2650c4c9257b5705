/*
 * Stand-in for the shop's server: the store's in-memory state (catalog, carts, customers, orders, reviews), seeded
 * from store-data.json, plus the price, text and cart arithmetic the endpoints share.
 */
package store.standin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The store's state. Public fields are the read API for tests (guard reads with {@code synchronized (store)} if a
 * request may be running): {@link #carts} by session token, {@link #customers} by lower-case e-mail, {@link #orders},
 * {@link #reviews}, {@link #products} (seed maps; "qty" holds live stock) and {@link #data} (the whole seed).
 */
public final class Store {

    /** The parsed seed file (settings, languages, currencies, categories, sellers, vouchers, texts...). */
    public final Map<String, Object> data;
    public final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
    public final Map<String, Cart> carts = new LinkedHashMap<>();
    public final Map<String, Customer> customers = new LinkedHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Review> reviews = new ArrayList<>();
    /** E-mails that asked for a password reset (appForgotPassword), in order. */
    public final List<String> passwordResets = new ArrayList<>();
    /** Every API call as "endpoint?k=v&k=v" (query and form fields, body winning), in order. */
    public final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());
    /** The form fields of each appFCMregister call. */
    public final List<Map<String, String>> fcmRegistrations = new ArrayList<>();
    /** E-mails of customers deleted through GDPR (appDeleteGDPRUserData). */
    public final List<String> deletedCustomers = new ArrayList<>();
    private final AtomicInteger seq = new AtomicInteger(100);

    /** One cart, keyed by the session token the app sends as session_data. */
    public static final class Cart {
        public final String id;
        public String customerEmail;
        public String guestEmail;
        public final List<Line> lines = new ArrayList<>();
        public final List<String> vouchers = new ArrayList<>();
        public boolean giftWrap;
        public String giftMessage = "";
        public boolean delayShipping;
        /** The coupon applied through the coupon path (appGetCartDetails coupon_code); "" when none. */
        public String coupon = "";
        public String shippingAddressId = "";
        public String billingAddressId = "";
        public String carrier = "";
        public final Map<String, String> ppShippings = new LinkedHashMap<>();
        /** Set when this cart became an order (the cart is emptied then). */
        public String orderId = "";

        Cart(String id) {
            this.id = id;
        }

        public int count() {
            int n = 0;
            for (Line l : lines) {
                n += l.quantity;
            }
            return n;
        }
    }

    /** A cart or order line. */
    public static final class Line {
        public String productId;
        public String attributeId = "0";
        public String customizationId = "0";
        public int quantity;
        /** Customization field id -> entered text / file name. */
        public final Map<String, String> customization = new LinkedHashMap<>();
        /** Booking choice (product_type, dates, room, slot) or null. */
        public Map<String, Object> booking;
        /** For bookings: the price of one booking as validated. */
        public double bookingPrice;
        /** Unit price at the time the order was placed (orders only). */
        public double unitPrice;

        Line copy() {
            Line l = new Line();
            l.productId = productId;
            l.attributeId = attributeId;
            l.customizationId = customizationId;
            l.quantity = quantity;
            l.customization.putAll(customization);
            l.booking = booking;
            l.bookingPrice = bookingPrice;
            l.unitPrice = unitPrice;
            return l;
        }
    }

    public static final class Customer {
        public String email;
        public String password;
        public String firstname = "";
        public String lastname = "";
        public String title = "1";
        public String phone = "";
        public String countryCode = "";
        public String dob = "";
        public boolean guest;
        public boolean seller;
        public final List<Map<String, String>> addresses = new ArrayList<>();
        /** Device ids mapped for fingerprint login. */
        public final Set<String> devices = new LinkedHashSet<>();
        /** Wishlist entries: {productId, attributeId}. */
        public final List<String[]> wishlist = new ArrayList<>();
        /** The customer's cart token. */
        public String cartId = "";
    }

    public static final class Order {
        public String id;
        public String reference;
        public String email;
        public String cartId;
        public final List<Line> lines = new ArrayList<>();
        public Map<String, String> shippingAddress;
        public Map<String, String> billingAddress;
        public String carrier;
        public String paymentCode;
        public String paymentName;
        public String transactionId = "";
        public String status;
        public String date;
        public boolean giftWrap;
        public String giftMessage = "";
        public boolean delayShipping;
        public final List<String> vouchers = new ArrayList<>();
        public double subtotal;
        public double discount;
        public double shipping;
        public double wrapping;
        public double total;
    }

    public static final class Review {
        public String sellerId;
        public String by;
        public String email;
        public String title;
        public String text;
        public String rating;
        public String date;
        public String id;
    }

    @SuppressWarnings("unchecked")
    Store(Path file) throws java.io.IOException {
        data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        if (data == null) {
            throw new java.io.IOException("store data is not valid JSON: " + file);
        }
        for (Map<String, Object> p : list(data.get("products"))) {
            products.put(str(p.get("id")), p);
        }
        for (Map<String, Object> c : list(data.get("categories"))) {
            categories.put(str(c.get("id")), c);
        }
        for (Map<String, Object> c : list(data.get("customers"))) {
            Customer cu = new Customer();
            cu.email = str(c.get("email"));
            cu.password = str(c.get("password"));
            cu.firstname = str(c.get("firstname"));
            cu.lastname = str(c.get("lastname"));
            cu.title = str(c.get("title"));
            cu.phone = str(c.get("phone"));
            cu.countryCode = str(c.get("country_code"));
            cu.dob = str(c.get("dob"));
            cu.seller = Boolean.TRUE.equals(c.get("seller"));
            for (Object w : raw(c.get("wishlist"))) {
                cu.wishlist.add(new String[]{str(w), "0"});
            }
            for (Map<String, Object> a : list(c.get("addresses"))) {
                Map<String, String> m = new LinkedHashMap<>();
                a.forEach((k, v) -> m.put(k, str(v)));
                cu.addresses.add(m);
            }
            customers.put(cu.email.toLowerCase(Locale.ROOT), cu);
        }
        for (Map<String, Object> o : list(data.get("orders"))) {
            seedOrder(o);
        }
        for (Map<String, Object> r : list(data.get("reviews"))) {
            Review rv = new Review();
            rv.id = String.valueOf(seq.incrementAndGet());
            rv.sellerId = str(r.get("seller"));
            rv.by = str(r.get("by"));
            rv.email = "";
            rv.title = str(r.get("title"));
            rv.text = str(r.get("text"));
            rv.rating = str(r.get("rating"));
            rv.date = str(r.get("date"));
            reviews.add(rv);
        }
    }

    private void seedOrder(Map<String, Object> o) {
        Order od = new Order();
        od.id = str(o.get("id"));
        od.reference = "ORD" + od.id;
        od.email = str(o.get("email"));
        od.cartId = "";
        for (Object l : raw(o.get("lines"))) {
            List<Object> lv = raw(l);
            Line line = new Line();
            line.productId = str(lv.get(0));
            line.attributeId = str(lv.get(1));
            line.quantity = (int) num(lv.get(2));
            line.unitPrice = unit(products.get(line.productId), line.attributeId);
            od.lines.add(line);
            od.subtotal += line.unitPrice * line.quantity;
        }
        Customer cu = customer(od.email);
        for (Map<String, String> ad : cu == null ? new ArrayList<Map<String, String>>() : cu.addresses) {
            if (ad.get("id").equals(str(o.get("address")))) {
                od.shippingAddress = ad;
                od.billingAddress = ad;
            }
        }
        od.carrier = str(o.get("carrier"));
        for (Map<String, Object> k : list(data.get("carriers"))) {
            if (str(k.get("id")).equals(od.carrier)) {
                od.shipping = num(k.get("price"));
            }
        }
        od.total = od.subtotal + od.shipping;
        od.paymentCode = str(raw(o.get("payment")).get(0));
        od.paymentName = str(raw(o.get("payment")).get(1));
        od.status = str(o.get("status"));
        od.date = str(o.get("date"));
        orders.add(od);
    }

    // ---- read helpers and hooks for tests ----

    /** Product ids in a customer's wishlist (empty for an unknown e-mail). */
    public List<String> wishlist(String email) {
        List<String> out = new ArrayList<>();
        Customer cu = customer(email);
        if (cu != null) {
            for (String[] w : cu.wishlist) {
                out.add(w[0]);
            }
        }
        return out;
    }

    /**
     * Test hook: puts qty of a product (no combination/customization) into the cart of a session token, making the
     * cart when the token is empty or unknown; returns the cart token.
     */
    public synchronized String addToCart(String sessionToken, String productId, int qty) {
        Cart c = cartOrNew(sessionToken);
        Line l = find(c, productId, "0", "0");
        if (l == null) {
            l = new Line();
            l.productId = productId;
            c.lines.add(l);
        }
        l.quantity += qty;
        c.orderId = "";
        return c.id;
    }

    /** Test hook: per-product shipping mode on checkout pages (off in the seed). */
    public synchronized void setPerProductShipping(boolean on) {
        settings().put("per_products_shipping", on ? "1" : "0");
    }

    public Customer customer(String email) {
        return email == null ? null : customers.get(email.trim().toLowerCase(Locale.ROOT));
    }

    public Cart cart(String token) {
        return token == null ? null : carts.get(token);
    }

    /** Live stock of a product, or of one of its combinations when attributeId is not "0"/empty. */
    public int stock(String productId, String attributeId) {
        Map<String, Object> p = products.get(productId);
        if (p == null) {
            return 0;
        }
        Map<String, Object> comb = combination(p, attributeId);
        return (int) num(comb != null ? comb.get("qty") : p.get("qty"));
    }

    public Order order(String id) {
        for (Order o : orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    // ---- state changes ----

    String nextId() {
        return String.valueOf(seq.incrementAndGet());
    }

    Cart newCart() {
        String id = "cart" + seq.incrementAndGet() + Long.toHexString(System.nanoTime() & 0xffffff);
        Cart c = new Cart(id);
        carts.put(id, c);
        return c;
    }

    /** The cart of a token, or a new one when the token is empty or unknown. */
    Cart cartOrNew(String token) {
        Cart c = cart(token);
        return c != null ? c : newCart();
    }

    /**
     * Logs a customer in on a session: the session cart's lines move into the customer's own cart, which is
     * returned (its token becomes the app's session_data).
     */
    Cart login(Customer cu, String sessionToken) {
        Cart session = cart(sessionToken);
        Cart own = cart(cu.cartId);
        if (own == null || !own.orderId.isEmpty()) {
            own = session != null && (session.customerEmail == null || session.customerEmail.equalsIgnoreCase(cu.email))
                    && session.orderId.isEmpty() ? session : newCart();
        }
        if (session != null && session != own && session.customerEmail == null) {
            for (Line l : session.lines) {
                Line same = find(own, l.productId, l.attributeId, l.customizationId);
                if (same != null && l.booking == null) {
                    same.quantity += l.quantity;
                } else {
                    own.lines.add(l);
                }
            }
            session.lines.clear();
        }
        own.customerEmail = cu.email;
        cu.cartId = own.id;
        return own;
    }

    static Line find(Cart c, String productId, String attr, String custId) {
        for (Line l : c.lines) {
            if (l.productId.equals(productId) && norm(l.attributeId).equals(norm(attr)) && l.booking == null
                    && (custId == null || norm(l.customizationId).equals(norm(custId)))) {
                return l;
            }
        }
        return null;
    }

    static String norm(String id) {
        return id == null || id.isEmpty() ? "0" : id;
    }

    // ---- catalog helpers ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> combination(Map<String, Object> p, String attributeId) {
        if (attributeId == null || attributeId.isEmpty() || attributeId.equals("0")) {
            return null;
        }
        for (Map<String, Object> c : list(p.get("combinations"))) {
            if (str(c.get("id")).equals(attributeId)) {
                return c;
            }
        }
        return null;
    }

    /** Regular unit price in the default currency. */
    static double regular(Map<String, Object> p, String attributeId) {
        Map<String, Object> c = combination(p, attributeId);
        return num(p.get("price")) + (c == null ? 0 : num(c.get("impact")));
    }

    /** Price actually charged (the sale price when there is one). */
    static double unit(Map<String, Object> p, String attributeId) {
        if (p.get("sale") == null) {
            return regular(p, attributeId);
        }
        Map<String, Object> c = combination(p, attributeId);
        return num(p.get("sale")) + (c == null ? 0 : num(c.get("impact")));
    }

    /** The category and all categories below it. */
    Set<String> subtree(String categoryId) {
        Set<String> out = new LinkedHashSet<>();
        out.add(categoryId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Map<String, Object> c : categories.values()) {
                if (out.contains(str(c.get("parent"))) && out.add(str(c.get("id")))) {
                    grew = true;
                }
            }
        }
        return out;
    }

    Map<String, Object> settings() {
        return map(data.get("settings"));
    }

    Map<String, Object> currency(String idOrCode) {
        List<Map<String, Object>> all = list(data.get("currencies"));
        for (Map<String, Object> c : all) {
            if (str(c.get("id")).equals(idOrCode) || str(c.get("code")).equalsIgnoreCase(idOrCode)) {
                return c;
            }
        }
        for (Map<String, Object> c : all) {
            if (str(c.get("id")).equals(str(data.get("default_currency")))) {
                return c;
            }
        }
        return all.get(0);
    }

    /** Known language code for a requested iso code (exact, then by prefix), else the default language. */
    String language(String iso) {
        if (iso != null) {
            for (Map<String, Object> l : list(data.get("languages"))) {
                if (str(l.get("iso_code")).equalsIgnoreCase(iso)) {
                    return str(l.get("iso_code"));
                }
            }
            for (Map<String, Object> l : list(data.get("languages"))) {
                String code = str(l.get("iso_code"));
                if (!iso.isEmpty() && code.toLowerCase(Locale.ROOT).startsWith(iso.toLowerCase(Locale.ROOT).substring(0, Math.min(2, iso.length())))) {
                    return code;
                }
            }
        }
        return str(data.get("default_lang"));
    }

    /** A price in the default currency, converted and formatted for a currency. */
    static String money(double amount, Map<String, Object> cur) {
        double v = amount * num(cur.get("rate"));
        String s = String.format(Locale.ROOT, "%.2f", Math.abs(v)).replace(".", str(cur.get("decimal")));
        String sym = str(cur.get("symbol"));
        String sign = v < -0.004 ? "-" : "";
        return sign + (Boolean.TRUE.equals(cur.get("suffix")) ? s + " " + sym : sym + s);
    }

    // ---- tiny typed access to parsed JSON ----

    /** A text in the wanted language: maps {"en":..,"pt_PT":..} pick the language, then "en"; strings pass. */
    static String tr(Object v, String iso) {
        if (v instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) v;
            Object t = m.get(iso);
            if (t == null) {
                t = m.get("en");
            }
            if (t == null && !m.isEmpty()) {
                t = m.values().iterator().next();
            }
            return str(t);
        }
        return str(v);
    }

    static String str(Object v) {
        if (v == null) {
            return "";
        }
        if (v instanceof Double) {
            double d = (Double) v;
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return v.toString();
    }

    static double num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return v == null ? 0 : Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object v) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<Object>) v) {
                if (o instanceof Map) {
                    out.add((Map<String, Object>) o);
                }
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static List<Object> raw(Object v) {
        return v instanceof List ? (List<Object>) v : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object v) {
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }
}
