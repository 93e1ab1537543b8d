/*
 * Supplies pages to a banner carousel: each RecordVipGuideBannerBean becomes an inflated
 * item_record_guide_list view whose image is set from the bean's drawable resource id.
 */
package com.mk.uu.voice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.uu.voice.bean.RecordVipGuideBannerBean;
import com.mk.uu.voice.change.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class RecordGuideBannerAdapter extends BannerAdapter<RecordVipGuideBannerBean, RecordGuideBannerAdapter.BannerViewHolder> {

    public RecordGuideBannerAdapter(ArrayList<RecordVipGuideBannerBean> arrayList) {
        super(arrayList);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_guide_list,parent,false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, RecordVipGuideBannerBean data, int position, int size) {
        // getImageId must be a valid drawable resource id, since it is passed straight to
        // setImageResource.
        holder.imageView .setImageResource(data.getImageId());
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;
        /**
         * The ImageView is looked up once per created view, so binding only swaps the resource.
         */
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_record_guide_list_iv);
        }
    }

}
