/*
 * Shows the Bluetooth keys of one lock and lets the user delete, enable or disable, edit, view the
 * records or detail of, and share each key. The lock id, lock user id and lock name come in
 * through the Bundle. initData asks the presenter for the lock user, and that success callback
 * stores the group type before requesting the key list, so the type is known when the first list
 * reaches the adapter. Row actions save their row index in fields that the matching presenter
 * success callback reads later. Sharing sends a mini program message built from a key's path
 * through the IWXAPI SDK.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.BuildConfig;
import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.BlueKeyAdapter;
import com.quaremex.smartlock.base.BaseMvpActivity;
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
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.BlueKeyContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.BlueKeyPresenter;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.DateUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zyyoona7.popup.EasyPopup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import net.qiujuer.genius.ui.Ui;

/**
 * Acts as the view for BlueKeyPresenter's callbacks and as the adapter's row listener; every row
 * callback receives an index into mListBeans.
 */
public class BlueKeyActivity extends BaseMvpActivity<BlueKeyPresenter> implements BlueKeyContract.View
, BlueKeyAdapter.onBlueKeyClickListener{
	/**
	 * Bundle keys read in initArgs and passed on to the add, update, record and detail screens
	 * started from here.
	 */
	public static final String LOCK_NAME = "LOCK_NAME";
	public static final String LOCK_ID = "LOCK_ID";
	public static final String LOCK_USER_ID = "LOCK_USER_ID";
	@BindView(R.id.appbar)
	LinearLayout       mAppbar;
	@BindView(R.id.root_main)
	RelativeLayout     mRootMain;
	@BindView(R.id.rv_bluekey)
	RecyclerView       mRvBluekey;
	private BlueKeyAdapter mBlueKeyAdapter;
	/**
	 * Bundle.getLong returns 0 when a key is absent, so a caller that leaves out LOCK_ID or
	 * LOCK_USER_ID sends requests with id 0.
	 */
	private Long             mLockId;
	private Long             mLockUserId;
	private String						mLockName;
	/**
	 * Latest key list from the server and the list the adapter shows, so adapter row indexes point
	 * into it; it stays null until the first getBlueKeyListOnSuccess.
	 */
	private List<RspBlueKeyListBean.ListBean> mListBeans;
	/**
	 * Filled by addOrUpdateBlueKeyOnSuccess; path is also overwritten by onClickKeyShare and is
	 * read by shareXiaoProcedure.
	 */
	private String      path;
	private String      keyName;
	private int         times;
	private int         usedTimes;
	private long        sTime;
	private long        eTime;
	/**
	 * Row whose enable state is being toggled, set before the request and read when it succeeds.
	 */
	private int         forbiddenPos;
	/**
	 * Row waiting for deletion, set in onClickKeyDelete and read in deleteBlueKeyOnSuccess.
	 */
	private int position;
	/**
	 * The bundle should carry LOCK_ID, LOCK_USER_ID and LOCK_NAME, because initArgs reads all
	 * three.
	 */
	public static void show(Context context, Bundle bundle){
		Intent intent = new Intent(context,BlueKeyActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	@Override
	protected boolean initArgs(Bundle bundle) {
		mLockId = bundle.getLong(LOCK_ID);
		mLockUserId=bundle.getLong(LOCK_USER_ID);
		mLockName=bundle.getString(LOCK_NAME);
		return true;
	}
	
	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_bluekey;
	}
	
	@Override
	protected void initWidget() {
		super.initWidget();
		AndroidBarUtils.setBarPaddingTop(this, mAppbar);
		// The presenter is created here and attached in initData, so no request may be sent before
		// initData runs.
		mPresenter = new BlueKeyPresenter(this);
		// The share API is created once per activity and is used by each later call to
		// shareXiaoProcedure.
		api = WXAPIFactory.createWXAPI(this, Common.Constance.WX_APP_ID);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRvBluekey.setLayoutManager(layoutManager);
		// The adapter gets the signed-in lock user id and this activity as its row click listener.
		mBlueKeyAdapter = new BlueKeyAdapter(this,mLockUserId,this);
		mRvBluekey.setAdapter(mBlueKeyAdapter);

	}
	/**
	 * Group type of the current lock user, passed to the adapter along with every list it
	 * receives.
	 */
	private int mNowGroupType;
	
	@Override
	protected void initData() {
		super.initData();
		// The view is attached before the first request so that the presenter's callbacks reach
		// this activity.
		mPresenter.attachView(this);
		ReqLockUserBean reqLockUserBean = new ReqLockUserBean();
		reqLockUserBean.setLockId(mLockId);
		mPresenter.loadLockUser(reqLockUserBean);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// back from adding or editing a key
		ReqBlueKeyListBean bean = new ReqBlueKeyListBean();
		// Unlike the btn_bluekey_list request, this one carries only the lock id.
		bean.setLockId(mLockId);
		mPresenter.getBlueKeyList(bean);
	}

	@Override
	public void loadLockUserOnSuccess(RspLockUserBean rspLockUserBean) {
		// The group type is saved before the list request, so getBlueKeyListOnSuccess can pass it
		// to the adapter.
		mNowGroupType = rspLockUserBean.getGroupType();
		ReqBlueKeyListBean bean = new ReqBlueKeyListBean();
		bean.setLockId(mLockId);
		mPresenter.getBlueKeyList(bean);
	}

	@Override
	public void addOrUpdateBlueKeyOnSuccess(RspBlueKeyAddOrUpdateBean rspBlueKeyAddOrUpdateBean) {
		LogUtil.i("L-WL", rspBlueKeyAddOrUpdateBean.toString());
		// These values are cached so that a later share can use the path of the key just added or
		// updated.
		path = rspBlueKeyAddOrUpdateBean.getPath();
		keyName = rspBlueKeyAddOrUpdateBean.getKeyName();
		times = rspBlueKeyAddOrUpdateBean.getTimes();
		usedTimes = rspBlueKeyAddOrUpdateBean.getUsedTimes();
		sTime = rspBlueKeyAddOrUpdateBean.getsTime();
		eTime = rspBlueKeyAddOrUpdateBean.geteTime();
	}
	
	@Override
	public void getBlueKeyListOnSuccess(RspBlueKeyListBean rspBlueKeyListBean) {
		LogUtil.d("L-WL", "集合" + rspBlueKeyListBean.toString());
		// The field is replaced first so that row indexes from the redrawn adapter match this
		// list.
		mListBeans = rspBlueKeyListBean.list;
		mBlueKeyAdapter.addDevices(rspBlueKeyListBean.list,mNowGroupType);

		for (int i = 0; i < rspBlueKeyListBean.list.size(); i++) {
		LogUtil.d("L-WL", "集合" + rspBlueKeyListBean.list.get(i).toString());
		}
	}

	@Override
	public void getBlueKeyDetailOnSuccess(RspBlueKeyDetailBean detailBean) {
		LogUtil.i("L-WL",detailBean.toString());
	}

	@Override
	public void deleteBlueKeyOnSuccess(EmptyResponse emptyResponse) {
		// Removes the saved row and passes the list to the adapter again; deleting row 2 of 5
		// leaves 4 rows, and rows 3 and 4 move up to 2 and 3.
		mListBeans.remove(mListBeans.get(position));
		mBlueKeyAdapter.addDevices(mListBeans,mNowGroupType);
		ToastUtil.showLayoutToast(this, "删除成功");
	}
	
	@Override
	public void forbiddenBlueKeyOnSuccess(EmptyResponse emptyResponse) {
		// A forbidden value of 1 means the key is disabled. The request sent the opposite value,
		// so on success the local flag is flipped to match. The toast is chosen from the old
		// value: 1 shows the enabled message and becomes 0.
		RspBlueKeyListBean.ListBean listBean = mListBeans.get(forbiddenPos);
		if (listBean.getForbidden()==1) {
			ToastUtil.showLayoutToast(this, "启用成功");
			listBean.setForbidden(0);
		}else {
			ToastUtil.showLayoutToast(this, "禁用成功");
			listBean.setForbidden(1);
		}
		// Redraws every row so that the changed flag appears.
		mBlueKeyAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void showMsg(String msg) {
		ToastUtil.showLayoutToast(this, msg);
	}
	
	/**
	 * Each bound button lands here, and the view id selects the action.
	 */
	@OnClick({R.id.fl_back, R.id.fl_key_add, R.id.btn_add_bluekey, R.id.btn_bluekey_list, R.id.btn_share
			, R.id.btn_bluekey_detail})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fl_back:
			finish();
			break;
		case R.id.fl_key_add:
			// The add screen gets the same three values; when it closes, onRestart reloads the
			// list.
			Bundle bundle = new Bundle();
			bundle.putLong(LOCK_ID,mLockId);
			bundle.putLong(LOCK_USER_ID,mLockUserId);
			bundle.putString(LOCK_NAME,mLockName);
			BlueKeyAddActivity.show(this,bundle);
			break;
		case R.id.btn_add_bluekey:
			// Sends fixed test values; the reply is only cached by addOrUpdateBlueKeyOnSuccess and
			// is not added to the list.
			ReqBlueKeyAddOrUpdateBean reqBlueKeyAddBean = new ReqBlueKeyAddOrUpdateBean();
			reqBlueKeyAddBean.setLockId(mLockId);
			reqBlueKeyAddBean.setLockUserId(mLockUserId);
			reqBlueKeyAddBean.setBlueKeyId(null);
			reqBlueKeyAddBean.setKeyName("123");
			reqBlueKeyAddBean.setsTime(0L);
			reqBlueKeyAddBean.seteTime(198888888444443L);
			reqBlueKeyAddBean.setTimes(5);
			mPresenter.addOrUpdateBlue(reqBlueKeyAddBean);
			break;
		case R.id.btn_bluekey_list:
			// Unlike onRestart, this list request also carries the lock user id.
			ReqBlueKeyListBean reqBlueKeyListBean = new ReqBlueKeyListBean();
			reqBlueKeyListBean.setLockId(mLockId);
			reqBlueKeyListBean.setLockUserId(mLockUserId);
			mPresenter.getBlueKeyList(reqBlueKeyListBean);
			break;
		case R.id.btn_share:
			shareXiaoProcedure();
			break;
		case R.id.btn_bluekey_detail:
			// Requests the detail of key id 2; the result is only logged.
			ReqBlueKeyDetailBean reqBlueKeyDetailBean = new ReqBlueKeyDetailBean();
			reqBlueKeyDetailBean.setLockId(mLockId);
			reqBlueKeyDetailBean.setLockUserId(mLockUserId);
			reqBlueKeyDetailBean.setBlueKeyId(2L);
			mPresenter.getBlueKeyDetail(reqBlueKeyDetailBean);
			break;
		}
	}
	
	/**
	 * 分享小程序型蓝牙钥匙
	 * 调用微信SDK的分享功能
	 */
	private IWXAPI api;
	
	/**
	 * Builds the message from the current path field, so onClickKeyShare or
	 * addOrUpdateBlueKeyOnSuccess must set path first. The title and description use the lock
	 * name, the thumbnail depends on the build channel, and the request is sent to the chat
	 * session scene.
	 */
	private void shareXiaoProcedure() {
		LogUtil.i("L-WL", "参数" + path);
		WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
		miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
		miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
		miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id
		miniProgramObj.path = path; // 小程序页面路径
		WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
		msg.title = mLockName+" 蓝牙钥匙";                    // 小程序消息title
		msg.description = mLockName + "蓝牙钥匙";               // 小程序消息desc
		Bitmap bitmap= null;
		// Only the "smartlock" channel uses iv_blukey_bg; every other channel falls to the ug_
		// drawable.
		switch (BuildConfig.APP_CHANNEL) {
			case "smartlock":
				bitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.iv_blukey_bg);
				break;
			default:
				bitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.ug_iv_blukey_bg);
				break;
		}
		// needRecycle is true, so the decoded thumbnail is recycled after compression and must not
		// be used again.
		msg.thumbData = bmpToByteArray(bitmap, true);  // 小程序消息封面图片，小于128k
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction is "img" followed by the current milliseconds, which tags this request.
		req.transaction = buildTransaction("img");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
		api.sendReq(req);
	}
	
	
	/**
	 * Compresses to PNG, where Android ignores the quality value, and recycles the bitmap only if
	 * asked. The bytes are taken before close, and closing a ByteArrayOutputStream has no effect
	 * on them.
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static String buildTransaction(final String type) {
		// A null type gives only the millisecond count; two calls within the same millisecond
		// return the same string.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	/**
	 * Paints and drawing target reused by drawBitmap.
	 */
	private Paint mPicturePaint = new Paint();
	private Paint mTextPaint    = new Paint();
	private Paint mDataPaint    = new Paint();
	private Bitmap mBitmap;
	private Canvas mCanvas;
	
	/**
	 * Draws the background, the same resource again, and four lines of key data taken from
	 * mShareBean, so onClickKeyShare must have set it. The result is written to qrcode/share.png
	 * through saveImageToGallery and read back from a fixed path, so the method returns null when
	 * the file cannot be opened or decoded.
	 */
	private Bitmap drawBitmap() {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_bg);
		int bmpWidth = bitmap.getWidth();
		int bmpHeight = bitmap.getHeight();
		
		mBitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBitmap);
		//背景墙
		mCanvas.drawBitmap(bitmap, 0, 0, mPicturePaint);
		
		//照片层
		Bitmap bitmapPicture = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_bg);
		int picWidth = bitmapPicture.getWidth();
		int picHeight = bitmapPicture.getHeight();
		//让照片居中
		mCanvas.drawBitmap(bitmapPicture, (bmpWidth - picWidth) / 2, 0, mPicturePaint);
		
		mTextPaint.setColor(getResources().getColor(R.color.bg_main_top));
		mTextPaint.setTextSize(Ui.dipToPx(getResources(), 10));
		mDataPaint.setColor(getResources().getColor(R.color.bg_main_top));
		mDataPaint.setTextSize(Ui.dipToPx(getResources(), 10));
		String text = "蓝牙钥匙名:" + mShareBean.getKeyName();
		String text2 = "可用次数:" + mShareBean.getTimes();
		String text3 = "开始时间:" + DateUtils.convertToString(mShareBean.getsTime());
		String text4 = "结束时间:" + DateUtils.convertToString(mShareBean.geteTime());
		// Text starts a sixth of the way across; for a 1000 px high image the four baselines are
		// at 1000/5+120=320, 1000/4+150=400, 455 and 510.
		mCanvas.drawText(text, picWidth / 6, picHeight / 5 + 120, mTextPaint);
		mCanvas.drawText(text2, picWidth / 6, picHeight / 4 + 150, mDataPaint);
		mCanvas.drawText(text3, picWidth / 6, picHeight / 4 + 205, mTextPaint);
		mCanvas.drawText(text4, picWidth / 6, picHeight / 4 + 260, mTextPaint);
		mCanvas.save();
		mCanvas.restore();
		saveImageToGallery(this, mBitmap, "share.png");
		Bitmap bitmap1 = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream("/storage/emulated/0/qrcode/share.png");
			bitmap1 = BitmapFactory
					.decodeStream(fis);
			Log.i("info", "xxxx" + bitmap1);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap1;
		
	}
	
	/**
	 * Enables the decor view's drawing cache and returns that cache; the screen-sized bitmap
	 * created first is replaced by it.
	 */
	private Bitmap GetandSaveCurrentImage() {
		WindowManager manager = this.getWindowManager();
		// 获取屏幕宽和高
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		View view = this.getWindow().getDecorView();
		// 设置是否可以进行绘图缓存
		view.setDrawingCacheEnabled(true);
		// 返回这个缓存视图
		bitmap = view.getDrawingCache();
		Bitmap finalBitmap = bitmap;
		return finalBitmap;
	}
	
	/**
	 * Creates the qrcode folder if it is missing (one level only) and writes the bitmap as JPEG at
	 * quality 80 under whatever name it is given. It returns the result of compress and returns
	 * false on an IOException.
	 */
	public static boolean saveImageToGallery(Context context, Bitmap bmp, String saveName) {
		// 首先保存图片
		File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
									   + File.separator + "qrcode");
		Log.i("info", "路径" + appDir);
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		File file = new File(appDir, saveName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			fos.flush();
			fos.close();
			//保存图片后发送广播通知更新数据库
			Uri uri = Uri.fromFile(file);
			// The scan request is sent only after the stream is closed, so the indexer sees the
			// finished file. It is sent even when compress returned false.
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
			if (isSuccess) {
				return true;
			} else {
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
	@Override
	public void showLoading() {
		super.showLoading();
		// Reuses an existing loading popup and centres it on the root only if it is not already
		// showing; otherwise initLoading builds it.
		if (mLoadingPop != null) {
			if (!loadingIsShow()) {
				mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
			}
		} else {
			initLoading();
		}
	}
	@Override
	public void onClickKeyDelete(int position) {
		// The index is saved for deleteBlueKeyOnSuccess, because the confirm dialog sends the
		// request later.
		this.position = position;
		showBlueKeyDeletePop(position);
	}
	
	private RspBlueKeyListBean.ListBean mShareBean;
	@Override
	public void onClickKeyShare(int position) {
		// Sets both the key used by drawBitmap and the path used by the share message before
		// sharing.
		mShareBean = mListBeans.get(position);
		path = mShareBean.getPath();
		shareXiaoProcedure();
	}
	
	@Override
	public void onClickKeyUpdate(int position) {
		LogUtil.i("L-WL", "lockId值更新"+mListBeans.get(position).getLockUserId());
		Bundle bundle = new Bundle();
		bundle.putLong(LOCK_ID,mLockId);
		// Uses the row's own lock user id, not mLockUserId, and also sends the whole row bean to
		// the update screen.
		bundle.putLong(LOCK_USER_ID, mListBeans.get(position).getLockUserId());
		bundle.putLong("LOCK_KEY_ID",mListBeans.get(position).getBlueKeyId());
		bundle.putSerializable("LOCK_KEY_BEAN",mListBeans.get(position));
		BlueKeyUpdateActivity.show(this,bundle);
	}

	@Override
	public void onClickKeyRecord(int position) {
		Bundle bundle = new Bundle();
		bundle.putLong(LOCK_ID,mLockId);
		bundle.putLong(LOCK_USER_ID, mListBeans.get(position).getLockUserId());
		bundle.putLong("LOCK_KEY_ID",mListBeans.get(position).getBlueKeyId());
		BlueOpenDoorRecordActivity.show(this,bundle);
	}

	@Override
	public void onClickKeyDetail(int position) {
		Bundle bundle = new Bundle();
		bundle.putLong(LOCK_ID,mLockId);
		bundle.putLong(LOCK_USER_ID, mListBeans.get(position).getLockUserId());
		bundle.putLong("LOCK_KEY_ID",mListBeans.get(position).getBlueKeyId());
		BlueKeyDetailActivity.show(this,bundle);
	}

	@Override
	public void onClickKeyForbidden(int position) {
		// The request asks for the opposite state: a flag of 1 sends 0, and any other value sends
		// 1.
		forbiddenPos=position;
		ReqBlueKeyForbiddenBean reqBlueKeyForbiddenBean = new ReqBlueKeyForbiddenBean();
		reqBlueKeyForbiddenBean.setLockId(mLockId);
		reqBlueKeyForbiddenBean.setLockUserId(mListBeans.get(position).getLockUserId());
		reqBlueKeyForbiddenBean.setBlueKeyId(mListBeans.get(position).getBlueKeyId());
		if (mListBeans.get(position).getForbidden()==1) {
			reqBlueKeyForbiddenBean.setForbidden(0);
		}else {
			reqBlueKeyForbiddenBean.setForbidden(1);
		}
		mPresenter.forbiddenBlueKey(reqBlueKeyForbiddenBean);
	}
	/**
	 * Rebuilt on every delete click, so its listeners always hold the current row index.
	 */
	private EasyPopup mBlueKeyDeletePop;
	/**
	 * The popup is 90% of the display width; a 1080 px display gives 972 px.
	 */
	private void showBlueKeyDeletePop(int position) {
		LogUtil.i("L-WL", "lockId值删除1" + mListBeans.get(position).getLockUserId());
		LogUtil.i("L-WL", "lockId值删除2" + mLockId);
		LogUtil.i("L-WL", "lockId值删除" + mListBeans.get(position).getBlueKeyId());
		Display d = getWindowManager().getDefaultDisplay();
		mBlueKeyDeletePop = EasyPopup.create()
				.setContentView(this, R.layout.layout_dialog)
				//是否允许点击PopupWindow之外的地方消失
				.setFocusAndOutsideEnable(true)
				//允许背景变暗
				.setBackgroundDimEnable(true)
				.setWidth((int) (d.getWidth() * 0.9))
				.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
				.setOnViewListener(new EasyPopup.OnViewListener() {
					@Override
					public void initViews(View view, final EasyPopup popup) {
						TextView tvMessage = view.findViewById(R.id.tv_message);
						tvMessage.setText("是否确定删除？");
						Button cancelBtn=view.findViewById(R.id.btn_cancel);
						cancelBtn.setText("取消");
						Button deleteBtn=view.findViewById(R.id.btn_submit);
						deleteBtn.setText("确定");
						cancelBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								mBlueKeyDeletePop.dismiss();
							}
						});
						deleteBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// The row is read when confirm is tapped, using the index captured
								// when the dialog opened. The dismiss happens without waiting for
								// the reply, and removal waits for deleteBlueKeyOnSuccess.
								ReqBlueKeyDetailBean reqBlueKeyDelete = new ReqBlueKeyDetailBean();
								reqBlueKeyDelete.setLockId(mLockId);
								reqBlueKeyDelete.setLockUserId(mListBeans.get(position).getLockUserId());
								reqBlueKeyDelete.setBlueKeyId(mListBeans.get(position).getBlueKeyId());
								mPresenter.deleteBlueKey(reqBlueKeyDelete);
								mBlueKeyDeletePop.dismiss();
							}
						});
					}
				}).apply();
		// Centred on the root layout with the background dimmed.
		mBlueKeyDeletePop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
	}
}
