/*
 * Wraps the MiCommplatform SDK for a Unity activity: it initializes the SDK with an app id and
 * key, runs login, logout and purchases, and turns SDK result codes into toasts. The constructor
 * builds one login listener and one pay listener, and each SDK callback goes through a Handler, so
 * the toast code runs on the looper of the thread that built this object. A successful login
 * stores the account info and session id, which IsMISdkLogin later checks together with the SDK's
 * own login flag. Every login result goes back through MILoginListener, but of the purchase
 * results only code 0 does. InitMiPaySdk must have finished on the UI thread before the login
 * state can read true.
 */
package com.elneren.mipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiAppApplication {
    public String Tag = "MiApp";
	/**
	 * Static and shared by all instances, so only the first instance constructed stores the
	 * activity and listener and builds the SDK listeners; any later instance keeps those fields
	 * null.
	 */
	private static boolean IsInited=false;
	/**
	 * Set only after MiCommplatform.Init returns on the UI thread, so IsMISdkLogin returns false
	 * until then.
	 */
	private static boolean Flag_MisdkInit=false;
	
	private MILoginListener mUnityLoginListener;
	
	private Activity mUnityPlayerActivity;
	private OnLoginProcessListener mLoginProcessListener;
	private OnPayProcessListener mOnPayProcessListener; 
	/**
	 * Both fields are filled only by a login callback with code 0; session stays null otherwise,
	 * and IsMISdkLogin treats that as logged out.
	 */
	private	MiAccountInfo accountInfo;
	private String session;
	public MiAppInfo appInfo; //应用的appId和appKey，必须要在自己的应用中设置好
	private String mAppID;
	private String mAppKey;
	
	/**
	 * The no-argument Handler binds to the Looper of the constructing thread; the message ids
	 * 30000, 40000, 70000 and 80000 each select a toast.
	 */
	private  Handler handler = new Handler() {
		   // 2.重写消息处理函数
		   public void handleMessage(Message msg) {
		    switch (msg.what) {
		     case 70000:
		      Toast.makeText(mUnityPlayerActivity, "正在执行，不要重复操作",Toast.LENGTH_SHORT).show();
		      break;
		     case 40000:
			      Toast.makeText(mUnityPlayerActivity, "登录失败",Toast.LENGTH_SHORT).show();
			      break;
		     case 30000:
			      Toast.makeText(mUnityPlayerActivity, "登录成功",Toast.LENGTH_SHORT).show();
			      break;
		     case 80000:
			      // msg.obj must be a non-null Boolean, because the cast and the unboxing throw
			      // otherwise.
			      Toast.makeText(mUnityPlayerActivity, (Boolean)msg.obj?"已登录":"未登录",Toast.LENGTH_SHORT).show();
			      break;
		     default:
		      break;
		    }
		   };
	};
	
	/**
	 * msg.what carries the raw pay result code; only 0 reaches Unity, each listed error code shows
	 * a toast, and any other code is dropped with no feedback.
	 */
	private  Handler handlerPay = new Handler() {
		   // 2.重写消息处理函数
		   public void handleMessage(Message msg) {
		    switch (msg.what) {
		     
		    case 0:
		    	mUnityLoginListener.finishPayProcess(msg.what);
				Toast.makeText(mUnityPlayerActivity, "购买成功",Toast.LENGTH_LONG).show();
				break;
			case -102:
				Toast.makeText(mUnityPlayerActivity, "您还没有登陆，请先登陆",Toast.LENGTH_LONG).show();
				break;
			case -18005:
				Toast.makeText(mUnityPlayerActivity, "您已经购买过，无需购买",Toast.LENGTH_LONG).show();
				break; 
			case -18003:
				Toast.makeText(mUnityPlayerActivity, "购买失败",Toast.LENGTH_LONG).show();
				break;
			case -12:
			case -18004: 
				Toast.makeText(mUnityPlayerActivity, "取消购买",Toast.LENGTH_LONG).show();
				break;
			case -18006: 
			      Toast.makeText(mUnityPlayerActivity, "正在执行，不要重复操作",Toast.LENGTH_SHORT).show();
			      break;
		     default:
		      break;
		    }
		   };
	};
	
	/**
	 * The activity is kept as a plain Activity, and both listeners must exist before login or buy
	 * is called.
	 */
	public MiAppApplication(UnityPlayerActivity activity,MILoginListener unityLoginListener)
	{
		if(!IsInited)
		{
			IsInited=true;
			mUnityPlayerActivity=activity;
			mUnityLoginListener=unityLoginListener;
			createLoginCallBack();
			createFinishPayCallBack();
			Log.i(Tag, "MiAppApplication");
			
			
		}
	}
	/**
	 * Code 0 stores the account and session; -18006 queues the busy toast (70000), and any other
	 * code the failure toast (40000).
	 */
	void createLoginCallBack() {
		mLoginProcessListener = new OnLoginProcessListener() {
			public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
				Log.i(Tag, "finishLoginProcess:"+code);
				switch (code) {
				case 0:// 登录成功
					accountInfo = miAccountInfo;
					session = miAccountInfo.getSessionId();
					handler.sendEmptyMessage(30000);
					break;
				default: {
					if (-18006 == code) {
						//"正在执行
						handler.sendEmptyMessage(70000);
					}else{
						handler.sendEmptyMessage(40000);
					}
					break;
				}
				}
				// Called for every code, after the toast message is queued, and always with an
				// empty string as the name.
				mUnityLoginListener.finishLoginProcess(code,"");
			}
		};
	}
	/**
	 * The pay code becomes the message id unchanged; for example, code -18003 arrives as msg.what
	 * -18003 and shows the failure toast.
	 */
	void createFinishPayCallBack() {
		mOnPayProcessListener = new OnPayProcessListener() {

			@Override
			public void finishPayProcess(int code) {
				Log.i(Tag, "finishPayProcess"+code);
				handlerPay.sendEmptyMessage(code);
			}
			
		};
	}
	/**
	 * Posts to the UI thread and returns at once, so the SDK is not yet initialized when this
	 * method returns.
	 */
	void InitMiPaySdk(final String AppID,final String AppKey)
	{
		mUnityPlayerActivity.runOnUiThread(new Runnable(){
			public void run()
			{
				Log.i(Tag, "InitMIPaySdk AppID："+AppID);
				appInfo = new MiAppInfo();// 生成应用信息，必须要有appId和appKey				
				appInfo.setAppId(AppID);
				appInfo.setAppKey(AppKey);
			    MiCommplatform.Init(mUnityPlayerActivity, appInfo);
			    Flag_MisdkInit=true;
			}
		});		
	}
	
	/**
	 * Runs on the caller's thread, unlike init and buy; the result arrives through
	 * mLoginProcessListener.
	 */
	void MISdkLogin()
	{
		Log.i(Tag, "MISdkLogin");
		MiCommplatform.getInstance().miLogin(mUnityPlayerActivity, mLoginProcessListener);
	}
	
	/**
	 * True only when init has run, the SDK reports an account login and a session id was stored;
	 * for example, an SDK login with a null session gives false.
	 */
	boolean IsMISdkLogin()
	{
		if(Flag_MisdkInit)
		{
			boolean res= MiCommplatform.getInstance().isMiAccountLogin();
			if(res&&!TextUtils.isEmpty(session))
			{
				return true;
			}
			else
			{
				return false;
			}
		}else
		{
			return false;
		}
		
	}
	/**
	 * Does nothing unless IsMISdkLogin is true; exit code 10001 kills the process, and any other
	 * code is only logged.
	 */
	void MISdkLogout()
	{
		if(IsMISdkLogin())
		{
			MiCommplatform.getInstance().miAppExit(mUnityPlayerActivity, new OnExitListner() {
			    /**
			     *
			     * @param code
			     * code---->10001 在登陆界面处理游戏退出逻辑
			     */
			    public void onExit(int code) {
			    	Log.e("errorCode===", "" + code);
			    	switch (code)
			    	{
			    	case 10001:
			    		android.os.Process.killProcess(android.os.Process.myPid());
			    		break;
			    	}
			    }
			  });	
		}
		
	}
	
	/**
	 * The order is built on the caller's thread and miUniPay is posted to the UI thread; pay
	 * becomes the item count, and the result comes through mOnPayProcessListener.
	 */
	public void  MiSdkBuy(String ItemID,int pay)
	{
		final  MiBuyInfo miBuyInfo=createMiBuyInfo(ItemID,pay);//生成支付信息对象 
		mUnityPlayerActivity.runOnUiThread(new Runnable(){
			public void run()
			{
				MiCommplatform.getInstance().miUniPay(mUnityPlayerActivity, miBuyInfo, mOnPayProcessListener);
			}
		});	
		
		
	}
	//创建MiBuyInfo对象
	private MiBuyInfo createMiBuyInfo(String productCode ,int count) {
		MiBuyInfo miBuyInfo = new MiBuyInfo();// 生成支付信息对象
		miBuyInfo.setProductCode(productCode);// 设置支付信息
		miBuyInfo.setCount(count);// 设置支付数量
		// Each call gets a fresh random UUID, so two buys of the same item carry different order
		// ids.
		miBuyInfo.setCpOrderId(UUID.randomUUID().toString());// 设置订单
		return miBuyInfo;
	}
}
