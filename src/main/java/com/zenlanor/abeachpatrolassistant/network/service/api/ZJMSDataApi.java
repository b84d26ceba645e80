/*
 * Declares the backend endpoints as a Retrofit service interface: each method posts to a path
 * relative to the Retrofit base URL and returns an RxJava Observable of a response bean. Login and
 * password reset send form-urlencoded fields, while most other calls put their map in the query
 * string even though the verb is POST. Multipart calls split two ways: getStartSteer, getProdeal
 * and getTipDeal still send plain strings as query parameters, but getFindProblem, getSaveShare
 * and getSaveBild send them as multipart parts beside the RequestBody parts, so the server must
 * read those values from the body.
 */
package com.zenlanor.abeachpatrolassistant.network.service.api;

import com.zenlanor.abeachpatrolassistant.mode.bean.AllMessage;
import com.zenlanor.abeachpatrolassistant.mode.bean.AllPatrol;
import com.zenlanor.abeachpatrolassistant.mode.bean.AllSteer;
import com.zenlanor.abeachpatrolassistant.mode.bean.AreaInfo;
import com.zenlanor.abeachpatrolassistant.mode.bean.Comment;
import com.zenlanor.abeachpatrolassistant.mode.bean.DelBild;
import com.zenlanor.abeachpatrolassistant.mode.bean.DelPic;
import com.zenlanor.abeachpatrolassistant.mode.bean.EndBeach;
import com.zenlanor.abeachpatrolassistant.mode.bean.FindProblem;
import com.zenlanor.abeachpatrolassistant.mode.bean.GetBeaInfo;
import com.zenlanor.abeachpatrolassistant.mode.bean.GetBeachCountData;
import com.zenlanor.abeachpatrolassistant.mode.bean.Integrate;
import com.zenlanor.abeachpatrolassistant.mode.bean.MattersDet;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyAllArea;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyAllBeach;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyDealt;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyDealtCount;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyFul;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyPatrol;
import com.zenlanor.abeachpatrolassistant.mode.bean.MySteer;
import com.zenlanor.abeachpatrolassistant.mode.bean.NotDetail;
import com.zenlanor.abeachpatrolassistant.mode.bean.PartUser;
import com.zenlanor.abeachpatrolassistant.mode.bean.PatDetail;
import com.zenlanor.abeachpatrolassistant.mode.bean.ProDetail;
import com.zenlanor.abeachpatrolassistant.mode.bean.Prodeal;
import com.zenlanor.abeachpatrolassistant.mode.bean.Prore;
import com.zenlanor.abeachpatrolassistant.mode.bean.Prosen;
import com.zenlanor.abeachpatrolassistant.mode.bean.ReadMessage;
import com.zenlanor.abeachpatrolassistant.mode.bean.ResetPwd;
import com.zenlanor.abeachpatrolassistant.mode.bean.SaveBild;
import com.zenlanor.abeachpatrolassistant.mode.bean.SaveShare;
import com.zenlanor.abeachpatrolassistant.mode.bean.SaveTrail;
import com.zenlanor.abeachpatrolassistant.mode.bean.ScreenMatter;
import com.zenlanor.abeachpatrolassistant.mode.bean.SeaMyAllBeach;
import com.zenlanor.abeachpatrolassistant.mode.bean.SearchBeach;
import com.zenlanor.abeachpatrolassistant.mode.bean.SearchMatter;
import com.zenlanor.abeachpatrolassistant.mode.bean.SingleShare;
import com.zenlanor.abeachpatrolassistant.mode.bean.StartBeach;
import com.zenlanor.abeachpatrolassistant.mode.bean.StartSteer;
import com.zenlanor.abeachpatrolassistant.mode.bean.SteerDetail;
import com.zenlanor.abeachpatrolassistant.mode.bean.ToRead;
import com.zenlanor.abeachpatrolassistant.mode.bean.UpDataApp;
import com.zenlanor.abeachpatrolassistant.mode.bean.UpPos;
import com.zenlanor.abeachpatrolassistant.mode.bean.Upvote;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewBech;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewBullBoard;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewCarousel;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewCont;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewNotice;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewShare;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewTrail;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * @Description: 接口
 */

public interface ZJMSDataApi {

    /**
     * Interface fields are implicitly public static final. BASE ends with a slash, as Retrofit
     * requires of a base URL, and every method path here starts without one, so against this base
     * mobileUser/userLogin resolves under the beach/ segment; a path written with a leading slash
     * would resolve from the host root and lose that segment. saveBildUrl repeats this prefix as a
     * separate literal, so a host change has to be made in both places.
     */
    String BASE = "http://www.api-host.example/beach/";  //域名

    /**
     * Full address of the endpoint getSaveBild posts to, equal to BASE followed by
     * mobileBillboard/saveBild. getSaveBild embeds a filename in its part name, so Retrofit writes
     * the part header as name="file"; filename="image1.jpg". The server then receives a file field
     * called file named image1.jpg, whatever the body actually holds.
     */
    String saveBildUrl = "http://www.api-host.example/beach/mobileBillboard/saveBild";

