/*
 * Shows an editable key/value row for each InvitationData in a list owned by the caller, with the
 * key as a label and the value in an EditText. The constructor appends ten entries with keys
 * "key0" to "key9" to the passed list, so that list must be mutable and grows by ten. Edits flow
 * back through InvitationTextWatcher, which writes into the same list by position.
 */
package com.bellerel.mk.second.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.ViewHolderAdapter;
import com.bellerel.mk.general.base.ViewHolderAdapter.ViewHolder;
import com.bellerel.mk.second.me.mode.InvitationData;

import java.util.List;

public class InvitationAdapter extends ViewHolderAdapter{
	private Context context;
	List<InvitationData> invitations;

	//添加数据对象
	public InvitationAdapter(Context context, List<InvitationData> invitations) {
		super(context);
		this.context = context;
		this.invitations = invitations;
		for(int i = 0;i < 10;i++){
			InvitationData data = new InvitationData();
			data.setKey("key" + i);
			invitations.add(data);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_invitation;
	}

	@Override
	public View bindView(int position, View v, ViewGroup parent, ViewHolder h) {
		TextView tv_key = h.findView(v, R.id.tv_key);
		EditText edit_content = h.findView(v, R.id.edit_content);
		//设置监听事件
		tv_key.setText(invitations.get(position).getKey());
		// The tag must be set before setText: setText fires the watchers already attached to this
		// recycled view, and the new tag makes those from other positions skip their write.
		edit_content.setTag(position);
		edit_content.setText(invitations.get(position).getValue());
		edit_content.setOnFocusChangeListener(new FocusListener(this));
		edit_content.addTextChangedListener(new InvitationTextWatcher(this, edit_content, position));
		return v;
	}

	@Override
	public int getCount() {
		return (invitations == null) ? 0 : invitations.size();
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
