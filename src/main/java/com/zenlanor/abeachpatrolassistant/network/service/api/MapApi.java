/*
 * Builds the request parameters for each server call as a String-to-String map, with one static
 * method per call and keys spelled as the server reads them. Every method makes a new HashMap,
 * puts its arguments under fixed keys and returns it, so nothing is shared between calls and the
 * caller may add or change entries. Numbers such as page are passed as text, so the caller formats
 * them first. A HashMap keeps no insertion order, so the order of the put calls does not fix the
 * order of the sent parameters.
 */
package com.zenlanor.abeachpatrolassistant.network.service.api;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 接口参数: each method builds the parameter map of one ZJMSDataApi call.
 */

public class MapApi {

    //登录
    public static Map<String, String> getUserLogin(String userName, String passWord) {
        // Both arguments are Strings, so swapping them at the call site still compiles but puts
        // each value under the other key.
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        map.put("passWord", passWord);
        return map;
    }

    //修改密码
    public static Map<String, String> getResetPwd(String userId, String oldPwd, String newPwd) {
        // The argument order userId, oldPwd, newPwd is the only thing that keeps the old and new
        // values apart.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("oldPwd", oldPwd);
        map.put("newPwd", newPwd);
        return map;
    }

    //首页轮播图
    public static Map<String, String> getViewCarousel(String userId) {
        // A null userId is stored as a null value, since HashMap accepts nulls. Whatever sends the
        // map decides what that means.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return map;
    }

    //推送消息
    public static Map<String, String> getAllMessage(String userId) {
        // This is the same single-key map as getViewCarousel; only the call it is sent with
        // differs.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return map;
    }

    //待办数量
    public static Map<String, String> getMyDealtCount(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return map;
    }

    //消息已读
    public static Map<String, String> getReadMessage(String userId, String umId) {
        // umId names the one message to mark as read, next to the reading user.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("umId", umId);
        return map;
    }

    //通讯录
    public static Map<String, String> getViewCont(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return map;
    }

    //开始巡滩
    public static Map<String, String> getStartBeach(String userId, String beachId, String lnglat) {
        // lnglat is one String holding the position; this method neither splits nor checks it.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("beachId", beachId);
        map.put("lnglat", lnglat);
        return map;
    }

    //上传位置
    public static Map<String, String> getUpPos(String userId, String beachId, String recordId, String locus) {
        // recordId ties the position to a patrol already started. getEndBeach takes the same
        // recordId along with a final lnglat.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("beachId", beachId);
        map.put("recordId", recordId);
        map.put("locus", locus);
        return map;
    }

