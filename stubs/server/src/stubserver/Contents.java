package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer.Answer;
import stubserver.StubServer.Call;

/**
 * Stands in for the backend's content answers that depend on what the app asks, computed from
 * data files. Published labels (lable/add_lable, fh/add_yl_lable) come first in
 * get_list_by_thetype and get_yl_list; get_all_labletype_list answers the kinds of a type. The
 * study tree and questions: choose_chapter_init by qCourse, choose_chapter by qCourse and edition
 * id, getJc / getZsd by en_name, getZtList by en_name, chapter or knowledge point and the filters
 * is_zt, degree, question_type, year; getSearchInit the subject's filters; getZtDetail a question
 * by id, recommendQuestion its neighbours. Lists by what is asked: get_poetry_list (label, auth,
 * dynasty), get_consume_material_list (machine_type), Hy/get_material_list (type),
 * get_idiom_list (level, feeling, word_count), get_formula_type_list (course_id), common_pro
 * (question_type). Searches (compositions, English compositions, formulas, words) answer the
 * entries holding the word, none when nothing does. online_translation is a dictionary stand-in,
 * not a translation service: word by word with data/words/dictionary.json. aft/search_questions
 * reads the picture with Tesseract and answers the closest question, getJx its analysis.
 * getWdWords / getXinkouWords draw count words, getFHWXWords one sentence; get_today_lucky gives
 * a sign's fortune for the day. Lists go 10 a page by page. A formula's picture is drawn from its
 * name (formulaPicture).
 */
class Contents {
    private static final String CJK = "[\\u2e80-\\u9fff\\u3000-\\u303f\\uff00-\\uffef]";

    private final StubServer server;

    Contents(StubServer server) {
        this.server = server;
    }

    Answer handle(Call c) {
        switch (c.action) {
            case "add_lable":
                return publishLabel(c, "1");
            case "add_yl_lable":
                return publishLabel(c, "2");
            case "get_list_by_thetype":
                return templates(c);
            case "get_yl_list":
                return quotes(c);
            case "get_all_labletype_list":
                return labelKinds(c);
            case "getJc":
            case "getZsd":
                return byKey(c, "en_name");
            case "getZtList":
                return questions(c);
            case "get_poetry_list":
                return listData(c, item -> has(item, "label", c.p("label")) && contains(item, c.p("auth"), "auth")
                        && contains(item, c.p("dynasty"), "auth"));
            case "get_consume_material_list":
                return list(c, item -> c.p("machine_type").isEmpty() || c.p("machine_type").equals(item.getString("machine_type")));
            case "get_composition_list":
            case "get_yy_composition":
                return listData(c, item -> contains(item, c.p("keyword"), "title", "content")
                        && (c.p("grade").isEmpty() || c.p("grade").equals(item.getString("grade"))));
            case "get_formula_list":
                return list(c, item -> contains(item, c.p("keyword"), "name")
                        && (c.p("course_id").isEmpty() || c.p("course_id").equals(item.getString("course_id")))
                        && (c.p("type_id").isEmpty() || c.p("type_id").equals(item.getString("type_id"))));
            case "get_search_list_by_word":
                return list(c, item -> !c.p("word").isEmpty() && contains(item, c.p("word"), "word", "translate"));
            case "get_material_list":
                // The Chinese screen's good words and sentences (Hy), by type name; the material
                // square's groups (Material) are Records'.
                return c.model.equals("Hy") ? listData(c, item -> c.p("type").isEmpty() || c.p("type").equals(item.getString("type"))) : null;
            case "choose_chapter_init":
                return byKey(c, "qCourse", new JSONObject());
            case "choose_chapter": {
                // Keyed by the course, then by the edition asked (id).
                Object data = server.data(c.model, c.action);
                if (!(data instanceof JSONObject)) return null;
                JSONObject course = ((JSONObject) data).getJSONObject(c.p("qCourse"));
                Object v = course == null ? null : course.get(c.p("id"));
                return StubServer.ok(v == null ? new JSONArray() : v);
            }
            case "getSearchInit":
                return searchOptions(c);
            case "getZtDetail":
                return question(c);
            case "recommendQuestion":
                return similar(c);
            case "getJx": {
                JSONObject q = Records.find(server.data("aft", "search_questions"), "sid", c.p("sid"));
                return q == null ? StubServer.fail("暂无解析") : StubServer.ok(q.getString("analysis"));
            }
            case "get_idiom_list":
                return listData(c, item -> chosen(c, "level", item.getString("level"))
                        && chosen(c, "feeling", item.getString("feeling")) && chosen(c, "word_count", item.getString("word_count")));
            case "get_formula_type_list":
                return byKey(c, "course_id");
            case "common_pro":
                return list(c, item -> chosen(c, "question_type", item.getString("question_type")));
            case "getWdWords":
            case "getXinkouWords":
                return draw(c);
            case "getFHWXWords": {
                // One of the file's sentences, picked at random (a random sentence service).
                Object data = server.data(c.model, c.action);
                if (!(data instanceof JSONArray) || ((JSONArray) data).isEmpty()) return null;
                return StubServer.ok(((JSONArray) data).getString(new java.util.Random().nextInt(((JSONArray) data).size())));
            }
            case "get_today_lucky":
                return lucky(c);
            case "online_translation":
                return translate(c);
            case "search_questions":
                return c.model.equals("aft") ? searchQuestion(c) : null;
            default:
                return null;
        }
    }

