/*
 * Feeds a list of Category items to a list view. Position 0 is always a native ad row, so the
 * category stored at index 0 is never drawn; every other position shows that category's name, info
 * icon and image. Each getView call inflates a new row and binds it through CategoryViewHolder.
 * getCount is the size of the list itself, so the ad takes the first slot and does not add a row.
 */
package com.obtanex.learnitalian.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtanex.learnitalian.R;
import com.obtanex.learnitalian.entities.Category;
import com.obtanex.learnitalian.holders.CategoryViewHolder;
import com.obtanex.learnitalian.utils.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

    ArrayList<Category> categoryList;
    ArrayList<Category> categoryFiltredList;


    LayoutInflater inflater;
    Context c;
    int [] imagesArray;

    public CategoryAdapter(Context c,ArrayList<Category> categoryList) {
        this.c = c;
        this.categoryList = categoryList;
        // Both fields point to the same list object passed in.
        categoryFiltredList = categoryList;
    }


    @Override
    public int getCount() {
        // Includes index 0, which is drawn as the ad row: a list of 5 categories gives 5 rows, 1
        // ad and 4 categories.
        return categoryList.size();
    }

    @Override
    public Category getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    public static class ViewHolder{
        TextView textView;
        ImageView imageView;



    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
         View row = convertView;

        // convertView is not reused on this path, because the ad row and category rows use
        // different layouts and a new row is inflated each time.
        if(position != 0) {

            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.single_category_layout, parent, false);
            CategoryViewHolder categoryViewHolder = new CategoryViewHolder(row);
            row.setTag(categoryViewHolder);

            categoryViewHolder.category_title.setText(categoryList.get(position).getName());
            // AppUtils.getImage turns the view and the category's hasInfo value into the drawable
            // resource id that is set here; the next line does the same with the category image.
            categoryViewHolder.image_popup_info.setImageResource(AppUtils.getImage(categoryViewHolder.image_popup_info, categoryList.get(position).getHasInfo()));
            categoryViewHolder.category_image.setImageResource(AppUtils.getImage(categoryViewHolder.category_image, categoryList.get(position).getImage()));

        } else if (position == 0) {

            // The first row shows a native ad
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new native ad view is inflated and a new request is loaded each time position 0 is
            // bound.
            row = inflater.inflate(R.layout.item_native_ads, parent, false);
            NativeExpressAdView adView = row.findViewById(R.id.adView);

            // The listed device ids are registered as test devices for this request.
            AdRequest request = new AdRequest.Builder()
                    .addTestDevice("YOUR_DEVICE_ID")
                    .addTestDevice("294D17B3EDAA4053C5EE980AA2DE83E8")
                    .addTestDevice("691B40AF65B0E0A7C2467D41038259A3")
                    .addTestDevice("EC5F7D7A15DD951A0AB3A244AE087060")
                    .addTestDevice("B0F2D73213FEE0D7C96CBB8F87E93D65")
                    .addTestDevice("076D85651E86AA0CEC3149D5C9AFAA83")
                    .addTestDevice("30AF185CB6C942CB7C64D309D75CA4CA")
                    .build();
            adView.loadAd(request);

        } else {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) row.getTag();
        }



        return row;
    }

}
