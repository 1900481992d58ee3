package com.ue.privacy.view;

import android.app.Activity;
import android.app.Dialog;

import com.ue.hipermission.R;

/**
 * The privacy consent dialog. It can't be cancelled: the user agrees or refuses.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.privacy_dialog);
        setCancelable(false);
    }
}