    //结束巡滩
    public static Map<String, String> getEndBeach(String userId, String beachId, String recordId, String lnglat) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("beachId", beachId);
        map.put("recordId", recordId);
        map.put("lnglat", lnglat);
        return map;
    }

    //上下级人员
    public static Map<String, String> getPartUser(String userId, String beachId) {
        // getPartUser and getSuberUser build the same two keys; the endpoint decides which people
        // come back.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("beachId", beachId);
        return map;
    }

    //督办对象
    public static Map<String, String> getSuberUser(String userId, String beachId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("beachId", beachId);
        return map;
    }

    //发现问题: 自行处理
    public static Map<String, String> getFindProblem1(String userId, String beachId, String recordId, String lnglat, String prob, String remark, String type) {
        // These seven keys are shared by all three problem reports, and getFindProblem2 and
        // getFindProblem3 add toUserId on top. type is passed through as given.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("beachId", beachId);
        map.put("recordId", recordId);
        map.put("lnglat", lnglat);
        map.put("prob", prob);
        map.put("remark", remark);
        map.put("type", type);
        return map;
    }

    //发现问题: 上报
    public static Map<String, String> getFindProblem2(String userId, String beachId, String recordId, String lnglat, String prob, String remark, String type, String toUserId) {
        // Same eight keys as getFindProblem3, so the two maps are equal for equal arguments. Only
        // the endpoint tells a report from a delegation.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("beachId", beachId);
        map.put("recordId", recordId);
        map.put("lnglat", lnglat);
        map.put("prob", prob);
        map.put("remark", remark);
        map.put("type", type);
        map.put("toUserId", toUserId);
        return map;
    }

    //发现问题: 委派
    public static Map<String, String> getFindProblem3(String userId, String beachId, String recordId, String lnglat, String prob, String remark, String type, String toUserId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("beachId", beachId);
        map.put("recordId", recordId);
        map.put("lnglat", lnglat);
        map.put("prob", prob);
        map.put("remark", remark);
        map.put("type", type);
        map.put("toUserId", toUserId);
        return map;
    }

    //我的巡滩记录
    public static Map<String, String> getMyPatrol(String userId, String page) {
        // page is text, e.g. the second page as "2". getAllPatrol takes the same two keys.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("page", page);
        return map;
    }

    //全部巡滩记录
    public static Map<String, String> getAllPatrol(String userId, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("page", page);
        return map;
    }

    //巡滩详情
    public static Map<String, String> getPatDetail(String userId, String recordId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("recordId", recordId);
        return map;
    }

    //问题详情
    public static Map<String, String> getProDetail(String userId, String recordId, String probId) {
        // Both recordId and probId are sent, so a problem is asked for within its patrol record.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("recordId", recordId);
        map.put("probId", probId);
        return map;
    }

    //滩涂轨迹
    public static Map<String, String> getViewTrail(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return map;
    }

    //公示牌
    public static Map<String, String> getViewBullBoard(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return map;
    }

    //保存轨迹
    public static Map<String, String> getSaveTrail(String userId, String beachId, String locus, String trailId) {
        // The keys match getUpPos except that trailId takes the place of recordId.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("beachId", beachId);
        map.put("locus", locus);
        map.put("trailId", trailId);
        return map;
    }

    //滩涂数据
    public static Map<String, String> getBeaInfo(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return map;
    }

    //搜索滩涂
    public static Map<String, String> getSearchBeach(String userId, String page, String beachName) {
        // The order here is page then beachName, while getMyAllBeach takes beachName then page.
        // Both are Strings, so mixing the orders compiles and sends the values under the wrong
        // keys.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("page", page);
        map.put("beachName", beachName);
        return map;
    }

    //滩涂详情
    public static Map<String, String> getViewBech(String userId, String beachId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("beachId", beachId);
        return map;
    }

    //我的全部滩涂
    public static Map<String, String> getMyAllBeach(String userId, String beachName, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("beachName", beachName);
        map.put("page", page);
        return map;
    }

    //发起督办
    public static Map<String, String> getStartSteer(String userId, String beachId, String lnglat, String prob, String remark, String explainRemark, String type, String toUserId) {
        // Unlike the getFindProblem maps, this one has no recordId and adds explainRemark.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("beachId", beachId);
        map.put("lnglat", lnglat);
        map.put("prob", prob);
        map.put("remark", remark);
        map.put("explainRemark", explainRemark);
        map.put("type", type);
        map.put("toUserId", toUserId);
        return map;
    }

    //督办详情
    public static Map<String, String> getSteerDetail(String userId, String checkId) {
        // checkId keys a supervision; getMattersDet sends it together with probId.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("checkId", checkId);
        return map;
    }

    //我的督导记录
    public static Map<String, String> getMySteer(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return map;
    }

    //全部督导记录
    public static Map<String, String> getAllSteer(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return map;
    }

    //搜索我的滩涂
    public static Map<String, String> getSeaMyAllBeach(String userId, String beachName) {
        // Unlike getSearchBeach, this search has no page key.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("beachName", beachName);
        return map;
    }

    //待办事宜
    public static Map<String, String> getMyDealt(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return map;
    }

    //搜索事宜
    public static Map<String, String> getSearchMatter(String userId, String keyword, String dealStatus) {
        // keyword and dealStatus are sent as given, untrimmed and unchecked.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("keyword", keyword);
        map.put("dealStatus", dealStatus);
        return map;
    }

    //待办已读
    public static Map<String, String> getToRead(String userId, String probId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("probId", probId);
        return map;
    }

    //事宜详情
    public static Map<String, String> getMattersDet(String userId, String checkId, String probId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("checkId", checkId);
        map.put("probId", probId);
        return map;
    }

    //上报
    public static Map<String, String> getProre(String userId, String toUserId, String probId) {
        // getProre and getProsen build identical maps; the endpoint alone decides whether the
        // problem goes up or is delegated.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("toUserId", toUserId);
        map.put("probId", probId);
        return map;
    }

    //委派
    public static Map<String, String> getProsen(String userId, String toUserId, String probId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("toUserId", toUserId);
        map.put("probId", probId);
        return map;
    }

    //处理
    public static Map<String, String> getProdeal(String userId, String probId, String dealRemark) {
        // Same three keys as getTipDeal, with dealRemark holding the handling note.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("probId", probId);
        map.put("dealRemark", dealRemark);
        return map;
    }

    //举报处理
    public static Map<String, String> getTipDeal(String userId, String probId, String dealRemark) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("probId", probId);
        map.put("dealRemark", dealRemark);
        return map;
    }

    //已办事宜
    public static Map<String, String> getMyFul(String userId, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("page", page);
        return map;
    }

    //筛选已办事宜
    public static Map<String, String> getScreenMatter(String userId, String probType, String page) {
        // probType narrows the handled matters, and page is passed as text.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("probType", probType);
        map.put("page", page);
        return map;
    }

    //通知公告
    public static Map<String, String> getViewNotice(String userId, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("page", page);
        return map;
    }

    //公告详情
    public static Map<String, String> getNotDetail(String userId, String noId) {
        // noId matches the field of the same name in ViewNotice.ResultBean.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("noId", noId);
        return map;
    }

    //信息交流
    public static Map<String, String> getViewShare(String userId, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("page", page);
        return map;
    }

    //点赞
    public static Map<String, String> getUpvote(String userId, String shareId) {
        // Nothing here records earlier likes, so two calls for one shareId build two equal maps.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("shareId", shareId);
        return map;
    }

    //评论
    public static Map<String, String> getComment(String userId, String shareId, String content) {
        // shareId matches the field of the same name in ViewShare.ResultBean, and content is the
        // comment text.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("shareId", shareId);
        map.put("content", content);
        return map;
    }

    //发布信息
    public static Map<String, String> getSaveShare(String userId, String title, String content) {
        // title and content are sent as given, with no length limit applied here.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("title", title);
        map.put("content", content);
        return map;
    }

    //个人数据统计
    public static Map<String, String> getBeachCountData(String userId) {
        // A single-key map, like getViewTrail and getBeaInfo.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return map;
    }
}
