package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer.Answer;
import stubserver.StubServer.Call;

/**
 * Stands in for the backend's store of the member's study things, kept in Records' tables: error
 * books and their questions (get_topic_subject_list, add_member_subject, change_member_subject,
 * delete_member_subject, add_wrong_subject, get_my_wrong_list, change_wrong_subject,
 * delete_member_wrong, transfer_ct), the real-name check (idcheckv2 / check_membervalid), the
 * picture clean-up (getErase, getEraseZy: a plain handwriting removal, the coloured ink turned
 * white), the printed-question history (batch_add_print_log /
 * my_print_log, del_print_log) and English study plans and word books (get_member_study,
 * update_study_plan, continue_study; get_member_word_book, add_member_word_study,
 * del_member_word_book, add_word_to_book, del_my_book_words, and the word books in get_study_list,
 * get_word_list and get_word_detail; each bank's own words in get_word_list; a plan's words of
 * the day, member_day_study). A member's plans and word books start from
 * data/get_member_study.json and data/get_member_word_book.json.
 */
class Studies {
    private static final Set<String> NEED_USER = new HashSet<>(Arrays.asList(
            "get_topic_subject_list", "add_member_subject", "change_member_subject", "delete_member_subject",
            "add_wrong_subject", "get_my_wrong_list", "change_wrong_subject", "delete_member_wrong", "transfer_ct",
            "idcheckv2", "check_membervalid", "batch_add_print_log", "my_print_log", "del_print_log",
            "get_member_study", "update_study_plan", "continue_study", "get_member_word_book",
            "add_member_word_study", "del_member_word_book", "add_word_to_book", "del_my_book_words",
            "member_day_study"));

    private final StubServer server;
    private final Records r;

    Studies(StubServer server) {
        this.server = server;
        this.r = server.records;
    }

    Answer handle(Call c) {
        if (NEED_USER.contains(c.action) && c.user == null) return StubServer.noSession();
        switch (c.action) {
            case "get_topic_subject_list":
                return books(c);
            case "add_member_subject":
                return saveBook(c, null);
            case "change_member_subject": {
                JSONObject book = r.own("nbook", c.p("id"), c);
                return book == null ? StubServer.fail("笔记本不存在") : saveBook(c, book);
            }
            case "delete_member_subject":
                if (r.t("nbook").remove(r.own("nbook", c.p("id"), c))) r.t("wrong").removeIf(w -> Records.same(w.get("subject_id"), c.p("id")));
                return StubServer.ok("");
            case "add_wrong_subject":
                return addWrong(c);
            case "get_my_wrong_list":
                return wrongList(c);
            case "change_wrong_subject":
                return changeWrong(c);
            case "delete_member_wrong":
                for (String id : Records.split(c.p("ids"))) r.t("wrong").remove(r.own("wrong", id, c));
                return StubServer.ok("");
            case "transfer_ct":
                return transfer(c);
            case "idcheckv2":
                return idCheck(c);
            case "check_membervalid":
                return r.mine("idcheck", c).isEmpty() ? StubServer.fail("请先完成实名认证") : StubServer.ok("");
            case "getErase":
            case "getEraseZy":
                return erase(c);
            case "batch_add_print_log":
                return addPrintLog(c);
            case "my_print_log":
                return printLog(c);
            case "del_print_log":
                r.t("printlog").removeIf(p -> Records.same(p.get("member_id"), c.userId()));
                return StubServer.ok("");
            case "get_member_study":
                return StubServer.ok(seeded("plan", "get_member_study", c));
            case "member_day_study":
                return dayWords(c);
            case "update_study_plan":
                return updatePlan(c);
            case "continue_study":
                return continueStudy(c);
            case "get_member_word_book":
                return wordBooks(c);
            case "add_member_word_study":
                return saveWordBook(c);
            case "del_member_word_book":
                return deleteWordBooks(c);
            case "add_word_to_book":
                return addWord(c);
            case "del_my_book_words":
                return deleteWords(c);
            case "get_study_list":
                return c.user == null || !c.p("type").equals("0") ? null : bookBanks(c);
            case "get_word_list":
                return bookWords(c);
            case "get_word_detail":
                return c.user == null ? null : wordDetail(c);
            default:
                return null;
        }
    }

