// Part of the stand-in for the app's backend server (ZJMSDataApi), written from the app's calls: not the real server.
package beachserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static beachserver.BeachServer.page;
import static beachserver.BeachServer.text;

/**
 * The stand-in's items (事宜): the pending and done matters of a user, their details, reading,
 * reporting up (上报), dispatching down (委派) and handling them.
 */
class ItemsRoutes {

    /** The list's kinds, as screenMatter's type 1 to 5 names them. */
    private static final String[] KINDS = {"自行处理", "上报", "委派", "公众举报", "督导"};

    static void register(final BeachServer server) {
        server.route("mobileDealt/myDealt", request -> {
            if (server.user(request.param("userId")) == null) {
                return BeachServer.fail("用户不存在");
            }
            return BeachServer.ok("", rows(server, pending(server, request.param("userId"))));
        });
        server.route("mobileDealt/myFul", request -> {
            if (server.user(request.param("userId")) == null) {
                return BeachServer.fail("用户不存在");
            }
            return BeachServer.ok("", rows(server, page(done(server, request.param("userId")), request.param("page"))));
        });
        server.route("mobileDealt/searchMatter", request -> {
            String userId = request.param("userId");
            List<JsonObject> matters = "1".equals(request.param("dealStatus")) ? done(server, userId) : pending(server, userId);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject matter : matters) {
                if (matches(server, matter, request.param("keyword"))) {
                    found.add(matter);
                }
            }
            return BeachServer.ok("", rows(server, found));
        });
        server.route("mobileDealt/screenMatter", request -> {
            int type;
            try {
                type = Integer.parseInt(request.param("probType"));
            } catch (NumberFormatException e) {
                type = 0;
            }
            if (type < 1 || type > KINDS.length) {
                return BeachServer.fail("类型错误");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject matter : done(server, request.param("userId"))) {
                if (KINDS[type - 1].equals(kind(server, matter))) {
                    found.add(matter);
                }
            }
            return BeachServer.ok("", rows(server, page(found, request.param("page"))));
        });
        server.route("mobileDealt/mattersDet", request -> {
            JsonObject matter = server.find("matters", "probId", request.param("probId"));
            if (matter == null) {
                return BeachServer.fail("事项不存在");
            }
            return BeachServer.ok("", detail(server, matter, request.param("userId")));
        });
        server.route("mobileDeal/partUser", request -> {
            JsonObject result = new JsonObject();
            result.add("higher", names(partUsers(server, request.param("userId"), request.param("beachId"), true)));
            result.add("lower", names(partUsers(server, request.param("userId"), request.param("beachId"), false)));
            return BeachServer.ok("", result);
        });
        server.route("mobileRead/toRead", request -> {
            JsonObject matter = held(server, request);
            if (matter == null) {
                return BeachServer.fail("事项不存在");
            }
            matter.addProperty("read", true);
            return BeachServer.ok("", null);
        });
        server.route("mobileDealt/prore", request -> send(server, request, true));
        server.route("mobileDealt/prosen", request -> send(server, request, false));
        server.route("mobileDealt/prodeal", request -> deal(server, request));
        server.route("mobileDealt/tipDeal", request -> deal(server, request));
    }

    /** The pending matter of the request's probId that the request's user holds, or null. */
    private static JsonObject held(BeachServer server, BeachServer.Request request) {
        JsonObject matter = server.find("matters", "probId", request.param("probId"));
        if (matter == null || !"0".equals(text(matter, "dealStatus"))
                || !request.param("userId").equals(text(matter, "holderId"))) {
            return null;
        }
        return matter;
    }

    /** 上报 (up) or 委派 (down): the matter goes to the chosen user, who must be one of partUser's. */
    private static JsonObject send(BeachServer server, BeachServer.Request request, boolean up) {
        JsonObject matter = held(server, request);
        if (matter == null) {
            return BeachServer.fail("事项不存在或已处理");
        }
        String toUserId = request.param("toUserId");
        boolean allowed = false;
        for (JsonObject user : partUsers(server, request.param("userId"), text(matter, "beachId"), up)) {
            allowed |= text(user, "userId").equals(toUserId);
        }
        if (!allowed) {
            return BeachServer.fail(up ? "请选择上级" : "请选择下级");
        }
        matter.addProperty("fromUserId", request.param("userId"));
        matter.addProperty("holderId", toUserId);
        matter.addProperty("disDate", BeachServer.now());
        matter.addProperty("read", false);
        server.message(toUserId, up ? "上报" : "委派", matter);
        return BeachServer.ok(up ? "上报成功" : "委派成功", null);
    }

    /** 处理完成: the handling's pictures and description; the matter leaves the pending list. */
    private static JsonObject deal(BeachServer server, BeachServer.Request request) {
        JsonObject matter = held(server, request);
        if (matter == null) {
            return BeachServer.fail("事项不存在或已处理");
        }
        JsonArray pics = new JsonArray();
        for (String url : request.files("dealPics")) {
            pics.add(url);
        }
        JsonObject user = server.user(request.param("userId"));
        matter.addProperty("dealStatus", "1");
        matter.addProperty("dealResult", "已处理");
        matter.addProperty("dealDate", BeachServer.now());
        matter.addProperty("dealerName", text(user, "userName"));
        matter.addProperty("dealRemark", request.param("dealRemark"));
        matter.add("dealPics", pics);
        String fromUserId = text(matter, "fromUserId");
        if (!fromUserId.isEmpty() && !fromUserId.equals(request.param("userId"))) {
            server.message(fromUserId, "处理完成", matter);
        }
        return BeachServer.ok("处理成功", null);
    }

    /** The user's pending matters, newest first. */
    private static List<JsonObject> pending(BeachServer server, String userId) {
        List<JsonObject> matters = new ArrayList<>();
        for (JsonElement element : server.array("matters")) {
            JsonObject matter = element.getAsJsonObject();
            if ("0".equals(text(matter, "dealStatus")) && userId.equals(text(matter, "holderId"))) {
                matters.add(matter);
            }
        }
        return newestFirst(matters);
    }

    /** The done matters the user handled or sent on, newest handling first. */
    private static List<JsonObject> done(BeachServer server, String userId) {
        List<JsonObject> matters = new ArrayList<>();
        for (JsonElement element : server.array("matters")) {
            JsonObject matter = element.getAsJsonObject();
            if ("1".equals(text(matter, "dealStatus"))
                    && (userId.equals(text(matter, "holderId")) || userId.equals(text(matter, "fromUserId")))) {
                matters.add(matter);
            }
        }
        Collections.sort(matters, (a, b) -> text(b, "dealDate").compareTo(text(a, "dealDate")));
        return matters;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> matters) {
        Collections.sort(matters, (a, b) -> text(b, "disDate").compareTo(text(a, "disDate")));
        return matters;
    }

    /** Whether the keyword is in the matter's problem, description, beach, reporter or kind. */
    private static boolean matches(BeachServer server, JsonObject matter, String keyword) {
        String[] texts = {text(matter, "prob"), text(matter, "remark"), beachField(server, matter, "beachName"),
                text(matter, "chkUser"), kind(server, matter)};
        for (String text : texts) {
            if (!keyword.isEmpty() && text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * How the matter reached its holder, as the list's filter names it: a supervision order 督导, a
     * public complaint 公众举报; a patrol problem kept by the one who sent it 自行处理, sent to a
     * superior 上报, else to a subordinate 委派.
     */
    private static String kind(BeachServer server, JsonObject matter) {
        String probType = text(matter, "probType");
        if ("督导".equals(probType)) {
            return "督导";
        }
        if ("举报".equals(probType)) {
            return "公众举报";
        }
        String from = text(matter, "fromUserId");
        String holder = text(matter, "holderId");
        if (from.isEmpty() || from.equals(holder)) {
            return "自行处理";
        }
        return level(server.user(holder)) > level(server.user(from)) ? "上报" : "委派";
    }

    /** The rows of the lists (MyDealt / MyFul / SearchMatter / ScreenMatter). */
    private static JsonArray rows(BeachServer server, List<JsonObject> matters) {
        JsonArray rows = new JsonArray();
        for (JsonObject matter : matters) {
            JsonObject row = new JsonObject();
            row.add("probId", matter.get("probId"));
            row.add("checkId", matter.get("checkId"));
            row.addProperty("beachName", beachField(server, matter, "beachName"));
            row.add("prob", matter.get("prob"));
            row.addProperty("probType", kind(server, matter));
            row.add("probPics", array(matter, "pics"));
            row.add("disDate", matter.get("disDate"));
            // The list's status: 0 to read, 1 to handle, 2 handled.
            String status = "1".equals(text(matter, "dealStatus")) ? "2" : matter.has("read") && matter.get("read").getAsBoolean() ? "1" : "0";
            row.addProperty("dealStatus", status);
            row.addProperty("userName", text(server.user(text(matter, "holderId")), "userName"));
            rows.add(row);
        }
        return rows;
    }

    /** MattersDet.ResultBean: the matter, and whether the user can report it up or send it down. */
    private static JsonObject detail(BeachServer server, JsonObject matter, String userId) {
        JsonObject result = new JsonObject();
        result.add("beachId", matter.get("beachId"));
        result.addProperty("beachName", beachField(server, matter, "beachName"));
        result.addProperty("areaName", beachField(server, matter, "areaName"));
        for (String key : new String[]{"chkUser", "prob", "remark", "audio", "video", "dealResult", "dealDate",
                "dealerName", "dealRemark"}) {
            result.addProperty(key, text(matter, key));
        }
        result.add("pics", array(matter, "pics"));
        result.add("dealPics", array(matter, "dealPics"));
        result.addProperty("isAear", !partUsers(server, userId, text(matter, "beachId"), true).isEmpty());
        result.addProperty("isSend", !partUsers(server, userId, text(matter, "beachId"), false).isEmpty());
        return result;
    }

    /** The users of a higher (or lower) role than the user's who have the beach in their charge. */
    private static List<JsonObject> partUsers(BeachServer server, String userId, String beachId, boolean higher) {
        List<JsonObject> users = new ArrayList<>();
        JsonObject me = server.user(userId);
        if (me == null) {
            return users;
        }
        for (JsonElement element : server.data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            boolean inCharge = false;
            for (JsonElement id : user.getAsJsonArray("beachIds")) {
                inCharge |= id.getAsString().equals(beachId);
            }
            int diff = level(user) - level(me);
            if (inCharge && (higher ? diff > 0 : diff < 0)) {
                users.add(user);
            }
        }
        return users;
    }

    private static JsonArray names(List<JsonObject> users) {
        JsonArray names = new JsonArray();
        for (JsonObject user : users) {
            JsonObject name = new JsonObject();
            name.add("userId", user.get("userId"));
            name.add("userName", user.get("userName"));
            names.add(name);
        }
        return names;
    }

    /** The role's level: 村级 1, 镇级 2, 市级 3 (0 unknown). */
    private static int level(JsonObject user) {
        String type = text(user, "typeUser");
        return type.startsWith("市级") ? 3 : type.startsWith("镇级") ? 2 : type.startsWith("村级") ? 1 : 0;
    }

    private static String beachField(BeachServer server, JsonObject matter, String key) {
        return text(server.find("beaches", "beachId", text(matter, "beachId")), key);
    }

    private static JsonArray array(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonArray() ? object.getAsJsonArray(key) : new JsonArray();
    }
}
