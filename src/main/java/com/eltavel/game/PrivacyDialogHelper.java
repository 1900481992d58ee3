/*
 * Reads two stored preference values, compares them with the app's current version code, and
 * either reports agreement at once or opens a dialog. showPrivacyDialog builds styled tips text
 * whose two key phrases open the user agreement and privacy policy pages. Its two buttons write
 * both preference values back and then report through PrivacyCallback. The fields filled in check
 * are later read by the button handlers, so check must run before the dialog is built, which holds
 * because showPrivacyDialog is only called from check.
 */
package com.eltavel.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ue.hipermission.R;
import com.ue.privacy.view.PrivacyActivity;
import com.ue.privacy.view.PrivacyDialog;

/**
 * Shows the privacy dialog until the user agrees for the current app version code. It reports the
 * choice through PrivacyCallback.
 */
public class PrivacyDialogHelper {
    private Activity activity;
    private PrivacyCallback callback;

    /**
     * Both keys are read in check and written together by either button; renaming one makes
     * existing installs read the default again and see the dialog.
     */
    private String privacyKey = "sp_privacy";
    private String versionCodeKey = "sp_version_code";
    /**
     * Set by each check call; the button handlers read currentVersionCode when tapped, so the
     * stored code is the one from the check that opened the dialog.
     */
    private long currentVersionCode;
    private long savedVersionCode;
    private boolean privacyAccepted = false;

    /**
     * Static and shared by every helper; it is read only when the privacy policy link is tapped,
     * so a value set while the dialog is open is still passed on.
     */
    public static String companyName="";

    public PrivacyDialogHelper(Activity activity, PrivacyCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static void setCompanyName(String value) {
        companyName = value;
    }

    /**
     * Forces nothing, so the dialog appears only for missing consent or a changed version code.
     */
    public void check() {
        this.check(false);
    }

    /**
     * The dialog appears if consent was never given, the stored version code differs from the
     * current one, or isForce is set. Otherwise onAgree fires at once without any UI.
     */
    public void check(boolean isForce) {
        currentVersionCode = AppUtils.getVersionCode(activity);
        // On a first run the defaults 0L and false are returned, so privacyAccepted is false and
        // the dialog is shown.
        savedVersionCode = (long) SpUtils.get(activity, versionCodeKey, 0L);
        privacyAccepted = (Boolean) SpUtils.get(activity, privacyKey, false);

        // Example: saved code 5, current code 6, privacyAccepted true gives a dialog, because
        // consent is tied to the version code.
        if (!privacyAccepted || savedVersionCode != currentVersionCode || isForce) {
            showPrivacyDialog();
        } else {
            if (callback != null) {
                callback.onAgree();
            }
        }
    }

    private void showPrivacyDialog() {
        final PrivacyDialog privacyDialog = new PrivacyDialog(activity);
        TextView tv_privacy_tips = privacyDialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit = privacyDialog.findViewById(R.id.btn_exit);
        TextView btn_enter = privacyDialog.findViewById(R.id.btn_enter);
        privacyDialog.show();

        //设置弹出框提示框中的内容
        String tips = String.format(activity.getResources().getString(R.string.privacy_tips), AppUtils.getAppName(activity));
        final String key1 = activity.getResources().getString(R.string.privacy_tips_key1);
        final String key2 = activity.getResources().getString(R.string.privacy_tips_key2);
        // Both keys must occur in the formatted tips text, since every span below starts at the
        // key's indexOf position.
        int start1 = tips.indexOf(key1);
        int start2 = tips.indexOf(key2);
        int color = activity.getResources().getColor(R.color.colorBlue);
        // Each key phrase gets a blue colour, an 18 dp size and a click target over the same
        // range.
        SpannableString tipsNew = new SpannableString(tips);
        tipsNew.setSpan(new ForegroundColorSpan(color), start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tipsNew.setSpan(new ForegroundColorSpan(color), start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tipsNew.setSpan(new AbsoluteSizeSpan(18, true), start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tipsNew.setSpan(new AbsoluteSizeSpan(18, true), start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tipsNew.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                /*跳转到用户协议界面*/
                Intent intent = new Intent(activity, PrivacyActivity.class);
                // PrivacyActivity is told which html page to show through the html_file_name
                // extra.
                intent.putExtra("html_file_name", "user_agreement.html");
                activity.startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the underline that clickable spans draw by default, leaving only the
                // colour span to mark the link.
                ds.setUnderlineText(false);
            }
        }, start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tipsNew.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                /*跳转到隐私政策界面*/
                Intent intent = new Intent(activity, PrivacyActivity.class);
                intent.putExtra("html_file_name", "privacy_policy.html");
                // The privacy policy page also receives the current static company name.
                intent.putExtra("company_name", companyName);
                activity.startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
        tv_privacy_tips.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The last movement method set is the one in effect. LinkMovementMethod is what delivers
        // taps to the clickable spans.
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(tipsNew);

        /*设置弹出框的宽度为手机屏幕宽度的0.8*/
        Display display = activity.getWindowManager().getDefaultDisplay();
        // The width is applied after show, on the dialog's existing window attributes.
        WindowManager.LayoutParams lp = privacyDialog.getWindow().getAttributes();
        // Example: a display 1080 px wide gives a dialog 864 px wide.
        lp.width = (int) (display.getWidth() * 0.8);
        privacyDialog.getWindow().setAttributes(lp);

        /*设置退出按钮*/
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refuse path reports through onRefuse and does not close the activity itself.
                privacyDialog.dismiss();
                // Refusing still stores the version code, but with consent false, so the next
                // check shows the dialog again.
                SpUtils.put(activity, versionCodeKey, currentVersionCode);
                SpUtils.put(activity, privacyKey, false);
                if (callback != null) {
                    callback.onRefuse();
                }

            }
        });

        /*设置确定按钮*/
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After agreeing, check(false) skips the dialog and calls onAgree directly until
                // the version code changes.
                privacyDialog.dismiss();
                SpUtils.put(activity, versionCodeKey, currentVersionCode);// 记住用户已同意隐私政策的版本号,当应用版本发生升级时,versionCodeKey失效
                SpUtils.put(activity, privacyKey, true); //记住用户已经同意隐私政策
                Toast.makeText(activity, activity.getString(R.string.confirmed), Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.onAgree();
                }
            }
        });
    }

    /**
     * Callers may pass a null callback; every use checks for null first.
     */
    public interface PrivacyCallback {
        void onAgree();

        void onRefuse();
    }
}
