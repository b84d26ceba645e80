// Part of the stand-in for the app's backend server (ZJMSDataApi), written from the app's calls: not the real server.
package beachserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static beachserver.BeachServer.hasBeach;

/**
 * The stand-in's data collection: the trails collected on a beach and the beach's billboards
 * (公示牌). The billboards stored here are also those that the beach information lists.
 */
class CollectionRoutes {

    static void register(final BeachServer server) {
        // The trails collected on the user's beaches.
        server.route("mobileBeachTrail/viewTrail", request -> {
            JsonObject user = server.user(request.param("userId"));
            if (user == null) {
                return BeachServer.fail("用户不存在");
            }
            return BeachServer.ok("", ofUserBeaches(server, "trails", user));
        });
        // The first call (trailId "") opens a trail and answers its id; later calls append their points.
        server.route("mobileBeachTrail/saveTrail", request -> {
            JsonObject user = server.user(request.param("userId"));
            if (user == null || !hasBeach(user, request.param("beachId"))) {
                return BeachServer.fail("无此滩涂的采集权限");
            }
            String locus = request.param("locus");
            String trailId = request.param("trailId");
            JsonObject trail;
            if (trailId.isEmpty()) {
                if (locus.isEmpty()) {
                    return BeachServer.fail("未采集到轨迹点");
                }
                trail = new JsonObject();
                trail.addProperty("trailId", server.newId("t"));
                trail.addProperty("userId", request.param("userId"));
                trail.addProperty("beachId", request.param("beachId"));
                trail.addProperty("locus", locus);
                trail.addProperty("colDate", BeachServer.now());
                server.array("trails").add(trail);
            } else {
                trail = server.find("trails", "trailId", trailId);
                if (trail == null) {
                    return BeachServer.fail("轨迹不存在");
                }
                String points = trail.get("locus").getAsString();
                if (!locus.isEmpty()) {
                    trail.addProperty("locus", points.isEmpty() ? locus : points + ";" + locus);
                }
            }
            return BeachServer.ok("采集数据已保存", trail.get("trailId").getAsString());
        });
        // The billboards of the user's beaches.
        server.route("mobileBillboard/viewBullBoard", request -> {
            JsonObject user = server.user(request.param("userId"));
            if (user == null) {
                return BeachServer.fail("用户不存在");
            }
            return BeachServer.ok("", ofUserBeaches(server, "billboards", user));
        });
        // A billboard with its name, address, location and the picture of the part "file".
        server.route("mobileBillboard/saveBild", request -> {
            JsonObject user = server.user(request.param("userId"));
            if (user == null || !hasBeach(user, request.param("beachId"))) {
                return BeachServer.fail("无此滩涂的权限");
            }
            List<String> files = request.files("file");
            if (request.param("boardName").isEmpty() || files.isEmpty()) {
                return BeachServer.fail("公示牌名称和图片不能为空");
            }
            JsonObject billboard = new JsonObject();
            billboard.addProperty("bildId", server.newId("bd"));
            billboard.addProperty("userId", request.param("userId"));
            billboard.addProperty("beachId", request.param("beachId"));
            billboard.addProperty("boardName", request.param("boardName"));
            billboard.addProperty("address", request.param("address"));
            billboard.addProperty("lnglat", request.param("lnglat"));
            JsonArray urls = new JsonArray();
            for (String url : files) {
                urls.add(url);
            }
            billboard.add("urls", urls);
            billboard.addProperty("pubdate", BeachServer.now());
            server.array("billboards").add(billboard);
            return BeachServer.ok("添加成功", billboard.get("bildId").getAsString());
        });
    }

    /** The records of an array that lie on the user's beaches, in the order stored. */
    private static JsonArray ofUserBeaches(BeachServer server, String array, JsonObject user) {
        JsonArray result = new JsonArray();
        for (JsonElement element : server.array(array)) {
            if (hasBeach(user, element.getAsJsonObject().get("beachId").getAsString())) {
                result.add(element);
            }
        }
        return result;
    }
}
