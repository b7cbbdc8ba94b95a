/*
 * Lists download tasks. Each row shows a thumbnail loaded from the task's URL, a progress bar, the
 * file name and a status text chosen from the task's state code. Rows are rebuilt from the task
 * list on each bind, so progress updates appear when the list is redrawn. A null list shows no
 * rows.
 */
package com.bellerel.mk.second.homepage.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.ViewHolderAdapter;
import com.bellerel.mk.general.common.ImageLoader;
import com.bellerel.mk.general.transfer.DownloadTask;

import java.util.List;

public class DownloadAdapter extends ViewHolderAdapter
{

	public DownloadAdapter(Activity activity, List<DownloadTask> tasks)
	{
		super(activity);
		this.activity = activity;
		this.tasks = tasks;
	}

	private Activity activity;
	private List<DownloadTask> tasks;

	@Override
	public int getLayoutId()
	{
		return R.layout.item_up_down_load_list;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent,
			ViewHolder holder)
	{
		DownloadTask task = tasks.get(position);
		ImageView iv_icon = holder.findView(convertView, R.id.iv_icon);
		ProgressBar progressBar = holder.findView(convertView, R.id.progressbar);
		TextView filename = holder.findView(convertView, R.id.tv_filename);
		TextView progress = holder.findView(convertView, R.id.tv_tips);
		ImageLoader.getInstance().loadImage(task.getUrl(), iv_icon);
		// The progress value goes straight to the bar, so it must be on the bar's scale, which
		// runs from 0 to its max (100 by default).
		progressBar.setProgress(task.getProgress());
		filename.setText(task.getFileName());
		// States: 1 waiting, 2 downloading, 4 failed, 3 finished
		if (task.getState() == 1)
		{
			progress.setText("\u7b49\u5f85\u4e0b\u8f7d");
		}
		else if (task.getState() == 2)
		{
			progress.setText("\u4e0b\u8f7d\u4e2d...");
		}
		else if (task.getState() == 4)
		{
			progress.setText("\u4e0b\u8f7d\u5931\u8d25");
		}
		else if (task.getState() == 3)
		{
			progress.setText("\u4e0b\u8f7d\u6210\u529f");
		}
		// Any other state code leaves whatever status text this recycled row showed for an earlier
		// task.
		return convertView;
	}

	@Override
	public int getCount()
	{
		return tasks == null ? 0 : tasks.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}
}
