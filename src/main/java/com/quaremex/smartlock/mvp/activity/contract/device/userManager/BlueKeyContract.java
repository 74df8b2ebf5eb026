/*
 * Declares the contract for listing, viewing, adding, editing, enabling or disabling and deleting
 * a lock's Bluetooth keys. Every Model method returns void, so results travel back through
 * callbacks. Each Presenter request has a matching OnSuccess method that takes the same response
 * bean the View also declares, giving a path from request to presenter callback to view callback.
 * Only success callbacks are declared here.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseNetPresenter;
import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueKeyAddOrUpdateBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueKeyDetailBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueKeyForbiddenBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueKeyListBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyAddOrUpdateBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyDetailBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyListBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;

/**
 * 蓝牙钥匙添加编辑
 */

public interface BlueKeyContract {

    interface Model{
        //蓝牙钥匙列表的model请求
        void getBlueKeyList(ReqBlueKeyListBean bean);
        //蓝牙钥匙列表的详情model请求
        void getBlueKeyDetail(ReqBlueKeyDetailBean bean);
        /**
         * Loads the users linked to the lock; the result reaches loadLockUserOnSuccess as
         * RspLockUserBean.
         */
        void loadLockUser(ReqLockUserBean bean);
        void addOrUpdateBlueKey(ReqBlueKeyAddOrUpdateBean bean);
        void forbiddenBlueKey(ReqBlueKeyForbiddenBean bean);
        /**
         * Takes the detail request bean, so a key is addressed for deletion the same way as for
         * fetching its detail.
         */
        void deleteBlueKey(ReqBlueKeyDetailBean bean);
    }

    interface View extends BaseView{
        void getBlueKeyListOnSuccess(RspBlueKeyListBean bean);//蓝牙钥匙列表
        void getBlueKeyDetailOnSuccess(RspBlueKeyDetailBean bean);//蓝牙钥匙详情
        void loadLockUserOnSuccess(RspLockUserBean bean);//成功加载已关联的蓝牙钥匙
        void addOrUpdateBlueKeyOnSuccess(RspBlueKeyAddOrUpdateBean bean);//成功添加或修改蓝牙钥匙
        /**
         * Enabling or disabling and deleting both answer with an empty body, so success is
         * signalled by the callback being reached rather than by returned data.
         */
        void forbiddenBlueKeyOnSuccess(EmptyResponse emptyResponse);//成功激活或禁用蓝牙钥匙
        void deleteBlueKeyOnSuccess(EmptyResponse emptyResponse);//成功删除蓝牙钥匙
    }

    interface Presenter extends BaseNetPresenter{
        //蓝牙钥匙列表的请求
        void getBlueKeyList(ReqBlueKeyListBean bean);
        //蓝牙钥匙列表的result请求处理
        void getBlueKeyListOnSuccess(RspBlueKeyListBean bean);
        //蓝牙钥匙详情的请求
        void getBlueKeyDetail(ReqBlueKeyDetailBean bean);
        //蓝牙钥匙详情的result请求处理
        void getBlueKeyDetailOnSuccess(RspBlueKeyDetailBean bean);
        void loadLockUser(ReqLockUserBean bean);
        void loadLockUserOnSuccess(RspLockUserBean bean);
        /**
         * One request bean covers both creating and editing a key; the response goes to
         * addOrUpdateBlueKeyOnSuccess.
         */
        void addOrUpdateBlue(ReqBlueKeyAddOrUpdateBean bean);
        void addOrUpdateBlueKeyOnSuccess(RspBlueKeyAddOrUpdateBean bean);
        void forbiddenBlueKey(ReqBlueKeyForbiddenBean bean);
        void forbiddenBlueKeyonSuccess(EmptyResponse emptyResponse);
        void deleteBlueKey(ReqBlueKeyDetailBean bean);
        void deleteBlueKeyOnSuccess(EmptyResponse emptyResponse);
    }
}
