/*
 * Stand-in for the shop's server: marketplace sellers (list, profile with filtered and sorted products, policies,
 * paged reviews, new reviews).
 */
package store.standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static store.standin.Api.fail;
import static store.standin.Api.intOf;
import static store.standin.Api.m;
import static store.standin.Api.ok;
import static store.standin.Store.list;
import static store.standin.Store.num;
import static store.standin.Store.str;
import static store.standin.Store.tr;

/** Seller endpoints of the store stand-in. */
final class Sellers {

    private Sellers() {
    }

    static Map<String, Object> seller(Store s, String id) {
        for (Map<String, Object> x : list(s.data.get("sellers"))) {
            if (str(x.get("id")).equals(id)) {
                return x;
            }
        }
        return null;
    }

    /** Average of the seller's reviews, one decimal. */
    static String rating(Store s, String id) {
        double sum = 0;
        int n = 0;
        for (Store.Review r : s.reviews) {
            if (r.sellerId.equals(id)) {
                sum += num(r.rating);
                n++;
            }
        }
        return n == 0 ? "0" : String.format(Locale.ROOT, "%.1f", sum / n);
    }

    static Map<String, Object> card(Api a, Map<String, Object> x, Api.Req r) {
        String id = str(x.get("id"));
        return m("seller_id", id, "name", str(x.get("name")), "rating", rating(a.s, id), "logo", r.base + "img/s/" + id + "-logo.png",
                "banner", r.base + "img/b/seller-" + id + ".png", "is_write_review_enabled", str(x.get("is_write_review_enabled")), "Address", str(x.get("address")));
    }

    static Map<String, Object> sellers(Api a, Api.Req r) {
        int page = Math.max(1, intOf(r.p("page_number"), 1));
        int count = Math.max(1, intOf(r.p("item_count"), 10));
        List<Map<String, Object>> all = list(a.s.data.get("sellers"));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * count; i < all.size() && i < page * count; i++) {
            out.add(card(a, all.get(i), r));
        }
        Map<String, Object> reply = ok("");
        reply.put("sellers", out);
        return reply;
    }

    static final String[][] SORTS = {{"name", "asc", "Name", "A-Z"}, {"name", "desc", "Name", "Z-A"},
            {"price", "asc", "Price", "Low to high"}, {"price", "desc", "Price", "High to low"}};

    /** seller_id, filter_category_id, order_by (name|price), sort_by (asc|desc), page_number, item_count. */
    static Map<String, Object> sellerProducts(Api a, Api.Req r) {
        Map<String, Object> x = seller(a.s, r.p("seller_id"));
        if (x == null) {
            return fail(a.t("app_text_no_data_found", r));
        }
        String id = str(x.get("id"));
        List<Map<String, Object>> mine = new ArrayList<>();
        List<Object> cats = new ArrayList<>();
        java.util.Set<String> catIds = new java.util.LinkedHashSet<>();
        for (Map<String, Object> p : a.s.products.values()) {
            if (str(p.get("seller")).equals(id)) {
                for (Object c : Store.raw(p.get("cats"))) {
                    catIds.add(str(c));
                }
                if (r.p("filter_category_id").isEmpty() || a.inCategory(p, a.s.subtree(r.p("filter_category_id")))) {
                    mine.add(p);
                }
            }
        }
        for (String c : catIds) {
            cats.add(m("id_category", c, "name", tr(a.s.categories.get(c).get("name"), r.iso)));
        }
        String key = r.p("order_by").toLowerCase(Locale.ROOT) + "_" + (r.p("sort_by").isEmpty() ? "asc" : r.p("sort_by").toLowerCase(Locale.ROOT));
        a.sort(mine, key, r);
        int page = Math.max(1, intOf(r.p("page_number"), 1));
        int count = Math.max(1, intOf(r.p("item_count"), 10));
        List<Object> sorts = new ArrayList<>();
        for (String[] so : SORTS) {
            sorts.add(m("order_by", so[0], "order_way", so[1], "label", so[2], "order_way_label", so[3]));
        }
        Map<String, Object> info = card(a, x, r);
        info.put("filters", m("sort", sorts, "category", cats));
        info.put("return_policy", str(x.get("return_policy")));
        info.put("shipping_policy", str(x.get("shipping_policy")));
        info.put("comments", comments(a, id, 1, 3));
        info.put("products", a.page(mine, r, page, count));
        Map<String, Object> out = ok(mine.isEmpty() ? a.t("app_text_msg_no_product", r) : "");
        out.put("seller_info", info);
        return out;
    }

    static List<Object> comments(Api a, String sellerId, int page, int count) {
        List<Store.Review> mine = new ArrayList<>();
        for (int i = a.s.reviews.size() - 1; i >= 0; i--) {
            if (a.s.reviews.get(i).sellerId.equals(sellerId)) {
                mine.add(a.s.reviews.get(i));
            }
        }
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * count; i < mine.size() && i < page * count; i++) {
            Store.Review rv = mine.get(i);
            out.add(m("id", rv.id, "commented_by", rv.by, "comment_date", rv.date, "rating", rv.rating, "text", rv.text, "title", rv.title));
        }
        return out;
    }

    static Map<String, Object> reviews(Api a, Api.Req r) {
        Map<String, Object> x = seller(a.s, r.p("seller_id"));
        if (x == null) {
            return fail(a.t("app_text_no_data_found", r));
        }
        Map<String, Object> info = card(a, x, r);
        List<Object> list = comments(a, str(x.get("id")), Math.max(1, intOf(r.p("page_number"), 1)), Math.max(1, intOf(r.p("item_count"), 10)));
        info.put("comments", list);
        Map<String, Object> out = ok(list.isEmpty() ? a.t("app_text_msg_no_comment_available", r) : "");
        out.put("seller_info", info);
        return out;
    }

    static Map<String, Object> saveReview(Api a, Api.Req r) {
        Store.Customer cu = a.customer(r);
        if (cu == null) {
            return fail(a.t("app_text_please_login", r));
        }
        if (seller(a.s, r.p("seller_id")) == null) {
            return fail(a.t("app_text_no_data_found", r));
        }
        double rating = num(r.p("rating"));
        if (rating < 1 || rating > 5) {
            return fail(a.t("app_text_msg_rating", r));
        }
        if (r.p("title").isEmpty() || r.p("text").isEmpty()) {
            return fail(a.t("app_text_required", r) + ": " + a.t(r.p("title").isEmpty() ? "app_text_review_title" : "app_text_review_comment", r));
        }
        Store.Review rv = new Store.Review();
        rv.id = a.s.nextId();
        rv.sellerId = r.p("seller_id");
        rv.email = cu.email;
        rv.by = (cu.firstname + " " + cu.lastname).trim();
        rv.title = r.p("title");
        rv.text = r.p("text");
        rv.rating = String.format(Locale.ROOT, "%.1f", rating);
        rv.date = LocalDate.now().toString();
        a.s.reviews.add(rv);
        return ok(r.iso.startsWith("pt") ? "Obrigado pela sua avaliação." : "Thank you for your review.");
    }
}
