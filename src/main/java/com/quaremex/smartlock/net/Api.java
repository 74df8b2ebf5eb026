/*
 * Declares the app's cloud calls as a Retrofit service. Retrofit builds the implementation at
 * runtime, serializes each bean argument as the request body, and converts the reply into the
 * RspBean type named in the return. Each method returns an RxJava Observable, which needs an
 * RxJava call adapter registered with Retrofit; no request is sent until it is subscribed, and
 * each new subscription sends it again. Many operations come in pairs: a command call with its own
 * reply bean, and a *Result call that posts a separate result bean and gets EmptyResponse. The
 * pairing shows only in names and beans; nothing here enforces an order between them.
 */
package com.quaremex.smartlock.net;

import com.quaremex.smartlock.bean.BaseReqBean;
import com.quaremex.smartlock.bean.RequestBean.PublicKeyBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddFingerprintBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEditHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockPwdResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindAccountBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindControllerResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindControllerToLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindDoorSensorResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindDoorSensorToLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindGatewayBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindLockResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueDoorRecordBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueKeyAddOrUpdateBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueKeyDetailBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueKeyForbiddenBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueKeyListBean;
import com.quaremex.smartlock.bean.RequestBean.ReqCheckSuperPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteFingerprintBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteFingerprintResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteIDCardBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteIDCardResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockControllerBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockControllerResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockPwdResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeviceListBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDiffLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDoorSensorInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGatewayInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetBluetoothOpenKeysBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockFingerprintBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockIDCardBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetNotificationsBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHandleNotificationBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeReMessageBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIssueLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLoadGatewayListBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLoadGatewaysOfHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLoadLockListBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockControllerInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockListBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockUserVerificationBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLoginBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLogoutBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLostPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqNetworkingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqNetworkingResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqOpenCameraBean;
import com.quaremex.smartlock.bean.RequestBean.ReqOssUrlBean;
import com.quaremex.smartlock.bean.RequestBean.ReqRegisterBean;
import com.quaremex.smartlock.bean.RequestBean.ReqRemoteCloseDoorBean;
import com.quaremex.smartlock.bean.RequestBean.ReqRemoteOpenDoorBean;
import com.quaremex.smartlock.bean.RequestBean.ReqResetBean;
import com.quaremex.smartlock.bean.RequestBean.ReqReviceBean;
import com.quaremex.smartlock.bean.RequestBean.ReqStartUpgradeFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqTemporaryPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUnbindMagnetBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUnbindMagnetResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateEmergencyContactBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateInstallSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateLockStatusBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateNameBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateNickNameBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateOpenConfineBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateOpenConfineResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdatePwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateReceiveVideoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateShareMsgBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateShowMsgBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUseTimeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUseTimeResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUserNameBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUserSexBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateVersion;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadCameraVersion;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadLockBluetoothMacRevisionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadTokenBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqWxDetectionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqWxLoginBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.KeyBean;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;
import com.quaremex.smartlock.bean.RespondBean.RespLockListBean;
import com.quaremex.smartlock.bean.RespondBean.RespOssUrlBean;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RespWXLoginBean;
import com.quaremex.smartlock.bean.RespondBean.RespWxDetectionBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindControllerToLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindDoorSensorToLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueDoorRecordBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyAddOrUpdateBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyDetailBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyListBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockControllerBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspDoorSensorInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewayInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewaysOfHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetBluetoothOpenKeysBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetNotificationsBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoForPopBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoadGatewayListBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoadLockListBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockControllerInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockDeviceInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoginBean;
import com.quaremex.smartlock.bean.RespondBean.RspRemoteCloseDoorBean;
import com.quaremex.smartlock.bean.RespondBean.RspResetBean;
import com.quaremex.smartlock.bean.RespondBean.RspReviveBean;
import com.quaremex.smartlock.bean.RespondBean.RspSyncLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspTemporaryPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspUnbindMagnetBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateGroupBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateOpenConfineBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspUploadTokenBean;
import com.quaremex.smartlock.bean.RespondBean.RspUseTimeBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspVideoHelpBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Cloud endpoints: each is a POST of the JSON request to <base>/<path>, answered with RspBean {code, msg, data}. */
public interface Api {
    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL, which must end
     * in "/". With an Observable of the body type, a non-2xx HTTP status or a body that fails
     * conversion reaches subscribers as onError, not as a RspBean.
     */
    @POST("sessionIdObtain")
    Observable<RspBean<KeyBean>> sessionIdObtain(@Body PublicKeyBean bean);

