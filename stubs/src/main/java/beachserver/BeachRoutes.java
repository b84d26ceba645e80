// Part of the stand-in for the app's backend server (ZJMSDataApi), written from the app's calls: not the real server.
package beachserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stand-in's beach information: the beaches by area, the search by name, and one beach's details. */
class BeachRoutes {

    static void register(final BeachServer server) {
        // The user's beaches grouped by area, in the order of the user's beachIds.
        server.route("mobileBeachInfo/getBeaInfo", request -> {
            JsonObject user = server.user(request.param("userId"));
            if (user == null) {
                return BeachServer.fail("用户不存在");
            }
            JsonArray areas = new JsonArray();
            for (JsonElement id : user.getAsJsonArray("beachIds")) {
                JsonObject beach = server.find("beaches", "beachId", id.getAsString());
                JsonObject area = null;
                for (JsonElement element : areas) {
                    if (element.getAsJsonObject().get("areaName").equals(beach.get("areaName"))) {
                        area = element.getAsJsonObject();
                    }
                }
                if (area == null) {
                    area = new JsonObject();
                    area.add("areaName", beach.get("areaName"));
                    area.add("beachs", new JsonArray());
                    areas.add(area);
                }
                area.getAsJsonArray("beachs").add(listed(server, beach));
            }
            return BeachServer.ok("", areas);
        });
        // Every beach whose name holds the text.
        server.route("mobileBeachInfo/searchBeach", request -> {
            JsonArray beachs = new JsonArray();
            for (JsonElement element : server.array("beaches")) {
                JsonObject beach = element.getAsJsonObject();
                if (beach.get("beachName").getAsString().contains(request.param("beachName"))) {
                    beachs.add(listed(server, beach));
                }
            }
            JsonObject result = new JsonObject();
            result.add("beachs", beachs);
            return BeachServer.ok("", result);
        });
        // One beach: its details, the people in charge with their phones, its pictures and its billboards.
        server.route("mobileBeach/viewBech", request -> {
            JsonObject beach = server.find("beaches", "beachId", request.param("beachId"));
            if (beach == null) {
                return BeachServer.fail("滩涂不存在");
            }
            JsonObject result = new JsonObject();
            for (String key : new String[]{"beachName", "alias", "areaName", "no", "level", "lbPics"}) {
                result.add(key, beach.get(key));
            }
            result.add("users", people(server, beach, true));
            JsonArray bills = new JsonArray();
            for (JsonElement element : server.array("billboards")) {
                JsonObject billboard = element.getAsJsonObject();
                if (billboard.get("beachId").equals(beach.get("beachId"))) {
                    JsonObject bill = new JsonObject();
                    bill.add("address", billboard.get("address"));
                    bill.add("lnglat", billboard.get("lnglat"));
                    JsonArray bilPics = new JsonArray();
                    for (JsonElement url : billboard.getAsJsonArray("urls")) {
                        JsonObject pic = new JsonObject();
                        pic.add("url", url);
                        pic.add("pubdate", billboard.get("pubdate"));
                        bilPics.add(pic);
                    }
                    bill.add("bilPics", bilPics);
                    bills.add(bill);
                }
            }
            result.add("bills", bills);
            return BeachServer.ok("", result);
        });
    }

    /** A beach as the lists show it: name, area, the people in charge and the pictures. */
    private static JsonObject listed(BeachServer server, JsonObject beach) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"beachId", "beachName", "areaName", "lbPics"}) {
            item.add(key, beach.get(key));
        }
        item.add("users", people(server, beach, false));
        return item;
    }

    /** The users who have the beach among their beachIds, by name (and phone). */
    private static JsonArray people(BeachServer server, JsonObject beach, boolean phone) {
        JsonArray users = new JsonArray();
        for (JsonElement element : server.array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.getAsJsonArray("beachIds").contains(beach.get("beachId"))) {
                JsonObject person = new JsonObject();
                person.add("userName", user.get("userName"));
                if (phone) {
                    person.add("phone", user.get("phone"));
                }
                users.add(person);
            }
        }
        return users;
    }
}
