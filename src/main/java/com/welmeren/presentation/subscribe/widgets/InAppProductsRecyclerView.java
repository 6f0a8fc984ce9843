/*
 * Shows a two-column grid of purchasable products and tracks which one the user has picked. Either
 * constructor builds the grid layout and one adapter; setData hands a list to that adapter, which
 * binds each product's labels, price and bullet list into a card and gives the card at
 * selectedPosition the selected background. A click stores that card's position in the outer
 * view's selectedPosition and rebinds every card, and getSelectedSku reads the product at that
 * position back out. selectedPosition lives on the outer view, so the inner adapter reads and
 * writes it through its enclosing instance.
 */
package com.welmeren.presentation.subscribe.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmeren.R;
import com.welmeren.common.presentation.models.InAppProductUiModel;

import java.util.List;

public class InAppProductsRecyclerView extends RecyclerView {

    private InAppProductsAdapter adapter;
    //by default applying selection to the first item
    private int selectedPosition = 0;

    public InAppProductsRecyclerView(Context context) {
        super(context);
        initialize();
    }

    public InAppProductsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Turns off nested scrolling, so this list does not pass scroll deltas to a
        // nested-scrolling parent.
        setNestedScrollingEnabled(false);
        adapter = new InAppProductsAdapter();
        setAdapter(adapter);
    }

    public void setData(List<InAppProductUiModel> products) {
        adapter.setProducts(products);
    }

    /**
     * Returns the product at selectedPosition; before setData the list is null and this throws
     * NullPointerException, and a list with no item at selectedPosition throws
     * IndexOutOfBoundsException.
     */
    public InAppProductUiModel getSelectedSku() {
        return adapter.getSelectedProduct();
    }

    /**
     * Not static, because binding and clicks need the outer view's selectedPosition and
     * getResources.
     */
    public class InAppProductsAdapter
            extends RecyclerView.Adapter<ProductsViewHolder> {

        private List<InAppProductUiModel> products;

        @Override
        public ProductsViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            return inflateViewHolder(parent, i);
        }

        /**
         * attachToRoot is false because RecyclerView attaches the row itself; the view type is
         * ignored since every row uses the same layout.
         */
        public ProductsViewHolder inflateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(uk.selrivik.app.R.layout.in_app_purchase_item_view, parent, false);
            return new ProductsViewHolder(view);
        }

        public void bindProduct(ProductsViewHolder viewHolder, int position) {
            InAppProductUiModel product = products.get(position);
            viewHolder.firstLabelTv.setText(product.getFirstLabel());

            viewHolder.subscribeBulletsView.setData(product.getBullets());

            viewHolder.secondLabelTv.setText(product.getSecondLabel());

            // Visibility is set in both branches because a recycled holder may still be GONE from
            // an earlier product with an empty third label.
            if (product.getThirdLabel().isEmpty()) {
                viewHolder.thirdLabel.setVisibility(View.GONE);
            } else {
                viewHolder.thirdLabel.setVisibility(View.VISIBLE);
            }
            viewHolder.thirdLabel.setText(product.getThirdLabel());

            viewHolder.priceTv.setText(product.getPrice());

            // The listener keeps the position from bind time; it stays in step because each click
            // and each setProducts rebinds all rows.
            viewHolder.itemView.setOnClickListener(v -> onProductClicked(position, v));

            // Example: after a click on position 1, selectedPosition is 1, so row 1 gets the
            // selected box and rows 0 and 2 get the plain one.
            if (position == selectedPosition) {
                viewHolder.itemView.setBackground(getResources().getDrawable(uk.selrivik.app.R.drawable.rectangle_line_box_selected));
            } else {
                viewHolder.itemView.setBackground(getResources().getDrawable(uk.selrivik.app.R.drawable.rectangle_line_box));
            }
        }

        private void onProductClicked(int position, View view) {
            selectedPosition = position;
            // A full refresh is used because both the previously selected card and the new one
            // must redraw.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, so the grid can be laid out before setData is
            // called.
            return products == null ? 0 : products.size();
        }

        @Override
        public void onBindViewHolder(ProductsViewHolder viewHolder, int i) {
            bindProduct(viewHolder, i);
        }

        /**
         * Keeps the caller's list reference; selectedPosition is not reset here, so the earlier
         * index carries over to the new list.
         */
        protected void setProducts(List<InAppProductUiModel> products) {
            this.products = products;
            notifyDataSetChanged();
        }

        private InAppProductUiModel getSelectedProduct() {
            return products.get(selectedPosition);
        }
    }

    static class ProductsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.firstLabelTv)
        TextView firstLabelTv;

        @BindView(R.id.tvPrice)
        TextView priceTv;

        @BindView(R.id.subscribeBulletsView)
        SubscribeBulletsRecyclerView subscribeBulletsView;

        @BindView(R.id.secondLabelTv)
        TextView secondLabelTv;

        @BindView(R.id.thirdLabelTv)
        TextView thirdLabel;

        ProductsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