    @POST("revive")
    Observable<RspBean<RspReviveBean>> revive(@Body ReqReviceBean bean);

    /**
     * Raw RspBean: the reply's data has no declared type, so a caller that reads it gets whatever
     * the converter builds for an untyped field and must cast it.
     */
    @POST("syncTime")
    Observable<RspBean> syncTime(@Body BaseReqBean bean);

    @POST("login")
    Observable<RspBean<RspLoginBean>> login(@Body ReqLoginBean bean);

    /**
     * EmptyResponse gives data a concrete class for calls whose reply carries nothing further that
     * this interface names; the converter still needs a target type.
     */
    @POST("register")
    Observable<RspBean<EmptyResponse>> register(@Body ReqRegisterBean bean);

    @POST("verification")
    Observable<RspBean<EmptyResponse>> verification(@Body ReqVcodeBean bean);

    @POST("lostPwd")
    Observable<RspBean<EmptyResponse>> lostPwd(@Body ReqLostPwdBean bean);

    @POST("logout")
    Observable<RspBean<EmptyResponse>> logout(@Body ReqLogoutBean bean);

    /**
     * getUser's reply is typed as RspUserBean, so profile fields come from this call, while the
     * update calls below only return EmptyResponse.
     */
    @POST("getUser")
    Observable<RspBean<RspUserBean>> getUser(@Body ReqUserBean bean);

    @POST("updateUserName")
    Observable<RspBean<EmptyResponse>> updateUserName(@Body ReqUpdateUserNameBean bean);

    @POST("updatePwd")
    Observable<RspBean<EmptyResponse>> updatePwd(@Body ReqUpdatePwdBean bean);

    @POST("updateUserSex")
    Observable<RspBean<EmptyResponse>> updateUserSex(@Body ReqUpdateUserSexBean bean);

    @POST("uploadToken")
    Observable<RspBean<RspUploadTokenBean>> uploadToken(@Body ReqUploadTokenBean bean);

    /**
     * The wx calls stay apart from login: wxBindCheck has its own reply bean, while wxLogin and
     * wxBindAccount share RespWXLoginBean, so one handler can take either reply.
     */
    @POST("wxBindCheck")
    Observable<RspBean<RespWxDetectionBean>> wxBindCheck(@Body ReqWxDetectionBean bean);

    @POST("wxLogin")
    Observable<RspBean<RespWXLoginBean>> wxLogin(@Body ReqWxLoginBean bean);

    @POST("wxBindAccount")
    Observable<RspBean<RespWXLoginBean>> wxBindAccount(@Body ReqBindAccountBean bean);

    /**
     * wxUnBindAccount sends only a BaseReqBean, the same base bean that syncTime and
     * getVideoHelpList send, so it adds no fields of its own.
     */
    @POST("wxUnBindAccount")
    Observable<RspBean<EmptyResponse>> wxUnBindAccount(@Body BaseReqBean bean);

    @POST("updateVersion")
    Observable<RspBean<RespUpdateVersion>> updateVersion(@Body ReqUpdateVersion bean);

    /**
     * For List data the generic argument tells the converter the element type, so each entry is
     * built as RspVideoHelpBean.
     */
    @POST("getVideoHelpList")
    Observable<RspBean<List<RspVideoHelpBean>>> getVideoHelpList(@Body BaseReqBean bean);

    @POST("getNetHomeList")
    Observable<RspBean<List<ResHomeBean>>> getNetHomeList(@Body ReqHomeBean bean);

    @POST("addHome")
    Observable<RspBean<EmptyResponse>> addHome(@Body ReqAddHomeBean bean);

    /**
     * editHome and deleteHome both post ReqEditHomeBean, so a field added to that bean is sent by
     * both calls.
     */
    @POST("editHome")
    Observable<RspBean<EmptyResponse>> editHome(@Body ReqEditHomeBean bean);

    @POST("deleteHome")
    Observable<RspBean<EmptyResponse>> deleteHome(@Body ReqEditHomeBean bean);

