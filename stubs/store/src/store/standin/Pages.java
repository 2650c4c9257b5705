/*
 * Stand-in for the shop's server: the web pages the app opens in WebViews (payment, spin & win, CMS, contact, seller
 * and language pages), file downloads and generated PNG images.
 */
package store.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static store.standin.Store.list;
import static store.standin.Store.str;
import static store.standin.Store.tr;

/** HTML pages, files and images of the store stand-in. */
final class Pages {

    private Pages() {
    }

    static String wrap(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>" + (body.startsWith("<h1") ? "" : "<h1>" + esc(title) + "</h1>")
                + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** AppPayment (the web checkout of the session cart) and appGetSpinWin. */
    static String page(Api api, String endpoint, Api.Req r) {
        if (endpoint.equals("appGetSpinWin")) {
            return wrap("Spin & Win", "<p>Spin the wheel for a voucher: SAVE10.</p><a href=\"" + r.base + "\">Close</a>");
        }
        Store.Cart c = api.s.cart(r.session());
        if (c == null || c.lines.isEmpty()) {
            return wrap(api.t("app_text_make_payment", r), "<p>" + esc(api.t("app_text_empty_cart", r))
                    + "</p><a href=\"" + r.base + "checkout/cancel_order\">" + esc(api.t("app_text_cancel", r)) + "</a>");
        }
        if (!r.p("id_shipping_address").isEmpty()) {
            c.shippingAddressId = r.p("id_shipping_address");
        }
        Carts.Totals t = Carts.totals(api, c);
        StringBuilder b = new StringBuilder("<ul>");
        for (Store.Line l : c.lines) {
            b.append("<li>").append(l.quantity).append(" x ").append(esc(tr(api.s.products.get(l.productId).get("name"), r.iso))).append("</li>");
        }
        b.append("</ul><p>").append(esc(api.t("app_text_total_price", r))).append(": ").append(esc(Store.money(t.total, r.cur))).append("</p>")
                .append("<form method=\"post\" action=\"").append(r.base).append("checkout/pay\">")
                .append("<input type=\"hidden\" name=\"session_data\" value=\"").append(esc(c.id)).append("\">")
                .append("<input type=\"hidden\" name=\"order_message\" value=\"").append(esc(r.p("order_message"))).append("\">")
                .append("<button type=\"submit\" id=\"pay\">").append(esc(api.t("app_text_make_payment", r))).append("</button></form>")
                .append("<a id=\"cancel\" href=\"").append(r.base).append("checkout/cancel_order\">").append(esc(api.t("app_text_cancel", r))).append("</a>");
        return wrap(api.t("app_text_make_payment", r), b.toString());
    }

    /** Downloads and the web payment submit; {type, bytes} or {"redirect", url}; null when the path is no file. */
    static Object[] file(Api api, String path, Api.Req r) {
        if (path.startsWith("/checkout/pay")) {
            Store.Cart c = api.s.cart(r.session());
            if (c == null || c.lines.isEmpty()) {
                return new Object[]{"redirect", r.base + "checkout/cancel_order"};
            }
            Store.Order o = Checkout.placeOrder(api, c, "bankwire", "Bank transfer (web)", "WEB-" + c.id, r.p("order_message"));
            return new Object[]{"redirect", r.base + "checkout/order-received/" + o.id};
        }
        if (path.startsWith("/files/attachment/")) {
            String[] parts = path.split("/");
            Map<String, Object> p = api.s.products.get(parts.length > 3 ? parts[3] : "");
            if (p != null) {
                for (Map<String, Object> a : list(p.get("attachments"))) {
                    if (parts.length > 4 && str(a.get("id")).equals(parts[4])) {
                        return new Object[]{"text/plain; charset=utf-8", str(a.get("text")).getBytes(StandardCharsets.UTF_8)};
                    }
                }
            }
        }
        if (path.startsWith("/files/gdpr/")) {
            String email = java.net.URLDecoder.decode(path.substring("/files/gdpr/".length()), StandardCharsets.UTF_8);
            Store.Customer cu = api.s.customer(email.replaceAll("\\.json$", ""));
            if (cu != null) {
                return new Object[]{"application/json; charset=utf-8", Json.write(Accounts.export(api, cu)).getBytes(StandardCharsets.UTF_8)};
            }
        }
        return null;
    }

    /** CMS, contact, order-received, cancel, seller admin, language and home pages. */
    static String html(Api api, String path, Api.Req r) {
        if (path.startsWith("/cms/")) {
            for (Map<String, Object> c : list(api.s.data.get("cms"))) {
                if (path.equals("/cms/" + str(c.get("id")))) {
                    return wrap(tr(c.get("name"), r.iso), tr(c.get("html"), r.iso));
                }
            }
        }
        if (path.startsWith("/contact")) {
            String sent = r.p("message").isEmpty() ? "" : "<p id=\"sent\">" + esc(api.t("app_text_msg_success", r)) + "</p>";
            return wrap(api.t("app_text_contact", r), sent + "<form method=\"post\" action=\"" + r.base + "contact\">"
                    + "<input name=\"email\" value=\"" + esc(r.p("email")) + "\"><textarea name=\"message\"></textarea>"
                    + "<button type=\"submit\">" + esc(api.t("app_text_submit", r)) + "</button></form>");
        }
        if (path.contains("order-received")) {
            String id = path.substring(path.lastIndexOf('/') + 1);
            Store.Order o = api.s.order(id);
            return wrap(api.t("app_text_congratulations", r), o == null ? "" : "<p>Order " + esc(o.reference) + "</p>");
        }
        if (path.contains("cancel_order")) {
            return wrap(api.t("app_text_cancel_transaction", r), "");
        }
        if (path.contains("index.php") && r.p("controller").equals("AppSeller")) {
            return wrap(api.t("app_text_seller_dashboard", r), "<p>" + esc(r.p("email")) + "</p>");
        }
        if (path.contains("index.php") && r.p("route").equals("AppUpdateLangPage")) {
            StringBuilder b = new StringBuilder("<ul>");
            for (Map<String, Object> l : list(api.s.data.get("languages"))) {
                b.append("<li>").append(esc(str(l.get("name")))).append(" (").append(esc(str(l.get("iso_code")))).append(")</li>");
            }
            return wrap(api.t("app_text_languages", r), b + "</ul>");
        }
        return wrap("Store", "<p>Store stand-in.</p>");
    }

    /** A small solid PNG whose colour comes from the product (img/p/ID-N.png) or from the path. */
    static byte[] png(Store s, String path) {
        int color = path.hashCode() & 0xffffff;
        if (path.startsWith("/img/p/")) {
            String id = path.substring(7).replaceAll("-.*", "");
            Map<String, Object> p = s.products.get(id);
            if (p != null && !str(p.get("color")).isEmpty()) {
                color = Integer.parseInt(str(p.get("color")), 16) ^ (path.endsWith("-2.png") ? 0x202020 : 0);
            }
        }
        int w = 120;
        int h = path.startsWith("/img/b/") ? 60 : 120;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(color >> 16);
                    raw.write(color >> 8);
                    raw.write(color);
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!d.finished()) {
                z.write(buf, 0, d.deflate(buf));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(out);
            o.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream ih = new DataOutputStream(ihdr);
            ih.writeInt(w);
            ih.writeInt(h);
            ih.write(new byte[]{8, 2, 0, 0, 0});
            chunk(o, "IHDR", ihdr.toByteArray());
            chunk(o, "IDAT", z.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        o.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
