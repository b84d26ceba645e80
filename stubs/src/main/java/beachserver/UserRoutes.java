// Part of the stand-in for the app's backend server (ZJMSDataApi), written from the app's calls: not the real server.
package beachserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stand-in's users: login, password change and the address book. */
class UserRoutes {

    static void register(final BeachServer server) {
        server.route("mobileUser/userLogin", request -> {
            JsonObject user = server.find("users", "userName", request.param("userName"));
            if (user == null || !user.get("passWord").getAsString().equals(request.param("passWord"))) {
                return BeachServer.fail("用户名或密码错误");
            }
            return BeachServer.ok("登录成功", loginResult(server, user));
        });
        server.route("mobileUser/resetPwd", request -> {
            JsonObject user = server.find("users", "userId", request.param("userId"));
            if (user == null || !user.get("passWord").getAsString().equals(request.param("oldPwd"))) {
                return BeachServer.fail("原密码错误");
            }
            user.addProperty("passWord", request.param("newPwd"));
            return BeachServer.ok("修改成功", null);
        });
        server.route("mobileContact/viewCont", request -> {
            JsonArray contacts = new JsonArray();
            for (JsonElement element : server.data.getAsJsonArray("users")) {
                JsonObject user = element.getAsJsonObject();
                if (!user.get("userId").getAsString().equals(request.param("userId"))) {
                    JsonObject contact = new JsonObject();
                    contact.add("conType", user.get("typeUser"));
                    contact.add("name", user.get("userName"));
                    contact.add("areaName", user.get("areaName"));
                    contact.add("phone", user.get("phone"));
                    contacts.add(contact);
                }
            }
            return BeachServer.ok("", contacts);
        });
    }

    /** The user as UserLogin.ResultBean reads it, with the beaches in the user's charge. */
    static JsonObject loginResult(BeachServer server, JsonObject user) {
        JsonObject result = new JsonObject();
        for (String key : new String[]{"userId", "userName", "typeUser", "areaName", "duty"}) {
            result.add(key, user.get(key));
        }
        JsonArray beaches = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("beachIds")) {
            JsonObject beach = server.find("beaches", "beachId", id.getAsString());
            JsonObject item = new JsonObject();
            item.add("beachId", beach.get("beachId"));
            item.add("beachName", beach.get("beachName"));
            item.add("alias", beach.get("alias"));
            beaches.add(item);
        }
        result.add("beach", beaches);
        return result;
    }
}
