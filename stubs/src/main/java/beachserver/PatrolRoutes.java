// Part of the stand-in for the app's backend server (ZJMSDataApi), written from the app's calls: not the real server.
package beachserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static beachserver.BeachServer.first;
import static beachserver.BeachServer.hasBeach;
import static beachserver.BeachServer.urls;

/**
 * The stand-in's patrols: opening, tracking and closing a patrol record, reporting a problem found on it
 * (a matter with probType 巡滩), the record lists (mine / all, 15 a page) and the details of a record and of
 * one of its problems.
 */
class PatrolRoutes {

    static void register(final BeachServer server) {
        seedProblems(server);
        server.route("mobileRecord/startBeach", request -> {
            JsonObject user = server.user(request.param("userId"));
            if (user == null || !hasBeach(user, request.param("beachId"))) {
                return BeachServer.fail("滩涂不在您的负责范围");
            }
            JsonObject record = new JsonObject();
            record.addProperty("recordId", server.newId("r"));
            record.addProperty("userId", request.param("userId"));
            record.addProperty("beachId", request.param("beachId"));
            record.addProperty("startDate", BeachServer.now());
            record.addProperty("endDate", "");
            record.addProperty("startLnglat", request.param("lnglat"));
            record.addProperty("endLnglat", "");
            record.addProperty("locus", "");
            record.addProperty("status", "0");
            server.array("records").add(record);
            JsonObject result = new JsonObject();
            result.add("recordId", record.get("recordId"));
            return BeachServer.ok("开始巡滩", result);
        });
        server.route("mobilePosition/upPos", request -> {
            JsonObject record = openRecord(server, request);
            if (record == null) {
                return BeachServer.fail("巡滩记录不存在或已结束");
            }
            String locus = record.get("locus").getAsString();
            String points = request.param("locus");
            record.addProperty("locus", locus.isEmpty() ? points : locus + ";" + points);
            return BeachServer.ok("上传成功", null);
        });
        server.route("mobileRecord/endBeach", request -> {
            JsonObject record = openRecord(server, request);
            if (record == null) {
                return BeachServer.fail("巡滩记录不存在或已结束");
            }
            record.addProperty("endDate", BeachServer.now());
            record.addProperty("endLnglat", request.param("lnglat"));
            record.addProperty("status", "1");
            return BeachServer.ok("巡滩记录已提交", null);
        });
        server.route("mobileRecord/findProblem", request -> {
            JsonObject record = server.find("records", "recordId", request.param("recordId"));
            JsonObject reporter = server.user(request.param("userId"));
            if (record == null || reporter == null) {
                return BeachServer.fail("巡滩记录不存在");
            }
            String type = request.param("type");
            JsonObject receiver = "1".equals(type) ? reporter : server.user(request.param("toUserId"));
            if (receiver == null || !(type.equals("1") || type.equals("2") || type.equals("3"))) {
                return BeachServer.fail("请选择处理人");
            }
            JsonObject matter = new JsonObject();
            matter.addProperty("probId", server.newId("p"));
            matter.add("checkId", record.get("recordId"));
            matter.addProperty("beachId", request.param("beachId"));
            matter.addProperty("prob", request.param("prob"));
            matter.addProperty("probType", "巡滩");
            matter.addProperty("remark", request.param("remark"));
            matter.addProperty("lnglat", request.param("lnglat"));
            matter.add("pics", urls(request.files("pics")));
            matter.addProperty("audio", first(request.files("audio")));
            matter.addProperty("video", first(request.files("video")));
            matter.add("chkUser", reporter.get("userName"));
            matter.add("fromUserId", reporter.get("userId"));
            matter.add("holderId", receiver.get("userId"));
            matter.addProperty("disDate", BeachServer.now());
            matter.addProperty("read", false);
            if ("1".equals(type)) {
                // handled by the reporter on the spot
                matter.addProperty("dealStatus", "1");
                matter.addProperty("dealResult", "已处理");
                matter.addProperty("dealDate", BeachServer.now());
                matter.add("dealerName", reporter.get("userName"));
            } else {
                matter.addProperty("dealStatus", "0");
                matter.addProperty("dealResult", "未处理");
                matter.addProperty("dealDate", "");
                matter.addProperty("dealerName", "");
            }
            matter.addProperty("dealRemark", "");
            matter.add("dealPics", new JsonArray());
            server.array("matters").add(matter);
            if ("2".equals(type)) {
                server.message(receiver.get("userId").getAsString(), "上报", matter);
            } else if ("3".equals(type)) {
                server.message(receiver.get("userId").getAsString(), "委派", matter);
            }
            return BeachServer.ok("提交成功", null);
        });
        server.route("mobileRecord/myPatrol", request -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement element : server.array("records")) {
                if (element.getAsJsonObject().get("userId").getAsString().equals(request.param("userId"))) {
                    records.add(element.getAsJsonObject());
                }
            }
            return page(server, records, request.param("page"));
        });
        server.route("mobileRecord/allPatrol", request -> {
            JsonObject user = server.user(request.param("userId"));
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement element : server.array("records")) {
                if (user != null && hasBeach(user, element.getAsJsonObject().get("beachId").getAsString())) {
                    records.add(element.getAsJsonObject());
                }
            }
            return page(server, records, request.param("page"));
        });
        server.route("mobileRecord/patDetail", request -> {
            JsonObject record = server.find("records", "recordId", request.param("recordId"));
            if (record == null) {
                return BeachServer.fail("巡滩记录不存在");
            }
            JsonObject beach = server.find("beaches", "beachId", record.get("beachId").getAsString());
            JsonObject result = new JsonObject();
            result.add("recordId", record.get("recordId"));
            result.add("beachName", beach.get("beachName"));
            result.add("areaName", beach.get("areaName"));
            result.add("beachId", record.get("beachId"));
            result.add("checkDate", record.get("startDate"));
            result.add("chkUser", server.user(record.get("userId").getAsString()).get("userName"));
            result.add("position", record.get("startLnglat"));
            result.add("locus", record.get("locus"));
            JsonArray probList = new JsonArray();
            for (JsonObject matter : problems(server, record.get("recordId").getAsString())) {
                JsonObject problem = new JsonObject();
                // the app opens a problem with this id (proDetail's probId)
                problem.add("checkId", matter.get("probId"));
                problem.add("prob", matter.get("prob"));
                problem.add("probDate", matter.get("disDate"));
                problem.add("probPics", matter.get("pics"));
                probList.add(problem);
            }
            result.add("probList", probList);
            return BeachServer.ok("", result);
        });
        server.route("mobileRecord/proDetail", request -> {
            JsonObject matter = server.find("matters", "probId", request.param("probId"));
            if (matter == null || !matter.get("checkId").getAsString().equals(request.param("recordId"))) {
                return BeachServer.fail("问题不存在");
            }
            JsonObject beach = server.find("beaches", "beachId", matter.get("beachId").getAsString());
            JsonObject result = new JsonObject();
            result.add("recordId", matter.get("checkId"));
            result.add("beachName", beach.get("beachName"));
            result.add("areaName", beach.get("areaName"));
            result.add("bechId", matter.get("beachId"));
            result.add("checkDate", matter.get("disDate"));
            result.add("chkUser", matter.get("chkUser"));
            result.add("position", matter.get("lnglat"));
            result.add("checkId", matter.get("probId"));
            for (String key : new String[]{"prob", "remark", "audio", "video", "dealResult", "dealRemark"}) {
                result.add(key, matter.get(key));
            }
            result.add("probPics", matter.get("pics"));
            result.add("dealPics", matter.get("dealPics"));
            return BeachServer.ok("", result);
        });
    }

    /**
     * The problems found on the seeded patrol records (seed.json "records"), handled already: matters
     * with checkId = the record id.
     */
    private static void seedProblems(BeachServer server) {
        seedProblem(server, "rp1", "r1", "u1", "破坏、占用岸线", "岸线被堆放的渔网占用", "121501200,29801100",
                "2026-05-06 08:52:00", "已清理渔网，恢复岸线");
        seedProblem(server, "rp2", "r3", "u2", "违禁渔具", "滩涂上发现地笼网", "121451000,29790800",
                "2026-05-10 09:25:00", "已没收地笼网");
    }

    private static void seedProblem(BeachServer server, String probId, String recordId, String userId, String prob,
                                    String remark, String lnglat, String date, String dealRemark) {
        JsonObject record = server.find("records", "recordId", recordId);
        JsonObject user = server.user(userId);
        JsonObject matter = new JsonObject();
        matter.addProperty("probId", probId);
        matter.addProperty("checkId", recordId);
        matter.add("beachId", record.get("beachId"));
        matter.addProperty("prob", prob);
        matter.addProperty("probType", "巡滩");
        matter.addProperty("remark", remark);
        matter.addProperty("lnglat", lnglat);
        matter.add("pics", new JsonArray());
        matter.addProperty("audio", "");
        matter.addProperty("video", "");
        matter.add("chkUser", user.get("userName"));
        matter.addProperty("fromUserId", userId);
        matter.addProperty("holderId", userId);
        matter.addProperty("dealStatus", "1");
        matter.addProperty("disDate", date);
        matter.addProperty("read", true);
        matter.addProperty("dealResult", "已处理");
        matter.addProperty("dealDate", date);
        matter.add("dealerName", user.get("userName"));
        matter.addProperty("dealRemark", dealRemark);
        matter.add("dealPics", new JsonArray());
        server.array("matters").add(matter);
    }

    /** The open record named by the request's recordId, or null. */
    private static JsonObject openRecord(BeachServer server, BeachServer.Request request) {
        JsonObject record = server.find("records", "recordId", request.param("recordId"));
        return record != null && "0".equals(record.get("status").getAsString()) ? record : null;
    }

    /** The matters found on a patrol record. */
    private static List<JsonObject> problems(BeachServer server, String recordId) {
        List<JsonObject> problems = new ArrayList<>();
        for (JsonElement element : server.array("matters")) {
            JsonObject matter = element.getAsJsonObject();
            if (matter.has("checkId") && matter.get("checkId").getAsString().equals(recordId)) {
                problems.add(matter);
            }
        }
        return problems;
    }

    /** One page (0-based) of the records, newest first, as MyPatrol / AllPatrol rows; an empty page fails. */
    private static JsonObject page(BeachServer server, List<JsonObject> records, String page) {
        records.sort((a, b) -> b.get("startDate").getAsString().compareTo(a.get("startDate").getAsString()));
        JsonArray rows = new JsonArray();
        for (JsonObject record : BeachServer.page(records, page)) {
            List<JsonObject> problems = problems(server, record.get("recordId").getAsString());
            String pic = "";
            for (JsonObject matter : problems) {
                if (pic.isEmpty() && matter.getAsJsonArray("pics").size() > 0) {
                    pic = matter.getAsJsonArray("pics").get(0).getAsString();
                }
            }
            JsonObject row = new JsonObject();
            row.add("recordId", record.get("recordId"));
            row.add("beachName", server.find("beaches", "beachId", record.get("beachId").getAsString()).get("beachName"));
            row.add("checkDate", record.get("startDate"));
            row.add("chkUser", server.user(record.get("userId").getAsString()).get("userName"));
            row.addProperty("probNum", problems.size());
            row.addProperty("pic", pic);
            rows.add(row);
        }
        return rows.size() == 0 ? BeachServer.fail("暂无巡滩记录") : BeachServer.ok("", rows);
    }
}
