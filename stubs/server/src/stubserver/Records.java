package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Answer;
import stubserver.StubServer.Call;

/**
 * Stands in for the backend's store of what the app posts, and lists it back in the shapes the
 * screens parse: feedback (add_feedback / get_feedback_list), the web page bookmarks (tag_add,
 * tag_delete, web_add, web_delete / index), collect folders and the images in them
 * (add_collect_group, change_collect_group, del_collect_group, add_mc_image, del_mc_image /
 * my_collect_list, check_is_collect_by_group, check_is_collect_by_one), published materials and
 * what others do with them (pub_material, del_material_member, comment, dz_material,
 * add_read_count, add_print_count, tipoff_material / get_material_list, get_material_detail, get_person_info,
 * get_comment_list), mileage (add_mileage / get_mileage_rank) and messages (read_msg /
 * get_type_msg_list, my_message_init; a published material gets its review message), following
 * members (add_member_concern / get_my_concernfans_list, the counts and is_concern in
 * get_person_info, get_daren_list, the groups and get_center_info), label templates
 * (collect_lable, cancle_collect_lable / get_my_collect_lable, is_collect in get_list_by_thetype),
 * posted stickers (pubBqMaterial / getBq, getBqDetail), the business form (business) and the
 * machines a member connects (collect_new_machine). Official messages carry target_url, a page of
 * this server.
 * Materials, stickers and official messages from data files are listed with the stored ones.
 */
class Records {
    private static final Set<String> NEED_USER = new HashSet<>(Arrays.asList(
            "add_feedback", "get_feedback_list", "index", "tag_add", "tag_delete", "web_add", "web_delete",
            "add_collect_group", "change_collect_group", "del_collect_group", "my_collect_list", "add_mc_image",
            "del_mc_image", "check_is_collect_by_group", "check_is_collect_by_one", "pub_material",
            "del_material_member", "comment", "dz_material", "add_mileage", "get_mileage_rank",
            "get_type_msg_list", "read_msg", "my_message_init", "add_member_concern", "collect_lable",
            "cancle_collect_lable", "get_my_collect_lable", "pubBqMaterial", "collect_new_machine"));

    private final StubServer server;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();

    Records(StubServer server) {
        this.server = server;
    }

    Answer handle(Call c) {
        if (c.action.equals("get_material_list") && !c.model.equalsIgnoreCase("Material")) return null;
        if (NEED_USER.contains(c.action) && c.user == null) return StubServer.noSession();
        switch (c.action) {
            case "add_feedback":
                return addFeedback(c);
            case "get_feedback_list":
                return StubServer.ok(StubServer.page(newestFirst(mine("feedback", c)), c));
            case "index":
                return index(c);
            case "tag_add":
                return tagAdd(c);
            case "tag_delete":
                return tagDelete(c);
            case "web_add":
                return webAdd(c);
            case "web_delete":
                t("web").remove(own("web", c.p("id"), c));
                return StubServer.ok("");
            case "add_collect_group":
                return addFolder(c);
            case "change_collect_group":
                return renameFolder(c);
            case "del_collect_group":
                return deleteFolders(c);
            case "my_collect_list":
                return folders(c);
            case "add_mc_image":
                return addEntries(c);
            case "del_mc_image":
                for (String id : split(c.p("ids"))) t("entry").remove(own("entry", id, c));
                return StubServer.ok("");
            case "check_is_collect_by_group":
                return collectedGroup(c);
            case "check_is_collect_by_one":
                return collectedOne(c);
            case "pub_material":
                return publish(c);
            case "del_material_member":
                for (String id : split(c.p("mm_ids"))) t("material").remove(own("material", id, c));
                return StubServer.ok("");
            case "get_material_list":
                return materialList(c);
            case "get_material_detail":
                return materialDetail(c);
            case "get_person_info":
                return personInfo(c);
            case "comment":
                return comment(c);
            case "get_comment_list":
                return comments(c);
            case "dz_material":
                return like(c);
            case "add_read_count":
                row("read", c).put("target_id", c.p("id"));
                return StubServer.ok("");
            case "add_print_count":
                row("print", c);
                return StubServer.ok("");
            case "tipoff_material":
                if (findGroup(c.p("mm_id")) == null) return StubServer.fail("素材不存在或已删除");
                row("tipoff", c);
                return StubServer.ok("");
            case "add_mileage":
                return addMileage(c);
            case "get_mileage_rank":
                return rank(c);
            case "get_type_msg_list":
                return messages(c);
            case "read_msg":
                return readMessages(c);
            case "my_message_init":
                return messageCounts(c.userId());
            case "add_member_concern":
                return concern(c);
            case "get_my_concernfans_list":
                return concernList(c);
            case "get_daren_list":
                return darenList(c);
            case "collect_lable":
                return collectLabel(c);
            case "cancle_collect_lable":
                t("lable").removeIf(r -> same(r.get("member_id"), c.userId()) && same(r.get("lable_id"), c.p("id")));
                return StubServer.ok("");
            case "get_my_collect_lable":
                return collectedLabels(c);
            case "pubBqMaterial":
                return publishSticker(c);
            case "getBq":
                return stickers(c);
            case "getBqDetail":
                return stickerDetail(c);
            case "collect_new_machine":
                return collectMachine(c);
            case "business":
                if (c.p("name").isEmpty() || c.p("phone").isEmpty()) return StubServer.fail("请填写姓名和联系方式");
                row("business", c);
                return StubServer.ok("");
            default:
                return null;
        }
    }

