package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import stubserver.StubServer.Answer;
import stubserver.StubServer.Call;

/**
 * Stands in for the backend's points (象币) of a member, kept as rows of Records' table "score"
 * (title, score, type, create_time): get_score_init reads the member's state (signed today or not,
 * the run of days signed, the points, today's counts), get_score {type} adds the reward of an
 * action (1 the daily sign-in, once a day; 4 sharing a picture and 5 sharing a material, once a
 * day each; 8 a print, up to target_print_count a day; a repeat answers 0 points and the reason),
 * get_member_score_list lists the member's records newest first, 10 a page, and goto_score_mall
 * answers the address of the member's mall page on this server; get_qrcode {qrcode} adds the
 * score of a points code of data/get_qrcode.json, once per member. The rewards are the values of
 * data/get_score_init.json.
 */
class Points {
    private final StubServer server;

    Points(StubServer server) {
        this.server = server;
    }

    Answer handle(Call c) {
        switch (c.action) {
            case "get_score_init":
                return c.user == null ? StubServer.noSession() : StubServer.ok(init(c.userId()));
            case "get_score":
                return c.user == null ? StubServer.noSession() : earn(c);
            case "get_member_score_list":
                return c.user == null ? StubServer.noSession()
                        : StubServer.ok(StubServer.page(Records.newestFirst(rows(c.userId())), c));
            case "get_qrcode":
                return c.user == null ? StubServer.noSession() : scanCode(c);
            case "goto_score_mall": {
                if (c.user == null) return StubServer.noSession();
                JSONObject v = new JSONObject(true);
                v.put("url", server.base + "/page/score-mall/" + c.userId());
                return StubServer.ok(v);
            }
            default:
                return null;
        }
    }

    private List<JSONObject> rows(String userId) {
        return server.records.where("score", "member_id", userId);
    }

    /** The member's points: the sum of the records. */
    String score(String userId) {
        int sum = 0;
        for (JSONObject r : rows(userId)) sum += Integer.parseInt(r.getString("score").replace("+", ""));
        return String.valueOf(sum);
    }

    private static String day(int daysAgo) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    private int today(String userId, String type) {
        int n = 0;
        for (JSONObject r : rows(userId)) {
            if (type.equals(r.getString("type")) && r.getString("create_time").startsWith(day(0))) n++;
        }
        return n;
    }

    private boolean signedOn(String userId, String date) {
        for (JSONObject r : rows(userId)) {
            if ("1".equals(r.getString("type")) && r.getString("create_time").startsWith(date)) return true;
        }
        return false;
    }

    /** Days signed in a row, ending today (or yesterday when today is not signed yet). */
    private int run(String userId) {
        int start = signedOn(userId, day(0)) ? 0 : 1;
        int n = 0;
        while (signedOn(userId, day(start + n))) n++;
        return n;
    }

    private int count(String table, String userId) {
        int n = 0;
        for (JSONObject r : server.records.where(table, "member_id", userId)) {
            if (String.valueOf(r.get("create_time")).startsWith(day(0))) n++;
        }
        return n;
    }

    private JSONObject init(String userId) {
        JSONObject rules = (JSONObject) server.data("member", "get_score_init");
        JSONObject v = new JSONObject(true);
        v.putAll(rules);
        v.put("is_sign", signedOn(userId, day(0)) ? "1" : "0");
        v.put("sign_count", String.valueOf(run(userId)));
        v.put("now_score", score(userId));
        v.put("is_pub", count("material", userId) > 0 ? "1" : "0");
        v.put("share_pt_count", String.valueOf(today(userId, "4")));
        v.put("share_material_count", String.valueOf(today(userId, "5")));
        v.put("share_note_count", "0");
        v.put("material_dz_count", String.valueOf(count("dz", userId)));
        v.put("material_comment_count", String.valueOf(count("comment", userId)));
        v.put("print_count", String.valueOf(today(userId, "8")));
        return v;
    }

    /** A points code of data/get_qrcode.json adds its score once per member; another code is refused. */
    private Answer scanCode(Call c) {
        JSONObject code = Records.find(server.data(c.model, c.action), "qrnum", c.p("qrcode"));
        if (code == null) return StubServer.fail("无效二维码");
        for (JSONObject r : rows(c.userId())) {
            if (c.p("qrcode").equals(r.getString("qrcode"))) return StubServer.fail("该二维码已使用");
        }
        JSONObject r = new JSONObject(true);
        r.put("id", server.nextId());
        r.put("member_id", c.userId());
        r.put("type", "qrcode");
        r.put("qrcode", c.p("qrcode"));
        r.put("title", "扫码领积分");
        r.put("score", "+" + code.getString("score"));
        r.put("create_time", StubServer.now());
        server.records.t("score").add(r);
        return StubServer.ok(code);
    }

    private Answer earn(Call c) {
        String userId = c.userId();
        JSONObject rules = init(userId);
        String type = c.p("type");
        String title;
        String reward;
        String refused = null;
        switch (type) {
            case "1":
                title = "每日签到";
                reward = rules.getString("day" + (run(userId) % 7 + 1));
                if (signedOn(userId, day(0))) refused = "今日已签到";
                break;
            case "4":
                title = "分享图片";
                reward = rules.getString("share_pt_score");
                if (today(userId, type) > 0) refused = "今日已领取分享积分";
                break;
            case "5":
                title = "分享素材";
                reward = rules.getString("share_material_score");
                if (today(userId, type) > 0) refused = "今日已领取分享积分";
                break;
            case "8":
                title = "打印";
                reward = rules.getString("print_score");
                if (today(userId, type) >= rules.getIntValue("target_print_count")) refused = "今日打印积分已领完";
                break;
            default:
                return StubServer.fail("积分类型错误");
        }
        JSONObject v = new JSONObject(true);
        if (refused != null) {
            v.put("get_score", "0");
            v.put("now_score", score(userId));
            return new Answer(1, refused, com.alibaba.fastjson.JSON.toJSONString(v));
        }
        JSONObject r = new JSONObject(true);
        r.put("id", server.nextId());
        r.put("member_id", userId);
        r.put("type", type);
        r.put("title", title);
        r.put("score", "+" + reward);
        r.put("create_time", StubServer.now());
        server.records.t("score").add(r);
        v.put("get_score", reward);
        v.put("now_score", score(userId));
        return StubServer.ok(v);
    }
}