    //获取密码
    @FormUrlEncoded
    @POST("mobileUser/resetPwd")
    Observable<ResetPwd> resetPwd(@FieldMap Map<String, String> headerMap);

    //注册 登陆
    @FormUrlEncoded
    @POST("mobileUser/userLogin")
    Observable<UserLogin> userLogin(@FieldMap Map<String, String> headerMap);

    //版本更新
    @POST("mobileUpdate/getInfo")
    Observable<UpDataApp> UpDataApp(@QueryMap Map<String, String> headerMap);

    //查询联系人
    @POST("mobileContact/viewCont")
    Observable<ViewCont> viewCont(@QueryMap Map<String, String> headerMap);

    //查询海滩最新版本信息
    @POST("mobileBeachInfo/getBeaInfo")
    Observable<GetBeaInfo> getBeaInfo(@QueryMap Map<String, String> headerMap);

    //所有海滩历史记录
    @POST("mobileRecord/allPatrol")
    Observable<AllPatrol> getAllPatrol(@QueryMap Map<String, String> headerMap);

    //所有点巡护历史记录
    @POST("mobileRecord/allSteer")
    Observable<AllSteer> getAllSteer(@QueryMap Map<String, String> headerMap);

    //当前巡护记录
    @POST("mobileRecord/patDetail")
    Observable<PatDetail> getPatDetail(@QueryMap Map<String, String> headerMap);

    //当前点巡护记录
    @POST("mobileRecord/steerDetail")
    Observable<SteerDetail> getSteerDetail(@QueryMap Map<String, String> headerMap);

    //我的个人海滩历史记录
    @POST("mobileRecord/myPatrol")
    Observable<MyPatrol> getMyPatrol(@QueryMap Map<String, String> headerMap);

    //我的个人点巡护历史记录
    @POST("mobileRecord/mySteer")
    Observable<MySteer> getMySteer(@QueryMap Map<String, String> headerMap);

    //查询历史巡护详细记录
    @POST("mobileRecord/proDetail")
    Observable<ProDetail> getProDetail(@QueryMap Map<String, String> headerMap);

    //查询我的事项列表
    @POST("mobileDealt/myDealt")
    Observable<MyDealt> getMyDealt(@QueryMap Map<String, String> headerMap);

    //查询我的全部事项列表
    @POST("mobileDealt/myFul")
    Observable<MyFul> getMyFul(@QueryMap Map<String, String> headerMap);

    //查询事项详情
    @POST("mobileDealt/mattersDet")
    Observable<MattersDet> getMattersDet(@QueryMap Map<String, String> headerMap);

    //查询参与人员列表
    @POST("mobileDeal/partUser")
    Observable<PartUser> getPartUser(@QueryMap Map<String, String> headerMap);

    //查询跟进人员列表
    @POST("mobileDeal/suberUser")
    Observable<PartUser> getSuberUser(@QueryMap Map<String, String> headerMap);

    //完结事项
    @POST("mobileDealt/prore")
    Observable<Prore> getProre(@QueryMap Map<String, String> headerMap);

    //自动完结事项
    @POST("mobileDealt/prosen")
    Observable<Prosen> getProsen(@QueryMap Map<String, String> headerMap);

    //查询统计数据
    @POST("mobileCount/getBeachCountData")
    Observable<GetBeachCountData> getBeachCountData(@QueryMap Map<String, String> headerMap);

    //获取海滩账号的信息
    @POST("mobileBeachInfo/myAllBeach")
    Observable<MyAllBeach> getMyAllBeach(@QueryMap Map<String, String> headerMap);

    //获取海洋机构账号的信息
    @POST("mobileBeachInfo/seaMyAllBeach")
    Observable<SeaMyAllBeach> getSeaMyAllBeach(@QueryMap Map<String, String> headerMap);

    //根据海滩名字搜索所有海滩
    @POST("mobileBeachInfo/searchBeach")
    Observable<SearchBeach> getSearchBeach(@QueryMap Map<String, String> headerMap);

    //获取区域信息
    @POST("mobileBeachInfo/areaInfo")
    Observable<AreaInfo> getAreaInfo(@QueryMap Map<String, String> headerMap);

    //获取我的所有区域信息
    @POST("mobileBeachInfo/myAllArea")
    Observable<MyAllArea> getMyAllArea(@QueryMap Map<String, String> headerMap);

    //查询海滩
    @POST("mobileBeach/viewBech")
    Observable<ViewBech> getViewBech(@QueryMap Map<String, String> headerMap);

    //实时更新海滩位置
    @POST("mobilePosition/upPos")
    Observable<UpPos> getUpPos(@QueryMap Map<String, String> headerMap);

    //保存开始巡护数据
    @POST("mobileRecord/startBeach")
    Observable<StartBeach> getStartBeach(@QueryMap Map<String, String> headerMap);

