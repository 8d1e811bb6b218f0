package com.taltezo.groupmaker.activity.more;

import android.os.Bundle;

import com.taltezo.groupmaker.BaseAdActivity;
import com.taltezo.groupmaker.R;

/** Tells a friend: shares a short message with the app's store link, then closes. */
public class ShareActivity extends BaseAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareText(getString(R.string.share_title),
                getString(R.string.share_message) + "\n" + getString(R.string.link_store));
        finish();
    }
}
