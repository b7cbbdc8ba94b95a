/*
 * Renders the assistant list for one order. Each AssistantItem becomes a row, and its numeric type
 * picks the inner content: types 1 to 4 map to schedule, photo-shoot, picture-choice and design
 * sub-layouts. The adapter keeps the activity, the item list and the order. It hands all three to
 * one shared AssistantClickListener, which reads them back through package-private fields when a
 * row control is tapped. Each item's expanded flag decides whether its detail area or its tip text
 * is shown.
 */
package com.bellerel.mk.second.assistant.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.ViewHolderAdapter;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.common.StringUtils;
import com.bellerel.mk.second.assistant.model.AssistantItem;
import com.bellerel.mk.second.assistant.model.DesignItem;
import com.bellerel.mk.second.assistant.model.PhotoShotItem;
import com.bellerel.mk.second.assistant.model.TravelNoticeItem;
import com.bellerel.mk.second.servermode.order.AppOrder;
import com.bellerel.mk.second.servermode.order.AppOrderWaiter;

import java.util.ArrayList;
import java.util.List;

public class AssistantAdapter extends ViewHolderAdapter {
    /**
     * The constructor replaces this empty list with its argument, so the field can end up null;
     * getCount treats null as zero rows.
     */
    List<AssistantItem> items = new ArrayList<AssistantItem>();
    Activity activity;
    AppOrder order;
    /**
     * One listener instance serves every row and tells taps apart by view id, so the ids it is
     * attached to below must match its switch cases.
     */
    private SafeClickListener clickListener = new AssistantClickListener(this);

    public AssistantAdapter(Activity activity, List<AssistantItem> items, AppOrder order) {
        super(activity);
        this.activity = activity;
        this.items = items;
        this.order = order;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_assistant_new;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        // The outer row may be recycled, so the container is emptied first and a fresh sub-layout
        // is inflated on every bind; nothing from an earlier item survives.
        LinearLayout contains = viewHolder.findView(convertView, R.id.view_contains);
        contains.removeAllViews();
        // An item of any other type, such as 5, leaves the container empty and gives a blank row.
        if (items.get(position).getType() == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_assistant_schedule_new, null);
            // Expanded shows the details and hides the tip, and collapsed does the reverse;
            // branches 2 and 4 repeat this toggle, and branch 3 toggles the choose-photo button
            // instead.
            if (items.get(position).isExpanded()) {
                view.findViewById(R.id.layout_content).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_tip).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.layout_content).setVisibility(View.GONE);
                view.findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
            }
            TextView timeView = (TextView) view.findViewById(R.id.tv_time);
            TextView addressView = (TextView) view.findViewById(R.id.tv_address);
            TextView noteView = (TextView) view.findViewById(R.id.tv_note);

            StringBuffer buffer = new StringBuffer();
            // The cast holds because TravelNoticeItem sets type 1 in its constructor; changing an
            // item's type through setType would break it. With no shot, the three text views keep
            // their layout text.
            if (((TravelNoticeItem) (items.get(position))).getShot() != null) {
                if (((TravelNoticeItem) (items.get(position))).getShot().getShotTime() != null
                        && ((TravelNoticeItem) (items.get(position))).getShot().getShotTime().getBegin() != null) {
                    // Only the start of the shot time is shown, using its toString form.
                    timeView.setText(
                            buffer.append(((TravelNoticeItem) (items.get(position))).getShot().getShotTime().getBegin().toString()));
                }
                if (!StringUtils.isEmpty(((TravelNoticeItem) (items.get(position))).getShot().getAddress())) {
                    addressView.setText(((TravelNoticeItem) (items.get(position))).getShot().getAddress());
                }
                if (!StringUtils.isEmpty(((TravelNoticeItem) (items.get(position))).getShot().getNote())) {
                    noteView.setText(((TravelNoticeItem) (items.get(position))).getShot().getNote());
                }
            }
            contains.addView(view);
        } else if (items.get(position).getType() == 2) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_assistant_take_photo_new, null);
            if (items.get(position).isExpanded()) {
                view.findViewById(R.id.layout_content).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_tip).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.layout_content).setVisibility(View.GONE);
                view.findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
            }
            TextView waiterView1 = (TextView) view.findViewById(R.id.tv_waiter1);
            TextView waiterView2 = (TextView) view.findViewById(R.id.tv_waiter2);
            TextView waiterView3 = (TextView) view.findViewById(R.id.tv_waiter3);
            TextView waiterView4 = (TextView) view.findViewById(R.id.tv_waiter4);
            // This cast relies on PhotoShotItem setting type 2. The waiter list must not be null
            // because size() is called on it directly.
            List<AppOrderWaiter> list = ((PhotoShotItem) (items.get(position))).getWaiters();

            // Fills at most four waiter names, in order. With two waiters, tv_waiter1 and
            // tv_waiter2 get names and the other two keep their layout text; a fifth waiter and
            // any beyond are not shown.
            if (list.size() > 0) {
                waiterView1.setText(list.get(0).getName());
            }
            if (list.size() > 1) {
                waiterView2.setText(list.get(1).getName());
            }
            if (list.size() > 2) {
                waiterView3.setText(list.get(2).getName());
            }
            if (list.size() > 3) {
                waiterView4.setText(list.get(3).getName());
            }

            contains.addView(view);
        } else if (items.get(position).getType() == 3) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_assistant_choose_pic_new, null);
            // The listener is attached whatever the state, but collapsing hides the button, so it
            // can only be tapped while expanded.
            view.findViewById(R.id.tv_chose_photo).setOnClickListener(this.clickListener);
            if (items.get(position).isExpanded()) {
                view.findViewById(R.id.tv_chose_photo).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_tip).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.tv_chose_photo).setVisibility(View.GONE);
                view.findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
            }
            contains.addView(view);
        } else if (items.get(position).getType() == 4) {
            // This cast relies on DesignItem setting type 4.
            DesignItem item = (DesignItem) items.get(position);
            View view = LayoutInflater.from(activity).inflate(R.layout.item_assistant_choose_model_new, null);
            View contentView = view.findViewById(R.id.layout_content);
            if (items.get(position).isExpanded()) {
                view.findViewById(R.id.layout_content).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_tip).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.layout_content).setVisibility(View.GONE);
                view.findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
            }
            // The content area gets the tap listener only when the item is marked clickable;
            // otherwise tapping it does nothing, even when expanded.
            if (item.isClickable()) {
                contentView.setOnClickListener(this.clickListener);
            }
            contains.addView(view);
        }
        // The row passed in is filled in place and returned.
        return convertView;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
