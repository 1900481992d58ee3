package com.eltavel.game;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The dialog a native ad shows in.
 */
public class AdDialog extends Dialog {

    public AdDialog(Context context) {
        super(context);
    }

    public void show(View view) {
        setContentView(view);
        show();
    }
}