    /**
     * getDeviceList and getMessageList return lists as data, unlike getNotifications, whose data
     * is a single RspGetNotificationsBean.
     */
    @POST("getDeviceList")
    Observable<RspBean<List<ResDeviceBean>>> getDeviceList(@Body ReqDeviceListBean bean);

    @POST("getMessageList")
    Observable<RspBean<List<ResMessageListBean>>> getMessageList(@Body ReqHomeReMessageBean bean);

    @POST("getNotifications")
    Observable<RspBean<RspGetNotificationsBean>> getNotifications(@Body ReqGetNotificationsBean bean);

    @POST("handleNotification")
    Observable<RspBean<EmptyResponse>> handleNotification(@Body ReqHandleNotificationBean bean);

    @POST("lockList")
    Observable<RspBean<List<RespLockListBean>>> lockList(@Body ReqLockListBean bean);

    @POST("ossUrlNt")
    Observable<RspBean<RespOssUrlBean>> ossUrlNt(@Body ReqOssUrlBean bean);

    @POST("loadGatewayList")
    Observable<RspBean<List<RspLoadGatewayListBean>>> loadGatewayList(@Body ReqLoadGatewayListBean bean);

    /**
     * bindGateway's data is a boxed Long; if a reply has no data, auto-unboxing it to long throws
     * NullPointerException.
     */
    @POST("bindGateway")
    Observable<RspBean<Long>> bindGateway(@Body ReqBindGatewayBean bean);

    @POST("loadGatewaysOfHome")
    Observable<RspBean<List<RspGatewaysOfHomeBean>>> loadGatewaysOfHome(@Body ReqLoadGatewaysOfHomeBean bean);

    /**
     * getGatewayInfo and deleteGateway share ReqGatewayInfoBean, so the same bean both reads and
     * deletes a gateway.
     */
    @POST("getGatewayInfo")
    Observable<RspBean<RspGatewayInfoBean>> getGatewayInfo(@Body ReqGatewayInfoBean bean);

    @POST("deleteGateway")
    Observable<RspBean<EmptyResponse>> deleteGateway(@Body ReqGatewayInfoBean bean);

    /**
     * loadLockList returns one RspLoadLockListBean as data, while lockList above returns a List of
     * RespLockListBean; the two must not be mixed up.
     */
    @POST("loadLockList")
    Observable<RspBean<RspLoadLockListBean>> loadLockList(@Body ReqLoadLockListBean bean);

    @POST("bindLock")
    Observable<RspBean<RspBindLockBean>> bindLock(@Body ReqBindLockBean bean);

    /**
     * checkSuperPwd, networking, lockUserVerification, diffLockUser, updateUseTime,
     * encryptForLock, deleteFingerprint and deleteIDCard each answer with RspEncryptForLockBean,
     * so one handler of that bean can serve any of them.
     */
    @POST("checkSuperPwd")
    Observable<RspBean<RspEncryptForLockBean>> checkSuperPwd(@Body ReqCheckSuperPwdBean bean);

    /**
     * bindLockResult posts its own result bean after bindLock and returns EmptyResponse;
     * networking and networkingResult below follow the same command-then-result shape.
     */
    @POST("bindLockResult")
    Observable<RspBean<EmptyResponse>> bindLockResult(@Body ReqBindLockResultBean bean);

    @POST("networking")
    Observable<RspBean<RspEncryptForLockBean>> networking(@Body ReqNetworkingBean bean);

    @POST("networkingResult")
    Observable<RspBean<EmptyResponse>> networkingResult(@Body ReqNetworkingResultBean bean);

    @POST("lockUserVerification")
    Observable<RspBean<RspEncryptForLockBean>> lockUserVerification(@Body ReqLockUserVerificationBean bean);

    @POST("diffLockUser")
    Observable<RspBean<RspEncryptForLockBean>> diffLockUser(@Body ReqDiffLockUserBean bean);

    /**
     * uploadLockBluetoothMacRevision and uploadFirmwareRevision send values from the app to the
     * server and get only EmptyResponse back.
     */
    @POST("uploadLockBluetoothMacRevision")
    Observable<RspBean<EmptyResponse>> uploadLockBluetoothMacRevision(@Body ReqUploadLockBluetoothMacRevisionBean bean);

    @POST("uploadFirmwareRevision")
    Observable<RspBean<EmptyResponse>> uploadFirmwareRevision(@Body ReqUploadFirmwareRevisionBean bean);

