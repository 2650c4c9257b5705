/*
 * Stand-in for the shop's server: checkout (addresses, carriers, totals), payment methods, order creation from the
 * cart, web-payment status, order history and order details.
 */
package store.standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static store.standin.Api.fail;
import static store.standin.Api.m;
import static store.standin.Api.ok;
import static store.standin.Store.list;
import static store.standin.Store.num;
import static store.standin.Store.str;
import static store.standin.Store.tr;

/** Checkout and order endpoints of the store stand-in. */
final class Checkout {

    private Checkout() {
    }

    /** Why the cart cannot be ordered, or null. */
    static String cartProblem(Api a, Store.Cart c, Api.Req r) {
        if (c.lines.isEmpty()) {
            return a.t("app_text_empty_cart", r);
        }
        for (Store.Line l : c.lines) {
            if (l.booking == null && a.s.stock(l.productId, l.attributeId) < l.quantity) {
                return a.t("app_text_msg_product_no_stock", r) + ": " + tr(a.s.products.get(l.productId).get("name"), r.iso);
            }
        }
        String min = Carts.minimumMessage(a, c, r);
        return min.isEmpty() ? null : min;
    }

    static Map<String, String> address(Store.Customer cu, String id) {
        if (cu == null) {
            return null;
        }
        for (Map<String, String> ad : cu.addresses) {
            if (ad.get("id").equals(id)) {
                return ad;
            }
        }
        return null;
    }

    /** An address in the app's Shipping_address shape. */
    static Map<String, Object> addressJson(Api a, Map<String, String> ad) {
        if (ad == null) {
            return m("id_shipping_address", "", "firstname", "", "lastname", "", "address_1", "", "address_2", "", "city", "",
                    "postcode", "", "state", "", "country", "", "mobile_no", "", "company", "", "alias", "");
        }
        String country = "";
        String state = str(ad.get("state"));
        for (Map<String, Object> c : list(a.s.data.get("countries"))) {
            if (str(c.get("id")).equals(ad.get("country_id"))) {
                country = str(c.get("name"));
                for (Map<String, Object> st : list(c.get("states"))) {
                    if (str(st.get("id")).equals(ad.get("state_id"))) {
                        state = str(st.get("name"));
                    }
                }
            }
        }
        return m("id_shipping_address", ad.get("id"), "firstname", str(ad.get("firstname")), "lastname", str(ad.get("lastname")),
                "company", str(ad.get("company")), "address_1", str(ad.get("address_1")), "address_2", str(ad.get("address_2")),
                "city", str(ad.get("city")), "postcode", str(ad.get("postcode")), "state", state, "zone_id", str(ad.get("state_id")),
                "country", country, "country_id", str(ad.get("country_id")), "mobile_no", str(ad.get("phone")),
                "alias", str(ad.get("alias")), "custom_field", "");
    }

