/*
 * Stand-in for the shop's server: the JSON endpoints under wp-json/wmab/v1.2/. Each answers HTTP 200 with the shape
 * the app reads; logical errors go into "status":"failure" with a "message".
 */
package store.standin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static store.standin.Store.list;
import static store.standin.Store.map;
import static store.standin.Store.num;
import static store.standin.Store.raw;
import static store.standin.Store.str;
import static store.standin.Store.tr;

/** The JSON endpoints of the store stand-in. */
final class Api {

    /** One request: query parameters overlaid by form-body parameters, plus the language and currency. */
    static final class Req {
        final Map<String, String> p;
        final String base;
        final String iso;
        final Map<String, Object> cur;

        Req(Map<String, String> p, String base, Store s) {
            this.p = p;
            this.base = base;
            this.iso = s.language(p.get("iso_code"));
            this.cur = s.currency(p.getOrDefault("id_currency", ""));
        }

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String session() {
            return p("session_data");
        }
    }

    final Store s;

    Api(Store s) {
        this.s = s;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            out.put((String) kv[i], kv[i + 1]);
        }
        return out;
    }

    static Map<String, Object> ok(String message) {
        return m("install_module", "", "status", "success", "message", message);
    }

    static Map<String, Object> fail(String message) {
        return m("install_module", "", "status", "failure", "message", message);
    }

    /** A text of the seed's "texts" (key -> one entry per "text_languages" language) in a language, else English. */
    String t(String key, String iso) {
        List<Object> all = raw(map(s.data.get("texts")).get(key));
        int i = raw(s.data.get("text_languages")).indexOf(s.language(iso));
        return i >= 0 && i < all.size() ? str(all.get(i)) : all.isEmpty() ? "" : str(all.get(0));
    }

    String t(String key, Req r) {
        return t(key, r.iso);
    }

    /** Dispatches an endpoint; unknown names answer a failure status. */
    Map<String, Object> handle(String endpoint, Req r) {
        switch (endpoint) {
            case "appGetHome": return home(r);
            case "appGetConfig": return config(r);
            case "appGetTranslations": return translations(r);
            case "appCheckDemoStatus": case "appCheckLiveChatSupportStatus": case "appCheckLogStatus":
                return status(endpoint);
            case "AppGetTopCategories": return topCategories(r);
            case "appGetCategoryDetails": return categoryDetails(r);
            case "appGetFilters": return filters(r);
            case "appGetProductDetails": return productDetails(r);
            case "appAddToCart": return Carts.addToCart(this, r);
            case "appAddBookingProductToCart": return Carts.addBooking(this, r);
            case "appValidateBookingData": return Bookings.validate(this, r);
            case "appGetRoomDetailsPage": return Bookings.roomDetails(this, r);
            case "appGetRoomTypes": return Bookings.roomTypes(this, r);
            case "appGetTimeSlots": return Bookings.timeSlots(this, r);
            case "appGetCartDetails": return Carts.details(this, r);
            case "appReorder": return Carts.reorder(this, r);
            case "appAddGiftWrapping": return Carts.flag(this, r, "wrap", true);
            case "appRemoveGiftWrapping": return Carts.flag(this, r, "wrap", false);
            case "appApplyDelayShipping": return Carts.flag(this, r, "delay", true);
            case "appRemoveDelayShipping": return Carts.flag(this, r, "delay", false);
            case "appSaveGiftMessage": return Carts.giftMessage(this, r);
            case "appUpdateCartQuantity": return Carts.updateQuantity(this, r);
            case "appRemoveProduct": return Carts.remove(this, r);
            case "appApplyVoucher": return Carts.applyVoucher(this, r);
            case "appRemoveVoucher": return Carts.removeVoucher(this, r);
            case "appCheckout": return Checkout.checkout(this, r);
            case "appSetShippingMethod": return Checkout.setShipping(this, r);
            case "appGetMobilePaymentMethods": return Checkout.paymentMethods(this, r);
            case "appCreateOrder": return Checkout.createOrder(this, r);
            case "appCheckOrderStatus": return Checkout.orderStatus(this, r);
            case "appGetOrders": return Checkout.orders(this, r);
            case "appGetOrderDetails": return Checkout.orderDetails(this, r);
            case "appLogin": return Accounts.login(this, r);
            case "appLoginViaEmail": return Accounts.loginViaEmail(this, r);
            case "appLoginViaPhone": return Accounts.loginViaPhone(this, r);
            case "appCheckIfContactNumberExists": return Accounts.phoneExists(this, r);
            case "appSocialLogin": return Accounts.socialLogin(this, r);
            case "appRegisterUser": return Accounts.register(this, r);
            case "appGetRegistrationForm": return Accounts.registrationForm(this, r);
            case "appMapEmailWithUUID": return Accounts.mapDevice(this, r);
            case "appGuestRegistration": return Accounts.guest(this, r);
            case "appForgotPassword": return Accounts.forgotPassword(this, r);
            case "appUpdateProfile": return Accounts.updateProfile(this, r);
            case "appFCMregister": return Accounts.fcm(this, r);
            case "appGetCustomerAddress": return Accounts.addresses(this, r);
            case "appGetAddressForm": return Accounts.addressForm(this, r);
            case "appGetRegions": return Accounts.regions(this, r);
            case "appAddAddress": return Accounts.saveAddress(this, r, false);
            case "appUpdateAddress": return Accounts.saveAddress(this, r, true);
            case "appGetWishlist": return Accounts.wishlist(this, r);
            case "appAddToWishlist": return Accounts.wishlistChange(this, r, true);
            case "appRemoveWishlist": return Accounts.wishlistChange(this, r, false);
            case "appGetGDPRDataInformation": return Accounts.gdprInfo(this, r);
            case "appDeleteGDPRUserData": return Accounts.gdprDelete(this, r);
            case "appGetSellers": return Sellers.sellers(this, r);
            case "appGetSellerProducts": return Sellers.sellerProducts(this, r);
            case "appGetSellerReviews": return Sellers.reviews(this, r);
            case "appSaveSellerReview": return Sellers.saveReview(this, r);
            default: return fail("Unknown endpoint: " + endpoint);
        }
    }

    // ---- who is asking ----

    /** The customer of the request: the one bound to the session cart, else the one named by "email". */
    Store.Customer customer(Req r) {
        Store.Cart c = s.cart(r.session());
        if (c != null && c.customerEmail != null && s.customer(c.customerEmail) != null) {
            return s.customer(c.customerEmail);
        }
        Store.Customer cu = s.customer(r.p("email"));
        return cu != null && !cu.guest ? cu : null;
    }

    // ---- start path ----

    Map<String, Object> home(Req r) {
        Map<String, Object> set = s.settings();
        Map<String, Object> out = m("install_module", "", "status", "success", "message", "");
        if (s.cart(r.session()) == null) {
            out.put("cart_id", s.newCart().id);
        }
        List<Object> langs = new ArrayList<>();
        for (Map<String, Object> l : list(s.data.get("languages"))) {
            langs.add(m("id_lang", str(l.get("id")), "iso_code", str(l.get("iso_code")), "name", str(l.get("name"))));
        }
        out.put("languages", m("default_lang", str(s.data.get("default_lang")), "lang_list", langs));
        List<Object> curs = new ArrayList<>();
        for (Map<String, Object> c : list(s.data.get("currencies"))) {
            curs.add(m("id_currency", str(c.get("id")), "name", str(c.get("name")), "currency_code", str(c.get("code")),
                    "currency_symbol", str(c.get("symbol"))));
        }
        Map<String, Object> def = s.currency(str(s.data.get("default_currency")));
        out.put("currencies", m("default_currency_id", str(def.get("id")), "default_currency_code", str(def.get("code")),
                "currency_list", curs));
        for (String k : new String[]{"app_theme_color", "app_button_color", "app_background_color", "fontStyle", "is_marketplace",
                "is_seller_registration_enabled", "add_to_cart_redirect_enabled", "display_logo_on_title_bar",
                "wishlist_active", "is_tab_bar_enabled", "contact_us_available"}) {
            out.put(k, str(set.get(k)));
        }
        Store.Customer cu = customer(r);
        out.put("is_customer_seller", cu != null && cu.seller ? "1" : "0");
        out.put("app_button_text_color", "ffffff");
        out.put("title_bar_logo_url", r.base + "img/logo.png");
        out.put("contact_us_link", r.base + "contact");
        out.put("is_phone_number_mandatory", "0");
        out.put("is_phone_number_registration_enabled", "1");
        List<Object> cms = new ArrayList<>();
        for (Map<String, Object> c : list(s.data.get("cms"))) {
            cms.add(m("name", tr(c.get("name"), r.iso), "link", r.base + "cms/" + str(c.get("id"))));
        }
        out.put("cms_links", cms);
        out.put("Menu_Categories", menu(r, "0", 1));
        out.put("elements", elements(r));
        out.put("spin_win_response", m("is_spin_and_win_enabled", Boolean.TRUE.equals(set.get("spin_win_enabled")),
                "wheel_display_interval", "1", "maximum_display_frequency", "1"));
        return out;
    }

    /** The category tree as Menu_Categories / second_children / third_children / fourth_children. */
    List<Object> menu(Req r, String parent, int level) {
        String[] childKey = {"", "second_children", "third_children", "fourth_children", "fifth_children"};
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : s.categories.values()) {
            if (!str(c.get("parent")).equals(parent)) {
                continue;
            }
            String id = str(c.get("id"));
            Map<String, Object> item = m("id", id, "name", tr(c.get("name"), r.iso), "image_url", r.base + "img/c/" + id + ".png");
            if (level < 4) {
                item.put(childKey[level], menu(r, id, level + 1));
            }
            out.add(item);
        }
        return out;
    }

    List<Object> elements(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : list(s.data.get("home"))) {
            String type = str(e.get("type"));
            Map<String, Object> el = m("element_type", type, "heading", tr(e.get("heading"), r.iso));
            List<Object> items = new ArrayList<>();
            if (type.equals("categories_top")) {
                for (Object id : raw(e.get("ids"))) {
                    Map<String, Object> c = s.categories.get(str(id));
                    if (c != null) {
                        items.add(m("id", str(id), "name", tr(c.get("name"), r.iso), "title", tr(c.get("name"), r.iso),
                                "image_contentMode", "scaleAspectFill", "image_src", r.base + "img/c/" + str(id) + ".png"));
                    }
                }
            } else if (type.startsWith("banners_")) {
                int i = 0;
                for (Object b : raw(e.get("banners"))) {
                    List<Object> bl = raw(b);
                    String title = tr(bl.get(2), r.iso);
                    Map<String, Object> ban = m("src", r.base + "img/b/" + type + "-" + (i++) + ".png", "target_id", str(bl.get(1)),
                            "click_target", str(bl.get(0)), "title", title, "banner_heading", title, "image_contentMode", "scaleAspectFill");
                    if (type.equals("banners_countdown")) {
                        ban.put("upto_time", LocalDateTime.now().plusDays(7).withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME).replace('T', ' '));
                        ban.put("timer_background_color", "000000");
                        ban.put("timer_text_color", "ffffff");
                    }
                    if (type.equals("banners_custom")) {
                        ban.put("bg_color", "ffeb3b");
                        ban.put("insets", m("left", "8", "top", "8", "right", "8", "bottom", "8"));
                        ban.put("banner_width", "100");
                        ban.put("banner_height", "40");
                    }
                    items.add(ban);
                }
                if (type.equals("banners_custom")) {
                    el.put("is_sliding", "0");
                }
            } else if (type.startsWith("products_") && !type.equals("products_recent")) {
                String src = str(e.get("source"));
                for (Map<String, Object> p : s.products.values()) {
                    boolean take = src.equals("new") ? Boolean.TRUE.equals(p.get("new"))
                            : src.equals("sale") ? p.get("sale") != null
                            : src.startsWith("category:") && inCategory(p, s.subtree(src.substring(9)));
                    if (take && items.size() < 10) {
                        items.add(item(p, r));
                    }
                }
            }
            el.put("data", items);
            out.add(el);
        }
        return out;
    }

    boolean inCategory(Map<String, Object> p, Set<String> cats) {
        for (Object c : raw(p.get("cats"))) {
            if (cats.contains(str(c))) {
                return true;
            }
        }
        return false;
    }

    boolean inWishlist(Req r, String productId) {
        Store.Customer cu = customer(r);
        if (cu != null) {
            for (String[] w : cu.wishlist) {
                if (w[0].equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A product tile (home.Products shape). */
    Map<String, Object> item(Map<String, Object> p, Req r) {
        String id = str(p.get("id"));
        double reg = Store.regular(p, "0");
        double now = Store.unit(p, "0");
        boolean sale = now < reg;
        return m("id", id, "name", tr(p.get("name"), r.iso), "is_in_wishlist", String.valueOf(inWishlist(r, id)),
                "available_for_order", "1", "show_price", "1", "new_products", Boolean.TRUE.equals(p.get("new")) ? "1" : "0",
                "on_sale_products", sale ? "1" : "0", "price", Store.money(reg, r.cur), "src", image(r, id),
                "image_contentMode", "scaleAspectFit", "discount_price", sale ? Store.money(now, r.cur) : "",
                "discount_percentage", sale ? String.valueOf(Math.round((reg - now) * 100 / reg)) : "0",
                "quantity", String.valueOf(s.stock(id, "0")), "minimal_quantity", str(p.get("min_qty")));
    }

    static String image(Req r, String productId) {
        return r.base + "img/p/" + productId + "-1.png";
    }

    Map<String, Object> config(Req r) {
        Map<String, Object> set = s.settings();
        Map<String, Object> out = m("install_module", "", "status", "success", "message", "");
        out.put("whatsapp_configurations", m("is_enabled", !str(set.get("whatsapp_number")).isEmpty(), "chat_number", str(set.get("whatsapp_number"))));
        // GDPR is off unless the settings turn it on ("gdpr_status" "1"), then on every page.
        String gdpr = "1".equals(str(set.get("gdpr_status"))) ? "1" : "0";
        out.put("gdpr_configurations", m("status", gdpr, "terms_and_conditions_html", tr(list(s.data.get("cms")).get(1).get("html"), r.iso),
                "show_checkbox_data", m("login_page", gdpr, "signup_page", gdpr, "guest_login_page", gdpr, "personal_details_page", gdpr,
                        "address_page", gdpr, "payment_page", gdpr, "checkout_page", gdpr)));
        // The store owner's switches ("1" on), as the settings hold them.
        out.put("log_configurations", m("status", str(set.get("log_status"))));
        out.put("zopim_chat_configurations", m("status", str(set.get("zopim_chat_status")), "chat_api_key", str(set.get("zopim_chat_api_key"))));
        out.put("fingerprint_configurations", m("is_enabled", str(set.get("fingerprint_enabled"))));
        out.put("phone_number_registartion_configurations", m("is_enabled", str(set.get("phone_registration_enabled")),
                "is_mandatory", str(set.get("phone_number_mandatory"))));
        return out;
    }

    Map<String, Object> status(String endpoint) {
        Map<String, Object> out = ok("");
        out.put("is_demo", "0");
        out.put("is_enabled", "0");
        return out;
    }

    /**
     * Texts of the requested language (its own iso_code, as the app asked it, in every row), or only the per-language
     * timestamps when get_lang_timestamp_record is set.
     */
    Map<String, Object> translations(Req r) {
        Map<String, Object> out = m("install_module", "");
        String asked = r.p("iso_code").isEmpty() ? str(s.data.get("default_lang")) : r.p("iso_code");
        List<Object> rows = new ArrayList<>();
        List<Object> stamps = new ArrayList<>();
        if (r.p("all_app_texts").equals("true")) {
            for (String key : map(s.data.get("texts")).keySet()) {
                rows.add(m("unique_key", key, "iso_code", asked, "trans_text", t(key, asked)));
            }
        } else {
            String stamp = str(s.settings().get("text_timestamp"));
            stamps.add(m("iso_code", asked, "timestamp", stamp));
            for (Map<String, Object> l : list(s.data.get("languages"))) {
                if (!str(l.get("iso_code")).equalsIgnoreCase(asked)) {
                    stamps.add(m("iso_code", str(l.get("iso_code")), "timestamp", stamp));
                }
            }
        }
        out.put("translated_texts", rows);
        out.put("languages_record", stamps);
        out.put("social_login", m("api_key", "", "fb_app_id", "", "google_app_id", "", "is_facebook_login_enabled", "1",
                "is_google_login_enabled", "1"));
        return out;
    }

    Map<String, Object> topCategories(Req r) {
        Map<String, Object> out = ok("");
        out.put("categories", menu(r, "0", 1));
        return out;
    }

    // ---- catalog ----

    /** Products matching category (with its subtree), search text, manufacturer and the filter JSON. */
    List<Map<String, Object>> find(Req r) {
        String cat = r.p("category_id").isEmpty() ? r.p("id_category") : r.p("category_id");
        String search = r.p("search_term").isEmpty() ? r.p("search") : r.p("search_term");
        Set<String> cats = cat.isEmpty() ? null : s.subtree(cat);
        String brand = r.p("manufacturer_id");
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, List<String>> chosen = chosenFilters(r);
        for (Map<String, Object> p : s.products.values()) {
            if (cats != null && !inCategory(p, cats)) {
                continue;
            }
            if (!brand.isEmpty() && !brand.equals(str(p.get("brand")))) {
                continue;
            }
            if (!search.isEmpty() && !matches(p, search)) {
                continue;
            }
            if (!passes(p, chosen)) {
                continue;
            }
            out.add(p);
        }
        return out;
    }

    boolean matches(Map<String, Object> p, String search) {
        String q = search.toLowerCase(Locale.ROOT);
        for (Object v : map(p.get("name")).values()) {
            if (str(v).toLowerCase(Locale.ROOT).contains(q)) {
                return true;
            }
        }
        return str(p.get("name")).toLowerCase(Locale.ROOT).contains(q);
    }

    /** Facet id -> chosen item ids, from the app's filter JSON {"filter_result":[{"title":..,"items":[{"id":..}]}]}. */
    Map<String, List<String>> chosenFilters(Req r) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        String json = "";
        for (String k : new String[]{"filter", "filter_data", "filter_value", "filters", "filter_result"}) {
            if (!r.p(k).isEmpty()) {
                json = r.p(k);
            }
        }
        Object parsed = Json.parse(json);
        for (Map<String, Object> g : list(parsed instanceof Map ? map(parsed).get("filter_result") : parsed)) {
            String key = str(g.get("id")).isEmpty() ? str(g.get("title")) : str(g.get("id"));
            if (key.contains("|")) {
                key = key.substring(key.lastIndexOf('|') + 1);
            }
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> it : list(g.get("items"))) {
                ids.add(str(it.get("id")));
            }
            if (!ids.isEmpty()) {
                out.put(facetId(key), ids);
            }
        }
        return out;
    }

    /** Maps a group key (facet id, or a facet's name in any language) to the facet id. */
    String facetId(String key) {
        if (key.equals("price") || key.equals("category") || key.equals("availability") || key.startsWith("option_")) {
            return key;
        }
        for (Map<String, Object> p : s.products.values()) {
            for (Map<String, Object> o : list(p.get("options"))) {
                for (Object n : o.get("title") instanceof Map ? map(o.get("title")).values() : Arrays.asList(o.get("title"))) {
                    if (str(n).equalsIgnoreCase(key)) {
                        return "option_" + str(o.get("id"));
                    }
                }
            }
        }
        String k = key.toLowerCase(Locale.ROOT);
        return k.startsWith("pre") || k.startsWith("pri") ? "price" : k.startsWith("cat") ? "category" : k;
    }

    boolean passes(Map<String, Object> p, Map<String, List<String>> chosen) {
        for (Map.Entry<String, List<String>> f : chosen.entrySet()) {
            boolean any = false;
            for (String id : f.getValue()) {
                any |= facetHas(p, f.getKey(), id);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    static final double[][] PRICE_RANGES = {{0, 20}, {20, 50}, {50, 100}, {100, 1e9}};

    boolean facetHas(Map<String, Object> p, String facet, String itemId) {
        if (facet.equals("price")) {
            String[] b = itemId.split("-");
            double v = Store.unit(p, "0");
            return b.length == 2 && v >= num(b[0]) && v < num(b[1]);
        }
        if (facet.equals("category")) {
            return inCategory(p, s.subtree(itemId));
        }
        if (facet.equals("availability")) {
            return itemId.equals("in_stock") == (s.stock(str(p.get("id")), "0") > 0 || p.get("combinations") != null);
        }
        for (Map<String, Object> o : list(p.get("options"))) {
            if (facet.equals("option_" + str(o.get("id")))) {
                for (Map<String, Object> v : list(o.get("values"))) {
                    if (str(v.get("id")).equals(itemId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Sort keys as the app sends them in sort_by ("" = store order), with English and Portuguese labels. */
    static final String[][] SORTS = {{"", "Relevance", "Relevância"}, {"price-asc", "Price: low to high", "Preço: crescente"},
            {"price-desc", "Price: high to low", "Preço: decrescente"}, {"name-asc", "Name: A to Z", "Nome: A a Z"},
            {"name-desc", "Name: Z to A", "Nome: Z a A"}, {"date_add-desc", "Newest first", "Mais recentes"}};

    void sort(List<Map<String, Object>> list, String key, Req r) {
        Comparator<Map<String, Object>> c = null;
        switch (key.toLowerCase(Locale.ROOT).replace('_', '-')) {
            case "price-asc": c = Comparator.comparingDouble(p -> Store.unit(p, "0")); break;
            case "price-desc": c = Comparator.comparingDouble((Map<String, Object> p) -> Store.unit(p, "0")).reversed(); break;
            case "name-asc": c = Comparator.comparing(p -> tr(p.get("name"), r.iso).toLowerCase(Locale.ROOT)); break;
            case "name-desc": c = Comparator.comparing((Map<String, Object> p) -> tr(p.get("name"), r.iso).toLowerCase(Locale.ROOT)).reversed(); break;
            case "newest": case "date-add-desc": c = Comparator.comparingDouble((Map<String, Object> p) -> num(p.get("id"))).reversed(); break;
            default:
        }
        if (c != null) {
            list.sort(c);
        }
    }

    static int intOf(String v, int def) {
        try {
            return v == null || v.trim().isEmpty() ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    List<Object> page(List<Map<String, Object>> all, Req r, int page, int count) {
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * count; i >= 0 && i < all.size() && i < page * count; i++) {
            out.add(item(all.get(i), r));
        }
        return out;
    }

    /**
     * Category/search/manufacturer product list: category_id or search_term, sort_by (a key of sort_options),
     * page_number (from 1), item_count (default 10), filter JSON. Reply: fproducts{title, products[]}, products[],
     * sort_options[{key,label}], total_products, page_number, has_more.
     */
    Map<String, Object> categoryDetails(Req r) {
        List<Map<String, Object>> all = find(r);
        String sortKey = r.p("sort_by").isEmpty() ? r.p("sort") : r.p("sort_by");
        sort(all, sortKey, r);
        int page = Math.max(1, intOf(r.p("page_number").isEmpty() ? r.p("page") : r.p("page_number"), 1));
        int count = Math.max(1, intOf(r.p("item_count"), 10));
        Map<String, Object> cat = s.categories.get(r.p("category_id"));
        String title = cat != null ? tr(cat.get("name"), r.iso) : r.p("search_term");
        if (cat == null && !r.p("category_id").isEmpty()) {
            return fail(t("app_text_no_data_found", r));
        }
        for (Map<String, Object> b : list(s.data.get("manufacturers"))) {
            if (str(b.get("id")).equals(r.p("manufacturer_id"))) {
                title = str(b.get("name"));
            }
        }
        List<Object> items = page(all, r, page, count);
        Map<String, Object> out = ok(all.isEmpty() ? t("app_text_msg_no_product", r) : "");
        out.put("fproducts", m("title", title, "products", items));
        out.put("products", items);
        out.put("title", title);
        List<Object> sorts = new ArrayList<>();
        for (String[] so : SORTS) {
            sorts.add(m("key", so[0], "label", r.iso.startsWith("pt") ? so[2] : so[1], "selected", so[0].equals(sortKey) ? "1" : "0"));
        }
        out.put("sort_options", sorts);
        out.put("total_products", String.valueOf(all.size()));
        out.put("page_number", String.valueOf(page));
        out.put("has_more", page * count < all.size() ? "1" : "0");
        return out;
    }

    /** Facets over the products of the category / search: each option, price ranges, subcategories, availability. */
    Map<String, Object> filters(Req r) {
        Map<String, String> q = new LinkedHashMap<>(r.p);
        q.remove("filter");
        List<Map<String, Object>> base = find(new Req(q, r.base, s));
        Map<String, List<String>> chosen = chosenFilters(r);
        List<Object> groups = new ArrayList<>();
        Map<String, Map<String, Object>> optionGroups = new LinkedHashMap<>();
        for (Map<String, Object> p : base) {
            for (Map<String, Object> o : list(p.get("options"))) {
                String fid = "option_" + str(o.get("id"));
                Map<String, Object> g = optionGroups.computeIfAbsent(fid, k -> group(k, tr(o.get("title"), r.iso),
                        Boolean.TRUE.equals(o.get("color")) ? "1" : "0"));
                for (Map<String, Object> v : list(o.get("values"))) {
                    addItem(g, str(v.get("id")), tr(v.get("name"), r.iso), str(v.get("hex")), chosen.get(fid));
                }
            }
        }
        groups.addAll(optionGroups.values());
        Map<String, Object> price = group("price", r.iso.startsWith("pt") ? "Preço" : "Price", "0");
        price.put("choice_type", "radio");
        for (double[] b : PRICE_RANGES) {
            String id = str(b[0]) + "-" + str(b[1]);
            for (Map<String, Object> p : base) {
                if (facetHas(p, "price", id)) {
                    addItem(price, id, b[1] > 1e8 ? Store.money(b[0], r.cur) + "+" : Store.money(b[0], r.cur) + " - " + Store.money(b[1], r.cur), "", chosen.get("price"));
                    break;
                }
            }
        }
        if (!list(price.get("items")).isEmpty()) {
            groups.add(price);
        }
        Map<String, Object> cats = group("category", t("app_text_category", r), "0");
        for (Map<String, Object> c : s.categories.values()) {
            String cid = str(c.get("id"));
            if (cid.equals(r.p("category_id"))) {
                continue;
            }
            for (Map<String, Object> p : base) {
                if (inCategory(p, s.subtree(cid)) && (r.p("category_id").isEmpty() || s.subtree(r.p("category_id")).contains(cid))) {
                    addItem(cats, cid, tr(c.get("name"), r.iso), "", chosen.get("category"));
                    break;
                }
            }
        }
        if (!list(cats.get("items")).isEmpty()) {
            groups.add(cats);
        }
        Map<String, Object> out = ok(base.isEmpty() ? t("app_text_no_filter", r) : "");
        out.put("filter_result", groups);
        return out;
    }

    static Map<String, Object> group(String id, String name, String color) {
        Map<String, Object> g = m("id", id, "name", name, "title", name, "choice_type", "multiple", "is_color_group", color);
        g.put("items", new ArrayList<>());
        return g;
    }

    @SuppressWarnings("unchecked")
    static void addItem(Map<String, Object> g, String id, String name, String color, List<String> chosen) {
        List<Object> items = (List<Object>) g.get("items");
        for (Map<String, Object> it : list(items)) {
            if (str(it.get("id")).equals(id)) {
                return;
            }
        }
        items.add(m("id", id, "name", name, "color_value", color, "isSelected", chosen != null && chosen.contains(id)));
    }

    // ---- product page ----

    Map<String, Object> productDetails(Req r) {
        Map<String, Object> p = s.products.get(r.p("product_id"));
        if (p == null) {
            Map<String, Object> out = fail(t("app_text_msg_product_not_available", r));
            out.put("product", null);
            return out;
        }
        Map<String, Object> out = ok("");
        out.put("product", product(p, r));
        return out;
    }

    Map<String, Object> product(Map<String, Object> p, Req r) {
        String id = str(p.get("id"));
        Map<String, Object> out = item(p, r);
        out.put("id_product", id);
        out.put("description", tr(p.get("desc"), r.iso).isEmpty() ? "<p>" + tr(p.get("name"), r.iso) + "</p>" : tr(p.get("desc"), r.iso));
        out.put("short_description", tr(p.get("name"), r.iso));
        out.put("allow_out_of_stock", "0");
        out.put("product_url", r.base + "product/" + id);
        out.put("product_youtube_url", p.get("youtube") == null ? "" : "https://www.youtube.com/watch?v=" + str(p.get("youtube")));
        List<Object> imgs = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            imgs.add(m("src", r.base + "img/p/" + id + "-" + i + ".png"));
        }
        out.put("images", imgs);
        List<Object> options = new ArrayList<>();
        for (Map<String, Object> o : list(p.get("options"))) {
            List<Object> vals = new ArrayList<>();
            boolean first = true;
            for (Map<String, Object> v : list(o.get("values"))) {
                vals.add(m("id", str(v.get("id")), "value", tr(v.get("name"), r.iso), "hex_value", str(v.get("hex")), "is_selected", first));
                first = false;
            }
            options.add(m("id", str(o.get("id")), "title", tr(o.get("title"), r.iso), "is_color_option",
                    Boolean.TRUE.equals(o.get("color")) ? "1" : "0", "items", vals));
        }
        out.put("options", options);
        List<Object> combs = new ArrayList<>();
        for (Map<String, Object> c : list(p.get("combinations"))) {
            List<String> codes = new ArrayList<>();
            for (Object v : raw(c.get("values"))) {
                codes.add(str(v));
            }
            String cid = str(c.get("id"));
            combs.add(m("combination_code", String.join("_", codes), "id_product_attribute", cid,
                    "minimal_quantity", str(c.getOrDefault("min_qty", p.get("min_qty"))), "quantity", String.valueOf(s.stock(id, cid)),
                    "price", num(c.get("impact")) == 0 ? "0" : Store.money(Store.unit(p, cid), r.cur)));
        }
        out.put("combinations", combs);
        List<Object> custom = new ArrayList<>();
        boolean file = false;
        for (Map<String, Object> c : list(p.get("custom"))) {
            file |= str(c.get("type")).equals("file");
            custom.add(m("id_customization_field", str(c.get("id")), "title", tr(c.get("title"), r.iso), "type", str(c.get("type")),
                    "required", str(c.get("required")), "quantity", "1", "text_value", "", "customizable_grp_items", new ArrayList<>()));
        }
        out.put("customization_fields", m("is_customizable", custom.isEmpty() ? "0" : "1", "customizable_items", custom));
        out.put("has_file_customization", file ? "1" : "0");
        out.put("customization_message", tr(p.get("custom_message"), r.iso));
        List<Object> pack = new ArrayList<>();
        for (Map<String, Object> pi : list(p.get("pack"))) {
            Map<String, Object> q = s.products.get(str(pi.get("id")));
            if (q != null) {
                Map<String, Object> it = item(q, r);
                it.put("pack_quantity", str(pi.get("qty")));
                pack.add(it);
            }
        }
        out.put("pack_products", m("is_pack", pack.isEmpty() ? "0" : "1", "pack_items", pack));
        List<Object> acc = new ArrayList<>();
        for (Object a : raw(p.get("accessories"))) {
            Map<String, Object> q = s.products.get(str(a));
            if (q != null) {
                acc.add(item(q, r));
            }
        }
        out.put("accessories", m("has_accessories", acc.isEmpty() ? "0" : "1", "accessories_items", acc));
        List<Object> att = new ArrayList<>();
        for (Map<String, Object> a : list(p.get("attachments"))) {
            att.add(m("display_name", str(a.get("name")), "description", str(a.get("desc")),
                    "file_size", str(a.get("text")).length() + " B", "download_link", r.base + "files/attachment/" + id + "/" + str(a.get("id")) + "/" + str(a.get("file"))));
        }
        out.put("product_attachments_array", att);
        List<Object> info = new ArrayList<>();
        for (Object f : raw(p.get("features"))) {
            info.add(m("name", tr(raw(f).get(0), r.iso), "value", tr(raw(f).get(1), r.iso)));
        }
        out.put("product_info", info);
        Map<String, Object> seller = Sellers.seller(s, str(p.get("seller")));
        List<Object> sellers = new ArrayList<>();
        if (seller != null && "1".equals(str(s.settings().get("is_marketplace")))) {
            sellers.add(m("name", str(seller.get("name")), "rating", Sellers.rating(s, str(seller.get("id"))), "seller_id",
                    str(seller.get("id")), "is_write_review_enabled", "1"));
        }
        out.put("seller_info", sellers);
        Map<String, Object> b = map(p.get("booking"));
        out.put("is_booking_calender_data", b.isEmpty() ? 0 : 1);
        if (!b.isEmpty()) {
            out.put("booking_calender_data", Bookings.calendar(this, p, r));
            out.put("allow_out_of_stock", "1");
        }
        return out;
    }

    /** Today as yyyy-MM-dd. */
    static String today() {
        return LocalDate.now().toString();
    }
}
