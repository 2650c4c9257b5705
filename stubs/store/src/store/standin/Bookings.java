/*
 * Stand-in for the shop's server: booking products (daily and hourly rental, appointments with time slots, hotel
 * rooms): calendar data, availability and price checks, room types and time slots.
 */
package store.standin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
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

/** Booking endpoints of the store stand-in. */
final class Bookings {

    private Bookings() {
    }

    /** A checked booking: an error, or product, quantity, price of one booking and what was booked. */
    static final class Choice {
        String error;
        String productId;
        int quantity;
        double unitPrice;
        Map<String, Object> booking;
    }

    static Map<String, Object> dates(Map<String, Object> b) {
        return m("from_date", maxDate(str(b.get("from"))), "to_date", str(b.get("to")));
    }

    /** Bookable dates start today at the earliest. */
    static String maxDate(String from) {
        LocalDate f = LocalDate.parse(from);
        return (f.isBefore(LocalDate.now()) ? LocalDate.now() : f).toString();
    }

    static Map<String, Object> calendar(Api a, Map<String, Object> p, Api.Req r) {
        Map<String, Object> b = map(p.get("booking"));
        String type = str(b.get("type"));
        String facility = str(b.get("facility"));
        int hasFacility = facility.isEmpty() ? 0 : 1;
        List<Object> rules = new ArrayList<>();
        for (Map<String, Object> pr : list(b.get("rules"))) {
            rules.add(m("name", str(pr.get("name")), "message", str(pr.get("message"))));
        }
        Map<String, Object> out = m("product_type", type, "period_type", str(b.get("period")), "service_type",
                type.equals("hotel_booking") ? "hotel" : type, "id_booking_product", intOf(str(b.get("id")), 0),
                "is_quantity_enabled", 1, "is_map_enable", Boolean.TRUE.equals(b.get("map")) ? 1 : 0, "latitude", 38.7223, "longitude", -9.1393, "price_rule", rules);
        switch (type) {
            case "hotel_booking": {
                List<Object> cats = new ArrayList<>();
                for (Map<String, Object> c : list(b.get("room_categories"))) {
                    cats.add(m("id_category_room_type", intOf(str(c.get("id")), 0), "name", tr(c.get("name"), r.iso)));
                }
                out.put("hotel_data", m("categories", cats, "facility_html", facility, "is_facility_html", hasFacility, "is_add_to_cart_enabled", 1));
                break;
            }
            case "daily_rental":
                out.put("daily_rental", m("enabled_dates", dates(b), "facility_html", facility, "is_facility_html", hasFacility, "is_time_field", 0));
                break;
            case "hourly_rental":
                out.put("hourly_rental", m("enabled_dates", dates(b), "facility_html", facility, "hide_quantity_field", 0,
                        "is_add_to_cart_enabled", 1, "is_facility_html", hasFacility, "is_time_field", "1"));
                break;
            default:
                out.put("appointment", m("enabled_dates", dates(b), "facility_html", facility, "is_add_to_cart_enabled", "1",
                        "is_facility_html", hasFacility, "is_time_field", 1));
        }
        return out;
    }

    static Map<String, Object> product(Api a, Api.Req r) {
        String id = r.p("id_product").isEmpty() ? r.p("product_id") : r.p("id_product");
        Map<String, Object> p = a.s.products.get(id);
        if (p == null && !r.p("id_booking_product").isEmpty()) {
            for (Map<String, Object> q : a.s.products.values()) {
                if (str(map(q.get("booking")).get("id")).equals(r.p("id_booking_product"))) {
                    p = q;
                }
            }
        }
        return p != null && p.get("booking") != null ? p : null;
    }

    static Map<String, Object> room(Map<String, Object> b, String id) {
        for (Map<String, Object> room : list(b.get("rooms"))) {
            if (str(room.get("id")).equals(id)) {
                return room;
            }
        }
        return null;
    }

