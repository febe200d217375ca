/*
 * Lists banners fetched from the network as image rows in the develop-mode dialog. The constructor
 * starts a banner request keyed by the entity's bannerId, and a successful response replaces the
 * list and refreshes the view, so until then the adapter reports zero rows. Each row shows the
 * banner image, and a tap records the position, opens the banner's web page and hides the
 * manager's dialog.
 */
package com.ixtemex.android.app.developmode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.image.ImageManager;
import com.ixtemex.android.app.developmode.DevelopModeManager;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.DevelopModeEntity;
import com.ixtemex.android.common.response.BannerResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.home.banner.BannerListProtocol;
import com.ixtemex.android.widget.AutoScaleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class BannerItemAdapter extends DevelopModeItemAdapter{

	private ArrayList<Banner> banners;
	
	private Context context;

	public BannerItemAdapter(Context context, DevelopModeManager manager, DevelopModeEntity developModeEntity) {
		super(manager, developModeEntity);
		this.context = context;
		BannerListProtocol bannerProtocol = new BannerListProtocol();
		HashMap<String,String> requestParams = new HashMap<String, String>();
		// The entity must be non-null here, since its bannerId is read directly to pick which
		// banner position is requested.
		requestParams.put("posId", developModeEntity.bannerId);
		bannerProtocol.execute(context,requestParams,new SuccessListener<BannerResponse>(){
			@Override
			public void onSuccess(BannerResponse response) {
				// A null or unsuccessful response leaves banners as it was, so the list stays
				// empty; null is passed in place of an error listener.
				if(response != null && response.isSuccess()){
					banners = (ArrayList<Banner>) response.data;
					notifyDataSetChanged();
				}
			}
		},null);
	}

	@Override
	public int getCount() {
		// Overrides the base count, which counts entity children, so rows come only from the
		// fetched banners and getView is not asked for rows before data arrives.
		return banners == null ? 0 : banners.size() ;
	}

	@Override
	public Object getItem(int position) {
		return banners == null ? null : banners.get(position);
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(banners != null){
			final Banner item = banners.get(position);
			ViewHolder holder = null;
			
			if(convertView == null){
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.develop_mode_dialog_banner_item, null);
				holder = new ViewHolder(convertView);
				
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder)convertView.getTag();
			}
			
			// The listener is set on every bind, not only on inflation, so a reused row captures
			// its current position and banner.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					setSelectedPosition(position);
					PageNavigator.openWebPage(context, item.bannerName, item.bannerUrl,null);
					manager.hide();
				}
			});
			
			ImageManager.getInstance(context).display(item.bannerImg, holder.asivBanner);

		}
		
		return convertView;
	}

	static class ViewHolder {
        @InjectView(R.id.asivBanner) AutoScaleImageView asivBanner;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
