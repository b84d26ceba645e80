// Part of the stand-in for the app's backend server (ZJMSDataApi), written from the app's calls: not the real server.
package beachserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import static beachserver.BeachServer.page;

/**
 * The exchange tab: notices with their attachments, and the shared posts with their pictures, likes and
 * comments. The seed's attachment texts and post pictures are written to the served file folder at start.
 */
class ExchangeRoutes {

    static void register(final BeachServer server) {
        writeSeedFiles(server);
        server.route("mobileNotice/viewNotice", request -> {
            JsonArray page = new JsonArray();
            for (JsonObject notice : page(newestFirst(server.array("notices")), request.param("page"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"noId", "title", "pubdate", "cname"}) {
                    row.add(key, notice.get(key));
                }
                page.add(row);
            }
            return page.size() == 0 ? BeachServer.fail("暂无公告") : BeachServer.ok("", page);
        });
        server.route("mobileNotice/notDetail", request -> {
            JsonObject notice = server.find("notices", "noId", request.param("noId"));
            if (notice == null) {
                return BeachServer.fail("公告不存在");
            }
            JsonObject result = new JsonObject();
            result.add("content", notice.get("content"));
            JsonArray files = new JsonArray();
            for (JsonElement element : notice.getAsJsonArray("files")) {
                JsonObject file = new JsonObject();
                file.add("name", element.getAsJsonObject().get("name"));
                file.add("url", element.getAsJsonObject().get("url"));
                files.add(file);
            }
            result.add("files", files);
            return BeachServer.ok("", result);
        });
        server.route("mobileShare/viewShare", request -> {
            JsonArray page = new JsonArray();
            for (JsonObject share : page(newestFirst(server.array("shares")), request.param("page"))) {
                JsonObject user = server.user(share.get("userId").getAsString());
                JsonObject row = new JsonObject();
                row.add("shareId", share.get("shareId"));
                row.add("shareUser", user.get("userName"));
                row.add("areaName", user.get("areaName"));
                row.add("content", share.get("content"));
                row.add("pics", share.get("pics"));
                row.add("upvote", share.get("upvote"));
                JsonArray comments = new JsonArray();
                for (JsonElement element : share.getAsJsonArray("comments")) {
                    JsonObject comment = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("content", comment.get("content"));
                    item.add("reviewer", server.user(comment.get("userId").getAsString()).get("userName"));
                    comments.add(item);
                }
                row.add("comments", comments);
                page.add(row);
            }
            return page.size() == 0 ? BeachServer.fail("暂无数据") : BeachServer.ok("", page);
        });
        server.route("mobileShare/upvote", request -> {
            JsonObject share = server.find("shares", "shareId", request.param("shareId"));
            if (share == null || server.user(request.param("userId")) == null) {
                return BeachServer.fail("点赞失败");
            }
            share.addProperty("upvote", share.get("upvote").getAsInt() + 1);
            JsonObject result = new JsonObject();
            result.add("upvote", share.get("upvote"));
            return BeachServer.ok("点赞成功", result);
        });
        server.route("mobileShare/comment", request -> {
            JsonObject share = server.find("shares", "shareId", request.param("shareId"));
            if (share == null || server.user(request.param("userId")) == null) {
                return BeachServer.fail("评论失败");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("userId", request.param("userId"));
            comment.addProperty("content", request.param("content"));
            comment.addProperty("comDate", BeachServer.now());
            share.getAsJsonArray("comments").add(comment);
            return BeachServer.ok("评论成功", null);
        });
        server.route("mobileShare/saveShare", request -> {
            if (server.user(request.param("userId")) == null) {
                return BeachServer.fail("用户不存在");
            }
            JsonObject share = new JsonObject();
            share.addProperty("shareId", server.newId("s"));
            share.addProperty("userId", request.param("userId"));
            share.addProperty("title", request.param("title"));
            share.addProperty("content", request.param("content"));
            JsonArray pics = new JsonArray();
            for (String url : request.files("files")) {
                pics.add(url);
            }
            share.add("pics", pics);
            share.addProperty("upvote", 0);
            share.addProperty("pubdate", BeachServer.now());
            share.add("comments", new JsonArray());
            server.array("shares").add(share);
            return BeachServer.ok("发布成功", null);
        });
    }

    /** The rows by pubdate, newest first; of equal dates the one stored last comes first. */
    private static List<JsonObject> newestFirst(JsonArray array) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : array) {
            rows.add(0, element.getAsJsonObject());
        }
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("pubdate").getAsString()).reversed());
        return rows;
    }

    /**
     * Writes each notice attachment's text to the file folder and gives it the URL it is served at; draws
     * each post picture named in the seed as a small solid PNG and puts its URL in place of the name.
     */
    private static void writeSeedFiles(BeachServer server) {
        try {
            for (JsonElement notice : server.array("notices")) {
                for (JsonElement element : notice.getAsJsonObject().getAsJsonArray("files")) {
                    JsonObject file = element.getAsJsonObject();
                    String stored = file.get("file").getAsString();
                    server.storeFile(stored, file.get("text").getAsString().getBytes(StandardCharsets.UTF_8));
                    file.addProperty("url", server.fileUrl(stored));
                }
            }
            int picture = 0;
            for (JsonElement share : server.array("shares")) {
                JsonArray pics = share.getAsJsonObject().getAsJsonArray("pics");
                for (int i = 0; i < pics.size(); i++) {
                    String stored = pics.get(i).getAsString();
                    BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
                    int rgb = Color.getHSBColor(picture++ * 0.17f, 0.6f, 0.9f).getRGB();
                    for (int x = 0; x < 8; x++) {
                        for (int y = 0; y < 8; y++) {
                            image.setRGB(x, y, rgb);
                        }
                    }
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    ImageIO.write(image, "png", png);
                    server.storeFile(stored, png.toByteArray());
                    pics.set(i, new JsonPrimitive(server.fileUrl(stored)));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
