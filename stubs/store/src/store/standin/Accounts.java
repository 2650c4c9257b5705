/*
 * Stand-in for the shop's server: customers (login by password, phone, fingerprint device, social account; sign-up,
 * guest, forgotten password, profile), addresses and regions, wishlists and GDPR export/deletion.
 */
package store.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static store.standin.Api.fail;
import static store.standin.Api.m;
import static store.standin.Api.ok;
import static store.standin.Store.list;
import static store.standin.Store.str;
import static store.standin.Store.tr;

/** Account endpoints of the store stand-in. */
final class Accounts {

    /**
     * The class only holds static endpoint handlers; the private constructor keeps it from being
     * instantiated.
     */
    private Accounts() {
    }

    static boolean validEmail(String e) {
        return e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** The login_user reply after binding the customer to the session. */
    static Map<String, Object> loggedIn(Api a, Store.Customer cu, Api.Req r) {
        // The store binds the customer to the request's session and hands back that session's
        // cart. The cart's id becomes session_data, so the client keeps using the same cart after
        // logging in.
        Store.Cart c = a.s.login(cu, r.session());
        // Every count is sent as a string. customer_id carries the e-mail, and is_seller is "1" or
        // "0".
        Map<String, Object> user = m("status", "success", "message", a.t("app_text_msg_success", r), "wishlist_count",
                String.valueOf(cu.wishlist.size()), "cart_count", String.valueOf(c.count()), "session_data", c.id,
                "email", cu.email, "firstname", cu.firstname, "lastname", cu.lastname, "customer_id", cu.email, "is_seller", cu.seller ? "1" : "0");
        Map<String, Object> out = ok(a.t("app_text_msg_success", r));
        out.put("login_user", user);
        // session_data is repeated at the top level as well as inside login_user.
        out.put("session_data", c.id);
        return out;
    }

    /**
     * Mirrors the shape of the success reply, with zero counts and an empty session and e-mail, so
     * a client reading login_user always finds the same keys.
     */
    static Map<String, Object> loginFail(String message) {
        Map<String, Object> out = fail(message);
        out.put("login_user", m("status", "failure", "message", message, "wishlist_count", "0", "cart_count", "0", "session_data", "", "email", ""));
        return out;
    }

    static Map<String, Object> login(Api a, Api.Req r) {
        // The lookup runs before the empty checks, but its result is only used once both fields
        // are present.
        Store.Customer cu = a.s.customer(r.p("email"));
        if (r.p("email").isEmpty() || r.p("password").isEmpty()) {
            // An empty e-mail is reported before an empty password, so when both are empty the
            // e-mail message wins.
            return loginFail(a.t(r.p("email").isEmpty() ? "app_text_msg_enter_email" : "app_text_msg_enter_password", r));
        }
        // Guest records store an empty password and are refused here. An unknown e-mail and a
        // wrong password give the same message, so the reply never says which of the two was
        // wrong.
        if (cu == null || cu.guest || !cu.password.equals(r.p("password"))) {
            // Messages not covered by a.t are written inline, in Portuguese when the request
            // language code starts with "pt" and in English otherwise.
            return loginFail(r.iso.startsWith("pt") ? "E-mail ou palavra-passe errados." : "Wrong e-mail or password.");
        }
        return loggedIn(a, cu, r);
    }

    static Map<String, Object> loginViaEmail(Api a, Api.Req r) {
        Store.Customer cu = a.s.customer(r.p("email_id"));
        // Fingerprint login checks no password. The unique_id must already be in this customer's
        // devices, which only mapDevice adds to.
        if (cu == null || cu.guest || !cu.devices.contains(r.p("unique_id"))) {
            return loginFail(a.t("app_text_fingerprint_not_recognized", r));
        }
        return loggedIn(a, cu, r);
    }

    static String digits(String s) {
        // Keeps only the digits and turns null into "". For example "+351 912-345" becomes
        // "351912345".
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    static Store.Customer byPhone(Api a, Api.Req r) {
        String num = digits(r.p("mobile_number"));
        String cc = digits(r.p("country_code"));
        if (num.isEmpty()) {
            return null;
        }
        for (Store.Customer cu : a.s.customers.values()) {
            // Phone numbers are compared as digits only. The country code is ignored when either
            // the request or the stored customer has none, so a request with cc "+351" matches a
            // customer whose country code is "". The first matching non-guest in the map's
            // iteration order is returned.
            if (!cu.guest && digits(cu.phone).equals(num) && (cc.isEmpty() || digits(cu.countryCode).isEmpty() || digits(cu.countryCode).equals(cc))) {
                return cu;
            }
        }
        return null;
    }

    static Map<String, Object> loginViaPhone(Api a, Api.Req r) {
        Store.Customer cu = byPhone(a, r);
        if (cu == null) {
            return loginFail(a.t("app_text_invalid_phone_number", r));
        }
        return loggedIn(a, cu, r);
    }

    static Map<String, Object> phoneExists(Api a, Api.Req r) {
        // Fewer than six digits fails before any lookup. For example "12 34 5" has five digits.
        if (digits(r.p("mobile_number")).length() < 6) {
            Map<String, Object> out = fail(a.t("app_text_invalid_phone_number", r));
            out.put("does_mobile_number_exists", "false");
            return out;
        }
        boolean exists = byPhone(a, r) != null;
        // A known number gets an empty message. does_mobile_number_exists is sent as the string
        // "true" or "false".
        Map<String, Object> out = ok(exists ? "" : (r.iso.startsWith("pt") ? "Nenhuma conta com este número." : "No account uses this number."));
        out.put("does_mobile_number_exists", String.valueOf(exists));
        return out;
    }

    static Map<String, Object> socialLogin(Api a, Api.Req r) {
        Map<String, Object> in = Carts.requestJson(r, "login");
        String email = str(in.get("email")).trim();
        // The e-mail from the social provider is the only key checked; no password or token is
        // checked here.
        if (!validEmail(email)) {
            return loginFail(a.t("app_text_msg_enter_valid_email", r));
        }
        Store.Customer cu = a.s.customer(email);
        // An unknown e-mail gets a new full account, and an existing guest record is turned into
        // one. Either way the password is "", which login() always refuses, so such accounts can
        // only come back through social login or a password set later. An existing full account is
        // logged in unchanged and its names are not updated.
        if (cu == null || cu.guest) {
            cu = cu != null ? cu : new Store.Customer();
            cu.email = email;
            cu.password = "";
            cu.guest = false;
            cu.firstname = str(in.get("first_name"));
            cu.lastname = str(in.get("last_name"));
            // Customers are keyed by the lower-cased e-mail. Every write in this class uses that
            // key, and gdprDelete removes by it.
            a.s.customers.put(email.toLowerCase(Locale.ROOT), cu);
        }
        return loggedIn(a, cu, r);
    }

    static Map<String, Object> register(Api a, Api.Req r) {
        Map<String, Object> in = Carts.requestJson(r, "signup");
        String email = str(in.get("email")).trim();
        String pass = str(in.get("password"));
        String error = null;
        // The checks run in this order and only the first failure is reported.
        if (str(in.get("first_name")).trim().isEmpty()) {
            error = a.t("app_text_msg_first_name", r);
        } else if (str(in.get("last_name")).trim().isEmpty()) {
            error = a.t("app_text_msg_last_name", r);
        } else if (!validEmail(email)) {
            error = a.t("app_text_msg_enter_valid_email", r);
        } else if (pass.length() < 5) {
            error = a.t("app_text_msg_password_characters_less_than_3", r);
        } else if (a.s.customer(email) != null && !a.s.customer(email).guest) {
            error = r.iso.startsWith("pt") ? "Já existe uma conta com este e-mail." : "An account with this e-mail already exists.";
        } else if (!digits(str(in.get("mobile_number"))).isEmpty()) {
            Map<String, String> q = new LinkedHashMap<>();
            q.put("mobile_number", str(in.get("mobile_number")));
            q.put("country_code", str(in.get("country_code")));
            if (byPhone(a, new Api.Req(q, r.base, a.s)) != null) {
                error = r.iso.startsWith("pt") ? "Este número já está registado." : "This phone number is already registered.";
            }
        }
        if (error != null) {
            Map<String, Object> out = fail(error);
            out.put("signup_user", m("status", "failure", "message", error));
            return out;
        }
        // A guest record is reused, so anything it already holds and that is not overwritten
        // below, such as addresses, devices or the wishlist, stays with the new account.
        Store.Customer cu = a.s.customer(email) != null ? a.s.customer(email) : new Store.Customer();
        cu.email = email;
        cu.password = pass;
        cu.guest = false;
        cu.firstname = str(in.get("first_name")).trim();
        cu.lastname = str(in.get("last_name")).trim();
        cu.title = str(in.get("title"));
        cu.phone = str(in.get("mobile_number"));
        cu.countryCode = str(in.get("country_code"));
        cu.dob = str(in.get("dob"));
        // Only the string "1" makes the customer a seller.
        cu.seller = "1".equals(str(in.get("is_seller")));
        a.s.customers.put(email.toLowerCase(Locale.ROOT), cu);
        // Sign-up logs the customer straight in. signup_user carries the login_user fields with
        // the sign-up message in place of the generic success text.
        Map<String, Object> out = loggedIn(a, cu, r);
        Map<String, Object> user = Store.map(out.get("login_user"));
        user.put("message", r.iso.startsWith("pt") ? "Conta criada." : "Account created.");
        out.put("signup_user", user);
        out.put("message", user.get("message"));
        return out;
    }

    static List<Object> titles(Api a, Api.Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : list(a.s.data.get("titles"))) {
            // Each label is translated through tr for the request's language code.
            out.add(m("id", str(t.get("id")), "label", tr(t.get("label"), r.iso)));
        }
        return out;
    }

    static Map<String, Object> registrationForm(Api a, Api.Req r) {
        Map<String, Object> out = ok("");
        // Tells the client which fields the sign-up form shows: e-mail and password, but no
        // username.
        out.put("email", "yes");
        out.put("password", "yes");
        out.put("username", "no");
        out.put("signup_details", m("titles", titles(a, r)));
        return out;
    }

    static Map<String, Object> mapDevice(Api a, Api.Req r) {
        Store.Customer cu = a.s.customer(r.p("email_id"));
        // Only a logged-in-capable, non-guest account can register a device, and an empty
        // unique_id is refused. The stored id is what loginViaEmail later checks.
        if (cu == null || cu.guest || r.p("unique_id").isEmpty()) {
            return fail(a.t("app_text_please_login", r));
        }
        cu.devices.add(r.p("unique_id"));
        return ok(a.t("app_text_msg_success", r));
    }

    /** Guest checkout: a guest customer record holds the e-mail (and later addresses) for the session cart. */
    static Map<String, Object> guest(Api a, Api.Req r) {
        String email = r.p("email");
        if (!validEmail(email)) {
            return loginFail(a.t("app_text_msg_enter_valid_email", r));
        }
        Store.Customer cu = a.s.customer(email);
        // A full account with this e-mail must log in instead; guest checkout cannot take it over.
        if (cu != null && !cu.guest) {
            return loginFail(r.iso.startsWith("pt") ? "Já existe uma conta com este e-mail; inicie sessão." : "An account uses this e-mail; please log in.");
        }
        // An existing guest record is reused as it is. A new one gets an empty password and the
        // guest flag.
        if (cu == null) {
            cu = new Store.Customer();
            cu.email = email;
            cu.password = "";
            cu.guest = true;
            a.s.customers.put(email.toLowerCase(Locale.ROOT), cu);
        }
        // The session's cart is used, or a new one if the session has none. The cart and the
        // customer are linked both ways so later address calls can find the guest.
        Store.Cart c = a.s.cartOrNew(r.session());
        c.customerEmail = cu.email;
        c.guestEmail = cu.email;
        cu.cartId = c.id;
        Map<String, Object> out = ok(a.t("app_text_msg_success", r));
        out.put("session_data", c.id);
        out.put("cart_id", c.id);
        // wishlist_count is always "0" here because guests have no wishlist endpoint access.
        out.put("login_user", m("status", "success", "message", "", "wishlist_count", "0", "cart_count", String.valueOf(c.count()),
                "session_data", c.id, "email", cu.email));
        return out;
    }

    static Map<String, Object> forgotPassword(Api a, Api.Req r) {
        // The lookup precedes the format check, but its result is only used once the e-mail is
        // valid.
        Store.Customer cu = a.s.customer(r.p("email"));
        if (!validEmail(r.p("email"))) {
            return fail(a.t("app_text_msg_enter_valid_email", r));
        }
        if (cu == null || cu.guest) {
            return fail(r.iso.startsWith("pt") ? "Nenhuma conta com este e-mail." : "No account uses this e-mail.");
        }
        // Only the e-mail is recorded in passwordResets; the password itself is left unchanged.
        a.s.passwordResets.add(cu.email);
        return ok(a.t("app_text_msg_forget_password", r));
    }

    static Map<String, Object> updateProfile(Api a, Api.Req r) {
        Store.Customer cu = a.customer(r);
        if (cu == null) {
            return fail(a.t("app_text_please_login", r));
        }
        Map<String, Object> in = Carts.requestJson(r, "personal_info");
        if (str(in.get("first_name")).trim().isEmpty() || str(in.get("last_name")).trim().isEmpty()) {
            return fail(a.t(str(in.get("first_name")).trim().isEmpty() ? "app_text_msg_first_name" : "app_text_msg_last_name", r));
        }
        String newPass = str(in.get("new_password"));
        // The password is only touched when either the new or the current password is given. For
        // example a correct current password with empty new and confirm fields passes every check
        // and keeps the old password, while the names are still updated.
        if (!newPass.isEmpty() || !str(in.get("password")).isEmpty()) {
            if (!cu.password.equals(str(in.get("password")))) {
                return fail(r.iso.startsWith("pt") ? "A palavra-passe atual está errada." : "The current password is wrong.");
            }
            // The confirmation must equal the new password exactly; "cnfrm_password" is the key
            // the client sends. For example new "xyz" with confirm "xyz" then fails the length
            // check, since it has fewer than five characters.
            if (!newPass.equals(str(in.get("cnfrm_password")))) {
                return fail(a.t("app_text_msg_pass_not_matched", r));
            }
            if (!newPass.isEmpty() && newPass.length() < 5) {
                return fail(a.t("app_text_msg_password_characters_less_than_3", r));
            }
            if (!newPass.isEmpty()) {
                cu.password = newPass;
            }
        }
        cu.firstname = str(in.get("first_name")).trim();
        cu.lastname = str(in.get("last_name")).trim();
        // An empty title leaves the stored one unchanged.
        if (!str(in.get("title")).isEmpty()) {
            cu.title = str(in.get("title"));
        }
        return ok(a.t("app_text_msg_success", r));
    }

    static Map<String, Object> fcm(Api a, Api.Req r) {
        // Stores a copy of all the request parameters as one registration record.
        a.s.fcmRegistrations.add(new LinkedHashMap<>(r.p));
        return ok("");
    }

    static Store.Customer addressOwner(Api a, Api.Req r) {
        // A logged-in customer is used first. Otherwise a guest is accepted by user_email or
        // customer_email, and the later key wins when both name guests. Full accounts are never
        // reached by e-mail alone.
        Store.Customer cu = a.customer(r);
        if (cu == null) {
            for (String k : new String[]{"user_email", "customer_email"}) {
                Store.Customer c = a.s.customer(r.p(k));
                if (c != null && c.guest) {
                    cu = c;
                }
            }
        }
        return cu;
    }

    static Map<String, Object> addresses(Api a, Api.Req r) {
        Store.Customer cu = addressOwner(a, r);
        if (cu == null) {
            Map<String, Object> out = fail(a.t("app_text_please_login", r));
            // shipping_address is still sent as an empty list on failure.
            out.put("shipping_address", new ArrayList<>());
            return out;
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, String> ad : cu.addresses) {
            list.add(Checkout.addressJson(a, ad));
        }
        Map<String, Object> out = ok("");
        out.put("shipping_address", list);
        return out;
    }

    /**
     * Each row gives the field name, the widget type and a required flag of "1" or "0". LABELS
     * must keep the same order and length, because both arrays are read by the same index.
     */
    static final String[][] FORM = {{"firstname", "textfield", "1"}, {"lastname", "textfield", "1"}, {"company", "textfield", "0"},
            {"address_1", "textfield", "1"}, {"address_2", "textfield", "0"}, {"postcode", "textfield", "1"}, {"city", "textfield", "1"},
            {"country", "dropdownfield", "1"}, {"phone", "textfield", "0"}, {"alias", "textfield", "0"}};
    /**
     * The English label is at index 0 and the Portuguese one at index 1.
     */
    static final String[][] LABELS = {{"First name", "Nome próprio"}, {"Last name", "Apelido"}, {"Company", "Empresa"},
            {"Address", "Morada"}, {"Address (line 2)", "Morada (linha 2)"}, {"Postcode", "Código postal"}, {"City", "Localidade"},
            {"Country", "País"}, {"Phone", "Telefone"}, {"Address name", "Nome da morada"}};

    static Map<String, Object> addressForm(Api a, Api.Req r) {
        Store.Customer cu = addressOwner(a, r);
        if (cu == null) {
            // Unlike the other address calls, the form falls back to any customer named by
            // customer_email, including full accounts, to prefill the names.
            cu = a.s.customer(r.p("customer_email"));
        }
        Map<String, String> ad = Checkout.address(cu, r.p("id_shipping_address"));
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < FORM.length; i++) {
            String name = FORM[i][0];
            // When editing, the country widget shows the stored country_id. For a new address
            // every field starts empty.
            String value = ad == null ? "" : name.equals("country") ? str(ad.get("country_id")) : str(ad.get(name));
            // A new address takes the customer's first and last names as defaults.
            if (ad == null && cu != null && name.equals("firstname")) {
                value = cu.firstname;
            } else if (ad == null && cu != null && name.equals("lastname")) {
                value = cu.lastname;
            }
            items.add(m("type", FORM[i][1], "name", name, "label", LABELS[i][r.iso.startsWith("pt") ? 1 : 0], "value", value,
                    "required", FORM[i][2], "group_items", new ArrayList<>()));
        }
        List<Object> countries = new ArrayList<>();
        for (Map<String, Object> c : list(a.s.data.get("countries"))) {
            countries.add(m("id", str(c.get("id")), "name", str(c.get("name"))));
        }
        // With no existing address, country "1" is the default and its states are listed.
        String country = ad == null ? "1" : str(ad.get("country_id"));
        Map<String, Object> out = ok("");
        out.put("shipping_address_items", items);
        out.put("countries", countries);
        out.put("default_country_id", country);
        out.put("default_state_id", ad == null ? "" : str(ad.get("state_id")));
        out.put("states", states(a, country));
        out.put("dni_required", "0");
        out.put("zipcode_required", "1");
        // default_address is "1" only when an existing address was found.
        out.put("default_address", ad == null ? "0" : "1");
        return out;
    }