    //保存结束巡护数据
    @POST("mobileRecord/endBeach")
    Observable<EndBeach> getEndBeach(@QueryMap Map<String, String> headerMap);

    //保存开始点巡护数据
    @Multipart
    @POST("mobileRecord/startSteer")
    Observable<StartSteer> getStartSteer(@QueryMap Map<String, String> headerMap,
                                         @PartMap() Map<String, RequestBody> formMap);

    //发现新事项信息提交
    @Multipart
    @POST("mobileRecord/findProblem")
    Observable<FindProblem> getFindProblem(@PartMap() Map<String, String> headerMap,
                                           @PartMap() Map<String, RequestBody> formMap);

    //事项处理提交(开始完成)
    @Multipart
    @POST("mobileDealt/prodeal")
    Observable<Prodeal> getProdeal(@QueryMap Map<String, String> headerMap,
                                   @PartMap() Map<String, RequestBody> formMap);

    //事项更新(继续处理)
    @Multipart
    @POST("mobileDealt/tipDeal")
    Observable<Prodeal> getTipDeal(@QueryMap Map<String, String> headerMap,
                                   @PartMap() Map<String, RequestBody> formMap);

    //公告栏内容
    @POST("mobileBillboard/viewBullBoard")
    Observable<ViewBullBoard> viewBullBoard(@QueryMap Map<String, String> headerMap);

    //公告栏发布公告
    @Multipart
    @POST("mobileBillboard/saveBild")
    Observable<SaveBild> getSaveBild(@PartMap() Map<String, String> headerMap,
                                     @Part("file\"; filename=\"image1.jpg") RequestBody body);

    //刪除公告(選中刪除和全刪)
    @POST("mobileBillboard/delBild")
    Observable<DelBild> getDelBild(@QueryMap Map<String, String> headerMap);

    //刪除图片(选择刪除)
    @POST("mobileBillboard/delPic")
    Observable<DelPic> getDelPic(@QueryMap Map<String, String> headerMap);

    //保存海滩活动数据
    @Multipart
    @POST("mobileShare/saveShare")
    Observable<SaveShare> getSaveShare(@PartMap() Map<String, String> headerMap,
                                       @PartMap() Map<String, RequestBody> formMap);

    //查询海滩活动
    @POST("mobileShare/singleShare")
    Observable<SingleShare> getSingleShare(@QueryMap Map<String, String> headerMap);

    //查询我的海滩所有活动
    @POST("mobileShare/viewShare")
    Observable<ViewShare> getViewShare(@QueryMap Map<String, String> headerMap);

    //评论活动
    @POST("mobileShare/comment")
    Observable<Comment> getComment(@QueryMap Map<String, String> headerMap);

    //点赞
    @POST("mobileShare/upvote")
    Observable<Upvote> getUpvote(@QueryMap Map<String, String> headerMap);

    //开始巡护后保存轨迹
    @POST("mobileBeachTrail/saveTrail")
    Observable<SaveTrail> saveTrail(@QueryMap Map<String, String> headerMap);

    //查询海滩巡护轨迹
    @POST("mobileBeachTrail/viewTrail")
    Observable<ViewTrail> viewTrail(@QueryMap Map<String, String> headerMap);

    //轮播信息
    @POST("mobileNotice/viewCarousel")
    Observable<ViewCarousel> viewCarousel(@QueryMap Map<String, String> headerMap);

    //查询公告详情(source=0代表公告 1代表新闻)
    @POST("mobileNotice/notDetail")
    Observable<NotDetail> getNotDetail(@QueryMap Map<String, String> headerMap);

    //查询公告 source 0/1（公告/新闻）
    @POST("mobileNotice/viewNotice")
    Observable<ViewNotice> getViewNotice(@QueryMap Map<String, String> headerMap);


    //条件查询事项
    @POST("mobileDealt/searchMatter")
    Observable<SearchMatter> searchMatter(@QueryMap Map<String, String> headerMap);

    //信息查询类型
    @POST("mobileDealt/myDealtCount")
    Observable<MyDealtCount> myDealtCount(@QueryMap Map<String, String> headerMap);

    // 筛选提交查询事项
    @POST("mobileDealt/screenMatter")
    Observable<ScreenMatter> screenMatter(@QueryMap Map<String, String> headerMap);

    //未读信息列表查询
    @POST("mobileRead/readMessage")
    Observable<ReadMessage> readMessage(@QueryMap Map<String, String> headerMap);

    //标记信息已读
    @POST("mobileRead/toRead")
    Observable<ToRead> toRead(@QueryMap Map<String, String> headerMap);

    //查询全部信息
    @POST("mobileRead/allMessage")
    Observable<AllMessage> allMessage(@QueryMap Map<String, String> headerMap);

    //信息汇总查询
    @POST("mobileRead/Integrate")
    Observable<Integrate> integrate(@QueryMap Map<String, String> headerMap);

}
