/*
 * Lists order album models as preview rows, each with a title and a read-only jigsaw layout. The
 * layout is scaled to fit a box capped at 30% of the screen height and at the screen width less 35
 * dp. getView does all the work and never calls bindView. Fitting also writes the chosen scale
 * back into each model through setAppscale, so showing a row changes its model.
 */
package com.bellerel.mk.second.homepage.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.ViewHolderAdapter;
import com.bellerel.mk.second.homepage.view.diyjigsaw.widget.JigsawModelLayout;
import com.bellerel.mk.second.servermode.order.OrderAlbumModel;

import java.util.List;

public class JigsawPreviewAdapter extends ViewHolderAdapter {
	private int maxHeight;
	private int maxWidth;

	public JigsawPreviewAdapter(Context context, List<OrderAlbumModel> models) {
		super(context);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		maxHeight = (int) (dm.heightPixels * 0.3);
		// Multiplying 35 by the density converts 35 dp to pixels. For example, a 1080 px wide
		// screen at density 3 gives a width cap of 1080 - 105 = 975.
		maxWidth = (int) (dm.widthPixels - 35 * dm.density);
		this.context = context;
		this.models = models;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_preview_template1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// A new row is inflated on every call and convertView is ignored. As a result,
		// jigsawLayout and modelArea only hold the row built most recently.
		View view = inflater.inflate(getLayoutId(), null);
		OrderAlbumModel model = models.get(position);
		TextView titleView = (TextView) view.findViewById(R.id.tv_title);
		titleView.setText(models.get(position).getName());
		jigsawLayout = (JigsawModelLayout) view.findViewById(R.id.single_model_area);
		jigsawLayout.setIsCanDIY(false);
		modelArea = (RelativeLayout) view.findViewById(R.id.model_area_parent);
		// With a zero cap the ratios below would be infinite or undefined, so the row is returned
		// without fitting.
		if(maxWidth == 0 || maxHeight == 0)
		{
			return view;
		}
		// Fit the model into the available area while keeping its aspect ratio
		int height = model.getHeight();
		int width = model.getWidth();
		float scaleh = ((float) height) / maxHeight;
		float scalew = ((float) width) / maxWidth;
		int resultHeight;
		int resultWidth;
		// The side that overflows its cap more sets the scale. For example, a 600x900 model in a
		// 975x576 box gives scaleh 1.5625 and scalew about 0.615, so the height becomes 576 and
		// the width 600/1.5625 = 384.
		if (scaleh > scalew) {
			Log.w("layout", "1 scaleh" + scaleh);
			resultHeight = maxHeight;
			resultWidth = (int) (width / scaleh);
			model.setAppscale(scaleh);
		} else {
			Log.w("layout", "1 scalew" + scalew);
			resultHeight = (int) (height / scalew);
			resultWidth = maxWidth;
			model.setAppscale(scalew);
		}
		Log.w("layout", "1 resultHeight" + resultHeight);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(resultWidth, resultHeight);
		jigsawLayout.setLayoutParams(params);
		jigsawLayout.setmOrderAlbumModel(model);
		jigsawLayout.layoutItems(resultWidth, resultHeight);
		return view;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent,
			ViewHolder holder) {
		return convertView;
	}

	@Override
	public int getCount() {
		return models == null ? 0 : models.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private List<OrderAlbumModel> models;
	Context context;
	private JigsawModelLayout jigsawLayout;
	private RelativeLayout modelArea;

}
