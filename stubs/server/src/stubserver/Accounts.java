package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import stubserver.StubServer.Answer;
import stubserver.StubServer.Call;

/**
 * Stands in for the backend's members and PHP sessions: send_code (a 6-digit
 * code per phone and purpose, written to the log), member_register, member_login (type 1 account
 * and password, type 2 account and a login code), other_member_login (QQ/WeChat), set_pwd,
 * change_msg, member_destory, get_center_info and get_new_agreement_notify (is_new 1 once, when the
 * agreements changed since the member accepted or was last told of them). A user answer is the UserBean JSON with a new
 * sessid, which the app sends back as the cookie PHPSESSID.
 */
class Accounts {
    private final StubServer server;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    private final Random random = new Random();
    /** The agreements' version (StubServer.publishAgreements), and the version each member has seen. */
    int agreements = 1;
    private final Map<String, Integer> agreed = new HashMap<>();

    Accounts(StubServer server) {
        this.server = server;
    }

    /** The user a session id belongs to, or null. */
    JSONObject user(String sessid) {
        String id = sessid == null ? null : sessions.get(sessid);
        return id == null ? null : users.get(id);
    }

    JSONObject byId(String id) {
        return id == null ? null : users.get(id);
    }

    Iterable<JSONObject> all() {
        return users.values();
    }

    Answer handle(Call c) {
        switch (c.action) {
            case "send_code":
                return sendCode(c);
            case "member_register":
                return register(c);
            case "member_login":
                return login(c);
            case "other_member_login":
                return otherLogin(c);
            case "set_pwd":
                return setPwd(c);
            case "change_msg":
                return changeMsg(c);
            case "member_destory":
                return destroy(c);
            case "get_new_agreement_notify":
                return c.user == null ? StubServer.noSession() : agreementNotify(c);
            case "get_center_info":
                return c.user == null ? StubServer.noSession() : StubServer.ok(view(c.user, c.sessid));
            default:
                return null;
        }
    }

    private JSONObject byPhone(String phone) {
        for (JSONObject u : users.values()) {
            if (phone.equals(u.getString("phone"))) return u;
        }
        return null;
    }

    /** type 1 register, 2 reset the password, 3 log in with a code. */
    private Answer sendCode(Call c) {
        String phone = c.p("phone");
        String type = c.p("type");
        if (!phone.matches("1\\d{10}")) return StubServer.fail("请输入正确的手机号");
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) return StubServer.fail("验证码类型错误");
        if (type.equals("1") && byPhone(phone) != null) return StubServer.fail("该手机号已注册");
        if (!type.equals("1") && byPhone(phone) == null) return StubServer.fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + phone, code);
        lastCodes.put(phone, code);
        StubServer.log("send_code phone " + phone + " type " + type + ": code " + code);
        return StubServer.ok("");
    }

    private boolean takeCode(String type, String phone, String code) {
        String key = type + ":" + phone;
        if (code.isEmpty() || !code.equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }

    private Answer register(Call c) {
        String phone = c.p("phone");
        String password = c.p("password");
        if (byPhone(phone) != null) return StubServer.fail("该手机号已注册");
        if (password.isEmpty()) return StubServer.fail("请输入密码");
        if (!takeCode("1", phone, c.p("code"))) return StubServer.fail("验证码错误");
        JSONObject u = newUser();
        u.put("phone", phone);
        u.put("password", password);
        u.put("screen_name", "用户" + phone.substring(phone.length() - 4));
        return StubServer.ok(view(u, openSession(u)));
    }

    private Answer login(Call c) {
        String account = c.p("account");
        JSONObject u = byPhone(account);
        if (c.p("type").equals("2")) {
            if (u == null) return StubServer.fail("该手机号未注册");
            if (!takeCode("3", account, c.p("code"))) return StubServer.fail("验证码错误");
        } else if (u == null || !c.p("password").equals(u.getString("password"))) {
            return StubServer.fail("账号或密码错误");
        }
        return StubServer.ok(view(u, openSession(u)));
    }

    private Answer otherLogin(Call c) {
        String unionid = c.p("unionid");
        if (unionid.isEmpty()) return StubServer.fail("授权失败");
        JSONObject u = null;
        for (JSONObject each : users.values()) {
            if (unionid.equals(each.getString("unionid")) && c.p("source").equals(each.getString("source"))) u = each;
        }
        if (u == null) {
            u = newUser();
            u.put("unionid", unionid);
            u.put("source", c.p("source"));
            u.put("screen_name", c.p("screen_name"));
            u.put("profile_image_url", c.p("profile_image_url"));
            u.put("sex", c.p("gender"));
        }
        return StubServer.ok(view(u, openSession(u)));
    }

    private Answer setPwd(Call c) {
        String phone = c.p("phone");
        JSONObject u = byPhone(phone);
        if (u == null) return StubServer.fail("该手机号未注册");
        if (c.p("password").isEmpty()) return StubServer.fail("请输入密码");
        if (!takeCode("2", phone, c.p("code"))) return StubServer.fail("验证码错误");
        u.put("password", c.p("password"));
        return StubServer.ok("");
    }

    /** Keeps whatever profile fields are posted (screen_name, sex, sign, profile_image_url, ...). */
    private Answer changeMsg(Call c) {
        if (c.user == null) return StubServer.noSession();
        for (String key : c.params.keySet()) {
            if (key.equals("id") || key.equals("sessid") || key.equals("phone") || key.equals("password")
                    || key.equals("unionid") || key.equals("source")) continue;
            String value = c.p(key);
            c.user.put(key, key.equals("profile_image_url") ? server.url(value) : value);
        }
        return StubServer.ok(view(c.user, c.sessid));
    }

    private Answer destroy(Call c) {
        if (c.user == null) return StubServer.noSession();
        String id = c.userId();
        users.remove(id);
        for (Iterator<Map.Entry<String, String>> it = sessions.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue().equals(id)) it.remove();
        }
        server.records.forget(id);
        return StubServer.ok("");
    }

    private Answer agreementNotify(Call c) {
        Integer seen = agreed.put(c.userId(), agreements);
        JSONObject a = new JSONObject();
        a.put("is_new", seen != null && seen < agreements ? 1 : 0);
        return StubServer.ok(a);
    }

    private JSONObject newUser() {
        JSONObject u = new JSONObject(true);
        u.put("id", String.valueOf(server.nextId()));
        // The member's own number (小象号), fixed at sign-up and different for each member.
        u.put("note_num", String.valueOf(100000 + Long.parseLong(u.getString("id"))));
        u.put("screen_name", "");
        u.put("profile_image_url", "");
        u.put("sex", "0");
        u.put("sign", "");
        u.put("is_daren", "0");
        u.put("create_time", StubServer.now());
        users.put(u.getString("id"), u);
        agreed.put(u.getString("id"), agreements);
        return u;
    }

    private String openSession(JSONObject u) {
        String sessid = StubServer.md5(u.getString("id") + ":" + System.nanoTime() + ":" + random.nextLong()).substring(0, 26);
        sessions.put(sessid, u.getString("id"));
        return sessid;
    }

    /** The UserBean answer: the profile, the session id, and the counts the Mine screens show. */
    JSONObject view(JSONObject u, String sessid) {
        JSONObject v = new JSONObject(true);
        for (Map.Entry<String, Object> e : u.entrySet()) {
            if (!e.getKey().equals("password") && !e.getKey().equals("unionid")) v.put(e.getKey(), e.getValue());
        }
        v.put("sessid", sessid);
        v.putAll(server.records.counts(u.getString("id")));
        return v;
    }
}
