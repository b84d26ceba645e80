// Part of the stand-in for the app's backend server (ZJMSDataApi), written from the app's calls: not the real server.
package beachserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static beachserver.BeachServer.text;

/**
 * The stand-in's start and home paths: the app update, the home carousel (pictures of notices), messages,
 * the pending count and the user's counts.
 */
class ProgramRoutes {

    static void register(final BeachServer server) {
        // the install package of each newer version, served for the update download
        for (JsonElement element : server.array("versions")) {
            try {
                server.storeFile(element.getAsJsonObject().get("file").getAsString(), new byte[64 * 1024]);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        server.route("mobileUpdate/getInfo", request -> {
            for (JsonElement element : server.array("versions")) {
                JsonObject version = element.getAsJsonObject();
                if (version.get("appKey").getAsString().equals(request.param("appKey"))
                        && compare(version.get("version").getAsString(), request.param("appVersion")) > 0) {
                    JsonObject result = new JsonObject();
                    result.addProperty("url", server.fileUrl(version.get("file").getAsString()));
                    result.add("msg", version.get("msg"));
                    return BeachServer.ok("发现新版本", result);
                }
            }
            return BeachServer.fail("已是最新版本");
        });
        server.route("mobileNotice/viewCarousel", request -> {
            JsonArray pages = new JsonArray();
            for (JsonElement element : server.array("carousel")) {
                JsonObject notice = server.find("notices", "noId", element.getAsJsonObject().get("noId").getAsString());
                if (notice != null) {
                    JsonObject page = new JsonObject();
                    page.add("noId", notice.get("noId"));
                    page.add("title", notice.get("title"));
                    page.add("url", element.getAsJsonObject().get("url"));
                    pages.add(page);
                }
            }
            return BeachServer.ok("", pages);
        });
        server.route("mobileRead/allMessage", request -> {
            JsonArray messages = new JsonArray();
            JsonArray all = server.array("messages");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject message = all.get(i).getAsJsonObject();
                if (message.get("userId").getAsString().equals(request.param("userId"))) {
                    messages.add(message);
                }
            }
            return BeachServer.ok("", messages);
        });
        server.route("mobileRead/readMessage", request -> {
            JsonObject message = server.find("messages", "umId", request.param("umId"));
            if (message == null) {
                return BeachServer.fail("消息不存在");
            }
            message.addProperty("read", true);
            return BeachServer.ok("", null);
        });
        server.route("mobileDealt/myDealtCount", request -> {
            int count = 0;
            for (JsonElement element : server.array("matters")) {
                JsonObject matter = element.getAsJsonObject();
                if (request.param("userId").equals(text(matter, "holderId")) && "0".equals(text(matter, "dealStatus"))) {
                    count++;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", count);
            return BeachServer.ok("", result);
        });
        server.route("mobileCount/getBeachCountData", request -> {
            JsonObject user = server.user(request.param("userId"));
            if (user == null) {
                return BeachServer.fail("用户不存在");
            }
            String month = BeachServer.now().substring(0, 7);
            JsonObject result = new JsonObject();
            count(result, "record", server.array("records"), "userId", request.param("userId"), "startDate", month);
            JsonArray handled = new JsonArray();
            for (JsonElement element : server.array("matters")) {
                if ("1".equals(text(element.getAsJsonObject(), "dealStatus"))) {
                    handled.add(element);
                }
            }
            count(result, "deal", handled, "dealerName", user.get("userName").getAsString(), "dealDate", month);
            count(result, "accu", server.array("steers"), "userId", request.param("userId"), "checkDate", month);
            return BeachServer.ok("", result);
        });
    }

    /** Puts <prefix>Total and <prefix>Month: the items whose key holds value, in all and in this month. */
    private static void count(JsonObject result, String prefix, JsonArray items, String key, String value,
                              String dateKey, String month) {
        int total = 0;
        int inMonth = 0;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (value.equals(text(item, key))) {
                total++;
                if (text(item, dateKey).startsWith(month)) {
                    inMonth++;
                }
            }
        }
        result.addProperty(prefix + "Total", total);
        result.addProperty(prefix + "Month", inMonth);
    }

    /** Compares dotted version names part by part as numbers. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
