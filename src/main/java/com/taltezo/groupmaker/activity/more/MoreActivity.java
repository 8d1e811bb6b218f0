/*
 * Sets up the "more" screen and routes card taps; only the account card leads anywhere, to
 * LoginActivity with no extras.
 */
package com.taltezo.groupmaker.activity.more;

import android.os.Bundle;
import android.view.View;

import com.taltezo.groupmaker.BaseAdActivity;
import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.activity.account.LoginActivity;

/** The menu's "more" screen; its account card opens the sign-in screen. */
public class MoreActivity extends BaseAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        setTitleText(getString(R.string.more_title));
        initAds();
    }

    public void onMenuClick(View view) {
        setViewBounce(view);
        // Every card bounces, but taps on cards other than the account card do nothing else.
        if (view.getId() == R.id.more_card_account) openActivity(LoginActivity.class);
    }
}
