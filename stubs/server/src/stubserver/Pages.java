package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the app's own web pages at its maker's .example hosts (the WebView stand-in fetches
 * them from this server, same path and query, when the system property mideno.web.url is set):
 * GET api/lang/index?value=W, the dictionary page of W; GET api/lang/printer?value=W&tz_count=&
 * wg_count=&de_show=&lz_show=, W's printable page; the documents (agreements, privacy, help) by
 * their last path segment and type. Computed from data/pages/dictionary.json (characters: pinyin,
 * strokes, meaning; idioms: meaning) and data/pages/documents.json (title and paragraphs); other
 * paths are not served.
 */
class Pages {
    private final StubServer server;

    Pages(StubServer server) {
        this.server = server;
    }

    /** The page at this path (no leading slash) for this raw query, as UTF-8 HTML; null if none. */
    byte[] page(String path, String rawQuery, String[] type) throws IOException {
        Map<String, String> q = new HashMap<>();
        StubServer.parseForm(rawQuery == null ? "" : rawQuery, q);
        q.replaceAll((key, value) -> value.trim());
        String word = q.getOrDefault("value", "");
        String html;
        if (path.equals("api/lang/index")) {
            html = dictionary(word);
        } else if (path.equals("api/lang/printer")) {
            html = printable(word, number(q.get("tz_count")), number(q.get("wg_count")),
                    "1".equals(q.get("de_show")), "1".equals(q.get("lz_show")));
        } else {
            html = document(path.substring(path.lastIndexOf('/') + 1), q.getOrDefault("type", ""));
        }
        if (html == null) return null;
        type[0] = "text/html; charset=utf-8";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    /** W's entry: a character's pinyin, stroke count and meaning, an idiom's meaning, or that it has none. */
    private String dictionary(String word) {
        JSONObject ch = entry("dictionary", "characters", word);
        JSONObject idiom = entry("dictionary", "idioms", word);
        StringBuilder body = new StringBuilder("<h2>" + escape(word) + "</h2>");
        if (ch != null) {
            body.append("<p>拼音：").append(ch.getString("pinyin")).append("</p><p>笔画：").append(ch.getString("strokes"))
                    .append("</p><p>释义：").append(ch.getString("meaning")).append("</p>");
        } else if (idiom != null) {
            body.append("<p>成语</p><p>释义：").append(idiom.getString("meaning")).append("</p>");
        } else {
            body.append(missing(word));
        }
        return page(word + " - 字典", body);
    }

    /**
     * W's printable page: each character's row of tz_count cells with the character to trace and
     * wg_count empty cells (only with lz_show=1), the meaning (only with de_show=1).
     */
    private String printable(String word, int tzCount, int wgCount, boolean meaning, boolean cells) {
        JSONObject ch = entry("dictionary", "characters", word);
        JSONObject idiom = entry("dictionary", "idioms", word);
        if (ch == null && idiom == null) {
            return page(word, new StringBuilder("<h2>" + escape(word) + "</h2>" + missing(word)));
        }
        StringBuilder body = new StringBuilder("<h2>" + escape(word) + "</h2>");
        if (ch != null) body.append("<p>").append(ch.getString("pinyin")).append("　").append(ch.getString("strokes")).append("画</p>");
        if (cells) {
            for (int i = 0; i < word.length(); i++) {
                StringBuilder row = new StringBuilder();
                for (int n = 0; n < tzCount; n++) row.append(word.charAt(i)).append(' ');
                for (int n = 0; n < wgCount; n++) row.append("□ ");
                body.append("<p>").append(escape(row.toString().trim())).append("</p>");
            }
        }
        if (meaning) body.append("<p>释义：").append((ch != null ? ch : idiom).getString("meaning")).append("</p>");
        return page(word, body);
    }

    /** The document of data/pages/documents.json by name and type; null if it holds none. */
    private String document(String name, String docType) {
        if (name.equals("xyb_private") || name.equals("private")) name = "privacy";
        JSONObject doc = entry("documents", name, docType);
        if (doc == null) return null;
        StringBuilder body = new StringBuilder("<h3>" + doc.getString("title") + "</h3>");
        for (Object p : doc.getJSONArray("text")) body.append("<p>").append(p).append("</p>");
        return page(doc.getString("title"), body);
    }

    /** data/pages/<file>.json's group's entry under key; null if none. */
    private JSONObject entry(String file, String group, String key) {
        JSONObject g = ((JSONObject) server.data("pages", file)).getJSONObject(group);
        return g == null ? null : g.getJSONObject(key);
    }

    /** The line saying the dictionary holds no entry for W. */
    private static String missing(String word) {
        return "<p>字典里没有收录“" + escape(word) + "”。</p>";
    }

    private static String page(String title, StringBuilder body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static int number(String s) {
        try {
            return Math.max(0, Integer.parseInt(s));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
