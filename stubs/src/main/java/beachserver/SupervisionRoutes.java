// Part of the stand-in for the app's backend server (ZJMSDataApi), written from the app's calls: not the real server.
package beachserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static beachserver.BeachServer.first;
import static beachserver.BeachServer.urls;

/**
 * The stand-in's supervision (督导): the user's beaches to choose from, the subordinates for a beach,
 * starting a supervision order (which the chosen subordinate receives as a pending matter of type 督导),
 * and the supervision records with their details.
 */
class SupervisionRoutes {

    static void register(final BeachServer server) {
        server.route("mobileBeachInfo/myAllBeach", request -> {
            // The user's beaches (name holding beachName), grouped by area in the order first met.
            Map<String, JsonArray> areas = new LinkedHashMap<>();
            for (JsonObject beach : myBeaches(server, request.param("userId"), request.param("beachName"))) {
                String areaName = beach.get("areaName").getAsString();
                if (!areas.containsKey(areaName)) {
                    areas.put(areaName, new JsonArray());
                }
                areas.get(areaName).add(beachItem(server, beach));
            }
            JsonArray result = new JsonArray();
            for (Map.Entry<String, JsonArray> area : areas.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("areaName", area.getKey());
                item.add("beachs", area.getValue());
                result.add(item);
            }
            return BeachServer.ok("", result);
        });
        server.route("mobileBeachInfo/seaMyAllBeach", request -> {
            JsonArray beachs = new JsonArray();
            for (JsonObject beach : myBeaches(server, request.param("userId"), request.param("beachName"))) {
                beachs.add(beachItem(server, beach));
            }
            JsonObject result = new JsonObject();
            result.add("beachs", beachs);
            return BeachServer.ok("", result);
        });
        server.route("mobileDeal/suberUser", request -> {
            // The users one level down from this user who are in charge of the beach.
            JsonArray lower = new JsonArray();
            for (JsonElement element : server.array("users")) {
                JsonObject user = element.getAsJsonObject();
                if (user.get("superiorId").getAsString().equals(request.param("userId"))
                        && has(user.getAsJsonArray("beachIds"), request.param("beachId"))) {
                    JsonObject item = new JsonObject();
                    item.add("userId", user.get("userId"));
                    item.add("userName", user.get("userName"));
                    lower.add(item);
                }
            }
            JsonObject result = new JsonObject();
            result.add("higher", new JsonArray());
            result.add("lower", lower);
            return BeachServer.ok("", result);
        });
        server.route("mobileRecord/startSteer", request -> {
            JsonObject author = server.user(request.param("userId"));
            JsonObject toUser = server.user(request.param("toUserId"));
            if (author == null || toUser == null || server.find("beaches", "beachId", request.param("beachId")) == null) {
                return BeachServer.fail("督办失败");
            }
            JsonObject steer = new JsonObject();
            steer.addProperty("checkId", server.newId("c"));
            for (String key : new String[]{"userId", "toUserId", "beachId", "prob", "remark", "explainRemark", "lnglat"}) {
                steer.addProperty(key, request.param(key));
            }
            steer.add("pics", urls(request.files("pics")));
            steer.addProperty("audio", first(request.files("audio")));
            steer.addProperty("video", first(request.files("video")));
            steer.addProperty("checkDate", BeachServer.now());
            steer.addProperty("dealResult", "未处理");
            server.array("steers").add(steer);

            JsonObject matter = new JsonObject();
            matter.addProperty("probId", server.newId("p"));
            matter.add("checkId", steer.get("checkId"));
            matter.add("beachId", steer.get("beachId"));
            matter.add("prob", steer.get("prob"));
            matter.addProperty("probType", "督导");
            matter.add("remark", steer.get("remark"));
            matter.add("explainRemark", steer.get("explainRemark"));
            matter.add("pics", steer.get("pics"));
            matter.add("audio", steer.get("audio"));
            matter.add("video", steer.get("video"));
            matter.add("chkUser", author.get("userName"));
            matter.add("fromUserId", author.get("userId"));
            matter.add("holderId", toUser.get("userId"));
            matter.addProperty("dealStatus", "0");
            matter.add("disDate", steer.get("checkDate"));
            matter.addProperty("read", false);
            matter.addProperty("dealResult", "");
            matter.addProperty("dealDate", "");
            matter.addProperty("dealerName", "");
            matter.addProperty("dealRemark", "");
            matter.add("dealPics", new JsonArray());
            server.array("matters").add(matter);
            server.message(toUser.get("userId").getAsString(), "督办", matter);
            return BeachServer.ok("督办成功", null);
        });
        server.route("mobileRecord/mySteer", request -> {
            JsonArray result = new JsonArray();
            for (JsonObject steer : steersNewestFirst(server)) {
                if (steer.get("userId").getAsString().equals(request.param("userId"))) {
                    result.add(steerRow(server, steer));
                }
            }
            return BeachServer.ok("", result);
        });
        server.route("mobileRecord/allSteer", request -> {
            // Every order on a beach in the user's charge, whoever started it.
            JsonObject user = server.user(request.param("userId"));
            JsonArray result = new JsonArray();
            for (JsonObject steer : steersNewestFirst(server)) {
                if (user != null && has(user.getAsJsonArray("beachIds"), steer.get("beachId").getAsString())) {
                    result.add(steerRow(server, steer));
                }
            }
            return BeachServer.ok("", result);
        });
        server.route("mobileRecord/steerDetail", request -> {
            JsonObject steer = server.find("steers", "checkId", request.param("checkId"));
            if (steer == null) {
                return BeachServer.fail("没有该督导记录");
            }
            JsonObject beach = server.find("beaches", "beachId", steer.get("beachId").getAsString());
            JsonObject author = server.user(steer.get("userId").getAsString());
            JsonObject result = new JsonObject();
            result.add("areaName", beach.get("areaName"));
            result.addProperty("dealResult", dealResult(server, steer));
            for (String key : new String[]{"prob", "remark", "explainRemark", "checkDate", "pics", "audio", "video"}) {
                result.add(key, steer.get(key));
            }
            result.add("createUser", author.get("userName"));
            return BeachServer.ok("", result);
        });
    }