    static List<Object> states(Api a, String countryId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list(a.s.data.get("countries"))) {
            // Countries with no states, or an unknown id, give an empty list.
            if (str(c.get("id")).equals(countryId)) {
                for (Map<String, Object> st : list(c.get("states"))) {
                    out.add(m("state_id", str(st.get("id")), "name", str(st.get("name")), "country_id", countryId));
                }
            }
        }
        return out;
    }

    static Map<String, Object> regions(Api a, Api.Req r) {
        boolean known = false;
        for (Map<String, Object> c : list(a.s.data.get("countries"))) {
            known |= str(c.get("id")).equals(r.p("country_id"));
        }
        // An unknown country still gets a states key, which is then empty.
        Map<String, Object> out = known ? ok("") : fail(r.iso.startsWith("pt") ? "País desconhecido." : "Unknown country.");
        out.put("states", states(a, r.p("country_id")));
        return out;
    }

    /**
     * Status and message appear both at the top level and inside the nested reply object the
     * client reads.
     */
    static Map<String, Object> addressReply(String status, String message) {
        Map<String, Object> out = m("install_module", "", "status", status, "message", message);
        out.put("shipping_address_reponse", m("status", status, "message", message));
        return out;
    }

    /** shipping_address JSON {firstname, lastname, address_1, city, postcode, country (id), state (id or text), ...}. */
    static Map<String, Object> saveAddress(Api a, Api.Req r, boolean update) {
        Store.Customer cu = addressOwner(a, r);
        if (cu == null) {
            return addressReply("failure", a.t("app_text_please_login", r));
        }
        Map<String, Object> in = Carts.requestJson(r, "shipping_address");
        for (int i = 0; i < FORM.length; i++) {
            // Required fields are checked in FORM order and the first empty one is named. Country
            // is one of them, so an empty country fails here before the lookup below.
            if (FORM[i][2].equals("1") && str(in.get(FORM[i][0])).trim().isEmpty()) {
                return addressReply("failure", a.t("app_text_required", r) + ": " + LABELS[i][r.iso.startsWith("pt") ? 1 : 0]);
            }
        }
        String country = str(in.get("country"));
        Map<String, Object> countryRow = null;
        for (Map<String, Object> c : list(a.s.data.get("countries"))) {
            // A country matches by id or by case-insensitive name; if several match, the last one
            // wins.
            if (str(c.get("id")).equals(country) || str(c.get("name")).equalsIgnoreCase(country)) {
                countryRow = c;
            }
        }
        if (countryRow == null) {
            return addressReply("failure", r.iso.startsWith("pt") ? "País desconhecido." : "Unknown country.");
        }
        String state = str(in.get("state"));
        String stateId = "";
        // A state is required only when the country lists states. It may be given as an id or a
        // name and is stored as the id. Otherwise the free text is kept in "state" with an empty
        // state_id.
        if (!list(countryRow.get("states")).isEmpty()) {
            for (Map<String, Object> st : list(countryRow.get("states"))) {
                if (str(st.get("id")).equals(state) || str(st.get("name")).equalsIgnoreCase(state)) {
                    stateId = str(st.get("id"));
                }
            }
            if (stateId.isEmpty()) {
                return addressReply("failure", a.t("app_text_required", r) + ": " + a.t("app_text_text_state", r));
            }
        }
        // An update must name an existing address of this owner; a create gets a new id from the
        // store.
        Map<String, String> ad = update ? Checkout.address(cu, r.p("id_shipping_address")) : null;
        if (update && ad == null) {
            return addressReply("failure", a.t("app_text_no_shipping_address", r));
        }
        if (ad == null) {
            ad = new LinkedHashMap<>();
            ad.put("id", a.s.nextId());
            cu.addresses.add(ad);
        }
        for (String[] f : FORM) {
            // The country field is skipped here because it is stored as country_id below.
            if (!f[0].equals("country")) {
                ad.put(f[0], str(in.get(f[0])).trim());
            }
        }
        // A non-empty phone_mobile overrides phone.
        if (!str(in.get("phone_mobile")).isEmpty()) {
            ad.put("phone", str(in.get("phone_mobile")));
        }
        ad.put("country_id", str(countryRow.get("id")));
        ad.put("state_id", stateId);
        ad.put("state", stateId.isEmpty() ? state : "");
        Store.Cart c = a.s.cart(r.session());
        Map<String, Object> out = addressReply("success", a.t("app_text_msg_success", r));
        // Without a session cart, a new cart is made for the customer and its id is returned so
        // the client can adopt it. Either way the cart takes this address for shipping.
        if (c == null) {
            c = a.s.newCart();
            c.customerEmail = cu.email;
            out.put("cart_id", c.id);
        }
        c.shippingAddressId = ad.get("id");
        out.put("id_shipping_address", ad.get("id"));
        out.put("shipping_address_count", cu.addresses.size());
        return out;
    }

    static Map<String, Object> wishlist(Api a, Api.Req r) {
        Store.Customer cu = a.customer(r);
        if (cu == null) {
            Map<String, Object> out = fail(a.t("app_text_please_login", r));
            out.put("wishlist_products", new ArrayList<>());
            return out;
        }
        List<Object> items = new ArrayList<>();
        // Each wishlist entry holds a product id and an attribute id. Each is shown as a one-item
        // line on a throwaway cart with an empty id, so the cart's line JSON can be reused.
        Store.Cart view = new Store.Cart("");
        for (String[] w : cu.wishlist) {
            Store.Line l = new Store.Line();
            l.productId = w[0];
            l.attributeId = w[1];
            l.quantity = 1;
            Map<String, Object> j = Carts.lineJson(a, view, l, r);
            Map<String, Object> p = a.s.products.get(w[0]);
            // item_id joins product and attribute, for example "12_0".
            j.put("item_id", w[0] + "_" + w[1]);
            j.put("available_for_order", "1");
            j.put("show_price", "1");
            // A product is shown in stock if it is bookable or has stock left for that variant.
            j.put("stock", p.get("booking") != null || a.s.stock(w[0], w[1]) > 0);
            items.add(j);
        }
        Map<String, Object> out = ok(items.isEmpty() ? a.t("app_text_your_wishlist_is_empty", r) : "");
        out.put("wishlist_products", items);
        out.put("wishlist_count", items.size());
        return out;
    }

    static Map<String, Object> wishlistChange(Api a, Api.Req r, boolean add) {
        Store.Customer cu = a.customer(r);
        if (cu == null) {
            Map<String, Object> out = fail(a.t("app_text_please_login", r));
            out.put("wishlist_count", 0);
            return out;
        }
        // product_id takes precedence over id_product.
        String pid = r.p("product_id").isEmpty() ? r.p("id_product") : r.p("product_id");
        String attr = Store.norm(r.p("id_product_attribute"));
        Map<String, Object> out;
        if (a.s.products.get(pid) == null) {
            out = fail(a.t("app_text_msg_product_not_available", r));
        } else if (add) {
            // Adding a pair that is already listed changes nothing but still replies with success.
            boolean has = cu.wishlist.stream().anyMatch(w -> w[0].equals(pid) && w[1].equals(attr));
            if (!has) {
                cu.wishlist.add(new String[]{pid, attr});
            }
            out = ok(a.t("app_text_wishlist_item_added", r));
        } else {
            // When the attribute is "0", every variant of the product is removed. For example with
            // entries [12,0] and [12,5], removing product 12 with attribute "0" empties both,
            // while attribute "5" removes only the second. Removing nothing is a failure.
            boolean removed = cu.wishlist.removeIf(w -> w[0].equals(pid) && (attr.equals("0") || w[1].equals(attr)));
            out = removed ? ok(a.t("app_text_wishlist_item_removed", r)) : fail(a.t("app_text_msg_went_wrong", r));
        }
        out.put("wishlist_count", cu.wishlist.size());
        return out;
    }

    /** What the store keeps about a customer (the GDPR export). */
    static Map<String, Object> export(Api a, Store.Customer cu) {
        List<Object> orders = new ArrayList<>();
        for (Store.Order o : a.s.orders) {
            // Orders are matched by e-mail ignoring case, so orders anonymised by gdprDelete no
            // longer appear.
            if (o.email.equalsIgnoreCase(cu.email)) {
                orders.add(m("reference", o.reference, "date", o.date, "total", o.total, "status", o.status));
            }
        }
        List<Object> wl = new ArrayList<>();
        for (String[] w : cu.wishlist) {
            // Only product ids are exported; attribute ids are dropped.
            wl.add(w[0]);
        }
        return m("email", cu.email, "firstname", cu.firstname, "lastname", cu.lastname, "phone", cu.phone, "dob", cu.dob,
                "addresses", cu.addresses, "orders", orders, "wishlist", wl);
    }

    static Map<String, Object> gdprInfo(Api a, Api.Req r) {
        Store.Customer cu = a.customer(r);
        if (cu == null) {
            return fail(a.t("app_text_please_login", r));
        }
        Map<String, Object> out = ok("");
        String name = "my-data-" + cu.email.replaceAll("[^A-Za-z0-9]", "_");
        out.put("file_name", name);
        out.put("file_extension", "json");
        // The URL carries the URL-encoded e-mail instead, for example "jo%40x.io.json".
        out.put("file_url", r.base + "files/gdpr/" + java.net.URLEncoder.encode(cu.email, java.nio.charset.StandardCharsets.UTF_8) + ".json");
        return out;
    }

    /** Deletes the customer; their orders stay for the shop's books, without the e-mail. */
    static Map<String, Object> gdprDelete(Api a, Api.Req r) {
        Store.Customer cu = a.customer(r);
        if (cu == null) {
            return fail(a.t("app_text_please_login", r));
        }
        // The customer is removed by the same lower-cased key used when storing, and the e-mail is
        // recorded as deleted.
        a.s.customers.remove(cu.email.toLowerCase(Locale.ROOT));
        a.s.deletedCustomers.add(cu.email);
        for (Store.Order o : a.s.orders) {
            if (o.email.equalsIgnoreCase(cu.email)) {
                // Orders are kept but their e-mail is replaced, so they no longer link to the
                // person.
                o.email = "deleted-customer";
            }
        }
        for (Store.Cart c : a.s.carts.values()) {
            // Carts tied to the customer are detached and emptied. The cart records themselves
            // stay.
            if (cu.email.equalsIgnoreCase(c.customerEmail)) {
                c.customerEmail = null;
                c.lines.clear();
            }
        }
        return ok(r.iso.startsWith("pt") ? "Os seus dados foram eliminados." : "Your data has been deleted.");
    }
}
