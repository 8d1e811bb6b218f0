/*
 * Offers the group-making methods and forwards the incoming title, date and mode extras to the
 * chosen screen. onCreate sets default titles, then configureTitle overrides them for the "FAST"
 * and "BEST_GROUP" first extras. onMenuClick maps each menu view to BestMakerActivity,
 * ResultMakerActivity, or GroupListActivity with an "ADD" flag.
 */
package com.taltezo.groupmaker.activity.maker;

import android.os.Bundle;
import android.view.View;

import com.taltezo.groupmaker.BaseAdActivity;
import com.taltezo.groupmaker.R;
import com.taltezo.groupmaker.activity.data.GroupListActivity;

@SuppressWarnings("All")
public class MakerActivity extends BaseAdActivity {

    private void configureTitle() {
        // "FAST" sets the title from a resource with setTitle rather than setTitleText; any other
        // first extra keeps the defaults from onCreate.
        switch (extraFirst(getIntent())) {

            case "FAST":
                setTitle(R.string.setting_import);
                setSubtitleText(getString(R.string.setting_import_sub));
                break;

            case "BEST_GROUP":
                setTitleText(extraTitle(getIntent()) + getString(R.string.maker_type_title_post));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maker);
        setTitle(R.string.maker_type_title);
        setSubtitleText(getString(R.string.maker_type_sub));
        showProTip("Pro Tip! Choose group creation method below. New method? Email us! :)");

        // Called after the defaults are set so its titles replace them.
        configureTitle();
        initAds();
    }

    public void onMenuClick(View view) {
        setViewBounce(view);
        switch (view.getId()) {

            // From MemberListActivity's default path the mode extra carries the member count and
            // the date extra the comma-joined names, so these values pass straight through.
            case R.id.maker_type_two:
                openActivity(ResultMakerActivity.class, "BEST_TWO", extraTitle(getIntent()),
                        extraDate(getIntent()), extraMode(getIntent()));
                break;

            case R.id.maker_type_group:
                openActivity(BestMakerActivity.class, "BEST_GROUP", extraTitle(getIntent()),
                        extraDate(getIntent()), extraMode(getIntent()));
                break;

            case R.id.maker_type_member:
                openActivity(BestMakerActivity.class, "BEST_MEMBER", extraTitle(getIntent()),
                        extraDate(getIntent()), extraMode(getIntent()));
                break;

            case R.id.maker_type_tournament:
                openActivity(BestMakerActivity.class, "BEST_TOURNAMENT", extraTitle(getIntent()),
                        extraDate(getIntent()), extraMode(getIntent()));
                break;

            case R.id.maker_type_add_more:
                // Keeps the first four extras and adds "ADD", the flag under which
                // MemberListActivity appends its names to the date extra and adds to the count
                // before reopening this screen.
                openActivity(GroupListActivity.class, extraFirst(getIntent()),
                        extraTitle(getIntent()), extraDate(getIntent()), extraMode(getIntent()), "ADD");
                break;
        }
    }
}