    @POST("updateLockStatus")
    Observable<RspBean<EmptyResponse>> updateLockStatus(@Body ReqUpdateLockStatusBean bean);

    /**
     * The same getUserLockInfo path is declared again as getUserLockInfoForPop with another reply
     * bean, so a change in the server's reply affects both beans. getOnceLockInfo posts the same
     * request bean and gets the same reply type.
     */
    @POST("getUserLockInfo")
    Observable<RspBean<RspGetUserLockInfoBean>> getUserLockInfo(@Body ReqGetUserLockInfoBean bean);

    @POST("getOnceLockInfo")
    Observable<RspBean<RspGetUserLockInfoBean>> getOnceLockInfo(@Body ReqGetUserLockInfoBean bean);

    @POST("getBluetoothOpenKeys")
    Observable<RspBean<RspGetBluetoothOpenKeysBean>> getBluetoothOpenKeys(@Body ReqGetBluetoothOpenKeysBean bean);

    /**
     * getLockDeviceInfo reuses ReqGetUserLockInfoBean but reads RspLockDeviceInfoBean, so the same
     * request fields serve three paths.
     */
    @POST("getLockDeviceInfo")
    Observable<RspBean<RspLockDeviceInfoBean>> getLockDeviceInfo(@Body ReqGetUserLockInfoBean bean);

    @POST("temporaryPwd")
    Observable<RspBean<RspTemporaryPwdBean>> temporaryPwd(@Body ReqTemporaryPwdBean bean);

    /**
     * remoteOpenDoor returns EmptyResponse, while remoteCloseDoor returns RspRemoteCloseDoorBean;
     * only the close reply carries data a caller can read.
     */
    @POST("remoteOpenDoor")
    Observable<RspBean<EmptyResponse>> remoteOpenDoor(@Body ReqRemoteOpenDoorBean bean);

    @POST("remoteCloseDoor")
    Observable<RspBean<RspRemoteCloseDoorBean>> remoteCloseDoor(@Body ReqRemoteCloseDoorBean bean);

    /**
     * openCamera, closeCamera, connectState and cameraState all post ReqOpenCameraBean and get
     * EmptyResponse, so they differ only by path.
     */
    @POST("openCamera")
    Observable<RspBean<EmptyResponse>> openCamera(@Body ReqOpenCameraBean bean);

    @POST("closeCamera")
    Observable<RspBean<EmptyResponse>> closeCamera(@Body ReqOpenCameraBean bean);

    @POST("connectState")
    Observable<RspBean<EmptyResponse>> connectState(@Body ReqOpenCameraBean bean);

    @POST("cameraState")
    Observable<RspBean<EmptyResponse>> cameraState(@Body ReqOpenCameraBean bean);

    /**
     * uploadCameraRevision posts ReqUploadCameraVersion, a bean without the Bean suffix, like
     * ReqUpdateVersion above.
     */
    @POST("uploadCameraRevision")
    Observable<RspBean<EmptyResponse>> uploadCameraRevision(@Body ReqUploadCameraVersion bean);

    /**
     * loadLockUser and lockUser have identical request and reply types, so only the path decides
     * which server operation runs.
     */
    @POST("loadLockUser")
    Observable<RspBean<RspLockUserBean>> loadLockUser(@Body ReqLockUserBean bean);

    @POST("lockUser")
    Observable<RspBean<RspLockUserBean>> lockUser(@Body ReqLockUserBean bean);

    /**
     * syncLockUser and syncLockUserResult form a command-and-result pair with separate request
     * beans; the second returns only EmptyResponse.
     */
    @POST("syncLockUser")
    Observable<RspBean<RspSyncLockUserBean>> syncLockUser(@Body ReqSyncLockUserBean bean);

    @POST("syncLockUserResult")
    Observable<RspBean<EmptyResponse>> syncLockUserResult(@Body ReqSyncLockUserResultBean bean);

    /**
     * The result call for addLockUser is issueLockUserResult, whose stem differs from the
     * command's, not an addLockUserResult.
     */
    @POST("addLockUser")
    Observable<RspBean<RspAddLockUserBean>> addLockUser(@Body ReqAddLockUserBean bean);

