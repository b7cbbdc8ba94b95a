/*
 * Base list adapter that inflates each row from one layout, stores a ViewHolder as the row's tag
 * and leaves the binding to subclasses through bindView. The holder caches child views by id, so
 * each row calls findViewById once per id.
 */
package com.bellerel.mk.general.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class ViewHolderAdapter extends BaseAdapter {

    Context context;

    protected ViewHolderAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract View bindView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder);

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder = null;

        // A recycled row that has no tag is treated like a missing one, and a fresh view is
        // inflated in its place.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), null);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Whatever bindView returns becomes the row that is shown.
        return bindView(position, convertView, parent, viewHolder);
    }


    public class ViewHolder {
        public SparseArray<View> views;
        public ViewHolder(){
            views = new SparseArray<>();
        }

        /**
         * The view argument is only searched on a cache miss, so callers should pass the same row
         * each time. A lookup that finds nothing stores null and is searched again on the next
         * call.
         */
        public <T extends View> T findView(View view, int id) {
            T t = (T) views.get(id);
            if (t == null) {
                t = (T) view.findViewById(id);
                views.put(id, t);
            }
            return t;
        }
    }

}