    interface Filter {
        boolean keep(JSONObject item);
    }

    /** True when word is empty or any of the fields holds it (case ignored). */
    private static boolean contains(JSONObject item, String word, String... fields) {
        if (word.isEmpty()) return true;
        for (String f : fields) {
            String v = item.getString(f);
            if (v != null && v.toLowerCase().contains(word.toLowerCase())) return true;
        }
        return false;
    }

    /** True when value is empty or is one of the comma-separated values of the field. */
    private static boolean has(JSONObject item, String field, String value) {
        return value.isEmpty() || Records.split(String.valueOf(item.get(field))).contains(value);
    }

    private static List<JSONObject> objects(Object node) {
        List<JSONObject> out = new ArrayList<>();
        if (node instanceof JSONArray) {
            for (Object o : (JSONArray) node) {
                if (o instanceof JSONObject) out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static List<JSONObject> keep(List<JSONObject> all, Filter f) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : all) {
            if (f.keep(item)) out.add(item);
        }
        return out;
    }

    /** A data file that is a list: the kept entries, a page of them. */
    private Answer list(Call c, Filter f) {
        Object data = server.data(c.model, c.action);
        if (!(data instanceof JSONArray)) return null;
        return StubServer.ok(StubServer.page(keep(objects(data), f), c));
    }

    /** A data file that is {list_data, ...}: list_data becomes the kept entries, a page of them. */
    private Answer listData(Call c, Filter f) {
        Object data = server.data(c.model, c.action);
        if (!(data instanceof JSONObject)) return null;
        JSONObject v = (JSONObject) data;
        v.put("list_data", StubServer.page(keep(objects(v.get("list_data")), f), c));
        return StubServer.ok(v);
    }

    /** A data file keyed by a request field: the entry of the value asked, an empty answer for another. */
    private Answer byKey(Call c, String field) {
        return byKey(c, field, new JSONArray());
    }

    private Answer byKey(Call c, String field, Object none) {
        Object data = server.data(c.model, c.action);
        if (!(data instanceof JSONObject)) return null;
        Object v = ((JSONObject) data).get(c.p(field));
        return StubServer.ok(v == null ? none : v);
    }

    // ---- labels ----

    /** Keeps a label the user publishes: kind 1 a template (PushActivity, 模板), 2 a quote (经典语录). */
    private Answer publishLabel(Call c, String kind) {
        if (c.user == null) return StubServer.noSession();
        if (c.p("lable_name").isEmpty()) return StubServer.fail("请输入标签名称");
        if (c.p("type_id").isEmpty()) return StubServer.fail("请选择分类");
        if (c.p("data").isEmpty()) return StubServer.fail("标签内容为空");
        JSONObject r = server.records.row("published_lable", c);
        r.put("id", String.valueOf(r.get("id")));
        r.put("kind", kind);
        r.put("the_type", c.p("lable_type"));
        r.put("cover", server.url(c.p("lable_cover")));
        r.put("lable_cover", server.url(c.p("lable_cover")));
        if (kind.equals("1")) {
            // The author's own template list (get_my_collect_lable) holds it from the start.
            JSONObject own = new JSONObject(true);
            own.put("id", server.nextId());
            own.put("member_id", c.userId());
            own.put("lable_id", r.getString("id"));
            own.put("create_time", StubServer.now());
            server.records.t("lable").add(own);
        }
        StubServer.log("label '" + c.p("lable_name") + "' published by member " + c.userId());
        return StubServer.ok("");
    }

    private List<JSONObject> published(String kind) {
        return Records.newestFirst(server.records.where("published_lable", "kind", kind));
    }

    /** Templates of a type (the_type) and kind (type_id) holding search_name: the published ones, then the file's. */
    private Answer templates(Call c) {
        Object data = server.data(c.model, c.action);
        if (!(data instanceof JSONObject)) return null;
        JSONObject v = (JSONObject) data;
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject r : published("1")) {
            JSONObject t = new JSONObject(true);
            for (String k : new String[]{"id", "lable_name", "cover", "data", "the_type", "type_id", "member_id", "create_time"}) t.put(k, r.get(k));
            all.add(t);
        }
        all.addAll(objects(v.get("list")));
        String theType = c.p("the_type");
        String typeId = c.p("type_id");
        all = keep(all, t -> (theType.isEmpty() || theType.equals(t.getString("the_type")))
                && (typeId.isEmpty() || typeId.equals("0") || typeId.equals(t.getString("type_id")))
                && contains(t, c.p("search_name"), "lable_name"));
        for (JSONObject t : all) t.put("is_collect", c.user != null && server.records.collectedLabel(c.userId(), t.getString("id")) ? "1" : "0");
        v.put("list", StubServer.page(all, c));
        return StubServer.ok(v);
    }