    @POST("issueLockUserResult")
    Observable<RspBean<EmptyResponse>> issueLockUserResult(@Body ReqIssueLockUserResultBean bean);

    /**
     * getLockUser and getUseTime post the same ReqGetLockUserBean and read different reply beans.
     */
    @POST("getLockUser")
    Observable<RspBean<RspGetLockUserBean>> getLockUser(@Body ReqGetLockUserBean bean);

    @POST("getUseTime")
    Observable<RspBean<RspUseTimeBean>> getUseTime(@Body ReqGetLockUserBean bean);

    /**
     * updateUseTime replies with RspEncryptForLockBean and is paired with updateUseTimeResult,
     * which posts ReqUpdateUseTimeResultBean.
     */
    @POST("updateUseTime")
    Observable<RspBean<RspEncryptForLockBean>> updateUseTime(@Body ReqUpdateUseTimeBean bean);

    @POST("updateUseTimeResult")
    Observable<RspBean<EmptyResponse>> updateUseTimeResult(@Body ReqUpdateUseTimeResultBean bean);

    /**
     * updateShowMsg and updateNickName are single calls with no result step; their reply is only
     * EmptyResponse.
     */
    @POST("updateShowMsg")
    Observable<RspBean<EmptyResponse>> updateShowMsg(@Body ReqUpdateShowMsgBean bean);

    @POST("updateNickName")
    Observable<RspBean<EmptyResponse>> updateNickName(@Body ReqUpdateNickNameBean bean);

    /**
     * updateOpenConfine, updateGroup and deleteLockUser each have their own reply bean and a
     * matching *Result call that returns EmptyResponse.
     */
    @POST("updateOpenConfine")
    Observable<RspBean<RspUpdateOpenConfineBean>> updateOpenConfine(@Body ReqUpdateOpenConfineBean bean);

    @POST("updateOpenConfineResult")
    Observable<RspBean<EmptyResponse>> updateOpenConfineResult(@Body ReqUpdateOpenConfineResultBean bean);

    @POST("updateGroup")
    Observable<RspBean<RspUpdateGroupBean>> updateGroup(@Body ReqUpdateGroupBean bean);

    @POST("updateGroupResult")
    Observable<RspBean<EmptyResponse>> updateGroupResult(@Body ReqUpdateGroupResultBean bean);

    @POST("deleteLockUser")
    Observable<RspBean<RspDeleteLockUserBean>> deleteLockUser(@Body ReqDeleteLockUserBean bean);

    @POST("deleteLockUserResult")
    Observable<RspBean<EmptyResponse>> deleteLockUserResult(@Body ReqDeleteLockUserResultBean bean);

    @POST("encryptForLock")
    Observable<RspBean<RspEncryptForLockBean>> encryptForLock(@Body ReqEncryptForLockBean bean);

    /**
     * getLockFingerprint returns a List of RspGetLockFingerprintBean as data; getLockIDCard below
     * has the same list shape for cards.
     */
    @POST("getLockFingerprint")
    Observable<RspBean<List<RspGetLockFingerprintBean>>> getLockFingerprint(@Body ReqGetLockFingerprintBean bean);

    @POST("addFingerprint")
    Observable<RspBean<RspAddFingerprintBean>> addFingerprint(@Body ReqAddFingerprintBean bean);

    /**
     * deleteFingerprint and deleteFingerprintResult form a pair, the first replying with
     * RspEncryptForLockBean.
     */
    @POST("deleteFingerprint")
    Observable<RspBean<RspEncryptForLockBean>> deleteFingerprint(@Body ReqDeleteFingerprintBean bean);

    @POST("deleteFingerprintResult")
    Observable<RspBean<EmptyResponse>> deleteFingerprintResult(@Body ReqDeleteFingerprintResultBean bean);

    /**
     * addIDCard and addIDCardResult are declared apart, with the card list and delete calls
     * between them; declaration order in a Retrofit interface has no effect on behavior.
     */
    @POST("addIDCard")
    Observable<RspBean<RspAddIDCardBean>> addIDCard(@Body ReqAddIDCardBean bean);

    @POST("getLockIDCard")
    Observable<RspBean<List<RspGetLockIDCardBean>>> getLockIDCard(@Body ReqGetLockIDCardBean bean);

    @POST("deleteIDCard")
    Observable<RspBean<RspEncryptForLockBean>> deleteIDCard(@Body ReqDeleteIDCardBean bean);

