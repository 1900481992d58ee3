/*
 * Checks the consent flow of PrivacyDialogHelper: check shows a PrivacyDialog, whose enter and
 * exit buttons report agree or refuse through PrivacyCallback, and whose tips text links to
 * PrivacyActivity pages. An agreement is remembered across helpers, a refusal is not, and
 * check(true) asks regardless. Changing the stored sp_version_code through SpUtils makes check ask
 * again.
 */
package com.eltavel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ue.hipermission.R;
import com.ue.privacy.view.PrivacyActivity;
import com.ue.privacy.view.PrivacyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    /**
     * Records answers in order, one entry per onAgree or onRefuse call.
     */
    private final List<String> answers = new ArrayList<>();
    private Activity activity;
    private final PrivacyDialogHelper.PrivacyCallback callback = new PrivacyDialogHelper.PrivacyCallback() {
        @Override
        public void onAgree() {
            answers.add("agree");
        }

        @Override
        public void onRefuse() {
            answers.add("refuse");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Makes a new helper each time, so a remembered answer must come from stored state; returns
     * the latest dialog, which is the old one when nothing new was shown.
     */
    private Dialog check(boolean isForce) {
        new PrivacyDialogHelper(activity, callback).check(isForce);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeingIsRemembered() {
        Dialog dialog = check(false);
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        // The window is 80% of the display width, truncated to int: a 1080 px display gives 864.
        assertEquals((int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8), dialog.getWindow().getAttributes().width);
        String tips = ((TextView) dialog.findViewById(R.id.tv_privacy_tips)).getText().toString();
        assertTrue(tips.contains(AppUtils.getAppName(activity)));

        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing dismisses the dialog, shows the confirmed toast and calls onAgree once.
        assertEquals(activity.getString(R.string.confirmed), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("agree"), answers);
        // Once agreed, check shows no new dialog but still calls onAgree, giving a second agree.
        assertSame(dialog, check(false));
        assertEquals(Arrays.asList("agree", "agree"), answers);
    }

    @Test
    public void refusingForcingAndANewVersionAskAgain() {
        Dialog refused = check(false);
        refused.findViewById(R.id.btn_exit).performClick();
        assertFalse(refused.isShowing());
        assertEquals(Arrays.asList("refuse"), answers);
        // A refusal is not remembered, so the next check shows a new dialog.
        Dialog again = check(false);
        assertNotSame(refused, again);
        again.findViewById(R.id.btn_enter).performClick();

        // check(true) shows a dialog even after the user agreed.
        Dialog forced = check(true);
        assertNotSame(again, forced);
        assertTrue(forced.isShowing());
        forced.dismiss();

        // A stored version code one above the app's no longer matches, so check asks again; the
        // forced and this dialog are never answered, leaving only refuse and agree.
        SpUtils.put(activity, "sp_version_code", AppUtils.getVersionCode(activity) + 1);
        assertTrue(check(false).isShowing());
        assertNotSame(forced, ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("refuse", "agree"), answers);
    }

    @Test
    public void linksOpenTheAgreementAndThePolicyWithTheCompanyName() {
        PrivacyDialogHelper.setCompanyName("示例科技有限公司");
        TextView tips = check(false).findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String key1 = activity.getString(R.string.privacy_tips_key1);
        // The span at the first character of the first key phrase must be blue.
        ForegroundColorSpan[] colors = text.getSpans(text.toString().indexOf(key1), text.toString().indexOf(key1) + 1, ForegroundColorSpan.class);
        assertEquals(activity.getColor(R.color.colorBlue), colors[0].getForegroundColor());
        assertEquals(2, links.length);

        // The first link opens the user agreement and the second the privacy policy, each in
        // PrivacyActivity with the html file name as extra; the policy also carries the company
        // name.
        links[0].onClick(tips);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("user_agreement.html", agreement.getStringExtra("html_file_name"));
        links[1].onClick(tips);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals("privacy_policy.html", policy.getStringExtra("html_file_name"));
        assertEquals("示例科技有限公司", policy.getStringExtra("company_name"));

        // Starting PrivacyActivity with that intent loads the page into a WebView, the content
        // view's first child, with the company name put into the html.
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, policy).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("由示例科技有限公司提供"));
    }
}