    /** Quotes of a kind (type_id): the published ones, then the file's. */
    private Answer quotes(Call c) {
        Object data = server.data(c.model, c.action);
        if (!(data instanceof JSONObject)) return null;
        JSONObject v = (JSONObject) data;
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject r : published("2")) {
            JSONObject t = new JSONObject(true);
            for (String k : new String[]{"id", "lable_cover", "lable_width", "lable_height", "data", "type_id", "lable_name"}) t.put(k, r.get(k));
            all.add(t);
        }
        all.addAll(objects(v.get("list")));
        String typeId = c.p("type_id");
        all = keep(all, t -> typeId.isEmpty() || typeId.equals("0") || typeId.equals(t.getString("type_id")));
        v.put("list", StubServer.page(all, c));
        return StubServer.ok(v);
    }

    /** The types, and the label kinds of the type asked (the_type). */
    private Answer labelKinds(Call c) {
        Object data = server.data(c.model, c.action);
        if (!(data instanceof JSONObject)) return null;
        JSONObject v = (JSONObject) data;
        Object kinds = v.getJSONObject("labletype_list").get(c.p("the_type"));
        v.put("labletype_list", kinds == null ? new JSONArray() : kinds);
        return StubServer.ok(v);
    }

    // ---- questions ----

    /** The ids of the node with this id (field) and of everything under it (Children) in a tree. */
    private static Set<String> subtree(Object node, String field, String id, boolean inside) {
        Set<String> out = new HashSet<>();
        for (JSONObject o : objects(node)) {
            boolean here = inside || id.equals(o.getString(field));
            if (here) out.add(o.getString(field));
            out.addAll(subtree(o.get("Children"), field, id, here));
        }
        return out;
    }

    /** Questions of the subject in the chapter (search_type 1) or knowledge point (2) asked, with the filters. */
    private Answer questions(Call c) {
        String subject = c.p("en_name");
        Set<String> nodes;
        String key;
        if (c.p("search_type").equals("1")) {
            Object tree = ((JSONObject) server.data(c.model, "getJc")).get(subject);
            nodes = subtree(tree, "ID", c.p("chapter_id"), false);
            key = "chapter_id";
        } else {
            Object tree = ((JSONObject) server.data(c.model, "getZsd")).get(subject);
            nodes = subtree(tree, "No", c.p("zsd_id"), false);
            key = "zsd_id";
        }
        return list(c, q -> subject.equals(q.getString("en_name")) && nodes.contains(q.getString(key))
                && chosen(c, "is_zt", q.getString("is_zt")) && chosen(c, "degree", q.getString("qDiff_id"))
                && chosen(c, "question_type", q.getString("quesType_id")) && chosen(c, "year", q.getString("qTime")));
    }

    /** A filter the screen sends: "" or "0" (全部) keeps all, another value only its own. */
    private static boolean chosen(Call c, String key, String value) {
        return c.p(key).isEmpty() || c.p(key).equals("0") || c.p(key).equals(value);
    }

    /**
     * The filters of the subject en_name: 真题 and difficulty from the file; the question types and
     * years those of the subject's questions in data/getZtList.json.
     */
    private Answer searchOptions(Call c) {
        Object data = server.data(c.model, c.action);
        if (!(data instanceof JSONObject)) return null;
        JSONObject v = (JSONObject) data;
        JSONArray types = new JSONArray();
        JSONArray years = new JSONArray();
        Set<String> seen = new HashSet<>();
        for (JSONObject q : objects(server.data(c.model, "getZtList"))) {
            if (!c.p("en_name").equals(q.getString("en_name"))) continue;
            if (seen.add("t" + q.getString("quesType_id"))) types.add(option(q.getString("quesType_id"), q.getString("quesType")));
            if (seen.add("y" + q.getString("qTime"))) years.add(option(q.getString("qTime"), q.getString("qTime")));
        }
        years.sort((a, b) -> ((JSONObject) b).getString("id").compareTo(((JSONObject) a).getString("id")));
        types.sort((a, b) -> ((JSONObject) a).getString("id").compareTo(((JSONObject) b).getString("id")));
        v.put("questionType", types);
        v.put("year", years);
        return StubServer.ok(v);
    }

    private static JSONObject option(String id, String name) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("name", name);
        return o;
    }

    /** A question of data/getZtList.json by id. */
    private Answer question(Call c) {
        JSONObject q = Records.find(server.data(c.model, "getZtList"), c.p("id"));
        return q == null ? StubServer.fail("题目不存在") : StubServer.ok(q);
    }

    /** Other questions of the subject in the same chapter or knowledge point as the question id. */
    private Answer similar(Call c) {
        JSONObject q = Records.find(server.data(c.model, "getZtList"), c.p("id"));
        if (q == null) return StubServer.fail("题目不存在");
        List<JSONObject> out = keep(objects(server.data(c.model, "getZtList")), o -> !o.getString("id").equals(q.getString("id"))
                && o.getString("en_name").equals(q.getString("en_name"))
                && (o.getString("chapter_id").equals(q.getString("chapter_id")) || o.getString("zsd_id").equals(q.getString("zsd_id"))));
        return StubServer.ok(out);
    }

    /** count entries of the file's list, drawn at random (a word game's round). */
    private Answer draw(Call c) {
        Object data = server.data(c.model, c.action);
        if (!(data instanceof JSONArray)) return null;
        List<Object> all = new ArrayList<>((JSONArray) data);
        java.util.Collections.shuffle(all);
        int count;
        try {
            count = Integer.parseInt(c.p("count"));
        } catch (NumberFormatException e) {
            count = all.size();
        }
        return StubServer.ok(all.subList(0, Math.max(0, Math.min(count, all.size()))));
    }

    /** The sign's fortune for today: texts of the file's pools chosen by the sign (astroid) and the date. */
    private Answer lucky(Call c) {
        if (Records.find(server.data("Star", "allstar"), "astroid", c.p("astroid")) == null) return StubServer.fail("星座不存在");
        JSONObject pools = (JSONObject) server.data(c.model, c.action);
        int seed = Math.abs((c.p("astroid") + "/" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())).hashCode());
        JSONObject today = new JSONObject(true);
        today.put("presummary", pick(pools, "presummary", seed));
        JSONObject week = new JSONObject(true);
        week.put("health", pick(pools, "health", seed / 7));
        week.put("money", pick(pools, "money", seed / 13));
        JSONObject v = new JSONObject(true);
        v.put("today", today);
        v.put("week", week);
        return StubServer.ok(v);
    }

    private static String pick(JSONObject pools, String key, int seed) {
        JSONArray pool = pools.getJSONArray(key);
        return pool.getString(seed % pool.size());
    }

    // ---- translation ----

    /**
     * A dictionary translation with data/dictionary.json ([english, chinese] pairs): from the start
     * of the text, the longest entry that matches (English by whole words, case ignored) gives its
     * meaning; a part no entry matches is kept as it is.
     */
    private Answer translate(Call c) {
        String text = c.p("content");
        if (text.isEmpty()) return StubServer.fail("请输入要翻译的内容");
        boolean toEnglish = c.p("from").equals("zh") || (c.p("from").isEmpty() && text.matches("(?s).*" + CJK + ".*"));
        JSONArray pairs = (JSONArray) server.data("words", "dictionary");
        List<String> parts = new ArrayList<>();
        List<Boolean> known = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            String best = null;
            int bestLen = 0;
            for (Object p : pairs) {
                JSONArray pair = (JSONArray) p;
                String from = pair.getString(toEnglish ? 1 : 0);
                if (from.length() > bestLen && text.regionMatches(true, i, from, 0, from.length())
                        && (toEnglish || wordEnds(text, i, from.length()))) {
                    best = pair.getString(toEnglish ? 0 : 1);
                    bestLen = from.length();
                }
            }
            if (best == null) {
                // An unknown English word is kept whole; anything else a character at a time.
                bestLen = 1;
                if (Character.isLetter(text.charAt(i)) && !text.substring(i, i + 1).matches(CJK)) {
                    while (i + bestLen < text.length() && Character.isLetter(text.charAt(i + bestLen))) bestLen++;
                }
                best = text.substring(i, i + bestLen);
            }
            parts.add(best);
            known.add(best != null && !best.equals(text.substring(i, i + bestLen)));
            i += bestLen;
        }
        StringBuilder out = new StringBuilder();
        for (int k = 0; k < parts.size(); k++) {
            String part = parts.get(k);
            if (part.trim().isEmpty()) {
                // Spaces stay between kept English words only; Chinese needs none.
                boolean keepSpace = toEnglish || (k > 0 && !known.get(k - 1) && k + 1 < parts.size() && !known.get(k + 1));
                if (keepSpace && out.length() > 0 && out.charAt(out.length() - 1) != ' ') out.append(' ');
                continue;
            }
            if (toEnglish && out.length() > 0 && Character.isLetterOrDigit(out.charAt(out.length() - 1))
                    && Character.isLetterOrDigit(part.charAt(0))) {
                out.append(' ');
            }
            out.append(toEnglish ? part.replace("。", ".").replace("，", ",").replace("？", "?").replace("！", "!") : part);
        }
        JSONObject v = new JSONObject(true);
        v.put("result", out.toString().trim());
        return StubServer.ok(v);
    }

    /** An English match must end a word (so "a" does not match the start of "apple"). */
    private static boolean wordEnds(String text, int start, int len) {
        boolean beginsWord = start == 0 || !Character.isLetter(text.charAt(start - 1));
        boolean endsWord = start + len >= text.length() || !Character.isLetter(text.charAt(start + len));
        return beginsWord && endsWord;
    }

    // ---- photo search ----

    /**
     * Reads the text of the picture (ct_image) with Tesseract as stubs/baiduocr does, and answers
     * the question of data/aft/search_questions.json sharing the most words with it (Chinese
     * counted by pairs of characters, other text by words); an empty list when none shares any.
     */
    private Answer searchQuestion(Call c) {
        byte[] picture = server.object(c.p("ct_image"));
        if (picture == null) return StubServer.fail("请上传图片");
        String text;
        try {
            text = ocr(picture);
        } catch (Exception e) {
            return StubServer.fail("识别失败：" + e.getMessage());
        }
        Set<String> seen = words(text);
        JSONObject best = null;
        int bestShared = 0;
        for (JSONObject q : objects(server.data(c.model, c.action))) {
            Set<String> own = words(q.getString("answer_html_content").replaceAll("<div class=\"xyb_answer\">.*", ""));
            own.retainAll(seen);
            if (own.size() > bestShared) {
                best = q;
                bestShared = own.size();
            }
        }
        JSONArray out = new JSONArray();
        if (best != null) out.add(best);
        StubServer.log("photo search read '" + text.replace('\n', ' ') + "': " + (best == null ? "no question" : best.getString("sid")));
        return StubServer.ok(out);
    }

    static Set<String> words(String html) {
        String text = html.replaceAll("<[^>]*>", " ").replaceAll("&[a-z]+;", " ").toLowerCase();
        Set<String> out = new HashSet<>();
        for (String w : text.split("[^a-z0-9]+")) {
            if (!w.isEmpty()) out.add(w);
        }
        String han = text.replaceAll("[^\\u4e00-\\u9fff]+", "|");
        for (String run : han.split("\\|")) {
            for (int i = 0; i + 1 < run.length(); i++) out.add(run.substring(i, i + 2));
        }
        return out;
    }

    private static String ocr(byte[] picture) throws Exception {
        File file = File.createTempFile("stub-search", ".img");
        try {
            Files.write(file.toPath(), picture);
            ProcessBuilder pb = new ProcessBuilder("tesseract", file.getPath(), "stdout", "-l", "chi_sim+eng");
            pb.environment().put("OMP_THREAD_LIMIT", "1"); // as stubs/baiduocr: OpenMP threads make it minutes slower on a busy host
            Process p = pb.start();
            String text = read(p.getInputStream());
            read(p.getErrorStream());
            if (p.waitFor() != 0) throw new IllegalStateException("tesseract exit " + p.exitValue());
            return text.replaceAll("(?<=" + CJK + ")[ \\t]+(?=" + CJK + ")", "");
        } finally {
            file.delete();
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * A formula's picture (data/get_formula_list.json's cover, served at upload/formula/<id>.png):
     * the formula's name drawn dark on white, 576 dots wide, with the font the server ships
     * (data/upload/font.ttf), which draws the formula itself; the name's characters it has no
     * glyph for (the Chinese title) are left out.
     */
    static byte[] formulaPicture(String name) throws java.io.IOException {
        java.awt.Font font;
        try (InputStream in = new java.io.ByteArrayInputStream(StubServer.resourceBytes("data/upload/font.ttf"))) {
            font = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, in).deriveFont(64f);
        } catch (java.awt.FontFormatException e) {
            throw new java.io.IOException(e);
        }
        StringBuilder text = new StringBuilder();
        name.codePoints().filter(font::canDisplay).forEach(text::appendCodePoint);
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(576, 144, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = picture.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 576, 144);
        g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        java.awt.FontMetrics m = g.getFontMetrics(font);
        g.setFont(font.deriveFont(Math.min(64f, 64f * 536 / Math.max(1, m.stringWidth(text.toString().trim())))));
        m = g.getFontMetrics();
        g.setColor(java.awt.Color.BLACK);
        g.drawString(text.toString().trim(), 20, (144 - m.getHeight()) / 2 + m.getAscent());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", png);
        return png.toByteArray();
    }
}
