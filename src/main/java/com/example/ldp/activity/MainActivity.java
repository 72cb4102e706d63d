/*
 * Login screen for a handheld device. It shows the device serial, the configured station and the
 * app version, and seeds default service addresses on first run. It then builds the active
 * web-service URLs into the static fields of Common, choosing the wifi or gprs pair from the
 * network radio group. The S2 button or key 113 starts a login. With a network, the entered
 * credentials go to LoginCommit. Without one, the user may confirm an offline check against local
 * station and user tables. A first offline success detours through the system date settings before
 * LoginActivity opens.
 */
package com.example.ldp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ldp.R;
import com.example.ldp.activity.login.LoginActivity;
import com.example.ldp.activity.setting.ChangeAdminPwdActivity;
import com.example.ldp.asynTask.LoginCommit;
import com.example.ldp.asynTask.QueryService;
import com.example.ldp.entity.GetMsgForPda;
import com.example.ldp.entity.PDALoginUser;
import com.example.ldp.entity.dbInfo.StationInfo;
import com.example.ldp.entity.dbInfo.TmsUserProfileInfo;
import com.example.ldp.tool.AppContext;
import com.example.ldp.tool.Common;
import com.example.ldp.tool.GetMsgForDevice;
import com.example.ldp.tool.PrefTool;
import com.example.ldp.tool.ToActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnCheckedChange;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class MainActivity extends FragmentActivity {
	@ViewInject(R.id.login_name)
	private EditText login_name;
	@ViewInject(R.id.login_password)
	private EditText login_password;
	@ViewInject(R.id.pda_no)
	private TextView pda_no;
	@ViewInject(R.id.station_code)
	private TextView station_code;
	@ViewInject(R.id.version_code)
	private TextView version_code;
	@ViewInject(R.id.button_one)
	private Button one;
	@ViewInject(R.id.button_three)
	private Button three;

	/**
	 * Created once in initUi and refilled by loginLine on every online attempt, so fields from an
	 * earlier attempt are overwritten, not accumulated.
	 */
	private PDALoginUser pdaloginUser;
	/**
	 * True selects the wifi URLs and false the gprs URLs in saveUrlDress. Because it starts false,
	 * the startup call from firstValue publishes the gprs pair until the wifi radio is chosen.
	 */
	private boolean isNetWork = false;
	/**
	 * Set by login and login2 from the raw, untrimmed field text; loginOffLine() saves it as the
	 * userId preference.
	 */
	private String nameString;
	private String pasString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题
		setContentView(R.layout.activity_main);
		// Must run before initUi, because it assigns the @ViewInject fields that initUi
		// dereferences.
		ViewUtils.inject(this);
		initUi();
		initValue();
	}

	public void initUi() {
		one.setText("设置[S1]");
		three.setText("登录[S2]");
		initEditText();
		pda_no.setText("SN :" + GetMsgForDevice.getPdaNumber());
		
		// Runs before any login so that Common.net and Common.net2 already hold URLs when
		// LoginCommit or other code reads them.
		firstValue();
		pdaloginUser = new PDALoginUser();
	}

	// 显示上个用户登录名

	public void initEditText() {
		// Prefills only when a userId was stored earlier; focus then jumps to the password so a
		// returning user types just that.
		if (!PrefTool.getStringPerferences(MainActivity.this, "userId", "")
				.equals("")) {
			login_name.setText(PrefTool.getStringPerferences(
					MainActivity.this, "userId", ""));
			login_password.requestFocus();
		}
	}

	public void initValue() {
		try {
			// Flags 0 request only basic package data. On failure the stack trace is printed and
			// the version label keeps its layout text.
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			version_code.setText("版本:" + info.versionName);
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This is read again on every resume, so a station changed in the admin settings shows once the
		// user returns.
		setStation();
	}

	//显示站点、配置信息
	public void setStation() {
		String codeString = PrefTool.getStringPerferences(this,"siteSettingCode", "");
		String nameStation = PrefTool.getStringPerferences(this,"siteSettingName", "");
		// With nothing configured both preferences are empty and the label shows just "|".
		station_code.setText(codeString + "|" + nameStation);
	}

	@OnClick({ R.id.button_one, R.id.button_three })
	public void click(View v) {
		if (v.getId() == R.id.button_three) {
			login2();
		} else if (v.getId() == R.id.button_one) {
			ToActivity.toActivity(this, ChangeAdminPwdActivity.class);
			// Logs the configured wifi base address with the /SDB path for diagnostics; it does
			// not affect navigation.
			Log.e("urovo",PrefTool.getStringPerferences(this,"wifiAddress", "") + ":"
					+ PrefTool.getStringPerferences(this,"wifiPort", "")+"/SDB");
		}
	}

	/**
	 * Key 113 triggers the same login as the S2 button, and key 112 opens the admin settings like
	 * S1.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == 113) { // 相当于按S2
			login2();
		} else if (keyCode == 112) {
			ToActivity.toActivity(this, ChangeAdminPwdActivity.class);
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			
		}
		// Every key, including the three handled above, still reaches super; for back this runs
		// after exit() has already finished the activity.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * wifi,gprs切换 true,wifi false,gprs
	 */

	@OnCheckedChange({ R.id.radiogroup })
	public void checkedChange(RadioGroup group, int checkedId) {
		switch (checkedId) {
		// The phone settings screen opens for gprs in every case; the toast only adds a notice
		// when getNetworkType reports 2 or 3.
		case R.id.radiogroup_rb1:
			// gprs
			if (AppContext.getNetworkType(this) == 2
					|| AppContext.getNetworkType(this) == 3) {
				Toast.makeText(this, "gprs已经打开", Toast.LENGTH_SHORT).show();
			}
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClassName("com.android.phone",
					"com.android.phone.Settings");
			startActivity(intent);
			// The mode must be set before saveUrlDress, which reads isNetWork to pick which URL
			// pair becomes Common.net and Common.net2.
			isNetWork = false;
			Common.isNetWork = isNetWork;
			saveUrlDress();
			break;
		case R.id.radiogroup_rb2:
			// wifi
			isNetWork = true;
			Common.isNetWork = isNetWork;
			saveUrlDress();
			// Wifi settings open only when getNetworkType does not report 1.
			if (AppContext.getNetworkType(this) == 1) {
				Toast.makeText(this, "wifi网络已打开", Toast.LENGTH_SHORT).show();
			} else {
				startActivity(new Intent(
						android.provider.Settings.ACTION_WIFI_SETTINGS));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 登录判断
	 */
	public void login2() {
		
		// String.valueOf keeps spaces, so a name of only spaces passes the empty check here;
		// loginLine and queryUserInDB trim later.
		nameString = String.valueOf(login_name.getText());
		pasString = String.valueOf(login_password.getText());
		if (!"".equals(nameString) && !"".equals(pasString)) {
			// An empty station code blocks both online and offline login until a station is set in
			// the admin settings.
			final String station_code = GetMsgForPda.getPdaStationCode(this);
			if (station_code.equals("")) {
				Toast.makeText(this, "请先设置站点", Toast.LENGTH_SHORT).show();
			} else {
				// Connectivity is checked once; when it is absent the dialog lets the user choose
				// the local check instead of failing.
				boolean isNet = AppContext.isNetworkConnected(this);
				if (isNet) {
					loginLine();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("提示");
					builder.setMessage("没有检查到网络，是否离线登陆！");
					builder.setPositiveButton("确认",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									loginOffLine(station_code);
								}
							});
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							});
					builder.show();
				}
			}
		} else {
			Toast.makeText(this, "用户名和密码不可为空", Toast.LENGTH_SHORT).show();
		}

	}

	private void loginOffLine(String station_code) {

		// The station must exist in the local table before credentials are checked, so an unknown
		// code reports missing station data even for valid users.
		List<StationInfo> value = new QueryService(this)
				.queryStaction("StationCode = '" + sqlEscape(station_code) + "'");
		if (value.size() != 0) {
			if (queryUserInDB()) {
				// Common.firstToSetTime is a static marker. The first offline success while it is
				// null opens date settings, and onActivityResult then moves on to LoginActivity.
				// Any later success while the marker holds its value goes straight to
				// LoginActivity.
				if (Common.firstToSetTime == null) {
					Common.firstToSetTime = "firstOver1";
					Intent intent = new Intent(
							android.provider.Settings.ACTION_DATE_SETTINGS);
					startActivityForResult(intent, 1);
				} else {
					ToActivity.toActivity(this, LoginActivity.class);
				}
			} else {
				Toast.makeText(MainActivity.this, "用户名或密码错误！!",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(MainActivity.this, "无该站点资料!",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 登录判断
	 */
	public void login() {
		// Same flow as login2 but without the station check, and the offline branch calls the
		// no-argument loginOffLine.
		nameString = String.valueOf(login_name.getText());
		pasString = String.valueOf(login_password.getText());
		if (!"".equals(nameString) && !"".equals(pasString)) {
			boolean isNet = AppContext.isNetworkConnected(this);
			if (isNet) {
				Log.e("在线", "在线");
				loginLine();
			} else {
				Log.e("离线", "离线");
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage("没有检查到网络，是否离线登陆！");
				builder.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								loginOffLine();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				builder.show();
			}
		} else {
			Toast.makeText(this, "用户名和密码不可为空", Toast.LENGTH_SHORT).show();
		}
	}

	private void loginLine() {
		// The trimmed name is stored as userId and username before the request is sent, so
		// initEditText prefills it next time even if the server rejects the login.
		String nameString = login_name.getText().toString().trim();
		PrefTool.setStringsave(MainActivity.this, "userId", nameString);
		PrefTool.setStringsave(MainActivity.this, "username", nameString);

		// 需上传字段（密码、设备号、用户id，站点代码，单票类型）
		String pwd = login_password.getText().toString().trim();
		pdaloginUser.setPassword(pwd);
		pdaloginUser.setDvcid(GetMsgForPda.getPdaNumber());
		pdaloginUser.setUserId(nameString);
		pdaloginUser.setStationCode(GetMsgForPda.getPdaStationCode(this));
		// The operation type is fixed to "QP" for every submission.
		pdaloginUser.setOppType("QP");
		LoginCommit loginCommit = new LoginCommit(this);
		// Runs asynchronously; how the result is handled and where the app goes next are decided
		// inside LoginCommit, not here.
		loginCommit.execute(pdaloginUser);

	}

	public void loginOffLine() {
		// queryUserInDB has already saved the trimmed name, and the next line overwrites it with
		// nameString as captured by login().
		if (queryUserInDB()) {
			PrefTool.setStringsave(this, "userId", nameString);
			
			if(Common.firstToSetTime == null){
				Common.firstToSetTime = "firstOver1";
				Intent intent = new Intent(  
				        android.provider.Settings.ACTION_DATE_SETTINGS);  
				startActivityForResult(intent, 1);
				
			}else{
				ToActivity.toActivity(this, LoginActivity.class);
			}
			
		} else {
			Toast.makeText(this, "用户名和密码错误", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 查询用户数据库有无该用户
	 * 
	 * @return 存在该用户名和密码时为 true
	 */

	public boolean queryUserInDB() {
		// Saves userId as a side effect even when the check fails. The name "O'Neil" with password
		// "p" yields UserId = 'O''Neil' and Password = 'p'.
		String nameString = login_name.getText().toString().trim();
		PrefTool.setStringsave(this, "userId", nameString);
		String pwd = login_password.getText().toString().trim();
		StringBuffer sf = new StringBuffer();
		sf.append("UserId = '");
		sf.append(sqlEscape(nameString));
		sf.append("' and Password = '");
		sf.append(sqlEscape(pwd));
		sf.append("'");
		List<TmsUserProfileInfo> users = new QueryService(this)
				.queryTmsUserProfile(sf.toString());
		// Any matching row counts as a valid login; duplicates make no difference.
		return users.size() > 0;
	}

	// 转义 SQL 字符串字面量中的单引号
	private static String sqlEscape(String value) {
		// Doubles each single quote so a value cannot close the SQL literal; "a'b" becomes "a''b".
		return value.replace("'", "''");
	}


	/*
	 * requestCode 请求标识 resultCode 结果标识 Intent data 返回数据
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and resultCode are ignored, so leaving the date settings by any route,
		// cancel included, continues to LoginActivity.
		super.onActivityResult(requestCode, resultCode, data);
		ToActivity.toActivity(this, LoginActivity.class);
	}

	//保存路由地址
	public void saveUrlDress() {
		/*** wifi地址 **/
		//wifi生产地址
		Common.wifiUrl = PrefTool.getStringPerferences(this,"wifiAddress", "") + ":"+ PrefTool.getStringPerferences(this, "wifiPort", "")+ "/SDB/ws/ExpressWS?wsdl";
		//wifi备份地址
		Common.wifiUrl2 = PrefTool.getStringPerferences( this, "wifiBackupAddress", "")+ ":"+ PrefTool.getStringPerferences(this, "wifiBackupPort", "")+ "/SDB/ws/ExpressWS?wsdl";
	
		//gprs生产地址
		Common.gprsUrl = PrefTool.getStringPerferences(this,"gprsAddress", "") + ":"+ PrefTool.getStringPerferences(this, "gprsPort", "")+ "/SDB/ws/ExpressWS?wsdl";
		//gprs备份地址
		Common.gorsUrl2 = PrefTool.getStringPerferences(this, "gprsBackupAddress", "")+ ":"+ PrefTool.getStringPerferences(this, "gprsBackupPort", "")+ "/SDB/ws/ExpressWS?wsdl";
		
		// Each URL above is address + ":" + port + "/SDB/ws/ExpressWS?wsdl". With address A and
		// port P that gives "A:P/SDB/ws/ExpressWS?wsdl", and empty preferences give
		// ":/SDB/ws/ExpressWS?wsdl". All four are rebuilt on each call before the pair is picked.
		if (isNetWork) {
			Common.net = Common.wifiUrl;
			Common.net2 = Common.wifiUrl2;
		} else {
			Common.net = Common.gprsUrl;
			Common.net2 = Common.gorsUrl2;
		}
	}
	
	//第一次打开的时候给默认值
		public void firstValue(){
			// Defaults are written only while the "first" key is empty. Once any non-empty marker
			// is stored, addresses edited in the admin settings are never overwritten.
			if(PrefTool.getStringPerferences(MainActivity.this, "first", "")
					.equals("")){
				PrefTool.setStringsave(MainActivity.this, "gprsAddress", "http://ws.example");
				PrefTool.setStringsave(MainActivity.this, "gprsPort", "8008");
				PrefTool.setStringsave(MainActivity.this, "gprsBackupAddress", "http://ws.example");
				PrefTool.setStringsave(MainActivity.this, "gprsBackupPort", "8008");
				PrefTool.setStringsave(MainActivity.this, "wifiAddress", "http://ws.example");
				PrefTool.setStringsave(MainActivity.this, "wifiPort", "8008");
				PrefTool.setStringsave(MainActivity.this, "wifiBackupAddress", "http://ws.example");
				PrefTool.setStringsave(MainActivity.this, "wifiBackupPort", "8008");
				// The marker is written after the eight defaults, which makes it the last step of
				// the seeding.
				PrefTool.setStringsave(MainActivity.this, "first", "第一次已经没了");
			}
			
			// Runs on every start, seeded or not, so saved address edits reach Common without
			// visiting the settings screen.
			saveUrlDress();
		}

	// 过滤特殊字符用
	public static String stringFilter(String str) throws PatternSyntaxException {
		// 清除掉所有特殊字符
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？]";
		// Each character in the class is removed and the result trimmed. The class includes ASCII
		// and full-width punctuation plus a space, so "a b#c!" becomes "abc".
		Pattern p = Pattern.compile(regEx);
		return p.matcher(str).replaceAll("").trim();
	}

	// 密码输入框：特殊字符不能输入
	public void login_passwordLimit() {
		// Attaching this watcher makes the password field reject the characters that stringFilter
		// strips.
		login_password.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				login_password.getText().toString();
				// 特殊字符过滤
				String editable = login_password.getText().toString();
				String str = stringFilter(editable.toString());
				// setText fires onTextChanged again. The comparison ends that recursion, because
				// the second pass finds nothing to strip. The cursor is then set to the end of the
				// filtered text.
				if (!editable.equals(str)) {
					login_password.setText(str);
					// 设置新的光标所在位置
					login_password.setSelection(str.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	public void exit() {
		Intent intent = new Intent();
		intent.setClass(this, LauncherActivity.class);
		// CLEAR_TOP removes activities above an existing LauncherActivity in the task, and finish
		// closes this screen as well.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}
