/*
 * Declares the HTTP endpoints the app's client calls as a Retrofit interface, whose implementation
 * Retrofit generates at runtime. The endpoints are grouped into user, measurement, message,
 * version, agreement, family and health sections. Each path is relative, so it resolves against
 * the base URL of the Retrofit instance that builds the proxy. Each method returns an RxJava 2
 * Flowable or Observable that sends nothing until subscribed, and each new subscription issues a
 * fresh request. Responses are decoded into CallBackBean, which carries a payload bean on some
 * methods and is left raw on others.
 */
package app.network.api;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.bean.ResultBean;
import com.peldelia.moonochina.module.family.bean.AlarmBean;
import com.peldelia.moonochina.module.family.bean.FamilyListBean;
import com.peldelia.moonochina.module.family.bean.FamilyMeasureDataBean;
import com.peldelia.moonochina.module.family.bean.FamilyMessageBean;
import com.peldelia.moonochina.module.family.bean.FriendInfoBean;
import com.peldelia.moonochina.module.family.bean.MessageSendResultBean;
import com.peldelia.moonochina.module.family.bean.SearchFamilyInfo;
import com.peldelia.moonochina.module.family.bean.SendMessageBean;
import com.peldelia.moonochina.module.family.bean.UnreadMessageBean;
import com.peldelia.moonochina.module.health.bean.CollectionBean;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.health.bean.FamilyBean;
import com.peldelia.moonochina.module.health.bean.HealthClassifyBean;
import com.peldelia.moonochina.module.health.bean.HealthQuizBean;
import com.peldelia.moonochina.module.health.bean.HealthQuizListBean;
import com.peldelia.moonochina.module.health.bean.LoreCommentListBean;
import com.peldelia.moonochina.module.health.bean.LoreDetailsBean;
import com.peldelia.moonochina.module.health.bean.LoreListBean;
import com.peldelia.moonochina.module.home.bean.AddFriendsBean;
import com.peldelia.moonochina.module.home.bean.BindDevicesBean;
import com.peldelia.moonochina.module.home.bean.BloodPressureBean;
import com.peldelia.moonochina.module.home.bean.DataDetailBean;
import com.peldelia.moonochina.module.home.bean.MeasureDataBean;
import com.peldelia.moonochina.module.home.bean.MeasureStatisticsBean;
import com.peldelia.moonochina.module.home.bean.MessageInofBean;
import com.peldelia.moonochina.module.home.bean.MonthStatisticsBean;
import com.peldelia.moonochina.module.home.bean.QuarterStatisticsBean;
import com.peldelia.moonochina.module.home.bean.UnReadMessageBean;
import com.peldelia.moonochina.module.home.bean.UserMeasureDataBean;
import com.peldelia.moonochina.module.home.bean.VersionBean;
import com.peldelia.moonochina.module.home.bean.WeekStatisticsBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;
import com.peldelia.moonochina.module.login.bean.AccountIsRegisterBean;
import com.peldelia.moonochina.module.login.bean.AgreementBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MoonoApi
{
    //=====================================================用户接口===================================================================
    /**
     * 用户注册接口
     *
     * @param params
     * @return
     */
    @POST("moonomiddleware/user/register")
    Flowable<CallBackBean<AccountInfoBean>> register(
        @Body HashMap<String, Object> params);

    /**
     * 用户登录接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("moonomiddleware/user/login")
    Flowable<CallBackBean<AccountInfoBean>> login(@FieldMap HashMap<String, Object> params);

    /**
     * 重置密码接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("moonomiddleware/user/resetPassword")
    Flowable<CallBackBean> resetPassword(@FieldMap HashMap<String, Object> params);

    /**
     * 获取验证码接口
     *
     * @param account
     * @param accountType
     * @param verificationType
     * @return
     */
    @FormUrlEncoded
    @POST("moonomiddleware/verification/getVerificationCode")
    Flowable<CallBackBean> getVerificationCode(@Field("account") String account, @Field("accountType") int accountType, @Field("verificationType") int verificationType);

    /**
     * 注销接口
     *
     * @param accountId
     * @return
     */
    @FormUrlEncoded
    @POST("moonomiddleware/user/logout")
    Observable<CallBackBean<ResultBean>> logout(@Field("accountId") String accountId);

    /**
     * 新增用户
     *
     * @param params
     * @return
     */
    @POST("moonomiddleware/user/addUser")
    Observable<CallBackBean<List<AccountInfoBean.UserBean>>> addUser(@Body HashMap<String, Object> params);

    /**
     * 删除用户
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("moonomiddleware/user/deleteUser")
    Observable<CallBackBean<List<AccountInfoBean.UserBean>>> deleteUser(@Field("userId") String userId);

    /**
     * 更新用户接口
     *
     * @param body
     * @return
     */
    @POST("moonomiddleware/user/updateUserInfo")
    Observable<CallBackBean<AccountInfoBean.UserBean>> updateUserInfo(@Body RequestBody body);

    /**
     * 账号使用统计接口
     *
     * @return
     */
    @POST("moonomiddleware/user/accountUseReport")
    Observable<CallBackBean> accountUseReport();

    //=====================================================测量数据接口===================================================================

    @GET("moonomiddleware/measure/getMeasureData")
    Flowable<CallBackBean<DataDetailBean>> getMeasureData(@Query("id") String id, @Query("userId") String userId);


    /**
     * Sends the mood value for one measurement record as a form POST. Retrofit turns the int into
     * its decimal string, so mood 2 with id "a1" and userId "u9" goes out as
     * id=a1&mood=2&userId=u9, with each value URL-encoded. The record is addressed by id and
     * userId together, the same pair that getMeasureData sends as query parameters. A null id or
     * userId is left out of the body rather than sent empty. The reply payload is decoded as a
     * plain String inside CallBackBean.
     */
    @FormUrlEncoded
    @POST("moonomiddleware/measure/updateMood")
    Flowable<CallBackBean<String>> updateMood(@Field("id") String id, @Field("mood") int mood, @Field("userId") String userId);

    /**
     * Uses the same request shape as updateMood, but the int goes out under the key takeMedicine,
     * so takeMedicine 1 becomes takeMedicine=1 next to id and userId. The two calls are separate
     * Flowables, and each sends only when subscribed. Nothing here orders them, so setting both
     * fields on one record in a known order means chaining the subscriptions. The reply payload is
     * again a String wrapped in CallBackBean.
     */
    @FormUrlEncoded
    @POST("moonomiddleware/measure/updateTakeMedicine")
    Flowable<CallBackBean<String>> updateTakeMedicine(@Field("id") String id, @Field("takeMedicine") int takeMedicine, @Field("userId") String userId);

    /**
     * 查询测量统计
     *
     * @param userId
     * @return
     */
    @GET("moonomiddleware/measure/getMeasureStat")
    Observable<CallBackBean<MeasureStatisticsBean>> getMeasureStat(@Query("userId") String userId);

    /**
     * 获取最新一组测量数据
     *
     * @param userId
     * @return
     */
    @GET("moonomiddleware/measure/getLastMeasureData")
    Observable<CallBackBean<UserMeasureDataBean.RowsBean>> getLastMeasureData(@Query("userId") String userId);

    /**
     * 分页查询测量数据
     *
     * @param params
     * @return
     */
    @GET("moonomiddleware/measure/pageMeasureDatas")
    Observable<CallBackBean<UserMeasureDataBean>> pageMeasureDatas(@QueryMap HashMap<String, Object> params);


    /**
     * 获取周数据统计
     *
     * @param params
     * @return
     */
    @GET("moonomiddleware/measure/getWeekStatistics")
    Flowable<CallBackBean<WeekStatisticsBean>> getWeekStatistics(@QueryMap HashMap<String, Object> params);

    /**
     * 获取月数据统计
     *
     * @param params
     * @return
     */
    @GET("moonomiddleware/measure/getMonthStatistics")
    Flowable<CallBackBean<MonthStatisticsBean>> getMonthStatistics(@QueryMap HashMap<String, Object> params);

    /**
     * 获取季度数据统计
     *
     * @param params
     * @return
     */
    @GET("moonomiddleware/measure/getQuarterStatistics")
    Flowable<CallBackBean<QuarterStatisticsBean>> getQuarterStatistics(@QueryMap HashMap<String, Object> params);

    /**
     * 获取测量数据列表
     *
     * @param params
     * @return
     */
    @GET("moonomiddleware/measure/getMeasureDatas")
    Flowable<CallBackBean<List<MeasureDataBean>>> getMeasureDatas(@QueryMap HashMap<String, Object> params);

    /**
     * 上传测量数据
     *
     * @param list
     * @return
     */
    @POST("moonomiddleware/measure/uploadMeasureDatas")
    Observable<CallBackBean> uploadMeasureDatas(@Body List<BloodPressureBean> list);
    //=====================================================消息接口===================================================================

    /**
     * 查询未读消息
     *
     * @param userId
     * @return
     */
    @GET("moonomiddleware/message/getNewMessageCount")
    Observable<CallBackBean<UnReadMessageBean>> getNewMessageCount(@Query("userId") String userId);


    /**
     * 查询消息列表
     *
     * @param params
     * @return
     */
    @GET("moonomiddleware/message/pageMessageInfo")
    Observable<CallBackBean<MessageInofBean>> pageMessageInfo(@QueryMap HashMap<String, Object> params);

    //=====================================================版本接口===================================================================

    /**
     * 获取最新版本接口
     *
     * @return
     */
    @GET("moonomiddleware/version/getNewestVersion")
    Flowable<CallBackBean<VersionBean>> getNewestVersion();

    //=====================================================协议接口===================================================================

    /**
     * 获取协议
     *
     * @param type 协议类型
     */
    @GET("moonomiddleware/agreement/getAgreementByCountryCode")
    Flowable<CallBackBean<AgreementBean>> getAgreement(@Query("type") int type);

    //=====================================================家庭模块接口===================================================================

    /**
     * 获取家庭成员列表
     *
     * @param userId
     * @return
     */
    @GET("moonomiddleware/family/getFamilyMembers")
    Flowable<CallBackBean<FamilyListBean>> getFamilyMembers(@Query("userId") String userId, @Query("pageNum") int pageNum,
        @Query("pageSize") int pageSize);

    /**
     * 认领某个设备
     *
     * @param userId
     * @param sn
     * @return
     */
    @FormUrlEncoded
    @POST("moonomiddleware/device/bindDevice")
    Observable<CallBackBean<BindDevicesBean>> bindDevice(@Field("userId") String userId, @Field("sn") String sn);

    /**
     * 搜索用户
     *
     * @param search_value 账号
     * @return
     */
    @GET("moonomiddleware/family/searchUser")
    Observable<CallBackBean<SearchFamilyInfo>> searchUser(@Query("userId") String userId, @Query("userAccount") String search_value);

    /**
     * 添加家庭多成员（邀请加入）
     *
     * @param params
     * @return
     */
    @POST("moonomiddleware/family/inviteJoinFamily")
    Observable<CallBackBean> inviteJoinFamily(@Body HashMap<String, String> params);

    /**
     * 获取家庭邀请列表
     *
     * @param params
     * @return
     */
    @GET("moonomiddleware/family/getFamilyInvites")
    Observable<CallBackBean<AddFriendsBean>> getFamilyInvites(@QueryMap HashMap<String, String> params);

    /**
     * 处理家庭邀请
     *
     * @param params
     * @return
     */
    @POST("moonomiddleware/family/handleInvite")
    Observable<CallBackBean> handleInvite(@Body HashMap<String, String> params);

    /**
     * 更新家庭成员关注状态
     *
     * @param id
     * @param attention
     * @return
     */
    @FormUrlEncoded
    @POST("moonomiddleware/family/updateAttention")
    Observable<CallBackBean> updateAttention(@Field("id") String id, @Field("attention") int attention);

    /**
     * 删除家庭成员
     *
     * @param userId       用户id
     * @param memberUserId 要删除的用户id
     * @return
     */
    @FormUrlEncoded
    @POST("moonomiddleware/family/deleteFamilyMember")
    Observable<CallBackBean> deleteFamilyMember(@Field("userId") String userId, @Field("memberUserId") String memberUserId);

    /**
     * 获取家庭成员信息
     *
     * @param id
     * @param userId
     * @return
     */
    @GET("moonomiddleware/family/getFamilyMemberProfile")
    Observable<CallBackBean<FriendInfoBean>> getFamilyMemberProfile(@Query("id") String id, @Query("userId") String userId);

    /**
     * 是否有未读消息全家群
     *
     * @param userId
     * @return
     */
    @GET("moonomiddleware/family/getWhetherThereAreUnreadMessages")
    Observable<CallBackBean<UnreadMessageBean>> getUnreadMessageStatus(@Query("userId") String userId);

    /**
     * 列出设备
     *
     * @param userId
     * @return
     */
    @GET("moonomiddleware/device/getBindDevices")
    Flowable<CallBackBean<List<BindDevicesBean>>> getBindDevices(@Query("userId") String userId);

    /**
     * 列出家庭成员
     *
     * @return
     */
    @GET("moonomiddleware/family/listFamilyMembers")
    Flowable<CallBackBean<List<FamilyBean>>> listFamilyMembers(@Query("userId") String userId);

    /**
     * 最新的家庭测量数据
     *
     * @param userId
     * @return
     */
    @GET("moonomiddleware/family/getFamilyMeasureData")
    Observable<CallBackBean<List<FamilyMeasureDataBean>>> getFamilyMeasureData(@Query("userId") String userId);

    /**
     * 更新家庭成员别名
     *
     * @return
     */
    @POST("moonomiddleware/family/updateFamilyMemberAlias")
    Observable<CallBackBean> updateFamilyMemberAlias(@Body HashMap<String, String> params);

    /**
     * 获取闹钟
     *
     * @return
     */
    @GET("moonomiddleware/family/getAlarm")
    Observable<CallBackBean<AlarmBean>> getAlarm();

    /**
     * 列出家庭消息
     *
     * @param params
     * @return
     */
    @GET("moonomiddleware/family/message/list")
    Observable<CallBackBean<List<FamilyMessageBean>>> listFamilyMessages(@QueryMap HashMap<String, Object> params);

    /**
     * 发送家庭消息
     *
     * @param sendMessageBean 消息对象
     * @return
     */
    @POST("moonomiddleware/family/message/send")
    Observable<CallBackBean<MessageSendResultBean>> sendFamilyMessage(@Body SendMessageBean sendMessageBean);


    //=====================================================健康模块接口===================================================================

    /**
     * 列出知识分类
     *
     * @return
     */
    @GET("moonomiddleware/classified/listClassified")
    Observable<CallBackBean<List<HealthClassifyBean>>> listClassified();

    /**
     * 分页全部知识
     *
     * @param params
     * @return
     */
    @GET("moonomiddleware/lore/pageLore")
    Observable<CallBackBean<LoreListBean>> pageLore(@QueryMap HashMap<String, Object> params);

    /**
     * 获取知识详情
     *
     * @param loreId
     * @param userId
     * @return
     */
    @GET("moonomiddleware/lore/getLore")
    Observable<CallBackBean<LoreDetailsBean>> getLore(@Query("loreId") int loreId, @Query("userId") String userId);

    /**
     * 收藏/取消收藏知识
     *
     * @param loreId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("moonomiddleware/lore/collectionLore")
    Observable<CallBackBean> collectionLore(@Field("loreId") int loreId, @Field("userId") String userId, @Field("type") int type);


    /**
     * 评论/回复（楼主/楼层）
     *
     * @param params
     * @return
     */
    @POST("moonomiddleware/comment/addComment")
    Observable<CallBackBean<CommentBean>> addComment(@Body HashMap<String, Object> params);

    /**
     * 评论点赞、取消点赞
     *
     * @param commentId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("moonomiddleware/comment/likeComment")
    Observable<CallBackBean> likeComment(@Field("commentId") int commentId, @Field("userId") String userId, @Field("type") int type);

    /**
     * 列出知识评论（楼主和楼层）
     *
     * @param params
     * @return
     */
    @GET("moonomiddleware/comment/pageComment")
    Observable<CallBackBean<LoreCommentListBean>> pageComment(@QueryMap HashMap<String, Object> params);

    /**
     * 删除评论
     *
     * @param commentId
     * @return
     */
    @FormUrlEncoded
    @POST("moonomiddleware/comment/deleteComment")
    Observable<CallBackBean> deleteComment(@Field("commentId") String commentId);

    /**
     * 获取评论或回复
     *
     * @param commentId
     * @return
     */
    @GET("moonomiddleware/comment/getComment")
    Observable<CallBackBean<CommentBean>> getComment(@Query("userId") String userId, @Query("commentId") int commentId);


    /**
     * 分页查询收藏的知识
     *
     * @param params
     * @return
     */
    @GET("moonomiddleware/lore/pageCollectionLore")
    Observable<CallBackBean<CollectionBean>> pageCollectionLore(@QueryMap HashMap<String, Object> params);

    /**
     * 转发知识
     *
     * @param loreId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("moonomiddleware/lore/forwardLore")
    Observable<CallBackBean> forwardLore(@Field("loreId") int loreId, @Field("userId") String userId);

    /**
     * 添加用户问答
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("moonomiddleware/quiz/addQuiz")
    Observable<CallBackBean> addQuiz(@FieldMap HashMap<String, Object> params);

    /**
     * 问答编辑
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("moonomiddleware/quiz/updateQuiz")
    Observable<CallBackBean> updateQuiz(@FieldMap HashMap<String, Object> params);

    /**
     * 查询账号是否已注册
     *
     * @param params
     * @return
     */

    @GET("moonomiddleware/user/accountIsRegister")
    Observable<CallBackBean<AccountIsRegisterBean>> accountIsRegister(@QueryMap HashMap<String, Object> params);

    /**
     * 问答分页
     *
     * @param params
     * @return
     */
    @GET("moonomiddleware/quiz/pageMyQuiz")
    Observable<CallBackBean<HealthQuizListBean>> pageMyQuiz(@QueryMap HashMap<String, Object> params);

    /**
     * 问答删除
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("moonomiddleware/quiz/deleteQuiz")
    Observable<CallBackBean> deleteQuiz(@FieldMap HashMap<String, Object> params);

    /**
     * 全部问答分页
     *
     * @param params
     * @return
     */

    @GET("moonomiddleware/quiz/pageQuiz")
    Observable<CallBackBean<HealthQuizListBean>> pageQuiz(@QueryMap HashMap<String, Object> params);

    /**
     * 获取问答详情
     *
     * @param quizId
     * @param userId
     * @return
     */
    @GET("moonomiddleware/quiz/getQuiz")
    Observable<CallBackBean<HealthQuizBean>> getQuiz(@Query("quizId") int quizId, @Query("userId") String userId);

    /**
     * 获取首页问答
     *
     * @param userId
     * @return
     */
    @GET("moonomiddleware/quiz/getHomeQuiz")
    Observable<CallBackBean<HealthQuizBean>> getHomeQuiz(@Query("userId") String userId);

    /**
     * 添加意见反馈
     *
     * @param params
     * @return
     */
    @POST("moonomiddleware/feedback/addFeedback")
    Observable<CallBackBean> addFeedback(@Body HashMap<String, String> params);

    /**
     * 添加举报
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("moonomiddleware/report/addReport")
    Observable<CallBackBean> addReport(@FieldMap HashMap<String, Object> params);
}
