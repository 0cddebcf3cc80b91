/*
 * Scrollable filter list tied to one DropdownButton and to a Container that shows and hides it.
 * bind stores the items, button, container and starting index, makes the button toggle the list
 * through the container, then calls flush. flush rebuilds every row and the button text from list
 * and selectedIndex. A row click sets the new index, rebuilds, hides the list, and only then
 * notifies the container.
 */
package com.dalvilin.factoryApp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.model.DropdownItemObject;

import java.util.List;

/**
 * 下拉筛选列表：绑定一个 DropdownButton，点按钮由 Container 打开/关闭本列表，选中一项后按钮显示该项文字。
 */
public class DropdownListView extends ScrollView {
    /**
     * Public so the Container can reach the button tied to the list it is asked to show.
     */
    public DropdownButton button;
    private LinearLayout linearLayout;
    private List<DropdownItemObject> list;
    private Container container;
    private int selectedIndex;

    public interface Container {
        void show(DropdownListView listView);

        void hide();

        void onSelectionChanged(DropdownListView listView);
    }

    public DropdownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dropdown_tab_list, this, true);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
    }

    /**
     * Must run before flush or any click, since flush reads list and button. selectedIndex must be
     * a valid index into a non-empty list because flush calls list.get(selectedIndex).
     */
    public void bind(List<DropdownItemObject> list, DropdownButton button, final Container container, int selectedIndex) {
        this.list = list;
        this.button = button;
        this.container = container;
        this.selectedIndex = selectedIndex;
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads this view's own visibility, so it acts as a toggle only if the
                // container's show and hide change that visibility.
                if (getVisibility() == VISIBLE) {
                    container.hide();
                } else {
                    container.show(DropdownListView.this);
                }
            }
        });
        flush();
    }

    /** 重新生成列表项，并把选中项的文字显示到按钮上。 */
    public void flush() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Old rows and dividers are dropped first, so calling flush again never duplicates items.
        linearLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Dividers go only between items: n items give n - 1 dividers.
            if (i > 0) {
                inflater.inflate(R.layout.dropdown_tab_list_divider, linearLayout, true);
            }
            // attachToRoot false returns the TextView itself instead of the parent; it is added
            // below once configured.
            TextView item = (TextView) inflater.inflate(R.layout.dropdown_tab_list_item, linearLayout, false);
            item.setText(list.get(i).text);
            item.setTextColor(i == selectedIndex ? Color.rgb(0x22, 0x88, 0xDD) : Color.rgb(0x33, 0x33, 0x33));
            // The anonymous listener needs a final copy of the loop index.
            final int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is set before flush so the rebuilt rows and button text show the
                    // new choice, and before onSelectionChanged so the container reads it.
                    selectedIndex = index;
                    flush();
                    container.hide();
                    container.onSelectionChanged(DropdownListView.this);
                }
            });
            linearLayout.addView(item);
        }
        // Runs on every flush, so the button always shows the selected item's text.
        button.setText(list.get(selectedIndex).text);
    }
}