    @POST("deleteIDCardResult")
    Observable<RspBean<EmptyResponse>> deleteIDCardResult(@Body ReqDeleteIDCardResultBean bean);

    @POST("addIDCardResult")
    Observable<RspBean<EmptyResponse>> addIDCardResult(@Body ReqAddIDCardResultBean bean);

    /**
     * addLockPwd and deleteLockPwd each have their own reply bean and a *Result call that posts a
     * separate result bean.
     */
    @POST("addLockPwd")
    Observable<RspBean<RspAddLockPwdBean>> addLockPwd(@Body ReqAddLockPwdBean bean);

    @POST("addLockPwdResult")
    Observable<RspBean<EmptyResponse>> addLockPwdResult(@Body ReqAddLockPwdResultBean bean);

    @POST("deleteLockPwd")
    Observable<RspBean<RspDeleteLockPwdBean>> deleteLockPwd(@Body ReqDeleteLockPwdBean bean);

    @POST("deleteLockPwdResult")
    Observable<RspBean<EmptyResponse>> deleteLockPwdResult(@Body ReqDeleteLockPwdResultBean bean);

    /**
     * getBlueKeyList returns one RspBlueKeyListBean as data, not a List, unlike the fingerprint
     * and card lists.
     */
    @POST("getBlueKeyList")
    Observable<RspBean<RspBlueKeyListBean>> getBlueKeyList(@Body ReqBlueKeyListBean bean);

    /**
     * getBlueKeyDetail and deleteBlueKey share ReqBlueKeyDetailBean, so the same request fields
     * both read and delete a key.
     */
    @POST("getBlueKeyDetail")
    Observable<RspBean<RspBlueKeyDetailBean>> getBlueKeyDetail(@Body ReqBlueKeyDetailBean bean);

    /**
     * addOrUpdateBlueKey is one endpoint for both creating and changing a key; which one happens
     * depends on the request bean, not on the path.
     */
    @POST("addOrUpdateBlueKey")
    Observable<RspBean<RspBlueKeyAddOrUpdateBean>> addOrUpdateBlueKey(@Body ReqBlueKeyAddOrUpdateBean bean);

    /**
     * forbiddenBlueKey has its own request bean and returns EmptyResponse, with no result call.
     */
    @POST("forbiddenBlueKey")
    Observable<RspBean<EmptyResponse>> forbiddenBlueKey(@Body ReqBlueKeyForbiddenBean bean);

    @POST("deleteBlueKey")
    Observable<RspBean<EmptyResponse>> deleteBlueKey(@Body ReqBlueKeyDetailBean bean);

    /**
     * getBlueOpenRecord posts ReqBlueDoorRecordBean and reads RspBlueDoorRecordBean; the path and
     * bean names do not match.
     */
    @POST("getBlueOpenRecord")
    Observable<RspBean<RspBlueDoorRecordBean>> getBlueOpenRecord(@Body ReqBlueDoorRecordBean bean);

    /**
     * lockControllerInfo reads a controller's details; bindControllerToLock and
     * deleteLockController each pair with a *Result call.
     */
    @POST("lockControllerInfo")
    Observable<RspBean<RspLockControllerInfoBean>> lockControllerInfo(@Body ReqLockControllerInfoBean bean);

    @POST("bindControllerToLock")
    Observable<RspBean<RspBindControllerToLockBean>> bindControllerToLock(@Body ReqBindControllerToLockBean bean);

    @POST("bindControllerResult")
    Observable<RspBean<EmptyResponse>> bindControllerResult(@Body ReqBindControllerResultBean bean);

    @POST("deleteLockController")
    Observable<RspBean<RspDeleteLockControllerBean>> deleteLockController(@Body ReqDeleteLockControllerBean bean);

    @POST("deleteLockControllerResult")
    Observable<RspBean<EmptyResponse>> deleteLockControllerResult(@Body ReqDeleteLockControllerResultBean bean);

    /**
     * The door sensor calls follow the controller's layout: an info read, bindDoorSensorToLock
     * with bindDoorSensorResult, then unbindMagnet with unbindMagnetResult for removal.
     */
    @POST("doorSensorInfo")
    Observable<RspBean<RspDoorSensorInfoBean>> doorSensorInfo(@Body ReqDoorSensorInfoBean bean);

