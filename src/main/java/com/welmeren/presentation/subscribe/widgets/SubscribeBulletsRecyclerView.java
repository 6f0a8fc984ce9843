/*
 * Shows a vertical list of text bullets inside a product card. Both constructors set a linear
 * layout and one adapter; setData passes the list of strings to that adapter, which inflates one
 * row per string and fills its text view. Empty strings still take a row position but their text
 * view is hidden, so blank entries occupy a slot without showing anything.
 */
package com.welmeren.presentation.subscribe.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.R;

import java.util.List;

public class SubscribeBulletsRecyclerView extends RecyclerView {

    private BulletsAdapter bulletsAdapter;

    public SubscribeBulletsRecyclerView(Context context) {
        super(context);
        initialize();
    }

    public SubscribeBulletsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off, so this inner list does not pass scroll deltas to the card's
        // scrolling parent.
        setNestedScrollingEnabled(false);
        bulletsAdapter = new BulletsAdapter();
        setAdapter(bulletsAdapter);
    }

    public void setData(List<String> bullets) {
        bulletsAdapter.setBullets(bullets);
    }


    public class BulletViewHolder extends RecyclerView.ViewHolder {

        private TextView bulletText;

        /**
         * The text view is looked up once per holder, so each later bind only sets text and
         * visibility.
         */
        public BulletViewHolder(View itemView) {
            super(itemView);
            bulletText = itemView.findViewById(R.id.bulletTv);
        }
    }

    public class BulletsAdapter extends RecyclerView.Adapter<BulletViewHolder> {

        private List<String> bullets;

        @Override
        public BulletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        /**
         * attachToRoot is false because RecyclerView attaches the row itself; viewType is ignored
         * since every row shares one layout.
         */
        public BulletViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(uk.selrivik.app.R.layout.subscribe_bullet_list_item, parent, false);
            return new BulletViewHolder(view);
        }

        public void bindBullet(BulletViewHolder viewHolder, int position) {
            String bullet = bullets.get(position);
            viewHolder.bulletText.setText(bullet);
            // Both branches set visibility because a recycled holder may still be GONE from an
            // earlier empty bullet.
            if (bullet.isEmpty()) {
                viewHolder.bulletText.setVisibility(View.GONE);
            } else {
                viewHolder.bulletText.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the view can be laid out before setData.
            return bullets == null ? 0 : bullets.size();
        }

        @Override
        public void onBindViewHolder(BulletViewHolder viewHolder, int i) {
            bindBullet(viewHolder, i);
        }

        /**
         * Keeps the caller's list reference and rebinds every row.
         */
        protected void setBullets(List<String> bullets) {
            this.bullets = bullets;
            notifyDataSetChanged();
        }


    }
}
