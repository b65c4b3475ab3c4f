/*
 * Holds one page of a ConvenientBanner carousel and shows an image loaded from a URL string in the
 * iv_banner view.
 */
package com.example.fullenergy.widget;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.fullenergy.R;
import com.example.fullenergy.app.MyApplication;

public class NetworkImageHolderView extends Holder<String> {
   private ImageView bannerImage;
    public NetworkImageHolderView(View itemView) {
         super(itemView);
     }

    @Override
     protected void initView(View itemView) {
        bannerImage = itemView.findViewById(R.id.iv_banner);
     }

    @Override
     public void updateUI(String data) {
        // Glide scales the image to 800 by 400 pixels and shows the cabinet drawable if loading
        // fails.
        RequestOptions requestOptions = new RequestOptions()
                .override(800, 400)
                .error(R.drawable.ic_cabinet_img);
        // A null URL shows the same drawable directly, with no request. Loading through the
        // application context ties the request to the app's lifetime, not this view's.
        if (data != null) {
            Glide.with(MyApplication.getContext())
                    .load(data)
                    .apply(requestOptions)
                    .into(bannerImage);
        } else {
            bannerImage.setImageResource(R.drawable.ic_cabinet_img);
        }
    }
 }