    /**
     * The uploaded picture (imgurl) with the handwriting removed in a plain way: coloured
     * (saturated) ink turned white, the dark printed text and the page kept; answered as a new
     * object's show_url.
     */
    private Answer erase(Call c) {
        byte[] uploaded = server.object(server.url(c.p("imgurl")));
        java.awt.image.BufferedImage picture = null;
        try {
            if (uploaded != null) picture = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(uploaded));
            if (picture == null) return StubServer.fail("图片不存在");
            for (int y = 0; y < picture.getHeight(); y++) {
                for (int x = 0; x < picture.getWidth(); x++) {
                    int rgb = picture.getRGB(x, y);
                    int max = Math.max(rgb >> 16 & 0xff, Math.max(rgb >> 8 & 0xff, rgb & 0xff));
                    int min = Math.min(rgb >> 16 & 0xff, Math.min(rgb >> 8 & 0xff, rgb & 0xff));
                    if (max - min > 60) picture.setRGB(x, y, 0xffffffff);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(picture, "png", png);
            JSONObject v = new JSONObject(true);
            v.put("show_url", server.keep("erase/" + server.nextId() + ".png", png.toByteArray()));
            return StubServer.ok(v);
        } catch (java.io.IOException e) {
            return StubServer.fail("图片不存在");
        }
    }

    // ---- error books ----

    /** The icon's full URL from data/get_subject_icon_list.json, else the URL of the key. */
    private String iconUrl(String model, String action, String key) {
        JSONObject icon = Records.find(server.data(model, action), "icon_url", key);
        return icon != null && icon.getString("icon_urls") != null ? icon.getString("icon_urls") : server.url(key);
    }

    private Answer books(Call c) {
        List<Object> out = new ArrayList<>();
        for (JSONObject book : r.mine("nbook", c)) {
            JSONObject v = new JSONObject(true);
            v.put("id", String.valueOf(book.get("id")));
            v.put("name", book.getString("name"));
            v.put("icon_url", book.getString("icon_url"));
            v.put("icon_urls", iconUrl("Topic", "get_subject_icon_list", book.getString("icon_url")));
            v.put("total_count", String.valueOf(r.where("wrong", "subject_id", v.getString("id")).size()));
            out.add(v);
        }
        return StubServer.ok(out);
    }

    private Answer saveBook(Call c, JSONObject book) {
        if (c.p("name").isEmpty()) return StubServer.fail("请输入笔记本名称");
        if (book == null) book = r.row("nbook", c);
        book.put("name", c.p("name"));
        book.put("icon_url", c.p("icon_url"));
        return StubServer.ok("");
    }

    private Answer addWrong(Call c) {
        if (r.own("nbook", c.p("subject_id"), c) == null) return StubServer.fail("请选择笔记本");
        JSONObject w = r.row("wrong", c);
        w.put("subject_id", c.p("subject_id"));
        w.put("wrong_images", server.url(c.p("wrong_image")));
        return StubServer.ok("");
    }

    /** The question as BookDetailBO reads it, with its book's current name. */
    private JSONObject wrongView(JSONObject w, Call c) {
        JSONObject v = new JSONObject(true);
        v.putAll(w);
        v.put("id", String.valueOf(w.get("id")));
        JSONObject book = r.own("nbook", w.getString("subject_id"), c);
        v.put("subject_name", book == null ? "" : book.getString("name"));
        return v;
    }

    private Answer wrongList(Call c) {
        List<Object> out = new ArrayList<>();
        for (JSONObject w : Records.newestFirst(r.mine("wrong", c))) {
            if (Records.same(w.get("subject_id"), c.p("subject_id"))) out.add(wrongView(w, c));
        }
        return StubServer.ok(StubServer.page(out, c));
    }

    /** Changes the remark, or the picture (wrong_image, an uploaded key). */
    private Answer changeWrong(Call c) {
        JSONObject w = r.own("wrong", c.p("id"), c);
        if (w == null) return StubServer.fail("题目不存在");
        if (c.params.containsKey("remark")) w.put("remark", c.p("remark"));
        if (!c.p("wrong_image").isEmpty()) {
            w.put("wrong_image", c.p("wrong_image"));
            w.put("wrong_images", server.url(c.p("wrong_image")));
        }
        return StubServer.ok("");
    }

    private Answer transfer(Call c) {
        if (r.own("nbook", c.p("target_id"), c) == null) return StubServer.fail("笔记本不存在");
        for (String id : Records.split(c.p("ids"))) {
            JSONObject w = r.own("wrong", id, c);
            if (w != null) w.put("subject_id", c.p("target_id"));
        }
        return StubServer.ok("");
    }

    private Answer idCheck(Call c) {
        if (c.p("name").isEmpty()) return StubServer.fail("请输入姓名");
        if (!c.p("idnum").matches("\\d{17}[\\dXx]")) return StubServer.fail("身份证号码格式错误");
        if (r.mine("idcheck", c).isEmpty()) r.row("idcheck", c);
        return StubServer.ok("");
    }

    // ---- printed questions ----

    /** datajson: a JSON list of SubjectDataJSON; a question printed again moves to the top. */
    private Answer addPrintLog(Call c) {
        JSONArray items;
        try {
            Object d = c.params.get("datajson");
            items = d instanceof JSONArray ? (JSONArray) d : JSON.parseArray(c.p("datajson"));
        } catch (Exception e) {
            items = null;
        }
        if (items == null) return StubServer.fail("参数错误");
        for (Object o : items) {
            if (!(o instanceof JSONObject)) continue;
            JSONObject q = (JSONObject) o;
            r.t("printlog").removeIf(p -> Records.same(p.get("member_id"), c.userId()) && Records.same(p.get("question_id"), q.getString("question_id")));
            JSONObject p = new JSONObject(true);
            p.putAll(q);
            p.put("id", server.nextId());
            p.put("member_id", c.userId());
            p.put("create_date", StubServer.now());
            r.t("printlog").add(p);
        }
        return StubServer.ok("");
    }

    /** ZtBO: data_count and a page of ZtListBO (id = the question's id); degree keeps one difficulty. */
    private Answer printLog(Call c) {
        String degree = c.p("degree");
        List<Object> all = new ArrayList<>();
        for (JSONObject p : Records.newestFirst(r.mine("printlog", c))) {
            if (!degree.isEmpty() && !degree.equals("0") && !Records.same(p.get("qDiff_id"), degree)) continue;
            JSONObject v = new JSONObject(true);
            v.put("id", p.getString("question_id"));
            for (String key : new String[]{"subject_id", "qBody", "qAnswer", "qAnalysis", "qTime", "qPaperType_id", "qPaperType", "qDiff_id", "qGrade_id", "create_date"}) {
                v.put(key, p.getString(key) == null ? "" : p.getString(key));
            }
            v.put("is_collect", "0");
            all.add(v);
        }
        JSONObject v = new JSONObject(true);
        v.put("data_count", String.valueOf(all.size()));
        v.put("list", StubServer.page(all, c));
        return StubServer.ok(v);
    }

    // ---- English study plans and word books ----

    /** The member's rows of a table that starts from data/<action>.json: copied once per member. */
    private List<JSONObject> seeded(String table, String action, Call c) {
        boolean done = false;
        for (JSONObject s : r.mine("seeded", c)) done |= Records.same(s.get("table"), table);
        if (!done) {
            JSONObject mark = new JSONObject(true);
            mark.put("member_id", c.userId());
            mark.put("table", table);
            r.t("seeded").add(mark);
            Object data = server.data("Yy", action);
            if (data instanceof JSONArray) {
                for (Object o : (JSONArray) data) {
                    if (!(o instanceof JSONObject)) continue;
                    JSONObject row = new JSONObject(true);
                    row.putAll((JSONObject) o);
                    row.put("member_id", c.userId());
                    row.put("from_file", "1");
                    r.t(table).add(row);
                }
            }
        }
        return r.mine(table, c);
    }

    private Answer updatePlan(Call c) {
        seeded("plan", "get_member_study", c);
        JSONObject plan = r.own("plan", c.p("id"), c);
        if (plan == null) return StubServer.fail("学习计划不存在");
        if (!c.p("day_count").matches("[1-9]\\d*")) return StubServer.fail("请选择每日单词量");
        plan.put("day_count", c.p("day_count"));
        return StubServer.ok("");
    }

    /** Makes the plan of bank ws_id the current one, starting a plan for a bank (or word book) not studied yet. */
    private Answer continueStudy(Call c) {
        String wsId = c.p("ws_id");
        JSONObject plan = null;
        for (JSONObject p : seeded("plan", "get_member_study", c)) {
            if (Records.same(p.get("ws_id"), wsId)) plan = p;
        }
        if (plan == null) {
            JSONObject bank = Records.find(server.data("Yy", "get_study_list"), wsId);
            JSONObject book = r.own("wbook", wsId, c);
            if (bank == null && book == null) return StubServer.fail("词库不存在");
            plan = new JSONObject(true);
            plan.put("id", String.valueOf(server.nextId()));
            plan.put("ws_id", wsId);
            plan.put("study_name", bank != null ? bank.getString("name") : book.getString("name"));
            plan.put("type", bank != null ? bank.getString("type") : "0");
            plan.put("icon_id", bank != null ? bank.getString("icon_id") : book.getString("icon_id"));
            plan.put("word_count", bank != null ? bank.getString("word_count") : wordBookView(book, c).getString("word_count"));
            plan.put("studyed_count", "0");
            plan.put("day_count", "10");
            plan.put("member_id", c.userId());
            r.t("plan").add(plan);
        }
        for (JSONObject p : r.mine("plan", c)) p.put("status", p == plan ? "1" : "0");
        return StubServer.ok("");
    }

    /** EnglishNewWordBO: the file's word_count plus the words added. */
    private JSONObject wordBookView(JSONObject book, Call c) {
        JSONObject v = new JSONObject(true);
        v.putAll(book);
        v.put("id", String.valueOf(book.get("id")));
        int added = 0;
        for (JSONObject w : r.mine("bword", c)) {
            if (Records.same(w.get("study_id"), v.getString("id"))) added++;
        }
        v.put("word_count", Records.plus(book, "word_count", added));
        return v;
    }

    private Answer wordBooks(Call c) {
        List<Object> out = new ArrayList<>();
        for (JSONObject book : seeded("wbook", "get_member_word_book", c)) out.add(wordBookView(book, c));
        return StubServer.ok(out);
    }

    /** {name, icon_id} adds a book, {study_id, name, icon_id} changes one; icon_id is the icon's key. */
    private Answer saveWordBook(Call c) {
        seeded("wbook", "get_member_word_book", c);
        if (c.p("name").isEmpty()) return StubServer.fail("请输入生词本名称");
        if (c.p("icon_id").isEmpty()) return StubServer.fail("请选择图标");
        JSONObject book;
        if (c.p("study_id").isEmpty()) {
            book = new JSONObject(true);
            book.put("id", String.valueOf(server.nextId()));
            book.put("member_id", c.userId());
            book.put("word_count", "0");
            r.t("wbook").add(book);
        } else {
            book = r.own("wbook", c.p("study_id"), c);
            if (book == null) return StubServer.fail("生词本不存在");
        }
        book.put("name", c.p("name"));
        book.put("icon_url", c.p("icon_id"));
        book.put("icon_id", iconUrl("Yy", "get_word_icon_list", c.p("icon_id")));
        return StubServer.ok("");
    }

    private Answer deleteWordBooks(Call c) {
        seeded("wbook", "get_member_word_book", c);
        for (String id : Records.split(c.p("book_ids"))) {
            if (!r.t("wbook").remove(r.own("wbook", id, c))) continue;
            r.t("bword").removeIf(w -> Records.same(w.get("member_id"), c.userId()) && Records.same(w.get("study_id"), id));
            r.t("plan").removeIf(p -> Records.same(p.get("member_id"), c.userId()) && Records.same(p.get("type"), "0") && Records.same(p.get("ws_id"), id));
        }
        return StubServer.ok("");
    }

    private Answer addWord(Call c) {
        seeded("wbook", "get_member_word_book", c);
        if (r.own("wbook", c.p("study_id"), c) == null) return StubServer.fail("生词本不存在");
        if (c.p("word").isEmpty()) return StubServer.fail("单词不存在");
        for (JSONObject w : r.mine("bword", c)) {
            if (Records.same(w.get("study_id"), c.p("study_id")) && Records.same(w.get("word"), c.p("word"))) return StubServer.ok("");
        }
        JSONObject w = r.row("bword", c);
        w.put("id", String.valueOf(w.get("id")));
        w.put("word_id", w.getString("id"));
        w.put("ws_id", c.p("study_id"));
        w.put("is_collect", "1");
        return StubServer.ok("");
    }

    private Answer deleteWords(Call c) {
        List<String> ids = Records.split(c.p("word_ids"));
        r.t("bword").removeIf(w -> Records.same(w.get("member_id"), c.userId()) && ids.contains(w.getString("id"))
                && (c.p("study_id").isEmpty() || Records.same(w.get("study_id"), c.p("study_id"))));
        return StubServer.ok("");
    }

    /** get_study_list type 0: the member's word books as banks (WordBankBO). */
    private Answer bookBanks(Call c) {
        JSONArray list = new JSONArray();
        for (JSONObject book : seeded("wbook", "get_member_word_book", c)) {
            JSONObject v = wordBookView(book, c);
            JSONObject bank = new JSONObject(true);
            bank.put("id", v.getString("id"));
            bank.put("name", v.getString("name"));
            bank.put("type", "0");
            bank.put("icon_id", v.getString("icon_id"));
            bank.put("word_count", v.getString("word_count"));
            list.add(bank);
        }
        JSONObject v = new JSONObject(true);
        v.put("list_data", list);
        return StubServer.ok(v);
    }

    /** A bank's or word book's words (NewWordBO groups), by study_id and type. */
    private Answer bookWords(Call c) {
        return StubServer.ok(groups(c.p("study_id"), c.p("type"), c));
    }

    /**
     * The words of bank or word book studyId: a word book (type "" or "0") lists the words added to
     * it, then for a book from the file its own words of data/get_word_list.json (keyed by id); a
     * bank lists its own words of that file; another id none.
     */
    private List<Object> groups(String studyId, String type, Call c) {
        JSONObject book = null;
        if (c.user != null && (type.isEmpty() || type.equals("0"))) {
            for (JSONObject b : seeded("wbook", "get_member_word_book", c)) {
                if (Records.same(b.get("id"), studyId)) book = b;
            }
        }
        List<Object> groups = new ArrayList<>();
        List<JSONObject> words = new ArrayList<>();
        if (book != null) {
            for (JSONObject w : Records.newestFirst(r.mine("bword", c))) {
                if (Records.same(w.get("study_id"), studyId)) words.add(w);
            }
        }
        if (!words.isEmpty()) {
            JSONObject group = new JSONObject(true);
            group.put("key_name", "");
            group.put("value_data", words);
            groups.add(group);
        }
        Object data = server.data("Yy", "get_word_list");
        Object own = data instanceof JSONObject ? ((JSONObject) data).get(studyId) : null;
        if ((book == null || "1".equals(book.getString("from_file"))) && own instanceof JSONArray) groups.addAll((JSONArray) own);
        return groups;
    }

    /**
     * Today's words of the member's plan id: day_count (the daily amount) words, taken from the
     * words of the plan's bank or word book (ws_id) from the words already studied on.
     */
    private Answer dayWords(Call c) {
        JSONObject plan = null;
        for (JSONObject p : seeded("plan", "get_member_study", c)) {
            if (Records.same(p.get("id"), c.p("id"))) plan = p;
        }
        if (plan == null) return StubServer.fail("学习计划不存在");
        List<JSONObject> bank = new ArrayList<>();
        for (Object g : groups(plan.getString("ws_id"), plan.getString("type"), c)) {
            Object words = g instanceof JSONObject ? ((JSONObject) g).get("value_data") : null;
            if (words instanceof List) {
                for (Object w : (List<?>) words) bank.add((JSONObject) w);
            }
        }
        int perDay = Math.max(1, plan.getIntValue("day_count"));
        List<JSONObject> today = new ArrayList<>();
        for (int i = 0; !bank.isEmpty() && i < Math.min(perDay, bank.size()); i++) {
            today.add(bank.get((plan.getIntValue("studyed_count") + i) % bank.size()));
        }
        JSONObject v = new JSONObject(true);
        v.put("the_day", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        v.put("list", today);
        return StubServer.ok(v);
    }

    /** The file's word, marked collected (is_collect, ws_id = its book, word_id) when one of the member's books holds it. */
    private Answer wordDetail(Call c) {
        Object data = server.data(c.model, c.action);
        if (!(data instanceof JSONObject)) return null;
        JSONObject word = (JSONObject) data;
        String asked = c.p("words");
        if (!asked.isEmpty() && !asked.equalsIgnoreCase(word.getString("word"))) {
            // Another word: a bank's (data/get_word_list.json) or a member's book word, else none.
            word = null;
            List<JSONObject> known = new ArrayList<>(r.mine("bword", c));
            Object banks = server.data("Yy", "get_word_list");
            for (Object bank : banks instanceof JSONObject ? ((JSONObject) banks).values() : new JSONArray()) {
                for (Object g : bank instanceof JSONArray ? (JSONArray) bank : new JSONArray()) {
                    Object words = g instanceof JSONObject ? ((JSONObject) g).get("value_data") : null;
                    if (words instanceof JSONArray) {
                        for (Object w : (JSONArray) words) known.add((JSONObject) w);
                    }
                }
            }
            for (JSONObject w : known) {
                if (word == null && asked.equalsIgnoreCase(w.getString("word"))) {
                    word = new JSONObject(true);
                    word.putAll(w);
                    word.put("is_collect", "0");
                    word.put("ws_id", "");
                }
            }
            if (word == null) return StubServer.ok(new JSONObject());
        }
        for (JSONObject w : r.mine("bword", c)) {
            if (Records.same(w.get("word"), word.getString("word"))) {
                word.put("is_collect", "1");
                word.put("ws_id", w.getString("study_id"));
                word.put("word_id", w.getString("id"));
            }
        }
        return StubServer.ok(word);
    }
}
