/*
 * Login form shown after registration. It pre-fills the email and password passed in the intent
 * extras, checks the edited values when the login button is pressed, and then opens NickNameAct
 * with the email, password and login cookie. When NickNameAct returns, this screen finishes too,
 * setting LoginAct.comeInType as its result only for request code 2. A rightward swipe, the back
 * view or the back key closes the screen, except that the back key first hides the progress view
 * if it is showing.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.mm.uitz.R;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册成功后默认自动登录并跳转到登录界面
 * 
 * 
 */
public class RegLoginAct extends Activity implements View.OnClickListener {

    private EditText emailEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private ImageView backButton;
    View progressBar; /* 登陆状态框 */
    Context context;
    Handler handler = new Handler();
    /**
     * Set from the intent extras in onCreate, then overwritten with the trimmed form values before
     * NickNameAct starts.
     */
    String email = "";
    String password = "";
    private String title = "";
    String loginCookie = "";

    /* for app touch operation. */
    float upX = 0, upY = 0, downX = 0, downY = 0;
    /**
     * Press and release times in milliseconds, compared to tell a short tap from a longer gesture.
     */
    long downTime = 0;
    long upTime = 0;

    /* 跳转到设置昵称界面 */
    private void startNickNameAct() {
        // Reads the email and password fields that onClick's worker thread sets; that thread posts
        // this call only after assigning them, so the new values are the ones sent.
        Intent intent = new Intent(this, NickNameAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putString("password", password);
        bundle.putString("login_cookie", loginCookie);
        intent.putExtras(bundle);
        // Started for a result with request code LoginAct.comeInType; onActivityResult finishes
        // this screen when NickNameAct returns.
        startActivityForResult(intent, LoginAct.comeInType);
        overridePendingTransition(R.anim.push_left_in, R.anim.stand);
    }

    /**
     * A release more than 150 pixels right of the press and within 45 degrees of horizontal
     * finishes the screen. For example, press at (50, 400) and release at (250, 450): the gap is
     * 200 and atan(50 / 200) is about 14 degrees. The event still goes to super, so buttons and
     * fields receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            /* down 时初始 onX onY 坐标 */
            this.downX = ev.getRawX();
            this.downY = ev.getRawY();
            this.downTime = System.currentTimeMillis();
            break;
        case MotionEvent.ACTION_UP:
            /* up 时初始 upX upY 坐标 */
            this.upX = ev.getRawX();
            this.upY = ev.getRawY();
            this.upTime = System.currentTimeMillis();

            /* 防止倾斜角度过大 */
            double angle = Math.atan((upY - downY) / (upX - downX));
            /* down 和 up 的坐标 x 轴间距要大于150,防止误操作 */

            if (this.downX + 150 < this.upX) {
                /* 防止倾斜角度过大 */

                if (Math.abs(angle) < 45 * (Math.PI / 180)) {
                    // The break skips the tap check below once the swipe has closed the screen.
                    this.finish();
                    this.overridePendingTransition(R.anim.stand,
                            R.anim.push_right_out);
                    break;
                }

            }

            /* 短按且水平移动小于30时不做处理 */
            if (this.upTime - this.downTime < 400
                    && (this.downX > this.upX ? this.downX - this.upX < 30
                            : this.upX - this.downX < 30)) {
                float tapDownY = this.downY;
                float tapUpY = this.upY;
            }
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 sets a result, but any return from a started activity finishes this
        // one.
        if (requestCode == 2) {
            setResult(LoginAct.comeInType);
        }
        finish();
        overridePendingTransition(R.anim.stand, R.anim.push_right_out);
    }

    @Override
    public void onClick(View v) {
        // Empty input, a failed pattern check or a too-short password shows a toast and returns
        // before any work starts. The checks run in order: email empty, email format, password
        // empty, password characters, password length.
        if (v == loginButton) {
            // 验证
            String email = "";
            String pwd = "";
            // 邮件验证
            Editable emailable = emailEdit.getText();
            if (emailable != null) {

                email = emailable.toString();
                if (email.equals("")) {
                    Toast.makeText(this, "邮件不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    boolean emailFlag = false;
                    Pattern emailPattern = Pattern
                            .compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
                    Matcher mt = emailPattern.matcher(email);
                    emailFlag = mt.find();

                    if (!emailFlag) {
                        Toast.makeText(this, "邮件格式出错,请重新输入",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } else {
                Toast.makeText(this, "邮件不能为空", Toast.LENGTH_SHORT).show();
            }

            Editable pwdable = passwordEdit.getText();
            if (pwdable != null) {
                pwd = pwdable.toString();
                if (pwd.equals("")) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // 密码中需含有英文、数字或下划线等字符,且不少于6位
                    boolean pwdFlag = false;
                    Pattern pwdPattern = Pattern
                            .compile("[A-Z0-9a-z_%+-]");
                    Matcher mt = pwdPattern.matcher(pwd);
                    pwdFlag = mt.find();

                    if (!pwdFlag) {
                        Toast.makeText(this, "密码只能由字母数字组成,请重新输入",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Length is counted after trimming, so for example "  abc12  " counts as 5
                    // characters and is refused.
                    if (pwd.trim().length() < 6) {
                        Toast.makeText(this, "密码不能低于6位,请重新输入",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
            } else {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            }

            // These trimmed copies are what NickNameAct receives; the email checks above ran on
            // the untrimmed text.
            final String mPassword = pwd.trim();
            final String mEmail = email.trim();

            progressBar.setVisibility(View.VISIBLE);
            // The thread only stores the trimmed values and posts back to the main thread, where
            // the progress view is hidden and NickNameAct is opened; it makes no network call.
            new Thread(new Runnable() {
                public void run() {
                    RegLoginAct.this.email = mEmail;
                    RegLoginAct.this.password = mPassword;
                    handler.post(new Runnable() {
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            startNickNameAct();
                        }
                    });
                }
            }).start();

        } else if (v == backButton) {
            finish();
            this.overridePendingTransition(R.anim.stand, R.anim.push_right_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_login_after_reg);
        context = this;

        // Missing extras leave email and password as the empty strings from their initializers.
        Intent data = this.getIntent();
        if (data != null) {
            Bundle hData = data.getExtras();
            if (hData != null) {
                email = hData.getString("email");
                password = hData.getString("password");
            }
        }

        // 初始化
        emailEdit = (EditText) findViewById(R.id.email_edit);
        passwordEdit = (EditText) findViewById(R.id.pwd_edit);
        loginButton = (Button) findViewById(R.id.login_button);
        backButton = (ImageView) findViewById(R.id.back);
        progressBar = findViewById(R.id.progressBar_rl);

        loginButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        emailEdit.setText(email + "");
        passwordEdit.setText(password + "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press counts, so holding the key does not repeat the
        // action; returning true stops the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            } else {
                this.finish();
                this.overridePendingTransition(R.anim.stand,
                        R.anim.push_right_out);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
