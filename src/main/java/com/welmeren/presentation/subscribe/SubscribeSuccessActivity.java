/*
 * Shows a subscription-success screen. start copies the text and image fields of a
 * SubscriptionSuccess into intent extras. onCreate reads them back by the same keys into the bound
 * views and loads the image with Glide, and the button closes the screen.
 */
package com.welmeren.presentation.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmeren.R;
import com.welmeren.common.data.models.api.models.SubscriptionSuccess;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.presentation.base.BaseActivity;

public class SubscribeSuccessActivity extends BaseActivity {

    @BindView(R.id.btn_migrate)
    Button button;

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.tv_migration_title)
    TextView title;

    @BindView(R.id.tv_migration_subtitle)
    TextView subtitle;

    @BindView(R.id.tv_migration_description)
    TextView description;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(uk.selrivik.app.R.layout.activity_subscribe_success);
        ButterKnife.bind(this);

        // The IMAGE extra goes to Glide even when missing, and fitCenter scales the picture to fit
        // inside img.
        GlideApp.with(this)
                .load(getIntent().getStringExtra("IMAGE"))
                .fitCenter()
                .into(img);
        // The views are usable here only because ButterKnife.bind ran above. A missing extra reads
        // as null, which TextView shows as empty text.
        title.setText(getIntent().getStringExtra("TITLE"));
        subtitle.setText(getIntent().getStringExtra("SUBTITLE"));
        description.setText(getIntent().getStringExtra("DESCRIPTION"));
        button.setText(getIntent().getStringExtra("BUTTON"));
    }

    @Override
    public void initContent() {

    }

    /**
     * These keys must match those read in onCreate. The image value is read back with
     * getStringExtra, so it only appears if stored as a String.
     */
    public static void start(Context context, SubscriptionSuccess subscriptionSuccess){
        Intent intent = new Intent(context, SubscribeSuccessActivity.class);
        intent.putExtra("TITLE", subscriptionSuccess.getTitle());
        intent.putExtra("SUBTITLE", subscriptionSuccess.getSubTitle());
        intent.putExtra("DESCRIPTION", subscriptionSuccess.getDescription());
        intent.putExtra("BUTTON", subscriptionSuccess.getButtonText());
        intent.putExtra("IMAGE", subscriptionSuccess.getSubscriptionImage());
        context.startActivity(intent);
    }

    /**
     * finish only closes this activity; no result is set for the caller.
     */
    @OnClick(R.id.btn_migrate)
    public void onBtnClick(){
        finish();
    }

}
