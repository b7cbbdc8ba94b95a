/*
 * Lists only the MV video entries (type 3) of a QYXFileUrl, each with a fixed title, the studio
 * name from the same QYXFileUrl and a play button. setFileUrl must come before binding, and it
 * replaces the given object's list with the filtered one. OutFileAdapter.setFileUrl also replaces
 * that list and drops type 3. Giving one QYXFileUrl to both adapters therefore leaves the second
 * with an empty list, whichever runs first.
 */
package com.bellerel.mk.second.me.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.ViewHolderAdapter;
import com.bellerel.mk.general.base.ViewHolderAdapter.ViewHolder;
import com.bellerel.mk.second.servermode.file.FilePath;
import com.bellerel.mk.second.servermode.file.QYXFileUrl;

import java.util.ArrayList;
import java.util.List;

public class OutFileVideoAdapter extends ViewHolderAdapter {

	Context context;


	private QYXFileUrl fileUrl;
	public OutFileVideoAdapter(Context context) {
		super(context);
		this.context = context;
	}

	public void setFileUrl(QYXFileUrl fileUrl) {
		this.fileUrl = fileUrl;
		// only type 3 entries are kept
		List<FilePath> list = new ArrayList<FilePath>();
		for (FilePath filePath : fileUrl.getList()) {
			if (filePath.getType() == 3) {
				list.add(filePath);
			}
		}
		this.fileUrl.setList(list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_get_out_file_video;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View bindView(int position, View v, ViewGroup parent, ViewHolder h) {
		final FilePath filePath = fileUrl.getList().get(position);
		TextView tv_mv_name = h.findView(v, R.id.tv_mv_name);
		TextView tv_studio_name = h.findView(v, R.id.tv_studio_name);

		tv_mv_name.setText("电子相册MV");
		tv_studio_name.setText(fileUrl.getPhotostudioname());
		ImageView iv_play=h.findView(v, R.id.iv_play);
		// The listener holds the FilePath rather than the position and is replaced on each bind,
		// so a recycled row plays the entry it currently shows.
		iv_play.setOnClickListener(new VideoPlayListener(this, filePath));
		return v;
	}

	@Override
	public int getCount() {
		return (fileUrl == null || fileUrl.getList() == null) ? 0 : fileUrl.getList().size();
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
