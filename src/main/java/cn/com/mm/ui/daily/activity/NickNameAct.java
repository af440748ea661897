/*
 * Collects a nickname after LoginAct sends an email, password and login cookie as intent extras.
 * The submit button checks the text and, if it is acceptable, shows the progress overlay and
 * starts NicknameSaveHandler with this activity on a new thread. The back icon or a rightward
 * swipe closes the screen. LoginAct launches this activity for a result and reacts in
 * onActivityResult when it closes.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.mm.MyApp;
import cn.com.mm.uitz.R;

public class NickNameAct extends Activity implements OnClickListener {

    private EditText nicknameEdit;
    private Button submitButton;
    private ImageView backImage;
    View progressBar;
    private Context context;
    /**
     * Filled from the launching intent's extras in onCreate.
     */
    String email = "", password = "", loginCookie = "";
    Handler handler = new Handler();
    String nickname = "";
    float upX = 0, upY = 0, downX = 0, downY = 0;
    long downTime = 0;
    long upTime = 0;

    /**
     * Uses the same right-swipe rule as LoginAct, but here it is always active. A release more
     * than 150 px right of the press, at a slope below 45 degrees, finishes the activity, and
     * every event still reaches super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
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

    @Override
    public void onClick(View v) {
        // Checks run in order: any space, then empty, then fewer than 2 characters after trimming.
        // For example, "a b" fails on the space, "a" fails on length and "ab" passes.
        if (v == submitButton) {
            Editable nickname_edit_str = nicknameEdit.getText();
            if (nickname_edit_str != null) {
                nickname = nickname_edit_str.toString();
                if (nickname.contains(" ")) {
                    Toast toast = Toast.makeText(this, "昵称不能包含空格", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                if (nickname.equals("")) {
                    Toast toast = Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                if (nickname.trim().length() < 2) {
                    Toast toast = Toast.makeText(this, "昵称不能低于2位,请重新输入", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
            } else {
                Toast toast = Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            // 提示写入中
            progressBar.setVisibility(View.VISIBLE);
            new Thread(new NicknameSaveHandler(this)).start();

        } else if (v == backImage) {
            this.finish();
            overridePendingTransition(R.anim.stand, R.anim.push_right_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (MyApp.isHighResolution()) {
        this.setContentView(R.layout.daily_reg_1280x720);
		}else{
        this.setContentView(R.layout.daily_reg);
		}
        context = this;
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle data = intent.getExtras();
            if (data != null) {
                // getString returns null for a missing key, so an absent extra replaces the
                // initial empty string with null.
                email = data.getString("email");
                password = data.getString("password");
                loginCookie = data.getString("login_cookie");
            }
        }
        nicknameEdit = (EditText) this.findViewById(R.id.reg_username_edit);
        submitButton = (Button) this.findViewById(R.id.reg_submit);
        backImage = (ImageView) this.findViewById(R.id.back);
        progressBar = this.findViewById(R.id.progressBar_rl);
        // Listeners are set without null checks, so both layouts must contain the submit button
        // and the back icon.
        submitButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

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
}
