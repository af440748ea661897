/*
 * Presents the account screen: an email/password form with register, login, Sina Weibo login and
 * forgot-password actions, or, once a nickname is stored in AccountStore, a user-info panel with
 * logout. refreshView picks the visible panel from AccountStore and sets the title and back icon
 * from the static comeInType, which onCreate reads. Button clicks validate the input, store the
 * trimmed email and password in fields, and start RegisterTask, LoginTask, SinaLoginTask or
 * LogoutTask on new threads. requestNickname opens NickNameAct for a result, and onActivityResult
 * then either finishes or shows the logged-in panel and reloads favorites.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mm.MyApp;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.daily.share.SinaShareAuth;
import cn.com.mm.ui.daily.update.AccountStore;
import cn.com.mm.ui.daily.update.AdAnalytics;
import cn.com.mm.ui.daily.update.FavoriteSync;
import cn.com.mm.uitz.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginAct extends Activity implements OnClickListener {

    /**
     * Built in onCreate from the shared apiClient and handler, and reloaded after every result
     * returned to onActivityResult.
     */
    FavoriteSync favoriteSync;
    private EditText emailEdit, passwordEdit;
    private Button regButton, loginButton, sinaLoginButton;
    private ImageView backImage;
    private RelativeLayout backContainer;
    View progressBar;
    Context context;
    String email, password;
    /**
     * Blocks a second register tap while a request is pending. It is cleared when a submit starts
     * and set again on validation failure, by enableRegister, and in onStart.
     */
    boolean regAllowed = true;
    /**
     * The same guard for email login and Sina login, which share this one flag, so either kind of
     * login blocks the other.
     */
    boolean loginAllowed = true;
    private AlbumFetcher apiClient;
    Handler handler = new Handler();
    String nickname = "";
    /**
     * Passed to NickNameAct as the "login_cookie" extra, and read from AccountStore on logout.
     */
    String loginCookie = "";
    private boolean loggedIn = false;
    private TextView titleText;
    SinaShareAuth sinaAuth;
    View loginPanel;
    View userInfoPanel;
    private TextView nicknameText;
    private Button logoutButton;
    private ImageView forgetPwdView;
    /**
     * Raw screen coordinates and times of the last press and release, which dispatchTouchEvent
     * compares to detect a right swipe.
     */
    float upX = 0, upY = 0, downX = 0, downY = 0;
    long downTime = 0;
    long upTime = 0;

    /**
     * Static, so the value set by the latest onCreate is shared by every instance. The values 0, 1
     * and 2 choose the title, back icon, back behaviour and swipe handling, and the value is also
     * the request code that requestNickname uses.
     */
    public static int comeInType = 1;

    /**
     * The logged-in state comes only from a non-null, non-empty stored nickname, and exactly one
     * of the two panels is shown. It is called from onCreate, after logout when comeInType is 0,
     * and after a NickNameAct result.
     */
    final void refreshView() {
        if (AccountStore.getNickname() != null && !AccountStore.getNickname().equals("")) {
            loggedIn = true;
        } else {
            loggedIn = false;
        }
        if (loggedIn) {
            loginPanel.setVisibility(View.GONE);
            userInfoPanel.setVisibility(View.VISIBLE);
        } else {
            loginPanel.setVisibility(View.VISIBLE);
            userInfoPanel.setVisibility(View.GONE);
        }
        // Type 0 gets the back arrow and the settings title. Any other type starts with the
        // sliding-menu icon (the 1280x720 variant on high-resolution devices) and the
        // register-or-login title, and type 2 then switches back to the arrow.
        int bgResource = R.drawable.daily_back_arrow;
        if (comeInType == 0) {
            titleText.setText(R.string.daily_setting_text);
            bgResource = R.drawable.daily_back_arrow;
        } else {
            bgResource = MyApp.isHighResolution() ?  R.drawable.daily_sliding_menu_1280x720 : R.drawable.daily_sliding_menu;
            titleText.setText(R.string.reg_or_login_text);
        }
        if (comeInType == 2) {
            titleText.setText(R.string.reg_or_login_text);
            bgResource = R.drawable.daily_back_arrow;
        }

        backImage.setImageResource(bgResource);
        // Refills the form from the stored account and moves the cursor to the end of the email
        // text.
        if (emailEdit != null) {
            emailEdit.setText(AccountStore.getEmail());
            emailEdit.setSelection(emailEdit.getText().length());
        }
        if (passwordEdit != null) {
            passwordEdit.setText(AccountStore.getPassword());
        }
        if (nicknameText != null) {
            nicknameText.setText(AccountStore.getNickname() + "，您可以评论和转发文章，在不同设备间同步收藏夹。");
        }
    }

    private static boolean isEmailValid(String mailStr) {
        boolean isValid = false;
        String expression = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        CharSequence inputStr = mailStr;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.find()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * The pattern is a single character class and find() succeeds on the first hit, so a password
     * passes when it holds at least one letter, digit, _, %, + or -; e.g. "ab!!!!" passes and
     * "!!!!!!" fails.
     */
    private static boolean isPasswordValid(String passwordStr) {
        boolean isValid = false;
        String expression = "[A-Z0-9a-z_%+-]";
        CharSequence inputStr = passwordStr;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.find()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Sends the trimmed email, password and current loginCookie to NickNameAct, with comeInType as
     * the request code that onActivityResult compares with 2. When this activity is hosted inside
     * a parent, the slide-in animation is applied to the parent.
     */
    void requestNickname() {
        Intent intent = new Intent(context, NickNameAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putString("password", password);
        bundle.putString("login_cookie", loginCookie);
        intent.putExtras(bundle);
        this.startActivityForResult(intent, comeInType);
        if (this.getParent() != null) {
            this.getParent().overridePendingTransition(R.anim.push_left_in, R.anim.stand);
        } else {
            this.overridePendingTransition(R.anim.push_left_in, R.anim.stand);
        }
    }

    void enableRegister() {
        regAllowed = true;
    }

    void enableLogin() {
        loginAllowed = true;
    }

    /**
     * Runs SinaLoginTask off the UI thread with the Weibo uid, token and expiry. onClick calls
     * this directly when a stored Sina session is still valid.
     */
    final void startLogin(String weibo_uid, String access_token, String expires_in) {
        new Thread(new SinaLoginTask(this, weibo_uid, access_token, expires_in)).start();
    }

    /**
     * In types 0 and 2 only, a release more than 150 px right of the press, at a slope under 45
     * degrees, closes the screen. For example, a press at (100,500) and a release at (300,550)
     * give atan(50/200) ≈ 0.24 < 0.79, so the screen finishes. Every event still reaches super, so
     * child views keep receiving touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (comeInType == 2 || comeInType == 0) {
            switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_UP:
                upX = ev.getRawX();
                upY = ev.getRawY();
                upTime = System.currentTimeMillis();
                double atan = Math.atan((upY - downY) / (upX - downX));
                if (downX + 150 < upX && Math.abs(atan) < Math.PI / 4) {
                    this.finish();
                    this.overridePendingTransition(R.anim.stand, R.anim.push_right_out);
                } else if (upTime - downTime < 400 && (downX > upX ? (downX - upX < 30) : (upX - downX < 30))) {
                    if (downY <= upY) {
                    } else {
                    }
                }
                break;

            }
            return super.dispatchTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * requestCode is the comeInType at launch. Code 2 closes this screen as well, and any other
     * code switches to the user-info panel and refreshes it, whatever the result code is.
     * Favorites reload in both cases.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2) {
            this.finish();
            this.overridePendingTransition(R.anim.stand, R.anim.push_right_out);
        } else {
            loginPanel.setVisibility(View.GONE);
            userInfoPanel.setVisibility(View.VISIBLE);
            refreshView();
        }

        favoriteSync.reload();
    }

    @Override
    public void onClick(View v) {
        if (v == logoutButton) {
            // Read before saveAccount below overwrites the stored account.
            loginCookie = AccountStore.getLoginCookie();
            if (comeInType == 0) {
                // When shouldClearCredentials is true, every stored value is blanked. Otherwise
                // the email and password are kept so the form can be refilled, and only the other
                // values are emptied.
                if (AccountStore.shouldClearCredentials()) {
                    AccountStore.saveAccount("", "", "", "", false);
                } else {
                    AccountStore.saveAccount(AccountStore.getEmail(), AccountStore.getPassword(), "", "", false);
                }

                refreshView();
            } else {
                // For types other than 0 the panels are switched here directly instead of through
                // refreshView, so the form is not refilled.
                loginPanel.setVisibility(View.VISIBLE);
                userInfoPanel.setVisibility(View.GONE);
                if (AccountStore.shouldClearCredentials()) {
                    AccountStore.saveAccount("", "", "", "", false);
                } else {
                    AccountStore.saveAccount(AccountStore.getEmail(), AccountStore.getPassword(), "", "", false);
                }
            }
            // The logout request runs on its own thread after the local account has already been
            // cleared.
            new Thread(new LogoutTask(this)).start();
        } else if (v == forgetPwdView) {
            // The address is checked with the same empty and format rules used for login, then
            // trimmed and passed to ForgetPWDAct as the "email" extra.
            String forget_email = "";
            Editable email_edit_str = emailEdit.getText();
            if (email_edit_str != null) {
                forget_email = email_edit_str.toString();
                if (forget_email.equals("")) {
                    Toast toast = Toast.makeText(this, "邮件不能为空", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                if (!isEmailValid(forget_email)) {
                    Toast toast = Toast.makeText(this, "邮件格式出错,请重新输入", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
            } else {
                Toast toast = Toast.makeText(this, "邮件不能为空", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            forget_email = forget_email.trim();
            Intent intent;
            intent = new Intent(this, cn.com.mm.ui.daily.activity.ForgetPWDAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("email", forget_email);
            intent.putExtras(bundle);
            this.startActivity(intent);
            if (this.getParent() != null) {
                this.getParent().overridePendingTransition(R.anim.alpha_plus, R.anim.stand);
            } else {
                this.overridePendingTransition(R.anim.alpha_plus, R.anim.stand);
            }
        } else if (v == regButton) {
            Editable email_edit_str = emailEdit.getText();
            // The flag is cleared before validation and restored on each early return, so only a
            // submit that passes validation leaves it false.
            if (regAllowed) {
                regAllowed = false;
                String input_email;
                if (email_edit_str != null) {
                    input_email = email_edit_str.toString();
                    if (input_email.equals("")) {
                        Toast toast = Toast.makeText(this, "邮件不能为空", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        regAllowed = true;
                        return;
                    }
                    if (!isEmailValid(input_email)) {
                        Toast toast = Toast.makeText(this, "邮件格式出错,请重新输入", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        regAllowed = true;
                        return;
                    }
                } else {
                    Toast toast = Toast.makeText(this, "邮件不能为空", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    regAllowed = true;
                    return;
                }
                // Password rules, in order: not empty, at least one allowed character, and at
                // least 6 characters after trimming; e.g. " abc12 " trims to 5 characters and is
                // rejected.
                Editable pwd_edit_str = passwordEdit.getText();
                String input_password;
                if (pwd_edit_str != null) {
                    input_password = pwd_edit_str.toString();
                    if (input_password.equals("")) {
                        Toast toast = Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        regAllowed = true;
                        return;
                    }
                    if (!isPasswordValid(input_password)) {
                        Toast toast = Toast.makeText(this, "密码只能由字母数字组成,请重新输入", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        regAllowed = true;
                        return;
                    }
                    if (input_password.trim().length() < 6) {
                        Toast toast = Toast.makeText(this, "密码不能低于6位,请重新输入", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        regAllowed = true;
                        return;
                    }
                } else {
                    Toast toast = Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    regAllowed = true;
                    return;
                }
                // The trimmed values are stored in fields before the task thread starts. The
                // progress overlay stays visible until it is hidden, for example by the back key.
                email = input_email.trim();
                password = input_password.trim();
                progressBar.setVisibility(View.VISIBLE);
                new Thread(new RegisterTask(this)).start();
            }
        } else if (v == loginButton) {
            // Login validation repeats the registration rules exactly, guarded by loginAllowed
            // instead of regAllowed.
            Editable email_edit_str = emailEdit.getText();
            if (loginAllowed) {
                loginAllowed = false;
                String input_email;
                if (email_edit_str != null) {
                    input_email = email_edit_str.toString();
                    if (input_email.equals("")) {
                        Toast toast = Toast.makeText(this, "邮件不能为空", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        loginAllowed = true;
                        return;
                    }
                    if (!isEmailValid(input_email)) {
                        Toast toast = Toast.makeText(this, "邮件格式出错,请重新输入", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        loginAllowed = true;
                        return;
                    }
                } else {
                    Toast toast = Toast.makeText(this, "邮件不能为空", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    loginAllowed = true;
                    return;
                }
                Editable pwd_edit_str = passwordEdit.getText();
                String input_password;
                if (pwd_edit_str != null) {
                    input_password = pwd_edit_str.toString();
                    if (input_password.equals("")) {
                        Toast toast = Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        loginAllowed = true;
                        return;
                    }
                    if (!isPasswordValid(input_password)) {
                        Toast toast = Toast.makeText(this, "密码只能由字母数字组成,请重新输入", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        loginAllowed = true;
                        return;
                    }
                    if (input_password.trim().length() < 6) {
                        Toast toast = Toast.makeText(this, "密码不能低于6位,请重新输入", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        loginAllowed = true;
                        return;
                    }
                } else {
                    Toast toast = Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    loginAllowed = true;
                    return;
                }
                email = input_email.trim();
                password = input_password.trim();

                progressBar.setVisibility(View.VISIBLE);
                new Thread(new LoginTask(this)).start();
            }
        } else if (v == sinaLoginButton) {
            if (loginAllowed) {
                loginAllowed = false;
                // SinaShareAuth is created on first use and reused for the life of the activity.
                if (sinaAuth == null) {

                    sinaAuth = new SinaShareAuth(this);
                }

                // A valid stored session skips authorization and starts the login at once.
                // Otherwise SinaAuthListener receives the result of authorization.
                if (sinaAuth.isSessionValid()) {
                    startLogin(sinaAuth.getUid(), sinaAuth.getAccessToken(), sinaAuth.getExpiresIn());
                } else {
                    sinaAuth.authorize(new SinaAuthListener(this), null);
                }

            }
        } else if (v == backContainer) {
            // In type 1 the back area sends the "action.sliding.menu.clicked" broadcast instead of
            // finishing the activity.
            if (comeInType == 1) {
                Intent intent = new Intent("action.sliding.menu.clicked");
                this.sendBroadcast(intent);
            }else {
                this.finish();
                overridePendingTransition(R.anim.stand, R.anim.push_right_out);
            }
        }
    }

    /**
     * Picks the layout by screen resolution, reads come_in_type, looks up the views and registers
     * listeners only on views the layout provides. refreshView runs last because it needs the
     * panels, titleText and backImage to be found first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(MyApp.isHighResolution()){
            this.setContentView(R.layout.daily_reg_or_login_1280x720);
        }else{
            this.setContentView(R.layout.daily_reg_or_login);
        }
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle data = intent.getExtras();
            if (data != null) {
                // A bundle without this key yields 0. If the intent has no extras at all, the
                // static comeInType keeps its previous value.
                comeInType = data.getInt("come_in_type");
            }
        }
        apiClient = new AlbumFetcher();
        favoriteSync = new FavoriteSync(this, apiClient, handler);
        context = this;
        this.loginPanel = this.findViewById(R.id.login_content);
        this.userInfoPanel = this.findViewById(R.id.userinfo_content);
        this.emailEdit = (EditText) this.findViewById(R.id.email_edit);
        this.passwordEdit = (EditText) this.findViewById(R.id.pwd_edit);
        this.regButton = (Button) this.findViewById(R.id.reg_button);
        this.loginButton = (Button) this.findViewById(R.id.login_button);
        this.sinaLoginButton = (Button) this.findViewById(R.id.sina_login);
        this.backImage = (ImageView) this.findViewById(R.id.back);
        this.backContainer = (RelativeLayout) this.findViewById(R.id.back_container);
        this.progressBar = this.findViewById(R.id.progressBar_rl);
        this.forgetPwdView = (ImageView) this.findViewById(R.id.forget_pwd);
        this.titleText = (TextView) this.findViewById(R.id.title);
        this.nicknameText = (TextView) this.findViewById(R.id.userinfo_nickname_text);
        this.logoutButton = (Button) this.findViewById(R.id.userinfo_logout_button);

        if (regButton != null) {
            regButton.setOnClickListener(this);
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(this);
        }
        if (sinaLoginButton != null) {
            sinaLoginButton.setOnClickListener(this);
        }
        if (backContainer != null) {
            backContainer.setOnClickListener(this);
        }
        if (forgetPwdView != null) {
            forgetPwdView.setOnClickListener(this);
        }
        if (logoutButton != null) {
            logoutButton.setOnClickListener(this);
        }
        refreshView();

        AdAnalytics.trackCatalogEnter(LoginAct.this, "");
    }

    /**
     * While the progress overlay is shown, the first back press only hides it. Otherwise back
     * closes the screen with the slide-out animation, and repeats of a held key go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (this.progressBar.getVisibility() == View.VISIBLE) {
                this.progressBar.setVisibility(View.GONE);
            } else {

                this.finish();
                overridePendingTransition(R.anim.stand, R.anim.push_right_out);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pauses and resumes Umeng analytics session tracking in step with the activity lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();

        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    /**
     * Both submit flags are reset whenever the activity becomes visible, so returning from
     * NickNameAct or ForgetPWDAct allows new submits.
     */
    @Override
    protected void onStart() {
        super.onStart();

        regAllowed = true;
        loginAllowed = true;
    }
}
