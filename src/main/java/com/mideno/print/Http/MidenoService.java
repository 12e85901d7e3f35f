/*
 * Sends form and multipart POST requests to an API server or a lookup server and reduces each JSON
 * reply to one Listener.onFinish(success, msg, result) call. The OkHttp methods build a Request,
 * add a PHPSESSID cookie from MyApplication.mUser when a session id exists, run it on a per-call
 * client derived from the shared okclient, and post listener calls and toasts back with
 * runOnUiThread. The AsyncHttpClient methods reuse one static client whose headers and timeout
 * stay set between calls. Replies are read as ResultBO: code 1 is success, and in all methods but
 * postCheck code -1 with a held session logs the user out, clearing stored user data and opening
 * LoginActivity. Other codes report failure with the server message, often as a toast.
 */
package com.mideno.print.Http;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.mideno.print.framework.util.ActivityManagerUtil;
import com.mideno.print.model.ResultBO;
import com.mideno.print.tools.ToastUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.login.LoginActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MidenoService {
	/**
	 * One shared instance: a header added with addHeader and the timeout set on it stay in place
	 * for every later request sent through it, including from methods that add no cookie
	 * themselves.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Base OkHttp client; each method derives its own client with newBuilder, which shares this
	 * one's connection pool and dispatcher while keeping its own timeouts and SSL settings.
	 */
	private static OkHttpClient okclient=new OkHttpClient();
	/**
	 * Posts a form body to getAbsoluteUrl(si) with 20-second connect and read timeouts. Reply
	 * handling sits in a try block, so a parse error or any other exception there is reported to
	 * the listener as the generic network-failure message.
	 */
	public static void postOkhttp(final Activity mActivity, FormBody.Builder builder, final ServiceInterface si,
								  final Listener listener){
		FormBody body=builder.build();
		Request request;
		// Three cases: no user, a user without a session id, a user with one; only the last sends
		// the cookie header.
		if(MyApplication.mUser==null){
			 request = new Request.Builder().url(getAbsoluteUrl(si)).post(body).build();
		}else{
			//有就记住已登录
			if(MyApplication.mUser.getSessid()!=null) {
				request=new Request.Builder().url(getAbsoluteUrl(si)).post(body).addHeader("cookie","PHPSESSID="+MyApplication.mUser.getSessid()).build();
			}else{
				request=new Request.Builder().url(getAbsoluteUrl(si)).post(body).build();
			}
		}

		// SSL socket factory and hostname verifier come from SSLSocketClient; the connect timeout
		// here is 20 s, against 10 s in the other OkHttp methods.
		OkHttpClient httpClient = okclient.newBuilder()
				.sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
				.connectTimeout(20, TimeUnit.SECONDS)
				.readTimeout(20, TimeUnit.SECONDS)
				.hostnameVerifier(SSLSocketClient.getHostnameVerifier())
				.build();
		// enqueue returns at once and invokes the callback on an OkHttp worker thread, which is
		// why listener calls are posted with runOnUiThread.
		httpClient.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Transport failure: result is the empty string, and the toast shows only
						// when ClickUtils.isFastClickToast returns true.
						listener.onFinish(false, "网络异常,请求超时", "");
						if (ClickUtils.isFastClickToast())
							ToastUtil.toast(mActivity, "这阵网络不太给力哦");
					}
				});
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read fully into a string here; an OkHttp response body can be
				// consumed only once.
				final String result = response.body().string();
				Log.e(getAbsoluteUrl(si) + ":result", result);
				try {
					// If parsing yields null, getCode throws and control lands in the catch below
					// like any malformed JSON.
					final ResultBO resultBO = JSON.parseObject(result, ResultBO.class);
					if (resultBO.getCode() == 1) {
						// A success that arrives after the activity is destroyed is dropped
						// without calling the listener.
						if(mActivity.isDestroyed()){
							return;
						}
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								listener.onFinish(true, resultBO.getMsg(), resultBO.getData());
							}
						});
					} else if (resultBO.getCode() == -1) {
						// Code -1 triggers logout only when a session id is held; otherwise the
						// reply is ignored and the listener is not called.
						if(MyApplication.mUser==null||TextUtils.isEmpty(MyApplication.mUser.getSessid())){
							return;
						}
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								listener.onFinish(false, resultBO.getMsg(), null);
							}
						});
						// Logout steps: close tracked activities, blank the stored user and
						// expiration, clear MyApplication.mUser, then start LoginActivity from
						// mActivity. These run on the callback thread; only the listener call and
						// toast are posted.
						ActivityManagerUtil.getInstance().closeAll();
						SPUtil.put(mActivity, "user", "");
						SPUtil.put(mActivity, "expiration", "");
						MyApplication.mUser = null;
						Intent intent = new Intent(mActivity, LoginActivity.class);
						mActivity.startActivity(intent);
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtil.toast("账号异常，请重新登录！");
							}
						});
					}
					else {
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtil.toast(mActivity, resultBO.getMsg());
								// Other codes toast the server message and pass the code as a
								// string in result, e.g. code 0 gives "0"; the other methods pass
								// null here.
								listener.onFinish(false, resultBO.getMsg(), "" + resultBO.getCode());
							}
						});

					}
				}catch (Exception e){
					// Any exception from parsing or branching is reported as the generic
					// network-failure message.
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onFinish(false, "网络异常,请求超时", "");
						}
					});
				}
			}
		});
	}
	/**
	 * Posts a form body to getAbsoluteUrlZs(si) without any session cookie, with a 10-second
	 * connect and 20-second read timeout. Parsing goes through parseResult, so an unreadable body
	 * yields the generic failure rather than an exception.
	 */
	public static void postZs(final Activity mActivity, FormBody.Builder builder, final ServiceInterface si,
								  final Listener listener){
		FormBody body=builder.build();
		Request request;
		request = new Request.Builder().url(getAbsoluteUrlZs(si)).post(body).build();

		OkHttpClient httpClient = okclient.newBuilder()
				.sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
				.connectTimeout(10, TimeUnit.SECONDS)
				.readTimeout(20, TimeUnit.SECONDS)
				.hostnameVerifier(SSLSocketClient.getHostnameVerifier())
				.build();
		httpClient.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.onFinish(false, "网络异常,请求超时", "");
						if (ClickUtils.isFastClickToast())
							ToastUtil.toast(mActivity, "这阵网络不太给力哦");
					}
				});
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String result = response.body().string();
				final ResultBO resultBO = parseResult(result);
				Log.e(getAbsoluteUrlZs(si) +":result", result);

				// Null covers both invalid JSON and an empty body, as parseResult returns.
				if (resultBO == null) {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onFinish(false, "网络异常,请求超时", "");
						}
					});
					return;
				}
				if (resultBO.getCode()==1) {
					if(mActivity.isDestroyed()){
						return;
					}
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onFinish(true,resultBO.getMsg(),resultBO.getData());
						}
					});
				}else if(resultBO.getCode()==-1){
					// Same logout path as postOkhttp.
					if(MyApplication.mUser==null||TextUtils.isEmpty(MyApplication.mUser.getSessid())){
						return;
					}
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onFinish(false,resultBO.getMsg(),null);
						}
					});
					ActivityManagerUtil.getInstance().closeAll();
					SPUtil.put(mActivity,"user","");
					SPUtil.put(mActivity,"expiration","");
					MyApplication.mUser=null;
					Intent intent=new Intent(mActivity,LoginActivity.class);
					mActivity.startActivity(intent);
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.toast( "账号异常，请重新登录！");
						}
					});
				}else {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.toast(mActivity, resultBO.getMsg());
							// Unlike postOkhttp, result is null here rather than the code.
							listener.onFinish(false,resultBO.getMsg(),null);
						}
					});

				}
			}
		});
	}

	/**
	 * Same request setup as postOkhttp but with a 10-second connect timeout and parseResult for
	 * parsing. For codes other than 1 and -1 the listener is called without a toast; transport
	 * failures and logout still toast.
	 */
	public static void postOkhttpNoToast(final Activity mActivity, FormBody.Builder builder, final ServiceInterface si,
								  final Listener listener){
		FormBody body=builder.build();
		Request request;
		if(MyApplication.mUser==null){
			request = new Request.Builder().url(getAbsoluteUrl(si)).post(body).build();
		}else{
			if(MyApplication.mUser.getSessid()!=null) {
				request=new Request.Builder().url(getAbsoluteUrl(si)).post(body).addHeader("cookie","PHPSESSID="+MyApplication.mUser.getSessid()).build();
			}else{
				request=new Request.Builder().url(getAbsoluteUrl(si)).post(body).build();
			}
		}

		OkHttpClient httpClient = okclient.newBuilder()
				.sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
				.connectTimeout(10, TimeUnit.SECONDS)
				.readTimeout(20, TimeUnit.SECONDS)
				.hostnameVerifier(SSLSocketClient.getHostnameVerifier())
				.build();
		httpClient.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.onFinish(false, "网络异常,请求超时", "");
						if (ClickUtils.isFastClickToast())
							ToastUtil.toast(mActivity, "这阵网络不太给力哦");
					}
				});
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String result = response.body().string();
				Log.e(getAbsoluteUrl(si)+":result", result);
				final ResultBO resultBO = parseResult(result);
				if (resultBO == null) {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onFinish(false, "网络异常,请求超时", "");
						}
					});
					return;
				}
				if (resultBO.getCode()==1) {
					if(mActivity.isDestroyed()){
						return;
					}
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onFinish(true,resultBO.getMsg(),resultBO.getData());
						}
					});
				}else if(resultBO.getCode()==-1){
					if(MyApplication.mUser==null||TextUtils.isEmpty(MyApplication.mUser.getSessid())){
						return;
					}
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onFinish(false,resultBO.getMsg(),null);
						}
					});
					ActivityManagerUtil.getInstance().closeAll();
					SPUtil.put(mActivity,"user","");
					SPUtil.put(mActivity,"expiration","");
					MyApplication.mUser=null;
					Intent intent=new Intent(mActivity,LoginActivity.class);
					mActivity.startActivity(intent);
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.toast( "账号异常，请重新登录！");
						}
					});
				}else {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Only the listener is notified here, with null result.
							listener.onFinish(false,resultBO.getMsg(),null);
						}
					});

				}
			}
		});
	}

	/**
	 * Posts a multipart body with the same cookie rule as postOkhttp, 10-second connect and
	 * 20-second read timeouts, and parseResult handling; codes other than 1 and -1 toast the
	 * server message and pass null as result.
	 */
	public static void postFileOkhttp(final Activity mActivity, MultipartBody.Builder builder, final ServiceInterface si,
									  final Listener listener){
		MultipartBody body=builder.build();
		Request request;
		if(MyApplication.mUser==null){
			request = new Request.Builder().url(getAbsoluteUrl(si)).post(body).build();
		}else{
			if(MyApplication.mUser.getSessid()!=null) {
				request=new Request.Builder().url(getAbsoluteUrl(si)).post(body).addHeader("cookie","PHPSESSID="+MyApplication.mUser.getSessid()).build();
			}else{
				request=new Request.Builder().url(getAbsoluteUrl(si)).post(body).build();
			}
		}

		OkHttpClient httpClient = okclient.newBuilder()
				.sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
				.connectTimeout(10, TimeUnit.SECONDS)
				.readTimeout(20, TimeUnit.SECONDS)
				.hostnameVerifier(SSLSocketClient.getHostnameVerifier())
				.build();
		httpClient.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.onFinish(false, "网络异常,请求超时", "");
						if (ClickUtils.isFastClickToast())
							ToastUtil.toast(mActivity, "这阵网络不太给力哦");
					}
				});
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String result = response.body().string();
				Log.e(getAbsoluteUrl(si)+":result", result);
				final ResultBO resultBO = parseResult(result);
				// Null from parseResult means an unreadable or empty body.
				if (resultBO == null) {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onFinish(false, "网络异常,请求超时", "");
						}
					});
					return;
				}
				if (resultBO.getCode()==1) {
					if(mActivity.isDestroyed()){
						return;
					}
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onFinish(true,resultBO.getMsg(),resultBO.getData());
						}
					});
				}else if(resultBO.getCode()==-1){
					if(MyApplication.mUser==null||TextUtils.isEmpty(MyApplication.mUser.getSessid())){
						return;
					}
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onFinish(false,resultBO.getMsg(),null);
						}
					});
					ActivityManagerUtil.getInstance().closeAll();
					SPUtil.put(mActivity,"user","");
					SPUtil.put(mActivity,"expiration","");
					MyApplication.mUser=null;
					Intent intent=new Intent(mActivity,LoginActivity.class);
					mActivity.startActivity(intent);
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.toast( "账号异常，请重新登录！");
						}
					});
				}else {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.toast(mActivity, resultBO.getMsg());
							listener.onFinish(false,resultBO.getMsg(),null);
						}
					});

				}
			}
		});
	}

	/**
	 * Adds the cookie header to the shared client when a session exists, sets a 20000 ms timeout
	 * on it, and posts params to getAbsoluteUrl(si). Reply handling runs directly in the handler
	 * callbacks without runOnUiThread; codes other than 1 and -1 show the message through
	 * ToastUtil.showShort.
	 */
	public static void postWithLoding(final Activity mActivity, RequestParams params, final ServiceInterface si,
									  final Listener listener) {
		if(MyApplication.mUser!=null && MyApplication.mUser.getSessid()!=null){
			client.addHeader("cookie","PHPSESSID="+MyApplication.mUser.getSessid());
		}
		client.setTimeout(20000);
		client.post(getAbsoluteUrl(si), params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// new String(byte[]) decodes with the platform default charset.
				String result = new String(responseBody);
				Log.e(getAbsoluteUrl(si)+":result", result);
				final ResultBO bo = JSON.parseObject(result, ResultBO.class);
				// A null parse result is reported as the generic network-failure message.
				if (bo == null) {
					listener.onFinish(false, "网络异常,请求超时", "");
					return;
				}

				if (bo.getCode()==1) {
					if(mActivity.isDestroyed()){
						return;
					}
					listener.onFinish(true,bo.getMsg(),bo.getData());
				}else if(bo.getCode()==-1){
					// As in the OkHttp methods, -1 is ignored when no session id is held.
					if(MyApplication.mUser==null||TextUtils.isEmpty(MyApplication.mUser.getSessid())){
						return;
					}
					listener.onFinish(false, bo.getMsg(), null);
					ActivityManagerUtil.getInstance().closeAll();
					SPUtil.put(mActivity, "user", "");
					SPUtil.put(mActivity, "expiration", "");
					MyApplication.mUser = null;
					Intent intent = new Intent(mActivity, LoginActivity.class);
					mActivity.startActivity(intent);
					ToastUtil.toast( "账号异常，请重新登录！");
				}else {
					ToastUtil.showShort(mActivity, bo.getMsg());
					listener.onFinish(false,bo.getMsg(),null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] responseBody, Throwable e) {
				listener.onFinish(false,"网络异常,请求超时","");
				if (ClickUtils.isFastClickToast()) ToastUtil.toast(mActivity,"这阵网络不太给力哦");
			}
		});
	}

	/**
	 * Same as postWithLoding, except that code -1 logs out without a toast and other codes call
	 * the listener without a toast; transport failures may still toast.
	 */
	public static void postNoToast(final Activity mActivity, RequestParams params, final ServiceInterface si,
								   final Listener listener) {
		if(MyApplication.mUser!=null && MyApplication.mUser.getSessid()!=null){
			client.addHeader("cookie","PHPSESSID="+MyApplication.mUser.getSessid());
		}
		client.setTimeout(20000);
		client.post(getAbsoluteUrl(si), params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String result = new String(responseBody);
				Log.e(getAbsoluteUrl(si)+":result", result);
				final ResultBO bo = JSON.parseObject(result, ResultBO.class);
				if (bo == null) {
					listener.onFinish(false, "网络异常,请求超时", "");
					return;
				}
				if (bo.getCode()==1) {
					if(mActivity.isDestroyed()){
						return;
					}
					listener.onFinish(true,bo.getMsg(),bo.getData());
				}else if(bo.getCode()==-1){
					if(MyApplication.mUser==null||TextUtils.isEmpty(MyApplication.mUser.getSessid())){
						return;
					}
					listener.onFinish(false,bo.getMsg(),null);
					ActivityManagerUtil.getInstance().closeAll();
					SPUtil.put(mActivity,"user","");
					SPUtil.put(mActivity,"expiration","");
					MyApplication.mUser=null;
					Intent intent=new Intent(mActivity,LoginActivity.class);
					// Logout here ends after opening LoginActivity, with no toast.
					mActivity.startActivity(intent);
				}else {
					listener.onFinish(false,bo.getMsg(),null);
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] responseBody, Throwable e) {
				listener.onFinish(false,"网络异常,请求超时","");
				if (ClickUtils.isFastClickToast()) ToastUtil.toast(mActivity,"这阵网络不太给力哦");
			}
		});
	}

	/**
	 * Same as postWithLoding, except other codes toast through ToastUtil.toast, and failures also
	 * log the exception message under the endpoint URL.
	 */
	public static void post(final Activity mActivity, RequestParams params, final ServiceInterface si,
							final Listener listener) {
		if(MyApplication.mUser!=null && MyApplication.mUser.getSessid()!=null){
			client.addHeader("cookie","PHPSESSID="+MyApplication.mUser.getSessid());
		}
		client.setTimeout(20000);
		client.post(getAbsoluteUrl(si), params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  byte[] responseBody) {
				String result = new String(responseBody);
				Log.e(getAbsoluteUrl(si)+":result", result);
				final ResultBO bo = JSON.parseObject(result, ResultBO.class);
				if (bo == null) {
					listener.onFinish(false, "网络异常,请求超时", "");
					return;
				}
				if (bo.getCode()==1) {
					if(mActivity.isDestroyed()){
						return;
					}
					listener.onFinish(true,bo.getMsg(),bo.getData());
				}else if(bo.getCode()==-1){
					if(MyApplication.mUser==null||TextUtils.isEmpty(MyApplication.mUser.getSessid())){
						return;
					}
					listener.onFinish(false,bo.getMsg(),null);
					ActivityManagerUtil.getInstance().closeAll();
					SPUtil.put(mActivity,"user","");
					SPUtil.put(mActivity,"expiration","");
					MyApplication.mUser=null;
					Intent intent=new Intent(mActivity,LoginActivity.class);
					mActivity.startActivity(intent);
					ToastUtil.toast( "账号异常，请重新登录！");
				}else {
					// Toast comes before the listener call, so the message shows even if the
					// listener starts navigation.
					ToastUtil.toast(mActivity, bo.getMsg());
					listener.onFinish(false,bo.getMsg(),null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] responseBody, Throwable e) {
				listener.onFinish(false,"网络异常,请求超时","");
				if (ClickUtils.isFastClickToast()) ToastUtil.toast(mActivity,"这阵网络不太给力哦");
				Log.e(getAbsoluteUrl(si)+":result", "2131755405"+e.getMessage());
			}
		});
	}

	/**
	 * Adds no cookie itself, though a cookie header set earlier on the shared client is still
	 * sent. The body is converted with ParamUtil.unicodeToChinese before parsing. Code 1 is
	 * success, code 2 is failure with result "faild", any other code is failure with null result
	 * plus a short toast; code -1 gets no logout here.
	 */
	public static void postCheck(final Activity mActivity, RequestParams params, final ServiceInterface si,
								 final Listener listener) {
		client.setTimeout(20000);
		client.post(getAbsoluteUrl(si), params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  byte[] responseBody) {
				String result = new String(responseBody);
				Log.e(getAbsoluteUrl(si)+":result", result);
				// Conversion is skipped for a null or empty body.
				if (!TextUtils.isEmpty(result)){
					result = ParamUtil.unicodeToChinese(result);
				}
				final ResultBO bo = JSON.parseObject(result, ResultBO.class);
				if (bo == null) {
					listener.onFinish(false, "网络异常,请求超时", "");
					return;
				}
				if (bo.getCode()==1) {
					listener.onFinish(true,bo.getMsg(),bo.getData());
				}else if(bo.getCode()==2){
					listener.onFinish(false,bo.getMsg(),"faild");
				}else {
					listener.onFinish(false,bo.getMsg(),null);
					ToastUtil.showShort(mActivity, bo.getMsg());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] responseBody, Throwable e) {
				// Failure here shows no toast, unlike the other methods.
				listener.onFinish(false,"网络异常,请求超时","");
				Log.e(getAbsoluteUrl(si)+":result", "2131755405"+responseBody);
			}
		});
	}



	/**
	 * Single callback for every method: success is true only for code 1. msg is the server message
	 * or the generic network text; result holds the data on success and, on failure, "", null, the
	 * code as a string or "faild" depending on method and cause.
	 */
	public interface Listener {
		void onFinish(boolean success,String msg,String result);
	}

	/** The answer parsed, or null when the body is not valid JSON or holds nothing. */
	private static ResultBO parseResult(String result) {
		try {
			return JSON.parseObject(result, ResultBO.class);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Joins base + model + "/" + action, adding "?" + param only when param is non-empty; the base
	 * is system property mideno.api.url or a built-in default. E.g. model "user", action "login",
	 * param "a=1" gives base + "user/login?a=1".
	 */
	public static String getAbsoluteUrl(ServiceInterface si) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(System.getProperty("mideno.api.url", "https://service.example/api/")+ si.getModel() + "/" + si.getAction());
		if(!TextUtils.isEmpty(si.getParam()))
			buffer.append("?" + si.getParam());
		return buffer.toString();
	}
	/**
	 * Same shape as getAbsoluteUrl, with the base from system property mideno.lookup.url or its
	 * own default.
	 */
	public static String getAbsoluteUrlZs(ServiceInterface si) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(System.getProperty("mideno.lookup.url", "https://lookup.example//")+ si.getModel() + "/" + si.getAction());
		if(!TextUtils.isEmpty(si.getParam()))
			buffer.append("?" + si.getParam());
		return buffer.toString();
	}
}