    // ---- tables ----

    List<JSONObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A new row with the posted params (but a new id), the session user and the time. */
    JSONObject row(String table, Call c) {
        JSONObject r = new JSONObject(true);
        r.put("id", server.nextId());
        for (Map.Entry<String, Object> e : c.params.entrySet()) {
            if (!e.getKey().equals("id")) r.put(e.getKey(), e.getValue());
        }
        r.put("member_id", c.userId() == null ? "" : c.userId());
        r.put("create_time", StubServer.now());
        t(table).add(r);
        return r;
    }

    List<JSONObject> where(String table, String key, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : t(table)) {
            if (same(r.get(key), value)) out.add(r);
        }
        return out;
    }

    List<JSONObject> mine(String table, Call c) {
        return where(table, "member_id", c.userId());
    }

    /** The session user's row with this id, or null. */
    JSONObject own(String table, String id, Call c) {
        for (JSONObject r : mine(table, c)) {
            if (same(r.get("id"), id)) return r;
        }
        return null;
    }

    private int count(String table, String key, String value) {
        return where(table, key, value).size();
    }

    /** Drops every row the user made, and the follows of the user (member_destory). */
    void forget(String userId) {
        for (List<JSONObject> rows : tables.values()) rows.removeIf(r -> same(r.get("member_id"), userId));
        t("concern").removeIf(r -> same(r.get("target_id"), userId));
    }

    static boolean same(Object a, String b) {
        return a != null && b != null && String.valueOf(a).equals(b);
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) out.add(part.trim());
        }
        return out;
    }

    private static Object number(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return s;
        }
    }

    /** A field of the record with this id anywhere in a data file (e.g. a machine's name), or "". */
    private String lookup(String model, String action, String id, String field) {
        JSONObject found = find(server.data(model, action), id);
        return found == null || found.getString(field) == null ? "" : found.getString(field);
    }

    static JSONObject find(Object node, String id) {
        return find(node, "id", id);
    }

    /** The first object anywhere in node whose key holds value, or null. */
    static JSONObject find(Object node, String key, String value) {
        if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            if (same(o.get(key), value)) return o;
            for (Object v : o.values()) {
                JSONObject f = find(v, key, value);
                if (f != null) return f;
            }
        } else if (node instanceof JSONArray) {
            for (Object v : (JSONArray) node) {
                JSONObject f = find(v, key, value);
                if (f != null) return f;
            }
        }
        return null;
    }

    // ---- feedback ----

    private Answer addFeedback(Call c) {
        if (c.p("content").isEmpty()) return StubServer.fail("请输入反馈内容");
        JSONObject r = row("feedback", c);
        r.put("model_name", lookup("set", "get_machine_list", c.p("model_id"), "name"));
        JSONArray images = new JSONArray();
        for (String key : split(c.p("images"))) {
            JSONObject image = new JSONObject(true);
            image.put("image_url", server.url(key));
            images.add(image);
        }
        r.put("images", images);
        return StubServer.ok("");
    }

    // ---- the member's machines ----

    /** Keeps a printer the user connected (mac_address, model_name); the same address again updates it. */
    private Answer collectMachine(Call c) {
        String mac = c.p("mac_address");
        if (mac.isEmpty()) return StubServer.fail("设备地址为空");
        for (JSONObject m : mine("machine", c)) {
            if (mac.equalsIgnoreCase(m.getString("mac_address"))) {
                m.put("model_name", c.p("model_name"));
                return StubServer.ok("");
            }
        }
        row("machine", c);
        StubServer.log("machine " + mac + " (" + c.p("model_name") + ") kept for member " + c.userId());
        return StubServer.ok("");
    }

    /** The machines the member connected, oldest first. */
    public List<JSONObject> machines(String userId) {
        return where("machine", "member_id", userId);
    }

    // ---- web page bookmarks ----

    private JSONObject tagView(JSONObject tag) {
        JSONObject v = new JSONObject(true);
        v.putAll(tag);
        v.put("web", where("web", "tag_id", String.valueOf(tag.get("id"))));
        return v;
    }

    private Answer index(Call c) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject tag : mine("tag", c)) out.add(tagView(tag));
        return StubServer.ok(out);
    }

    private Answer tagAdd(Call c) {
        if (c.p("name").isEmpty()) return StubServer.fail("请输入分类名称");
        return StubServer.ok(tagView(row("tag", c)));
    }

    private Answer tagDelete(Call c) {
        JSONObject tag = own("tag", c.p("id"), c);
        if (tag == null) return StubServer.fail("分类不存在");
        t("tag").remove(tag);
        t("web").removeIf(w -> same(w.get("tag_id"), c.p("id")));
        return StubServer.ok("");
    }

    private Answer webAdd(Call c) {
        if (own("tag", c.p("tag_id"), c) == null) return StubServer.fail("分类不存在");
        if (c.p("website").isEmpty()) return StubServer.fail("请输入网址");
        JSONObject r = row("web", c);
        r.put("tag_id", number(c.p("tag_id")));
        r.putIfAbsent("web_name", "");
        r.putIfAbsent("url_ico", "");
        return StubServer.ok(r);
    }

    // ---- collect folders ----

    private JSONObject folderView(JSONObject folder) {
        JSONObject v = new JSONObject(true);
        v.putAll(folder);
        List<JSONObject> entries = newestFirst(where("entry", "mc_id", String.valueOf(folder.get("id"))));
        v.put("collect_count", String.valueOf(entries.size()));
        v.put("list_data", entries);
        return v;
    }

    private Answer addFolder(Call c) {
        if (c.p("name").isEmpty()) return StubServer.fail("请输入分组名称");
        return StubServer.ok(folderView(row("folder", c)));
    }

    private Answer renameFolder(Call c) {
        JSONObject folder = own("folder", c.p("id"), c);
        if (folder == null) return StubServer.fail("收藏夹不存在");
        if (c.p("name").isEmpty()) return StubServer.fail("请输入分组名称");
        folder.put("name", c.p("name"));
        return StubServer.ok("");
    }

    private Answer deleteFolders(Call c) {
        for (String id : split(c.p("ids"))) {
            if (t("folder").remove(own("folder", id, c))) t("entry").removeIf(e -> same(e.get("mc_id"), id));
        }
        return StubServer.ok("");
    }

    private Answer folders(Call c) {
        List<Object> out = new ArrayList<>();
        for (JSONObject folder : newestFirst(mine("folder", c))) out.add(folderView(folder));
        return StubServer.ok(StubServer.page(out, c));
    }

    /** Puts the group's images named by ids (material ids) into the folder mc_id. */
    private Answer addEntries(Call c) {
        String folderId = c.p("mc_id");
        if (own("folder", folderId, c) == null) return StubServer.fail("收藏夹不存在");
        List<String> ids = split(c.p("ids"));
        if (ids.isEmpty()) return StubServer.fail("请选择素材");
        JSONObject group = findGroup(c.p("mm_id"));
        for (String materialId : ids) {
            boolean present = false;
            for (JSONObject e : mine("entry", c)) {
                if (same(e.get("mc_id"), folderId) && same(e.get("material_id"), materialId)) present = true;
            }
            if (present) continue;
            JSONObject image = group == null ? null : find(group.get("material"), materialId);
            JSONObject e = new JSONObject(true);
            e.put("id", server.nextId());
            e.put("member_id", c.userId());
            e.put("mc_id", number(folderId));
            e.put("mm_id", c.p("mm_id"));
            e.put("material_id", number(materialId));
            String url = image == null || image.getString("image_url") == null ? "" : image.getString("image_url");
            String thumb = image == null || image.getString("image_url_thumb") == null ? url : image.getString("image_url_thumb");
            e.put("image_url", url);
            e.put("image_url_thumb", thumb);
            e.put("image", url);
            e.put("create_time", StubServer.now());
            t("entry").add(e);
        }
        return StubServer.ok("");
    }

    private Answer collectedGroup(Call c) {
        String mmId = c.p("mm_id");
        List<JSONObject> entries = new ArrayList<>();
        for (JSONObject e : mine("entry", c)) {
            if (same(e.get("mm_id"), mmId)) entries.add(e);
        }
        boolean all = !entries.isEmpty();
        JSONObject group = findGroup(mmId);
        if (group != null && group.get("material") instanceof JSONArray) {
            for (Object image : (JSONArray) group.get("material")) {
                boolean found = false;
                for (JSONObject e : entries) {
                    if (image instanceof JSONObject && same(((JSONObject) image).get("id"), String.valueOf(e.get("material_id")))) found = true;
                }
                all &= found;
            }
        }
        StringBuilder ids = new StringBuilder();
        for (JSONObject e : entries) ids.append(ids.length() == 0 ? "" : ",").append(e.get("id"));
        JSONObject v = new JSONObject(true);
        v.put("is_collect", all ? "1" : "0");
        v.put("mc_id", entries.isEmpty() ? 0 : entries.get(0).get("mc_id"));
        v.put("ids", ids.toString());
        v.put("list_data", entries);
        return StubServer.ok(v);
    }

    private Answer collectedOne(Call c) {
        JSONObject v = new JSONObject(true);
        v.put("is_collect", "0");
        v.put("ids", 0);
        v.put("mc_id", 0);
        for (JSONObject e : mine("entry", c)) {
            if (same(e.get("material_id"), c.p("material_id"))) {
                v.put("is_collect", "1");
                v.put("ids", e.get("id"));
                v.put("mc_id", e.get("mc_id"));
            }
        }
        return StubServer.ok(v);
    }

    // ---- materials ----

    /** A stored material group, else one from data/get_material_list.json, else get_material_detail.json. */
    private JSONObject findGroup(String mmId) {
        for (JSONObject g : t("material")) {
            if (same(g.get("id"), mmId)) return g;
        }
        Object list = server.data("Material", "get_material_list");
        if (list instanceof JSONArray) {
            for (Object g : (JSONArray) list) {
                if (g instanceof JSONObject && same(((JSONObject) g).get("id"), mmId)) return (JSONObject) g;
            }
        }
        Object detail = server.data("Material", "get_material_detail");
        return detail instanceof JSONObject ? (JSONObject) detail : null;
    }

    private Answer publish(Call c) {
        List<String> keys = split(c.p("oss_names"));
        if (keys.isEmpty()) return StubServer.fail("请上传图片");
        JSONObject g = new JSONObject(true);
        g.put("id", String.valueOf(server.nextId()));
        g.put("uuid", StubServer.md5(g.getString("id") + System.nanoTime()).substring(0, 16));
        g.put("member_id", c.userId());
        g.put("tag_id", c.p("tag_id"));
        StringBuilder tagNames = new StringBuilder();
        for (String tagId : split(c.p("tag_id"))) {
            String name = lookup("Material", "get_material_type_list", tagId, "class_name");
            if (!name.isEmpty()) tagNames.append(tagNames.length() == 0 ? "" : ",").append(name);
        }
        g.put("tag_name", tagNames.toString());
        g.put("remark", c.p("remark"));
        g.put("status", "1");
        g.put("create_time", StubServer.now());
        JSONArray images = new JSONArray();
        for (String key : keys) {
            JSONObject image = new JSONObject(true);
            image.put("id", server.nextId());
            image.put("image_url", server.url(key));
            image.put("image_url_thumb", server.url(key));
            images.add(image);
        }
        g.put("material", images);
        t("material").add(g);

        JSONObject message = new JSONObject(true);
        message.put("id", server.nextId());
        message.put("member_id", c.userId());
        message.put("type", "2");
        message.put("is_pass", "1");
        message.put("target_url", g.getString("id"));
        message.put("title", "审核通过");
        message.put("content", "<p>您发布的素材「" + c.p("remark") + "」已通过审核</p>");
        message.put("create_time", g.getString("create_time"));
        message.put("is_read", "0");
        t("msg").add(message);

        JSONObject score = new JSONObject(true);
        score.put("get_score", "0");
        return StubServer.ok(score);
    }

    static String plus(JSONObject g, String key, int n) {
        int base = 0;
        try {
            base = Integer.parseInt(g.getString(key));
        } catch (Exception ignored) {
        }
        return String.valueOf(base + n);
    }

    /** The group as MaterialGroup reads it, with the stored counts and the viewer's like added. */
    private JSONObject groupView(JSONObject g, Call c) {
        JSONObject v = new JSONObject(true);
        v.putAll(g);
        String id = String.valueOf(g.get("id"));
        JSONObject author = server.accounts.byId(g.getString("member_id"));
        if (author != null && t("material").contains(g)) {
            v.put("screen_name", author.getString("screen_name"));
            v.put("profile_image_url", author.getString("profile_image_url"));
            v.put("is_daren", author.getString("is_daren"));
        }
        for (String key : new String[]{"screen_name", "profile_image_url", "tag_name", "remark", "create_time"}) v.putIfAbsent(key, "");
        v.putIfAbsent("is_daren", "0");
        v.putIfAbsent("status", "1");
        if (c.user != null) v.put("is_concern", follows(c.userId(), g.getString("member_id")) ? "1" : "0");
        v.putIfAbsent("is_concern", "0");
        v.putIfAbsent("is_collect", "0");
        v.putIfAbsent("material", new JSONArray());
        int prints = 0;
        for (JSONObject p : where("print", "target_id", id)) {
            if (same(p.get("type"), "4")) prints++;
        }
        v.put("read_count_f", plus(g, "read_count_f", count("read", "target_id", id)));
        v.put("print_num_f", plus(g, "print_num_f", prints));
        v.put("dz_f", plus(g, "dz_f", count("dz", "mm_id", id)));
        v.put("collection_f", plus(g, "collection_f", count("entry", "mm_id", id)));
        v.put("comment_count", plus(g, "comment_count", count("comment", "mm_id", id)));
        boolean liked = false;
        for (JSONObject d : where("dz", "mm_id", id)) liked |= same(d.get("member_id"), c.userId());
        v.put("is_dz", liked ? "1" : "0");
        List<JSONObject> latest = new ArrayList<>();
        for (JSONObject r : topComments(id)) {
            if (latest.size() < 3) latest.add(commentView(r, false));
        }
        if (!latest.isEmpty() || !v.containsKey("child_comment")) v.put("child_comment", latest);
        return v;
    }

    private Answer materialList(Call c) {
        List<Object> all = new ArrayList<>();
        for (JSONObject g : newestFirst(t("material"))) all.add(groupView(g, c));
        Object data = server.data(c.model, c.action);
        if (data instanceof JSONArray) {
            for (Object g : (JSONArray) data) {
                if (g instanceof JSONObject) all.add(groupView((JSONObject) g, c));
            }
        }
        // A category page sends tag_id, the search screen sends search.
        all.removeIf(g -> !matches((JSONObject) g, c.p("tag_id"), c.p("search")));
        return StubServer.ok(StubServer.page(all, c));
    }

    private static boolean matches(JSONObject g, String tagId, String search) {
        if (!tagId.isEmpty() && !split(String.valueOf(g.get("tag_id"))).contains(tagId)) return false;
        return search.isEmpty() || g.getString("remark").contains(search) || g.getString("tag_name").contains(search);
    }

    private Answer materialDetail(Call c) {
        JSONObject g = findGroup(c.p("mm_id"));
        return g == null ? StubServer.fail("素材不存在或已删除") : StubServer.ok(groupView(g, c));
    }

    /** type 1: the member's profile (MenberBO.info); type 2: also a page of the member's groups. */
    private Answer personInfo(Call c) {
        JSONObject u = server.accounts.byId(c.p("member_id"));
        if (u == null) {
            Object data = server.data(c.model, c.action);
            // The file holds one member; another listed 达人 gets a page from the list, any other id
            // is a member the backend does not have.
            if (data instanceof JSONObject && !c.p("member_id").isEmpty()
                    && !same(((JSONObject) data).getJSONObject("info").get("id"), c.p("member_id"))) {
                JSONObject daren = find(server.data("material", "get_daren_list"), "member_id", c.p("member_id"));
                if (daren == null) return StubServer.fail("用户不存在");
                data = darenPage(daren, c);
            }
            if (data instanceof JSONObject && ((JSONObject) data).get("info") instanceof JSONObject) {
                JSONObject info = ((JSONObject) data).getJSONObject("info");
                followView(info, c.p("member_id").isEmpty() ? info.getString("id") : c.p("member_id"), c);
            }
            return data == null ? StubServer.fail("用户不存在") : StubServer.ok(data);
        }
        String id = u.getString("id");
        Map<String, Object> counts = counts(id);
        JSONObject info = new JSONObject(true);
        info.put("id", id);
        info.put("screen_name", u.getString("screen_name"));
        info.put("profile_image_url", u.getString("profile_image_url"));
        info.put("signature", u.getString("sign"));
        info.put("is_daren", u.getString("is_daren"));
        info.put("is_concern", "0");
        info.put("concern_count", "0");
        info.put("fans_count", "0");
        followView(info, id, c);
        info.put("be_print_count", counts.get("be_print_count"));
        info.put("be_collect_count", counts.get("be_collect_count"));
        info.put("total_mileage", counts.get("total_mileage"));
        List<Object> groups = new ArrayList<>();
        if (c.p("type").equals("2")) {
            for (JSONObject g : newestFirst(where("material", "member_id", id))) groups.add(groupView(g, c));
        }
        JSONObject v = new JSONObject(true);
        v.put("info", info);
        v.put("material_list", StubServer.page(groups, c));
        return StubServer.ok(v);
    }

    /** A listed 达人's page: the profile from get_daren_list; type 2 also their groups of data/get_material_list.json. */
    private JSONObject darenPage(JSONObject daren, Call c) {
        JSONObject info = new JSONObject(true);
        info.put("id", daren.getString("member_id"));
        for (String key : new String[]{"screen_name", "profile_image_url", "signature", "is_concern", "concern_count", "fans_count", "be_print_count", "be_collect_count"}) {
            info.put(key, daren.getString(key));
        }
        info.put("is_daren", "1");
        info.put("total_mileage", 0);
        List<Object> groups = new ArrayList<>();
        Object data = server.data(c.model, "get_material_list");
        if (c.p("type").equals("2") && data instanceof JSONArray) {
            for (Object g : (JSONArray) data) {
                if (g instanceof JSONObject && same(((JSONObject) g).get("member_id"), info.getString("id"))) groups.add(groupView((JSONObject) g, c));
            }
        }
        JSONObject v = new JSONObject(true);
        v.put("info", info);
        v.put("material_list", StubServer.page(groups, c));
        return v;
    }

    private List<JSONObject> topComments(String mmId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : newestFirst(where("comment", "mm_id", mmId))) {
            if (r.getString("pid").isEmpty() || r.getString("pid").equals("0")) out.add(r);
        }
        return out;
    }

    /** The comment as CommentBO reads it; a top one carries its replies, oldest first. */
    private JSONObject commentView(JSONObject r, boolean withReplies) {
        JSONObject v = new JSONObject(true);
        v.putAll(r);
        JSONObject author = server.accounts.byId(r.getString("member_id"));
        v.put("screen_name", author == null ? "" : author.getString("screen_name"));
        v.put("profile_image_url", author == null ? "" : author.getString("profile_image_url"));
        v.put("is_daren", author == null ? "0" : author.getString("is_daren"));
        String replyName = "";
        for (JSONObject other : t("comment")) {
            if (same(other.get("id"), r.getString("reply_comment_id"))) {
                JSONObject u = server.accounts.byId(other.getString("member_id"));
                replyName = u == null ? "" : u.getString("screen_name");
            }
        }
        v.put("reply_member_name", replyName);
        List<JSONObject> replies = new ArrayList<>();
        if (withReplies) {
            for (JSONObject child : where("comment", "pid", String.valueOf(r.get("id")))) replies.add(commentView(child, false));
        }
        v.put("child_comment", replies);
        return v;
    }

    private Answer comment(Call c) {
        if (c.p("content").isEmpty()) return StubServer.fail("请输入内容");
        if (findGroup(c.p("mm_id")) == null) return StubServer.fail("素材不存在或已删除");
        JSONObject r = row("comment", c);
        r.put("pid", c.p("pid").isEmpty() ? "0" : c.p("pid"));
        r.put("reply_comment_id", c.p("reply_comment_id"));
        JSONObject v = commentView(r, false);
        v.put("get_score", "0");
        return StubServer.ok(v);
    }

    private Answer comments(Call c) {
        List<Object> out = new ArrayList<>();
        for (JSONObject r : topComments(c.p("mm_id"))) out.add(commentView(r, true));
        return StubServer.ok(StubServer.page(out, c));
    }

    /** Likes the group, or takes the like back when the user has one. */
    private Answer like(Call c) {
        String mmId = c.p("id");
        if (findGroup(mmId) == null) return StubServer.fail("素材不存在或已删除");
        JSONObject mine = null;
        for (JSONObject d : where("dz", "mm_id", mmId)) {
            if (same(d.get("member_id"), c.userId())) mine = d;
        }
        if (mine != null) {
            t("dz").remove(mine);
        } else {
            row("dz", c).put("mm_id", mmId);
        }
        JSONObject score = new JSONObject(true);
        score.put("get_score", "0");
        return StubServer.ok(score);
    }

    // ---- mileage ----

    private double total(String userId) {
        double sum = 0;
        for (JSONObject m : where("mileage", "member_id", userId)) sum += m.getDoubleValue("mileage");
        return sum;
    }

    /** type 1: a scanned paper code (once a user), answered as MileageBO; type 2: printed length. */
    private Answer addMileage(Call c) {
        if (c.p("type").equals("1")) {
            if (c.p("code").isEmpty()) return StubServer.fail("无效的纸张码");
            for (JSONObject p : mine("paper", c)) {
                if (same(p.get("code"), c.p("code"))) return StubServer.fail("该纸张已添加");
            }
            row("paper", c);
            JSONObject v = new JSONObject(true);
            v.put("paper_name", "热敏纸");
            v.put("mileage", String.valueOf(total(c.userId())));
            return StubServer.ok(v);
        }
        double length;
        try {
            length = Double.parseDouble(c.p("mileage"));
        } catch (NumberFormatException e) {
            return StubServer.fail("里程错误");
        }
        row("mileage", c).put("mileage", length);
        return StubServer.ok("");
    }

    /** Every user by printed length, longest first, as CourseBO rows. */
    private List<JSONObject> ranking() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : server.accounts.all()) {
            String id = u.getString("id");
            Set<String> devices = new LinkedHashSet<>();
            for (JSONObject m : where("mileage", "member_id", id)) {
                if (m.getString("device") != null && !m.getString("device").isEmpty()) devices.add(m.getString("device"));
            }
            JSONObject r = new JSONObject(true);
            r.put("id", id);
            r.put("screen_name", u.getString("screen_name"));
            r.put("profile_image_url", u.getString("profile_image_url"));
            r.put("is_daren", u.getString("is_daren"));
            r.put("total_mileage", total(id));
            r.put("use_device", String.join(",", devices));
            out.add(r);
        }
        out.sort((a, b) -> Double.compare(b.getDoubleValue("total_mileage"), a.getDoubleValue("total_mileage")));
        for (int i = 0; i < out.size(); i++) out.get(i).put("rank_num", String.valueOf(i + 1));
        return out;
    }

    private Answer rank(Call c) {
        List<JSONObject> all = ranking();
        JSONObject v = new JSONObject(true);
        v.put("rank_list", StubServer.page(all, c));
        for (JSONObject r : all) {
            if (same(r.get("id"), c.userId())) v.put("my_rank", r);
        }
        return StubServer.ok(v);
    }

    // ---- messages ----

    /** Official messages (type 1) come from data/get_type_msg_list.json. */
    private List<JSONObject> official() {
        List<JSONObject> out = new ArrayList<>();
        Object data = server.data("Member", "get_type_msg_list");
        if (data instanceof JSONArray) {
            for (Object m : (JSONArray) data) {
                if (m instanceof JSONObject) out.add((JSONObject) m);
            }
        }
        return out;
    }

    private boolean officialRead(String userId, JSONObject m) {
        for (JSONObject r : where("msgread", "member_id", userId)) {
            if (same(r.get("msg_id"), String.valueOf(m.get("id")))) return true;
        }
        return false;
    }

    private int unread(String userId, String type) {
        int n = 0;
        if (type.equals("1")) {
            for (JSONObject m : official()) {
                if (!officialRead(userId, m)) n++;
            }
        } else {
            for (JSONObject m : where("msg", "member_id", userId)) {
                if (same(m.get("type"), type) && same(m.get("is_read"), "0")) n++;
            }
        }
        return n;
    }

    private Answer messages(Call c) {
        List<Object> out = new ArrayList<>();
        if (c.p("type").equals("1")) {
            for (JSONObject m : official()) {
                JSONObject v = new JSONObject(true);
                v.putAll(m);
                v.put("target_url", server.base + "/page/msg/" + m.get("id"));
                v.put("is_read", officialRead(c.userId(), m) ? "1" : "0");
                out.add(v);
            }
        } else {
            for (JSONObject m : newestFirst(mine("msg", c))) {
                if (same(m.get("type"), c.p("type"))) out.add(m);
            }
        }
        return StubServer.ok(StubServer.page(out, c));
    }

    private Answer readMessages(Call c) {
        if (c.p("type").equals("1")) {
            for (JSONObject m : official()) {
                if (!officialRead(c.userId(), m)) {
                    JSONObject r = new JSONObject(true);
                    r.put("member_id", c.userId());
                    r.put("msg_id", String.valueOf(m.get("id")));
                    t("msgread").add(r);
                }
            }
        } else {
            for (JSONObject m : mine("msg", c)) {
                if (same(m.get("type"), c.p("type"))) m.put("is_read", "1");
            }
        }
        return StubServer.ok("");
    }

    private Answer messageCounts(String userId) {
        JSONObject v = new JSONObject(true);
        v.put("sys_no_read", String.valueOf(unread(userId, "1")));
        v.put("charge_no_read", String.valueOf(unread(userId, "2")));
        return StubServer.ok(v);
    }

    // ---- following members ----

    private boolean follows(String fan, String target) {
        for (JSONObject r : where("concern", "member_id", fan)) {
            if (same(r.get("target_id"), target)) return true;
        }
        return false;
    }

    /** type 1 follows, 2 unfollows, none toggles. */
    private Answer concern(Call c) {
        String target = c.p("target_id");
        if (target.isEmpty()) return StubServer.fail("用户不存在");
        if (target.equals(c.userId())) return StubServer.fail("不能关注自己");
        JSONObject mine = null;
        for (JSONObject r : mine("concern", c)) {
            if (same(r.get("target_id"), target)) mine = r;
        }
        boolean follow = c.p("type").equals("1") || (!c.p("type").equals("2") && mine == null);
        if (follow && mine == null) row("concern", c);
        if (!follow && mine != null) t("concern").remove(mine);
        return StubServer.ok("");
    }

    /** Adds the stored follows to a member's counts (file counts stay the base) and the viewer's is_concern. */
    private void followView(JSONObject m, String id, Call c) {
        m.put("fans_count", plus(m, "fans_count", count("concern", "target_id", id)));
        m.put("concern_count", plus(m, "concern_count", count("concern", "member_id", id)));
        if (c.user != null) m.put("is_concern", follows(c.userId(), id) ? "1" : "0");
    }

    /** A member as FansBO reads it: a registered user, else the member with this id in the data files. */
    private JSONObject memberCard(String id, Call c) {
        JSONObject v = new JSONObject(true);
        JSONObject u = server.accounts.byId(id);
        JSONObject found = null;
        if (u == null) {
            Object info = server.data("Material", "get_person_info");
            found = find(server.data("concern", "get_my_concernfans_list"), id);
            if (found == null && info instanceof JSONObject) found = find(((JSONObject) info).get("info"), id);
            if (found == null) found = find(server.data("material", "get_daren_list"), "member_id", id);
            if (found == null) found = find(server.data("Material", "get_material_list"), "member_id", id);
        }
        JSONObject from = u != null ? u : found != null ? found : new JSONObject();
        v.put("id", id);
        for (String key : new String[]{"screen_name", "profile_image_url", "is_daren", "concern_count", "fans_count", "be_print_count", "be_collect_count"}) {
            v.put(key, from.getString(key) == null ? "" : from.getString(key));
        }
        if (u != null) {
            Map<String, Object> counts = counts(id);
            v.put("be_print_count", counts.get("be_print_count"));
            v.put("be_collect_count", counts.get("be_collect_count"));
            v.put("concern_count", "0");
            v.put("fans_count", "0");
        }
        v.put("is_concern", "0");
        followView(v, id, c);
        return v;
    }

    /** type 1 whom target_id follows, type 2 its fans; a member only in the data files gets the file's list. */
    private Answer concernList(Call c) {
        String target = c.p("target_id").isEmpty() ? c.userId() : c.p("target_id");
        if (target == null) return StubServer.noSession();
        if (server.accounts.byId(target) == null) {
            Object data = server.data(c.model, c.action);
            if (!(data instanceof JSONArray)) return null;
            for (Object m : (JSONArray) data) {
                if (m instanceof JSONObject) followView((JSONObject) m, ((JSONObject) m).getString("id"), c);
            }
            return StubServer.ok(StubServer.page((JSONArray) data, c));
        }
        boolean fans = c.p("type").equals("2");
        List<Object> out = new ArrayList<>();
        for (JSONObject r : newestFirst(t("concern"))) {
            if (fans && same(r.get("target_id"), target)) out.add(memberCard(r.getString("member_id"), c));
            if (!fans && same(r.get("member_id"), target)) out.add(memberCard(r.getString("target_id"), c));
        }
        return StubServer.ok(StubServer.page(out, c));
    }

    private Answer darenList(Call c) {
        Object data = server.data(c.model, c.action);
        if (!(data instanceof JSONObject)) return null;
        Object list = ((JSONObject) data).get("daren_list");
        if (list instanceof JSONArray) {
            for (Object m : (JSONArray) list) {
                if (m instanceof JSONObject) followView((JSONObject) m, ((JSONObject) m).getString("member_id"), c);
            }
        }
        return StubServer.ok(data);
    }

    // ---- label templates and posted stickers ----

    /** A published template (add_lable), else one of data/get_list_by_thetype.json's list, or null. */
    private JSONObject labelTemplate(String id) {
        for (JSONObject r : where("published_lable", "kind", "1")) {
            if (same(r.get("id"), id)) {
                JSONObject v = new JSONObject(true);
                for (String k : new String[]{"id", "lable_name", "cover", "data", "the_type", "type_id"}) v.put(k, r.get(k));
                return v;
            }
        }
        Object data = server.data("lable", "get_list_by_thetype");
        return data instanceof JSONObject ? find(((JSONObject) data).get("list"), id) : null;
    }

    boolean collectedLabel(String userId, String id) {
        for (JSONObject r : where("lable", "member_id", userId)) {
            if (same(r.get("lable_id"), id)) return true;
        }
        return false;
    }

    private Answer collectLabel(Call c) {
        if (labelTemplate(c.p("id")) == null) return StubServer.fail("模板不存在");
        if (!collectedLabel(c.userId(), c.p("id"))) row("lable", c).put("lable_id", c.p("id"));
        return StubServer.ok("");
    }

    private Answer collectedLabels(Call c) {
        List<Object> out = new ArrayList<>();
        for (JSONObject r : newestFirst(mine("lable", c))) {
            JSONObject template = labelTemplate(r.getString("lable_id"));
            if (template == null) continue;
            template.put("is_collect", "1");
            out.add(template);
        }
        return StubServer.ok(StubServer.page(out, c));
    }

    /** A sticker as BqFindListBO reads it: img_detail holds JSON texts {"image_url": ...}. */
    private Answer publishSticker(Call c) {
        List<String> keys = split(c.p("image_urls"));
        if (keys.isEmpty() && c.p("cover").isEmpty()) return StubServer.fail("请上传图片");
        if (c.p("title").isEmpty()) return StubServer.fail("请输入标题");
        JSONObject s = new JSONObject(true);
        s.put("id", String.valueOf(server.nextId()));
        s.put("member_id", c.userId());
        s.put("tag_ids", c.p("tag_ids"));
        s.put("title", c.p("title"));
        s.put("remark", c.p("remark"));
        s.put("cover", server.url(c.p("cover").isEmpty() ? keys.get(0) : c.p("cover")));
        JSONArray images = new JSONArray();
        for (String key : keys) {
            JSONObject image = new JSONObject(true);
            image.put("image_url", server.url(key));
            images.add(image.toJSONString());
        }
        s.put("img_detail", images);
        s.put("thedata", c.p("thedata"));
        s.put("paper_type", c.p("paper_type"));
        s.put("create_time", StubServer.now());
        t("sticker").add(s);
        return StubServer.ok("");
    }

    private JSONObject stickerView(JSONObject s) {
        JSONObject v = new JSONObject(true);
        v.putAll(s);
        JSONObject author = server.accounts.byId(s.getString("member_id"));
        v.put("screen_name", author == null ? "" : author.getString("screen_name"));
        v.put("profile_image_url", author == null ? "" : author.getString("profile_image_url"));
        return v;
    }

    /** Posted stickers first, then data/getBq.json's; tag_id keeps one category, search the titles and remarks holding it. */
    private Answer stickers(Call c) {
        Object data = server.data(c.model, c.action);
        JSONObject v = data instanceof JSONObject ? (JSONObject) data : new JSONObject(true);
        v.putIfAbsent("type_list", new JSONArray());
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject s : newestFirst(t("sticker"))) all.add(stickerView(s));
        if (v.get("bq_list") instanceof JSONArray) {
            for (Object s : v.getJSONArray("bq_list")) {
                if (s instanceof JSONObject) all.add((JSONObject) s);
            }
        }
        String tagId = c.p("tag_id");
        String search = c.p("search");
        all.removeIf(s -> (!tagId.isEmpty() && s.getString("tag_ids") != null && !split(s.getString("tag_ids")).contains(tagId))
                || (!search.isEmpty() && !String.valueOf(s.get("title")).contains(search) && !String.valueOf(s.get("remark")).contains(search)));
        v.put("bq_list", StubServer.page(all, c));
        return StubServer.ok(v);
    }

    private Answer stickerDetail(Call c) {
        for (JSONObject s : t("sticker")) {
            if (same(s.get("id"), c.p("bq_id"))) return StubServer.ok(stickerView(s));
        }
        return null;
    }

    // ---- the user's counts (UserBean, get_center_info) ----

    Map<String, Object> counts(String userId) {
        Set<String> groups = new HashSet<>();
        for (JSONObject g : where("material", "member_id", userId)) groups.add(String.valueOf(g.get("id")));
        int beCollected = 0;
        for (JSONObject e : t("entry")) {
            if (groups.contains(String.valueOf(e.get("mm_id")))) beCollected++;
        }
        int bePrinted = 0;
        for (JSONObject p : t("print")) {
            if (same(p.get("type"), "4") && groups.contains(String.valueOf(p.get("target_id")))) bePrinted++;
        }
        String rankNum = "0";
        for (JSONObject r : ranking()) {
            if (same(r.get("id"), userId)) rankNum = r.getString("rank_num");
        }
        JSONObject v = new JSONObject(true);
        v.put("no_read_count", String.valueOf(unread(userId, "1") + unread(userId, "2")));
        v.put("score", server.points.score(userId));
        v.put("rank_num", rankNum);
        v.put("total_mileage", total(userId));
        v.put("material_count", String.valueOf(groups.size()));
        v.put("fans_count", String.valueOf(count("concern", "target_id", userId)));
        v.put("concern_count", String.valueOf(count("concern", "member_id", userId)));
        v.put("collect_count", String.valueOf(count("entry", "member_id", userId)));
        v.put("be_collect_count", String.valueOf(beCollected));
        v.put("be_print_count", String.valueOf(bePrinted));
        return v;
    }
}
