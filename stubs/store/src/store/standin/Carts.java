/*
 * Stand-in for the shop's server: cart endpoints (add, bookings into the cart, details, quantities, removal,
 * vouchers, gift wrapping, delayed shipping, reorder) and the cart arithmetic.
 */
package store.standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static store.standin.Api.fail;
import static store.standin.Api.intOf;
import static store.standin.Api.m;
import static store.standin.Api.ok;
import static store.standin.Store.list;
import static store.standin.Store.map;
import static store.standin.Store.num;
import static store.standin.Store.raw;
import static store.standin.Store.str;
import static store.standin.Store.tr;

/** Cart endpoints of the store stand-in. */
final class Carts {

    private Carts() {
    }

    /** Amounts of a cart in the default currency. */
    static final class Totals {
        double subtotal;
        double discount;
        double wrapping;
        double shipping;
        double total;
        final List<Object[]> voucherLines = new ArrayList<>();
    }

    static double linePrice(Api a, Store.Line l) {
        if (l.booking != null) {
            return l.bookingPrice;
        }
        if (l.unitPrice > 0) {
            return l.unitPrice;
        }
        return Store.unit(a.s.products.get(l.productId), l.attributeId);
    }

    static boolean needsShipping(Api a, Store.Cart c) {
        for (Store.Line l : c.lines) {
            if (l.booking == null) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> carrier(Api a, String code) {
        List<Map<String, Object>> all = list(a.s.data.get("carriers"));
        for (Map<String, Object> k : all) {
            if (str(k.get("id")).equals(code)) {
                return k;
            }
        }
        return all.get(0);
    }

    static Totals totals(Api a, Store.Cart c) {
        Totals t = new Totals();
        for (Store.Line l : c.lines) {
            t.subtotal += linePrice(a, l) * l.quantity;
        }
        List<String> codes = new ArrayList<>(c.vouchers);
        if (!c.coupon.isEmpty()) {
            codes.add(c.coupon);
        }
        for (String code : codes) {
            Map<String, Object> v = voucher(a, code);
            if (v == null) {
                continue;
            }
            double d = v.get("percent") != null ? t.subtotal * num(v.get("percent")) / 100 : Math.min(num(v.get("amount")), t.subtotal - t.discount);
            d = Math.round(d * 100) / 100.0;
            t.discount += d;
            t.voucherLines.add(new Object[]{v, d});
        }
        if (c.giftWrap) {
            t.wrapping = num(a.s.settings().get("gift_wrapping_cost"));
        }
        if (needsShipping(a, c)) {
            if (!c.ppShippings.isEmpty()) {
                for (String code : new java.util.LinkedHashSet<>(c.ppShippings.values())) {
                    t.shipping += num(carrier(a, code).get("price"));
                }
            } else {
                t.shipping = num(carrier(a, c.carrier).get("price"));
            }
        }
        t.total = Math.max(0, t.subtotal - t.discount) + t.wrapping + t.shipping;
        return t;
    }

    static List<Object> totalsJson(Api a, Store.Cart c, Api.Req r) {
        Totals t = totals(a, c);
        boolean pt = r.iso.startsWith("pt");
        List<Object> out = new ArrayList<>();
        out.add(m("name", pt ? "Subtotal" : "Subtotal", "value", Store.money(t.subtotal, r.cur)));
        if (t.discount > 0) {
            out.add(m("name", pt ? "Desconto" : "Discount", "value", Store.money(-t.discount, r.cur)));
        }
        if (t.wrapping > 0) {
            out.add(m("name", a.t("app_text_gift_wrapping", r), "value", Store.money(t.wrapping, r.cur)));
        }
        out.add(m("name", a.t("app_text_shipping_method", r), "value", Store.money(t.shipping, r.cur)));
        out.add(m("name", a.t("app_text_total_price", r), "value", Store.money(t.total, r.cur)));
        return out;
    }

    static List<Object> vouchersJson(Api a, Store.Cart c, Api.Req r) {
        List<Object> out = new ArrayList<>();
        for (Object[] v : totals(a, c).voucherLines) {
            Map<String, Object> vm = map(v[0]);
            out.add(m("id", str(vm.get("code")), "name", tr(vm.get("name"), r.iso) + " (" + str(vm.get("code")) + ")",
                    "value", Store.money(-(double) v[1], r.cur)));
        }
        return out;
    }

    static Map<String, Object> voucher(Api a, String code) {
        for (Map<String, Object> v : list(a.s.data.get("vouchers"))) {
            if (str(v.get("code")).equalsIgnoreCase(code.trim())) {
                return v;
            }
        }
        return null;
    }

    /** A cart line in the app's cart.Products shape. */
    static Map<String, Object> lineJson(Api a, Store.Cart c, Store.Line l, Api.Req r) {
        Map<String, Object> p = a.s.products.get(l.productId);
        double reg = l.booking != null ? l.bookingPrice : Store.regular(p, l.attributeId);
        double now = linePrice(a, l);
        boolean sale = now < reg - 0.001;
        List<Object> items = new ArrayList<>();
        Map<String, Object> comb = Store.combination(p, l.attributeId);
        if (comb != null) {
            int i = 0;
            List<Map<String, Object>> opts = list(p.get("options"));
            for (Object vid : raw(comb.get("values"))) {
                Map<String, Object> o = opts.get(i++);
                for (Map<String, Object> v : list(o.get("values"))) {
                    if (str(v.get("id")).equals(str(vid))) {
                        items.add(m("name", tr(o.get("title"), r.iso), "value", tr(v.get("name"), r.iso)));
                    }
                }
            }
        }
        if (l.booking != null) {
            String[][] labels = {{"check_in", "app_text_check_in"}, {"check_out", "app_text_booking_check_out"},
                    {"time_slot", "app_text_appointment"}, {"room_type", "app_text_room_type"}};
            for (String[] k : labels) {
                if (!str(l.booking.get(k[0])).isEmpty()) {
                    items.add(m("name", a.t(k[1], r), "value", str(l.booking.get(k[0]))));
                }
            }
        }
        List<Object> custom = new ArrayList<>();
        if (!l.customization.isEmpty()) {
            List<Object> grp = new ArrayList<>();
            for (Map.Entry<String, String> e : l.customization.entrySet()) {
                String title = "";
                for (Map<String, Object> f : list(p.get("custom"))) {
                    if (str(f.get("id")).equals(e.getKey())) {
                        title = tr(f.get("title"), r.iso);
                    }
                }
                grp.add(m("id_customization_field", e.getKey(), "title", title, "text_value", e.getValue(), "type", "text",
                        "quantity", String.valueOf(l.quantity), "required", "0"));
            }
            String text = String.join(", ", l.customization.values());
            custom.add(m("id_customization_field", l.customizationId, "quantity", String.valueOf(l.quantity), "required", "0",
                    "text_value", text, "title", a.t("app_text_customization", r), "type", "text", "customizable_grp_items", grp));
        }
        return m("key", l.productId + "_" + l.attributeId + "_" + l.customizationId, "quantity", String.valueOf(l.quantity),
                "cart_id", c.id, "product_id", l.productId, "title", tr(p.get("name"), r.iso),
                "price", Store.money(reg, r.cur), "is_gift_product", "0", "discount_price", sale ? Store.money(now, r.cur) : "",
                "discount_percentage", sale ? String.valueOf(Math.round((reg - now) * 100 / reg)) : "0",
                "images", Api.image(r, l.productId), "stock", l.booking != null || a.s.stock(l.productId, l.attributeId) >= l.quantity,
                "customizable_items", custom, "total", Store.money(now * l.quantity, r.cur), "product_items", items,
                "id_product_attribute", l.attributeId, "id_customization_field", l.customizationId,
                "is_booking_product", l.booking != null ? 1 : 0);
    }

    static String minimumMessage(Api a, Store.Cart c, Api.Req r) {
        double min = num(a.s.settings().get("minimum_purchase"));
        double sub = totals(a, c).subtotal;
        if (!c.lines.isEmpty() && sub < min) {
            return (r.iso.startsWith("pt") ? "É necessária uma compra mínima de " : "A minimum purchase of ")
                    + Store.money(min, r.cur) + (r.iso.startsWith("pt") ? "." : " is required.");
        }
        return "";
    }

    /** The full cart reply (root keys the cart screen reads), on top of a status map. */
    static Map<String, Object> reply(Api a, Store.Cart c, Api.Req r, Map<String, Object> out) {
        Map<String, Object> set = a.s.settings();
        List<Object> lines = new ArrayList<>();
        for (Store.Line l : c.lines) {
            lines.add(lineJson(a, c, l, r));
        }
        out.put("cart_id", c.id);
        out.put("session_data", c.id);
        out.put("cart", m("total_cart_items", c.count()));
        out.put("total_cart_items", c.count());
        out.put("total_cart_count", String.valueOf(c.count()));
        out.put("products", lines);
        out.put("totals", totalsJson(a, c, r));
        out.put("vouchers", vouchersJson(a, c, r));
        out.put("voucher_html", "<p>" + Pages.esc(r.iso.startsWith("pt") ? "Experimente o cupão SAVE10." : "Try the voucher SAVE10.") + "</p>");
        out.put("voucher_allowed", str(set.get("voucher_allowed")));
        out.put("gift_wrapping", m("available", str(set.get("gift_wrapping_available")), "applied", c.giftWrap ? "1" : "0",
                "message", c.giftMessage, "cost_text", Store.money(num(set.get("gift_wrapping_cost")), r.cur)));
        out.put("delay_shipping", m("available", str(set.get("delay_shipping_available")), "applied", c.delayShipping ? "1" : "0"));
        out.put("guest_checkout_enabled", str(set.get("guest_checkout_enabled")));
        out.put("minimum_purchase_message", minimumMessage(a, c, r));
        out.put("coupon", m("status", "success", "message", ""));
        return out;
    }

    /** The session cart, bound to the asking customer when it has no owner yet. */
    static Store.Cart sessionCart(Api a, Api.Req r) {
        Store.Customer cu = a.customer(r);
        Store.Cart c = a.s.cart(r.session());
        if (c == null && cu != null && a.s.cart(cu.cartId) != null) {
            c = a.s.cart(cu.cartId);
        }
        if (c == null) {
            c = a.s.newCart();
        }
        if (c.customerEmail == null && cu != null) {
            c.customerEmail = cu.email;
            cu.cartId = c.id;
        }
        return c;
    }

    static Map<String, Object> requestJson(Api.Req r, String key) {
        Object o = Json.parse(r.p(key));
        return o instanceof Map ? map(o) : m();
    }

    static List<Map<String, Object>> cartProducts(Api.Req r) {
        Object o = Json.parse(r.p("cart_products"));
        if (o instanceof Map) {
            return list(map(o).get("cart_products"));
        }
        return list(o);
    }

    /** Adds products: checks existence, combination, minimal quantity, stock and required customization. */
    static Map<String, Object> addToCart(Api a, Api.Req r) {
        Map<String, Object> body = requestJson(r, "cart_products");
        List<Map<String, Object>> items = cartProducts(r);
        if (items.isEmpty()) {
            return fail(a.t("app_text_msg_went_wrong", r));
        }
        Store.Cart c = sessionCart(a, r);
        List<Store.Line> added = new ArrayList<>();
        for (Map<String, Object> it : items) {
            String pid = str(it.get("product_id"));
            Map<String, Object> p = a.s.products.get(pid);
            if (p == null || p.get("booking") != null) {
                return fail(a.t("app_text_msg_product_not_available", r));
            }
            int qty = intOf(str(it.get("quantity")), 0);
            if (qty <= 0) {
                return fail(a.t("app_text_enter_quantity", r));
            }
            String attr = Store.norm(str(it.get("id_product_attribute")));
            if (p.get("combinations") != null) {
                if (Store.combination(p, attr) == null) {
                    attr = combinationOf(p, list(it.get("option")));
                }
                if (attr == null) {
                    return fail(a.t("app_text_msg_combination", r));
                }
            } else {
                attr = "0";
            }
            Map<String, String> custom = new java.util.LinkedHashMap<>();
            for (Map<String, Object> cd : list(body.get("customization_details"))) {
                if (!str(cd.get("text_value")).isEmpty()) {
                    custom.put(str(cd.get("id_customization_field")), str(cd.get("text_value")));
                }
            }
            for (Map<String, Object> f : list(p.get("custom"))) {
                if (str(f.get("required")).equals("1") && !custom.containsKey(str(f.get("id")))) {
                    return fail(a.t("app_text_required", r) + ": " + tr(f.get("title"), r.iso));
                }
            }
            Store.Line line = custom.isEmpty() ? Store.find(c, pid, attr, "0") : null;
            int have = line == null ? 0 : line.quantity;
            Map<String, Object> comb = Store.combination(p, attr);
            int min = intOf(str(comb != null && comb.get("min_qty") != null ? comb.get("min_qty") : p.get("min_qty")), 1);
            if (have + qty < min) {
                return fail(a.t("app_text_minimal_quantity", r) + ": " + min);
            }
            int stock = a.s.stock(pid, attr);
            if (stock <= 0) {
                return fail(a.t("app_text_msg_out_stock", r));
            }
            if (have + qty > stock) {
                return fail(a.t("app_text_product_not_desired_quantity", r));
            }
            if (line == null) {
                line = new Store.Line();
                line.productId = pid;
                line.attributeId = attr;
                line.customizationId = custom.isEmpty() ? "0" : a.s.nextId();
                line.customization.putAll(custom);
                added.add(line);
            }
            line.quantity += qty;
        }
        c.lines.addAll(added);
        c.orderId = "";
        Map<String, Object> out = reply(a, c, r, ok(a.t("app_text_msg_add_cart", r)));
        Map<String, Object> p = a.s.products.get(str(items.get(0).get("product_id")));
        out.put("product", a.product(p, r));
        return out;
    }

    /** The combination whose values match the options chosen ([{id, selected_value_id}]), or null. */
    static String combinationOf(Map<String, Object> p, List<Map<String, Object>> chosen) {
        List<String> wanted = new ArrayList<>();
        for (Map<String, Object> o : list(p.get("options"))) {
            for (Map<String, Object> ch : chosen) {
                if (str(ch.get("id")).equals(str(o.get("id")))) {
                    wanted.add(str(ch.get("selected_value_id")));
                }
            }
        }
        for (Map<String, Object> comb : list(p.get("combinations"))) {
            List<String> vals = new ArrayList<>();
            for (Object v : raw(comb.get("values"))) {
                vals.add(str(v));
            }
            if (vals.equals(wanted)) {
                return str(comb.get("id"));
            }
        }
        return null;
    }

    /** Adds a booking after validating it again on the server (price computed here, not taken from the app). */
    static Map<String, Object> addBooking(Api a, Api.Req r) {
        List<Map<String, Object>> items = cartProducts(r);
        if (items.isEmpty()) {
            return fail(a.t("app_text_msg_went_wrong", r));
        }
        Store.Cart c = sessionCart(a, r);
        List<Store.Line> added = new ArrayList<>();
        for (Map<String, Object> it : items) {
            Map<String, Object> in = map(it.get("kb_checkin_selected"));
            Map<String, Object> outD = map(it.get("kb_checkout_selected"));
            Map<String, String> q = new java.util.LinkedHashMap<>();
            q.put("id_product", str(it.get("id_product")));
            q.put("id_hotel_room", str(it.get("id_hotel_room")));
            q.put("quantity", str(it.get("quantity")));
            q.put("time_slot", str(it.get("time_slot")));
            q.put("checkin_date", str(in.get("date")));
            q.put("checkin_month", str(in.get("months")));
            q.put("checkin_year", str(in.get("year")));
            q.put("checkin_hours", str(in.get("hours")));
            q.put("checkin_minutes", str(in.get("minutes")));
            q.put("checkout_date", str(outD.get("date")));
            q.put("checkout_month", str(outD.get("months")));
            q.put("checkout_year", str(outD.get("year")));
            q.put("checkout_hours", str(outD.get("hours")));
            q.put("checkout_minutes", str(outD.get("minutes")));
            Bookings.Choice ch = Bookings.check(a, q, r);
            if (ch.error != null) {
                return fail(ch.error);
            }
            Store.Line l = new Store.Line();
            l.productId = ch.productId;
            l.quantity = ch.quantity;
            l.booking = ch.booking;
            l.bookingPrice = ch.unitPrice;
            l.customizationId = a.s.nextId();
            added.add(l);
        }
        c.lines.addAll(added);
        c.orderId = "";
        return reply(a, c, r, ok(a.t("app_text_msg_add_cart", r)));
    }

    /** The cart; a non-empty coupon_code applies that coupon first (reply then carries coupon{status, message}). */
    static Map<String, Object> details(Api a, Api.Req r) {
        Store.Cart c = sessionCart(a, r);
        shippings(a, c, r);
        if (!r.p("coupon_code").isEmpty()) {
            return applyCode(a, c, r, r.p("coupon_code"), true);
        }
        return reply(a, c, r, ok(""));
    }

    /** Stores the per-product shipping choices pp_shippings=[{"product_id":..,"shipping_id":..}]. */
    static void shippings(Api a, Store.Cart c, Api.Req r) {
        Object o = Json.parse(r.p("pp_shippings"));
        if (o == null) {
            return;
        }
        c.ppShippings.clear();
        for (Map<String, Object> e : list(o)) {
            c.ppShippings.put(str(e.get("product_id")), str(e.get("shipping_id")));
        }
    }

    static Map<String, Object> reorder(Api a, Api.Req r) {
        Store.Customer cu = a.customer(r);
        Store.Order o = a.s.order(r.p("order_id"));
        if (o == null || cu == null || !o.email.equalsIgnoreCase(cu.email)) {
            return fail(a.t("app_text_no_order_found", r));
        }
        Store.Cart c = sessionCart(a, r);
        for (Store.Line l : o.lines) {
            Store.Line same = l.booking == null ? Store.find(c, l.productId, l.attributeId, l.customizationId) : null;
            if (same != null) {
                same.quantity += l.quantity;
            } else {
                Store.Line n = l.copy();
                n.unitPrice = 0;
                c.lines.add(n);
            }
        }
        c.orderId = "";
        return reply(a, c, r, ok(""));
    }

    static Map<String, Object> flag(Api a, Api.Req r, String which, boolean on) {
        Store.Cart c = sessionCart(a, r);
        if (c.lines.isEmpty()) {
            return reply(a, c, r, fail(a.t("app_text_empty_cart", r)));
        }
        if (which.equals("wrap")) {
            c.giftWrap = on;
            if (!on) {
                c.giftMessage = "";
            }
        } else {
            c.delayShipping = on;
        }
        shippings(a, c, r);
        return reply(a, c, r, ok(""));
    }

    static Map<String, Object> giftMessage(Api a, Api.Req r) {
        Store.Cart c = sessionCart(a, r);
        if (!c.giftWrap) {
            return fail(a.t("app_text_gift_wrapping", r) + "?");
        }
        c.giftMessage = r.p("message");
        return ok(a.t("app_text_msg_success", r));
    }

    static Store.Line match(Store.Cart c, Map<String, Object> it) {
        String pid = str(it.get("product_id"));
        String attr = Store.norm(str(it.get("id_product_attribute")));
        String cust = Store.norm(str(it.get("id_customization_field")));
        for (Store.Line l : c.lines) {
            if (l.productId.equals(pid) && Store.norm(l.attributeId).equals(attr) && (cust.equals("0") || l.customizationId.equals(cust))) {
                return l;
            }
        }
        return null;
    }

    static Map<String, Object> updateQuantity(Api a, Api.Req r) {
        Store.Cart c = sessionCart(a, r);
        if (cartProducts(r).isEmpty()) {
            return reply(a, c, r, fail(a.t("app_text_msg_went_wrong", r)));
        }
        for (Map<String, Object> it : cartProducts(r)) {
            Store.Line l = match(c, it);
            if (l == null) {
                return reply(a, c, r, fail(a.t("app_text_msg_product_not_available", r)));
            }
            int qty = intOf(str(it.get("quantity")), -1);
            if (qty < 0) {
                return reply(a, c, r, fail(a.t("app_text_enter_quantity", r)));
            }
            if (l.booking != null) {
                return reply(a, c, r, fail(a.t("app_text_msg_went_wrong", r)));
            }
            Map<String, Object> p = a.s.products.get(l.productId);
            Map<String, Object> comb = Store.combination(p, l.attributeId);
            int min = intOf(str(comb != null && comb.get("min_qty") != null ? comb.get("min_qty") : p.get("min_qty")), 1);
            if (qty == 0) {
                c.lines.remove(l);
                continue;
            }
            if (qty < min) {
                return reply(a, c, r, fail(a.t("app_text_minimal_quantity", r) + ": " + min));
            }
            if (qty > a.s.stock(l.productId, l.attributeId)) {
                return reply(a, c, r, fail(a.t("app_text_product_not_desired_quantity", r)));
            }
            l.quantity = qty;
        }
        return reply(a, c, r, ok(""));
    }

    static Map<String, Object> remove(Api a, Api.Req r) {
        Store.Cart c = sessionCart(a, r);
        List<Map<String, Object>> items = cartProducts(r);
        if (items.isEmpty()) {
            return reply(a, c, r, fail(a.t("app_text_msg_went_wrong", r)));
        }
        for (Map<String, Object> it : items) {
            Store.Line l = match(c, it);
            if (l == null) {
                return reply(a, c, r, fail(a.t("app_text_msg_product_not_available", r)));
            }
            int qty = intOf(str(it.get("quantity")), l.quantity);
            if (qty <= 0 || qty >= l.quantity) {
                c.lines.remove(l);
            } else {
                l.quantity -= qty;
            }
        }
        if (c.lines.isEmpty()) {
            c.vouchers.clear();
            c.coupon = "";
            c.giftWrap = false;
            c.delayShipping = false;
        }
        return reply(a, c, r, ok(a.t("app_text_msg_success", r)));
    }

    /** voucher_code (voucher path) or coupon_code/coupon (coupon path). */
    static Map<String, Object> applyVoucher(Api a, Api.Req r) {
        Store.Cart c = sessionCart(a, r);
        if (!r.p("voucher_code").isEmpty() || !r.p("voucher").isEmpty()) {
            return applyCode(a, c, r, r.p("voucher_code").isEmpty() ? r.p("voucher") : r.p("voucher_code"), false);
        }
        return applyCode(a, c, r, r.p("coupon_code").isEmpty() ? r.p("coupon") : r.p("coupon_code"), true);
    }

    static Map<String, Object> applyCode(Api a, Store.Cart c, Api.Req r, String code, boolean asCoupon) {
        Map<String, Object> v = voucher(a, code);
        boolean pt = r.iso.startsWith("pt");
        String error = null;
        if (code.isEmpty()) {
            error = a.t(asCoupon ? "app_text_enter_coupon_code" : "app_text_enter_voucher_code", r);
        } else if (c.lines.isEmpty()) {
            error = a.t("app_text_empty_cart", r);
        } else if (v == null) {
            error = (pt ? "Código desconhecido: " : "Unknown voucher: ") + code;
        } else if (v.get("expires") != null && LocalDate.parse(str(v.get("expires"))).isBefore(LocalDate.now())) {
            error = pt ? "Este vale expirou." : "This voucher has expired.";
        } else if (totals(a, c).subtotal < num(v.get("minimum"))) {
            error = (pt ? "Compra mínima para este vale: " : "Minimum purchase for this voucher: ") + Store.money(num(v.get("minimum")), r.cur);
        } else if (c.vouchers.contains(str(v.get("code"))) || c.coupon.equals(str(v.get("code")))) {
            error = pt ? "Este vale já foi aplicado." : "This voucher is already applied.";
        }
        if (error != null) {
            Map<String, Object> out = reply(a, c, r, fail(error));
            out.put("coupon", m("status", "failure", "message", error));
            return out;
        }
        if (asCoupon) {
            c.coupon = str(v.get("code"));
        } else {
            c.vouchers.add(str(v.get("code")));
        }
        Map<String, Object> out = reply(a, c, r, ok(a.t("app_text_msg_apply_voucher", r)));
        out.put("coupon", m("status", "success", "message", a.t("app_text_msg_apply_voucher", r)));
        return out;
    }

    /**
     * With voucher/id_voucher/voucher_id (a vouchers[].id) removes that voucher; without, removes the coupon (the app
     * reads coupon.status "failure" as "the coupon is gone").
     */
    static Map<String, Object> removeVoucher(Api a, Api.Req r) {
        Store.Cart c = sessionCart(a, r);
        String code = "";
        for (String k : new String[]{"voucher", "id_voucher", "voucher_id", "id_cart_rule"}) {
            if (!r.p(k).isEmpty()) {
                code = r.p(k);
            }
        }
        final String wanted = code;
        if (wanted.isEmpty()) {
            if (c.coupon.isEmpty()) {
                Map<String, Object> out = reply(a, c, r, fail(a.t("app_text_msg_went_wrong", r)));
                out.put("coupon", m("status", "success", "message", ""));
                return out;
            }
            c.coupon = "";
            Map<String, Object> out = reply(a, c, r, ok(a.t("app_text_coupon_code_removed", r)));
            out.put("coupon", m("status", "failure", "message", a.t("app_text_coupon_code_removed", r)));
            return out;
        }
        boolean removed = c.vouchers.removeIf(x -> x.equalsIgnoreCase(wanted));
        if (c.coupon.equalsIgnoreCase(wanted)) {
            c.coupon = "";
            removed = true;
        }
        Map<String, Object> out = reply(a, c, r, removed ? ok(a.t("app_text_coupon_code_removed", r)) : fail(a.t("app_text_msg_went_wrong", r)));
        out.put("coupon", m("status", removed ? "failure" : "success", "message", removed ? a.t("app_text_coupon_code_removed", r) : ""));
        return out;
    }
}
