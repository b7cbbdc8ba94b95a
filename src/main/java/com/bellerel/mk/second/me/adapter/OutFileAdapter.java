/*
 * Lists downloadable files from a QYXFileUrl, one row each with an icon, a label, an expiry date
 * and either a copy-link button or an expired notice. setFileUrl must be called before rows are
 * bound. It stores the object and replaces its list in place with a filtered one, so the caller's
 * QYXFileUrl changes too. Each row gets a CopyLinkListener on its copy button and a
 * FileClickListener on the row itself, both using this adapter's Context. copyToClipboard is the
 * static helper that the copy listener calls.
 */
package com.bellerel.mk.second.me.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.ViewHolderAdapter;
import com.bellerel.mk.general.base.ViewHolderAdapter.ViewHolder;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.second.servermode.file.FilePath;
import com.bellerel.mk.second.servermode.file.QYXFileUrl;

import java.util.ArrayList;
import java.util.List;

public class OutFileAdapter extends ViewHolderAdapter {

	Context context;
	private QYXFileUrl fileUrl;
	public OutFileAdapter(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The for-each loop throws NullPointerException if fileUrl.getList() returns null. getCount's
	 * null check therefore only covers the case where no list has been set yet.
	 */
	public void setFileUrl(QYXFileUrl fileUrl) {
		this.fileUrl = fileUrl;
		// types 1 and 3 are left out of this list
		List<FilePath> list = new ArrayList<FilePath>();
		for (FilePath filePath : fileUrl.getList()) {
			// Example: entries of types [1, 3, 5, 6] leave [5, 6].
			if (filePath.getType() != 1 && filePath.getType() != 3) {
				list.add(filePath);
			}
		}
		this.fileUrl.setList(list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_get_out_file;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View bindView(int position, View v, ViewGroup parent, ViewHolder h) {
		final FilePath filePath = fileUrl.getList().get(position);
		ImageView iv_icon = h.findView(v, R.id.iv_icon);
		TextView tv_name = h.findView(v, R.id.tv_name);
		TextView tv_time = h.findView(v, R.id.tv_time);
		TextView tv_copy = h.findView(v, R.id.tv_copy);
		TextView tv_tips = h.findView(v, R.id.tv_tips);
		// Type 6 checks the download expiry, while types 1, 3 and 5 check the view expiry. A type
		// outside these four sets nothing, so a recycled row keeps the icon, texts and visibility
		// it showed before.
		if (filePath.getType() == 6) {
			iv_icon.setImageResource(R.mipmap.photo_icon);
			tv_name.setText("照片压缩包");
			tv_time.setText("有效期至:" + fileUrl.getDownloadexpires());
			if (fileUrl.isBdownloadexpires()) {
				tv_tips.setVisibility(View.VISIBLE);
				tv_tips.setText("已过期");
				tv_copy.setVisibility(View.GONE);
			} else {
				tv_tips.setVisibility(View.GONE);
				tv_copy.setVisibility(View.VISIBLE);
			}
		} else if (filePath.getType() == 1) {
			iv_icon.setImageResource(R.mipmap.photo_icon);
			tv_name.setText("照片底片");
			tv_time.setText("有效期至:" + fileUrl.getViewexpires());
			if (fileUrl.isBviewexpires()) {
				tv_tips.setVisibility(View.VISIBLE);
				tv_tips.setText("已过期");
				tv_copy.setVisibility(View.GONE);
			} else {
				tv_tips.setVisibility(View.GONE);
				tv_copy.setVisibility(View.VISIBLE);
			}
		}else if (filePath.getType() == 3) {
			iv_icon.setImageResource(R.mipmap.mv_icon);
			tv_name.setText("电子相册MV(720p--可点击预览)");
			tv_time.setText("有效期至:" + fileUrl.getViewexpires());
			if (fileUrl.isBviewexpires()) {
				tv_tips.setVisibility(View.VISIBLE);
				tv_tips.setText("已过期");
				tv_copy.setVisibility(View.GONE);
			} else {
				tv_tips.setVisibility(View.GONE);
				tv_copy.setVisibility(View.VISIBLE);
			}
		}else if (filePath.getType() == 5) {
			iv_icon.setImageResource(R.mipmap.mv_icon);
			tv_name.setText("电子相册MV(1080p)");
			tv_time.setText("有效期至:" + fileUrl.getViewexpires());
			if (fileUrl.isBviewexpires()) {
				tv_tips.setVisibility(View.VISIBLE);
				tv_tips.setText("已过期");
				tv_copy.setVisibility(View.GONE);
			} else {
				tv_tips.setVisibility(View.GONE);
				tv_copy.setVisibility(View.VISIBLE);
			}
		}

		// Both listeners are replaced on every bind and hold the FilePath itself, so a recycled
		// row always acts on the entry it currently shows.
		tv_copy.setOnClickListener(new CopyLinkListener(this,filePath));
		v.setOnClickListener(new FileClickListener(this,filePath));
		return v;
	}

	@Override
	public int getCount() {
		// Returns zero until setFileUrl has been given a QYXFileUrl whose list is not null.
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

	/**
	 * Puts the link on the clipboard as plain text labelled "url", then confirms the copy with a
	 * toast.
	 */
	public static void copyToClipboard(Context context, String url) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("url", url);
		clipboard.setPrimaryClip(clip);
		ToastUtil.showToast("下载链接已成功复制到粘贴板~");
	}

}