    static LocalDateTime at(Map<String, String> q, String side) {
        int y = intOf(q.get(side + "_year"), 0);
        int mo = intOf(q.get(side + "_month"), 0);
        int d = intOf(q.get(side + "_date"), 0);
        if (y <= 0 || mo < 1 || mo > 12 || d < 1) {
            return null;
        }
        try {
            return LocalDateTime.of(y, mo, d, Math.max(0, Math.min(23, intOf(q.get(side + "_hours"), 0))),
                    Math.max(0, Math.min(59, intOf(q.get(side + "_minutes"), 0))));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Quantity of a booking product/room/slot already booked (carts and orders) overlapping [from, to). */
    static int booked(Api a, String productId, String roomOrSlot, LocalDateTime from, LocalDateTime to) {
        int n = 0;
        List<Store.Line> all = new ArrayList<>();
        for (Store.Cart c : a.s.carts.values()) {
            all.addAll(c.lines);
        }
        for (Store.Order o : a.s.orders) {
            all.addAll(o.lines);
        }
        for (Store.Line l : all) {
            if (l.booking == null || !l.productId.equals(productId) || !str(l.booking.get("key")).equals(roomOrSlot)) {
                continue;
            }
            LocalDateTime f = LocalDateTime.parse(str(l.booking.get("from")));
            LocalDateTime t = LocalDateTime.parse(str(l.booking.get("to")));
            if (f.isBefore(to) && from.isBefore(t)) {
                n += l.quantity;
            }
        }
        return n;
    }

    /** Checks dates, slot/room and availability; computes the price of one booking line. */
    static Choice check(Api a, Map<String, String> q, Api.Req r) {
        Choice ch = new Choice();
        Api.Req pr = new Api.Req(q, r.base, a.s);
        Map<String, Object> p = product(a, pr);
        boolean pt = r.iso.startsWith("pt");
        if (p == null) {
            ch.error = a.t("app_text_msg_product_not_available", r);
            return ch;
        }
        Map<String, Object> b = map(p.get("booking"));
        String type = str(b.get("type"));
        ch.productId = str(p.get("id"));
        ch.quantity = Math.max(1, intOf(q.get("quantity"), 1));
        LocalDateTime from = at(q, "checkin");
        LocalDateTime to = type.equals("appointment") ? from : at(q, "checkout");
        if (from == null || to == null) {
            ch.error = pt ? "Escolha as datas." : "Please choose the dates.";
            return ch;
        }
        LocalDate first = LocalDate.parse(maxDate(str(b.get("from"))));
        LocalDate last = LocalDate.parse(str(b.get("to")));
        if (from.toLocalDate().isBefore(first) || to.toLocalDate().isAfter(last)) {
            ch.error = pt ? "Datas indisponíveis." : "These dates are not available.";
            return ch;
        }
        double price = num(p.get("price"));
        String key = "";
        String slot = q.getOrDefault("time_slot", "");
        Map<String, Object> room = null;
        if (type.equals("appointment")) {
            if (!raw(b.get("slots")).contains(slot)) {
                ch.error = pt ? "Escolha um horário." : "Please choose a time slot.";
                return ch;
            }
            key = slot;
            to = from.plusDays(1);
            from = from.toLocalDate().atStartOfDay();
            to = from.plusDays(1);
            if (booked(a, ch.productId, key, from, to) + ch.quantity > 1) {
                ch.error = pt ? "Este horário já está reservado." : "This time slot is already booked.";
                return ch;
            }
        } else if (type.equals("hourly_rental")) {
            long hours = ChronoUnit.HOURS.between(from, to);
            if (hours < 1) {
                ch.error = pt ? "A saída deve ser depois da entrada." : "Check-out must be after check-in.";
                return ch;
            }
            price *= hours;
        } else {
            from = from.toLocalDate().atStartOfDay();
            to = to.toLocalDate().atStartOfDay();
            long days = ChronoUnit.DAYS.between(from, to);
            if (days < 1) {
                ch.error = pt ? "A saída deve ser depois da entrada." : "Check-out must be after check-in.";
                return ch;
            }
            if (type.equals("hotel_booking")) {
                room = room(b, q.getOrDefault("id_hotel_room", ""));
                if (room == null) {
                    ch.error = pt ? "Escolha um tipo de quarto." : "Please choose a room type.";
                    return ch;
                }
                key = "room" + str(room.get("id"));
                price = num(room.get("price"));
                if (booked(a, ch.productId, key, from, to) + ch.quantity > intOf(str(room.get("qty")), 0)) {
                    ch.error = pt ? "Sem quartos disponíveis nestas datas." : "No rooms available for these dates.";
                    return ch;
                }
            }
            price *= days;
            for (Map<String, Object> rule : list(b.get("rules"))) {
                if (days >= num(rule.get("days"))) {
                    price = price * (100 - num(rule.get("percent"))) / 100;
                }
            }
        }
        ch.unitPrice = Math.round(price * 100) / 100.0;
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("product_type", type);
        booking.put("key", key);
        booking.put("from", from.toString());
        booking.put("to", to.toString());
        booking.put("check_in", at(q, "checkin").toString().replace('T', ' '));
        booking.put("check_out", type.equals("appointment") ? "" : at(q, "checkout").toString().replace('T', ' '));
        booking.put("time_slot", slot);
        booking.put("room_type", room == null ? "" : tr(room.get("type"), r.iso));
        ch.booking = booking;
        return ch;
    }

    static Map<String, Object> validate(Api a, Api.Req r) {
        Choice ch = check(a, r.p, r);
        Map<String, Object> out = m("install_module", "");
        if (ch.error != null) {
            out.put("result", m("status", "failure", "message", ch.error, "price", "", "display_price", ""));
        } else {
            double all = ch.unitPrice * ch.quantity;
            out.put("result", m("status", "success", "message", "", "price", String.format(java.util.Locale.ROOT, "%.2f", all),
                    "display_price", Store.money(all, r.cur)));
        }
        return out;
    }

    static Map<String, Object> roomDetails(Api a, Api.Req r) {
        Map<String, Object> p = product(a, r);
        Map<String, Object> room = p == null ? null : room(map(p.get("booking")), r.p("id_room_type"));
        if (room == null) {
            return fail(a.t("app_text_no_data_found", r));
        }
        Map<String, Object> b = map(p.get("booking"));
        String cat = "";
        for (Map<String, Object> c : list(b.get("room_categories"))) {
            if (str(c.get("id")).equals(str(room.get("category")))) {
                cat = tr(c.get("name"), r.iso);
            }
        }
        String rid = str(room.get("id"));
        List<Object> imgs = new ArrayList<>();
        imgs.add(r.base + "img/r/" + rid + "-1.png");
        imgs.add(r.base + "img/r/" + rid + "-2.png");
        Map<String, Object> out = ok("");
        out.put("service_type", "hotel");
        out.put("enabled_dates", dates(b));
        out.put("room_details", m("category", cat, "facility_html", str(b.get("facility")),
                "guest", m("adult", str(room.get("adult")), "child", str(room.get("child"))), "id_room_type", intOf(rid, 0),
                "images", imgs, "is_add_cart_enabled", 1, "is_facility_html", 1, "is_quantity_enabled", 1,
                "other", m("check_in", "14:00", "check_out", "11:00", "room_category", cat, "room_type", tr(room.get("type"), r.iso)),
                "price", Store.money(num(room.get("price")), r.cur), "type", tr(room.get("type"), r.iso)));
        return out;
    }

    static Map<String, Object> roomTypes(Api a, Api.Req r) {
        Map<String, Object> p = product(a, r);
        if (p == null) {
            return fail(a.t("app_text_no_data_found", r));
        }
        Map<String, Object> b = map(p.get("booking"));
        List<Object> types = new ArrayList<>();
        for (Map<String, Object> room : list(b.get("rooms"))) {
            if (r.p("id_category").isEmpty() || str(room.get("category")).equals(r.p("id_category"))) {
                String cat = "";
                for (Map<String, Object> c : list(b.get("room_categories"))) {
                    if (str(c.get("id")).equals(str(room.get("category")))) {
                        cat = tr(c.get("name"), r.iso);
                    }
                }
                types.add(m("category", cat, "id_room_type", intOf(str(room.get("id")), 0), "image_url",
                        r.base + "img/r/" + str(room.get("id")) + "-1.png", "price", Store.money(num(room.get("price")), r.cur),
                        "type", tr(room.get("type"), r.iso)));
            }
        }
        Map<String, Object> out = types.isEmpty() ? fail(a.t("app_text_no_data_found", r)) : ok("");
        out.put("room_types", types);
        return out;
    }

    static Map<String, Object> timeSlots(Api a, Api.Req r) {
        Map<String, Object> p = product(a, r);
        if (p == null) {
            return fail(a.t("app_text_no_data_found", r));
        }
        Map<String, Object> b = map(p.get("booking"));
        LocalDate day;
        try {
            day = LocalDate.of(intOf(r.p("year"), 0), intOf(r.p("month"), 0), intOf(r.p("date"), 0));
        } catch (RuntimeException e) {
            return fail(r.iso.startsWith("pt") ? "Data inválida." : "Invalid date.");
        }
        List<Object> free = new ArrayList<>();
        if (!day.isBefore(LocalDate.parse(maxDate(str(b.get("from"))))) && !day.isAfter(LocalDate.parse(str(b.get("to"))))) {
            for (Object slot : raw(b.get("slots"))) {
                if (booked(a, str(p.get("id")), str(slot), day.atStartOfDay(), day.plusDays(1).atStartOfDay()) == 0) {
                    free.add(str(slot));
                }
            }
        }
        Map<String, Object> out = free.isEmpty() ? fail(r.iso.startsWith("pt") ? "Sem horários livres neste dia." : "No free time slots on this day.") : ok("");
        out.put("time_slots_data", m("is_time_slots_available", free.isEmpty() ? 0 : 1, "time_slots", free));
        return out;
    }
}