    static List<Object> carriersJson(Api a, Api.Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> k : list(a.s.data.get("carriers"))) {
            String id = str(k.get("id"));
            out.add(m("name", tr(k.get("name"), r.iso), "code", id, "shipping_id", id, "price", Store.money(num(k.get("price")), r.cur),
                    "delay_text", tr(k.get("delay"), r.iso)));
        }
        return out;
    }

    static Map<String, Object> withMoney(Api a, Store.Cart c, Api.Req r, Map<String, Object> out) {
        out.put("total_cost", String.format(java.util.Locale.ROOT, "%.2f", Carts.totals(a, c).total * num(r.cur.get("rate"))));
        out.put("currency_code", str(r.cur.get("code")));
        out.put("currency_symbol", str(r.cur.get("symbol")));
        return out;
    }

    /** Cart "continue" (no id_shipping_address sent) and the review page (with id_shipping_address/id_billing_address). */
    static Map<String, Object> checkout(Api a, Api.Req r) {
        Store.Cart c = Carts.sessionCart(a, r);
        Carts.shippings(a, c, r);
        String problem = cartProblem(a, c, r);
        if (problem != null) {
            return fail(problem);
        }
        if (!r.p.containsKey("id_shipping_address")) {
            return ok("");
        }
        Store.Customer cu = a.customer(r);
        // The review sends empty ids when opened after the first address was saved: the customer's (or guest's) first.
        String shipId = r.p("id_shipping_address").isEmpty() && cu != null && !cu.addresses.isEmpty()
                ? cu.addresses.get(0).get("id") : r.p("id_shipping_address");
        Map<String, String> ship = address(cu, shipId);
        String billId = r.p("id_billing_address").isEmpty() ? shipId : r.p("id_billing_address");
        Map<String, String> bill = address(cu, billId);
        if (ship == null || bill == null) {
            return fail(a.t("app_text_no_shipping_address", r));
        }
        c.shippingAddressId = ship.get("id");
        c.billingAddressId = bill.get("id");
        if (c.carrier.isEmpty()) {
            c.carrier = str(list(a.s.data.get("carriers")).get(0).get("id"));
        }
        return withMoney(a, c, r, checkoutPage(a, c, r, ok("")));
    }

    static Map<String, Object> checkoutPage(Api a, Store.Cart c, Api.Req r, Map<String, Object> out) {
        Store.Customer cu = a.customer(r);
        boolean perProduct = "1".equals(str(a.s.settings().get("per_products_shipping")));
        List<Object> lines = new ArrayList<>();
        List<Object> pp = new ArrayList<>();
        List<Object> ppDefault = new ArrayList<>();
        for (Store.Line l : c.lines) {
            lines.add(Carts.lineJson(a, c, l, r));
            if (l.booking == null) {
                String def = c.ppShippings.getOrDefault(l.productId, c.carrier);
                pp.add(m("product_name", tr(a.s.products.get(l.productId).get("name"), r.iso), "shipping_available", "1",
                        "product_id", l.productId, "images", Api.image(r, l.productId), "default_shipping_id", def,
                        "available_shippings", carriersJson(a, r), "msg", ""));
                ppDefault.add(m("shipping_id", def, "product_id", l.productId));
            }
        }
        boolean ships = Carts.needsShipping(a, c);
        out.put("checkout_page", m("totals", Carts.totalsJson(a, c, r),
                "shipping_address", addressJson(a, address(cu, c.shippingAddressId)),
                "billing_address", addressJson(a, address(cu, c.billingAddressId)),
                "payment_methods", new ArrayList<>(), "shipping_methods", ships ? carriersJson(a, r) : new ArrayList<>(),
                "products", lines, "shipping_available", "1", "vouchers", Carts.vouchersJson(a, c, r),
                "per_products_shipping", perProduct ? "1" : "0", "default_shipping", c.carrier, "shipping_message", "",
                "per_products_shipping_methods", perProduct ? pp : new ArrayList<>(), "pp_default_selected", perProduct ? ppDefault : new ArrayList<>(),
                "pp_shipping_message", "", "minimum_purchase_message", Carts.minimumMessage(a, c, r),
                "order_total", (int) Math.round(Carts.totals(a, c).total * num(r.cur.get("rate"))),
                "gift_wrapping", m("available", "1", "applied", c.giftWrap ? "1" : "0", "message", c.giftMessage)));
        return out;
    }

    static Map<String, Object> setShipping(Api a, Api.Req r) {
        Store.Cart c = Carts.sessionCart(a, r);
        Carts.shippings(a, c, r);
        String code = r.p("shipping_method");
        boolean known = false;
        for (Map<String, Object> k : list(a.s.data.get("carriers"))) {
            known |= str(k.get("id")).equals(code);
        }
        Map<String, Object> out;
        if (!known && c.ppShippings.isEmpty()) {
            out = fail(a.t("app_text_msg_select_shipping_methods", r));
        } else {
            if (known) {
                c.carrier = code;
            }
            out = ok("");
        }
        if (!r.p("id_shipping_address").isEmpty()) {
            c.shippingAddressId = r.p("id_shipping_address");
        }
        if (!r.p("id_billing_address").isEmpty()) {
            c.billingAddressId = r.p("id_billing_address");
        }
        return withMoney(a, c, r, checkoutPage(a, c, r, out));
    }

    static Map<String, Object> paymentMethods(Api a, Api.Req r) {
        Store.Cart c = Carts.sessionCart(a, r);
        String problem = cartProblem(a, c, r);
        Map<String, Object> out = problem == null ? ok("") : fail(problem);
        List<Object> methods = new ArrayList<>();
        boolean first = true;
        for (Map<String, Object> pm : list(a.s.data.get("payments"))) {
            methods.add(m("payment_method_code", str(pm.get("code")), "payment_method_name", tr(pm.get("name"), r.iso),
                    "configuration", m("client_id", str(pm.get("client_id")), "is_default", first, "other_info", "",
                            "payment_method_mode", pm.get("mode") == null ? "live" : str(pm.get("mode")))));
            first = false;
        }
        out.put("payment_methods", problem == null ? methods : new ArrayList<>());
        return out;
    }

    /** Turns the cart into an order: takes stock, records payment, empties the cart. */
    static Store.Order placeOrder(Api a, Store.Cart c, String code, String name, String txn, String message) {
        Store.Customer cu = a.s.customer(c.customerEmail != null ? c.customerEmail : c.guestEmail);
        Carts.Totals t = Carts.totals(a, c);
        Store.Order o = new Store.Order();
        o.id = a.s.nextId();
        o.reference = "ORD" + o.id;
        o.email = cu != null ? cu.email : c.guestEmail == null ? "" : c.guestEmail;
        o.cartId = c.id;
        for (Store.Line l : c.lines) {
            Store.Line n = l.copy();
            n.unitPrice = Carts.linePrice(a, l);
            o.lines.add(n);
            if (l.booking == null) {
                Map<String, Object> p = a.s.products.get(l.productId);
                Map<String, Object> comb = Store.combination(p, l.attributeId);
                Map<String, Object> holder = comb != null ? comb : p;
                holder.put("qty", num(holder.get("qty")) - l.quantity);
            }
        }
        o.shippingAddress = Checkout.address(cu, c.shippingAddressId);
        if (o.shippingAddress == null && cu != null && !cu.addresses.isEmpty()) {
            o.shippingAddress = cu.addresses.get(0);
        }
        o.billingAddress = Checkout.address(cu, c.billingAddressId);
        if (o.billingAddress == null) {
            o.billingAddress = o.shippingAddress;
        }
        o.carrier = c.carrier.isEmpty() ? str(list(a.s.data.get("carriers")).get(0).get("id")) : c.carrier;
        o.paymentCode = code;
        o.paymentName = name;
        o.transactionId = txn;
        o.status = code.equalsIgnoreCase("COD") ? "Awaiting cash on delivery" : code.equals("bankwire") ? "Awaiting bank transfer" : "Payment accepted";
        o.date = LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME).replace('T', ' ');
        o.giftWrap = c.giftWrap;
        o.giftMessage = (c.giftMessage + (message == null || message.isEmpty() ? "" : "\n" + message)).trim();
        o.delayShipping = c.delayShipping;
        o.vouchers.addAll(c.vouchers);
        if (!c.coupon.isEmpty()) {
            o.vouchers.add(c.coupon);
        }
        o.subtotal = t.subtotal;
        o.discount = t.discount;
        o.wrapping = t.wrapping;
        o.shipping = t.shipping;
        o.total = t.total;
        a.s.orders.add(o);
        c.lines.clear();
        c.vouchers.clear();
        c.coupon = "";
        c.giftWrap = false;
        c.giftMessage = "";
        c.delayShipping = false;
        c.ppShippings.clear();
        c.orderId = o.id;
        return o;
    }

    /** payment_info {payment_method_name, payment_method_code, transaction_id, amount, status}. */
    static Map<String, Object> createOrder(Api a, Api.Req r) {
        Store.Cart c = a.s.cart(r.session());
        if (c == null) {
            return fail(a.t("app_text_empty_cart", r));
        }
        String problem = cartProblem(a, c, r);
        if (problem != null) {
            return fail(problem);
        }
        Map<String, Object> pay = Carts.requestJson(r, "payment_info");
        String code = str(pay.get("payment_method_code"));
        String status = str(pay.get("status")).toLowerCase(java.util.Locale.ROOT);
        if (code.isEmpty()) {
            return fail(a.t("app_text_no_payment_method", r));
        }
        if (!status.equals("approved") && !status.equals("completed") && !status.equals("success")) {
            return fail(a.t("app_text_invalid_payment_try_again", r));
        }
        if (c.customerEmail == null && c.guestEmail == null) {
            Store.Customer cu = a.customer(r);
            if (cu == null) {
                return fail(a.t("app_text_please_login", r));
            }
            c.customerEmail = cu.email;
        }
        String name = str(pay.get("payment_method_name"));
        Store.Order o = placeOrder(a, c, code, name.isEmpty() ? code : name, str(pay.get("transaction_id")), r.p("order_message"));
        Map<String, Object> out = ok(a.t("app_text_msg_order_placed_email", r));
        out.put("order_id", o.id);
        out.put("order_reference", o.reference);
        return out;
    }

    static Map<String, Object> orderStatus(Api a, Api.Req r) {
        Store.Cart c = a.s.cart(r.session());
        if (c == null || c.orderId.isEmpty()) {
            return fail(a.t("app_text_payment_failed_contact_support", r));
        }
        Map<String, Object> out = ok(a.t("app_text_msg_order_placed_email", r));
        out.put("order_id", c.orderId);
        return out;
    }

    static Map<String, Object> orderSummary(Api a, Store.Order o, Api.Req r) {
        List<Object> lines = new ArrayList<>();
        Store.Cart view = new Store.Cart(o.cartId);
        for (Store.Line l : o.lines) {
            lines.add(Carts.lineJson(a, view, l, r));
        }
        return m("order_id", o.id, "order_number", o.reference, "name", "#" + o.reference, "total", Store.money(o.total, r.cur),
                "date_added", o.date, "status", o.status, "status_color", "#4caf50", "products", lines, "cart_id", o.cartId,
                "reorder_allowed", "1");
    }

    static Map<String, Object> orders(Api a, Api.Req r) {
        Store.Customer cu = a.customer(r);
        if (cu == null) {
            return fail(a.t("app_text_please_login", r));
        }
        List<Object> list = new ArrayList<>();
        for (int i = a.s.orders.size() - 1; i >= 0; i--) {
            Store.Order o = a.s.orders.get(i);
            if (o.email.equalsIgnoreCase(cu.email)) {
                list.add(orderSummary(a, o, r));
            }
        }
        Map<String, Object> out = ok(list.isEmpty() ? a.t("app_text_no_order_found", r) : "");
        out.put("order_history", list);
        out.put("personal_info", m("firstname", cu.firstname, "lastname", cu.lastname, "gender", cu.title, "email", cu.email,
                "mobile_number", cu.phone, "country_code", cu.countryCode, "dob", cu.dob, "titles", Accounts.titles(a, r)));
        return out;
    }

    static Map<String, Object> orderDetails(Api a, Api.Req r) {
        Store.Customer cu = a.customer(r);
        Store.Order o = a.s.order(r.p("order_id"));
        if (cu == null || o == null || !o.email.equalsIgnoreCase(cu.email)) {
            return fail(a.t("app_text_no_order_details", r));
        }
        List<Object> totals = new ArrayList<>();
        totals.add(m("name", "Subtotal", "value", Store.money(o.subtotal, r.cur)));
        if (o.discount > 0) {
            totals.add(m("name", r.iso.startsWith("pt") ? "Desconto" : "Discount", "value", Store.money(-o.discount, r.cur)));
        }
        if (o.wrapping > 0) {
            totals.add(m("name", a.t("app_text_gift_wrapping", r), "value", Store.money(o.wrapping, r.cur)));
        }
        totals.add(m("name", a.t("app_text_shipping_method", r), "value", Store.money(o.shipping, r.cur)));
        totals.add(m("name", a.t("app_text_total_price", r), "value", Store.money(o.total, r.cur)));
        List<Object> vouchers = new ArrayList<>();
        for (String v : o.vouchers) {
            Map<String, Object> vm = Carts.voucher(a, v);
            vouchers.add(m("id", v, "name", vm == null ? v : tr(vm.get("name"), r.iso), "value", ""));
        }
        Map<String, Object> summary = orderSummary(a, o, r);
        Map<String, Object> out = ok("");
        out.put("order_details", m("total", totals, "shipping_address", addressJson(a, o.shippingAddress),
                "billing_address", addressJson(a, o.billingAddress),
                "shipping_method", m("name", tr(Carts.carrier(a, o.carrier).get("name"), r.iso)),
                "payment_method", m("name", o.paymentName), "products", summary.get("products"),
                "gift_wrapping", m("available", "1", "applied", o.giftWrap ? "1" : "0", "message", o.giftMessage),
                "vouchers", vouchers, "order_history", summary,
                "status_history", List.of(m("status_color", "#4caf50", "id", "1", "order_status", o.status, "history_date", o.date,
                        "comment", "", "notify", "0")),
                "order_comment", o.giftMessage));
        return out;
    }
}
