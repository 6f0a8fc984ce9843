/*
 * Shows a themed dialog holding a vertical list of picker labels. The entry at selectedIndex is
 * highlighted and scrolled into view after the list is laid out. Choosing a row calls
 * ItemSelectedListener with its position and this dialog; that path does not dismiss the dialog
 * itself. A touch listener on the list dismisses it when a press lifts within touchSlop of where
 * it went down.
 */
package com.welmeren.presentation.sections;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uk.selrivik.app.R;

public class SeriesPickerDialog extends AlertDialog {
    public final ItemSelectedListener listener;
    public final int selectedIndex;
    public float touchSlop;
    public List<String> items;
    // Dismisses the dialog when a touch ends close to where it started.
    @SuppressLint("ClickableViewAccessibility")
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Down coordinates kept between events; an UP with no earlier DOWN compares against 0 or
        // the last stored values.
        public float downX;
        public float downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    return false;
                case MotionEvent.ACTION_UP:
                    // Both axes must move less than touchSlop, so a drag of 4 dp or more does not
                    // dismiss. Returning false lets the RecyclerView still handle the event.
                    if ((Math.abs(downX - event.getX()) < touchSlop) &&
                            (Math.abs(downY - event.getY()) < touchSlop)) {
                        dismiss();
                    }
                    return false;
            }
            return false;
        }
    };

    public SeriesPickerDialog(Context context, List<String> list, int selectedIndex, ItemSelectedListener listener) {
        super(context, R.style.SeriesPickerDialog);
        this.items = list;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        // Converts 4 dp to pixels for this display; at a density of 2 that is 8 px.
        touchSlop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, context.getResources().getDisplayMetrics());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.series_picker_dialog_layout);

        RecyclerView recyclerView = findViewById(R.id.series_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new SeriesPickerAdapter(items, selectedIndex, new SeriesPickerAdapter.ItemClickedListener() {
            @Override
            public void onItemClicked(int position) {
                listener.onItemSelected(position, SeriesPickerDialog.this);
            }

            @Override
            public void onWrapperClicked() {

            }
        }));

        // Posting defers the scroll until the list has been attached and laid out.
        recyclerView.post(() -> scrollToSelected(recyclerView));
        recyclerView.setOnTouchListener(touchListener);
    }

    private void scrollToSelected(RecyclerView rv) {
        rv.scrollToPosition(selectedIndex);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Clearing the field matters only before onCreate: the list then gets a null touch
        // listener, and lifting a press no longer dismisses. After onCreate, the listener already
        // attached stays in place.
        touchListener = null;
    }

    public interface ItemSelectedListener {
        void onItemSelected(int position, Dialog dialog);
    }
}