    @POST("bindDoorSensorToLock")
    Observable<RspBean<RspBindDoorSensorToLockBean>> bindDoorSensorToLock(@Body ReqBindDoorSensorToLockBean bean);

    @POST("bindDoorSensorResult")
    Observable<RspBean<EmptyResponse>> bindDoorSensorResult(@Body ReqBindDoorSensorResultBean bean);

    @POST("unbindMagnet")
    Observable<RspBean<RspUnbindMagnetBean>> unbindMagnet(@Body ReqUnbindMagnetBean bean);

    @POST("unbindMagnetResult")
    Observable<RspBean<EmptyResponse>> unbindMagnetResult(@Body ReqUnbindMagnetResultBean bean);

    /**
     * getSetting reads RspGetSettingBean; updateSetting replies with RspUpdateSettingBean and
     * pairs with updateSettingResult.
     */
    @POST("getSetting")
    Observable<RspBean<RspGetSettingBean>> getSetting(@Body ReqGetSettingBean bean);

    @POST("updateSetting")
    Observable<RspBean<RspUpdateSettingBean>> updateSetting(@Body ReqUpdateSettingBean bean);

    @POST("updateSettingResult")
    Observable<RspBean<EmptyResponse>> updateSettingResult(@Body ReqUpdateSettingResultBean bean);

    /**
     * updateShareMsg, updateReceiveVideo and updateEmergencyContact each post their own bean and
     * return only EmptyResponse.
     */
    @POST("updateShareMsg")
    Observable<RspBean<EmptyResponse>> updateShareMsg(@Body ReqUpdateShareMsgBean bean);

    @POST("updateReceiveVideo")
    Observable<RspBean<EmptyResponse>> updateReceiveVideo(@Body ReqUpdateReceiveVideoBean bean);

    @POST("updateEmergencyContact")
    Observable<RspBean<EmptyResponse>> updateEmergencyContact(@Body ReqUpdateEmergencyContactBean bean);

    /**
     * updateName and updateHome are single-step updates; neither has a result call.
     */
    @POST("updateName")
    Observable<RspBean<EmptyResponse>> updateName(@Body ReqUpdateNameBean bean);

    @POST("updateHome")
    Observable<RspBean<EmptyResponse>> updateHome(@Body ReqUpdateHomeBean bean);

    /**
     * deleteLock returns EmptyResponse and has no result call, unlike deleteLockUser and
     * deleteLockController.
     */
    @POST("deleteLock")
    Observable<RspBean<EmptyResponse>> deleteLock(@Body ReqDeleteLockBean bean);

    /**
     * resetSetting is the only settings call here whose reply is RspResetBean rather than
     * EmptyResponse or a settings bean.
     */
    @POST("resetSetting")
    Observable<RspBean<RspResetBean>> resetSetting(@Body ReqResetBean bean);

    /**
     * updateInstallSetting posts its own bean and returns EmptyResponse, separate from
     * updateSetting and its result call.
     */
    @POST("updateInstallSetting")
    Observable<RspBean<EmptyResponse>> updateInstallSetting(@Body ReqUpdateInstallSettingBean bean);

    /**
     * The firmware calls are getFirmwareRevision, downloadFirmwareVersion and
     * startUpgradeFirmwareRevision, each with its own request bean; only the first two have reply
     * beans.
     */
    @POST("getFirmwareRevision")
    Observable<RspBean<RspGetFirmwareRevisionBean>> getFirmwareRevision(@Body ReqGetFirmwareRevisionBean bean);

    @POST("downloadFirmwareVersion")
    Observable<RspBean<RspDownloadFirmwareVersionBean>> downloadFirmwareVersion(@Body ReqDownloadFirmwareVersionBean bean);

    /**
     * startUpgradeFirmwareRevision returns EmptyResponse, so the reply carries only its outcome
     * and no data a caller can read.
     */
    @POST("startUpgradeFirmwareRevision")
    Observable<RspBean<EmptyResponse>> startUpgradeFirmwareRevision(@Body ReqStartUpgradeFirmwareRevisionBean bean);

    /** getUserLockInfo read as the push pop-up bean (LaunchPresenter). */
    @POST("getUserLockInfo")
    Observable<RspBean<RspGetUserLockInfoForPopBean>> getUserLockInfoForPop(@Body ReqGetUserLockInfoBean bean);
}