    /** The user's beaches, in the order of the user's beachIds, whose name holds the text (all if empty). */
    private static List<JsonObject> myBeaches(BeachServer server, String userId, String beachName) {
        List<JsonObject> beaches = new ArrayList<>();
        JsonObject user = server.user(userId);
        if (user == null) {
            return beaches;
        }
        for (JsonElement id : user.getAsJsonArray("beachIds")) {
            JsonObject beach = server.find("beaches", "beachId", id.getAsString());
            if (beach != null && beach.get("beachName").getAsString().contains(beachName)) {
                beaches.add(beach);
            }
        }
        return beaches;
    }

    /** A beach as the beach lists read it: with the names of the people in charge of it, and its pictures. */
    private static JsonObject beachItem(BeachServer server, JsonObject beach) {
        JsonObject item = new JsonObject();
        item.add("beachId", beach.get("beachId"));
        item.add("beachName", beach.get("beachName"));
        item.add("areaName", beach.get("areaName"));
        JsonArray users = new JsonArray();
        for (JsonElement element : server.array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (has(user.getAsJsonArray("beachIds"), beach.get("beachId").getAsString())) {
                JsonObject name = new JsonObject();
                name.add("userName", user.get("userName"));
                users.add(name);
            }
        }
        item.add("users", users);
        item.add("lbPics", beach.has("lbPics") ? beach.get("lbPics") : new JsonArray());
        return item;
    }

    /** A record as the two record lists read it. */
    private static JsonObject steerRow(BeachServer server, JsonObject steer) {
        JsonObject beach = server.find("beaches", "beachId", steer.get("beachId").getAsString());
        JsonObject row = new JsonObject();
        row.add("checkId", steer.get("checkId"));
        row.add("beachName", beach.get("beachName"));
        row.addProperty("dealResult", dealResult(server, steer));
        row.add("checkDate", steer.get("checkDate"));
        row.add("prob", steer.get("prob"));
        JsonArray pics = steer.getAsJsonArray("pics");
        row.addProperty("pic", pics.size() > 0 ? pics.get(0).getAsString() : "");
        return row;
    }

    /** 已处理 once the order's matter is handled, 未处理 while it is pending; else what the order holds. */
    private static String dealResult(BeachServer server, JsonObject steer) {
        for (JsonElement element : server.array("matters")) {
            JsonObject matter = element.getAsJsonObject();
            if (matter.has("checkId") && matter.has("probType")
                    && matter.get("checkId").getAsString().equals(steer.get("checkId").getAsString())
                    && "督导".equals(matter.get("probType").getAsString())) {
                return "1".equals(matter.get("dealStatus").getAsString()) ? "已处理" : "未处理";
            }
        }
        return steer.get("dealResult").getAsString();
    }

    private static List<JsonObject> steersNewestFirst(BeachServer server) {
        List<JsonObject> steers = new ArrayList<>();
        for (JsonElement element : server.array("steers")) {
            steers.add(element.getAsJsonObject());
        }
        // The dates are "yyyy-MM-dd HH:mm:ss", so they sort as text.
        steers.sort((a, b) -> b.get("checkDate").getAsString().compareTo(a.get("checkDate").getAsString()));
        return steers;
    }

    private static boolean has(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
